/*
 * Builds a Swing panel for picking the colors of thirteen display categories, made of a category
 * list, a color chooser and a grid of sample text fields that preview the choices. Committed
 * colors and fonts live in private fields; showColor paints every sample from them, selects the
 * first category and loads its color into the chooser. After that, the selected category's sample
 * color is copied into the chooser, and a chosen color is written back onto that category's
 * samples without touching the committed fields. Static package-level helpers read and write the
 * committed colors, the two hit flags and the sample fields for other classes in the package.
 * Fonts should be set before showColor, because nothing else gives them a value.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Keeps two copies of every color: the stored fields below, which change only through setters and
 * store helpers, and the colors currently shown on the sample fields, which the chooser edits.
 */
public class ColorPanel extends JPanel {

	/**
	 * Committed colors, one foreground and background pair per category except change, which has
	 * only a background; the constructor gives defaults and showColor copies them onto the
	 * samples.
	 */
	private Color matchColor;
	private Color matchBackgroundColor;
	private Color insertColor;
	private Color insertBackgroundColor;
	private Color deleteColor;
	private Color deleteBackgroundColor;
	private Color changeBackgroundColor;
	private Color selectColor;
	private Color selectBackgroundColor;
	private Color linumColor;
	private Color linumBackgroundColor;
	private Color fillrColor;
	private Color fillrBackgroundColor;

	/**
	 * The constructor leaves these null, so the samples built during construction receive null
	 * fonts until the set...Font methods run and showColor reapplies them.
	 */
	private Font matchFont;
	private Font insertFont;
	private Font deleteFont;
	private Font linumFont;
	private Font fillrFont;

	/**
	 * The selected index of this list decides which category the chooser edits;
	 * syncChooserFromSample and applyChooserToSample map each index to its sample fields.
	 */
	private JList categoryList;
	private JColorChooser colorChooser;
	
	/**
	 * The linum fields form the narrow number columns of the preview grid and the rest form the
	 * wide text columns; several categories color more than one field, so they are updated in
	 * groups.
	 */
	private JTextField linumTopField;
	private JTextField matchSampleField;
	private JTextField linumMidField;
	private JTextField insertSampleField;
	private JTextField linumLowField;
	private JTextField spacerField1;
	private JTextField linumMid2Field;
	private JTextField deleteSampleField;
	private JTextField linumLow2Field;
	private JTextField spacerField2;
	private JTextField linumTop2Field;
	private JTextField selectSampleField;
	private JTextField linumMid3Field;
	private JTextField changeSampleField;
	private JTextField linumRow2Field;
	private JTextField deleteBgSampleField;
	private JTextField linumBottomField;
	private JTextField fillrSampleField;
	
	/**
	 * Position n in this array is the category index that syncChooserFromSample and
	 * applyChooserToSample switch on, so reordering entries without changing both methods would
	 * make the chooser edit the wrong color.
	 */
	private String categoryNames[] = {
		ReBu.grbGet(ColorPanel.STRINGS[28]),
		ReBu.grbGet(ColorPanel.STRINGS[23]),
		ReBu.grbGet(ColorPanel.STRINGS[22]),
		ReBu.grbGet(ColorPanel.STRINGS[25]),
		ReBu.grbGet(ColorPanel.STRINGS[26]),
		ReBu.grbGet(ColorPanel.STRINGS[16]),
		ReBu.grbGet(ColorPanel.STRINGS[20]),
		ReBu.grbGet(ColorPanel.STRINGS[19]),
		ReBu.grbGet(ColorPanel.STRINGS[27]),
		ReBu.grbGet(ColorPanel.STRINGS[24]),
		ReBu.grbGet(ColorPanel.STRINGS[18]),
		ReBu.grbGet(ColorPanel.STRINGS[21]),
		ReBu.grbGet(ColorPanel.STRINGS[17])
	};
	
	/**
	 * Kept as a field so getDefaultButton can return it.
	 */
	private JButton okButton;
	
	private JPanel hostPanel = this;
	private Frame ownerFrame;
	private TabdStylDialog styleDialog;
	private DalsalioComp dalsalioComp;
	
	/**
	 * Reset to false by showColor and written otherwise only through storeOkHit and storeApplyHit;
	 * read with getOKHit and getApplyHit.
	 */
	private boolean okHit;
	private boolean applyHit;

	/**
	 * Filled once by the static block below; the rest of the class indexes it, mostly passing
	 * entries through ReBu.grbGet.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", ""
		};
		// Every entry is decoded once at class load, so later code reads only decoded strings.
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			decoded[n] = decode(encoded[n]);
		}
		STRINGS = decoded;
	}

	// each entry is XOR-encoded with a repeating five-value key
	private static String decode(String encoded) {
		// toCharArray returns a fresh array, so the input is not changed and the output has the
		// same length as the input.
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			// The key repeats with period five: for position 7, 7 % 5 is 2, so the case 2 key
			// applies, the same as for positions 2 and 12.
			switch (n % 5) {
				case 0:
					key = 76;
					break;
				case 1:
					key = 98;
					break;
				case 2:
					key = 5;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 63;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * Stores the collaborators and gives every color its default before building the layout,
	 * because buildLayout reads these color fields to paint the samples and to seed the chooser
	 * with matchColor; no font is set here.
	 */
	public ColorPanel(Frame frame, DalsalioComp comp, TabdStylDialog dialog) {

		ownerFrame = frame;
		styleDialog = dialog;
		dalsalioComp = comp;
		matchColor = Color.black;
		matchBackgroundColor = Color.white;
		insertColor = Color.green;
		insertBackgroundColor = Color.white;
		deleteColor = Color.red;
		deleteBackgroundColor = Color.white;
		changeBackgroundColor = Color.white;
		selectColor = Color.white;
		selectBackgroundColor = Color.blue;
		linumColor = Color.black;
		linumBackgroundColor = Color.white;
		fillrColor = Color.black;
		fillrBackgroundColor = Color.white;
		
		buildLayout();
	}
	
	@Override
	public Dimension getPreferredSize() {
		getFontMetrics(getFont());
		// A fixed 660 by 440 pixels (580 + 80 wide), whatever the font.
		return new Dimension(580 + 80, 440);
	}

	/**
	 * Places the category list and color chooser side by side in rows 0 to 5 of the outer grid,
	 * the sample panel in rows 11 to 13 and the button row at row 15, the last two spanning both
	 * columns.
	 */
	void buildLayout() {

		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		// One constraints object serves every component; this works because
		// GridBagLayout.setConstraints stores a copy, so later changes to gbc do not move
		// components already placed.
		GridBagConstraints gbc = new GridBagConstraints();

		JPanel buttonPanel = new JPanel();  // button panel going across bottom

		// All three buttons share this listener; apply and defaults get explicit action commands,
		// while the OK button keeps the default command, which Swing takes from its label text.
		ColorPanelListener cpListener = new ColorPanelListener(this,null);
		okButton = new JButton(ReBu.grbGet(STRINGS[14]));
		okButton.addActionListener(cpListener);
		buttonPanel.add(okButton);
		JButton applyButton = new JButton(ReBu.grbGet(STRINGS[11]));
		applyButton.addActionListener(cpListener);
		applyButton.setActionCommand(STRINGS[15]);
		buttonPanel.add(applyButton);
		JButton defaultsButton = new JButton(ReBu.grbGet(STRINGS[13]));
		defaultsButton.addActionListener(cpListener);
		defaultsButton.setActionCommand(STRINGS[12]);
		buttonPanel.add(defaultsButton);

		gbc.gridx = 0;
		gbc.gridy = 15;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(buttonPanel,gbc);
		add(buttonPanel);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 6;

		// The list shows categoryNames in array order, so list index and category index are the
		// same number.
		categoryList = new JList(categoryNames);
		gbl.setConstraints(categoryList,gbc);
		add(categoryList);
		CategorySelectionListener listener = new CategorySelectionListener(this, null);
		categoryList.addListSelectionListener(listener);

		// Seeded with matchColor, the color of category 0, which showColor selects.
		colorChooser = new JColorChooser(matchColor);
		// Replaces the chooser's built-in preview with an empty label; the sample fields below
		// show the effect of a choice.
		colorChooser.setPreviewPanel(new JLabel(""));
		ChooserChangeListener chooserListener = new ChooserChangeListener(this);
		// Listening on the selection model means a color picked on any chooser tab reaches the
		// listener.
		colorChooser.getSelectionModel().addChangeListener(chooserListener);

		// gridheight is not reset here and stays 6, so the chooser spans the same six rows as the
		// list.
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(colorChooser,gbc);
		add(colorChooser);

		// The sample grid has five rows and four columns: columns 0 and 2 hold number fields
		// (weightx 0.05), columns 1 and 3 text samples (weightx 0.42). Cells are filled in
		// scattered order, so read gridx and gridy rather than statement order.
		JPanel panel = new JPanel();
		panel.setLayout(gbl);

		linumTopField = new JTextField(ReBu.grbGet(STRINGS[4]), 5);
		linumTopField.setForeground(linumColor);
		linumTopField.setBackground(linumBackgroundColor);
		linumTopField.setFont(linumFont);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumTopField,gbc);
		panel.add(linumTopField);

		matchSampleField = new JTextField(ReBu.grbGet(STRINGS[7]), 34);
		matchSampleField.setForeground(matchColor);
		matchSampleField.setBackground(matchBackgroundColor);
		matchSampleField.setFont(matchFont);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(matchSampleField,gbc);
		panel.add(matchSampleField);

		linumRow2Field = new JTextField(ReBu.grbGet(STRINGS[10]), 5);
		linumRow2Field.setForeground(linumColor);
		linumRow2Field.setBackground(linumBackgroundColor);
		linumRow2Field.setFont(linumFont);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumRow2Field,gbc);
		panel.add(linumRow2Field);

		// This field pairs the delete foreground with the change background, next to
		// changeSampleField, which pairs the insert foreground with that same background; category
		// 6 recolors both.
		deleteBgSampleField = new JTextField(ReBu.grbGet(STRINGS[9]), 34);
		deleteBgSampleField.setForeground(deleteColor);
		deleteBgSampleField.setBackground(changeBackgroundColor);
		deleteBgSampleField.setFont(deleteFont);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(deleteBgSampleField,gbc);
		panel.add(deleteBgSampleField);

		linumLowField = new JTextField(ReBu.grbGet(STRINGS[3]), 5);
		linumLowField.setForeground(linumColor);
		linumLowField.setBackground(linumBackgroundColor);
		linumLowField.setFont(linumFont);
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumLowField,gbc);
		panel.add(linumLowField);

		// Spacers take the fillr colors, so categories 11 and 12 recolor them together with
		// fillrSampleField.
		spacerField1 = new JTextField(" ");
		spacerField1.setForeground(fillrColor);
		spacerField1.setBackground(fillrBackgroundColor);
		spacerField1.setFont(deleteFont);
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(spacerField1,gbc);
		panel.add(spacerField1);

		linumMidField = new JTextField(ReBu.grbGet(STRINGS[1]), 5);
		linumMidField.setForeground(linumColor);
		linumMidField.setBackground(linumBackgroundColor);
		linumMidField.setFont(linumFont);
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumMidField,gbc);
		panel.add(linumMidField);

		insertSampleField = new JTextField(ReBu.grbGet(STRINGS[5]), 34);
		insertSampleField.setForeground(insertColor);
		insertSampleField.setBackground(insertBackgroundColor);
		insertSampleField.setFont(insertFont);
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(insertSampleField,gbc);
		panel.add(insertSampleField);

		linumMid2Field = new JTextField(ReBu.grbGet(STRINGS[10]), 5);
		linumMid2Field.setForeground(linumColor);
		linumMid2Field.setBackground(linumBackgroundColor);
		linumMid2Field.setFont(linumFont);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumMid2Field,gbc);
		panel.add(linumMid2Field);

		deleteSampleField = new JTextField(ReBu.grbGet(STRINGS[6]), 34);
		deleteSampleField.setForeground(deleteColor);
		deleteSampleField.setBackground(deleteBackgroundColor);
		deleteSampleField.setFont(deleteFont);
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(deleteSampleField,gbc);
		panel.add(deleteSampleField);

		linumLow2Field = new JTextField(ReBu.grbGet(STRINGS[3]), 5);
		linumLow2Field.setForeground(linumColor);
		linumLow2Field.setBackground(linumBackgroundColor);
		linumLow2Field.setFont(linumFont);
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumLow2Field,gbc);
		panel.add(linumLow2Field);

		spacerField2 = new JTextField(" ");
		spacerField2.setForeground(fillrColor);
		spacerField2.setBackground(fillrBackgroundColor);
		spacerField2.setFont(deleteFont);
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(spacerField2,gbc);
		panel.add(spacerField2);

		linumTop2Field = new JTextField(ReBu.grbGet(STRINGS[4]), 5);
		linumTop2Field.setForeground(linumColor);
		linumTop2Field.setBackground(linumBackgroundColor);
		linumTop2Field.setFont(linumFont);
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumTop2Field,gbc);
		panel.add(linumTop2Field);

		selectSampleField = new JTextField(ReBu.grbGet(STRINGS[2]), 34);
		selectSampleField.setForeground(selectColor);
		selectSampleField.setBackground(selectBackgroundColor);
		selectSampleField.setFont(matchFont);
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(selectSampleField,gbc);
		panel.add(selectSampleField);

		linumMid3Field = new JTextField(ReBu.grbGet(STRINGS[1]), 5);
		linumMid3Field.setForeground(linumColor);
		linumMid3Field.setBackground(linumBackgroundColor);
		linumMid3Field.setFont(linumFont);
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumMid3Field,gbc);
		panel.add(linumMid3Field);

		changeSampleField = new JTextField(ReBu.grbGet(STRINGS[9]), 34);
		changeSampleField.setForeground(insertColor);
		changeSampleField.setBackground(changeBackgroundColor);
		changeSampleField.setFont(insertFont);
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.weightx = 0.42;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(changeSampleField,gbc);
		panel.add(changeSampleField);

		linumBottomField = new JTextField(ReBu.grbGet(STRINGS[8]), 5);
		linumBottomField.setForeground(linumColor);
		linumBottomField.setBackground(linumBackgroundColor);
		linumBottomField.setFont(linumFont);
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weighty = 1.0;
		gbc.weightx = 0.05;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(linumBottomField,gbc);
		panel.add(linumBottomField);

		fillrSampleField = new JTextField(ReBu.grbGet(STRINGS[0]), 34);
		fillrSampleField.setForeground(fillrColor);
		fillrSampleField.setBackground(fillrBackgroundColor);
		fillrSampleField.setFont(fillrFont);
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.weighty = 1.0;
		// 0.89 is the sum of the three columns this field spans, 0.42 + 0.05 + 0.42, so the bottom
		// row takes the same share of width as the rows above.
		gbc.weightx = 0.89;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(fillrSampleField,gbc);
		panel.add(fillrSampleField);

		gbc.gridx = 0;
		gbc.gridy = 11;
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		gbc.gridwidth = 2;
		gbc.gridheight = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(panel,gbc);
		// Placed at rows 11 to 13, below the list and chooser, which occupy rows 0 to 5.
		add(panel);
	}

	/**
	 * Returns the panel to the committed state: clears both hit flags, repaints every sample from
	 * the stored colors and fonts, resets their text, selects category 0 and loads its color into
	 * the chooser. Colors applied to the samples but never stored are overwritten here.
	 */
	public void showColor() {
		
		okHit = false;
		applyHit = false;

		linumTopField.setForeground(linumColor);
		linumTopField.setBackground(linumBackgroundColor);
		linumTopField.setFont(linumFont);
		linumTopField.setText(ReBu.grbGet(STRINGS[4]));
		linumMidField.setForeground(linumColor);
		linumMidField.setBackground(linumBackgroundColor);
		linumMidField.setFont(linumFont);
		linumMidField.setText(ReBu.grbGet(STRINGS[1]));
		linumLowField.setForeground(linumColor);
		linumLowField.setBackground(linumBackgroundColor);
		linumLowField.setFont(linumFont);
		linumLowField.setText(ReBu.grbGet(STRINGS[3]));
		linumMid2Field.setForeground(linumColor);
		linumMid2Field.setBackground(linumBackgroundColor);
		linumMid2Field.setFont(linumFont);
		linumMid2Field.setText(ReBu.grbGet(STRINGS[10]));
		linumLow2Field.setForeground(linumColor);
		linumLow2Field.setBackground(linumBackgroundColor);
		linumLow2Field.setFont(linumFont);
		linumLow2Field.setText(ReBu.grbGet(STRINGS[3]));
		linumTop2Field.setForeground(linumColor);
		linumTop2Field.setBackground(linumBackgroundColor);
		linumTop2Field.setFont(linumFont);
		linumTop2Field.setText(ReBu.grbGet(STRINGS[4]));
		linumMid3Field.setForeground(linumColor);
		linumMid3Field.setBackground(linumBackgroundColor);
		linumMid3Field.setFont(linumFont);
		linumMid3Field.setText(ReBu.grbGet(STRINGS[1]));
		linumRow2Field.setForeground(linumColor);
		linumRow2Field.setBackground(linumBackgroundColor);
		linumRow2Field.setFont(linumFont);
		linumRow2Field.setText(ReBu.grbGet(STRINGS[10]));

		matchSampleField.setForeground(matchColor);
		matchSampleField.setBackground(matchBackgroundColor);
		matchSampleField.setFont(matchFont);
		matchSampleField.setText(ReBu.grbGet(STRINGS[7]));

		insertSampleField.setForeground(insertColor);
		insertSampleField.setBackground(insertBackgroundColor);
		insertSampleField.setFont(insertFont);
		insertSampleField.setText(ReBu.grbGet(STRINGS[5]));
		spacerField1.setForeground(fillrColor);
		spacerField1.setBackground(fillrBackgroundColor);
		spacerField1.setFont(insertFont);
		spacerField1.setText(" ");

		deleteSampleField.setForeground(deleteColor);
		deleteSampleField.setBackground(deleteBackgroundColor);
		deleteSampleField.setFont(deleteFont);
		deleteSampleField.setText(ReBu.grbGet(STRINGS[6]));
		spacerField2.setForeground(fillrColor);
		spacerField2.setBackground(fillrBackgroundColor);
		spacerField2.setFont(insertFont);
		spacerField2.setText(" ");

		selectSampleField.setForeground(selectColor);
		selectSampleField.setBackground(selectBackgroundColor);
		selectSampleField.setFont(matchFont);
		selectSampleField.setText(ReBu.grbGet(STRINGS[2]));

		changeSampleField.setForeground(insertColor);
		changeSampleField.setBackground(changeBackgroundColor);
		changeSampleField.setFont(insertFont);
		changeSampleField.setText(ReBu.grbGet(STRINGS[9]));
		deleteBgSampleField.setForeground(deleteColor);
		deleteBgSampleField.setBackground(changeBackgroundColor);
		deleteBgSampleField.setFont(deleteFont);
		deleteBgSampleField.setText(ReBu.grbGet(STRINGS[9]));

		linumBottomField.setForeground(linumColor);
		linumBottomField.setBackground(linumBackgroundColor);
		linumBottomField.setFont(linumFont);
		linumBottomField.setText(ReBu.grbGet(STRINGS[8]));

		fillrSampleField.setForeground(fillrColor);
		fillrSampleField.setBackground(fillrBackgroundColor);
		fillrSampleField.setFont(fillrFont);
		fillrSampleField.setText(ReBu.grbGet(STRINGS[0]));
		
		categoryList.setSelectedIndex(0);
		// The explicit sync keeps the chooser in step even when index 0 was already selected and
		// the list therefore reports no change.
		syncChooserFromSample();
	}

	public JButton getDefaultButton() {
		return okButton;
	}

	/**
	 * The setters below change only the stored fields, so the samples show a new value only after
	 * the next showColor call.
	 */
	public boolean getOKHit() { return okHit; }
	public boolean getApplyHit() { return applyHit; }
	public Color getMatchBackgroundColor() { return matchBackgroundColor; }
	public Color getMatchColor() { return matchColor; }
	public Color getInsertColor() { return insertColor; }
	public Color getInsertBackgroundColor() { return insertBackgroundColor; }
	public Color getDeleteColor() { return deleteColor; }
	public Color getDeleteBackgroundColor() { return deleteBackgroundColor; }
	public Color getChangeBackgroundColor() { return changeBackgroundColor; }
	public Color getSelectColor() { return selectColor; }
	public Color getSelectBackgroundColor() { return selectBackgroundColor; }
	public Color getLinumColor() { return linumColor; }
	public Color getLinumBackgroundColor() { return linumBackgroundColor; }
	public Color getFillrColor() { return fillrColor; }
	public Color getFillrBackgroundColor() { return fillrBackgroundColor; }
	public void setMatchColor(Color c) { matchColor = c; }
	public void setMatchBackgroundColor(Color c) { matchBackgroundColor = c; }
	public void setInsertColor(Color c) { insertColor = c; }
	public void setInsertBackgroundColor(Color c) { insertBackgroundColor = c; }
	public void setDeleteColor(Color c) { deleteColor = c; }
	public void setDeleteBackgroundColor(Color c) { deleteBackgroundColor = c; }
	public void setChangeBackgroundColor(Color c) { changeBackgroundColor = c; }
	public void setSelectColor(Color c) { selectColor = c; }
	public void setSelectBackgroundColor(Color c) { selectBackgroundColor = c; }
	public void setLinumColor(Color c) { linumColor = c; }
	public void setLinumBackgroundColor(Color c) { linumBackgroundColor = c; }
	public void setFillrColor(Color c) { fillrColor = c; }
	public void setFillrBackgroundColor(Color c) { fillrBackgroundColor = c; }
	/**
	 * Fonts have setters but no getters; they are only used to paint the samples.
	 */
	public void setMatchFont(Font f) { matchFont = f; }
	public void setInsertFont(Font f) { insertFont = f; }
	public void setDeleteFont(Font f) { deleteFont = f; }
	public void setLinumFont(Font f) { linumFont = f; }
	public void setFillrFont(Font f) { fillrFont = f; }

	/**
	 * Loads the selected category's color from its sample field rather than the stored field, so
	 * the chooser starts from what is on screen, including unstored changes. No selection (index
	 * -1) falls back to category 0; an index past 12 leaves c as the match foreground.
	 */
	private void syncChooserFromSample() {
		Color c = matchSampleField.getForeground();
		int cat = categoryList.getSelectedIndex();
		if (cat < 0) cat = 0;
		if (cat == 0) c = matchSampleField.getForeground();
		if (cat == 1) c = matchSampleField.getBackground();
		if (cat == 2) c = insertSampleField.getForeground();
		if (cat == 3) c = insertSampleField.getBackground();
		if (cat == 4) c = deleteSampleField.getForeground();
		if (cat == 5) c = deleteSampleField.getBackground();
		// deleteBgSampleField's background is always set together with changeSampleField's, so
		// either one gives the change background.
		if (cat == 6) c = deleteBgSampleField.getBackground();
		if (cat == 7) c = selectSampleField.getForeground();
		if (cat == 8) c = selectSampleField.getBackground();
		// One linum field is enough, because categories 9 and 10 recolor all nine number fields
		// together.
		if (cat == 9) c = linumTopField.getForeground();
		if (cat == 10) c = linumTopField.getBackground();
		if (cat == 11) c = fillrSampleField.getForeground();
		if (cat == 12) c = fillrSampleField.getBackground();
		// Changing the chooser color goes through its selection model and can notify the change
		// listener registered in buildLayout.
		colorChooser.setColor(c);
	}

	/**
	 * Writes the chooser color onto every sample field of the selected category and resets their
	 * text, which overwrites anything typed into them. Only the samples change; the stored color
	 * fields are left to the store helpers. With no selection (-1), no case matches and nothing
	 * happens.
	 */
	private void applyChooserToSample() {
		Color c = colorChooser.getColor();
		switch (categoryList.getSelectedIndex()) {
			case 0:
				matchSampleField.setForeground(c);
				matchSampleField.setText(ReBu.grbGet(STRINGS[7]));
				break;
			case 1:
				matchSampleField.setBackground(c);
				matchSampleField.setText(ReBu.grbGet(STRINGS[7]));
				break;
			// The insert foreground also shows on changeSampleField.
			case 2:
				insertSampleField.setForeground(c);
				insertSampleField.setText(ReBu.grbGet(STRINGS[5]));
				changeSampleField.setForeground(c);
				changeSampleField.setText(ReBu.grbGet(STRINGS[9]));
				break;
			case 3:
				insertSampleField.setBackground(c);
				insertSampleField.setText(ReBu.grbGet(STRINGS[5]));
				break;
			// The delete foreground also shows on deleteBgSampleField.
			case 4:
				deleteSampleField.setForeground(c);
				deleteSampleField.setText(ReBu.grbGet(STRINGS[6]));
				deleteBgSampleField.setForeground(c);
				deleteBgSampleField.setText(ReBu.grbGet(STRINGS[9]));
				break;
			case 5:
				deleteSampleField.setBackground(c);
				deleteSampleField.setText(ReBu.grbGet(STRINGS[6]));
				break;
			case 6:
				changeSampleField.setBackground(c);
				changeSampleField.setText(ReBu.grbGet(STRINGS[9]));
				deleteBgSampleField.setBackground(c);
				deleteBgSampleField.setText(ReBu.grbGet(STRINGS[9]));
				break;
			case 7:
				selectSampleField.setForeground(c);
				selectSampleField.setText(ReBu.grbGet(STRINGS[2]));
				break;
			case 8:
				selectSampleField.setBackground(c);
				selectSampleField.setText(ReBu.grbGet(STRINGS[2]));
				break;
			// All nine number fields are recolored so the whole number column stays uniform;
			// categories 9 and 10 touch the same fields.
			case 9:
				linumTopField.setForeground(c);
				linumTopField.setText(ReBu.grbGet(STRINGS[4]));
				linumMidField.setForeground(c);
				linumMidField.setText(ReBu.grbGet(STRINGS[1]));
				linumMid2Field.setForeground(c);
				linumMid2Field.setText(ReBu.grbGet(STRINGS[10]));
				linumTop2Field.setForeground(c);
				linumTop2Field.setText(ReBu.grbGet(STRINGS[4]));
				linumMid3Field.setForeground(c);
				linumMid3Field.setText(ReBu.grbGet(STRINGS[1]));
				linumRow2Field.setForeground(c);
				linumRow2Field.setText(ReBu.grbGet(STRINGS[10]));
				linumLowField.setForeground(c);
				linumLowField.setText(ReBu.grbGet(STRINGS[3]));
				linumLow2Field.setForeground(c);
				linumLow2Field.setText(ReBu.grbGet(STRINGS[3]));
				linumBottomField.setForeground(c);
				linumBottomField.setText(ReBu.grbGet(STRINGS[8]));
				break;
			case 10:
				linumTopField.setBackground(c);
				linumTopField.setText(ReBu.grbGet(STRINGS[4]));
				linumMidField.setBackground(c);
				linumMidField.setText(ReBu.grbGet(STRINGS[1]));
				linumMid2Field.setBackground(c);
				linumMid2Field.setText(ReBu.grbGet(STRINGS[10]));
				linumTop2Field.setBackground(c);
				linumTop2Field.setText(ReBu.grbGet(STRINGS[4]));
				linumMid3Field.setBackground(c);
				linumMid3Field.setText(ReBu.grbGet(STRINGS[1]));
				linumRow2Field.setBackground(c);
				linumRow2Field.setText(ReBu.grbGet(STRINGS[10]));
				linumLowField.setBackground(c);
				linumLowField.setText(ReBu.grbGet(STRINGS[3]));
				linumLow2Field.setBackground(c);
				linumLow2Field.setText(ReBu.grbGet(STRINGS[3]));
				linumBottomField.setBackground(c);
				linumBottomField.setText(ReBu.grbGet(STRINGS[8]));
				break;
			// The fillr colors also apply to both spacer fields.
			case 11:
				fillrSampleField.setForeground(c);
				fillrSampleField.setText(ReBu.grbGet(STRINGS[0]));
				spacerField1.setForeground(c);
				spacerField1.setText(" ");
				spacerField2.setForeground(c);
				spacerField2.setText(" ");
				break;
			case 12:
				fillrSampleField.setBackground(c);
				fillrSampleField.setText(ReBu.grbGet(STRINGS[0]));
				spacerField1.setBackground(c);
				spacerField1.setText(" ");
				spacerField2.setBackground(c);
				spacerField2.setText(" ");
				break;
		}
	}

	/**
	 * Static entry points let other classes in the package run the private sample and chooser sync
	 * without making those methods public.
	 */
	static void applyChooserColor(ColorPanel panel) {
		panel.applyChooserToSample();
	}

	static void syncChooser(ColorPanel panel) {
		panel.syncChooserFromSample();
	}

	/**
	 * Each store helper writes one private field and returns the value it wrote, so a caller can
	 * store and use it in one expression.
	 */
	static boolean storeOkHit(ColorPanel panel, boolean hit) {
		panel.okHit = hit;
		return hit;
	}

	static boolean storeApplyHit(ColorPanel panel, boolean hit) {
		panel.applyHit = hit;
		return hit;
	}

	static Color storeMatchColor(ColorPanel panel, Color color) {
		panel.matchColor = color;
		return color;
	}

	/**
	 * Returns the sample field itself, so changes made through it appear on screen.
	 */
	static JTextField matchSampleFieldOf(ColorPanel panel) {
		return panel.matchSampleField;
	}

	static Color storeMatchBackgroundColor(ColorPanel panel, Color color) {
		panel.matchBackgroundColor = color;
		return color;
	}

	static Color storeInsertColor(ColorPanel panel, Color color) {
		panel.insertColor = color;
		return color;
	}

	static JTextField insertSampleFieldOf(ColorPanel panel) {
		return panel.insertSampleField;
	}

	static Color storeInsertBackgroundColor(ColorPanel panel, Color color) {
		panel.insertBackgroundColor = color;
		return color;
	}

	static Color storeDeleteColor(ColorPanel panel, Color color) {
		panel.deleteColor = color;
		return color;
	}

	static JTextField deleteSampleFieldOf(ColorPanel panel) {
		return panel.deleteSampleField;
	}

	static Color storeDeleteBackgroundColor(ColorPanel panel, Color color) {
		panel.deleteBackgroundColor = color;
		return color;
	}

	static Color storeChangeBackgroundColor(ColorPanel panel, Color color) {
		panel.changeBackgroundColor = color;
		return color;
	}

	static JTextField deleteBgSampleFieldOf(ColorPanel panel) {
		return panel.deleteBgSampleField;
	}

	static Color storeSelectColor(ColorPanel panel, Color color) {
		panel.selectColor = color;
		return color;
	}

	static JTextField selectSampleFieldOf(ColorPanel panel) {
		return panel.selectSampleField;
	}

	static Color storeSelectBackgroundColor(ColorPanel panel, Color color) {
		panel.selectBackgroundColor = color;
		return color;
	}

	static Color storeLinumColor(ColorPanel panel, Color color) {
		panel.linumColor = color;
		return color;
	}

	static JTextField linumTopFieldOf(ColorPanel panel) {
		return panel.linumTopField;
	}

	static Color storeLinumBackgroundColor(ColorPanel panel, Color color) {
		panel.linumBackgroundColor = color;
		return color;
	}

	static Color storeFillrColor(ColorPanel panel, Color color) {
		panel.fillrColor = color;
		return color;
	}

	static JTextField fillrSampleFieldOf(ColorPanel panel) {
		return panel.fillrSampleField;
	}

	static Color storeFillrBackgroundColor(ColorPanel panel, Color color) {
		panel.fillrBackgroundColor = color;
		return color;
	}

	/**
	 * Read-only counterparts of the store helpers, returning the collaborators and committed
	 * colors held by the panel.
	 */
	static DalsalioComp dalsalioCompOf(ColorPanel panel) {
		return panel.dalsalioComp;
	}

	static Color matchBackgroundColorOf(ColorPanel panel) {
		return panel.matchBackgroundColor;
	}

	static Color matchColorOf(ColorPanel panel) {
		return panel.matchColor;
	}

	static Color insertBackgroundColorOf(ColorPanel panel) {
		return panel.insertBackgroundColor;
	}

	static Color insertColorOf(ColorPanel panel) {
		return panel.insertColor;
	}

	static Color deleteBackgroundColorOf(ColorPanel panel) {
		return panel.deleteBackgroundColor;
	}

	static Color deleteColorOf(ColorPanel panel) {
		return panel.deleteColor;
	}

	static Color changeBackgroundColorOf(ColorPanel panel) {
		return panel.changeBackgroundColor;
	}

	static Color selectBackgroundColorOf(ColorPanel panel) {
		return panel.selectBackgroundColor;
	}

	static Color selectColorOf(ColorPanel panel) {
		return panel.selectColor;
	}

	static Color linumBackgroundColorOf(ColorPanel panel) {
		return panel.linumBackgroundColor;
	}

	static Color linumColorOf(ColorPanel panel) {
		return panel.linumColor;
	}

	static Color fillrBackgroundColorOf(ColorPanel panel) {
		return panel.fillrBackgroundColor;
	}

	static Color fillrColorOf(ColorPanel panel) {
		return panel.fillrColor;
	}

	static TabdStylDialog styleDialogOf(ColorPanel panel) {
		return panel.styleDialog;
	}

}
