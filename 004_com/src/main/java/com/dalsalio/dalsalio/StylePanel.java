package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class StylePanel extends JPanel {
	private Font matchFont, insertFont, deleteFont, linumFont, fillrFont;
	private Color matchColor, matchBackgroundColor, insertColor,
			insertBackgroundColor, deleteColor, deleteBackgroundColor,
			changeBackgroundColor, selectColor, selectBackgroundColor,
			linumColor, linumBackgroundColor, fillrColor, fillrBackgroundColor;
	private Font defaultMatchFont, defaultInsertFont, defaultDeleteFont,
			defaultLinumFont, defaultFillrFont;
	private Color defaultMatchColor, defaultMatchBackgroundColor,
			defaultInsertColor, defaultInsertBackgroundColor,
			defaultDeleteColor, defaultDeleteBackgroundColor,
			defaultChangeBackgroundColor, defaultSelectColor,
			defaultSelectBackgroundColor, defaultLinumColor,
			defaultLinumBackgroundColor, defaultFillrColor,
			defaultFillrBackgroundColor;

	private JList styleList;

	private boolean okHit, applyHit;

	private JTextField matchNumberLeft;
	private JTextField matchTextLeft;
	private JTextField fillrNumberRight;
	private JTextField fillrTextRight;
	private JTextField fillrNumberLeft;
	private JTextField fillrTextLeft;
	private JTextField deleteNumberLeft;
	private JTextField deleteTextLeft;
	private JTextField deleteNumberRight;
	private JTextField deleteTextRight;
	private JTextField matchNumberRight;
	private JTextField matchTextRight;
	private JTextField insertNumberRight;
	private JTextField insertTextRight;
	private JTextField insertNumberLeft;
	private JTextField insertTextLeft;
	private JTextField changeNumberLeft;
	private JTextField changeTextLeft;

	private String[] styleNames = { decryptString(28949, -15705),
			decryptString(28955, 27582), decryptString(28934, -12815),
			decryptString(28948, 11899), decryptString(28931, -30728),
			decryptString(28935, -24699), decryptString(28937, -30708),
			decryptString(28938, -15837), decryptString(28954, -25479),
			decryptString(28933, 7237), decryptString(28944, -8595),
			decryptString(28956, -24028), decryptString(28951, -25288),
			decryptString(28945, 28514), decryptString(28957, 558) };

	private JButton defaultButton;
	private JPanel contentPanel = this;
	private Frame owner;
	private TabdStylDialog dialog;
	private DalsalioComp dalsalioComp;

	private final static String[] encryptedStrings;
	private final static String[] decryptedStrings;

	static {
		String[] strings = new String[37];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u0002';
		int offset = -1;
		int key = 118;
		boolean lastBlock = false;
		while (packedLength > 0) {
			offset++;
			char[] chars = packed.substring(offset, offset + partLength)
					.toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 89;
					break;
				case 1:
					mask = 46;
					break;
				case 2:
					mask = 29;
					break;
				case 3:
					mask = 90;
					break;
				case 4:
					mask = 32;
					break;
				case 5:
					mask = 63;
					break;
				default:
					mask = 65;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			strings[count++] = new String(chars).intern();
			if ((offset += partLength) < packedLength) {
				partLength = packed.charAt(offset);
				continue;
			}
			if (lastBlock) {
				break;
			}
			// Switch to the second block of packed strings.
			packed = "";
			packedLength = "".length();
			partLength = '\b';
			offset = -1;
			key = 105;
			lastBlock = true;
		}
		encryptedStrings = strings;
		decryptedStrings = new String[37];
		if (packedLength == 0) java.util.Arrays.fill(decryptedStrings, "");
	}

	public StylePanel(Frame owner, DalsalioComp dalsalioComp,
			TabdStylDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
		this.dalsalioComp = dalsalioComp;
		initComponents();
	}

	@Override
	public Dimension getPreferredSize() {
		FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
		int stepWdth = 3
				* fontMetrics.stringWidth(decryptString(28939, -23298));
		int stepHt = 17 * fontMetrics.getHeight();
		return new Dimension(stepWdth + 40, stepHt + 40);
	}

	private void initComponents() {
		GridBagLayout gridbag = new GridBagLayout();
		JButton button2;
		JButton button3;

		setLayout(gridbag);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		ButtonActionHandler buttonActionHandler;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.fill = GridBagConstraints.BOTH;

		JPanel buttonPanel = new JPanel();

		// Create the buttonActionHandler and share it among all the buttons.
		buttonActionHandler = new ButtonActionHandler(this, null);

		defaultButton = new JButton(ReBu
				.grbGet(decryptString(28946, -7034)));
		defaultButton.addActionListener(buttonActionHandler);
		defaultButton.setActionCommand(decryptString(28936, -6277));
		buttonPanel.add(defaultButton);

		button2 = new JButton(ReBu
				.grbGet(decryptString(28970, -24600)));
		button2.addActionListener(buttonActionHandler);
		button2.setActionCommand(decryptString(28959, -26565));
		buttonPanel.add(button2);

		button3 = new JButton(ReBu
				.grbGet(decryptString(28941, 199)));
		button3.addActionListener(buttonActionHandler);
		button3.setActionCommand(decryptString(28928, -5681));
		buttonPanel.add(button3);

		gridbag.setConstraints(buttonPanel, gridBagConstraints);
		this.add(buttonPanel);

		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0.65d;
		gridBagConstraints.gridheight = 8;

		styleList = new JList(styleNames);
		styleList.setVisibleRowCount(8);
		JScrollPane scrollpaneWithStyle = new JScrollPane(styleList);
		gridbag.setConstraints(scrollpaneWithStyle, gridBagConstraints);
		this.add(scrollpaneWithStyle);

		ListSelectionHandler myListSelectionHandler = new ListSelectionHandler(
				this, null);

		styleList.addListSelectionListener(myListSelectionHandler);

		JPanel samplePanel = new JPanel();
		samplePanel.setLayout(gridbag);

		// The first JTextField(match).
		matchNumberLeft = new JTextField(ReBu
				.grbGet(decryptString(28952, 32341)), 5);
		matchNumberLeft.setForeground(linumColor);
		matchNumberLeft.setBackground(linumBackgroundColor);
		matchNumberLeft.setFont(linumFont);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(matchNumberLeft, gridBagConstraints);
		samplePanel.add(matchNumberLeft);

		matchTextLeft = new JTextField(ReBu
				.grbGet(decryptString(28969, 14242)), 34);
		matchTextLeft.setForeground(matchColor);
		matchTextLeft.setBackground(matchBackgroundColor);
		matchTextLeft.setFont(matchFont);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(matchTextLeft, gridBagConstraints);
		samplePanel.add(matchTextLeft);

		// The second JTextField(insert).
		insertNumberLeft = new JTextField(ReBu
				.grbGet(decryptString(28929, -31449)), 5);
		insertNumberLeft.setForeground(linumColor);
		insertNumberLeft.setBackground(linumBackgroundColor);
		insertNumberLeft.setFont(linumFont);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(insertNumberLeft, gridBagConstraints);
		samplePanel.add(insertNumberLeft);

		insertTextLeft = new JTextField(ReBu
				.grbGet(decryptString(28971, 17058)), 34);
		insertTextLeft.setForeground(deleteColor);
		insertTextLeft.setBackground(changeBackgroundColor);
		insertTextLeft.setFont(deleteFont);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(insertTextLeft, gridBagConstraints);
		samplePanel.add(insertTextLeft);

		// The "filler" line number fill
		fillrNumberLeft = new JTextField(ReBu
				.grbGet(decryptString(28958, 7614)), 5);
		fillrNumberLeft.setForeground(linumColor);
		fillrNumberLeft.setBackground(linumBackgroundColor);
		fillrNumberLeft.setFont(linumFont);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(fillrNumberLeft, gridBagConstraints);
		samplePanel.add(fillrNumberLeft);

		fillrTextLeft = new JTextField(" ");
		fillrTextLeft.setForeground(fillrColor);
		fillrTextLeft.setBackground(fillrBackgroundColor);
		fillrTextLeft.setFont(deleteFont);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(fillrTextLeft, gridBagConstraints);
		samplePanel.add(fillrTextLeft);

		fillrNumberRight = new JTextField(ReBu
				.grbGet(decryptString(28972, -24668)), 5);
		fillrNumberRight.setForeground(linumColor);
		fillrNumberRight.setBackground(linumBackgroundColor);
		fillrNumberRight.setFont(linumFont);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(fillrNumberRight, gridBagConstraints);
		samplePanel.add(fillrNumberRight);

		fillrTextRight = new JTextField(ReBu
				.grbGet(decryptString(28930, -860)), 34);
		fillrTextRight.setForeground(insertColor);
		fillrTextRight.setBackground(insertBackgroundColor);
		fillrTextRight.setFont(insertFont);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(fillrTextRight, gridBagConstraints);
		samplePanel.add(fillrTextRight);

		// The third JTextField(delete)
		deleteNumberLeft = new JTextField(ReBu
				.grbGet(decryptString(28929, -31449)), 5);
		deleteNumberLeft.setForeground(linumColor);
		deleteNumberLeft.setBackground(linumBackgroundColor);
		deleteNumberLeft.setFont(linumFont);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(deleteNumberLeft, gridBagConstraints);
		samplePanel.add(deleteNumberLeft);

		deleteTextLeft = new JTextField(ReBu
				.grbGet(decryptString(28942, 20921)), 34);
		deleteTextLeft.setForeground(deleteColor);
		deleteTextLeft.setBackground(deleteBackgroundColor);
		deleteTextLeft.setFont(deleteFont);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(deleteTextLeft, gridBagConstraints);
		samplePanel.add(deleteTextLeft);

		deleteNumberRight = new JTextField(ReBu
				.grbGet(decryptString(28958, 7614)), 5);
		deleteNumberRight.setForeground(linumColor);
		deleteNumberRight.setBackground(linumBackgroundColor);
		deleteNumberRight.setFont(linumFont);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(deleteNumberRight, gridBagConstraints);
		samplePanel.add(deleteNumberRight);

		deleteTextRight = new JTextField(" ");
		deleteTextRight.setForeground(fillrColor);
		deleteTextRight.setBackground(fillrBackgroundColor);
		deleteTextRight.setFont(deleteFont);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(deleteTextRight, gridBagConstraints);
		samplePanel.add(deleteTextRight);

		// The first JTextField(match).
		matchNumberRight = new JTextField(ReBu
				.grbGet(decryptString(28952, 32341)), 5);
		matchNumberRight.setForeground(linumColor);
		matchNumberRight.setBackground(linumBackgroundColor);
		matchNumberRight.setFont(linumFont);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(matchNumberRight, gridBagConstraints);
		samplePanel.add(matchNumberRight);

		matchTextRight = new JTextField(ReBu
				.grbGet(decryptString(28968, 4143)), 34);
		matchTextRight.setForeground(selectColor);
		matchTextRight.setBackground(selectBackgroundColor);
		matchTextRight.setFont(matchFont);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(matchTextRight, gridBagConstraints);
		samplePanel.add(matchTextRight);

		// The second JTextField(insert).
		insertNumberRight = new JTextField(ReBu
				.grbGet(decryptString(28972, -24668)), 5);
		insertNumberRight.setForeground(linumColor);
		insertNumberRight.setBackground(linumBackgroundColor);
		insertNumberRight.setFont(linumFont);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(insertNumberRight, gridBagConstraints);
		samplePanel.add(insertNumberRight);

		insertTextRight = new JTextField(ReBu
				.grbGet(decryptString(28971, 17058)), 34);
		insertTextRight.setForeground(insertColor);
		insertTextRight.setBackground(changeBackgroundColor);
		insertTextRight.setFont(insertFont);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.42;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(insertTextRight, gridBagConstraints);
		samplePanel.add(insertTextRight);

		// The "change" line number fill
		changeNumberLeft = new JTextField(ReBu
				.grbGet(decryptString(28953, 26967)), 5);
		changeNumberLeft.setForeground(linumColor);
		changeNumberLeft.setBackground(linumBackgroundColor);
		changeNumberLeft.setFont(linumFont);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.05;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(changeNumberLeft, gridBagConstraints);
		samplePanel.add(changeNumberLeft);

		changeTextLeft = new JTextField(ReBu
				.grbGet(decryptString(28943, 14542)), 34);
		changeTextLeft.setForeground(fillrColor);
		changeTextLeft.setBackground(fillrBackgroundColor);
		changeTextLeft.setFont(fillrFont);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.weightx = 0.89;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(changeTextLeft, gridBagConstraints);
		samplePanel.add(changeTextLeft);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.weighty = 0.3;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(samplePanel, gridBagConstraints);
		this.add(samplePanel);
		new ListSelectionHandler(this, null);
	}

	public void showStyle() {
		okHit = false;
		applyHit = false;

		matchNumberLeft.setForeground(linumColor);
		matchNumberLeft.setBackground(linumBackgroundColor);
		matchNumberLeft.setFont(linumFont);
		matchNumberLeft.setText(ReBu
				.grbGet(decryptString(28952, 32341)));

		fillrNumberRight.setForeground(linumColor);
		fillrNumberRight.setBackground(linumBackgroundColor);
		fillrNumberRight.setFont(linumFont);
		fillrNumberRight.setText(ReBu
				.grbGet(decryptString(28972, -24668)));

		fillrNumberLeft.setForeground(linumColor);
		fillrNumberLeft.setBackground(linumBackgroundColor);
		fillrNumberLeft.setFont(linumFont);
		fillrNumberLeft.setText(ReBu
				.grbGet(decryptString(28958, 7614)));

		deleteNumberLeft.setForeground(linumColor);
		deleteNumberLeft.setBackground(linumBackgroundColor);
		deleteNumberLeft.setFont(linumFont);
		deleteNumberLeft.setText(ReBu
				.grbGet(decryptString(28929, -31449)));

		deleteNumberRight.setForeground(linumColor);
		deleteNumberRight.setBackground(linumBackgroundColor);
		deleteNumberRight.setFont(linumFont);
		deleteNumberRight.setText(ReBu
				.grbGet(decryptString(28958, 7614)));

		matchNumberRight.setForeground(linumColor);
		matchNumberRight.setBackground(linumBackgroundColor);
		matchNumberRight.setFont(linumFont);
		matchNumberRight.setText(ReBu
				.grbGet(decryptString(28952, 32341)));

		insertNumberRight.setForeground(linumColor);
		insertNumberRight.setBackground(linumBackgroundColor);
		insertNumberRight.setFont(linumFont);
		insertNumberRight.setText(ReBu
				.grbGet(decryptString(28972, -24668)));

		insertNumberLeft.setForeground(linumColor);
		insertNumberLeft.setBackground(linumBackgroundColor);
		insertNumberLeft.setFont(linumFont);
		insertNumberLeft.setText(ReBu
				.grbGet(decryptString(28929, -31449)));

		matchTextLeft.setForeground(matchColor);
		matchTextLeft.setBackground(matchBackgroundColor);
		matchTextLeft.setFont(matchFont);
		matchTextLeft.setText(ReBu
				.grbGet(decryptString(28969, 14242)));

		fillrTextRight.setForeground(insertColor);
		fillrTextRight.setBackground(insertBackgroundColor);
		fillrTextRight.setFont(insertFont);
		fillrTextRight.setText(ReBu
				.grbGet(decryptString(28930, -860)));

		fillrTextLeft.setForeground(fillrColor);
		fillrTextLeft.setBackground(fillrBackgroundColor);
		fillrTextLeft.setFont(insertFont);
		fillrTextLeft.setText(" ");

		deleteTextLeft.setForeground(deleteColor);
		deleteTextLeft.setBackground(deleteBackgroundColor);
		deleteTextLeft.setFont(deleteFont);
		deleteTextLeft.setText(ReBu
				.grbGet(decryptString(28942, 20921)));

		deleteTextRight.setForeground(fillrColor);
		deleteTextRight.setBackground(fillrBackgroundColor);
		deleteTextRight.setFont(insertFont);
		deleteTextRight.setText(" ");

		matchTextRight.setForeground(selectColor);
		matchTextRight.setBackground(selectBackgroundColor);
		matchTextRight.setFont(matchFont);
		matchTextRight.setText(ReBu
				.grbGet(decryptString(28968, 4143)));

		insertTextRight.setForeground(insertColor);
		insertTextRight.setBackground(changeBackgroundColor);
		insertTextRight.setFont(insertFont);
		insertTextRight.setText(ReBu
				.grbGet(decryptString(28971, 17058)));

		insertTextLeft.setForeground(deleteColor);
		insertTextLeft.setBackground(changeBackgroundColor);
		insertTextLeft.setFont(deleteFont);
		insertTextLeft.setText(ReBu
				.grbGet(decryptString(28971, 17058)));

		changeNumberLeft.setForeground(linumColor);
		changeNumberLeft.setBackground(linumBackgroundColor);
		changeNumberLeft.setFont(linumFont);
		changeNumberLeft.setText(ReBu
				.grbGet(decryptString(28953, 26967)));

		changeTextLeft.setForeground(fillrColor);
		changeTextLeft.setBackground(fillrBackgroundColor);
		changeTextLeft.setFont(fillrFont);
		changeTextLeft.setText(ReBu
				.grbGet(decryptString(28943, 14542)));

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

		styleList.setSelectedIndex(0);
	}

	public JButton getDefaultButton() {
		return defaultButton;
	}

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

	public boolean getOKHit() {
		return okHit;
	}

	public boolean getApplyHit() {
		return applyHit;
	}

	public void setMatchColor(Color color) {
		matchColor = color;
	}

	public void setMatchBackgroundColor(Color color) {
		matchBackgroundColor = color;
	}

	public void setInsertColor(Color color) {
		insertColor = color;
	}

	public void setInsertBackgroundColor(Color color) {
		insertBackgroundColor = color;
	}

	public void setDeleteColor(Color color) {
		deleteColor = color;
	}

	public void setDeleteBackgroundColor(Color color) {
		deleteBackgroundColor = color;
	}

	public void setChangeBackgroundColor(Color color) {
		changeBackgroundColor = color;
	}

	public void setSelectColor(Color color) {
		selectColor = color;
	}

	public void setSelectBackgroundColor(Color color) {
		selectBackgroundColor = color;
	}

	public void setLinumColor(Color color) {
		linumColor = color;
	}

	public void setLinumBackgroundColor(Color color) {
		linumBackgroundColor = color;
	}

	public void setFillrColor(Color color) {
		fillrColor = color;
	}

	public void setFillrBackgroundColor(Color color) {
		fillrBackgroundColor = color;
	}

	public void setMatchFont(Font font) {
		matchFont = font;
	}

	public void setInsertFont(Font font) {
		insertFont = font;
	}

	public void setDeleteFont(Font font) {
		deleteFont = font;
	}

	public void setLinumFont(Font font) {
		linumFont = font;
	}

	public void setFillrFont(Font font) {
		fillrFont = font;
	}

	private void applyStyle() {
		String current = (String) (styleList.getSelectedValue());
		if (current == null) return;

		if (current.equals(decryptString(28949, -15705))) {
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
		if (current.equals(decryptString(28955, 27582))) {
			matchColor = new Color(4, 4, 2);
			matchBackgroundColor = new Color(255, 255, 255);
			deleteColor = new Color(208, 96, 0);
			deleteBackgroundColor = new Color(235, 205, 205);
			insertColor = new Color(0, 112, 0);
			insertBackgroundColor = new Color(205, 235, 205);
			changeBackgroundColor = new Color(205, 205, 235);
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
		if (current.equals(decryptString(28934, -12815))) {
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
			matchFont = defaultMatchFont;
			deleteFont = defaultDeleteFont;
			insertFont = defaultInsertFont;
			linumFont = defaultLinumFont;
			fillrFont = defaultFillrFont;
		}
		if (current.equals(decryptString(28931, -30728))) {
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
		}
		if (current.equals(decryptString(28948, 11899))) {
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
		}
		if (current.equals(decryptString(28935, -24699))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28937, -30708))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28938, -15837))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28954, -25479))) {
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
			fillrColor = new Color(97, 98, 99);
			fillrBackgroundColor = new Color(231, 232, 233);
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28933, 7237))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28944, -8595))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28956, -24028))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28951, -25288))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28945, 28514))) {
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
			matchFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			insertFont = new Font(decryptString(28950, 19175), Font.BOLD, 12);
			linumFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28950, 19175), Font.PLAIN,
					12);
		}
		if (current.equals(decryptString(28957, 558))) {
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
			matchFont = new Font(decryptString(28932, -12806), Font.PLAIN,
					12);
			deleteFont = new Font(decryptString(28947, 7580), Font.ITALIC, 12);
			insertFont = new Font(decryptString(28940, 10473), Font.ITALIC + Font.BOLD,
					12);
			linumFont = new Font(decryptString(28932, -12806), Font.PLAIN,
					12);
			fillrFont = new Font(decryptString(28932, -12806), Font.PLAIN,
					12);
		}

		matchNumberLeft.setForeground(linumColor);
		matchNumberLeft.setBackground(linumBackgroundColor);
		matchNumberLeft.setFont(linumFont);
		matchNumberLeft.setText(ReBu
				.grbGet(decryptString(28952, 32341)));

		fillrNumberRight.setForeground(linumColor);
		fillrNumberRight.setBackground(linumBackgroundColor);
		fillrNumberRight.setFont(linumFont);
		fillrNumberRight.setText(ReBu
				.grbGet(decryptString(28972, -24668)));

		fillrNumberLeft.setForeground(linumColor);
		fillrNumberLeft.setBackground(linumBackgroundColor);
		fillrNumberLeft.setFont(linumFont);
		fillrNumberLeft.setText(ReBu
				.grbGet(decryptString(28958, 7614)));

		deleteNumberLeft.setForeground(linumColor);
		deleteNumberLeft.setBackground(linumBackgroundColor);
		deleteNumberLeft.setFont(linumFont);
		deleteNumberLeft.setText(ReBu
				.grbGet(decryptString(28929, -31449)));

		deleteNumberRight.setForeground(linumColor);
		deleteNumberRight.setBackground(linumBackgroundColor);
		deleteNumberRight.setFont(linumFont);
		deleteNumberRight.setText(ReBu
				.grbGet(decryptString(28958, 7614)));

		matchNumberRight.setForeground(linumColor);
		matchNumberRight.setBackground(linumBackgroundColor);
		matchNumberRight.setFont(linumFont);
		matchNumberRight.setText(ReBu
				.grbGet(decryptString(28952, 32341)));

		insertNumberRight.setForeground(linumColor);
		insertNumberRight.setBackground(linumBackgroundColor);
		insertNumberRight.setFont(linumFont);
		insertNumberRight.setText(ReBu
				.grbGet(decryptString(28972, -24668)));

		insertNumberLeft.setForeground(linumColor);
		insertNumberLeft.setBackground(linumBackgroundColor);
		insertNumberLeft.setFont(linumFont);
		insertNumberLeft.setText(ReBu
				.grbGet(decryptString(28929, -31449)));

		matchTextLeft.setForeground(matchColor);
		matchTextLeft.setBackground(matchBackgroundColor);
		matchTextLeft.setFont(matchFont);
		matchTextLeft.setText(ReBu
				.grbGet(decryptString(28969, 14242)));

		fillrTextRight.setForeground(insertColor);
		fillrTextRight.setBackground(insertBackgroundColor);
		fillrTextRight.setFont(insertFont);
		fillrTextRight.setText(ReBu
				.grbGet(decryptString(28930, -860)));

		fillrTextLeft.setForeground(fillrColor);
		fillrTextLeft.setBackground(fillrBackgroundColor);
		fillrTextLeft.setFont(insertFont);
		fillrTextLeft.setText(" ");

		deleteTextLeft.setForeground(deleteColor);
		deleteTextLeft.setBackground(deleteBackgroundColor);
		deleteTextLeft.setFont(deleteFont);
		deleteTextLeft.setText(ReBu
				.grbGet(decryptString(28942, 20921)));

		deleteTextRight.setForeground(fillrColor);
		deleteTextRight.setBackground(fillrBackgroundColor);
		deleteTextRight.setFont(insertFont);
		deleteTextRight.setText(" ");

		matchTextRight.setForeground(selectColor);
		matchTextRight.setBackground(selectBackgroundColor);
		matchTextRight.setFont(matchFont);
		matchTextRight.setText(ReBu
				.grbGet(decryptString(28968, 4143)));

		insertTextRight.setForeground(insertColor);
		insertTextRight.setBackground(changeBackgroundColor);
		insertTextRight.setFont(insertFont);
		insertTextRight.setText(ReBu
				.grbGet(decryptString(28971, 17058)));

		insertTextLeft.setForeground(deleteColor);
		insertTextLeft.setBackground(changeBackgroundColor);
		insertTextLeft.setFont(deleteFont);
		insertTextLeft.setText(ReBu
				.grbGet(decryptString(28971, 17058)));

		changeNumberLeft.setForeground(linumColor);
		changeNumberLeft.setBackground(linumBackgroundColor);
		changeNumberLeft.setFont(linumFont);
		changeNumberLeft.setText(ReBu
				.grbGet(decryptString(28953, 26967)));

		changeTextLeft.setForeground(fillrColor);
		changeTextLeft.setBackground(fillrBackgroundColor);
		changeTextLeft.setFont(fillrFont);
		changeTextLeft.setText(ReBu
				.grbGet(decryptString(28943, 14542)));
	}

	static void applyStyleOf(StylePanel panel) {
		panel.applyStyle();
	}

	static boolean storeOkHit(StylePanel panel, boolean hit) {
		panel.okHit = hit;
		return hit;
	}

	static boolean storeApplyHit(StylePanel panel, boolean hit) {
		panel.applyHit = hit;
		return hit;
	}

	static Font storeMatchFont(StylePanel panel, Font font) {
		panel.matchFont = font;
		return font;
	}

	static JTextField matchTextLeftOf(StylePanel panel) {
		return panel.matchTextLeft;
	}

	static Font storeInsertFont(StylePanel panel, Font font) {
		panel.insertFont = font;
		return font;
	}

	static JTextField fillrTextRightOf(StylePanel panel) {
		return panel.fillrTextRight;
	}

	static Font storeDeleteFont(StylePanel panel, Font font) {
		panel.deleteFont = font;
		return font;
	}

	static JTextField deleteTextLeftOf(StylePanel panel) {
		return panel.deleteTextLeft;
	}

	static Font storeLinumFont(StylePanel panel, Font font) {
		panel.linumFont = font;
		return font;
	}

	static JTextField matchNumberLeftOf(StylePanel panel) {
		return panel.matchNumberLeft;
	}

	static Font storeFillrFont(StylePanel panel, Font font) {
		panel.fillrFont = font;
		return font;
	}

	static JTextField changeTextLeftOf(StylePanel panel) {
		return panel.changeTextLeft;
	}

	static Color storeMatchBackgroundColor(StylePanel panel, Color color) {
		panel.matchBackgroundColor = color;
		return color;
	}

	static Color storeMatchColor(StylePanel panel, Color color) {
		panel.matchColor = color;
		return color;
	}

	static Color storeInsertBackgroundColor(StylePanel panel, Color color) {
		panel.insertBackgroundColor = color;
		return color;
	}

	static Color storeInsertColor(StylePanel panel, Color color) {
		panel.insertColor = color;
		return color;
	}

	static Color storeDeleteBackgroundColor(StylePanel panel, Color color) {
		panel.deleteBackgroundColor = color;
		return color;
	}

	static Color storeDeleteColor(StylePanel panel, Color color) {
		panel.deleteColor = color;
		return color;
	}

	static Color storeChangeBackgroundColor(StylePanel panel, Color color) {
		panel.changeBackgroundColor = color;
		return color;
	}

	static JTextField insertTextLeftOf(StylePanel panel) {
		return panel.insertTextLeft;
	}

	static Color storeSelectBackgroundColor(StylePanel panel, Color color) {
		panel.selectBackgroundColor = color;
		return color;
	}

	static JTextField matchTextRightOf(StylePanel panel) {
		return panel.matchTextRight;
	}

	static Color storeSelectColor(StylePanel panel, Color color) {
		panel.selectColor = color;
		return color;
	}

	static Color storeLinumColor(StylePanel panel, Color color) {
		panel.linumColor = color;
		return color;
	}

	static Color storeLinumBackgroundColor(StylePanel panel, Color color) {
		panel.linumBackgroundColor = color;
		return color;
	}

	static Color storeFillrColor(StylePanel panel, Color color) {
		panel.fillrColor = color;
		return color;
	}

	static Color storeFillrBackgroundColor(StylePanel panel, Color color) {
		panel.fillrBackgroundColor = color;
		return color;
	}

	static DalsalioComp dalsalioCompOf(StylePanel panel) {
		return panel.dalsalioComp;
	}

	static Font matchFontOf(StylePanel panel) {
		return panel.matchFont;
	}

	static Font insertFontOf(StylePanel panel) {
		return panel.insertFont;
	}

	static Font deleteFontOf(StylePanel panel) {
		return panel.deleteFont;
	}

	static Font linumFontOf(StylePanel panel) {
		return panel.linumFont;
	}

	static Font fillrFontOf(StylePanel panel) {
		return panel.fillrFont;
	}

	static Color matchBackgroundColorOf(StylePanel panel) {
		return panel.matchBackgroundColor;
	}

	static Color matchColorOf(StylePanel panel) {
		return panel.matchColor;
	}

	static Color insertBackgroundColorOf(StylePanel panel) {
		return panel.insertBackgroundColor;
	}

	static Color insertColorOf(StylePanel panel) {
		return panel.insertColor;
	}

	static Color deleteBackgroundColorOf(StylePanel panel) {
		return panel.deleteBackgroundColor;
	}

	static Color deleteColorOf(StylePanel panel) {
		return panel.deleteColor;
	}

	static Color changeBackgroundColorOf(StylePanel panel) {
		return panel.changeBackgroundColor;
	}

	static Color selectBackgroundColorOf(StylePanel panel) {
		return panel.selectBackgroundColor;
	}

	static Color selectColorOf(StylePanel panel) {
		return panel.selectColor;
	}

	static Color linumBackgroundColorOf(StylePanel panel) {
		return panel.linumBackgroundColor;
	}

	static Color linumColorOf(StylePanel panel) {
		return panel.linumColor;
	}

	static Color fillrBackgroundColorOf(StylePanel panel) {
		return panel.fillrBackgroundColor;
	}

	static Color fillrColorOf(StylePanel panel) {
		return panel.fillrColor;
	}

	static TabdStylDialog dialogOf(StylePanel panel) {
		return panel.dialog;
	}

	private static String decryptString(int i, int key) {
		int index = (i ^ 0x7108) & 0xffff;
		if (decryptedStrings[index] == null) {
			char[] s = encryptedStrings[index].toCharArray();
			int initKey;
			switch (((int) s[0]) & 0xff) {
			case 0:
				initKey = 59;
				break;
			case 1:
				initKey = 105;
				break;
			case 2:
				initKey = 121;
				break;
			case 3:
				initKey = 31;
				break;
			case 4:
				initKey = 102;
				break;
			case 5:
				initKey = 41;
				break;
			case 6:
				initKey = 109;
				break;
			case 7:
				initKey = 36;
				break;
			case 8:
				initKey = 63;
				break;
			case 9:
				initKey = 212;
				break;
			case 10:
				initKey = 200;
				break;
			case 11:
				initKey = 73;
				break;
			case 12:
				initKey = 218;
				break;
			case 13:
				initKey = 94;
				break;
			case 14:
				initKey = 38;
				break;
			case 15:
				initKey = 86;
				break;
			case 16:
				initKey = 108;
				break;
			case 17:
				initKey = 91;
				break;
			case 18:
				initKey = 172;
				break;
			case 19:
				initKey = 169;
				break;
			case 20:
				initKey = 93;
				break;
			case 21:
				initKey = 251;
				break;
			case 22:
				initKey = 249;
				break;
			case 23:
				initKey = 201;
				break;
			case 24:
				initKey = 237;
				break;
			case 25:
				initKey = 224;
				break;
			case 26:
				initKey = 239;
				break;
			case 27:
				initKey = 159;
				break;
			case 28:
				initKey = 97;
				break;
			case 29:
				initKey = 222;
				break;
			case 30:
				initKey = 223;
				break;
			case 31:
				initKey = 83;
				break;
			case 32:
				initKey = 138;
				break;
			case 33:
				initKey = 202;
				break;
			case 34:
				initKey = 225;
				break;
			case 35:
				initKey = 120;
				break;
			case 36:
				initKey = 17;
				break;
			case 37:
				initKey = 213;
				break;
			case 38:
				initKey = 125;
				break;
			case 39:
				initKey = 253;
				break;
			case 40:
				initKey = 60;
				break;
			case 41:
				initKey = 55;
				break;
			case 42:
				initKey = 131;
				break;
			case 43:
				initKey = 217;
				break;
			case 44:
				initKey = 127;
				break;
			case 45:
				initKey = 34;
				break;
			case 46:
				initKey = 43;
				break;
			case 47:
				initKey = 220;
				break;
			case 48:
				initKey = 85;
				break;
			case 49:
				initKey = 135;
				break;
			case 50:
				initKey = 161;
				break;
			case 51:
				initKey = 75;
				break;
			case 52:
				initKey = 57;
				break;
			case 53:
				initKey = 231;
				break;
			case 54:
				initKey = 76;
				break;
			case 55:
				initKey = 166;
				break;
			case 56:
				initKey = 156;
				break;
			case 57:
				initKey = 215;
				break;
			case 58:
				initKey = 74;
				break;
			case 59:
				initKey = 5;
				break;
			case 60:
				initKey = 157;
				break;
			case 61:
				initKey = 141;
				break;
			case 62:
				initKey = 124;
				break;
			case 63:
				initKey = 210;
				break;
			case 64:
				initKey = 186;
				break;
			case 65:
				initKey = 87;
				break;
			case 66:
				initKey = 203;
				break;
			case 67:
				initKey = 182;
				break;
			case 68:
				initKey = 35;
				break;
			case 69:
				initKey = 123;
				break;
			case 70:
				initKey = 255;
				break;
			case 71:
				initKey = 177;
				break;
			case 72:
				initKey = 61;
				break;
			case 73:
				initKey = 69;
				break;
			case 74:
				initKey = 103;
				break;
			case 75:
				initKey = 49;
				break;
			case 76:
				initKey = 96;
				break;
			case 77:
				initKey = 235;
				break;
			case 78:
				initKey = 115;
				break;
			case 79:
				initKey = 67;
				break;
			case 80:
				initKey = 242;
				break;
			case 81:
				initKey = 20;
				break;
			case 82:
				initKey = 152;
				break;
			case 83:
				initKey = 151;
				break;
			case 84:
				initKey = 176;
				break;
			case 85:
				initKey = 158;
				break;
			case 86:
				initKey = 184;
				break;
			case 87:
				initKey = 107;
				break;
			case 88:
				initKey = 98;
				break;
			case 89:
				initKey = 39;
				break;
			case 90:
				initKey = 14;
				break;
			case 91:
				initKey = 198;
				break;
			case 92:
				initKey = 183;
				break;
			case 93:
				initKey = 65;
				break;
			case 94:
				initKey = 194;
				break;
			case 95:
				initKey = 26;
				break;
			case 96:
				initKey = 32;
				break;
			case 97:
				initKey = 162;
				break;
			case 98:
				initKey = 92;
				break;
			case 99:
				initKey = 245;
				break;
			case 100:
				initKey = 170;
				break;
			case 101:
				initKey = 150;
				break;
			case 102:
				initKey = 100;
				break;
			case 103:
				initKey = 168;
				break;
			case 104:
				initKey = 82;
				break;
			case 105:
				initKey = 114;
				break;
			case 106:
				initKey = 78;
				break;
			case 107:
				initKey = 137;
				break;
			case 108:
				initKey = 226;
				break;
			case 109:
				initKey = 28;
				break;
			case 110:
				initKey = 129;
				break;
			case 111:
				initKey = 247;
				break;
			case 112:
				initKey = 47;
				break;
			case 113:
				initKey = 46;
				break;
			case 114:
				initKey = 0;
				break;
			case 115:
				initKey = 196;
				break;
			case 116:
				initKey = 205;
				break;
			case 117:
				initKey = 145;
				break;
			case 118:
				initKey = 204;
				break;
			case 119:
				initKey = 3;
				break;
			case 120:
				initKey = 18;
				break;
			case 121:
				initKey = 153;
				break;
			case 122:
				initKey = 185;
				break;
			case 123:
				initKey = 211;
				break;
			case 124:
				initKey = 44;
				break;
			case 125:
				initKey = 214;
				break;
			case 126:
				initKey = 241;
				break;
			case 127:
				initKey = 117;
				break;
			case 128:
				initKey = 66;
				break;
			case 129:
				initKey = 146;
				break;
			case 130:
				initKey = 148;
				break;
			case 131:
				initKey = 90;
				break;
			case 132:
				initKey = 178;
				break;
			case 133:
				initKey = 10;
				break;
			case 134:
				initKey = 167;
				break;
			case 135:
				initKey = 165;
				break;
			case 136:
				initKey = 45;
				break;
			case 137:
				initKey = 171;
				break;
			case 138:
				initKey = 219;
				break;
			case 139:
				initKey = 187;
				break;
			case 140:
				initKey = 155;
				break;
			case 141:
				initKey = 163;
				break;
			case 142:
				initKey = 64;
				break;
			case 143:
				initKey = 12;
				break;
			case 144:
				initKey = 81;
				break;
			case 145:
				initKey = 113;
				break;
			case 146:
				initKey = 16;
				break;
			case 147:
				initKey = 116;
				break;
			case 148:
				initKey = 250;
				break;
			case 149:
				initKey = 189;
				break;
			case 150:
				initKey = 80;
				break;
			case 151:
				initKey = 139;
				break;
			case 152:
				initKey = 72;
				break;
			case 153:
				initKey = 132;
				break;
			case 154:
				initKey = 30;
				break;
			case 155:
				initKey = 164;
				break;
			case 156:
				initKey = 9;
				break;
			case 157:
				initKey = 104;
				break;
			case 158:
				initKey = 227;
				break;
			case 159:
				initKey = 52;
				break;
			case 160:
				initKey = 19;
				break;
			case 161:
				initKey = 1;
				break;
			case 162:
				initKey = 179;
				break;
			case 163:
				initKey = 56;
				break;
			case 164:
				initKey = 21;
				break;
			case 165:
				initKey = 68;
				break;
			case 166:
				initKey = 51;
				break;
			case 167:
				initKey = 149;
				break;
			case 168:
				initKey = 2;
				break;
			case 169:
				initKey = 7;
				break;
			case 170:
				initKey = 58;
				break;
			case 171:
				initKey = 84;
				break;
			case 172:
				initKey = 71;
				break;
			case 173:
				initKey = 240;
				break;
			case 174:
				initKey = 50;
				break;
			case 175:
				initKey = 190;
				break;
			case 176:
				initKey = 243;
				break;
			case 177:
				initKey = 4;
				break;
			case 178:
				initKey = 244;
				break;
			case 179:
				initKey = 236;
				break;
			case 180:
				initKey = 254;
				break;
			case 181:
				initKey = 252;
				break;
			case 182:
				initKey = 130;
				break;
			case 183:
				initKey = 112;
				break;
			case 184:
				initKey = 246;
				break;
			case 185:
				initKey = 111;
				break;
			case 186:
				initKey = 126;
				break;
			case 187:
				initKey = 209;
				break;
			case 188:
				initKey = 42;
				break;
			case 189:
				initKey = 147;
				break;
			case 190:
				initKey = 192;
				break;
			case 191:
				initKey = 24;
				break;
			case 192:
				initKey = 118;
				break;
			case 193:
				initKey = 195;
				break;
			case 194:
				initKey = 79;
				break;
			case 195:
				initKey = 37;
				break;
			case 196:
				initKey = 154;
				break;
			case 197:
				initKey = 234;
				break;
			case 198:
				initKey = 174;
				break;
			case 199:
				initKey = 122;
				break;
			case 200:
				initKey = 77;
				break;
			case 201:
				initKey = 160;
				break;
			case 202:
				initKey = 48;
				break;
			case 203:
				initKey = 134;
				break;
			case 204:
				initKey = 230;
				break;
			case 205:
				initKey = 95;
				break;
			case 206:
				initKey = 142;
				break;
			case 207:
				initKey = 15;
				break;
			case 208:
				initKey = 206;
				break;
			case 209:
				initKey = 11;
				break;
			case 210:
				initKey = 248;
				break;
			case 211:
				initKey = 199;
				break;
			case 212:
				initKey = 228;
				break;
			case 213:
				initKey = 29;
				break;
			case 214:
				initKey = 128;
				break;
			case 215:
				initKey = 119;
				break;
			case 216:
				initKey = 232;
				break;
			case 217:
				initKey = 22;
				break;
			case 218:
				initKey = 23;
				break;
			case 219:
				initKey = 175;
				break;
			case 220:
				initKey = 99;
				break;
			case 221:
				initKey = 13;
				break;
			case 222:
				initKey = 216;
				break;
			case 223:
				initKey = 208;
				break;
			case 224:
				initKey = 233;
				break;
			case 225:
				initKey = 88;
				break;
			case 226:
				initKey = 8;
				break;
			case 227:
				initKey = 143;
				break;
			case 228:
				initKey = 53;
				break;
			case 229:
				initKey = 144;
				break;
			case 230:
				initKey = 238;
				break;
			case 231:
				initKey = 110;
				break;
			case 232:
				initKey = 180;
				break;
			case 233:
				initKey = 101;
				break;
			case 234:
				initKey = 191;
				break;
			case 235:
				initKey = 133;
				break;
			case 236:
				initKey = 62;
				break;
			case 237:
				initKey = 136;
				break;
			case 238:
				initKey = 25;
				break;
			case 239:
				initKey = 33;
				break;
			case 240:
				initKey = 188;
				break;
			case 241:
				initKey = 27;
				break;
			case 242:
				initKey = 173;
				break;
			case 243:
				initKey = 181;
				break;
			case 244:
				initKey = 106;
				break;
			case 245:
				initKey = 221;
				break;
			case 246:
				initKey = 40;
				break;
			case 247:
				initKey = 140;
				break;
			case 248:
				initKey = 70;
				break;
			case 249:
				initKey = 6;
				break;
			case 250:
				initKey = 89;
				break;
			case 251:
				initKey = 207;
				break;
			case 252:
				initKey = 54;
				break;
			case 253:
				initKey = 193;
				break;
			case 254:
				initKey = 229;
				break;
			default:
				initKey = 197;
				break;
			}
			int keymix1 = (key & 255) - initKey;
			if (keymix1 < 0) {
				keymix1 += 256;
			}
			int keymix2 = (key & 65535) >>> 8;
			keymix2 -= initKey;
			if (keymix2 < 0) {
				keymix2 += 256;
			}
			for (int i2 = 0; i2 < s.length; i2++) {
				int ki = i2 % 2;
				if (ki == 0) {
					s[i2] = (char) (s[i2] ^ keymix1);
					keymix1 = (((keymix1 >>> 3) | (keymix1 << 5)) ^ s[i2]) & 255;
				} else {
					s[i2] = (char) (s[i2] ^ keymix2);
					keymix2 = (((keymix2 >>> 3) | (keymix2 << 5)) ^ s[i2]) & 255;
				}
			}
			decryptedStrings[index] = new String(s).intern();
		}
		return decryptedStrings[index];
	}
}
