/*
 * Builds a Swing panel where the user picks a first file and a second file, plus an optional
 * parent file in merge mode. Each slot has an editable combo box backed by a history list, a
 * Browse button and, depending on settings, drag-and-drop. The owner fills the panel through the
 * setters or the static access methods, then calls showFileCombo to load the combos before the
 * panel is shown. Every button sends its action command to one shared FileComboActionListener,
 * which reaches back into the panel through the static access methods. Browsing uses a Swing
 * JFileChooser, an AWT FileDialog or an XFileDialog, chosen from the DalsalioComp dialog type;
 * each fills the matching combo and reports a cancelled or empty choice on the shared status line.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FontMetrics;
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
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * Panel state lives in the fields below; the mode flags are fixed in the constructor and decide
 * which rows and buttons buildLayout creates.
 */
public class FileComboPanel extends JPanel {
	/**
	 * Current path for each of the three slots, written by the setters and the accessSet methods.
	 * showFileCombo reads it to preselect the combo entry, and the list getters put it at the head
	 * of each list they return.
	 */
	private String firstFilePath = null;
	private String secondFilePath = null;
	private String parentFilePath = null;

	/**
	 * Editable combos created in buildLayout; parentCombo stays null unless merge mode is on,
	 * which is why showFileCombo tests it for null before use.
	 */
	private JComboBox firstCombo = null;
	private JComboBox secondCombo = null;
	private JComboBox parentCombo = null;

	/**
	 * Holds the mode-specific action button chosen in buildLayout so the owner can fetch it
	 * through getDefaultButton; closeButton is handed out through accessCloseButton.
	 */
	private JButton defaultButton = null;
	private JButton closeButton = null;

	/**
	 * Swing choosers are created on the first Swing browse of their slot and then reused, so their
	 * filters are reset on each use; the AWT and XFileDialog fields get a new dialog on every
	 * browse.
	 */
	private JFileChooser firstChooser;
	private TabdOpenDialog openDialog;
	private JPanel selfPanel;
	private FileDialog firstAwtDialog;
	private XFileDialog firstXDialog;
	private Frame ownerFrame;
	/**
	 * History vectors supplied by the owner; the setters keep the given Vector itself, so changes
	 * the owner makes to it show up at the next showFileCombo.
	 */
	private Vector firstFileList = null;
	private Vector secondFileList = null;
	private Vector parentFileList = null;
	/**
	 * Rebuilt from scratch on every call to the matching get...FileList method and returned to the
	 * caller.
	 */
	private Vector firstUniqueList = null;
	private Vector secondUniqueList = null;
	private Vector parentUniqueList = null;
	private JFileChooser secondChooser;
	private JFileChooser parentChooser;

	private FileDialog secondAwtDialog;
	private FileDialog parentAwtDialog;
	private XFileDialog secondXDialog;
	private XFileDialog parentXDialog;

	/**
	 * Derived once from panelMode in the constructor and not changed afterwards; buildLayout reads
	 * them to choose rows and buttons.
	 */
	private boolean singleMode;

	private boolean compareMode;

	private boolean mergeMode;

	/**
	 * Cleared by showFileCombo each time the panel is loaded and set only through the
	 * accessSet...Hit methods, so a value read after the panel closes reflects only that showing.
	 */
	private boolean compareHit;

	private boolean merge2WHit;

	private boolean merge3WHit;

	private DalsalioComp dalsalioComp = null;

	private String panelMode = null;

	/**
	 * Stays null until accessSetHelpBroker stores a broker; this class only stores it and hands it
	 * back through accessHelpBroker.
	 */
	private HelpBroker helpBroker = null;

	/**
	 * Text keys, action commands and prefixes used throughout the class by index; filled once when
	 * the class loads and never changed afterwards.
	 */
	private final static String stringTable[];

	static {
		// Holds 56 entries, indexes 0 to 55, which covers every index used in this class.
		String[] encoded = {
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "" };
		String[] temp = new String[encoded.length];

		// Each character is XORed with one of five key values picked by its position modulo 5, so
		// positions 0, 5, 10 and so on share the first key; the result for each entry lands at the
		// same index in the table.
		for (int i = 0; i < encoded.length; i++) {
			// decrypt the string
			char[] data = encoded[i].toCharArray();
			for (int n = 0; n < data.length; n++) {
				int xorValue;
				switch (n % 5) {
				case 0:
					xorValue = 112;
					break;
				case 1:
					xorValue = 29;
					break;
				case 2:
					xorValue = 42;
					break;
				case 3:
					xorValue = 125;
					break;
				default:
					xorValue = 83;
					break;
				}
				data[n] = (char) (data[n] ^ xorValue);
			}
			// Interned so that equal table entries share one String instance.
			temp[i] = new String(data).intern();
		}

		stringTable = temp;
	}

	/**
	 * panelMode is compared with equals, so it must not be null, and dalsalioComp is read at once,
	 * so it must not be null either. A mode matching none of the three table entries leaves all
	 * flags false, and the panel then shows only the single-file action button.
	 */
	public FileComboPanel(Frame owner, String panelMode,
			DalsalioComp dalsalioComp, TabdOpenDialog openDialog) {

		selfPanel = this;

		ownerFrame = owner;
		this.openDialog = openDialog;
		singleMode = false;
		compareMode = false;
		mergeMode = false;

		this.dalsalioComp = dalsalioComp;
		this.panelMode = panelMode;
		if (this.panelMode.equals(stringTable[0])) {
			singleMode = true;
		}
		if (this.panelMode.equals(stringTable[1])) {
			compareMode = true;
		}
		if (this.panelMode.equals(stringTable[2])) {
			mergeMode = true;
		}

		// Runs after the panelMode tests so it overrides them; a COMPAREONLY key type always gets
		// the layout without merge buttons or a parent row, and only the single-file action
		// button.
		if (dalsalioComp.key_Type == DalsalioComp.COMPAREONLY) {
			compareMode = false;
			mergeMode = false;
		}

		firstChooser = null;
		secondChooser = null;
		parentChooser = null;
		firstAwtDialog = null;
		secondAwtDialog = null;
		parentAwtDialog = null;
		firstXDialog = null;
		secondXDialog = null;
		parentXDialog = null;

		// Must come after the mode flags are final, because buildLayout decides from them whether
		// the merge buttons and the parent group exist.
		buildLayout();
	}

	/**
	 * getPreferredSize
	 */
	@Override
	public Dimension getPreferredSize() { // see javadoc JComponent
		// Size is counted in text units of the current font: 20 widths of table entry 55 across
		// and 22 line heights down. For example, a 9-pixel-wide entry and a 16-pixel line height
		// give 180 by 352 pixels, whatever the components would ask for.
		FontMetrics fontMetrics = getFontMetrics(getFont());
		int i = fontMetrics.stringWidth(stringTable[55]);
		int charWidth = i;
		charWidth = 20 * charWidth;
		int i2 = fontMetrics.getHeight();
		int charHeight = i2;
		charHeight = 22 * charHeight;
		Dimension dim = new Dimension(charWidth, charHeight);
		return dim;
	}

	/**
	 * Lays the components out on a GridBagLayout row by row. Rows 0, 3 and 6 hold filler labels
	 * that space the groups, rows 1 and 4 the caption labels and a button per file, and rows 2 and
	 * 5 the combos with their Browse buttons. Merge mode adds the parent group in rows 7 and 8;
	 * the button bar sits in row 14 and a last filler in row 16. One GridBagConstraints object is
	 * reused, so each field keeps its last value until a block changes it.
	 */
	private void buildLayout() {
		// Read once per call. When ReBu.controlFlag is set, drag-and-drop is installed on every
		// combo, and the option-button block adds each applicable action button instead of
		// stopping at the first.
		boolean ctrlErrors = ReBu.controlFlag;

		JLabel lb_first;
		JLabel lb_second;
		JLabel lb_parent;

		Insets grb = null;

		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		// Filler rows weigh 0.10 and content rows 0.14, and spare height is split in that ratio;
		// for example, 48 spare pixels between one filler and one content row become 20 and 28.
		c.weighty = 0.10;
		grb = new Insets(0, 0, 0, 0);
		c.insets = grb;
		lb_first = new JLabel(stringTable[47]);
		layout.setConstraints(lb_first, c);
		add(lb_first);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weighty = 0.14;
		c.anchor = GridBagConstraints.NORTHWEST;
		grb = new Insets(0, 20, 0, 0);
		c.insets = grb;
		lb_first = new JLabel(ReBu.grbGet(stringTable[23]));
		layout.setConstraints(lb_first, c);
		add(lb_first);

		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		grb = new Insets(0, 14, 0, 0);
		c.insets = grb;
		lb_first = new JLabel(ReBu.grbGet(stringTable[46]));
		layout.setConstraints(lb_first, c);
		add(lb_first);

		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		grb = new Insets(0, 14, 4, 0);
		c.insets = grb;
		JButton button_first = new JButton(ReBu
				.grbGet(stringTable[39]));
		// This one listener instance serves every button on the panel and tells the buttons apart
		// by the action command set on each.
		FileComboActionListener firstBrowseListener = new FileComboActionListener(
				this, null);
		button_first.addActionListener(firstBrowseListener);
		button_first.setActionCommand(stringTable[36]);
		layout.setConstraints(button_first, c);
		add(button_first);

		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 4;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		// weightx 1.0 with horizontal fill lets the combo take all extra width across its four
		// columns, while the buttons keep weightx 0.0 and stay at their own size.
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		firstCombo = new JComboBox();

		firstCombo.setEditable(true);
		firstCombo.setMaximumRowCount(10);
		Component cp = firstCombo.getEditor().getEditorComponent();
		// The drop target goes on the combo's editor component, so a name dropped onto the text
		// field reaches this combo through FileFolderNameDropTargetListener. It is left out when
		// the dialog type starts with entry 9 but not entry 42, or when the platform name starts
		// with entry 24; ReBu.controlFlag forces it on.
		if (!(dalsalioComp.fileDialogType.startsWith(stringTable[9])
				&& !dalsalioComp.fileDialogType.startsWith(stringTable[42])
				|| dalsalioComp.platformName.startsWith(stringTable[24]))
				|| ctrlErrors) {
			new DropTarget(cp, DnDConstants.ACTION_COPY_OR_MOVE,
					new FileFolderNameDropTargetListener(firstCombo));
		}
		// Only the width is forced to 312 pixels and the natural height is kept, so the preferred
		// width no longer follows the longest item; the horizontal fill still widens the combo
		// when the panel grows.
		Dimension firstDim = firstCombo.getPreferredSize();
		int firstDimWidth = firstDim.width;
		firstDimWidth = 312;
		firstDim.width = firstDimWidth;
		firstCombo.setPreferredSize(firstDim);

		layout.setConstraints(firstCombo, c);
		add(firstCombo);

		// The Browse button takes column 4, right after the combo's four columns; its right inset
		// of 20 matches the left inset of 20 on the caption labels.
		c.gridx = 4;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		grb = new Insets(0, 14, 0, 20);
		c.insets = grb;
		JButton button_browse = new JButton(ReBu
				.grbGet(stringTable[38]));
		button_browse.addActionListener(firstBrowseListener);
		button_browse.setActionCommand(stringTable[27]);
		layout.setConstraints(button_browse, c);
		add(button_browse);

		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.weighty = 0.10;
		c.anchor = GridBagConstraints.NORTHWEST;
		// Top inset of 8 puts extra space between the first group and the second.
		grb = new Insets(8, 0, 0, 0);
		c.insets = grb;
		lb_second = new JLabel(stringTable[47]);
		layout.setConstraints(lb_second, c);
		add(lb_second);

		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weighty = 0.14;
		c.anchor = GridBagConstraints.NORTHWEST;
		grb = new Insets(0, 20, 0, 0);
		c.insets = grb;
		lb_second = new JLabel(ReBu.grbGet(stringTable[41]));
		layout.setConstraints(lb_second, c);
		add(lb_second);

		c.gridx = 1;
		c.gridy = 4;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		grb = new Insets(0, 14, 0, 0);
		c.insets = grb;
		lb_second = new JLabel(ReBu.grbGet(stringTable[32]));
		layout.setConstraints(lb_second, c);
		add(lb_second);

		c.gridx = 2;
		c.gridy = 4;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		grb = new Insets(0, 14, 4, 0);
		c.insets = grb;
		// The second slot's caption button reuses the text key of the parent's caption button but
		// sends its own command, entry 30.
		JButton button_second = new JButton(ReBu
				.grbGet(stringTable[21]));
		button_second.addActionListener(firstBrowseListener);
		button_second.setActionCommand(stringTable[30]);
		layout.setConstraints(button_second, c);
		add(button_second);

		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 4;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		secondCombo = new JComboBox();

		secondCombo.setEditable(true);
		secondCombo.setMaximumRowCount(10);
		Component ccp = secondCombo.getEditor().getEditorComponent();
		if (!(dalsalioComp.fileDialogType.startsWith(stringTable[9])
				&& !dalsalioComp.fileDialogType.startsWith(stringTable[42])
				|| dalsalioComp.platformName.startsWith(stringTable[24]))
				|| ctrlErrors) {
			new DropTarget(ccp, DnDConstants.ACTION_COPY_OR_MOVE,
					new FileFolderNameDropTargetListener(secondCombo));
		}
		Dimension secondDim = secondCombo.getPreferredSize();
		int secondDimWidth = secondDim.width;
		secondDimWidth = 312;
		secondDim.width = secondDimWidth;
		secondCombo.setPreferredSize(secondDim);

		layout.setConstraints(secondCombo, c);
		add(secondCombo);

		c.gridx = 4;
		c.gridy = 5;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		grb = new Insets(0, 14, 0, 20);
		c.insets = grb;
		JButton button_browse2 = new JButton(ReBu
				.grbGet(stringTable[38]));
		// Same listener as every other button; command entry 25 marks the second slot's Browse,
		// where entry 27 marks the first.
		button_browse2.addActionListener(firstBrowseListener);
		button_browse2.setActionCommand(stringTable[25]);
		layout.setConstraints(button_browse2, c);
		add(button_browse2);

		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.weighty = 0.10;
		c.anchor = GridBagConstraints.NORTHWEST;
		grb = new Insets(8, 0, 0, 0);
		c.insets = grb;
		lb_second = new JLabel(stringTable[47]);
		layout.setConstraints(lb_second, c);
		add(lb_second);

		// Set before the branch so the merge rows start with the content weight; without merge
		// mode nothing uses it until the button bar sets its own.
		c.weighty = 0.14;

		// Only merge mode adds the two merge buttons in column 3 beside the first and second
		// caption rows, and the whole parent group in rows 7 and 8.
		if (mergeMode) {

			c.gridx = 3;
			c.gridy = 1;
			c.gridwidth = 2;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			grb = new Insets(0, 14, 4, 0);
			c.insets = grb;
			// Both merge buttons use the caption from entry 45 and differ only in their command,
			// entry 40 on the row 1 button and entry 18 on the row 4 button.
			JButton button_merge2W = new JButton(ReBu
					.grbGet(stringTable[45]));
			button_merge2W.addActionListener(firstBrowseListener);
			button_merge2W.setActionCommand(stringTable[40]);
			layout.setConstraints(button_merge2W, c);
			add(button_merge2W);

			c.gridx = 3;
			c.gridy = 4;
			c.gridwidth = 2;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			grb = new Insets(0, 14, 4, 0);
			c.insets = grb;
			JButton button_merge3W = new JButton(ReBu
					.grbGet(stringTable[45]));
			button_merge3W.addActionListener(firstBrowseListener);
			button_merge3W.setActionCommand(stringTable[18]);
			layout.setConstraints(button_merge3W, c);
			add(button_merge3W);

			// optional parent path ---------------------------------------

			c.gridx = 0;
			// The parent group repeats the layout of the first and second groups, caption row then
			// combo row, so its columns line up with theirs.
			c.gridy = 7;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			grb = new Insets(0, 20, 0, 0);
			c.insets = grb;
			lb_parent = new JLabel(ReBu.grbGet(stringTable[43]));
			layout.setConstraints(lb_parent, c);
			add(lb_parent);

			c.gridx = 1;
			c.gridy = 7;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			grb = new Insets(0, 14, 0, 0);
			c.insets = grb;
			lb_parent = new JLabel(ReBu.grbGet(stringTable[26]));
			layout.setConstraints(lb_parent, c);
			add(lb_parent);

			c.gridx = 2;
			c.gridy = 7;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			grb = new Insets(0, 14, 4, 0);
			c.insets = grb;
			JButton button_parent = new JButton(ReBu
					.grbGet(stringTable[21]));
			button_parent.addActionListener(firstBrowseListener);
			button_parent.setActionCommand(stringTable[29]);
			layout.setConstraints(button_parent, c);
			add(button_parent);

			c.gridx = 3;
			c.gridy = 7;
			c.gridwidth = 2;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			grb = new Insets(0, 14, 4, 0);
			c.insets = grb;
			JButton button_lhs = new JButton(ReBu
					.grbGet(stringTable[39]));
			button_lhs.addActionListener(firstBrowseListener);
			button_lhs.setActionCommand(stringTable[22]);
			layout.setConstraints(button_lhs, c);
			add(button_lhs);

			c.gridx = 0;
			c.gridy = 8;
			c.gridwidth = 4;
			c.gridheight = 1;
			c.weightx = 1.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.NORTHWEST;
			parentCombo = new JComboBox();

			parentCombo.setEditable(true);
			parentCombo.setMaximumRowCount(10);
			Component cccp = parentCombo.getEditor().getEditorComponent();
			// Same drag-and-drop rule as for the first and second combos.
			if (!(dalsalioComp.fileDialogType.startsWith(stringTable[9])
					&& !dalsalioComp.fileDialogType.startsWith(stringTable[42])
					|| dalsalioComp.platformName.startsWith(stringTable[24]))
					|| ctrlErrors) {
				new DropTarget(cccp,
						DnDConstants.ACTION_COPY_OR_MOVE,
						new FileFolderNameDropTargetListener(parentCombo));
			}
			// Same fixed 312-pixel preferred width as the other combos, so all three line up.
			Dimension parentDim = parentCombo.getPreferredSize();
			int parentDimWidth = parentDim.width;
			parentDimWidth = 312;
			parentDim.width = parentDimWidth;
			parentCombo.setPreferredSize(parentDim);

			layout.setConstraints(parentCombo, c);
			add(parentCombo);

			c.gridx = 4;
			c.gridy = 8;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.NONE;
			grb = new Insets(0, 14, 0, 20);
			c.insets = grb;
			JButton button_parent_Browse = new JButton(ReBu
					.grbGet(stringTable[38]));
			button_parent_Browse.addActionListener(firstBrowseListener);
			button_parent_Browse.setActionCommand(stringTable[37]);
			layout.setConstraints(button_parent_Browse, c);
			add(button_parent_Browse);

			// end of parent path panel -----------------------------------

			c.gridx = 0;
			// Filler after the parent group. It keeps the insets and fill left by the parent
			// Browse button because none are reset here.
			c.gridy = 9;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.weighty = 0.10;
			lb_second = new JLabel(stringTable[47]);
			layout.setConstraints(lb_second, c);
			add(lb_second);

		} // >>> end of if(mergeMode)

		// ----------------------------------------------------------------

		c.gridx = 0;
		// Rows 10 to 13 hold no components, and GridBagLayout gives empty rows no height.
		// gridwidth REMAINDER overrides the 5 set just before, so the button bar spans to the last
		// column.
		c.gridy = 14;
		c.gridwidth = 5;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.SOUTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weighty = 0.14;
		JPanel panel = new JPanel();

		// Cleared so that only a button created in the block below is handed out by
		// getDefaultButton.
		defaultButton = null;

		// option buttons

		optionButtons: {
			// Labelled block: normally exactly one action button is added, chosen in the order
			// merge, compare, single, and each break skips the rest. With ReBu.controlFlag set no
			// break is taken, so every applicable button is added and defaultButton ends up as the
			// single-file button created last.
			if (mergeMode) {
				defaultButton = new JButton(ReBu
						.grbGet(stringTable[20]));
				defaultButton.addActionListener(firstBrowseListener);
				defaultButton.setActionCommand(stringTable[34]);
				panel.add(defaultButton);
				if (!ctrlErrors) {
					break optionButtons;
				}
			}
			if (compareMode) {
				defaultButton = new JButton(ReBu
						.grbGet(stringTable[28]));
				defaultButton.addActionListener(firstBrowseListener);
				defaultButton.setActionCommand(stringTable[44]);
				panel.add(defaultButton);
				if (!ctrlErrors) {
					break optionButtons;
				}
			}
			// singleMode
			defaultButton = new JButton(ReBu
					.grbGet(stringTable[17]));
			defaultButton.addActionListener(firstBrowseListener);
			defaultButton.setActionCommand(stringTable[31]);
			panel.add(defaultButton);
		}

		// Cancel and Close are added after the action buttons in every mode, in the same flow
		// panel.
		JButton cancelButton = new JButton(ReBu
				.grbGet(stringTable[19]));
		cancelButton.addActionListener(firstBrowseListener);
		cancelButton.setActionCommand(stringTable[33]);
		panel.add(cancelButton);

		closeButton = new JButton(ReBu.grbGet(stringTable[35]));
		closeButton.addActionListener(firstBrowseListener);
		closeButton.setActionCommand(stringTable[48]);
		panel.add(closeButton);

		layout.setConstraints(panel, c);
		add(panel);

		// Last filler row below the button bar, weighted as a filler so some spare height falls
		// under the buttons.
		c.gridx = 0;
		c.gridy = 16;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weighty = 0.10;
		lb_first = new JLabel(stringTable[47]);
		layout.setConstraints(lb_first, c);
		add(lb_first);

	} // >>> end of buildLayout()

	/**
	 * Loads each combo from its history list, then selects the current path; call it after the
	 * setters and before the panel is shown. A null or empty list leaves its combo untouched, so
	 * items from an earlier showing stay in it. It also clears the three hit flags for this
	 * showing.
	 */
	public void showFileCombo() {
		boolean ctrlErrors = ReBu.controlFlag;
		int i;

		compareHit = false;
		merge2WHit = false;
		merge3WHit = false;

		// removeAllItems before refilling stops repeated calls from piling up duplicate items, and
		// null entries are skipped. When ReBu.controlFlag is set only the first entry is loaded.
		if (firstFileList != null && firstFileList.size() > 0) {
			firstCombo.removeAllItems();
			for (i = 0; i < firstFileList.size(); i++) {
				if (firstFileList.elementAt(i) != null) {
					firstCombo.addItem(firstFileList.elementAt(i));
				}
				if (ctrlErrors) {
					break;
				}
			}
		}
		if (secondFileList != null && secondFileList.size() > 0) {
			secondCombo.removeAllItems();
			for (i = 0; i < secondFileList.size(); i++) {
				if (secondFileList.elementAt(i) != null) {
					secondCombo.addItem(secondFileList.elementAt(i));
				}
				if (ctrlErrors) {
					break;
				}
			}
		}
		if (parentFileList != null && parentCombo != null
				&& parentFileList.size() > 0) {
			parentCombo.removeAllItems();
			for (i = 0; i < parentFileList.size(); i++) {
				if (parentFileList.elementAt(i) != null) {
					parentCombo.addItem(parentFileList.elementAt(i));
				}
				if (ctrlErrors) {
					break;
				}
			}
		}
		// A path is added as an item only when the combo is empty; otherwise setSelectedItem on
		// the editable combo still shows it in the editor even if it is not in the list.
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

		// In merge mode the parent path is moved onto the first file's name inside the parent's
		// own directory whenever the two directories differ. For example, first /a/x.txt with
		// parent /b/y.txt gives /b/x.txt, while the same directory, or a path with no parent
		// directory, leaves it as it is. The field itself is rewritten, so getParentFilePath
		// returns the new value.
		if (parentFilePath != null && parentCombo != null) {
			if (firstFilePath != null) {
				String firstFileName = null;
				String firstFileDir = null;
				String parentFileDir = null;
				File first = new File(firstFilePath);
				if (first != null) {
					firstFileName = first.getName();
					firstFileDir = first.getParent();
				}
				File par = new File(parentFilePath);
				if (par != null) {
					parentFileDir = par.getParent();
				}
				if (firstFileName != null && parentFileDir != null
						&& firstFileDir != null
						&& !firstFileDir.equals(parentFileDir)) {
					// The name is joined to the directory with the separator stored in
					// DalsalioComp.
					parentFilePath = parentFileDir + dalsalioComp.fileSeparator
							+ firstFileName;
				}
			}
			if (parentCombo.getItemCount() == 0) {
				parentCombo.addItem(parentFilePath);
			}
			parentCombo.setSelectedItem(parentFilePath);
		}

	} // end of method showFileCombo

	/**
	 * Never null after construction, since the single-file branch runs whenever no earlier branch
	 * breaks out of the block.
	 */
	public JButton getDefaultButton() {
		return defaultButton;
	} // end of method getDefaultButton

	public String get1stFilePath() {
		return firstFilePath;
	} // end of method get1stFilePath

	public String get2ndFilePath() {
		return secondFilePath;
	} // end of method get2ndFilePath

	public String getParentFilePath() {
		return parentFilePath;
	} // end of method getParentFilePath

	/**
	 * Gives only the last name component of the parent path, for example x.txt for /b/x.txt;
	 * parentFilePath must have been set first.
	 */
	public String getParentFileName() {
		String name;
		File jf = new File(parentFilePath);
		name = jf.getName();
		return name;
	} // end of method getParentFileName

	/**
	 * Builds a new list headed by the current first path, followed by each non-null history entry
	 * not yet present, in first-seen order. For example, path a with history [b, a, null, b, c]
	 * gives [a, b, c]. The head is added even when the path is null. With ReBu.controlFlag set,
	 * only the first history entry is looked at, and it is added without comparison.
	 */
	public Vector get1stFileList() {
		boolean ctrlErrors = ReBu.controlFlag;
		int i;
		int m;

		// Capacity 20 only sizes the Vector at the start; it grows past that as needed.
		firstUniqueList = new Vector(20);
		firstUniqueList.addElement(firstFilePath);

		if (firstFileList != null) {

			for (i = 0; i < firstFileList.size(); i++) {

				// The inner loop ends with m equal to the list size only when no entry matched,
				// and that is the test for adding below.
				for (m = 0; m < firstUniqueList.size(); m++) {
					if (firstFileList.elementAt(i) != null
							&& (firstFileList.elementAt(i)
									.equals(firstUniqueList.elementAt(m)))
							&& !ctrlErrors) {
						break;
					}
					if (ctrlErrors) {
						m++;
						break;
					}
				}
				// only add entries not yet contained in the list
				if (m == firstUniqueList.size() && firstFileList.elementAt(i) != null) {
					firstUniqueList.addElement(firstFileList.elementAt(i));
				}
				if (ctrlErrors) {
					break;
				}
			}
		}
		return firstUniqueList;

	} // end of method get1stFileList

	public Vector get2ndFileList() {
		boolean ctrlErrors = ReBu.controlFlag;
		int i;
		int m;

		// Same de-duplication as the first slot; the Vector is also kept in secondUniqueList until
		// the next call replaces it.
		secondUniqueList = new Vector(20);
		secondUniqueList.addElement(secondFilePath);

		if (secondFileList != null) {

			for (i = 0; i < secondFileList.size(); i++) {

				for (m = 0; m < secondUniqueList.size(); m++) {
					if (secondFileList.elementAt(i) != null
							&& (secondFileList.elementAt(i)
									.equals(secondUniqueList.elementAt(m)))
							&& !ctrlErrors) {
						break;
					}
					if (ctrlErrors) {
						m++;
						break;
					}
				}
				if (m == secondUniqueList.size() && secondFileList.elementAt(i) != null) {
					secondUniqueList.addElement(secondFileList.elementAt(i));
				}
				if (ctrlErrors) {
					break;
				}
			}
		}
		return secondUniqueList;

	} // end of method get2ndFileList

	public Vector getParentFileList() {
		boolean ctrlErrors = ReBu.controlFlag;
		int i;
		int m;

		// Without merge mode the head is whatever parentFilePath holds, possibly null, since
		// nothing in the panel sets it then.
		parentUniqueList = new Vector(20);
		parentUniqueList.addElement(parentFilePath);

		if (parentFileList != null) {

			for (i = 0; i < parentFileList.size(); i++) {

				for (m = 0; m < parentUniqueList.size(); m++) {
					if (parentFileList.elementAt(i) != null
							&& (parentFileList.elementAt(i)
									.equals(parentUniqueList.elementAt(m)))
							&& !ctrlErrors) {
						break;
					}
					if (ctrlErrors) {
						m++;
						break;
					}
				}
				if (m == parentUniqueList.size() && parentFileList.elementAt(i) != null) {
					parentUniqueList.addElement(parentFileList.elementAt(i));
				}
				if (ctrlErrors) {
					break;
				}
			}
		}
		return parentUniqueList;

	} // end of method getParentFileList

	/**
	 * The three hit flags are false right after showFileCombo and change only through the
	 * accessSet...Hit methods.
	 */
	public boolean getCompareHit() {
		return compareHit;
	} // end of method getCompareHit

	public boolean getMerge2WHit() {
		return merge2WHit;
	}

	public boolean getMerge3WHit() {
		return merge3WHit;
	}

	/**
	 * Takes effect on the combo only at the next showFileCombo. The browse methods change the
	 * combo text, not this field.
	 */
	public void set1stFilePath(String path) {
		firstFilePath = path;
	} // end of method set1stFilePath(

	public void set2ndFilePath(String path) {
		secondFilePath = path;
	} // end of method set2ndFilePath

	public void setParentFilePath(String path) {
		parentFilePath = path;
	} // end of method setParentFilePath

	/**
	 * Stores the caller's Vector itself, not a copy.
	 */
	public void set1stFileList(Vector array) {
		firstFileList = array;
	} // end of method set1stFileList

	public void set2ndFileList(Vector array) {
		secondFileList = array;
	} // end of method set2ndFileList

	public void setParentFileList(Vector array) {
		parentFileList = array;
	} // end of method setParentFileList

	/**
	 * Browse for the first slot, choosing the dialog kind from the prefix of
	 * dalsalioComp.fileDialogType. With the prefix in entry 4 and XFILEOn set, the work moves to
	 * BrowseFirstXFileThread and this method returns at once, so the combo changes later. Prefixes
	 * in entries 8 or 9 use the AWT dialog. Anything else, including entry 4 with XFILEOn off,
	 * uses the JFileChooser below.
	 */
	private void browseFirstSwing() {
		boolean ctrlErrors = ReBu.controlFlag;
		int i;
		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;

		if ((dalsalioComp.fileDialogType.startsWith(stringTable[4]))
				&& dalsalioComp.XFILEOn) {
			BrowseFirstXFileThread work = new BrowseFirstXFileThread(this);
			work.start();
			return;
		}

		else if (dalsalioComp.fileDialogType.startsWith(stringTable[8])) {
			browseFirstAwt();
			return;
		}

		else if (dalsalioComp.fileDialogType.startsWith(stringTable[9])) {
			browseFirstAwt();
			return;
		}

		else {

			// Created once and reused, which is why the filters are reset further down before each
			// use.
			if (firstChooser == null) {
				firstChooser = new JFileChooser();
			}

			if (dalsalioComp.guiLocale != null) {
				// must be refreshed
				firstChooser.setLocale(dalsalioComp.guiLocale);
				firstChooser.updateUI();
			}

			// Cleared so no result from an earlier browse is left in it; this method does not set
			// it again.
			dalsalioComp.browsedFile = null;
			firstChooser.setMultiSelectionEnabled(false);
			firstChooser.setDialogTitle(ReBu
					.grbGet(stringTable[14]));

			// When the match font is not the default one, it is put into the UIManager under two
			// keys and the chooser is rebuilt so its file list uses that font. Both keys are set
			// back to the original fonts right after the dialog closes, so components created
			// later keep the normal fonts.
			String fontname = dalsalioComp.dalsalioMatchfont.getName();
			if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
				UIManager.put(stringTable[10],
						dalsalioComp.dalsalioMatchfont);
				UIManager.put(stringTable[5],
						dalsalioComp.dalsalioMatchfont);
				firstChooser.updateUI();
			}

			// The combo's current text picks the start directory: if its parent directory exists,
			// the chooser opens there. A path that does not exist only gets a status-line note and
			// browsing goes on; paintImmediately draws the note before the modal dialog takes
			// over.
			selectedItemString = (String) firstCombo.getSelectedItem();
			if (selectedItemString != null && selectedItemString.length() > 0) {
				file = null;
				file = new File(selectedItemString);
				if (!file.exists()) {
					String strng3nn = ReBu
							.grbGet(stringTable[16]);
					Object[] args3nn = { selectedItemString, };
					dalsalioComp.statusLine.setText(MessageFormat.format(strng3nn,
							args3nn));
					dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine
							.getWidth(), dalsalioComp.statusLine.getHeight());
				}
				fparent = file.getParent();
				if (fparent != null) {
					File dir = new File(fparent);
					if (dir.exists()) {
						firstChooser.setCurrentDirectory(dir);
					}
				}
			}

			// Reuses the size the last dialog was left at; a missing size or a zero width keeps
			// the chooser's default size.
			if (dalsalioComp.dialogSize != null && dalsalioComp.dialogSize.width > 0) {
				firstChooser.setPreferredSize(dalsalioComp.dialogSize);
			}

			// Drops the filters added during the previous use of this reused chooser.
			firstChooser.resetChoosableFileFilters();

			// filterNames and filterExtensions are parallel Vectors. Index 0 is the one served by
			// the chooser's accept-all filter, so this loop starts at 1 and skips filterIndex,
			// which is built and selected on its own below.
			filecount = dalsalioComp.filterNames.size();
			for (i = 1; i < filecount; i++) {
				if (i != dalsalioComp.filterIndex || ctrlErrors) {

					String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
					String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
					ext = new String[50];
					len = 0;
					pos = 0;
					// Splits the extension string into pieces that each start at a dot and stop
					// just before the character that precedes the next dot; the last piece runs to
					// the end. For example, *.txt*.log gives .txt and .log, and the loop ends once
					// no further dot is found. The dotpos test keeps substring from being called
					// with -1, and ext holds at most 50 pieces.
					while (pos >= 0) {
						dotpos = strng2.indexOf('.', pos);
						pos = strng2.indexOf('.', dotpos + 1);
						if (dotpos >= 0) {
							if (pos > 0) {
								ext[len] = strng2.substring(dotpos, pos - 1);
								if (ctrlErrors) {
									ext[len] = strng2.substring(dotpos);
								}
							} else {
								ext[len] = strng2.substring(dotpos);
							}
						}
						len++;
						if (ctrlErrors) {
							break;
						}
					}
					// substring(1) drops the leading dot, so .txt is added to the ExtFileFilter as
					// txt.
					ExtFileFilter ff2 = new ExtFileFilter(dalsalioComp);
					for (m = 0; m < len; m++) {
						if (ext[m].substring(1) != null) {
							ff2.addExtension(ext[m].substring(1));
						}
						if (ctrlErrors) {
							break;
						}
					}

					extStr = "";
					extStr = strng2;

					if (extStr != null) {
						// The shown description is the filter name, the text of entry 12, then the
						// raw extension string.
						ff2
								.setDescription(strng1
										+ stringTable[12]
										+ extStr + "");
						firstChooser.addChoosableFileFilter(ff2);
					}
				}
				if (ctrlErrors) {
					break;
				}
			}

			// filterIndex decides which filter is active when the chooser opens: 0 picks
			// accept-all, and any other index is built here with the same parsing and made the
			// current filter.
			if (dalsalioComp.filterIndex == 0) {
				FileFilter defaultFilter = firstChooser
						.getAcceptAllFileFilter();
				firstChooser.setFileFilter(defaultFilter);
			}
			if (dalsalioComp.filterIndex != 0 || ctrlErrors) {
				i = dalsalioComp.filterIndex;
				{
					String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
					String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
					ext = new String[50];
					len = 0;
					pos = 0;
					while (pos >= 0) {
						dotpos = strng2.indexOf('.', pos);
						pos = strng2.indexOf('.', dotpos + 1);
						if (pos > 0) {
							ext[len] = strng2.substring(dotpos, pos - 1);
							if (ctrlErrors) {
								ext[len] = strng2.substring(dotpos);
							}
						} else {
							ext[len] = strng2.substring(dotpos);
						}
						len++;
						if (ctrlErrors) {
							break;
						}
					}
					ExtFileFilter ff2 = new ExtFileFilter(dalsalioComp);
					for (m = 0; m < len; m++) {
						ff2.addExtension(ext[m].substring(1));
						if (ctrlErrors) {
							break;
						}
					}
					extStr = "";
					extStr = strng2;
					ff2.setDescription(strng1 + stringTable[12] + extStr
							+ "");
					firstChooser.setFileFilter(ff2);
				}
			}

			selectedItemString = (String) firstCombo.getSelectedItem();
			browsestring = null;
			// getPath followed by getName cuts the combo text down to its last component, for
			// example /a/b/x.txt to x.txt. Only that name is preselected, and the directory comes
			// from the earlier setCurrentDirectory.
			if (selectedItemString != null) {
				String pathString = new File(selectedItemString).getPath();
				if (pathString != null) {
					selectedItemString = new File(pathString).getName();
				}

				browsestring = null;
				file = new File(selectedItemString);
				firstChooser.setSelectedFile(file);
			}

			int dialogResult = 0;

			// showOpenDialog blocks until the user closes the chooser, so everything after it sees
			// the final state.
			dialogResult = firstChooser.showOpenDialog(ownerFrame);
			String bldStr = "";
			fontname = dalsalioComp.dalsalioMatchfont.getName();
			if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
				UIManager.put(stringTable[10], dalsalioComp.originalFont);
				UIManager.put(stringTable[5], dalsalioComp.originalSecondaryFont);
			}

			// Stored whether or not a file was chosen, so the next Swing browse of a slot starts
			// from this size.
			dalsalioComp.dialogSize = firstChooser.getSize();

			// Cancel or close leaves the combo as it was and shows the message from entry 15, and
			// approval without a file shows entry 13. On success the full path goes into the combo
			// only; firstFilePath is not touched here.
			if (!(dialogResult == JFileChooser.APPROVE_OPTION)) {
				bldStr = ReBu.grbGet(stringTable[15]);
				dalsalioComp.statusLine.setText(bldStr);
				return;
			} else if (firstChooser.getSelectedFile() == null) {
				bldStr = ReBu.grbGet(stringTable[13]);
				dalsalioComp.statusLine.setText(bldStr);
				return;
			} else {
				firstCombo.setSelectedItem(firstChooser.getSelectedFile()
						.getPath());
			}
		}

	} // end of method browseFirstSwing

	// ------------------------------- AWT -----------------------------

	private void browseFirstAwt() {
		// Shows a native AWT FileDialog for the first slot and is reached from browseFirstSwing
		// for dialog types in entries 8 and 9. The dialog belongs to the application frame, else
		// the application dialog, else the panel's owner frame, and the same window's bounds give
		// its screen position.
		boolean ctrlErrors = ReBu.controlFlag;
		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;
		Rectangle prframe = null;

		// not for XFile or Swing

		if (dalsalioComp.appFrame != null) {
			prframe = dalsalioComp.appFrame.getBounds();
		} else if (dalsalioComp.appDialog != null) {
			prframe = dalsalioComp.appDialog.getBounds();
		}

		if (dalsalioComp.appFrame != null) {
			firstAwtDialog = new FileDialog(dalsalioComp.appFrame);
		} else if (dalsalioComp.appDialog != null) {
			firstAwtDialog = new FileDialog(dalsalioComp.appDialog);
		} else {
			firstAwtDialog = new FileDialog(ownerFrame);
		}

		if (dalsalioComp.guiLocale != null) {
			firstAwtDialog.setLocale(dalsalioComp.guiLocale);
		}

		// Cleared first, because a filter is installed below only when a specific filter is
		// selected; with filterIndex 0 the dialog lists all files.
		firstAwtDialog.setFilenameFilter(null);

		firstAwtDialog.setMode(FileDialog.LOAD);
		dalsalioComp.browsedFile = null;
		firstAwtDialog.setTitle(ReBu.grbGet(stringTable[14]));

		// As in the Swing path, the combo text sets the start directory and a missing file only
		// gets a status-line note.
		selectedItemString = (String) firstCombo.getSelectedItem();

		if (selectedItemString != null && selectedItemString.length() > 0) {
			file = null;
			file = new File(selectedItemString);
			if (!file.exists()) {
				String strng3rs = ReBu
						.grbGet(stringTable[16]);
				Object[] args3rs = { selectedItemString, };
				dalsalioComp.statusLine.setText(MessageFormat
						.format(strng3rs, args3rs));
				dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
						dalsalioComp.statusLine.getHeight());
			}
			fparent = file.getParent();
			if (fparent != null) {
				File dir = new File(fparent);
				if (dir.exists()) {
					firstAwtDialog.setDirectory(fparent);
				}
			}
		}

		String strng1mm = null;
		// Only the selected filter is passed on, as a SuffixFileFilter over the pieces parsed as
		// in the Swing chooser; the AWT dialog offers no list of other filters.
		if (dalsalioComp.filterIndex != 0 || ctrlErrors) {
			strng1mm = null;

			int i = dalsalioComp.filterIndex;

			{
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos);
						}
					} else {
						ext[len] = strng2.substring(dotpos);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}

				SuffixFileFilter firstAwtFilter = new SuffixFileFilter(this,
						len, ext);
				firstAwtDialog.setFilenameFilter(firstAwtFilter);

				extStr = strng2;
				strng1mm = extStr;

			}
		}

		// Preselects only the file name, and the directory comes from setDirectory above.
		selectedItemString = (String) firstCombo.getSelectedItem();
		browsestring = null;
		if (selectedItemString != null) {
			String pathString = new File(selectedItemString).getPath();
			if (pathString != null) {
				selectedItemString = new File(pathString).getName();
			}

			browsestring = null;
			firstAwtDialog.setFile(selectedItemString);
		}

		// using full awt dialog it is possible to set screen location

		if (prframe != null) {
			// Places the dialog 40 pixels right of and 80 pixels below the owner's top-left
			// corner; an owner at 100,50 puts it at 140,130. With neither appFrame nor appDialog
			// set, the dialog keeps its default placement.
			Point loc = new Point();
			loc.setLocation(prframe.x + 40, prframe.y + 80);
			firstAwtDialog.setLocation(loc);
		}
		firstAwtDialog.toFront();
		firstAwtDialog.setAlwaysOnTop(true);
		// FileDialog is modal by default, so show blocks until the user closes it. The results are
		// read right after, then the dialog is disposed.
		firstAwtDialog.show();

		dalsalioComp.dialogSize = firstAwtDialog.getSize();

		String dirS = null;
		String fileS = null;

		dirS = firstAwtDialog.getDirectory();
		fileS = firstAwtDialog.getFile();
		firstAwtDialog.dispose();

		// Null directory or file means cancel, giving the entry 15 message, and empty strings give
		// entry 13. Otherwise the combo gets the directory string followed directly by the file
		// name, with no separator added.
		if (dirS == null || fileS == null) {
			String bldStr = ReBu.grbGet(stringTable[15]);
			dalsalioComp.statusLine.setText(bldStr);
			return;
		}
		if (dirS.length() == 0 || fileS.length() == 0) {
			String bldStr = ReBu.grbGet(stringTable[13]);
			dalsalioComp.statusLine.setText(bldStr);
			return;
		} else {
			firstCombo.setSelectedItem(dirS + fileS);
		}

		return;

	} // end of method browseFirstAwt

	/**
	 * XFileDialog browse for the first slot. browseFirstSwing starts BrowseFirstXFileThread
	 * instead of calling this directly, and accessBrowseFirstXFile is the way in from other
	 * classes. It picks the owner as the AWT path does, sets the start directory and filters, then
	 * reads the chosen file and directory and writes their join into the first combo.
	 */
	private void browseFirstXFile() {

		boolean ctrlErrors = ReBu.controlFlag;

		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;
		int traceLevel = 0;

		String dirS = null;
		String fileS = null;

		if (dalsalioComp.appFrame != null) {
			dalsalioComp.appFrame.getBounds();
		} else if (dalsalioComp.appDialog != null) {
			dalsalioComp.appDialog.getBounds();
		}

		XFileDialog.setTraceLevel(traceLevel);

		// Same owner order as the AWT dialog: application frame, then application dialog, then the
		// panel's owner frame.
		if (dalsalioComp.appFrame != null) {
			firstXDialog = new XFileDialog(dalsalioComp.appFrame);
		} else if (dalsalioComp.appDialog != null) {
			firstXDialog = new XFileDialog(dalsalioComp.appDialog);
		} else {
			firstXDialog = new XFileDialog(ownerFrame);
		}

		dalsalioComp.browsedFile = null;
		firstXDialog.setTitle(ReBu.grbGet(stringTable[14]));

		selectedItemString = (String) firstCombo.getSelectedItem();

		if (selectedItemString != null && selectedItemString.length() > 0) {
			file = null;
			file = new File(selectedItemString);
			if (!file.exists()) {
				String strng3wh = ReBu
						.grbGet(stringTable[16]);
				Object[] args3wh = { selectedItemString, };
				dalsalioComp.statusLine.setText(MessageFormat
						.format(strng3wh, args3wh));
				dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
						dalsalioComp.statusLine.getHeight());
			}
			fparent = file.getParent();
			if (fparent != null) {
				File dir = new File(fparent);
				if (dir.exists()) {
					firstXDialog.setDirectory(fparent);
				}
			}
		}

		String strng1kk = null;
		// The selected filter is added first, ahead of the others. Here the pieces skip the dot as
		// well (dotpos + 1), so *.txt*.log gives txt and log, the form handed to ExtensionsFilter.
		if (dalsalioComp.filterIndex != 0) {
			strng1kk = null;

			int i = dalsalioComp.filterIndex;

			{
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos + 1, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos + 1);
						}
					} else {
						ext[len] = strng2.substring(dotpos + 1);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				List<String> extensions = new ArrayList<String>();
				for (m = 0; m < len; m++) {
					extensions.add(ext[m]);
				}
				ExtensionsFilter uFilter = new ExtensionsFilter(strng1,
						extensions);
				firstXDialog.addFilters(new ExtensionsFilter[] { uFilter });

				extStr = strng2;
				strng1kk = extStr;

			}
		}

		// Then the other filters follow in index order, skipping the one already added; with
		// filterIndex 0 none is skipped. Index 0 is added in every case, with its name and
		// extension string replaced by table entries 53 and 54.
		filecount = dalsalioComp.filterNames.size();
		String strng1Syslogfile;
		for (int i = 0; i < filecount; i++) {
			if (dalsalioComp.filterIndex == 0 || dalsalioComp.filterIndex != i) {
				strng1Syslogfile = null;
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				if (i == 0) {
					strng2 = stringTable[54];
				}
				if (i == 0) {
					strng1 = stringTable[53];
				}
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos + 1, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos + 1);
						}
					} else {
						ext[len] = strng2.substring(dotpos + 1);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				List<String> extensions = new ArrayList<String>();
				for (m = 0; m < len; m++) {
					extensions.add(ext[m]);
				}
				ExtensionsFilter uFilter = new ExtensionsFilter(strng1,
						extensions);
				firstXDialog.addFilters(new ExtensionsFilter[] { uFilter });

				extStr = strng2;
				strng1Syslogfile = extStr;
			}
			if (ctrlErrors) {
				break;
			}
		}

		// Preselects only the last name component of the combo text, as in the other dialog paths.
		selectedItemString = (String) firstCombo.getSelectedItem();
		browsestring = null;
		if (selectedItemString != null) {
			String pathString = new File(selectedItemString).getPath();
			if (pathString != null) {
				selectedItemString = new File(pathString).getName();
			}

			browsestring = null;
			firstXDialog.setFile(selectedItemString);
		}

		// The results are read and the dialog disposed before the null and empty checks, which
		// match the AWT path and use the same status messages.
		fileS = firstXDialog.getFile();
		dirS = firstXDialog.getDirectory();
		
		firstXDialog.dispose();

		if (dirS == null || fileS == null) {
			String bldStr = ReBu.grbGet(stringTable[15]);
			dalsalioComp.statusLine.setText(bldStr);
			return;

		} else if (dirS.length() == 0 || fileS.length() == 0) {
			String bldStr = ReBu.grbGet(stringTable[13]);
			dalsalioComp.statusLine.setText(bldStr);
			return;

		} else {
			firstCombo.setSelectedItem(dirS + fileS);
		}
	} // end of method browseFirstXFile

	/**
	 * Same dispatch and set-up as browseFirstSwing, applied to secondCombo with its own title
	 * (entry 52), missing-file note (entry 50), and cancel and empty messages (entries 49 and 51).
	 * The XFileDialog case runs in BrowseSecondXFileThread and returns at once.
	 */
	private void browseSecondSwing() {
		boolean ctrlErrors = ReBu.controlFlag;
		int i;
		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;

		if ((dalsalioComp.fileDialogType.startsWith(stringTable[4]))
				&& dalsalioComp.XFILEOn) {
			BrowseSecondXFileThread work = new BrowseSecondXFileThread(this);
			work.start();
			return;
		}

		else if (dalsalioComp.fileDialogType.startsWith(stringTable[8])) {
			browseSecondAwt();
			return;
		}

		else if (dalsalioComp.fileDialogType.startsWith(stringTable[9])) {
			browseSecondAwt();
			return;
		}

		else {

			// Kept separate from the first slot's chooser, so each slot keeps its own last
			// directory between browses.
			if (secondChooser == null) {
				secondChooser = new JFileChooser();
			}

			if (dalsalioComp.guiLocale != null) {
				// must be refreshed
				secondChooser.setLocale(dalsalioComp.guiLocale);
				secondChooser.updateUI();
			}

			dalsalioComp.browsedFile = null;
			secondChooser.setMultiSelectionEnabled(false);
			secondChooser.setDialogTitle(ReBu
					.grbGet(stringTable[52]));

			// The fonts are swapped in only while the chooser is built and shown, and they are
			// restored below right after showOpenDialog returns.
			String fontname = dalsalioComp.dalsalioMatchfont.getName();
			if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
				UIManager.put(stringTable[10],
						dalsalioComp.dalsalioMatchfont);
				UIManager.put(stringTable[5],
						dalsalioComp.dalsalioMatchfont);
				secondChooser.updateUI();
			}

			selectedItemString = (String) secondCombo.getSelectedItem();
			if (selectedItemString != null && selectedItemString.length() > 0) {
				file = null;
				file = new File(selectedItemString);
				if (!file.exists()) {
					String strng3gh = ReBu
							.grbGet(stringTable[50]);
					Object[] args3gh = { selectedItemString, };
					dalsalioComp.statusLine.setText(MessageFormat
							.format(strng3gh, args3gh));
					dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
							dalsalioComp.statusLine.getHeight());
				}
				fparent = file.getParent();
				if (fparent != null) {
					File dir = new File(fparent);
					if (dir.exists()) {
						secondChooser.setCurrentDirectory(dir);
					}
				}
			}

			if (dalsalioComp.dialogSize != null && dalsalioComp.dialogSize.width > 0) {
				secondChooser.setPreferredSize(dalsalioComp.dialogSize);
			}

			// Cleared before rebuilding; without this, every browse would add another copy of each
			// filter to the reused chooser.
			secondChooser.resetChoosableFileFilters();

			filecount = dalsalioComp.filterNames.size();
			for (i = 1; i < filecount; i++) {
				if (i != dalsalioComp.filterIndex || ctrlErrors) {

					String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
					String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
					ext = new String[50];
					len = 0;
					pos = 0;
					// Same splitting of the extension string into dot-led pieces as in the first
					// slot.
					while (pos >= 0) {
						dotpos = strng2.indexOf('.', pos);
						pos = strng2.indexOf('.', dotpos + 1);
						if (dotpos >= 0) {
							if (pos > 0) {
								ext[len] = strng2.substring(dotpos, pos - 1);
								if (ctrlErrors) {
									ext[len] = strng2.substring(dotpos);
								}
							} else {
								ext[len] = strng2.substring(dotpos);
							}
						}
						len++;
						if (ctrlErrors) {
							break;
						}
					}
					ExtFileFilter ff2 = new ExtFileFilter(dalsalioComp);
					for (m = 0; m < len; m++) {
						if (ext[m].substring(1) != null) {
							ff2.addExtension(ext[m].substring(1));
						}
						if (ctrlErrors) {
							break;
						}
					}

					extStr = "";
					extStr = strng2;

					if (extStr != null) {
						ff2
								.setDescription(strng1
										+ stringTable[12]
										+ extStr + "");
						secondChooser.addChoosableFileFilter(ff2);
					}
				}
				if (ctrlErrors) {
					break;
				}
			}

			// Index 0 maps to the chooser's accept-all filter and any other index is rebuilt and
			// made current, as for the first slot.
			if (dalsalioComp.filterIndex == 0) {
				FileFilter defaultFilter = secondChooser
						.getAcceptAllFileFilter();
				secondChooser.setFileFilter(defaultFilter);
			}
			if (dalsalioComp.filterIndex != 0 || ctrlErrors) {
				i = dalsalioComp.filterIndex;
				{
					String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
					String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
					ext = new String[50];
					len = 0;
					pos = 0;
					while (pos >= 0) {
						dotpos = strng2.indexOf('.', pos);
						pos = strng2.indexOf('.', dotpos + 1);
						if (pos > 0) {
							ext[len] = strng2.substring(dotpos, pos - 1);
							if (ctrlErrors) {
								ext[len] = strng2.substring(dotpos);
							}
						} else {
							ext[len] = strng2.substring(dotpos);
						}
						len++;
						if (ctrlErrors) {
							break;
						}
					}
					ExtFileFilter ff2 = new ExtFileFilter(dalsalioComp);
					for (m = 0; m < len; m++) {
						ff2.addExtension(ext[m].substring(1));
						if (ctrlErrors) {
							break;
						}
					}
					extStr = "";
					extStr = strng2;
					ff2.setDescription(strng1 + stringTable[12] + extStr
							+ "");
					secondChooser.setFileFilter(ff2);
				}
			}

			selectedItemString = (String) secondCombo.getSelectedItem();
			browsestring = null;
			if (selectedItemString != null) {
				String pathString = new File(selectedItemString).getPath();
				if (pathString != null) {
					selectedItemString = new File(pathString).getName();
				}

				browsestring = null;
				file = new File(selectedItemString);
				secondChooser.setSelectedFile(file);
			}

			int dialogResult = 0;

			dialogResult = secondChooser.showOpenDialog(ownerFrame);
			String bldStr = "";
			fontname = dalsalioComp.dalsalioMatchfont.getName();
			if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
				UIManager.put(stringTable[10], dalsalioComp.originalFont);
				UIManager.put(stringTable[5], dalsalioComp.originalSecondaryFont);
			}

			// The chosen size goes to secondDialogSize on dalsalioComp.
			dalsalioComp.secondDialogSize = secondChooser.getSize();

			// Only a chosen file changes secondCombo; cancel and an empty choice report on the
			// status line and return.
			if (!(dialogResult == JFileChooser.APPROVE_OPTION)) {
				bldStr = ReBu.grbGet(stringTable[49]);
				dalsalioComp.statusLine.setText(bldStr);
				return;
			} else if (secondChooser.getSelectedFile() == null) {
				bldStr = ReBu.grbGet(stringTable[51]);
				dalsalioComp.statusLine.setText(bldStr);
				return;
			} else {
				secondCombo.setSelectedItem(secondChooser.getSelectedFile()
						.getPath());
			}
		}

	} // end of method browseSecondSwing

	/**
	 * XFileDialog browse for the second slot, reached through accessBrowseSecondXFile or
	 * BrowseSecondXFileThread. It adds the selected filter first, then the remaining filters with
	 * index 0 renamed from table entries 53 and 54, and writes the directory and file join into
	 * secondCombo.
	 */
	private void browseSecondXFile() {

		boolean ctrlErrors = ReBu.controlFlag;

		int i;
		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;
		int traceLevel = 0;

		String dirS = null;
		String fileS = null;

		if (dalsalioComp.appFrame != null) {
			dalsalioComp.appFrame.getBounds();
		} else if (dalsalioComp.appDialog != null) {
			dalsalioComp.appDialog.getBounds();
		}

		XFileDialog.setTraceLevel(traceLevel);

		if (dalsalioComp.appFrame != null) {
			secondXDialog = new XFileDialog(dalsalioComp.appFrame);
		} else if (dalsalioComp.appDialog != null) {
			secondXDialog = new XFileDialog(dalsalioComp.appDialog);
		} else {
			secondXDialog = new XFileDialog(ownerFrame);
		}

		dalsalioComp.browsedFile = null;
		secondXDialog.setTitle(ReBu.grbGet(stringTable[52]));

		selectedItemString = (String) secondCombo.getSelectedItem();

		if (selectedItemString != null && selectedItemString.length() > 0) {
			file = null;
			file = new File(selectedItemString);
			if (!file.exists()) {
				String strng3jh = ReBu
						.grbGet(stringTable[50]);
				Object[] args3jh = { selectedItemString, };
				dalsalioComp.statusLine.setText(MessageFormat
						.format(strng3jh, args3jh));
				dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
						dalsalioComp.statusLine.getHeight());
			}
			fparent = file.getParent();
			if (fparent != null) {
				File dir = new File(fparent);
				if (dir.exists()) {
					secondXDialog.setDirectory(fparent);
				}
			}
		}

		String strng1qqll = null;
		// With filterIndex 0 nothing is added here; the loop below then adds every filter,
		// including the renamed index 0.
		if (dalsalioComp.filterIndex != 0) {
			strng1qqll = null;

			i = dalsalioComp.filterIndex;

			{
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos + 1, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos + 1);
						}
					} else {
						ext[len] = strng2.substring(dotpos + 1);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				List<String> extensions = new ArrayList<String>();
				for (m = 0; m < len; m++) {
					extensions.add(ext[m]);
				}
				ExtensionsFilter uFilter = new ExtensionsFilter(strng1,
						extensions);
				secondXDialog.addFilters(new ExtensionsFilter[] { uFilter });

				extStr = strng2;
				strng1qqll = extStr;

			}
		}

		filecount = dalsalioComp.filterNames.size();
		String strng1SyslogfileJJ;
		for (i = 0; i < filecount; i++) {
			if (dalsalioComp.filterIndex == 0 || dalsalioComp.filterIndex != i) {
				strng1SyslogfileJJ = null;
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				if (i == 0) {
					strng2 = stringTable[54];
				}
				if (i == 0) {
					strng1 = stringTable[53];
				}
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos + 1, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos + 1);
						}
					} else {
						ext[len] = strng2.substring(dotpos + 1);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				List<String> extensions = new ArrayList<String>();
				for (m = 0; m < len; m++) {
					extensions.add(ext[m]);
				}
				ExtensionsFilter uFilter = new ExtensionsFilter(strng1,
						extensions);
				secondXDialog.addFilters(new ExtensionsFilter[] { uFilter });

				extStr = strng2;
				strng1SyslogfileJJ = extStr;
			}
			if (ctrlErrors) {
				break;
			}
		}

		selectedItemString = (String) secondCombo.getSelectedItem();
		browsestring = null;
		if (selectedItemString != null) {
			String pathString = new File(selectedItemString).getPath();
			if (pathString != null) {
				selectedItemString = new File(pathString).getName();
			}

			browsestring = null;
			secondXDialog.setFile(selectedItemString);
		}

		fileS = secondXDialog.getFile();
		dirS = secondXDialog.getDirectory();
		
		secondXDialog.dispose();

		// Null results show entry 49 and empty ones entry 51; otherwise secondCombo gets the
		// directory string followed by the file name.
		if (dirS == null || fileS == null) {
			String bldStr = ReBu.grbGet(stringTable[49]);
			dalsalioComp.statusLine.setText(bldStr);
			return;

		} else if (dirS.length() == 0 || fileS.length() == 0) {
			String bldStr = ReBu.grbGet(stringTable[51]);
			dalsalioComp.statusLine.setText(bldStr);
			return;

		} else {
			secondCombo.setSelectedItem(dirS + fileS);
		}
	} // end of method browseSecondXFile

	// ------------------------------- AWT -----------------------------

	private void browseSecondAwt() {
		// AWT browse for the second slot, with the same owner choice, 40 and 80 pixel offset and
		// modal show as the first slot. Its filter for a selected filterIndex is an
		// ExtensionFilter built from the parsed pieces.
		boolean ctrlErrors = ReBu.controlFlag;

		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;
		Rectangle prframe = null;

		// not for XFile or Swing

		if (dalsalioComp.appFrame != null) {
			prframe = dalsalioComp.appFrame.getBounds();
		} else if (dalsalioComp.appDialog != null) {
			prframe = dalsalioComp.appDialog.getBounds();
		}

		if (dalsalioComp.appFrame != null) {
			secondAwtDialog = new FileDialog(dalsalioComp.appFrame);
		} else if (dalsalioComp.appDialog != null) {
			secondAwtDialog = new FileDialog(dalsalioComp.appDialog);
		} else {
			secondAwtDialog = new FileDialog(ownerFrame);
		}

		// Cleared first, so filterIndex 0 lists every file.
		secondAwtDialog.setFilenameFilter(null);

		secondAwtDialog.setMode(FileDialog.LOAD);
		if (dalsalioComp.guiLocale != null) {
			secondAwtDialog.setLocale(dalsalioComp.guiLocale);
		}
		dalsalioComp.browsedFile = null;
		secondAwtDialog.setTitle(ReBu.grbGet(stringTable[52]));

		selectedItemString = (String) secondCombo.getSelectedItem();

		if (selectedItemString != null && selectedItemString.length() > 0) {
			file = null;
			file = new File(selectedItemString);
			if (!file.exists()) {
				String strng3cc = ReBu
						.grbGet(stringTable[50]);
				Object[] args3cc = { selectedItemString, };
				dalsalioComp.statusLine.setText(MessageFormat
						.format(strng3cc, args3cc));
				dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
						dalsalioComp.statusLine.getHeight());
			}
			fparent = file.getParent();
			if (fparent != null) {
				File dir = new File(fparent);
				if (dir.exists()) {
					secondAwtDialog.setDirectory(fparent);
				}
			}
		}
		String strng1pp = null;
		if (dalsalioComp.filterIndex != 0 || ctrlErrors) {
			strng1pp = null;

			int i = dalsalioComp.filterIndex;

			{
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos);
						}
					} else {
						ext[len] = strng2.substring(dotpos);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				// Built from the piece count and array; entries past len stay null and only the
				// first len are meant to be read.
				ExtensionFilter extFilter = new ExtensionFilter(this, len, ext);
				secondAwtDialog.setFilenameFilter(extFilter);

				extStr = strng2;
				strng1pp = extStr;

			}
		}

		selectedItemString = (String) secondCombo.getSelectedItem();
		browsestring = null;
		if (selectedItemString != null) {
			String pathString = new File(selectedItemString).getPath();
			if (pathString != null) {
				selectedItemString = new File(pathString).getName();
			}

			browsestring = null;
			secondAwtDialog.setFile(selectedItemString);
		}

		// using full awt dialog it is possible to set screen location

		if (prframe != null) {
			Point loc = new Point();
			loc.setLocation(prframe.x + 40, prframe.y + 80);
			secondAwtDialog.setLocation(loc);
		}
		secondAwtDialog.toFront();
		secondAwtDialog.setAlwaysOnTop(true);
		secondAwtDialog.show();

		// The AWT dialog's size is stored in dialogSize, which the Swing choosers read as their
		// starting size.
		dalsalioComp.dialogSize = secondAwtDialog.getSize();

		String dirS = null;
		String fileS = null;

		dirS = secondAwtDialog.getDirectory();
		fileS = secondAwtDialog.getFile();
		secondAwtDialog.dispose();

		if (dirS == null || fileS == null) {
			String bldStr = ReBu.grbGet(stringTable[49]);
			dalsalioComp.statusLine.setText(bldStr);
			return;
		}
		if (dirS.length() == 0 || fileS.length() == 0) {
			String bldStr = ReBu.grbGet(stringTable[51]);
			dalsalioComp.statusLine.setText(bldStr);
			return;
		} else {
			secondCombo.setSelectedItem(dirS + fileS);
		}

		return;

	} // end of method browseSecondAwt

	/**
	 * Browse for the parent slot, with the same dispatch as the first slot and its own texts
	 * (entries 6, 3, 11 and 7). It uses parentCombo, which exists only in merge mode; the buttons
	 * carrying the parent commands are created in that mode too.
	 */
	private void browseParentSwing() {
		boolean ctrlErrors = ReBu.controlFlag;
		int i;
		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;

		if ((dalsalioComp.fileDialogType.startsWith(stringTable[4]))
				&& dalsalioComp.XFILEOn) {
			BrowseParentXFileThread work = new BrowseParentXFileThread(this);
			work.start();
			return;
		}

		else if (dalsalioComp.fileDialogType.startsWith(stringTable[8])) {
			browseParentAwt();
			return;
		}

		else if (dalsalioComp.fileDialogType.startsWith(stringTable[9])) {
			browseParentAwt();
			return;
		}

		else {

			// Created on the first Swing browse of the parent slot and reused afterwards.
			if (parentChooser == null) {
				parentChooser = new JFileChooser();
			}

			if (dalsalioComp.guiLocale != null) {
				// must be refreshed
				parentChooser.setLocale(dalsalioComp.guiLocale);
				parentChooser.updateUI();
			}

			dalsalioComp.browsedFile = null;
			parentChooser.setMultiSelectionEnabled(false);
			parentChooser.setDialogTitle(ReBu
					.grbGet(stringTable[6]));

			String fontname = dalsalioComp.dalsalioMatchfont.getName();
			if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
				UIManager.put(stringTable[10],
						dalsalioComp.dalsalioMatchfont);
				UIManager.put(stringTable[5],
						dalsalioComp.dalsalioMatchfont);
				parentChooser.updateUI();
			}

			// The parent combo's text sets the start directory and, when the file is missing, the
			// status note uses entry 3.
			selectedItemString = (String) parentCombo.getSelectedItem();
			if (selectedItemString != null && selectedItemString.length() > 0) {
				file = null;
				file = new File(selectedItemString);
				if (!file.exists()) {
					String strng3kk = ReBu
							.grbGet(stringTable[3]);
					Object[] args3kk = { selectedItemString, };
					dalsalioComp.statusLine.setText(MessageFormat
							.format(strng3kk, args3kk));
					dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
							dalsalioComp.statusLine.getHeight());
				}
				fparent = file.getParent();
				if (fparent != null) {
					File dir = new File(fparent);
					if (dir.exists()) {
						parentChooser.setCurrentDirectory(dir);
					}
				}
			}

			if (dalsalioComp.dialogSize != null && dalsalioComp.dialogSize.width > 0) {
				parentChooser.setPreferredSize(dalsalioComp.dialogSize);
			}

			parentChooser.resetChoosableFileFilters();

			// Adds every filter except index 0 and the selected one; the selected one is made
			// current below.
			filecount = dalsalioComp.filterNames.size();
			for (i = 1; i < filecount; i++) {
				if (i != dalsalioComp.filterIndex || ctrlErrors) {

					String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
					String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
					ext = new String[50];
					len = 0;
					pos = 0;
					while (pos >= 0) {
						dotpos = strng2.indexOf('.', pos);
						pos = strng2.indexOf('.', dotpos + 1);
						if (dotpos >= 0) {
							if (pos > 0) {
								ext[len] = strng2.substring(dotpos, pos - 1);
								if (ctrlErrors) {
									ext[len] = strng2.substring(dotpos);
								}
							} else {
								ext[len] = strng2.substring(dotpos);
							}
						}
						len++;
						if (ctrlErrors) {
							break;
						}
					}
					ExtFileFilter ff2 = new ExtFileFilter(dalsalioComp);
					for (m = 0; m < len; m++) {
						if (ext[m].substring(1) != null) {
							ff2.addExtension(ext[m].substring(1));
						}
						if (ctrlErrors) {
							break;
						}
					}

					extStr = "";
					extStr = strng2;

					if (extStr != null) {
						ff2
								.setDescription(strng1
										+ stringTable[12]
										+ extStr + "");
						parentChooser.addChoosableFileFilter(ff2);
					}
				}
				if (ctrlErrors) {
					break;
				}
			}

			// Selection rule as for the other slots: 0 picks accept-all, and any other index is
			// built and made current.
			if (dalsalioComp.filterIndex == 0) {
				FileFilter defaultFilter = parentChooser
						.getAcceptAllFileFilter();
				parentChooser.setFileFilter(defaultFilter);
			}
			if (dalsalioComp.filterIndex != 0 || ctrlErrors) {
				i = dalsalioComp.filterIndex;
				{
					String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
					String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
					ext = new String[50];
					len = 0;
					pos = 0;
					while (pos >= 0) {
						dotpos = strng2.indexOf('.', pos);
						pos = strng2.indexOf('.', dotpos + 1);
						if (pos > 0) {
							ext[len] = strng2.substring(dotpos, pos - 1);
							if (ctrlErrors) {
								ext[len] = strng2.substring(dotpos);
							}
						} else {
							ext[len] = strng2.substring(dotpos);
						}
						len++;
						if (ctrlErrors) {
							break;
						}
					}
					ExtFileFilter ff2 = new ExtFileFilter(dalsalioComp);
					for (m = 0; m < len; m++) {
						ff2.addExtension(ext[m].substring(1));
						if (ctrlErrors) {
							break;
						}
					}
					extStr = "";
					extStr = strng2;
					ff2.setDescription(strng1 + stringTable[12] + extStr
							+ "");
					parentChooser.setFileFilter(ff2);
				}
			}

			selectedItemString = (String) parentCombo.getSelectedItem();
			browsestring = null;
			if (selectedItemString != null) {
				String pathString = new File(selectedItemString).getPath();
				if (pathString != null) {
					selectedItemString = new File(pathString).getName();
				}

				browsestring = null;
				file = new File(selectedItemString);
				parentChooser.setSelectedFile(file);
			}

			int dialogResult = 0;

			dialogResult = parentChooser.showOpenDialog(ownerFrame);
			String bldStr = "";
			fontname = dalsalioComp.dalsalioMatchfont.getName();
			if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
				UIManager.put(stringTable[10], dalsalioComp.originalFont);
				UIManager.put(stringTable[5], dalsalioComp.originalSecondaryFont);
			}

			// Stored for the next Swing browse, whether or not the user chose a file.
			dalsalioComp.dialogSize = parentChooser.getSize();

			// Cancel reports entry 11 and an approval without a file reports entry 7; only a
			// chosen file changes parentCombo.
			if (!(dialogResult == JFileChooser.APPROVE_OPTION)) {
				bldStr = ReBu.grbGet(stringTable[11]);
				dalsalioComp.statusLine.setText(bldStr);
				return;
			} else if (parentChooser.getSelectedFile() == null) {
				bldStr = ReBu.grbGet(stringTable[7]);
				dalsalioComp.statusLine.setText(bldStr);
				return;
			} else {
				parentCombo.setSelectedItem(parentChooser.getSelectedFile()
						.getPath());
			}
		}

	} // end of method browseParentSwing

	// ------------------------------- AWT -----------------------------

	private void browseParentAwt() {
		// AWT browse for the parent slot, built and placed like the other two AWT browses. A
		// selected filter is passed as a PatternFileFilter over the parsed pieces.
		boolean ctrlErrors = ReBu.controlFlag;

		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;
		Rectangle prframe = null;

		// not for XFile or Swing

		if (dalsalioComp.appFrame != null) {
			prframe = dalsalioComp.appFrame.getBounds();
		} else if (dalsalioComp.appDialog != null) {
			prframe = dalsalioComp.appDialog.getBounds();
		}

		if (dalsalioComp.appFrame != null) {
			parentAwtDialog = new FileDialog(dalsalioComp.appFrame);
		} else if (dalsalioComp.appDialog != null) {
			parentAwtDialog = new FileDialog(dalsalioComp.appDialog);
		} else {
			parentAwtDialog = new FileDialog(ownerFrame);
		}

		// Cleared first, so filterIndex 0 lists every file.
		parentAwtDialog.setFilenameFilter(null);

		parentAwtDialog.setMode(FileDialog.LOAD);
		if (dalsalioComp.guiLocale != null) {
			parentAwtDialog.setLocale(dalsalioComp.guiLocale);
		}
		dalsalioComp.browsedFile = null;
		parentAwtDialog.setTitle(ReBu.grbGet(stringTable[6]));

		selectedItemString = (String) parentCombo.getSelectedItem();

		if (selectedItemString != null && selectedItemString.length() > 0) {
			file = null;
			file = new File(selectedItemString);
			if (!file.exists()) {
				String strng3sk = ReBu
						.grbGet(stringTable[3]);
				Object[] args3sk = { selectedItemString, };
				dalsalioComp.statusLine.setText(MessageFormat
						.format(strng3sk, args3sk));
				dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
						dalsalioComp.statusLine.getHeight());
			}
			fparent = file.getParent();
			if (fparent != null) {
				File dir = new File(fparent);
				if (dir.exists()) {
					parentAwtDialog.setDirectory(fparent);
				}
			}
		}
		String strng1UU = null;
		if (dalsalioComp.filterIndex != 0 || ctrlErrors) {
			strng1UU = null;

			int i = dalsalioComp.filterIndex;

			{
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos);
						}
					} else {
						ext[len] = strng2.substring(dotpos);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				// Receives the piece count together with the array, so only the first len entries
				// of ext are filled.
				PatternFileFilter patternFilter = new PatternFileFilter(this,
						len, ext);
				parentAwtDialog.setFilenameFilter(patternFilter);

				extStr = strng2;
				strng1UU = extStr;

			}
		}

		selectedItemString = (String) parentCombo.getSelectedItem();
		browsestring = null;
		if (selectedItemString != null) {
			String pathString = new File(selectedItemString).getPath();
			if (pathString != null) {
				selectedItemString = new File(pathString).getName();
			}

			browsestring = null;
			parentAwtDialog.setFile(selectedItemString);
		}

		// using full awt dialog it is possible to set screen location

		if (prframe != null) {
			Point loc = new Point();
			loc.setLocation(prframe.x + 40, prframe.y + 80);
			parentAwtDialog.setLocation(loc);
		}
		parentAwtDialog.toFront();
		parentAwtDialog.setAlwaysOnTop(true);
		parentAwtDialog.show();

		dalsalioComp.dialogSize = parentAwtDialog.getSize();

		String dirS = null;
		String fileS = null;

		dirS = parentAwtDialog.getDirectory();
		fileS = parentAwtDialog.getFile();
		parentAwtDialog.dispose();

		// Null results mean cancel (entry 11) and empty ones an empty choice (entry 7); otherwise
		// parentCombo gets the directory string followed by the file name.
		if (dirS == null || fileS == null) {
			String bldStr = ReBu.grbGet(stringTable[11]);
			dalsalioComp.statusLine.setText(bldStr);
			return;
		}
		if (dirS.length() == 0 || fileS.length() == 0) {
			String bldStr = ReBu.grbGet(stringTable[7]);
			dalsalioComp.statusLine.setText(bldStr);
			return;
		} else {
			parentCombo.setSelectedItem(dirS + fileS);
		}

		return;

	} // end of method browseParentAwt

	/**
	 * XFileDialog browse for the parent slot, reached through accessBrowseParentXFile or
	 * BrowseParentXFileThread. It has the same filter order as the other XFileDialog paths: the
	 * selected filter first, then the rest in index order with index 0 renamed.
	 */
	private void browseParentXFile() {

		boolean ctrlErrors = ReBu.controlFlag;

		int i;
		int filecount;
		String selectedItemString;
		String extStr;
		String browsestring;
		String[] ext = new String[50];
		int len;
		int m;
		int pos;
		int dotpos;
		File file;
		String fparent = null;
		int traceLevel = 0;

		String dirS = null;
		String fileS = null;

		if (dalsalioComp.appFrame != null) {
			dalsalioComp.appFrame.getBounds();
		} else if (dalsalioComp.appDialog != null) {
			dalsalioComp.appDialog.getBounds();
		}

		XFileDialog.setTraceLevel(traceLevel);

		if (dalsalioComp.appFrame != null) {
			parentXDialog = new XFileDialog(dalsalioComp.appFrame);
		} else if (dalsalioComp.appDialog != null) {
			parentXDialog = new XFileDialog(dalsalioComp.appDialog);
		} else {
			parentXDialog = new XFileDialog(ownerFrame);
		}

		dalsalioComp.browsedFile = null;
		parentXDialog.setTitle(ReBu.grbGet(stringTable[6]));

		selectedItemString = (String) parentCombo.getSelectedItem();

		if (selectedItemString != null && selectedItemString.length() > 0) {
			file = null;
			file = new File(selectedItemString);
			if (!file.exists()) {
				String strng3dd = ReBu
						.grbGet(stringTable[3]);
				Object[] args3dd = { selectedItemString, };
				dalsalioComp.statusLine.setText(MessageFormat
						.format(strng3dd, args3dd));
				dalsalioComp.statusLine.paintImmediately(0, 0, dalsalioComp.statusLine.getWidth(),
						dalsalioComp.statusLine.getHeight());
			}
			fparent = file.getParent();
			if (fparent != null) {
				File dir = new File(fparent);
				if (dir.exists()) {
					parentXDialog.setDirectory(fparent);
				}
			}
		}

		String strng1hh = null;
		// The selected filter goes in first so it heads the dialog's filter list.
		if (dalsalioComp.filterIndex != 0) {
			strng1hh = null;

			i = dalsalioComp.filterIndex;

			{
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos + 1, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos + 1);
						}
					} else {
						ext[len] = strng2.substring(dotpos + 1);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				List<String> extensions = new ArrayList<String>();
				for (m = 0; m < len; m++) {
					extensions.add(ext[m]);
				}
				ExtensionsFilter uFilter = new ExtensionsFilter(strng1,
						extensions);
				parentXDialog.addFilters(new ExtensionsFilter[] { uFilter });

				extStr = strng2;
				strng1hh = extStr;

			}
		}

		filecount = dalsalioComp.filterNames.size();
		String strng1Syslogfile3;
		// Skips only the selected index, which was already added; with filterIndex 0 every entry
		// is added.
		for (i = 0; i < filecount; i++) {
			if (dalsalioComp.filterIndex == 0 || dalsalioComp.filterIndex != i) {
				strng1Syslogfile3 = null;
				String strng1 = (String) dalsalioComp.filterNames.elementAt(i);
				String strng2 = (String) dalsalioComp.filterExtensions.elementAt(i);
				if (i == 0) {
					strng2 = stringTable[54];
				}
				if (i == 0) {
					strng1 = stringTable[53];
				}
				ext = new String[50];
				len = 0;
				pos = 0;
				while (pos >= 0) {
					dotpos = strng2.indexOf('.', pos);
					pos = strng2.indexOf('.', dotpos + 1);
					if (pos > 0) {
						ext[len] = strng2.substring(dotpos + 1, pos - 1);
						if (ctrlErrors) {
							ext[len] = strng2.substring(dotpos + 1);
						}
					} else {
						ext[len] = strng2.substring(dotpos + 1);
					}
					len++;
					if (ctrlErrors) {
						break;
					}
				}
				List<String> extensions = new ArrayList<String>();
				for (m = 0; m < len; m++) {
					extensions.add(ext[m]);
				}
				ExtensionsFilter uFilter = new ExtensionsFilter(strng1,
						extensions);
				parentXDialog.addFilters(new ExtensionsFilter[] { uFilter });

				extStr = strng2;
				strng1Syslogfile3 = extStr;
			}
			if (ctrlErrors) {
				break;
			}
		}

		selectedItemString = (String) parentCombo.getSelectedItem();
		browsestring = null;
		if (selectedItemString != null) {
			String pathString = new File(selectedItemString).getPath();
			if (pathString != null) {
				selectedItemString = new File(pathString).getName();
			}

			browsestring = null;
			parentXDialog.setFile(selectedItemString);
		}

		fileS = parentXDialog.getFile();
		dirS = parentXDialog.getDirectory();
		parentXDialog.dispose();
		
		// The result checks mirror the other parent browses, using entries 11 and 7 for the status
		// line.
		if (dirS == null || fileS == null) {
			String bldStr = ReBu.grbGet(stringTable[11]);
			dalsalioComp.statusLine.setText(bldStr);
			return;

		} else if (dirS.length() == 0 || fileS.length() == 0) {
			String bldStr = ReBu.grbGet(stringTable[7]);
			dalsalioComp.statusLine.setText(bldStr);
			return;

		} else {
			parentCombo.setSelectedItem(dirS + fileS);
		}
	} // end of method browseParentXFile

	// package accessors used by the listener, filter and thread classes

	static void accessBrowseFirstXFile(FileComboPanel panel) {
		// Calls the XFileDialog browse directly, bypassing the dialog-type dispatch in
		// browseFirstSwing.
		panel.browseFirstXFile();
	}

	static void accessBrowseSecondXFile(FileComboPanel panel) {
		panel.browseSecondXFile();
	}

	static void accessBrowseParentXFile(FileComboPanel panel) {
		panel.browseParentXFile();
	}

	/**
	 * Goes through the dispatch, so it may still end in an AWT dialog or in a newly started
	 * thread.
	 */
	static void accessBrowseFirstSwing(FileComboPanel panel) {
		panel.browseFirstSwing();
	}

	static void accessBrowseSecondSwing(FileComboPanel panel) {
		panel.browseSecondSwing();
	}

	static void accessBrowseParentSwing(FileComboPanel panel) {
		panel.browseParentSwing();
	}

	/**
	 * Hands out the live combo, so a caller that changes it changes what the panel shows;
	 * accessParentCombo returns null outside merge mode.
	 */
	static JComboBox accessFirstCombo(FileComboPanel panel) {
		return panel.firstCombo;
	}

	static JComboBox accessSecondCombo(FileComboPanel panel) {
		return panel.secondCombo;
	}

	static JComboBox accessParentCombo(FileComboPanel panel) {
		return panel.parentCombo;
	}

	static String accessSetFirstFilePath(FileComboPanel panel, String path) {
		// Writes the field and returns the value, so a caller can assign and use it in one
		// expression. The combo follows only at the next showFileCombo.
		panel.firstFilePath = path;
		return path;
	}

	static String accessFirstFilePath(FileComboPanel panel) {
		return panel.firstFilePath;
	}

	static DalsalioComp accessDalsalioComp(FileComboPanel panel) {
		return panel.dalsalioComp;
	}

	static String accessSetSecondFilePath(FileComboPanel panel, String path) {
		panel.secondFilePath = path;
		return path;
	}

	static String accessSecondFilePath(FileComboPanel panel) {
		return panel.secondFilePath;
	}

	/**
	 * Reports the flag fixed in the constructor, already cleared for a COMPAREONLY key type.
	 */
	static boolean accessMergeMode(FileComboPanel panel) {
		return panel.mergeMode;
	}

	static String accessSetParentFilePath(FileComboPanel panel, String path) {
		panel.parentFilePath = path;
		return path;
	}

	static String accessParentFilePath(FileComboPanel panel) {
		return panel.parentFilePath;
	}

	static Frame accessOwnerFrame(FileComboPanel panel) {
		return panel.ownerFrame;
	}

	static boolean accessSetCompareHit(FileComboPanel panel, boolean hit) {
		// showFileCombo resets this flag to false, so a value set here lasts until the next
		// showing.
		panel.compareHit = hit;
		return hit;
	}

	static boolean accessSetMerge2WHit(FileComboPanel panel, boolean hit) {
		panel.merge2WHit = hit;
		return hit;
	}

	static boolean accessSetMerge3WHit(FileComboPanel panel, boolean hit) {
		panel.merge3WHit = hit;
		return hit;
	}

	static HelpBroker accessHelpBroker(FileComboPanel panel) {
		return panel.helpBroker;
	}

	static HelpBroker accessSetHelpBroker(FileComboPanel panel, HelpBroker broker) {
		// The only place the help broker is stored; accessHelpBroker returns null until this runs.
		panel.helpBroker = broker;
		return broker;
	}

	static JButton accessCloseButton(FileComboPanel panel) {
		// The Close button is always created in buildLayout, so this is never null after
		// construction.
		return panel.closeButton;
	}

	static TabdOpenDialog accessOpenDialog(FileComboPanel panel) {
		// Returns the dialog passed to the constructor, unchanged since then.
		return panel.openDialog;
	}

} // end of class FileComboPanel
