/*
 * Builds a Swing panel for choosing the colors and fonts used to show matched, inserted, deleted,
 * changed, selected, line-number and filler text. It has a list of named styles and a grid of
 * sample text fields that preview the current choice. The constructor lays out the list, the
 * preview grid and a row of three buttons whose actions go to one shared button listener. The
 * setters only store values, so showStyle must run after them: it repaints the preview, copies the
 * eighteen current color and font fields into a default snapshot, and selects the first list
 * entry. applySelectedStyle overwrites the eighteen fields from a fixed palette chosen by the
 * selected name and repaints the preview, while the static package-level helpers give other
 * classes in the package direct access to the private state.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Keeps two copies of the style: the current values in matchColor through fillrFont, which the
 * getters return and the preview shows, and the default snapshot in the default-prefixed fields,
 * which showStyle fills and the first list entry restores.
 */
public class StylePanel extends JPanel {
	/**
	 * Stores the collaborators before buildLayout runs. At this point every color and font field
	 * is still null, so the preview fields get null colors and fonts. Swing resolves these from
	 * the parent until showStyle or a style choice supplies real values.
	 */
	public StylePanel(Frame parent, DalsalioComp gCompIn, TabdStylDialog dialogIn) {
		owner = parent;
		dialog = dialogIn;
		dalsalioComp = gCompIn;	
		buildLayout();
	}			
	@Override
	public Dimension getPreferredSize() {
		// The width is three times the pixel width of labels[0] in the panel's current font. For
		// example, a 60-pixel label gives 180, and the 40 added below makes 220.
		int widthed = 3*getFontMetrics(getFont()).stringWidth(labels[0]);
		// The height is seventeen text lines. With a 16-pixel line height that is 272, and adding
		// 40 gives a preferred height of 312.
		int heighted = 17*getFontMetrics(getFont()).getHeight();
		Dimension mySize = new Dimension(widthed+40, heighted+40);
		return mySize;
	}
	private void buildLayout() {
		// This one GridBagLayout instance is also installed on prevPanel below. That works because
		// the layout keeps constraints per component, and every component added to either panel is
		// distinct.
		GridBagLayout grbag = new GridBagLayout();
		setLayout(grbag);
		// A single constraints object is reused for every component. GridBagLayout.setConstraints
		// stores a copy, so changing gridConst after a setConstraints call does not move
		// components already placed.
		GridBagConstraints gridConst = new GridBagConstraints();

		gridConst.gridx = 0;
		// Row 15 lies below the list (rows 0 to 7) and the preview panel (rows 11 to 13), so the
		// buttons sit at the bottom. Unused rows in between hold no components and take no height.
		gridConst.gridy = 15;
		gridConst.gridwidth = 2;
		gridConst.gridheight = 1;
		gridConst.weightx = 1.0;
		gridConst.weighty = 0.0;

		gridConst.anchor = GridBagConstraints.SOUTH;
		gridConst.fill = GridBagConstraints.BOTH;

		JPanel buttonPanel = new JPanel();

		// One listener serves all three buttons. It gets the panel itself, and the buttons are
		// told apart only by the action command set on each.
		StylePanelButtonListener sl = new StylePanelButtonListener(this, null);
		// Kept in a field so getDefaultButton can hand it out. Its visible text comes from
		// ReBu.grbGet while its action command is the raw label string.
		defaultButton = new JButton(ReBu.grbGet(labels[13]));
		defaultButton.addActionListener(sl);
		// The action command is the raw label, independent of the text ReBu.grbGet returns for the
		// caption. Changing a caption therefore does not change what the listener receives.
		defaultButton.setActionCommand(labels[9]);
		buttonPanel.add(defaultButton);
		JButton btn = new JButton(ReBu.grbGet(labels[8]));
		btn.addActionListener(sl);
		btn.setActionCommand(labels[10]);
		buttonPanel.add(btn);
		btn = new JButton(ReBu.grbGet(labels[11]));
		btn.addActionListener(sl);
		btn.setActionCommand(labels[14]);
		buttonPanel.add(btn);
		grbag.setConstraints(buttonPanel, gridConst);
		add(buttonPanel);	

		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		gridConst.gridx = 0;
		gridConst.gridy = 0;
		gridConst.gridwidth = 2;
		gridConst.gridheight = 3;
		gridConst.weightx = 1.0;
		gridConst.weighty = 0.65;
		// This later assignment replaces the 3 set a few lines earlier. The list therefore spans
		// rows 0 through 7, matching the eight visible rows requested on the list.
		gridConst.gridheight = 8;
		// styleNames is an instance field initializer, so it has already run when this constructor
		// body executes. The list holds the fifteen names in that array's order.
		styleList = new JList(styleNames);
		styleList.setVisibleRowCount(8);
		JScrollPane sPane = new JScrollPane(styleList);

		grbag.setConstraints(sPane, gridConst);
		add(sPane);

		StylePanelSelectionListener selListen = new StylePanelSelectionListener(this, null);
		// Selection changes in the list, including the one showStyle triggers with
		// setSelectedIndex, are reported to this listener, which receives the panel.
		styleList.addListSelectionListener(selListen);	

		JPanel prevPanel = new JPanel();
		// The preview sub-panel gets its own 5-row by 4-column grid inside the shared layout
		// object. Row 4 has a single wide field spanning columns 1 to 3.
		prevPanel.setLayout(grbag);

		// Preview grid: columns 0 and 2 hold narrow line-number cells with weightx 0.05, and
		// columns 1 and 3 hold wide text cells with weightx 0.42. Row 0 pairs match and select,
		// row 1 pairs the two change-background fields, row 2 pairs delete with filler, and row 3
		// pairs filler with insert.
		linumField = new JTextField(ReBu.grbGet(labels[1]), 5);
		linumField.setForeground(linumColor);
		linumField.setBackground(linumBackgroundColor);
		linumField.setFont(linumFont);
		gridConst.gridx = 0;
		gridConst.gridy = 0;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumField,gridConst);
		prevPanel.add(linumField);

		// The 34-column width is only a preferred size; fill BOTH and weightx 0.42 let the cell
		// grow with the panel.
		matchField = new JTextField(ReBu.grbGet(labels[7]), 34);
		matchField.setForeground(matchColor);
		matchField.setBackground(matchBackgroundColor);
		matchField.setFont(matchFont);
		gridConst.gridx = 1;
		gridConst.gridy = 0;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(matchField,gridConst);
		prevPanel.add(matchField);

		// Row 1, column 0: a line-number cell shares the linum colors and font with every other
		// line-number cell. It differs only in its label text.
		linumFieldH = new JTextField(ReBu.grbGet(labels[17]), 5);
		linumFieldH.setForeground(linumColor);
		linumFieldH.setBackground(linumBackgroundColor);
		linumFieldH.setFont(linumFont);
		gridConst.gridx = 0;
		gridConst.gridy = 1;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldH,gridConst);
		prevPanel.add(linumFieldH);

		// changeField takes the delete foreground and delete font but the change background.
		// Together with insertFieldB in the same row, which takes the insert foreground and font
		// on that same background, row 1 previews both sides of a changed line.
		changeField = new JTextField(ReBu.grbGet(labels[16]), 34);
		changeField.setForeground(deleteColor);
		changeField.setBackground(changeBackgroundColor);
		changeField.setFont(deleteFont);
		gridConst.gridx = 1;
		gridConst.gridy = 1;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(changeField,gridConst);
		prevPanel.add(changeField);

		// Row 3 mirrors row 2. Row 2 places delete on the left with a filler cell on the right,
		// while row 3 places a filler cell on the left with insert on the right.
		linumFieldC = new JTextField(ReBu.grbGet(labels[6]), 5);
		linumFieldC.setForeground(linumColor);
		linumFieldC.setBackground(linumBackgroundColor);
		linumFieldC.setFont(linumFont);
		gridConst.gridx = 0;
		gridConst.gridy = 3;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldC,gridConst);
		prevPanel.add(linumFieldC);

		// A single space with no column count, so its width comes from the 0.42 weight rather than
		// from a preferred column count.
		fillrField = new JTextField(" ");
		fillrField.setForeground(fillrColor);
		fillrField.setBackground(fillrBackgroundColor);
		fillrField.setFont(deleteFont);
		gridConst.gridx = 1;
		gridConst.gridy = 3;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(fillrField,gridConst);
		prevPanel.add(fillrField);

		linumFieldB = new JTextField(ReBu.grbGet(labels[15]), 5);
		linumFieldB.setForeground(linumColor);
		linumFieldB.setBackground(linumBackgroundColor);
		linumFieldB.setFont(linumFont);
		gridConst.gridx = 2;
		gridConst.gridy = 3;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldB,gridConst);
		prevPanel.add(linumFieldB);

		// Row 3, column 3: the insert sample on its own insert background, unlike insertFieldB in
		// row 1, which uses the change background.
		insertField = new JTextField(ReBu.grbGet(labels[5]), 34);
		insertField.setForeground(insertColor);
		insertField.setBackground(insertBackgroundColor);
		insertField.setFont(insertFont);
		gridConst.gridx = 3;
		gridConst.gridy = 3;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(insertField,gridConst);
		prevPanel.add(insertField);

		linumFieldD = new JTextField(ReBu.grbGet(labels[17]), 5);
		linumFieldD.setForeground(linumColor);
		linumFieldD.setBackground(linumBackgroundColor);
		linumFieldD.setFont(linumFont);
		gridConst.gridx = 0;
		gridConst.gridy = 2;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldD,gridConst);
		prevPanel.add(linumFieldD);

		// Row 2, column 1: the delete sample uses the delete foreground, background and font.
		deleteField = new JTextField(ReBu.grbGet(labels[3]), 34);
		deleteField.setForeground(deleteColor);
		deleteField.setBackground(deleteBackgroundColor);
		deleteField.setFont(deleteFont);
		gridConst.gridx = 1;
		gridConst.gridy = 2;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(deleteField,gridConst);
		prevPanel.add(deleteField);

		linumFieldE = new JTextField(ReBu.grbGet(labels[6]), 5);
		linumFieldE.setForeground(linumColor);
		linumFieldE.setBackground(linumBackgroundColor);
		linumFieldE.setFont(linumFont);
		gridConst.gridx = 2;
		gridConst.gridy = 2;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldE,gridConst);
		prevPanel.add(linumFieldE);

		fillrFieldB = new JTextField(" ");
		fillrFieldB.setForeground(fillrColor);
		fillrFieldB.setBackground(fillrBackgroundColor);
		fillrFieldB.setFont(deleteFont);
		gridConst.gridx = 3;
		gridConst.gridy = 2;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(fillrFieldB,gridConst);
		prevPanel.add(fillrFieldB);

		linumFieldF = new JTextField(ReBu.grbGet(labels[1]), 5);
		linumFieldF.setForeground(linumColor);
		linumFieldF.setBackground(linumBackgroundColor);
		linumFieldF.setFont(linumFont);
		gridConst.gridx = 2;
		gridConst.gridy = 0;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldF,gridConst);
		prevPanel.add(linumFieldF);

		// The select sample borrows matchFont because there is no separate select font field.
		selectField = new JTextField(ReBu.grbGet(labels[4]), 34);
		selectField.setForeground(selectColor);
		selectField.setBackground(selectBackgroundColor);
		selectField.setFont(matchFont);
		gridConst.gridx = 3;
		gridConst.gridy = 0;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(selectField,gridConst);
		prevPanel.add(selectField);

		linumFieldG = new JTextField(ReBu.grbGet(labels[15]), 5);
		linumFieldG.setForeground(linumColor);
		linumFieldG.setBackground(linumBackgroundColor);
		linumFieldG.setFont(linumFont);
		gridConst.gridx = 2;
		gridConst.gridy = 1;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldG,gridConst);
		prevPanel.add(linumFieldG);

		// Row 1, column 3 is the insert half of the changed-line pair. Its background is
		// changeBackgroundColor rather than insertBackgroundColor.
		insertFieldB = new JTextField(ReBu.grbGet(labels[16]), 34);
		insertFieldB.setForeground(insertColor);
		insertFieldB.setBackground(changeBackgroundColor);
		insertFieldB.setFont(insertFont);
		gridConst.gridx = 3;
		gridConst.gridy = 1;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.42;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(insertFieldB,gridConst);
		prevPanel.add(insertFieldB);


		linumFieldI = new JTextField(ReBu.grbGet(labels[12]), 5);
		linumFieldI.setForeground(linumColor);
		linumFieldI.setBackground(linumBackgroundColor);
		linumFieldI.setFont(linumFont);
		gridConst.gridx = 0;
		gridConst.gridy = 4;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.05;
		gridConst.gridwidth = 1;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(linumFieldI,gridConst);
		prevPanel.add(linumFieldI);

		// Spans columns 1 to 3, so its weightx is 0.89, the sum of the cells it covers: 0.42 +
		// 0.05 + 0.42.
		fillrFieldC = new JTextField(ReBu.grbGet(labels[2]), 34);
		fillrFieldC.setForeground(fillrColor);
		fillrFieldC.setBackground(fillrBackgroundColor);
		fillrFieldC.setFont(fillrFont);
		gridConst.gridx = 1;
		gridConst.gridy = 4;
		gridConst.weighty = 1.0;
		gridConst.weightx = 0.89;
		gridConst.gridwidth = 3;
		gridConst.gridheight = 1;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(fillrFieldC,gridConst);
		prevPanel.add(fillrFieldC);

		gridConst.gridx = 0;
		// The preview sub-panel takes rows 11 to 13 of the outer grid. It has weighty 0.3 against
		// the list's 0.65, so the list receives roughly twice as much of any extra height.
		gridConst.gridy = 11;
		gridConst.weighty = 0.3;
		gridConst.weightx = 1.0;
		gridConst.gridwidth = 2;
		gridConst.gridheight = 3;
		gridConst.anchor = GridBagConstraints.NORTHWEST;
		gridConst.fill = GridBagConstraints.BOTH;
		grbag.setConstraints(prevPanel, gridConst);
		add(prevPanel);	

		new StylePanelSelectionListener(this, null);
	}	
	/**
	 * Prepares the panel each time it is shown. It clears both flags, restyles every preview field
	 * from the current fields, snapshots those values as the defaults, and then selects the first
	 * style.
	 */
	public void showStyle() {
		// Both flags start false on each showing and are changed only through the static setOkHit
		// and setApplyHit helpers.
		okHit = false;
		applyHit = false;

		// This block restyles the eighteen preview fields from the current values, which the
		// setters may have changed since the last call. The setters themselves never touch the
		// fields.
		linumField.setForeground(linumColor);
		linumField.setBackground(linumBackgroundColor);
		linumField.setFont(linumFont);
		linumField.setText(ReBu.grbGet(labels[1]));
		linumFieldB.setForeground(linumColor);
		linumFieldB.setBackground(linumBackgroundColor);
		linumFieldB.setFont(linumFont);
		linumFieldB.setText(ReBu.grbGet(labels[15]));
		linumFieldC.setForeground(linumColor);
		linumFieldC.setBackground(linumBackgroundColor);
		linumFieldC.setFont(linumFont);
		linumFieldC.setText(ReBu.grbGet(labels[6]));
		linumFieldD.setForeground(linumColor);
		linumFieldD.setBackground(linumBackgroundColor);
		linumFieldD.setFont(linumFont);
		linumFieldD.setText(ReBu.grbGet(labels[17]));
		linumFieldE.setForeground(linumColor);
		linumFieldE.setBackground(linumBackgroundColor);
		linumFieldE.setFont(linumFont);
		linumFieldE.setText(ReBu.grbGet(labels[6]));
		linumFieldF.setForeground(linumColor);
		linumFieldF.setBackground(linumBackgroundColor);
		linumFieldF.setFont(linumFont);
		linumFieldF.setText(ReBu.grbGet(labels[1]));
		linumFieldG.setForeground(linumColor);
		linumFieldG.setBackground(linumBackgroundColor);
		linumFieldG.setFont(linumFont);
		linumFieldG.setText(ReBu.grbGet(labels[15]));
		linumFieldH.setForeground(linumColor);
		linumFieldH.setBackground(linumBackgroundColor);
		linumFieldH.setFont(linumFont);
		linumFieldH.setText(ReBu.grbGet(labels[17]));
		matchField.setForeground(matchColor);
		matchField.setBackground(matchBackgroundColor);
		matchField.setFont(matchFont);
		matchField.setText(ReBu.grbGet(labels[7]));
		insertField.setForeground(insertColor);
		insertField.setBackground(insertBackgroundColor);
		insertField.setFont(insertFont);
		insertField.setText(ReBu.grbGet(labels[5]));		
		fillrField.setForeground(fillrColor);
		fillrField.setBackground(fillrBackgroundColor);
		// Both filler spacer fields here take insertFont, whereas fillrFieldC takes fillrFont.
		fillrField.setFont(insertFont);
		fillrField.setText(" ");
		deleteField.setForeground(deleteColor);
		deleteField.setBackground(deleteBackgroundColor);
		deleteField.setFont(deleteFont);
		deleteField.setText(ReBu.grbGet(labels[3]));		
		fillrFieldB.setForeground(fillrColor);
		fillrFieldB.setBackground(fillrBackgroundColor);
		fillrFieldB.setFont(insertFont);
		fillrFieldB.setText(" ");		
		selectField.setForeground(selectColor);
		selectField.setBackground(selectBackgroundColor);
		selectField.setFont(matchFont);
		selectField.setText(ReBu.grbGet(labels[4]));
		insertFieldB.setForeground(insertColor);
		insertFieldB.setBackground(changeBackgroundColor);
		insertFieldB.setFont(insertFont);
		insertFieldB.setText(ReBu.grbGet(labels[16]));		
		changeField.setForeground(deleteColor);
		changeField.setBackground(changeBackgroundColor);
		changeField.setFont(deleteFont);
		changeField.setText(ReBu.grbGet(labels[16]));		
		linumFieldI.setForeground(linumColor);
		linumFieldI.setBackground(linumBackgroundColor);
		linumFieldI.setFont(linumFont);
		linumFieldI.setText(ReBu.grbGet(labels[12]));		
		fillrFieldC.setForeground(fillrColor);
		fillrFieldC.setBackground(fillrBackgroundColor);
		fillrFieldC.setFont(fillrFont);
		fillrFieldC.setText(ReBu.grbGet(labels[2]));		

		// The snapshot must be taken here, before any list choice changes the current values.
		// Without it the default-prefixed fields stay null, and choosing the first list entry
		// would set every color and font to null.
		defaultMatchFont = matchFont;
		defaultInsertFont = insertFont;
		defaultDeleteFont = deleteFont;
		defaultLinumFont = linumFont;
		defaultFillrFont = fillrFont;
		defaultMatchColor = matchColor;
		defaultMatchBackgroundColor = matchBackgroundColor;
		defaultInsertColor = insertColor;
		defaultInsertBackgroundColor = insertBackgroundColor;
		defaultDeleteColor = deleteColor;
		defaultDeleteBackgroundColor = deleteBackgroundColor;
		defaultChangeBackgroundColor = changeBackgroundColor;
		defaultSelectColor = selectColor;
		defaultSelectBackgroundColor = selectBackgroundColor;
		defaultLinumColor = linumColor;
		defaultLinumBackgroundColor = linumBackgroundColor;
		defaultFillrColor = fillrColor;
		defaultFillrBackgroundColor = fillrBackgroundColor;
		
		// Index 0 is labels[29], whose branch restores the snapshot just taken. If index 0 is
		// already selected the selection does not change, so Swing sends no selection event.
		styleList.setSelectedIndex(0);
	}
	/**
	 * Exposes the first of the three buttons, whose action command is labels[9].
	 */
	public JButton getDefaultButton() {
		return defaultButton;
	}
	/**
	 * These getters return the current values. After a list choice, those are the palette applied
	 * by applySelectedStyle, not the snapshot.
	 */
	public Color getMatchBackgroundColor() {
		return matchBackgroundColor;
	}
	public Color getMatchColor() {
		return matchColor;
	}
	public Color getInsertColor() {
		return insertColor;
	}
	public Color getInsertBackgroundColor() {
		return insertBackgroundColor;
	}	
	public Color getDeleteColor() {
		return deleteColor;
	}
	public Color getDeleteBackgroundColor() {
		return deleteBackgroundColor;
	}	
	public Color getChangeBackgroundColor() {
		return changeBackgroundColor;
	}
	public Color getSelectColor() {
		return selectColor;
	}
	public Color getSelectBackgroundColor() {
		return selectBackgroundColor;
	}
	public Color getLinumColor() {
		return linumColor;
	}
	public Color getLinumBackgroundColor() {
		return linumBackgroundColor;
	}
	public Color getFillrColor() {
		return fillrColor;
	}
	public Color getFillrBackgroundColor() {
		return fillrBackgroundColor;
	}
	public Font getMatchFont() {
		return matchFont;
	}
	public Font getInsertFont() {
		return insertFont;
	}
	public Font getDeleteFont() {
		return deleteFont;
	}
	public Font getLinumFont() {
		return linumFont;
	}
	public Font getFillrFont() {
		return fillrFont;
	}
	/**
	 * Reports the flag that showStyle resets and that setOkHit sets.
	 */
	public boolean getOKHit() {
		return okHit;
	}
	public boolean getApplyHit() {
		return applyHit;
	}
	/**
	 * The setters only store values and repaint nothing. The preview shows them after the next
	 * showStyle or applySelectedStyle call.
	 */
	public void setMatchColor(Color f) {
		matchColor = f;
	}
	public void setMatchBackgroundColor(Color g) {
		matchBackgroundColor = g;
	}
	public void setInsertColor(Color h) {
		insertColor = h;
	}
	public void setInsertBackgroundColor(Color i) {
		insertBackgroundColor = i;
	}	
	public void setDeleteColor(Color j) {		
		deleteColor = j;
	}
	public void setDeleteBackgroundColor(Color k) {
		deleteBackgroundColor = k;
	}	
	public void setChangeBackgroundColor(Color l) {
		changeBackgroundColor = l;
	}
	public void setSelectColor(Color m) {
		selectColor = m;
	}
	public void setSelectBackgroundColor(Color n) {
		selectBackgroundColor = n;
	}
	public void setLinumColor(Color o) {
		linumColor = o;
	}
	public void setLinumBackgroundColor(Color p) {
		linumBackgroundColor = p;
	}
	public void setFillrColor(Color q) {
		fillrColor = q;
	}
	public void setFillrBackgroundColor(Color r) {
		fillrBackgroundColor = r;
	}
	public void setMatchFont(Font a) {
		matchFont = a;
	}
	public void setInsertFont(Font b) {
		insertFont = b;
	}
	public void setDeleteFont(Font c) {
		deleteFont = c;
	}
	public void setLinumFont(Font d) {
		linumFont = d;
	}
	public void setFillrFont(Font e) {
		fillrFont = e;
	}
	/**
	 * Chooses a palette by comparing the selected name with label strings, assigns all eighteen
	 * color and font fields, and then repaints the preview. The default-prefixed fields are read
	 * but never changed, so the snapshot from showStyle survives any number of choices.
	 */
	private void applySelectedStyle() { 
		// The list model is the styleNames array, so every element is a String and the cast holds.
		String styleValue = (String) styleList.getSelectedValue(); 
		// Nothing is selected, for example after the selection is cleared. The current values and
		// preview stay unchanged.
		if (styleValue == null) return;
		// The first list entry copies all eighteen snapshot values back, undoing any earlier
		// choice since showStyle.
		if (styleValue.equals(labels[29])) { 
			matchColor = defaultMatchColor;
			matchBackgroundColor = defaultMatchBackgroundColor;
			deleteColor = defaultDeleteColor;
			deleteBackgroundColor = defaultDeleteBackgroundColor;
			insertColor = defaultInsertColor;
			insertBackgroundColor = defaultInsertBackgroundColor;
			changeBackgroundColor = defaultChangeBackgroundColor;
			selectColor = defaultSelectColor;
			selectBackgroundColor = defaultSelectBackgroundColor;
			linumColor = defaultLinumColor;
			linumBackgroundColor = defaultLinumBackgroundColor;
			fillrColor = defaultFillrColor;
			fillrBackgroundColor = defaultFillrBackgroundColor; 
			matchFont = defaultMatchFont;
			deleteFont = defaultDeleteFont;
			insertFont = defaultInsertFont;
			linumFont = defaultLinumFont;
			fillrFont = defaultFillrFont;			
		}		
		// This is a separate if rather than part of the else-if chain below. After it runs, the
		// comparisons from labels[19] onward are still made for the same value.
		if (styleValue.equals(labels[24])) { 
			// Each new Color(r, g, b) is opaque, with alpha 255. Only the match, delete, insert
			// and change colors are replaced here.
			matchColor = new Color(4, 4, 2);
			matchBackgroundColor = new Color(255, 255, 255);
			deleteColor = new Color(208, 96, 0);
			deleteBackgroundColor = new Color(235, 205, 205);
			insertColor = new Color(0, 112, 0);
			insertBackgroundColor = new Color(205, 235, 205);
			changeBackgroundColor = new Color(205, 205, 235);
			// The select, line-number and filler colors and all five fonts keep their snapshot
			// values in this style.
			selectColor = defaultSelectColor;
			selectBackgroundColor = defaultSelectBackgroundColor;
			linumColor = defaultLinumColor;
			linumBackgroundColor = defaultLinumBackgroundColor;
			fillrColor = defaultFillrColor;
			fillrBackgroundColor = defaultFillrBackgroundColor; 
			matchFont = defaultMatchFont;
			deleteFont = defaultDeleteFont;
			insertFont = defaultInsertFont;
			linumFont = defaultLinumFont;
			fillrFont = defaultFillrFont;			
		}		
		// From here on there is one else-if chain, so at most one of its branches runs for a given
		// name.
		if (styleValue.equals(labels[19])) { 
			matchColor = new Color(12, 12, 12);
			matchBackgroundColor = new Color(248, 244, 244);
			deleteColor = new Color(204, 102, 0);
			deleteBackgroundColor = new Color(235, 205, 205);
			insertColor = new Color(0, 102, 0);
			insertBackgroundColor = new Color(205, 235, 205);
			changeBackgroundColor = new Color(205, 205, 245);
			selectColor = new Color(255, 255, 102);
			selectBackgroundColor = new Color(105, 105, 240);
			linumColor = new Color(97, 98, 99);
			linumBackgroundColor = new Color(211, 212, 213);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			// These light palettes replace all thirteen colors but keep the snapshot fonts.
			matchFont = defaultMatchFont;
			deleteFont = defaultDeleteFont;
			insertFont = defaultInsertFont;
			linumFont = defaultLinumFont;
			fillrFont = defaultFillrFont;			
		} else if (styleValue.equals(labels[22])) { 
			matchColor = new Color(48, 48, 48);
			matchBackgroundColor = new Color(255, 248, 243);
			deleteColor = new Color(204, 0, 51);
			deleteBackgroundColor = new Color(235, 205, 205);
			insertColor = new Color(0, 102, 0);
			insertBackgroundColor = new Color(205, 235, 205);
			changeBackgroundColor = new Color(205, 205, 245);
			selectColor = new Color(255, 255, 102);
			selectBackgroundColor = new Color(105, 105, 240);
			linumColor = new Color(97, 98, 99);
			linumBackgroundColor = new Color(211, 212, 213);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = defaultMatchFont;
			deleteFont = defaultDeleteFont;
			insertFont = defaultInsertFont;
			linumFont = defaultLinumFont;
			fillrFont = defaultFillrFont;					
		} else if (styleValue.equals(labels[34])) { 
			matchColor = new Color(48, 48, 48);
			matchBackgroundColor = new Color(255, 255, 255);
			deleteColor = new Color(204, 0, 51);
			deleteBackgroundColor = new Color(235, 205, 205);
			insertColor = new Color(0, 102, 0);
			insertBackgroundColor = new Color(205, 235, 205);
			changeBackgroundColor = new Color(205, 205, 245);
			selectColor = new Color(255, 255, 102);
			selectBackgroundColor = new Color(161, 196, 230);
			linumColor = new Color(97, 98, 99);
			linumBackgroundColor = new Color(211, 212, 213);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = defaultMatchFont;
			deleteFont = defaultDeleteFont;
			insertFont = defaultInsertFont;
			linumFont = defaultLinumFont;
			fillrFont = defaultFillrFont;						
		} else if (styleValue.equals(labels[26])) { 
			// From this branch on, every style also replaces all five fonts. Each uses the family
			// named by labels[18] at size 12, plain except insertFont, which is bold.
			matchBackgroundColor = new Color(250, 240, 230);
			matchColor = new Color(100, 100, 100);
			deleteBackgroundColor = new Color(250, 240, 230);
			deleteColor = new Color(230, 25, 50);
			insertBackgroundColor = new Color(250, 240, 230);
			insertColor = new Color(75, 180, 75);
			changeBackgroundColor = new Color(250, 240, 230);
			selectColor = new Color(255, 255, 102);
			selectBackgroundColor = new Color(105, 105, 240);
			linumBackgroundColor = new Color(250, 240, 230);
			linumColor = new Color(100, 100, 100);
			fillrBackgroundColor = new Color(250, 240, 230);
			fillrColor = new Color(100, 100, 100);
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[27])) { 
			matchBackgroundColor = new Color(0, 20, 0);
			matchColor = new Color(180, 230, 180);
			deleteBackgroundColor = new Color(0, 20, 0);
			deleteColor = new Color(50, 100, 0);
			insertBackgroundColor = new Color(0, 20, 0);
			insertColor = new Color(0, 225, 0);
			changeBackgroundColor = new Color(0, 20, 0);
			selectColor = new Color(0, 20, 0);
			selectBackgroundColor = new Color(0, 225, 0);
			linumBackgroundColor = new Color(180, 230, 180);
			linumColor = new Color(0, 20, 0);
			fillrBackgroundColor = new Color(200, 240, 200);
			fillrColor = new Color(0, 20, 0);
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[32])) { 
			matchBackgroundColor = new Color(21, 14, 0);
			matchColor = new Color(205, 180, 77);
			deleteBackgroundColor = new Color(21, 14, 0);
			deleteColor = new Color(155, 100, 0);
			insertBackgroundColor = new Color(21, 14, 0);
			insertColor = new Color(255, 128, 0);
			changeBackgroundColor = new Color(21, 14, 0);
			selectColor = new Color(21, 14, 0);
			selectBackgroundColor = new Color(255, 128, 0);
			linumBackgroundColor = new Color(205, 180, 77);
			linumColor = new Color(21, 14, 0);
			fillrBackgroundColor = new Color(215, 190, 87);
			fillrColor = new Color(21, 14, 0);
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[30])) { 
			matchBackgroundColor = new Color(255, 255, 255);
			matchColor = new Color(105, 105, 105);
			deleteBackgroundColor = new Color(255, 255, 255);
			deleteColor = new Color(200, 150, 150);
			insertBackgroundColor = new Color(255, 255, 255);
			insertColor = new Color(0, 0, 0);
			changeBackgroundColor = new Color(255, 255, 255);
			selectColor = new Color(255, 255, 255);
			selectBackgroundColor = new Color(0, 0, 0);
			linumBackgroundColor = new Color(105, 105, 105);
			linumColor = new Color(255, 255, 255);
			// Several of the following palettes share this gray filler pair, (97, 98, 99) on (231,
			// 232, 233), used by the light palettes above.
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[31])) { 
			matchBackgroundColor = new Color(0, 0, 0);
			matchColor = new Color(151, 151, 151);
			deleteBackgroundColor = new Color(96, 88, 88);
			deleteColor = new Color(75, 0, 0);
			insertBackgroundColor = new Color(88, 96, 88);
			insertColor = new Color(0, 75, 0);
			changeBackgroundColor = new Color(255, 255, 255);
			selectColor = new Color(255, 255, 255);
			selectBackgroundColor = new Color(0, 0, 0);
			linumBackgroundColor = new Color(105, 105, 105);
			linumColor = new Color(255, 255, 255);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[35])) { 
			matchBackgroundColor = new Color(0, 0, 0);
			matchColor = new Color(155, 155, 155);
			deleteBackgroundColor = new Color(0, 0, 0);
			deleteColor = new Color(255, 0, 0);
			insertColor = new Color(0, 255, 0);
			insertBackgroundColor = new Color(0, 0, 0);
			changeBackgroundColor = new Color(0, 0, 0);
			selectColor = new Color(0, 0, 0);
			selectBackgroundColor = new Color(0, 255, 0);
			linumBackgroundColor = new Color(155, 155, 155);
			linumColor = new Color(0, 0, 0);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[28])) { 
			matchBackgroundColor = new Color(200, 190, 180);
			matchColor = new Color(125, 100, 100);
			deleteBackgroundColor = new Color(200, 190, 180);
			deleteColor = new Color(130, 25, 25);
			insertBackgroundColor = new Color(200, 190, 180);
			insertColor = new Color(75, 80, 25);
			changeBackgroundColor = new Color(200, 190, 180);
			selectColor = new Color(200, 190, 180);
			selectBackgroundColor = new Color(75, 80, 25);
			linumBackgroundColor = new Color(125, 100, 100);
			linumColor = new Color(200, 190, 180);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[36])) { 
			matchBackgroundColor = new Color(180, 255, 245);
			matchColor = new Color(125, 175, 175);
			deleteBackgroundColor = new Color(180, 255, 245);
			deleteColor = new Color(180, 50, 125);
			insertBackgroundColor = new Color(180, 255, 245);
			insertColor = new Color(25, 180, 125);
			changeBackgroundColor = new Color(180, 255, 245);
			selectColor = new Color(180, 255, 245);
			selectBackgroundColor = new Color(25, 180, 125);
			linumBackgroundColor = new Color(125, 175, 175);
			linumColor = new Color(180, 255, 245);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[23])) { 
			matchBackgroundColor = new Color(129, 180, 135);
			matchColor = new Color(255, 255, 255);
			deleteBackgroundColor = new Color(129, 180, 135);
			deleteColor = new Color(255, 0, 0);
			insertBackgroundColor = new Color(129, 180, 135);
			insertColor = new Color(75, 230, 75);
			changeBackgroundColor = new Color(129, 180, 135);
			selectColor = new Color(129, 180, 135);
			selectBackgroundColor = new Color(75, 230, 75);
			linumBackgroundColor = new Color(255, 255, 255);
			linumColor = new Color(129, 180, 135);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			matchFont = new Font(labels[18], Font.PLAIN, 12);
			deleteFont = new Font(labels[18], Font.PLAIN, 12);
			insertFont = new Font(labels[18], Font.BOLD, 12);
			linumFont = new Font(labels[18], Font.PLAIN, 12);
			fillrFont = new Font(labels[18], Font.PLAIN, 12);						
		} else if (styleValue.equals(labels[20])) { 
			matchBackgroundColor = new Color(255, 204, 204);
			matchColor = new Color(102, 102, 255);
			deleteBackgroundColor = new Color(255, 204, 204);
			deleteColor = new Color(230, 75, 50);
			insertBackgroundColor = new Color(255, 204, 204);
			insertColor = new Color(75, 180, 75);
			changeBackgroundColor = new Color(255, 204, 204);
			selectColor = new Color(255, 204, 204);
			selectBackgroundColor = new Color(75, 180, 75);
			linumBackgroundColor = new Color(102, 102, 255);
			linumColor = new Color(255, 204, 204);
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233); 
			// This style mixes three families, labels[21], labels[33] and labels[25]. Insert uses
			// Font.BOLD | Font.ITALIC, which is 1 | 2 = 3.
			matchFont = new Font(labels[21], Font.PLAIN, 12);
			deleteFont = new Font(labels[33], Font.ITALIC, 12);
			insertFont = new Font(labels[25], Font.BOLD | Font.ITALIC, 12);
			linumFont = new Font(labels[21], Font.PLAIN, 12);
			fillrFont = new Font(labels[21], Font.PLAIN, 12);			
		}		
		// Repaints the preview exactly as showStyle does but without re-taking the snapshot, so
		// the default-prefixed fields keep the values from the last showStyle.
		linumField.setForeground(linumColor);
		linumField.setBackground(linumBackgroundColor);
		linumField.setFont(linumFont);
		linumField.setText(ReBu.grbGet(labels[1]));
		linumFieldB.setForeground(linumColor);
		linumFieldB.setBackground(linumBackgroundColor);
		linumFieldB.setFont(linumFont);
		linumFieldB.setText(ReBu.grbGet(labels[15]));
		linumFieldC.setForeground(linumColor);
		linumFieldC.setBackground(linumBackgroundColor);
		linumFieldC.setFont(linumFont);
		linumFieldC.setText(ReBu.grbGet(labels[6]));
		linumFieldD.setForeground(linumColor);
		linumFieldD.setBackground(linumBackgroundColor);
		linumFieldD.setFont(linumFont);
		linumFieldD.setText(ReBu.grbGet(labels[17]));
		linumFieldE.setForeground(linumColor);
		linumFieldE.setBackground(linumBackgroundColor);
		linumFieldE.setFont(linumFont);
		linumFieldE.setText(ReBu.grbGet(labels[6]));
		linumFieldF.setForeground(linumColor);
		linumFieldF.setBackground(linumBackgroundColor);
		linumFieldF.setFont(linumFont);
		linumFieldF.setText(ReBu.grbGet(labels[1]));
		linumFieldG.setForeground(linumColor);
		linumFieldG.setBackground(linumBackgroundColor);
		linumFieldG.setFont(linumFont);
		linumFieldG.setText(ReBu.grbGet(labels[15]));
		linumFieldH.setForeground(linumColor);
		linumFieldH.setBackground(linumBackgroundColor);
		linumFieldH.setFont(linumFont);
		linumFieldH.setText(ReBu.grbGet(labels[17]));
		matchField.setForeground(matchColor);
		matchField.setBackground(matchBackgroundColor);
		matchField.setFont(matchFont);
		matchField.setText(ReBu.grbGet(labels[7]));
		insertField.setForeground(insertColor);
		insertField.setBackground(insertBackgroundColor);
		insertField.setFont(insertFont);
		insertField.setText(ReBu.grbGet(labels[5]));		
		fillrField.setForeground(fillrColor);
		fillrField.setBackground(fillrBackgroundColor);
		fillrField.setFont(insertFont);
		fillrField.setText(" ");
		deleteField.setForeground(deleteColor);
		deleteField.setBackground(deleteBackgroundColor);
		deleteField.setFont(deleteFont);
		deleteField.setText(ReBu.grbGet(labels[3]));		
		fillrFieldB.setForeground(fillrColor);
		fillrFieldB.setBackground(fillrBackgroundColor);
		fillrFieldB.setFont(insertFont);
		fillrFieldB.setText(" ");		
		selectField.setForeground(selectColor);
		selectField.setBackground(selectBackgroundColor);
		selectField.setFont(matchFont);
		selectField.setText(ReBu.grbGet(labels[4]));
		insertFieldB.setForeground(insertColor);
		insertFieldB.setBackground(changeBackgroundColor);
		insertFieldB.setFont(insertFont);
		insertFieldB.setText(ReBu.grbGet(labels[16]));		
		changeField.setForeground(deleteColor);
		changeField.setBackground(changeBackgroundColor);
		changeField.setFont(deleteFont);
		changeField.setText(ReBu.grbGet(labels[16]));		
		linumFieldI.setForeground(linumColor);
		linumFieldI.setBackground(linumBackgroundColor);
		linumFieldI.setFont(linumFont);
		linumFieldI.setText(ReBu.grbGet(labels[12]));		
		fillrFieldC.setForeground(fillrColor);
		fillrFieldC.setBackground(fillrBackgroundColor);
		fillrFieldC.setFont(fillrFont);
		fillrFieldC.setText(ReBu.grbGet(labels[2]));
	}	
	/**
	 * Holds 37 label strings, indices 0 to 36. They serve as list names, button captions and
	 * commands, preview texts and font family names.
	 */
	private static final String[] labels;

	static {
		// The static initializer runs when the class is initialized, before any instance exists.
		// The instance initializer of styleNames and the constructor can therefore index labels
		// safely.
		String[] encoded = {"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", ""};
		// Each decoded string lands at the same index it had in the encoded array.
		labels = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			labels[index] = decode(encoded[index]);
		}
	}

	// Undoes the XOR encoding of the label strings, cycling through a five-value key.
	private static String decode(String encoded) {
		// toCharArray returns a new array, so XORing it in place leaves the argument string
		// unchanged.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, which
			// selects 74, and index 10 gives 0, which selects 10. Applying the same XOR twice
			// returns the original character.
			switch (index % 5) {
			case 0:
				key = 10;
				break;
			case 1:
				key = 66;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 69;
				break;
			default:
				key = 110;
				break;
			}
			// XOR with a key below 128 changes only the low seven bits, and the cast keeps the
			// result within char range.
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning makes equal decoded strings share one instance. The comparisons in
		// applySelectedStyle still use equals.
		return new String(chars).intern();
	}
	/**
	 * The fifteen entries in list order. The first, labels[29], is the entry showStyle selects and
	 * whose branch restores the snapshot.
	 */
	private String[] styleNames = {labels[29], labels[24], labels[19], labels[34], labels[22], 
			labels[26], labels[27], labels[32], labels[30], labels[31], 
			labels[35], labels[28], labels[36], labels[23], labels[20]};	
/**
 * Package-level static accessors give other classes in the package direct reads and writes of this
 * panel's private fields. Each setter returns the value it stored, and setOkHit returns its
 * argument after assigning it.
 */
static boolean setOkHit(StylePanel sp, boolean b) {sp.okHit = b; return b;}
static boolean setApplyHit(StylePanel sp, boolean b) {return sp.applyHit = b;}
/**
 * Like the instance setters, these static setters store a value without repainting the preview.
 */
static Font setMatchFontOf(StylePanel sp, Font f) {return sp.matchFont = f;}
static JTextField matchValueField(StylePanel sp) {return sp.matchField;}
static Font setInsertFontOf(StylePanel sp, Font f) {return sp.insertFont = f;}
static JTextField insertValueField(StylePanel sp) {return sp.insertField;}
static Font setDeleteFontOf(StylePanel sp, Font f) {return sp.deleteFont = f;}
static JTextField deleteValueField(StylePanel sp) {return sp.deleteField;}
static Font setLinumFontOf(StylePanel sp, Font f) {return sp.linumFont = f;}
static Font setFillrFontOf(StylePanel sp, Font f) {return sp.fillrFont = f;}
/**
 * Returns the row-0, column-0 line-number cell, the first of the nine line-number fields.
 */
static JTextField linumValueField(StylePanel sp) {return sp.linumField;}
/**
 * Returns fillrFieldC, the wide row-4 filler field, rather than either single-space filler cell.
 */
static JTextField fillrValueField(StylePanel sp) {return sp.fillrFieldC;}
static Color assignMatchBackgroundColor(StylePanel sp, Color c) {return sp.matchBackgroundColor = c;}
static Color assignMatchColor(StylePanel sp, Color f) {return sp.matchColor = f;}
static Color assignInsertBackgroundColor(StylePanel sp, Color c) {return sp.insertBackgroundColor = c;}
static Color assignInsertColor(StylePanel sp, Color c) {return sp.insertColor = c;}
static Color assignDeleteBackgroundColor(StylePanel sp, Color c) {return sp.deleteBackgroundColor = c;}
static Color assignDeleteColor(StylePanel sp, Color c) {return sp.deleteColor = c;}
static Color assignChangeBackgroundColor(StylePanel sp, Color c) {return sp.changeBackgroundColor = c;}
static JTextField changeValueField(StylePanel sp) {return sp.changeField;}
static Color assignSelectBackgroundColor(StylePanel sp, Color c) {return sp.selectBackgroundColor = c;}
static JTextField selectValueField(StylePanel sp) {return sp.selectField;}
static Color assignSelectColor(StylePanel sp, Color c) {return sp.selectColor = c;}
static Color assignLinumColor(StylePanel sp, Color c) {return sp.linumColor = c;}
static Color assignLinumBackgroundColor(StylePanel sp, Color c) {return sp.linumBackgroundColor = c;}
static Color assignFillrColor(StylePanel sp, Color c) {return sp.fillrColor = c;}
static Color assignFillrBackgroundColor(StylePanel sp, Color c) {return sp.fillrBackgroundColor = c;}
/**
 * Returns the component passed to the constructor. This panel's own methods never use it.
 */
static DalsalioComp readDalsalioComp(StylePanel sp) {return sp.dalsalioComp;}
static Font readMatchFont(StylePanel sp) {return sp.matchFont;}
static Font readInsertFont(StylePanel sp) {return sp.insertFont;}
static Font readDeleteFont(StylePanel sp) {return sp.deleteFont;}
static Font readLinumFont(StylePanel sp) {return sp.linumFont;}
static Font readFillrFont(StylePanel sp) {return sp.fillrFont;}
static Color readMatchBackgroundColor(StylePanel sp) {return sp.matchBackgroundColor;}
static Color readMatchColor(StylePanel sp) {return sp.matchColor;}
static Color readInsertBackgroundColor(StylePanel sp) {return sp.insertBackgroundColor;}
static Color readInsertColor(StylePanel sp) {return sp.insertColor;}
static Color readDeleteBackgroundColor(StylePanel sp) {return sp.deleteBackgroundColor;}
static Color readDeleteColor(StylePanel sp) {return sp.deleteColor;}
static Color readChangeBackgroundColor(StylePanel sp) {return sp.changeBackgroundColor;}
static Color readSelectBackgroundColor(StylePanel sp) {return sp.selectBackgroundColor;}
static Color readSelectColor(StylePanel sp) {return sp.selectColor;}
static Color readLinumBackgroundColor(StylePanel sp) {return sp.linumBackgroundColor;}
static Color readLinumColor(StylePanel sp) {return sp.linumColor;}
static Color readFillrBackgroundColor(StylePanel sp) {return sp.fillrBackgroundColor;}
static Color readFillrColor(StylePanel sp) {return sp.fillrColor;}
/**
 * Lets another class in the package run the private palette logic, for example after a list
 * selection changes.
 */
static void applySelectedStyleOf(StylePanel sp) {sp.applySelectedStyle();}
/**
 * Returns the dialog passed to the constructor, which is otherwise unused inside this panel.
 */
static TabdStylDialog readDialog(StylePanel sp) {return sp.dialog;}
	/**
	 * The current style, all null until a setter, showStyle or applySelectedStyle assigns them.
	 * The getters return these values and the preview shows them.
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
	private Font matchFont;
	private Font insertFont;
	private Font deleteFont;
	private Font linumFont;
	private Font fillrFont;
	
	/**
	 * Snapshot of the current style, copied by showStyle and read by applySelectedStyle. These
	 * fields stay null until the first showStyle call.
	 */
	private Color defaultMatchColor;
	private Color defaultMatchBackgroundColor;
	private Color defaultInsertColor;
	private Color defaultInsertBackgroundColor;
	private Color defaultDeleteColor;
	private Color defaultDeleteBackgroundColor;
	private Color defaultChangeBackgroundColor;
	private Color defaultSelectColor;
	private Color defaultSelectBackgroundColor;
	private Color defaultLinumColor;
	private Color defaultLinumBackgroundColor;
	private Color defaultFillrColor;
	private Color defaultFillrBackgroundColor;	
	private Font defaultMatchFont;
	private Font defaultInsertFont;
	private Font defaultDeleteFont;
	private Font defaultLinumFont;
	private Font defaultFillrFont;	

	/**
	 * Holds the styleNames entries. Its selection decides which branch applySelectedStyle takes.
	 */
	private JList styleList;
	
	/**
	 * Both flags are reset to false by showStyle and set through the static setOkHit and
	 * setApplyHit helpers.
	 */
	private boolean okHit;
	private boolean applyHit;
	/**
	 * The eighteen preview fields form the 5-by-4 sample grid. Their look is set in three places,
	 * buildLayout, showStyle and applySelectedStyle, which must be kept in step.
	 */
	private JTextField linumField;
	private JTextField matchField;
	private JTextField linumFieldB;
	private JTextField insertField;
	private JTextField linumFieldC;
	private JTextField fillrField;
	private JTextField linumFieldD;
	private JTextField deleteField;
	private JTextField linumFieldE;
	private JTextField fillrFieldB;
	private JTextField linumFieldF;
	private JTextField selectField;
	private JTextField linumFieldG;
	private JTextField insertFieldB;
	private JTextField linumFieldH;
	private JTextField changeField;
	private JTextField linumFieldI;
	private JTextField fillrFieldC;
	/**
	 * The button created with action command labels[9] and returned by getDefaultButton.
	 */
	private JButton defaultButton;
	
	private JPanel contentPanel = this;
	private Frame owner; 	
	/**
	 * Stored from the constructor and read back through readDialog.
	 */
	private TabdStylDialog dialog;
	/**
	 * Stored from the constructor and read back through readDalsalioComp.
	 */
	private DalsalioComp dalsalioComp;	
}
