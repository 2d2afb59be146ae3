/*
 * Builds the Swing panel where the user types or browses for the first file, the second file and,
 * in three-way merge mode, a parent file, and keeps those paths and their history lists for its
 * owner. The constructor sets the mode flags from the mode string and the key type, then
 * buildLayout adds labels, editable combos and buttons, all served by one FileComboActionListener
 * that tells them apart by action command. Callers hand in paths and histories through the
 * setters, call showFileCombo to fill the combos, and read back paths, de-duplicated history lists
 * and hit flags. Each browse method picks an XFile dialog on its own thread, an AWT FileDialog or
 * a JFileChooser by operating-system name, and writes the chosen path into its combo. Literal text
 * and keys come from decodeString, which decodes entries of a static table once and caches them.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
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
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * Private fields and browse methods are reached from other package classes through the static
 * helpers at the end of the class; each assign helper returns the value it stored.
 */
public class FileComboPanel extends JPanel {

	/**
	 * The hit flags start false, are cleared by every showFileCombo call, and otherwise change
	 * only through assignCompareHit, assignMerge2WHit and assignMerge3WHit.
	 */
	private boolean compareHit, merge2WHit, merge3WHit;
	/**
	 * Current paths may stay null. A browse changes only combo text, never these fields; they
	 * change through the setters, the assign helpers and, for the parent path, the rewrite in
	 * showFileCombo.
	 */
	private String firstFilePath = null;
	private String secondFilePath = null;
	private String parentFilePath = null;
	/**
	 * parentFileCombo is created only in three-way mode and stays null otherwise; showFileCombo
	 * checks for that, while the parent browse methods read it directly and so need a three-way
	 * panel.
	 */
	private JComboBox<String> firstFileCombo, secondFileCombo, parentFileCombo;
	/**
	 * defaultButton is chosen by mode in buildLayout and handed out by getDefaultButton;
	 * buttonClose is kept for closeButtonOf.
	 */
	private JButton defaultButton, buttonClose;
	private JPanel thisPanel;
	private Frame parentFrame;
	private TabdOpenDialog oD;
	/**
	 * merg2WMode and merg3WMode decide which rows and buttons buildLayout adds; both are forced
	 * false when the key type is COMPAREONLY, whatever the mode string says.
	 */
	private boolean compMode, merg2WMode, merg3WMode;
	private DalsalioComp dalsalioComp;
	private String mode;
	/**
	 * History vectors handed in by the set*List methods; the panel keeps the caller's reference
	 * and only reads from it.
	 */
	private Vector firstFileList = null;
	private Vector secondFileList = null;
	private Vector parentFileList = null;
	/**
	 * Rebuilt from scratch by each get*FileList call, so every call returns a new vector.
	 */
	private Vector firstMergedList = null;
	private Vector secondMergedList = null;
	private Vector parentMergedList = null;

	/**
	 * The JFileChooser objects are created on first use and reused, which is why their filters are
	 * reset before each showing; the AWT and XFile dialogs are replaced by new objects on every
	 * browse.
	 */
	private JFileChooser firstOpenChooser, secondOpenChooser, parentOpenChooser;
	private FileDialog firstFileDialog, secondFileDialog, parentFileDialog;
	private XFileDialog firstXFileDialog, secondXFileDialog, parentXFileDialog;
	/**
	 * Starts null and changes only through assignHelpBroker.
	 */
	private HelpBroker helpBroker = null;

	/**
	 * Holds the 83 entries filled in by the static block; decodeString turns an entry into usable
	 * text.
	 */
	private static final String[] ENCODED_STRINGS;
	/**
	 * Same length as ENCODED_STRINGS; an entry stays null until decodeString first asks for it and
	 * then holds the interned result.
	 */
	private static final String[] STRING_CACHE;

	// Fills the table of encoded strings from two blocks of data
	static {
		// Room for exactly 83 chunks across both blocks; more chunks than that would overflow the
		// store into strings.
		String[] strings = new String[83];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = 8;
		// position starts at -1 because each pass increments it before reading; the first chunk
		// length of each block is fixed, later ones are read from the data.
		int position = -1;
		int key = 76;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				// The mask cycles through seven values by position in the chunk and each char is
				// XORed with key ^ mask; in the first block, index 0 uses 76 ^ 28 = 80.
				switch (index % 7) {
				case 0:
					mask = 28;
					break;
				case 1:
					mask = 54;
					break;
				case 2:
					mask = 44;
					break;
				case 3:
					mask = 37;
					break;
				case 4:
					mask = 115;
					break;
				case 5:
					mask = 64;
					break;
				default:
					mask = 74;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			// Interning lets each table entry share one String instance with equal strings
			// elsewhere.
			strings[count++] = new String(chars).intern();
			// Example: the first chunk covers positions 0 to 7; position then becomes 8, the char
			// there gives the next length L, and the next pass increments to 9 and reads positions
			// 9 to 8 + L.
			position += chunkLength;
			// More data left, so the char at position is the length of the next chunk.
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			// Both blocks are done once the second pass runs out of data.
			if (secondPart) {
				break;
			}
			// continue with the second block of data
			data = "";
			dataLength = "".length();
			// The second block starts with a chunk length of 3 and key 37, so index 0 there uses
			// 37 ^ 28 = 57.
			chunkLength = 3;
			position = -1;
			key = 37;
			secondPart = true;
		}
		ENCODED_STRINGS = strings;
		STRING_CACHE = new String[83];
	}

	/**
	 * Stores its arguments, derives the mode flags, then lays out the panel; the mode checks must
	 * come before buildLayout, which reads merg2WMode and merg3WMode.
	 */
	public FileComboPanel(Frame frame, String mode, DalsalioComp dalsalioComp, TabdOpenDialog oD) {
		this.mode = mode; // compare, merge two way, merge three way

		thisPanel = this;
		this.parentFrame = frame;
		this.oD = oD;
		compMode = false;
		merg2WMode = false;
		merg3WMode = false;
		this.dalsalioComp = dalsalioComp;

		// Each mode flag is compared with its own table entry; a mode string matching none leaves
		// all flags false, and buildLayout then falls back to the compare button.
		if (this.mode.equals(decodeString(7867, -22288))) {
			compMode = true;
		}

		if (this.mode.equals(decodeString(7855, -5218))) {
			merg2WMode = true;
		}

		if (this.mode.equals(decodeString(7821, 17512))) {
			merg3WMode = true;
		}

		// The COMPAREONLY override runs after the mode checks, so such a panel never shows the
		// parent rows or merge buttons, even for a merge mode string.
		if (this.dalsalioComp.key_Type == DalsalioComp.COMPAREONLY) {
			merg3WMode = false;
			merg2WMode = false;
		}

		// Choosers and dialogs start empty; the browse methods create them when first needed.
		firstOpenChooser = null;
		secondOpenChooser = null;
		parentOpenChooser = null;

		firstFileDialog = null;
		secondFileDialog = null;
		parentFileDialog = null;

		firstXFileDialog = null;
		secondXFileDialog = null;
		parentXFileDialog = null;

		buildLayout(); // do what we do to layout the panel
	}

	/**
	 * Width is 20 times the pixel width of one table string in the panel's font and height is 22
	 * font line heights; a 9 px string with 15 px lines gives 180 by 330.
	 */
	@Override
	public Dimension getPreferredSize() {
		FontMetrics fontMetrics = getFontMetrics(getFont());
		int og3, og2, og1;
		int width, height;

		og1 = fontMetrics.stringWidth(decodeString(7841, -29618));
		og2 = 20 * og1;

		og3 = 22 * fontMetrics.getHeight();
		width = og2;
		height = og3;
		return new Dimension(width, height);
	}

	// Builds the panel
	private void buildLayout() {

		boolean grb;

		// One GridBagConstraints object is reused for every component, so fields such as fill,
		// weightx and insets carry over from the previous component unless a block resets them.
		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		GridBagConstraints gridBagConstraint = new GridBagConstraints();

		// Heading label - Row 0
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 0;
		gridBagConstraint.gridwidth = 2;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.insets = new Insets(0, 0, 0, 0);
		// Row 0 heading spans columns 0 and 1 with no insets.
		JLabel label = new JLabel(decodeString(7890, -14482));

		Font listFont = label.getFont();
		String name = listFont.getName();
		// Integer math makes the spacer font about two thirds of the label font: 12 gives 8, 13
		// gives 8, 15 gives 10.
		int size = listFont.getSize() / 3 * 2;

		Font listFont2 = new Font(name, Font.PLAIN, size);

		gridbag.setConstraints(label, gridBagConstraint);
		add(label);

		// First file labels and button - Row 1
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 1;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		gridBagConstraint.insets = new Insets(0, 20, 0, 0);
		JLabel labelF1 = new JLabel(ReBu.grbGet(decodeString(7895, -11827)));
		// grb holds the result of ReBu.continueFlag, taken once here and reused for the
		// drop-target tests and the default-button choice below.
		grb = ReBu.continueFlag();
		gridbag.setConstraints(labelF1, gridBagConstraint);
		add(labelF1);

		gridBagConstraint.gridx = 1;
		gridBagConstraint.gridy = 1;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		gridBagConstraint.insets = new Insets(0, 14, 0, 0);
		JLabel labelF2 = new JLabel(ReBu.grbGet(decodeString(7848, 5562)));
		gridbag.setConstraints(labelF2, gridBagConstraint);
		add(labelF2);

		gridBagConstraint.gridx = 2;
		gridBagConstraint.gridy = 1;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		gridBagConstraint.fill = GridBagConstraints.NONE;
		gridBagConstraint.insets = new Insets(0, 14, 4, 0);
		JButton firstFileButton = new JButton(ReBu.grbGet(decodeString(7834, 9193)));
		// One listener serves every button of the panel; buttons are told apart by their action
		// command strings, so a new button needs its own command.
		FileComboActionListener al = new FileComboActionListener(this, null);
		firstFileButton.addActionListener(al);
		firstFileButton.setActionCommand(decodeString(7849, -27282));
		gridbag.setConstraints(firstFileButton, gridBagConstraint);
		add(firstFileButton);

		// ComboBox - First file field - Row 2
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 2;
		gridBagConstraint.gridwidth = 4;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		gridBagConstraint.weightx = 1;
		gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
		// Editable so a path can be typed as well as picked; up to 10 history entries show at once
		// in the popup.
		this.firstFileCombo = new JComboBox<String>();
		firstFileCombo.setEditable(true);
		firstFileCombo.setMaximumRowCount(10);

		// The drop target goes on the editor component, so a dropped file or folder name lands in
		// this combo's text field.
		Component editor = firstFileCombo.getEditor().getEditorComponent();
		// drag and drop is left out on some platforms
		if (!((dalsalioComp.osName.startsWith(decodeString(7865, 16791))
				&& !dalsalioComp.osName.startsWith(decodeString(7822, -26555))
				|| dalsalioComp.osVersion.startsWith(decodeString(7859, 22416))) && grb)) {
			// A drop target is installed unless grb is true and the operating-system name or
			// version test above holds.
			new DropTarget(editor, DnDConstants.ACTION_COPY_OR_MOVE,
					new FileFolderNameDropTargetListener(firstFileCombo));
		}
		// Only the preferred width is forced to 312; the height comes from the look and feel, and
		// the HORIZONTAL fill with weightx 1 lets the combo grow wider.
		Dimension size_d = firstFileCombo.getPreferredSize();
		size_d.width = 312;
		firstFileCombo.setPreferredSize(size_d);
		gridbag.setConstraints(firstFileCombo, gridBagConstraint);
		add(firstFileCombo);

		// Button beside the first file field - Row 2
		gridBagConstraint.gridx = 4;
		gridBagConstraint.gridy = 2;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		// weightx goes back to 0 so the button keeps its size and extra width goes to the combo;
		// the right inset of 20 keeps it off the panel edge.
		gridBagConstraint.weightx = 0;
		gridBagConstraint.fill = GridBagConstraints.NONE;
		gridBagConstraint.insets = new Insets(0, 14, 0, 20);
		JButton buttonUp = new JButton(ReBu.grbGet(decodeString(7864, 3483)));
		buttonUp.addActionListener(al);
		buttonUp.setActionCommand(decodeString(7826, 12685));
		gridbag.setConstraints(buttonUp, gridBagConstraint);
		add(buttonUp);

		// Spacer label - Row 3
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 3;
		gridBagConstraint.gridwidth = 2;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.insets = new Insets(8, 0, 0, 0);
		// Spacer label whose small font and top inset of 8 set the gap before the second file
		// section.
		JLabel labelF = new JLabel(decodeString(7825, -5911));
		labelF.setFont(listFont2);
		gridbag.setConstraints(labelF, gridBagConstraint);
		add(labelF);

		// Second file labels and button - Row 4
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 4;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.insets = new Insets(0, 20, 0, 0);
		// The label variables are reused for the second file; earlier labels stay in the panel
		// because add keeps them.
		labelF1 = new JLabel(ReBu.grbGet(decodeString(7815, -20141)));
		gridbag.setConstraints(labelF1, gridBagConstraint);
		add(labelF1);

		gridBagConstraint.gridx = 1;
		gridBagConstraint.gridy = 4;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.insets = new Insets(0, 14, 0, 0);
		labelF2 = new JLabel(ReBu.grbGet(decodeString(7818, -9852)));
		gridbag.setConstraints(labelF2, gridBagConstraint);
		add(labelF2);

		gridBagConstraint.gridx = 2;
		gridBagConstraint.gridy = 4;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.fill = GridBagConstraints.NONE;
		gridBagConstraint.insets = new Insets(0, 14, 4, 0);
		JButton secondFileButton = new JButton(ReBu.grbGet(decodeString(7863, 2447)));
		secondFileButton.addActionListener(al);
		secondFileButton.setActionCommand(decodeString(7836, 6060));
		gridbag.setConstraints(secondFileButton, gridBagConstraint);
		add(secondFileButton);

		// ComboBox - Second file field - Row 5
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 5;
		gridBagConstraint.gridwidth = 4;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.weightx = 1;
		gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
		this.secondFileCombo = new JComboBox<String>();
		secondFileCombo.setEditable(true);
		secondFileCombo.setMaximumRowCount(10);
		editor = secondFileCombo.getEditor().getEditorComponent();

		// Same drop-target test as for the first combo, here for the second one.
		if (!((dalsalioComp.osName.startsWith(decodeString(7865, 16791))
				&& !dalsalioComp.osName.startsWith(decodeString(7831, 10897))
				|| dalsalioComp.osVersion.startsWith(decodeString(7877, 27401))) && grb)) {
			new DropTarget(editor, DnDConstants.ACTION_COPY_OR_MOVE,
					new FileFolderNameDropTargetListener(secondFileCombo));
		}
		size_d = secondFileCombo.getPreferredSize();
		size_d.width = 312;
		secondFileCombo.setPreferredSize(size_d);
		gridbag.setConstraints(secondFileCombo, gridBagConstraint);
		add(secondFileCombo);

		// Button beside the second file field - Row 5
		gridBagConstraint.gridx = 4;
		gridBagConstraint.gridy = 5;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.weightx = 0;
		gridBagConstraint.fill = GridBagConstraints.NONE;
		gridBagConstraint.insets = new Insets(0, 14, 0, 20);
		buttonUp = new JButton(ReBu.grbGet(decodeString(7845, 3335)));
		buttonUp.addActionListener(al);
		buttonUp.setActionCommand(decodeString(7858, -3944));
		gridbag.setConstraints(buttonUp, gridBagConstraint);
		add(buttonUp);

		// Spacer label - Row 6
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 6;
		gridBagConstraint.gridwidth = 2;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraint.insets = new Insets(8, 0, 0, 0);
		labelF = new JLabel(decodeString(7825, -5911));
		labelF.setFont(listFont2);
		gridbag.setConstraints(labelF, gridBagConstraint);
		add(labelF);

		// Parent file rows, only for the three way merge
		if (merg3WMode) {
			// In three-way mode rows 1 and 4 get an extra button at column 3, spanning two
			// columns, beside the existing browse buttons.
			gridBagConstraint.gridx = 3;
			gridBagConstraint.gridy = 1;
			gridBagConstraint.gridwidth = 2;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraint.fill = GridBagConstraints.NONE;
			gridBagConstraint.insets = new Insets(0, 14, 4, 0);
			firstFileButton = new JButton(ReBu.grbGet(decodeString(7901, -6189)));
			firstFileButton.addActionListener(al);
			// Each extra button gets its own action command for the shared listener.
			firstFileButton.setActionCommand(decodeString(7896, -21595));
			gridbag.setConstraints(firstFileButton, gridBagConstraint);
			add(firstFileButton);

			gridBagConstraint.gridx = 3;
			gridBagConstraint.gridy = 4;
			gridBagConstraint.gridwidth = 2;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraint.fill = GridBagConstraints.NONE;
			gridBagConstraint.insets = new Insets(0, 14, 4, 0);
			secondFileButton = new JButton(ReBu.grbGet(decodeString(7871, -7169)));
			secondFileButton.addActionListener(al);
			secondFileButton.setActionCommand(decodeString(7857, 12465));
			gridbag.setConstraints(secondFileButton, gridBagConstraint);
			add(secondFileButton);

			// Parent file labels and buttons - Row 7
			gridBagConstraint.gridx = 0;
			gridBagConstraint.gridy = 7;
			gridBagConstraint.gridwidth = 1;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraint.insets = new Insets(0, 20, 0, 0);
			// Row 7 repeats the label, label, button pattern of rows 1 and 4 for the parent file.
			JLabel labelXF1 = new JLabel(ReBu.grbGet(decodeString(7866, -12004)));
			gridbag.setConstraints(labelXF1, gridBagConstraint);
			add(labelXF1);

			gridBagConstraint.gridx = 1;
			gridBagConstraint.gridy = 7;
			gridBagConstraint.gridwidth = 1;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraint.insets = new Insets(0, 14, 0, 0);
			JLabel labelXF2 = new JLabel(ReBu.grbGet(decodeString(7852, 16506)));
			gridbag.setConstraints(labelXF2, gridBagConstraint);
			add(labelXF2);

			gridBagConstraint.gridx = 2;
			gridBagConstraint.gridy = 7;
			gridBagConstraint.gridwidth = 1;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraint.fill = GridBagConstraints.NONE;
			gridBagConstraint.insets = new Insets(0, 14, 4, 0);
			JButton parentFileButton = new JButton(ReBu.grbGet(decodeString(7824, -2788)));
			parentFileButton.addActionListener(al);
			parentFileButton.setActionCommand(decodeString(7838, -23116));
			gridbag.setConstraints(parentFileButton, gridBagConstraint);
			add(parentFileButton);

			gridBagConstraint.gridx = 3;
			gridBagConstraint.gridy = 7;
			gridBagConstraint.gridwidth = 2;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraint.fill = GridBagConstraints.NONE;
			gridBagConstraint.insets = new Insets(0, 14, 4, 0);
			parentFileButton = new JButton(ReBu.grbGet(decodeString(7828, -10413)));
			parentFileButton.addActionListener(al);
			parentFileButton.setActionCommand(decodeString(7862, 9853));
			gridbag.setConstraints(parentFileButton, gridBagConstraint);
			add(parentFileButton);

			// ComboBox - Parent file field - Row 8
			gridBagConstraint.gridx = 0;
			gridBagConstraint.gridy = 8;
			gridBagConstraint.gridwidth = 4;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.weightx = 1;
			gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			// The parent combo exists only from here on; its insets of (0, 14, 4, 0) are inherited
			// from the button before it because they are not reset.
			this.parentFileCombo = new JComboBox<String>();
			parentFileCombo.setEditable(true);
			parentFileCombo.setMaximumRowCount(10);
			editor = parentFileCombo.getEditor().getEditorComponent();
			if (!((dalsalioComp.osName.startsWith(decodeString(7865, 16791))
					&& !dalsalioComp.osName.startsWith(decodeString(7831, 10897))
					|| dalsalioComp.osVersion.startsWith(decodeString(7877, 27401))) && grb)) {
				new DropTarget(editor, DnDConstants.ACTION_COPY_OR_MOVE,
						new FileFolderNameDropTargetListener(parentFileCombo));
			}
			size_d = parentFileCombo.getPreferredSize();
			size_d.width = 312;
			parentFileCombo.setPreferredSize(size_d);
			gridbag.setConstraints(parentFileCombo, gridBagConstraint);
			add(parentFileCombo);

			// Button beside the parent file field - Row 8
			gridBagConstraint.gridx = 4;
			gridBagConstraint.gridy = 8;
			gridBagConstraint.gridwidth = 1;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraint.weightx = 0;
			gridBagConstraint.fill = GridBagConstraints.NONE;
			gridBagConstraint.insets = new Insets(0, 14, 0, 20);
			buttonUp = new JButton(ReBu.grbGet(decodeString(7845, 3335)));
			buttonUp.addActionListener(al);
			buttonUp.setActionCommand(decodeString(7842, -17121));
			gridbag.setConstraints(buttonUp, gridBagConstraint);
			add(buttonUp);

			// Spacer label - Row 9
			gridBagConstraint.gridx = 0;
			// The row 9 spacer does not set insets, so it keeps (0, 14, 0, 20) from the button
			// beside the parent combo.
			gridBagConstraint.gridy = 9;
			gridBagConstraint.gridwidth = 1;
			gridBagConstraint.gridheight = 1;
			gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
			labelF = new JLabel(decodeString(7825, -5911));
			labelF.setFont(listFont2);
			gridbag.setConstraints(labelF, gridBagConstraint);
			add(labelF);
		}
		// Button panel - Row 14
		gridBagConstraint.gridx = 0;
		// Rows 10 to 13 hold nothing, so GridBagLayout gives them no height and the button panel
		// follows the last spacer directly.
		gridBagConstraint.gridy = 14;
		gridBagConstraint.gridwidth = 5;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.SOUTH;
		// REMAINDER replaces the width of 5 set just above, so the button panel takes the rest of
		// row 14.
		gridBagConstraint.gridwidth = GridBagConstraints.REMAINDER;

		JPanel buttonPanel = new JPanel();
		// With grb true, a three-way panel gets only the three-way merge button, a two-way panel
		// only the two-way button and any other panel only the compare button. With grb false the
		// later blocks also run and defaultButton ends as the last button created.
		defaultButton = null;
		defaultButtonBlock: {
			if (merg3WMode) {
				defaultButton = new JButton(ReBu.grbGet(decodeString(7878, -30884)));
				defaultButton.addActionListener(al);
				defaultButton.setActionCommand(decodeString(7839, -3603));
				buttonPanel.add(defaultButton);
				if (grb)
					break defaultButtonBlock;
			}
			if (merg2WMode) {
				defaultButton = new JButton(ReBu.grbGet(decodeString(7893, 7480)));
				defaultButton.addActionListener(al);
				defaultButton.setActionCommand(decodeString(7856, 12025));
				buttonPanel.add(defaultButton);
				if (grb)
					break defaultButtonBlock;
			}
			defaultButton = new JButton(ReBu.grbGet(decodeString(7869, -9885)));
			defaultButton.addActionListener(al);
			defaultButton.setActionCommand(decodeString(7854, 9098));
			buttonPanel.add(defaultButton);
		}

		// The middle and close buttons are added after the default button, so the button panel's
		// FlowLayout puts them to its right.
		JButton buttonMiddle = new JButton(ReBu.grbGet(decodeString(7827, 2230)));
		buttonMiddle.addActionListener(al);
		buttonMiddle.setActionCommand(decodeString(7844, 21450));
		buttonPanel.add(buttonMiddle);

		buttonClose = new JButton(ReBu.grbGet(decodeString(7819, 17864)));
		buttonClose.addActionListener(al);
		buttonClose.setActionCommand(decodeString(7894, 26326));
		buttonPanel.add(buttonClose);

		gridbag.setConstraints(buttonPanel, gridBagConstraint);
		add(buttonPanel);

		// Spacer label below the button panel - Row 16
		gridBagConstraint.gridx = 0;
		// A last spacer in row 16 adds space below the button panel; it inherits insets from the
		// latest block that set them.
		gridBagConstraint.gridy = 16;
		gridBagConstraint.gridwidth = 1;
		gridBagConstraint.gridheight = 1;
		gridBagConstraint.anchor = GridBagConstraints.NORTHWEST;
		labelF = new JLabel(decodeString(7825, -5911));
		labelF.setFont(listFont2);
		gridbag.setConstraints(labelF, gridBagConstraint);
		add(labelF);
	}

	// Display the combobox with the contents of the vector of previous file paths
	public void showFileCombo() {
		// b holds the result of ReBu.continueFlag; when it is false each list loop below stops
		// after its first entry.
		boolean b = ReBu.continueFlag();
		int index;

		// The hit flags are cleared on every refresh, so a hit recorded earlier does not survive a
		// redisplay.
		compareHit = false;
		merge2WHit = false;
		merge3WHit = false;

		// A null or empty history leaves the combo's current items untouched; a non-empty one
		// replaces them, skipping null entries.
		if (firstFileList != null) {

			if (firstFileList.size() > 0) {
				firstFileCombo.removeAllItems();

				for (index = 0; index < firstFileList.size(); index++) {
					if (firstFileList.elementAt(index) != null)
						firstFileCombo.addItem((String) firstFileList.elementAt(index));
					if (!b)
						break;
				}
			}
		}

		if (secondFileList != null) {
			if (secondFileList.size() > 0) {
				secondFileCombo.removeAllItems();

				for (index = 0; index < secondFileList.size(); index++) {
					if (secondFileList.elementAt(index) != null)
						secondFileCombo.addItem((String) secondFileList.elementAt(index));
					if (!b)
						break;
				}
			}
		}

		// The parent history is used only when the parent combo exists, that is in three-way mode.
		if (parentFileList != null && this.parentFileCombo != null) {
			if (parentFileList.size() > 0) {
				parentFileCombo.removeAllItems();

				for (index = 0; index < parentFileList.size(); index++) {
					if (parentFileList.elementAt(index) != null)
						parentFileCombo.addItem((String) parentFileList.elementAt(index));
					if (!b)
						break;
				}
			}
		}

		// The path is added as an item only when the combo has none; otherwise it is just
		// selected, and since the combo is editable the path shows in the field even if it is not
		// among the items.
		if (firstFilePath != null) {
			if (firstFileCombo.getItemCount() == 0) {
				firstFileCombo.addItem(firstFilePath);
			}
			firstFileCombo.setSelectedItem(firstFilePath);
		}

		if (secondFilePath != null) {
			if (secondFileCombo.getItemCount() == 0) {
				secondFileCombo.addItem(secondFilePath);
			}
			secondFileCombo.setSelectedItem(secondFilePath);
		}

		// In three-way mode the parent path may be moved to the first file's name inside the
		// parent's directory. Example: first "/w/a/foo.c" and parent "/w/base/old.c" have
		// different parent directories, so parentFilePath becomes "/w/base" + fileSeparator +
		// "foo.c"; getParentFilePath then returns the new value.
		if (parentFilePath != null && this.parentFileCombo != null) {
			if (firstFilePath != null) {
				String firstFileName = null;
				String firstFilePar = null;
				File first_file = new File(firstFilePath);
				if (first_file != null) {
					firstFileName = first_file.getName();
					firstFilePar = first_file.getParent();
				}
				String parF = null;
				File parent_F = new File(parentFilePath);
				if (parent_F != null) {
					parF = parent_F.getParent();
				}
				if (firstFileName != null) {
					if (parF != null) {
						if (firstFilePar != null) {
							// Nothing changes when both files already sit in the same directory or
							// when either parent directory is null.
							if (!firstFilePar.equals(parF)) {
								parentFilePath = parF + dalsalioComp.fileSeparator + firstFileName;
							}
						}
					}
				}
			}
			if (parentFileCombo.getItemCount() == 0) {
				parentFileCombo.addItem(parentFilePath);
			}
			parentFileCombo.setSelectedItem(parentFilePath);
		}

	}

	// gets the default button of the button panel
	public JButton getDefaultButton() {
		return defaultButton;
	}

	// gets the first file path
	public String get1stFilePath() {
		return firstFilePath;
	}

	// gets the second file path
	public String get2ndFilePath() {
		return secondFilePath;
	}

	// gets the parent file path
	public String getParentFilePath() {
		return parentFilePath;
	}

	// gets the name of the parent file
	public String getParentFileName() {
		// Returns the last name component of the parent path, e.g. "/w/base/foo.c" gives "foo.c";
		// a parent path must have been set first.
		File file = new File(parentFilePath);
		return file.getName();
	}

	// gets the first file path followed by the previous first file paths not yet in the list
	public Vector get1stFileList() {
		// The result starts with firstFilePath, even when it is null, followed by history entries
		// not already present. b holds ReBu.breakFlag; with b false the full de-duplicating scan
		// runs. Example: path "/x" and history ["/y", "/x", null, "/y"] give ["/x", "/y"].
		boolean b = ReBu.breakFlag();
		firstMergedList = new Vector<String>(20);
		int index = 0;
		int index2 = 0;
		firstMergedList.addElement(firstFilePath);
		if (firstFileList != null) {
			for (index = 0; index < firstFileList.size(); index++) {
				// stops at the first merged entry equal to this one
				index2 = 0;
				// The inner scan stops at the first merged entry equal to this one, and reaching
				// the end means the entry is new. Comparison uses equals, so paths differing only
				// in case or separators count as different.
				while (index2 < firstMergedList.size() && (firstFileList.elementAt(index) == null
						|| !firstFileList.elementAt(index).equals(firstMergedList.elementAt(index2)) || b)) {
					index2++;
					if (b)
						break;
				}
				// A null entry also scans to the end but is not added because of the null test
				// here.
				if (index2 == firstMergedList.size() && firstFileList.elementAt(index) != null) {
					firstMergedList.addElement(firstFileList.elementAt(index));
				}
				if (b)
					break;
			}

		}
		return firstMergedList;
	}

	// gets the second file path followed by the previous second file paths not yet in the list
	public Vector get2ndFileList() {
		// Same merge as get1stFileList, using the second path and history, with the same breakFlag
		// sense.
		boolean b = ReBu.breakFlag();
		secondMergedList = new Vector<String>(20);
		int index = 0;
		int index2 = 0;

		secondMergedList.addElement(secondFilePath);
		if (secondFileList != null) {
			for (index = 0; index < secondFileList.size(); index++) {
				index2 = 0;
				while (index2 < secondMergedList.size() && (secondFileList.elementAt(index) == null
						|| !secondFileList.elementAt(index).equals(secondMergedList.elementAt(index2)) || b)) {
					index2++;
					if (b)
						break;
				}
				if (index2 == secondMergedList.size() && secondFileList.elementAt(index) != null) {
					secondMergedList.addElement(secondFileList.elementAt(index));
				}
				if (b)
					break;
			}

		}
		return secondMergedList;
	}

	// gets the parent file path followed by the previous parent file paths not yet in the list
	public Vector getParentFileList() {
		// Same merge for the parent path, but b holds ReBu.continueFlag and the tests are
		// inverted, so here the full scan runs when b is true.
		boolean b = ReBu.continueFlag();
		parentMergedList = new Vector<String>(20);
		int index = 0;
		int index2 = 0;

		parentMergedList.addElement(parentFilePath);

		if (parentFileList != null) {
			for (index = 0; index < parentFileList.size(); index++) {
				index2 = 0;
				while (index2 < parentMergedList.size() && (parentFileList.elementAt(index) == null
						|| !parentFileList.elementAt(index).equals(parentMergedList.elementAt(index2)) || !b)) {
					index2++;
					if (!b)
						break;
				}
				if (index2 == parentMergedList.size() && parentFileList.elementAt(index) != null) {
					parentMergedList.addElement(parentFileList.elementAt(index));
				}
				if (!b)
					break;
			}

		}
		return parentMergedList;
	}

	// gets the status of compareHit
	public boolean getCompareHit() {
		return compareHit;
	}

	// gets the status of merge2WHit
	public boolean getMerge2WHit() {
		return merge2WHit;
	}

	// gets the status of merge3WHit
	public boolean getMerge3WHit() {
		return merge3WHit;
	}

	// sets the string of first file path
	public void set1stFilePath(String filePath) {
		firstFilePath = filePath;
	}

	// sets the string of second file path
	public void set2ndFilePath(String filePath) {
		secondFilePath = filePath;
	}

	// sets the string of parent file path
	public void setParentFilePath(String filePath) {
		parentFilePath = filePath;
	}

	// sets firstFileList vector with previous existing vector
	public void set1stFileList(Vector list) {

		// Stores the caller's vector itself, so later changes the caller makes show up in
		// showFileCombo and in the get*FileList results.
		firstFileList = list;
	}

	// sets secondFileList vector with previous existing vector
	public void set2ndFileList(Vector list) {

		secondFileList = list;
	}

	// sets parentFileList vector with previous existing vector
	public void setParentFileList(Vector list) {
		parentFileList = list;
	}

	// Lets the user pick the first file and puts the chosen path into the combo box
	private void browse1stFile() {
		// b holds ReBu.continueFlag and gates the filter loops below. The operating-system name
		// picks the dialog: the first prefix with XFILEOn starts an XFile browse on a new thread,
		// two other prefixes use the AWT dialog, and any other system uses a Swing JFileChooser.
		boolean b = ReBu.continueFlag();
		if (dalsalioComp.osName.startsWith(decodeString(7823, -27757)) && dalsalioComp.XFILEOn) {
			// The thread is started and this method returns at once without waiting for a
			// selection.
			new FirstXFileThread(this).start();
		} else if (dalsalioComp.osName.startsWith(decodeString(7817, -4692))) {
			browse1stFileAwt();
		} else if (dalsalioComp.osName.startsWith(decodeString(7847, 4300))) {
			browse1stFileAwt();
		} else {

			int declareArrayLen = 50;
			String fName = null;
			int si = 0;
			int oi = 0;
			int fi = 0;
			int selValue;
			String selText, fileParent;

			// Created once per panel and reused on later browses of the first file.
			if (firstOpenChooser == null)
				firstOpenChooser = new JFileChooser();

			if (dalsalioComp.guiLocale != null) {
				firstOpenChooser.setLocale(dalsalioComp.guiLocale);
				// updateUI rebuilds the chooser's parts so its texts follow the new locale.
				firstOpenChooser.updateUI();
			}

			// dialogSelection on the shared DalsalioComp is cleared before the dialog is shown.
			dalsalioComp.dialogSelection = null;
			firstOpenChooser.setMultiSelectionEnabled(false);
			firstOpenChooser.setDialogTitle(ReBu.grbGet(decodeString(7868, -10272)));

			// When the match font differs by name from DF_match, two UIManager font entries are
			// set to it and the chooser rebuilt to use them; after the dialog closes, two
			// UIManager entries are set back to the saved fonts.
			if (!this.dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
				UIManager.put(decodeString(7820, -16488), dalsalioComp.dalsalioMatchfont);
				UIManager.put(decodeString(7808, 12899), dalsalioComp.dalsalioMatchfont);
				firstOpenChooser.updateUI();
			}

			String path = (String) firstFileCombo.getSelectedItem();
			if (path != null) {
				if (path.length() > 0) {
					File fileValue_file = new File(path);
					// A typed path that does not exist is reported in the status field, painted at
					// once so the message shows before the modal chooser opens; browsing still
					// goes on.
					if (!fileValue_file.exists()) {
						String msg = ReBu.grbGet(decodeString(7860, 10292));
						Object[] objValues = new Object[1];
						objValues[0] = path;
						dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
						dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
								dalsalioComp.statusField.getHeight());
					}
					// The chooser opens in the typed path's directory when that directory exists.
					fileParent = fileValue_file.getParent();
					if (fileParent != null) {
						File fileParent_file = new File(fileParent);
						if (fileParent_file.exists()) {
							firstOpenChooser.setCurrentDirectory(fileParent_file);
						}
					}
				}
			}

			// A size stored by an earlier browse is reused when its width is positive.
			if (dalsalioComp.chooserSize != null) {
				if (dalsalioComp.chooserSize.width > 0) {
					firstOpenChooser.setPreferredSize(dalsalioComp.chooserSize);
				}
			}

			// The reused chooser would otherwise keep the filters added on the previous browse, so
			// they are cleared before rebuilding.
			firstOpenChooser.resetChoosableFileFilters();

			int df_index = 1;
			int df_len = dalsalioComp.filterNames.size();
			// Entry 0 of filterNames and filterPatterns is left to selectFilter, which treats it
			// as accept-all. With b true the selected entry is also skipped here because
			// selectFilter installs it.
			for (df_index = 1; df_index < df_len; df_index++) {
				if (dalsalioComp.selectedFilter == df_index && b)
					continue;
				String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
				String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);

				// One pattern can yield at most 50 extension pieces, the size of this array.
				String[] fpInfo_val = new String[declareArrayLen];
				si = 0;
				oi = 0;
				fi = 0;
				fName = null;
				// Each pass takes the text from one dot to just before the character preceding the
				// next dot; the last piece runs to the end, and si turning -1 ends the loop.
				// Example: "*.txt" gives the single piece ".txt" and fi becomes 1. With b false
				// only the first piece is kept, running to the end of the pattern.
				while (si >= 0) {
					oi = de_msg.indexOf('.', si);
					si = de_msg.indexOf('.', oi + 1);
					if (oi >= 0) {
						if (si > 0) {
							fName = de_msg.substring(oi, si - 1);
							if (!b)
								fName = de_msg.substring(oi);
						} else {
							fName = de_msg.substring(oi);
						}
						fpInfo_val[fi] = fName;
					}
					fi++;
					if (!b)
						break;
				}

				ExtFileFilter filter = new ExtFileFilter(dalsalioComp);

				for (oi = 0; oi < fi; oi++) {
					// substring(1) drops the leading dot, so ".txt" is added as "txt".
					if (fpInfo_val[oi].substring(1) != null) {
						filter.addExtension(fpInfo_val[oi].substring(1));

					}
					if (!b)
						break;
				}
				// The description joins the filter name, a table separator and the raw pattern.
				if (de_msg != null) {
					filter.setDescription(df_msg + decodeString(7900, -12103) + de_msg + "");
					firstOpenChooser.addChoosableFileFilter(filter);
				}
				if (!b)
					break;
			}

			// Filter 0 means accept-all, and with b true that is final. Otherwise the selected
			// pattern is split as above and its filter becomes the current one.
			selectFilter: {
				if (dalsalioComp.selectedFilter == 0) {
					firstOpenChooser.setFileFilter(firstOpenChooser.getAcceptAllFileFilter());
					if (b)
						break selectFilter;
				}
				int df_i = dalsalioComp.selectedFilter;
				String df_N = (String) dalsalioComp.filterNames.elementAt(df_i);
				String de_N = (String) dalsalioComp.filterPatterns.elementAt(df_i);

				String[] dN = new String[declareArrayLen];
				si = 0;
				oi = 0;
				fi = 0;
				while (si >= 0) {
					oi = de_N.indexOf('.', si);
					si = de_N.indexOf('.', oi + 1);
					if (si > 0) {
						dN[fi] = de_N.substring(oi, si - 1);
						if (!b)
							dN[fi] = de_N.substring(oi);
					} else {
						dN[fi] = de_N.substring(oi);
					}
					fi++;
					if (!b)
						break;
				}

				ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
				for (oi = 0; oi < fi; oi++) {
					filter.addExtension(dN[oi].substring(1));
					if (!b)
						break;
				}

				filter.setDescription(df_N + decodeString(7835, -2025) + de_N + "");
				firstOpenChooser.setFileFilter(filter);
			}

			// Only the name part of the combo text is preselected, e.g. "/home/u/a.txt" becomes
			// "a.txt"; the directory was set above.
			String file = null;

			file = (String) firstFileCombo.getSelectedItem();

			String spath = null;

			File sdirPath = null;
			if (file != null) {
				spath = (new File(file)).getPath();
				if (spath != null) {
					sdirPath = new File(spath);
					file = sdirPath.getName();
				}
				File file_file = null;
				file_file = new File(file);
				firstOpenChooser.setSelectedFile(file_file);
			}

			// showOpenDialog is modal and blocks until the user closes the chooser.
			selValue = firstOpenChooser.showOpenDialog(parentFrame);

			String msg1 = this.dalsalioComp.dalsalioMatchfont.getName();
			if (!msg1.equals(DalsalioComp.DF_match.getName())) {
				UIManager.put(decodeString(7812, 1939), dalsalioComp.savedUiFont);
				UIManager.put(decodeString(7830, 17548), dalsalioComp.savedOtherUiFont);
			}

			// The chooser's final size is stored on DalsalioComp so the next browse can open at
			// that size.
			dalsalioComp.chooserSize = firstOpenChooser.getSize();

			// Cancel or error puts a message in the status field. On approval the chosen path goes
			// into the combo only, not into firstFilePath; a null file gives another message and
			// returns first.
			if (selValue != JFileChooser.APPROVE_OPTION) {
				dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7829, -21899)));
			} else {
				File selectedFile = firstOpenChooser.getSelectedFile();
				if (selectedFile == null) {
					dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7853, 10847)));
					return;
				}
				selText = firstOpenChooser.getSelectedFile().getPath();
				firstFileCombo.setSelectedItem(selText);
			}
		}
	}

	// Lets the user pick the first file with an AWT file dialog
	private void browse1stFileAwt() {
		// grb holds ReBu.continueFlag; when true the owner and filter blocks stop at their first
		// match.
		boolean grb;
		int declareArrayLen = 50;
		int si = 0;
		int oi = 0;
		int fi = 0;
		grb = ReBu.continueFlag();

		// Bounds of the main frame, else of the main dialog, are used below to place the dialog;
		// with neither, the system places it.
		Rectangle bounds = null;
		if (dalsalioComp.mainFrame != null) {
			bounds = dalsalioComp.mainFrame.getBounds();
		} else if (dalsalioComp.mainDialog != null) {
			bounds = dalsalioComp.mainDialog.getBounds();
		}

		// Owner is the main frame if present, then the main dialog, then parentFrame; with grb
		// false every step runs and parentFrame ends up as the owner.
		dialogOwner: {
			if (dalsalioComp.mainFrame != null) {
				firstFileDialog = new FileDialog(dalsalioComp.mainFrame);
				if (grb)
					break dialogOwner;
			}
			if (dalsalioComp.mainDialog != null) {
				firstFileDialog = new FileDialog(dalsalioComp.mainDialog);
				if (grb)
					break dialogOwner;
			}
			firstFileDialog = new FileDialog(parentFrame);
		}

		if (dalsalioComp.guiLocale != null) {
			firstFileDialog.setLocale(dalsalioComp.guiLocale);
		}

		// The new dialog starts in load mode without a name filter; one is added below only for a
		// selected pattern.
		firstFileDialog.setFilenameFilter(null);
		firstFileDialog.setMode(FileDialog.LOAD);
		dalsalioComp.dialogSelection = null;
		firstFileDialog.setTitle(ReBu.grbGet(decodeString(7814, -15718)));
		String path = (String) firstFileCombo.getSelectedItem();
		String fileParent = null;

		if (path != null) {
			if (path.length() > 0) {
				File file = new File(path);
				if (!file.exists()) {
					String msg = ReBu.grbGet(decodeString(7902, -31681));
					Object[] objValues = new Object[1];
					objValues[0] = path;
					dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
					dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
							dalsalioComp.statusField.getHeight());
				}
				fileParent = file.getParent();
				if (fileParent != null && new File(fileParent).exists()) {
					firstFileDialog.setDirectory(fileParent);
				}
			}
		}

		// Filter 0 means no filter, and with grb true the block ends there. Otherwise the selected
		// pattern is split into pieces that keep their leading dot, and FirstFileNameFilter gets
		// the piece count and the array.
		filterBlock: {
			if (dalsalioComp.selectedFilter == 0) {
				if (grb)
					break filterBlock;
			}
			int df_index = dalsalioComp.selectedFilter;
			String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
			String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);
			String[] de_N = new String[declareArrayLen];
			si = 0;
			oi = 0;
			fi = 0;
			while (si >= 0) {
				oi = de_msg.indexOf('.', si);
				si = de_msg.indexOf('.', oi + 1);
				if (si > 0) {
					de_N[fi] = de_msg.substring(oi, si - 1);
					if (!grb)
						de_N[fi] = de_msg.substring(oi);
				} else {
					de_N[fi] = de_msg.substring(oi);
				}
				fi++;
				if (!grb)
					break;
			}

			FirstFileNameFilter fpf = new FirstFileNameFilter(this, fi, de_N);
			firstFileDialog.setFilenameFilter(fpf);
		}
		String file = null;

		file = (String) firstFileCombo.getSelectedItem();

		String spath = null;
		File sdirPath = null;
		// Only the name part of the combo text is preset; the directory was set above.
		if (file != null) {
			spath = (new File(file)).getPath();
			if (spath != null) {
				sdirPath = new File(spath);
				file = sdirPath.getName();
			}
			firstFileDialog.setFile(file);
		}

		// The dialog is placed 40 px right of and 80 px below the main window's top-left corner.
		if (bounds != null) {
			Point p = new Point();
			p.setLocation(bounds.x + 40, bounds.y + 80);
			firstFileDialog.setLocation(p);
		}

		firstFileDialog.toFront();
		firstFileDialog.setAlwaysOnTop(true);
		// FileDialog is modal, so setVisible(true) returns only after the user closes it; toFront
		// and always-on-top keep it above the main window.
		firstFileDialog.setVisible(true);
		dalsalioComp.chooserSize = firstFileDialog.getSize();
		String directory = firstFileDialog.getDirectory();
		file = firstFileDialog.getFile();

		// Disposing releases the native dialog; firstFileDialog still refers to it until the next
		// browse replaces it.
		firstFileDialog.dispose();

		// A null directory or file means no selection and an empty one gives a second message;
		// otherwise directory and file are joined as they are, with no separator added, and put
		// into the combo.
		if (directory == null || file == null) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7811, -27934)));
		} else if ((directory.length() == 0) || (file.length() == 0)) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7850, 3026)));
		} else {
			firstFileCombo.setSelectedItem(directory + file);
		}
	}

	// Pops up an XFile dialog to select the first file and puts the chosen path
	// into the combo box
	private void browse1stFileXFile() {
		boolean grb;
		int declareArrayLen = 50;
		int si = 0;
		int oi = 0;
		int fi = 0;

		// grb holds ReBu.breakFlag, and the tests below use the opposite sense to
		// browse1stFileAwt: the full behaviour runs when grb is false.
		grb = ReBu.breakFlag();

		Rectangle bounds = null;
		if (dalsalioComp.mainFrame != null) {
			bounds = dalsalioComp.mainFrame.getBounds();
		} else if (dalsalioComp.mainDialog != null) {
			bounds = dalsalioComp.mainDialog.getBounds();
		}

		// Trace level 0 is set on the XFileDialog class before the dialog is made.
		XFileDialog.setTraceLevel(0);

		// Owner order is main frame, main dialog, parentFrame, stopping at the first present one
		// when grb is false.
		dialogOwner: {
			if (dalsalioComp.mainFrame != null) {
				firstXFileDialog = new XFileDialog(dalsalioComp.mainFrame);
				if (!grb)
					break dialogOwner;
			}
			if (dalsalioComp.mainDialog != null) {
				firstXFileDialog = new XFileDialog(dalsalioComp.mainDialog);
				if (!grb)
					break dialogOwner;
			}
			firstXFileDialog = new XFileDialog(parentFrame);
		}

		dalsalioComp.dialogSelection = null;

		firstXFileDialog.setTitle(ReBu.grbGet(decodeString(7814, -15718)));
		String path = (String) firstFileCombo.getSelectedItem();
		String fileParent = null;

		if (path != null) {
			if (path.length() > 0) {
				File file = new File(path);
				if (!file.exists()) {
					String msg = ReBu.grbGet(decodeString(7902, -31681));
					Object[] objValues = new Object[1];
					objValues[0] = path;
					dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
					dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
							dalsalioComp.statusField.getHeight());
				}
				fileParent = file.getParent();
				if (fileParent != null && new File(fileParent).exists()) {
					firstXFileDialog.setDirectory(fileParent);
				}
			}
		}
		// A selected pattern other than 0 becomes a filter first, so it is added before the
		// others. Pieces start after the dot (oi + 1), so extensions go into the ExtensionsFilter
		// without it.
		if (dalsalioComp.selectedFilter != 0) {
			int df_i = dalsalioComp.selectedFilter;
			String df_msg = (String) dalsalioComp.filterNames.elementAt(df_i);
			String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_i);

			String[] de_N = new String[declareArrayLen];

			si = 0;
			oi = 0;
			fi = 0;
			ArrayList<String> extsL = new ArrayList<String>();
			while (si >= 0) {
				oi = de_msg.indexOf('.', si);
				si = de_msg.indexOf('.', oi + 1);
				if (si > 0) {
					de_N[fi] = de_msg.substring(oi + 1, si - 1);
					if (grb)
						de_N[fi] = de_msg.substring(oi + 1);
				} else {
					de_N[fi] = de_msg.substring(oi + 1);
				}
				extsL.add(de_N[fi]);
				fi++;
				if (grb)
					break;
			}

			ExtensionsFilter xfilter = new ExtensionsFilter(df_msg, extsL);
			firstXFileDialog.addFilters(new ExtensionsFilter[] { xfilter });
		}

		String file = null;
		int df_index = 0;
		int df_len = dalsalioComp.filterNames.size();
		// Then every filter entry is added except the selected one, or all of them when nothing is
		// selected. Entry 0 takes its name and pattern from the string table instead of
		// filterNames and filterPatterns. With grb true the loop stops after entry 0.
		for (df_index = 0; df_index < df_len; df_index++) {
			if (dalsalioComp.selectedFilter == 0 || dalsalioComp.selectedFilter != df_index) {
				String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
				String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);
				if (df_index == 0) {
					de_msg = decodeString(7810, 19636);
				}
				if (df_index == 0) {
					df_msg = decodeString(7899, -30306);
				}
				String[] de_N = new String[declareArrayLen];
				si = 0;
				oi = 0;
				fi = 0;
				ArrayList<String> extsL = new ArrayList<String>();
				while (si >= 0) {
					oi = de_msg.indexOf('.', si);
					si = de_msg.indexOf('.', oi + 1);
					if (si > 0) {
						de_N[fi] = de_msg.substring(oi + 1, si - 1);
						if (grb)
							de_N[fi] = de_msg.substring(oi + 1);
					} else {
						de_N[fi] = de_msg.substring(oi + 1);
					}
					extsL.add(de_N[fi]);
					fi++;
					if (grb)
						break;
				}

				ExtensionsFilter xfilter = new ExtensionsFilter(df_msg, extsL);
				firstXFileDialog.addFilters(new ExtensionsFilter[] { xfilter });
			}
			if (grb)
				break;
		}

		file = (String) firstFileCombo.getSelectedItem();
		String spath = null;
		File sdirPath = null;
		// Only the name part of the combo text is preset in the dialog.
		if (file != null) {
			spath = (new File(file)).getPath();
			if (spath != null) {
				sdirPath = new File(spath);
				file = sdirPath.getName();
			}
			firstXFileDialog.setFile(file);
		}

		// The chosen name and directory are read back from the dialog, which is then disposed.
		file = firstXFileDialog.getFile();
		String directory = firstXFileDialog.getDirectory();

		firstXFileDialog.dispose();

		// Result handling matches the AWT variant: no selection, empty selection, or directory
		// plus file into the combo.
		if (directory == null || file == null) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7811, -27934)));
		} else if ((directory.length() == 0) || (file.length() == 0)) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7850, 3026)));
		} else {
			firstFileCombo.setSelectedItem(directory + file);
		}
	}

	// Lets the user pick the second file and puts the chosen path into the combo box
	private void browse2ndFile() {
		// Mirrors browse1stFile for the second combo with its own chooser and messages, but b
		// holds ReBu.breakFlag and the filter tests use the opposite sense, so the full behaviour
		// runs when b is false.
		boolean b = ReBu.breakFlag();
		if (dalsalioComp.osName.startsWith(decodeString(7816, 3136)) && dalsalioComp.XFILEOn) {
			// The XFile browse for the second file runs on its own thread; this method does not
			// wait for it.
			new SecondXFileThread(this).start();
		} else if (dalsalioComp.osName.startsWith(decodeString(7897, 4272))) {
			browse2ndFileAwt();
		} else if (dalsalioComp.osName.startsWith(decodeString(7865, 16791))) {
			browse2ndFileAwt();
		} else {
			int declareArrayLen = 50;
			int si = 0;
			int oi = 0;
			int fi = 0;
			int df_index;

			// Created once per panel and reused on later browses of the second file.
			if (secondOpenChooser == null)
				secondOpenChooser = new JFileChooser();

			if (dalsalioComp.guiLocale != null) {
				secondOpenChooser.setLocale(dalsalioComp.guiLocale);
				secondOpenChooser.updateUI();
			}

			dalsalioComp.dialogSelection = null;
			secondOpenChooser.setMultiSelectionEnabled(false);
			secondOpenChooser.setDialogTitle(ReBu.grbGet(decodeString(7861, -18103)));

			// Same font swap as in browse1stFile: two UIManager entries take the match font while
			// the chooser is shown.
			if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
				UIManager.put(decodeString(7812, 1939), dalsalioComp.dalsalioMatchfont);
				UIManager.put(decodeString(7830, 17548), dalsalioComp.dalsalioMatchfont);
				secondOpenChooser.updateUI();
			}

			String path = (String) secondFileCombo.getSelectedItem();
			String fileParent = null;

			if (path != null) {
				if (path.length() > 0) {
					File file = new File(path);
					// A missing typed path is reported and painted at once; browsing still goes
					// on.
					if (!file.exists()) {
						String msg = ReBu.grbGet(decodeString(7889, -8774));
						Object[] objValues = new Object[1];
						objValues[0] = path;
						dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
						dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
								dalsalioComp.statusField.getHeight());
					}
					fileParent = file.getParent();
					if (fileParent != null) {
						File fileParent_file = new File(fileParent);
						if (fileParent_file.exists()) {
							secondOpenChooser.setCurrentDirectory(fileParent_file);
						}
					}
				}
			}

			if (dalsalioComp.chooserSize != null) {
				if (dalsalioComp.chooserSize.width > 0) {
					secondOpenChooser.setPreferredSize(dalsalioComp.chooserSize);
				}
			}

			// Filters from the previous browse are cleared before rebuilding.
			secondOpenChooser.resetChoosableFileFilters();

			int df_len = dalsalioComp.filterNames.size();
			// Entry 0 is left to selectFilter; with b false the selected entry is skipped too,
			// since selectFilter installs it.
			for (df_index = 1; df_index < df_len; df_index++) {
				if (df_index != dalsalioComp.selectedFilter || b) {
					String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
					String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);
					String[] de_N = new String[declareArrayLen];
					si = 0;
					oi = 0;
					fi = 0;
					// Same piece splitting as in browse1stFile; with b true only the first piece
					// is kept, running to the pattern's end.
					while (si >= 0) {
						oi = de_msg.indexOf('.', si);
						si = de_msg.indexOf('.', oi + 1);
						if (oi >= 0) {
							if (si > 0) {
								de_N[fi] = de_msg.substring(oi, si - 1);
								if (b)
									de_N[fi] = de_msg.substring(oi);
							} else {
								de_N[fi] = de_msg.substring(oi);
							}
						}
						fi++;
						if (b)
							break;
					}
					ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
					for (oi = 0; oi < fi; oi++) {
						if (de_N[oi].substring(1) != null) {
							filter.addExtension(de_N[oi].substring(1));

						}
						if (b)
							break;
					}
					if (de_msg != null) {
						filter.setDescription(df_msg + decodeString(7835, -2025) + de_msg + "");
						secondOpenChooser.addChoosableFileFilter(filter);
					}
				}
				if (b)
					break;
			}

			// Filter 0 means accept-all, final when b is false; otherwise the selected pattern's
			// filter becomes current.
			selectFilter: {
				if (dalsalioComp.selectedFilter == 0) {
					secondOpenChooser.setFileFilter(secondOpenChooser.getAcceptAllFileFilter());
					if (!b)
						break selectFilter;
				}
				int df_i = dalsalioComp.selectedFilter;
				String df_N = (String) dalsalioComp.filterNames.elementAt(df_i);
				String de_N = (String) dalsalioComp.filterPatterns.elementAt(df_i);

				String[] dN = new String[declareArrayLen];

				si = 0;
				oi = 0;
				fi = 0;
				while (si >= 0) {

					oi = de_N.indexOf('.', si);
					si = de_N.indexOf('.', oi + 1);
					if (si > 0) {
						dN[fi] = de_N.substring(oi, si - 1);
						if (b)
							dN[fi] = de_N.substring(oi);
					} else {
						dN[fi] = de_N.substring(oi);
					}
					fi++;
					if (b)
						break;
				}
				ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
				for (oi = 0; oi < fi; oi++) {
					filter.addExtension(dN[oi].substring(1));
					if (b)
						break;
				}
				filter.setDescription(
						df_N + decodeString(7835, -2025) + de_N + "");
				secondOpenChooser.setFileFilter(filter);
			}

			String file = null;

			file = (String) secondFileCombo.getSelectedItem();

			String spath = null;

			File sdirPath = null;
			// Only the name part of the combo text is preselected.
			if (file != null) {
				spath = (new File(file)).getPath();
				if (spath != null) {
					sdirPath = new File(spath);
					file = sdirPath.getName();
				}
				File file_file = null;
				file_file = new File(file);
				secondOpenChooser.setSelectedFile(file_file);
			}

			// Modal; blocks until the user closes the chooser.
			int selValue = secondOpenChooser.showOpenDialog(parentFrame);

			String msg1 = dalsalioComp.dalsalioMatchfont.getName();
			if (!msg1.equals(DalsalioComp.DF_match.getName())) {
				UIManager.put(decodeString(7812, 1939), dalsalioComp.savedUiFont);
				UIManager.put(decodeString(7830, 17548), dalsalioComp.savedOtherUiFont);
			}

			// The final size is stored in secondChooserSize on DalsalioComp.
			dalsalioComp.secondChooserSize = secondOpenChooser.getSize();

			// Cancel gives a status message; on approval the chosen path goes into the second
			// combo, or a null file gives another message.
			if (selValue != JFileChooser.APPROVE_OPTION) {
				dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7840, 29545)));
			} else {
				File selectedFile = secondOpenChooser.getSelectedFile();
				if (selectedFile == null) {
					dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7851, 21271)));
					return;
				}
				String selText = secondOpenChooser.getSelectedFile().getPath();
				secondFileCombo.setSelectedItem(selText);
			}
		}
	}

	// Lets the user pick the second file with an AWT file dialog
	private void browse2ndFileAwt() {
		boolean grb;
		int declareArrayLen = 50;
		int si = 0;
		int oi = 0;
		int fi = 0;
		// grb holds ReBu.continueFlag, used in the same sense as browse1stFileAwt: owner and
		// filter blocks stop at their first match when grb is true.
		grb = ReBu.continueFlag();

		Rectangle bounds = null;
		if (dalsalioComp.mainFrame != null) {
			bounds = dalsalioComp.mainFrame.getBounds();
		} else if (dalsalioComp.mainDialog != null) {
			bounds = dalsalioComp.mainDialog.getBounds();
		}

		dialogOwner: {
			if (dalsalioComp.mainFrame != null) {
				secondFileDialog = new FileDialog(dalsalioComp.mainFrame);
				if (grb)
					break dialogOwner;
			}
			if (dalsalioComp.mainDialog != null) {
				secondFileDialog = new FileDialog(dalsalioComp.mainDialog);
				if (grb)
					break dialogOwner;
			}
			secondFileDialog = new FileDialog(parentFrame);
		}

		// The new dialog starts in load mode without a name filter.
		secondFileDialog.setFilenameFilter(null);
		secondFileDialog.setMode(FileDialog.LOAD);
		if (dalsalioComp.guiLocale != null) {
			secondFileDialog.setLocale(dalsalioComp.guiLocale);
		}
		dalsalioComp.dialogSelection = null;
		secondFileDialog.setTitle(ReBu.grbGet(decodeString(7809, -24583)));
		String path = (String) secondFileCombo.getSelectedItem();
		String fileParent = null;

		if (path != null) {
			if (path.length() > 0) {
				File file = new File(path);
				if (!file.exists()) {
					String msg = ReBu.grbGet(decodeString(7813, -6349));
					Object[] objValues = new Object[1];
					objValues[0] = path;
					dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
					dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
							dalsalioComp.statusField.getHeight());
				}
				fileParent = file.getParent();
				if (fileParent != null && new File(fileParent).exists()) {
					secondFileDialog.setDirectory(fileParent);
				}
			}
		}

		// Filter 0 means no filter when grb is true; otherwise the selected pattern's pieces, dots
		// kept, go to a SecondFileNameFilter.
		filterBlock: {
			if (dalsalioComp.selectedFilter == 0) {
				if (grb)
					break filterBlock;
			}
			int df_index = dalsalioComp.selectedFilter;
			String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
			String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);
			String[] de_N = new String[declareArrayLen];
			si = 0;
			oi = 0;
			fi = 0;
			while (si >= 0) {
				oi = de_msg.indexOf('.', si);
				si = de_msg.indexOf('.', oi + 1);
				if (si > 0) {
					de_N[fi] = de_msg.substring(oi, si - 1);
					if (!grb)
						de_N[fi] = de_msg.substring(oi);
				} else {
					de_N[fi] = de_msg.substring(oi);
				}
				fi++;
				if (!grb)
					break;
			}
			SecondFileNameFilter spf = new SecondFileNameFilter(this, fi, de_N);
			secondFileDialog.setFilenameFilter(spf);
		}
		String file = null;

		file = (String) secondFileCombo.getSelectedItem();

		String spath = null;
		File sdirPath = null;
		// Only the name part of the combo text is preset.
		if (file != null) {
			spath = (new File(file)).getPath();
			if (spath != null) {
				sdirPath = new File(spath);
				file = sdirPath.getName();
			}
			secondFileDialog.setFile(file);
		}

		// Placed 40 px right of and 80 px below the main window's corner.
		if (bounds != null) {
			Point p = new Point();
			p.setLocation(bounds.x + 40, bounds.y + 80);
			secondFileDialog.setLocation(p);
		}
		secondFileDialog.toFront();
		secondFileDialog.setAlwaysOnTop(true);
		// Modal; returns after the user closes the dialog.
		secondFileDialog.setVisible(true);
		// The size goes into chooserSize, the same field the first-file browses use.
		dalsalioComp.chooserSize = secondFileDialog.getSize();
		String directory = secondFileDialog.getDirectory();
		file = secondFileDialog.getFile();
		secondFileDialog.dispose();
		// No selection, empty selection, or directory plus file joined as is into the second
		// combo.
		if (directory == null || file == null) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7837, -13460)));
		} else if ((directory.length() == 0) || (file.length() == 0)) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7892, -4084)));
		} else {
			secondFileCombo.setSelectedItem(directory + file);
		}
	}

	// Pops up an XFile dialog to select the second file and puts the chosen path
	// into the combo box
	private void browse2ndFileXFile() {
		boolean grb;
		int declareArrayLen = 50;
		int si = 0;
		int oi = 0;
		int fi = 0;
		// grb holds ReBu.continueFlag; unlike browse1stFileXFile, the full behaviour here runs
		// when grb is true.
		grb = ReBu.continueFlag();

		Rectangle bounds = null;
		if (dalsalioComp.mainFrame != null) {
			bounds = dalsalioComp.mainFrame.getBounds();
		} else if (dalsalioComp.mainDialog != null) {
			bounds = dalsalioComp.mainDialog.getBounds();
		}
		// Trace level 0 is set before the dialog is made.
		XFileDialog.setTraceLevel(0);
		// Owner order is main frame, main dialog, parentFrame, stopping at the first present one
		// when grb is true.
		dialogOwner: {
			if (dalsalioComp.mainFrame != null) {
				secondXFileDialog = new XFileDialog(dalsalioComp.mainFrame);
				if (grb)
					break dialogOwner;
			}
			if (dalsalioComp.mainDialog != null) {
				secondXFileDialog = new XFileDialog(dalsalioComp.mainDialog);
				if (grb)
					break dialogOwner;
			}
			secondXFileDialog = new XFileDialog(parentFrame);
		}
		dalsalioComp.dialogSelection = null;
		secondXFileDialog.setTitle(ReBu.grbGet(decodeString(7861, -18103)));
		String path = (String) secondFileCombo.getSelectedItem();
		String fileParent = null;

		if (path != null) {
			if (path.length() > 0) {
				File file = new File(path);
				if (!file.exists()) {
					String msg = ReBu.grbGet(decodeString(7889, -8774));
					Object[] objValues = new Object[1];
					objValues[0] = path;
					dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
					dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
							dalsalioComp.statusField.getHeight());
				}
				fileParent = file.getParent();
				if (fileParent != null && new File(fileParent).exists()) {
					secondXFileDialog.setDirectory(fileParent);
				}
			}
		}
		// A selected pattern other than 0 is added first; its pieces go in without the dot.
		if (dalsalioComp.selectedFilter != 0) {
			int df_i = dalsalioComp.selectedFilter;
			String df_msg = (String) dalsalioComp.filterNames.elementAt(df_i);
			String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_i);

			String[] de_N = new String[declareArrayLen];

			si = 0;
			oi = 0;
			fi = 0;
			ArrayList<String> extsL = new ArrayList<String>();
			while (si >= 0) {
				oi = de_msg.indexOf('.', si);
				si = de_msg.indexOf('.', oi + 1);
				if (si > 0) {
					de_N[fi] = de_msg.substring(oi + 1, si - 1);
					if (!grb)
						de_N[fi] = de_msg.substring(oi + 1);
				} else {
					de_N[fi] = de_msg.substring(oi + 1);
				}
				extsL.add(de_N[fi]);
				fi++;
				if (!grb)
					break;
			}

			ExtensionsFilter xfilter = new ExtensionsFilter(df_msg, extsL);
			secondXFileDialog.addFilters(new ExtensionsFilter[] { xfilter });
		}

		String file = null;
		int df_index = 0;
		int df_len = dalsalioComp.filterNames.size();
		// All other entries follow, skipping the selected one; entry 0 uses its own pair of table
		// strings, different from the first-file browse.
		for (df_index = 0; df_index < df_len; df_index++) {
			if (dalsalioComp.selectedFilter == 0 || dalsalioComp.selectedFilter != df_index) {

				String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
				String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);
				if (df_index == 0) {
					de_msg = decodeString(7846, 4487);
				}
				if (df_index == 0) {
					df_msg = decodeString(7876, -14426);
				}

				String[] de_N = new String[declareArrayLen];

				si = 0;
				oi = 0;
				fi = 0;
				ArrayList<String> extsL = new ArrayList<String>();
				while (si >= 0) {
					oi = de_msg.indexOf('.', si);
					si = de_msg.indexOf('.', oi + 1);
					if (si > 0) {
						de_N[fi] = de_msg.substring(oi + 1, si - 1);
						if (!grb)
							de_N[fi] = de_msg.substring(oi + 1);
					} else {
						de_N[fi] = de_msg.substring(oi + 1);
					}
					extsL.add(de_N[fi]);
					fi++;
					if (!grb)
						break;
				}

				ExtensionsFilter xfilter = new ExtensionsFilter(df_msg, extsL);
				secondXFileDialog.addFilters(new ExtensionsFilter[] { xfilter });
			}
			if (!grb)
				break;
		}

		file = (String) secondFileCombo.getSelectedItem();
		String spath = null;
		File sdirPath = null;
		// Only the name part of the combo text is preset.
		if (file != null) {
			spath = (new File(file)).getPath();
			if (spath != null) {
				sdirPath = new File(spath);
				file = sdirPath.getName();
			}
			secondXFileDialog.setFile(file);
		}

		// The chosen name and directory are read back, then the dialog is disposed.
		file = secondXFileDialog.getFile();
		String directory = secondXFileDialog.getDirectory();

		secondXFileDialog.dispose();

		// Same three-way result handling as the other browses, writing into the second combo.
		if (directory == null || file == null) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7840, 29545)));
		} else if ((directory.length() == 0) || (file.length() == 0)) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7851, 21271)));
		} else {
			secondFileCombo.setSelectedItem(directory + file);
		}
	}

	// Lets the user pick the parent file and puts the chosen path into the combo box
	private void browseParentFile() {
		// Mirrors browse2ndFile for the parent combo: b holds ReBu.breakFlag in the same sense,
		// the XFile case uses a FileComboPanelThread, and the parent chooser is used.
		// parentFileCombo is read without a null check, so the panel must be in three-way mode.
		boolean b = ReBu.breakFlag();
		if (dalsalioComp.osName.startsWith(decodeString(7816, 3136)) && dalsalioComp.XFILEOn) {
			// The thread is started and this method does not wait for a selection.
			new FileComboPanelThread(this).start();
		} else if (dalsalioComp.osName.startsWith(decodeString(7897, 4272))) {
			browseParentFileAwt();
		} else if (dalsalioComp.osName.startsWith(decodeString(7865, 16791))) {
			browseParentFileAwt();
		} else {
			int declareArrayLen = 50;
			int si = 0;
			int oi = 0;
			int fi = 0;
			int df_index;

			// Created once per panel and reused on later parent browses.
			if (parentOpenChooser == null)
				parentOpenChooser = new JFileChooser();

			if (dalsalioComp.guiLocale != null) {
				parentOpenChooser.setLocale(dalsalioComp.guiLocale);
				parentOpenChooser.updateUI();
			}

			dalsalioComp.dialogSelection = null;
			parentOpenChooser.setMultiSelectionEnabled(false);
			parentOpenChooser.setDialogTitle(ReBu.grbGet(decodeString(7888, -28718)));

			// Same font swap as the other choosers while the dialog is shown.
			if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
				UIManager.put(decodeString(7812, 1939), dalsalioComp.dalsalioMatchfont);
				UIManager.put(decodeString(7830, 17548), dalsalioComp.dalsalioMatchfont);
				parentOpenChooser.updateUI();
			}

			String path = (String) parentFileCombo.getSelectedItem();
			String fileParent = null;

			if (path != null) {
				if (path.length() > 0) {
					File file = new File(path);
					// A missing typed parent path is reported and painted at once; browsing goes
					// on.
					if (!file.exists()) {
						String msg = ReBu.grbGet(decodeString(7903, -3875));
						Object[] objValues = new Object[1];
						objValues[0] = path;
						dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
						dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
								dalsalioComp.statusField.getHeight());
					}
					fileParent = file.getParent();
					if (fileParent != null) {
						File fileParent_file = new File(fileParent);
						if (fileParent_file.exists()) {
							parentOpenChooser.setCurrentDirectory(fileParent_file);
						}
					}
				}
			}

			if (dalsalioComp.chooserSize != null) {
				if (dalsalioComp.chooserSize.width > 0) {
					parentOpenChooser.setPreferredSize(dalsalioComp.chooserSize);
				}
			}

			// Filters from the previous browse are cleared before rebuilding.
			parentOpenChooser.resetChoosableFileFilters();

			int df_len = dalsalioComp.filterNames.size();
			// Entry 0 is left to selectFilter; with b false the selected entry is skipped too.
			for (df_index = 1; df_index < df_len; df_index++) {
				if (df_index != dalsalioComp.selectedFilter || b) {
					String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
					String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);
					String[] de_N = new String[declareArrayLen];
					si = 0;
					oi = 0;
					fi = 0;
					while (si >= 0) {
						oi = de_msg.indexOf('.', si);
						si = de_msg.indexOf('.', oi + 1);
						if (oi >= 0) {
							if (si > 0) {
								de_N[fi] = de_msg.substring(oi, si - 1);
								if (b)
									de_N[fi] = de_msg.substring(oi);
							} else {
								de_N[fi] = de_msg.substring(oi);
							}
						}
						fi++;
						if (b)
							break;
					}
					ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
					for (oi = 0; oi < fi; oi++) {
						if (de_N[oi].substring(1) != null) {
							filter.addExtension(de_N[oi].substring(1));
						}
						if (b)
							break;
					}
					if (de_msg != null) {
						filter.setDescription(df_msg + decodeString(7835, -2025) + de_msg + "");
						parentOpenChooser.addChoosableFileFilter(filter);
					}
				}
				if (b)
					break;
			}

			// Filter 0 means accept-all, final when b is false; otherwise the selected pattern's
			// filter becomes current.
			selectFilter: {
				if (dalsalioComp.selectedFilter == 0) {
					parentOpenChooser.setFileFilter(parentOpenChooser.getAcceptAllFileFilter());
					if (!b)
						break selectFilter;
				}
				int df_i = dalsalioComp.selectedFilter;
				String df_N = (String) dalsalioComp.filterNames.elementAt(df_i);
				String de_N = (String) dalsalioComp.filterPatterns.elementAt(df_i);
				String[] dN = new String[declareArrayLen];
				si = 0;
				oi = 0;
				fi = 0;
				while (si >= 0) {
					oi = de_N.indexOf('.', si);
					si = de_N.indexOf('.', oi + 1);
					if (si > 0) {
						dN[fi] = de_N.substring(oi, si - 1);
						if (b)
							dN[fi] = de_N.substring(oi);
					} else {
						dN[fi] = de_N.substring(oi);
					}
					fi++;
					if (b)
						break;
				}
				ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
				for (oi = 0; oi < fi; oi++) {
					filter.addExtension(dN[oi].substring(1));
					if (b)
						break;
				}
				filter.setDescription(df_N + decodeString(7835, -2025) + de_N + "");
				parentOpenChooser.setFileFilter(filter);
			}

			String file = null;

			file = (String) parentFileCombo.getSelectedItem();

			String spath = null;

			File sdirPath = null;
			// Only the name part of the combo text is preselected.
			if (file != null) {
				spath = (new File(file)).getPath();
				if (spath != null) {
					sdirPath = new File(spath);
					file = sdirPath.getName();
				}
				File file_file = null;
				file_file = new File(file);
				parentOpenChooser.setSelectedFile(file_file);
			}

			// Modal; blocks until the user closes the chooser.
			int selValue = parentOpenChooser.showOpenDialog(parentFrame);
			String msg1 = dalsalioComp.dalsalioMatchfont.getName();
			if (!msg1.equals(DalsalioComp.DF_match.getName())) {
				UIManager.put(decodeString(7812, 1939), dalsalioComp.savedUiFont);
				UIManager.put(decodeString(7830, 17548), dalsalioComp.savedOtherUiFont);
			}

			// The size is stored in chooserSize for the next browse.
			dalsalioComp.chooserSize = parentOpenChooser.getSize();

			// Cancel gives a status message; on approval the path goes into the parent combo, or a
			// null file gives another message.
			if (selValue != JFileChooser.APPROVE_OPTION) {
				dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7898, 26934)));
			} else {
				File selectedFile = parentOpenChooser.getSelectedFile();
				if (selectedFile == null) {
					dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7870, -1190)));
					return;
				}
				String selText = parentOpenChooser.getSelectedFile().getPath();
				parentFileCombo.setSelectedItem(selText);
			}
		}
	}

	// Lets the user pick the parent file with an AWT file dialog
	private void browseParentFileAwt() {
		boolean grb;
		int declareArrayLen = 50;
		int si = 0;
		int oi = 0;
		int fi = 0;

		String directory, spath, path;

		// grb holds ReBu.breakFlag; the owner and filter blocks stop at their first match when grb
		// is false, the reverse of the other two AWT browses.
		grb = ReBu.breakFlag();

		Rectangle bounds = null;
		if (dalsalioComp.mainFrame != null) {
			bounds = dalsalioComp.mainFrame.getBounds();
		} else if (dalsalioComp.mainDialog != null) {
			bounds = dalsalioComp.mainDialog.getBounds();
		}

		dialogOwner: {
			if (dalsalioComp.mainFrame != null) {
				parentFileDialog = new FileDialog(dalsalioComp.mainFrame);
				if (!grb)
					break dialogOwner;
			}
			if (dalsalioComp.mainDialog != null) {
				parentFileDialog = new FileDialog(dalsalioComp.mainDialog);
				if (!grb)
					break dialogOwner;
			}
			parentFileDialog = new FileDialog(parentFrame);
		}
		// The new dialog starts in load mode without a name filter.
		parentFileDialog.setFilenameFilter(null);
		parentFileDialog.setMode(FileDialog.LOAD);
		if (dalsalioComp.guiLocale != null) {
			parentFileDialog.setLocale(dalsalioComp.guiLocale);
		}

		dalsalioComp.dialogSelection = null;
		parentFileDialog.setTitle(ReBu.grbGet(decodeString(7843, -14243)));
		path = (String) parentFileCombo.getSelectedItem();
		String fileParent = null;

		if (path != null) {
			if (path.length() > 0) {
				File file = new File(path);
				if (!file.exists()) {
					String msg1 = ReBu.grbGet(decodeString(7891, 14212));
					Object[] objValues = new Object[1];
					objValues[0] = path;
					dalsalioComp.statusField.setText(MessageFormat.format(msg1, objValues));
					dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
							dalsalioComp.statusField.getHeight());
				}
				fileParent = file.getParent();
				if (fileParent != null && new File(fileParent).exists()) {
					parentFileDialog.setDirectory(fileParent);
				}
			}
		}

		// Filter 0 means no filter when grb is false; otherwise the selected pattern's pieces,
		// dots kept, go to a SuffixFilenameFilter.
		filterBlock: {
			if (dalsalioComp.selectedFilter == 0) {
				if (!grb)
					break filterBlock;
			}
			int df_i = dalsalioComp.selectedFilter;
			String df_msg = (String) dalsalioComp.filterNames.elementAt(df_i);
			String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_i);
			String[] de_N = new String[declareArrayLen];

			si = 0;
			oi = 0;
			fi = 0;
			SuffixFilenameFilter spf = null;

			while (si >= 0) {

				oi = de_msg.indexOf('.', si);
				si = de_msg.indexOf('.', oi + 1);
				if (si > 0) {
					de_N[fi] = de_msg.substring(oi, si - 1);
					if (grb)
						de_N[fi] = de_msg.substring(oi);
				} else {
					de_N[fi] = de_msg.substring(oi);
				}
				fi++;
				if (grb)
					break;
			}
			spf = new SuffixFilenameFilter(this, fi, de_N);
			parentFileDialog.setFilenameFilter(spf);

		}

		String file = null;

		file = (String) parentFileCombo.getSelectedItem();

		File sdirPath = null;
		// Only the name part of the combo text is preset.
		if (file != null) {
			spath = (new File(file)).getPath();
			if (spath != null) {
				sdirPath = new File(spath);
				file = sdirPath.getName();
			}
			parentFileDialog.setFile(file);
		}
		// Placed 40 px right of and 80 px below the main window's corner.
		if (bounds != null) {
			Point p = new Point();
			p.setLocation(bounds.x + 40, bounds.y + 80);
			parentFileDialog.setLocation(p);
		}
		parentFileDialog.toFront();
		parentFileDialog.setAlwaysOnTop(true);
		// Modal; returns after the user closes the dialog.
		parentFileDialog.setVisible(true);
		dalsalioComp.chooserSize = parentFileDialog.getSize();
		directory = parentFileDialog.getDirectory();
		file = parentFileDialog.getFile();
		parentFileDialog.dispose();

		// No selection, empty selection, or directory plus file joined as is into the parent
		// combo.
		if (directory == null || file == null) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7832, 20332)));
		} else if ((directory.length() == 0) || (file.length() == 0)) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7833, -21948)));
		} else {
			parentFileCombo.setSelectedItem(directory + file);
		}
	}

	// Pops up an XFile dialog to select the parent file and puts the chosen path
	// into the combo box
	private void browseParentFileXFile() {
		boolean grb;
		int declareArrayLen = 50;
		int si = 0;
		int oi = 0;
		int fi = 0;
		int df_index;
		// grb holds ReBu.continueFlag; the full behaviour runs when grb is true, as in
		// browse2ndFileXFile.
		grb = ReBu.continueFlag();

		Rectangle bounds = null;
		if (dalsalioComp.mainFrame != null) {
			bounds = dalsalioComp.mainFrame.getBounds();
		} else if (dalsalioComp.mainDialog != null) {
			bounds = dalsalioComp.mainDialog.getBounds();
		}

		// Trace level 0 is set before the dialog is made.
		XFileDialog.setTraceLevel(0);

		dialogOwner: {
			if (dalsalioComp.mainFrame != null) {
				parentXFileDialog = new XFileDialog(dalsalioComp.mainFrame);
				if (grb)
					break dialogOwner;
			}
			if (dalsalioComp.mainDialog != null) {
				parentXFileDialog = new XFileDialog(dalsalioComp.mainDialog);
				if (grb)
					break dialogOwner;
			}
			parentXFileDialog = new XFileDialog(parentFrame);
		}

		dalsalioComp.dialogSelection = null;
		parentXFileDialog.setTitle(ReBu.grbGet(decodeString(7843, -14243)));
		String path = (String) parentFileCombo.getSelectedItem();
		String fileParent = null;

		if (path != null) {

			if (path.length() > 0) {
				File file = new File(path);
				if (!file.exists()) {
					String msg = ReBu.grbGet(decodeString(7891, 14212));
					Object[] objValues = new Object[1];
					objValues[0] = path;
					dalsalioComp.statusField.setText(MessageFormat.format(msg, objValues));
					dalsalioComp.statusField.paintImmediately(0, 0, dalsalioComp.statusField.getWidth(),
							dalsalioComp.statusField.getHeight());
				}
				fileParent = file.getParent();
				if (fileParent != null && new File(fileParent).exists()) {
					parentXFileDialog.setDirectory(fileParent);
				}
			}
		}

		// A selected pattern other than 0 is added first; its pieces go in without the dot.
		if (dalsalioComp.selectedFilter != 0) {
			int df_i = dalsalioComp.selectedFilter;
			String df_msg = (String) dalsalioComp.filterNames.elementAt(df_i);
			String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_i);
			String[] de_N = new String[declareArrayLen];
			si = 0;
			oi = 0;
			fi = 0;
			ArrayList<String> extsL = new ArrayList<String>();
			while (si >= 0) {
				oi = de_msg.indexOf('.', si);
				si = de_msg.indexOf('.', oi + 1);
				if (si > 0) {
					de_N[fi] = de_msg.substring(oi + 1, si - 1);
					if (!grb)
						de_N[fi] = de_msg.substring(oi + 1);
				} else {
					de_N[fi] = de_msg.substring(oi + 1);
				}
				extsL.add(de_N[fi]);
				fi++;
				if (!grb)
					break;
			}
			ExtensionsFilter xfilter = new ExtensionsFilter(df_msg, extsL);
			parentXFileDialog.addFilters(new ExtensionsFilter[] { xfilter });
		}

		String file = null;
		int df_len = dalsalioComp.filterNames.size();
		// All other entries follow, skipping the selected one; entry 0 uses the same table strings
		// as the first-file XFile browse.
		for (df_index = 0; df_index < df_len; df_index++) {
			if (dalsalioComp.selectedFilter == 0 || dalsalioComp.selectedFilter != df_index) {
				String df_msg = (String) dalsalioComp.filterNames.elementAt(df_index);
				String de_msg = (String) dalsalioComp.filterPatterns.elementAt(df_index);
				if (df_index == 0) {
					de_msg = decodeString(7810, 19636);
				}
				if (df_index == 0) {
					df_msg = decodeString(7899, -30306);
				}

				String[] de_N = new String[declareArrayLen];

				si = 0;
				oi = 0;
				fi = 0;
				ArrayList<String> extsL = new ArrayList<String>();
				while (si >= 0) {
					oi = de_msg.indexOf('.', si);
					si = de_msg.indexOf('.', oi + 1);
					if (si > 0) {
						de_N[fi] = de_msg.substring(oi + 1, si - 1);
						if (!grb)
							de_N[fi] = de_msg.substring(oi + 1);
					} else {
						de_N[fi] = de_msg.substring(oi + 1);
					}
					extsL.add(de_N[fi]);
					fi++;
					if (!grb)
						break;
				}
				ExtensionsFilter xfilter = new ExtensionsFilter(df_msg, extsL);
				parentXFileDialog.addFilters(new ExtensionsFilter[] { xfilter });
			}
			if (!grb)
				break;
		}

		file = (String) parentFileCombo.getSelectedItem();
		String spath = null;

		File sdirPath = null;
		// Only the name part of the combo text is preset.
		if (file != null) {
			spath = (new File(file)).getPath();
			if (spath != null) {
				sdirPath = new File(spath);
				file = sdirPath.getName();
			}
			parentXFileDialog.setFile(file);
		}
		// The chosen name and directory are read back, then the dialog is disposed.
		file = parentXFileDialog.getFile();
		String directory = parentXFileDialog.getDirectory();
		parentXFileDialog.dispose();
		// Same three-way result handling, writing into the parent combo.
		if (directory == null || file == null) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7832, 20332)));
		} else if ((directory.length() == 0) || (file.length() == 0)) {
			dalsalioComp.statusField.setText(ReBu.grbGet(decodeString(7833, -21948)));
		} else {
			parentFileCombo.setSelectedItem(directory + file);
		}
	}

	// Access for the listener, filter and thread classes of this package

	static void runBrowse1stFileXFile(FileComboPanel panel) {
		// Each run helper calls the matching private browse method on the given panel and adds
		// nothing else.
		panel.browse1stFileXFile();
	}

	static void runBrowse2ndFileXFile(FileComboPanel panel) {
		panel.browse2ndFileXFile();
	}

	static void runBrowseParentFileXFile(FileComboPanel panel) {
		panel.browseParentFileXFile();
	}

	static void runBrowse1stFile(FileComboPanel panel) {
		panel.browse1stFile();
	}

	static void runBrowse2ndFile(FileComboPanel panel) {
		panel.browse2ndFile();
	}

	static void runBrowseParentFile(FileComboPanel panel) {
		panel.browseParentFile();
	}

	/**
	 * Hands out the combos themselves; parentFileComboOf returns null outside three-way mode.
	 */
	static JComboBox firstFileComboOf(FileComboPanel panel) {
		return panel.firstFileCombo;
	}

	static JComboBox secondFileComboOf(FileComboPanel panel) {
		return panel.secondFileCombo;
	}

	static JComboBox parentFileComboOf(FileComboPanel panel) {
		return panel.parentFileCombo;
	}

	/**
	 * The assign helpers set a private field and return the same value, so a caller can store and
	 * use it in one expression.
	 */
	static String assignFirstFilePath(FileComboPanel panel, String filePath) {
		panel.firstFilePath = filePath;
		return filePath;
	}

	static String firstFilePathOf(FileComboPanel panel) {
		return panel.firstFilePath;
	}

	static DalsalioComp dalsalioCompOf(FileComboPanel panel) {
		return panel.dalsalioComp;
	}

	static String assignSecondFilePath(FileComboPanel panel, String filePath) {
		panel.secondFilePath = filePath;
		return filePath;
	}

	static String secondFilePathOf(FileComboPanel panel) {
		return panel.secondFilePath;
	}

	/**
	 * Reports the flag after the COMPAREONLY override made in the constructor.
	 */
	static boolean merge3WayModeOf(FileComboPanel panel) {
		return panel.merg3WMode;
	}

	static String assignParentFilePath(FileComboPanel panel, String filePath) {
		panel.parentFilePath = filePath;
		return filePath;
	}

	static String parentFilePathOf(FileComboPanel panel) {
		return panel.parentFilePath;
	}

	static Frame parentFrameOf(FileComboPanel panel) {
		return panel.parentFrame;
	}

	static boolean assignCompareHit(FileComboPanel panel, boolean hit) {
		panel.compareHit = hit;
		return hit;
	}

	static boolean assignMerge2WHit(FileComboPanel panel, boolean hit) {
		panel.merge2WHit = hit;
		return hit;
	}

	static boolean assignMerge3WHit(FileComboPanel panel, boolean hit) {
		panel.merge3WHit = hit;
		return hit;
	}

	static HelpBroker helpBrokerOf(FileComboPanel panel) {
		return panel.helpBroker;
	}

	/**
	 * Sets the broker that helpBrokerOf returns; nothing else in this class reads it.
	 */
	static HelpBroker assignHelpBroker(FileComboPanel panel, HelpBroker broker) {
		panel.helpBroker = broker;
		return broker;
	}

	static JButton closeButtonOf(FileComboPanel panel) {
		return panel.buttonClose;
	}

	/**
	 * Returns the TabdOpenDialog given to the constructor.
	 */
	static TabdOpenDialog openDialogOf(FileComboPanel panel) {
		return panel.oD;
	}

	// Decodes an entry of the string table, caching the result
	private static String decodeString(int id, int seed) {
		// The id is XORed with 0x1e94 (7828) to get the table index; the ids used here land in 0
		// to 82, e.g. 7867 gives 47, 7828 gives 0 and 7878 gives 82.
		int index = (id ^ 0x1e94) & 0xffff;
		// Each entry is decoded once; later calls return the cached interned string.
		if (STRING_CACHE[index] == null) {
			char[] chars = ENCODED_STRINGS[index].toCharArray();
			int shift;
			// The low byte of the entry's first char picks a shift from a fixed 256-entry table.
			switch (chars[0] & 0xff) {
			case 0: shift = 38; break;
			case 1: shift = 144; break;
			case 2: shift = 124; break;
			case 3: shift = 163; break;
			case 4: shift = 121; break;
			case 5: shift = 235; break;
			case 6: shift = 237; break;
			case 7: shift = 80; break;
			case 8: shift = 184; break;
			case 9: shift = 59; break;
			case 10: shift = 67; break;
			case 11: shift = 55; break;
			case 12: shift = 242; break;
			case 13: shift = 133; break;
			case 14: shift = 77; break;
			case 15: shift = 165; break;
			case 16: shift = 180; break;
			case 17: shift = 44; break;
			case 18: shift = 135; break;
			case 19: shift = 131; break;
			case 20: shift = 72; break;
			case 21: shift = 167; break;
			case 22: shift = 160; break;
			case 23: shift = 145; break;
			case 24: shift = 223; break;
			case 25: shift = 48; break;
			case 26: shift = 117; break;
			case 27: shift = 126; break;
			case 28: shift = 243; break;
			case 29: shift = 17; break;
			case 30: shift = 63; break;
			case 31: shift = 128; break;
			case 32: shift = 147; break;
			case 33: shift = 24; break;
			case 34: shift = 49; break;
			case 35: shift = 106; break;
			case 36: shift = 141; break;
			case 37: shift = 202; break;
			case 38: shift = 9; break;
			case 39: shift = 232; break;
			case 40: shift = 54; break;
			case 41: shift = 52; break;
			case 42: shift = 10; break;
			case 43: shift = 20; break;
			case 44: shift = 76; break;
			case 45: shift = 28; break;
			case 46: shift = 81; break;
			case 47: shift = 111; break;
			case 48: shift = 53; break;
			case 49: shift = 250; break;
			case 50: shift = 89; break;
			case 51: shift = 35; break;
			case 52: shift = 178; break;
			case 53: shift = 182; break;
			case 54: shift = 171; break;
			case 55: shift = 190; break;
			case 56: shift = 71; break;
			case 57: shift = 219; break;
			case 58: shift = 201; break;
			case 59: shift = 69; break;
			case 60: shift = 56; break;
			case 61: shift = 92; break;
			case 62: shift = 6; break;
			case 63: shift = 120; break;
			case 64: shift = 234; break;
			case 65: shift = 83; break;
			case 66: shift = 138; break;
			case 67: shift = 31; break;
			case 68: shift = 209; break;
			case 69: shift = 41; break;
			case 70: shift = 75; break;
			case 71: shift = 3; break;
			case 72: shift = 96; break;
			case 73: shift = 88; break;
			case 74: shift = 239; break;
			case 75: shift = 45; break;
			case 76: shift = 166; break;
			case 77: shift = 211; break;
			case 78: shift = 174; break;
			case 79: shift = 46; break;
			case 80: shift = 148; break;
			case 81: shift = 79; break;
			case 82: shift = 114; break;
			case 83: shift = 22; break;
			case 84: shift = 164; break;
			case 85: shift = 98; break;
			case 86: shift = 2; break;
			case 87: shift = 215; break;
			case 88: shift = 255; break;
			case 89: shift = 33; break;
			case 90: shift = 58; break;
			case 91: shift = 37; break;
			case 92: shift = 130; break;
			case 93: shift = 151; break;
			case 94: shift = 217; break;
			case 95: shift = 207; break;
			case 96: shift = 177; break;
			case 97: shift = 205; break;
			case 98: shift = 104; break;
			case 99: shift = 231; break;
			case 100: shift = 30; break;
			case 101: shift = 50; break;
			case 102: shift = 68; break;
			case 103: shift = 221; break;
			case 104: shift = 183; break;
			case 105: shift = 7; break;
			case 106: shift = 119; break;
			case 107: shift = 134; break;
			case 108: shift = 36; break;
			case 109: shift = 61; break;
			case 110: shift = 12; break;
			case 111: shift = 40; break;
			case 112: shift = 29; break;
			case 113: shift = 91; break;
			case 114: shift = 150; break;
			case 115: shift = 115; break;
			case 116: shift = 112; break;
			case 117: shift = 225; break;
			case 118: shift = 140; break;
			case 119: shift = 216; break;
			case 120: shift = 97; break;
			case 121: shift = 85; break;
			case 122: shift = 139; break;
			case 123: shift = 155; break;
			case 124: shift = 113; break;
			case 125: shift = 25; break;
			case 126: shift = 21; break;
			case 127: shift = 100; break;
			case 128: shift = 203; break;
			case 129: shift = 162; break;
			case 130: shift = 84; break;
			case 131: shift = 236; break;
			case 132: shift = 105; break;
			case 133: shift = 185; break;
			case 134: shift = 93; break;
			case 135: shift = 251; break;
			case 136: shift = 108; break;
			case 137: shift = 60; break;
			case 138: shift = 73; break;
			case 139: shift = 229; break;
			case 140: shift = 70; break;
			case 141: shift = 101; break;
			case 142: shift = 213; break;
			case 143: shift = 208; break;
			case 144: shift = 4; break;
			case 145: shift = 222; break;
			case 146: shift = 102; break;
			case 147: shift = 15; break;
			case 148: shift = 226; break;
			case 149: shift = 110; break;
			case 150: shift = 18; break;
			case 151: shift = 254; break;
			case 152: shift = 210; break;
			case 153: shift = 253; break;
			case 154: shift = 176; break;
			case 155: shift = 198; break;
			case 156: shift = 125; break;
			case 157: shift = 82; break;
			case 158: shift = 192; break;
			case 159: shift = 218; break;
			case 160: shift = 107; break;
			case 161: shift = 220; break;
			case 162: shift = 0; break;
			case 163: shift = 161; break;
			case 164: shift = 153; break;
			case 165: shift = 23; break;
			case 166: shift = 26; break;
			case 167: shift = 247; break;
			case 168: shift = 136; break;
			case 169: shift = 233; break;
			case 170: shift = 51; break;
			case 171: shift = 212; break;
			case 172: shift = 199; break;
			case 173: shift = 156; break;
			case 174: shift = 228; break;
			case 175: shift = 99; break;
			case 176: shift = 32; break;
			case 177: shift = 90; break;
			case 178: shift = 11; break;
			case 179: shift = 95; break;
			case 180: shift = 86; break;
			case 181: shift = 154; break;
			case 182: shift = 149; break;
			case 183: shift = 19; break;
			case 184: shift = 34; break;
			case 185: shift = 14; break;
			case 186: shift = 195; break;
			case 187: shift = 127; break;
			case 188: shift = 168; break;
			case 189: shift = 142; break;
			case 190: shift = 158; break;
			case 191: shift = 157; break;
			case 192: shift = 129; break;
			case 193: shift = 204; break;
			case 194: shift = 118; break;
			case 195: shift = 193; break;
			case 196: shift = 191; break;
			case 197: shift = 8; break;
			case 198: shift = 197; break;
			case 199: shift = 249; break;
			case 200: shift = 186; break;
			case 201: shift = 244; break;
			case 202: shift = 65; break;
			case 203: shift = 189; break;
			case 204: shift = 74; break;
			case 205: shift = 122; break;
			case 206: shift = 5; break;
			case 207: shift = 241; break;
			case 208: shift = 137; break;
			case 209: shift = 47; break;
			case 210: shift = 245; break;
			case 211: shift = 152; break;
			case 212: shift = 175; break;
			case 213: shift = 181; break;
			case 214: shift = 187; break;
			case 215: shift = 78; break;
			case 216: shift = 39; break;
			case 217: shift = 214; break;
			case 218: shift = 109; break;
			case 219: shift = 116; break;
			case 220: shift = 57; break;
			case 221: shift = 42; break;
			case 222: shift = 248; break;
			case 223: shift = 196; break;
			case 224: shift = 230; break;
			case 225: shift = 132; break;
			case 226: shift = 143; break;
			case 227: shift = 123; break;
			case 228: shift = 170; break;
			case 229: shift = 240; break;
			case 230: shift = 159; break;
			case 231: shift = 66; break;
			case 232: shift = 16; break;
			case 233: shift = 1; break;
			case 234: shift = 103; break;
			case 235: shift = 172; break;
			case 236: shift = 13; break;
			case 237: shift = 64; break;
			case 238: shift = 27; break;
			case 239: shift = 252; break;
			case 240: shift = 179; break;
			case 241: shift = 87; break;
			case 242: shift = 169; break;
			case 243: shift = 188; break;
			case 244: shift = 246; break;
			case 245: shift = 224; break;
			case 246: shift = 227; break;
			case 247: shift = 173; break;
			case 248: shift = 94; break;
			case 249: shift = 238; break;
			case 250: shift = 146; break;
			case 251: shift = 200; break;
			case 252: shift = 43; break;
			case 253: shift = 62; break;
			case 254: shift = 206; break;
			default: shift = 194; break;
			}
			// Two running keys come from the seed: the low byte minus shift for even positions and
			// the next byte minus shift for odd positions, each wrapped into 0 to 255. Example:
			// seed -22288 has low byte 240 and next byte 168, so a shift of 38 would give 202 and
			// 130.
			int evenKey = (seed & 0xff) - shift;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 0xffff) >>> 8) - shift;
			if (oddKey < 0) {
				oddKey += 256;
			}
			// Each char is XORed with its key, then that key is rotated right by 3 bits within a
			// byte and XORed with the new char, so each result depends on all earlier chars of the
			// same parity. Example: a key of 1 rotates to 32.
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			// The result is interned before caching, like the raw table entries.
			STRING_CACHE[index] = new String(chars).intern();
		}
		return STRING_CACHE[index];
	}

}
