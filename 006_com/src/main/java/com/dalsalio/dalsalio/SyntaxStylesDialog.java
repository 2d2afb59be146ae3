/*
 * Lets the user edit the foreground color and the bold and italic flags of styles in an
 * RSyntaxTextArea SyntaxScheme, one list row at a time, with a text field that previews the
 * result. buildUi lays out a style list, two check boxes, a color button, a sample field and a
 * button row. The static helpers near the end expose private state at package level. A caller sets
 * the scheme with setSyntaxScheme and then calls showSynst, which loads the selected style into
 * the controls and shows the dialog. saveStyle writes the edited color and font back into that
 * same scheme, and all visible text comes from stringTable, built once in the static initializer.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.fife.ui.rsyntaxtextarea.Style;
import org.fife.ui.rsyntaxtextarea.SyntaxScheme;

/**
 * A dialog for changing syntax styles.
 *
 */

public class SyntaxStylesDialog extends JDialog {

	/**
	 * Set to false by showSynst each time the dialog opens and changed only through setOkHit;
	 * getOKHit reports it to the caller.
	 */
	private boolean		okHit;
	private JButton		helpButton;
	private JDialog		dialog;
	/**
	 * Supplies the starting preview color, background and font read in buildUi, and the help hook
	 * used in showSynst.
	 */
	private DalsalioComp	dalsalioComp;
	
	/**
	 * The title comes from stringTable through ReBu.grbGet. dalsalioComp is stored before buildUi
	 * runs because buildUi reads its color and font fields.
	 */
	public SyntaxStylesDialog(Frame parent, boolean modal, DalsalioComp dalsalioComp)
	{
		super(parent, ReBu.grbGet(stringTable[20]), modal);
		
		this.dialog = this;
		this.dalsalioComp = dalsalioComp;
		buildUi();
	}
	
	@Override
	public Dimension	getPreferredSize() {
	
		// Size based on the width of a sample string in the current font.
		
		FontMetrics	fm = getFontMetrics(getFont());
		int			width = fm.stringWidth(stringTable[17]);
		int			height = fm.getHeight();
	
		// Twice the sample string's width plus 70, and eighteen line heights plus 10: a 100-pixel
		// string with 15-pixel lines gives 270 by 280.
		width *= 2;
		height *= 18;
	
		return new Dimension(width + 70,
								height + 10);
	}

	private void buildUi() {
		// Initialise instance variables.
		currentColor = dalsalioComp.dalsalioInserColor;
		backgroundColor = dalsalioComp.DC_matcg;
		sampleFont = dalsalioComp.DF_match;
		// Create and add layout.
		GridBagLayout		gbl = new GridBagLayout();
		GridBagConstraints	gbc = new GridBagConstraints();
		getContentPane().setLayout(gbl);
		// Create and add the button panel.
		gbc.gridx = 0;
		// Row 25 lies below every other row used (1 to 5), so the button row sits at the bottom
		// and spans all three columns.
		gbc.gridy = 25;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(20, 0, 0, 0);
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.NONE;
		JPanel panel = new JPanel();
		// One listener instance serves the three buttons and both check boxes, and each source is
		// given its own action command string.
		SyntaxStyleActionListener	ah = new SyntaxStyleActionListener(this, null);
		JButton	defaultButton = new JButton(ReBu.grbGet(stringTable[7]));
		defaultButton.addActionListener(ah);
		defaultButton.setActionCommand(stringTable[6]);
		panel.add(defaultButton);
		JButton	bt = new JButton(ReBu.grbGet(stringTable[5]));
		bt.addActionListener(ah);
		bt.setActionCommand(stringTable[4]);
		panel.add(bt);
		bt = new JButton(ReBu.grbGet(stringTable[3]));
		bt.addActionListener(ah);
		bt.setActionCommand(stringTable[8]);
		panel.add(bt);
	
		// The help button gets no listener here; showSynst hooks it up through dalsalioComp's help
		// helper each time the dialog opens.
		helpButton = new JButton(ReBu.grbGet(stringTable[2]));
		panel.add(helpButton);
		gbl.setConstraints(panel, gbc);
		getContentPane().add(panel);
		// Create the style list.
		JLabel	label = null;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(20, 20, 0, 0);
		label = new JLabel(ReBu.grbGet(stringTable[15]));
		gbl.setConstraints(label, gbc);
		getContentPane().add(label);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		// Spanning five rows keeps the list in column 0 beside rows 2 to 6, where the check boxes,
		// color controls and sample field sit in columns 1 and 2.
		gbc.gridheight = 5;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 20, 0, 0);
		styleList = new JList(styleNames);
		styleList.setVisibleRowCount(8);
		JScrollPane		sp = new JScrollPane(styleList);
		gbl.setConstraints(sp, gbc);
		getContentPane().add(sp);
		// Create the italic check box.
		italicBox = new JCheckBox(ReBu.grbGet(stringTable[14]));
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0, 20, 0, 0);
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		italicBox.addActionListener(ah);
		italicBox.setActionCommand(stringTable[10]);
		gbl.setConstraints(italicBox, gbc);
		getContentPane().add(italicBox);
		// Create the bold check box.
		boldBox = new JCheckBox(ReBu.grbGet(stringTable[12]));
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0, 0, 0, 0);
		boldBox.addActionListener(ah);
		boldBox.setActionCommand(stringTable[13]);
		gbl.setConstraints(boldBox, gbc);
		getContentPane().add(boldBox);
		// Create and add the color label.
		label = new JLabel(ReBu.grbGet(stringTable[11]));
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(10, 40, 0, 0);
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbl.setConstraints(label, gbc);
		getContentPane().add(label);
		// Create and add the color button.
		colorButton = new RColorButton(currentColor);
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(10, 0, 0, 0);
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbl.setConstraints(colorButton, gbc);
		getContentPane().add(colorButton);
		// Create and add the label of the sample area.
		label = new JLabel(ReBu.grbGet(stringTable[9]));
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(10, 20, 0, 0);
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbl.setConstraints(label, gbc);
		getContentPane().add(label);
		// Create and add the sample area.
		sampleField = new JTextField(stringTable[0], 14);
		sampleField.setForeground(currentColor);
		sampleField.setBackground(backgroundColor);
		sampleField.setFont(sampleFont);
		sampleField.setText(stringTable[0]);
		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0, 20, 0, 0);
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbl.setConstraints(sampleField, gbc);
		getContentPane().add(sampleField);
		// Hook up listeners.
		styleList.setSelectedIndex(0);
		StyleSelectionListener	sh = new StyleSelectionListener(this, null);
		styleList.addListSelectionListener(sh);
		SyntaxStylesColorListener	cl = new SyntaxStylesColorListener(this);
		// The color listener hears only the color button's property change named by
		// stringTable[1], not every property change.
		colorButton.addPropertyChangeListener(stringTable[1], cl);
		// Pressing Enter anywhere in the dialog triggers defaultButton.
		getRootPane().setDefaultButton(defaultButton);
		bindEscapeKey(getRootPane());
		addWindowListener(new DialogWindowListener(this));
	}

	/**
	 * Precondition: setSyntaxScheme must already have been called, because the scheme is read
	 * without a null check. If the dialog is modal, setVisible blocks until the dialog is hidden,
	 * so getOKHit read afterwards reflects this session.
	 */
	public	void	showSynst()
	{
		String	name;
		int	style;
		int	size;

		okHit = false;

		int styleIx = styleList.getSelectedIndex();
		// List rows are offset by one from scheme indices: row 0 reads style 1 and the tenth name
		// reaches style 10, so style 0 is never edited here.
		styleIx++;
		Style	syntaxStyle = syntaxScheme.getStyle(styleIx);

		// Initialise the controls and then show the window.
		currentColor = syntaxStyle.foreground;
		style = 0;
		name = sampleFont.getName();
		size = sampleFont.getSize();
		// A null font counts as neither italic nor bold. When ReBu.flag is nonzero, the box and
		// the italic field are cleared again right after being set.
		if (syntaxStyle.font != null && syntaxStyle.font.isItalic())
		{
			style += Font.ITALIC;
			italicBox.setSelected(true);
			italic = true;
			if ((ReBu.flag != 0))
			{
				italicBox.setSelected(false);
				italic = false;
			}
		}
		else
		{
			italicBox.setSelected(false);
			italic = false;
		}
		if (syntaxStyle.font != null && syntaxStyle.font.isBold())
		{
			// Font.BOLD is 1 and Font.ITALIC is 2, so this increment adds bold; a bold italic
			// style yields 3.
			style++;
			boldBox.setSelected(true);
			bold = true;
			if ((ReBu.flag != 0))
			{
				boldBox.setSelected(false);
				bold = false;
			}
		}
		else
		{
			boldBox.setSelected(false);
			bold = false;
		}
		colorButton.setColor(currentColor);
		// Only the style bits come from the scheme; the name and size stay those of the current
		// sampleFont.
		sampleFont = new Font(name, style, size);
		sampleField.setForeground(currentColor);
		sampleField.setBackground(backgroundColor);
		sampleField.setFont(sampleFont);
		sampleField.setText(stringTable[0]);
	
		dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, stringTable[16], null);
		pack();
		// pack lays out the children first, and then the size is replaced by the font-based size
		// from getPreferredSize.
		setSize(getPreferredSize());
		// Centre the dialog over its parent.
		Rectangle	screenBounds = getParent().getBounds();
		Rectangle	windowBounds = getBounds();
		// Centres the dialog on its parent: a parent at x 100 that is 800 wide, with a 300-wide
		// dialog, gives x = 100 + 250 = 350, and y is found the same way.
		setLocation(screenBounds.x + (screenBounds.width - windowBounds.width) / 2, screenBounds.y
						+ (screenBounds.height - windowBounds.height) / 2);
		super.setVisible(true);
	}

	public	boolean	getOKHit()
	{
		return okHit;
	}
	
	public SyntaxScheme getSyntaxScheme()
	{
		return syntaxScheme;
	}
	
	/**
	 * Must be called before showSynst; it also moves the selection back to the first row.
	 */
	public void setSyntaxScheme(SyntaxScheme syntaxScheme)
	{
		this.syntaxScheme = syntaxScheme;
		styleList.setSelectedIndex(0);
	}
	
	/**
	 * Re-reads the selected style into currentColor, the check boxes and sampleFont using the same
	 * steps as showSynst, then repaints the sample field. It leaves okHit and the window alone.
	 */
	private void	refreshPreview()
	{
		int styleIx = styleList.getSelectedIndex();
		styleIx++;
		int style = 0;
		String name = sampleFont.getName();
		int size = sampleFont.getSize();
		Style	syntaxStyle = syntaxScheme.getStyle(styleIx);
		currentColor = syntaxStyle.foreground;
		if (syntaxStyle.font != null && syntaxStyle.font.isItalic())
		{
			style += Font.ITALIC;
			italicBox.setSelected(true);
			italic = true;
			if ((ReBu.flag != 0))
			{
				italicBox.setSelected(false);
				italic = false;
			}
		}
		else
		{
			italicBox.setSelected(false);
			italic = false;
		}
		if (syntaxStyle.font != null && syntaxStyle.font.isBold())
		{
			style++;
			boldBox.setSelected(true);
			bold = true;
			if ((ReBu.flag != 0))
			{
				boldBox.setSelected(false);
				bold = false;
			}
		}
		else
		{
			boldBox.setSelected(false);
			bold = false;
		}
		sampleFont = new Font(name, style, size);
		colorButton.setColor(currentColor);
		sampleField.setForeground(currentColor);
		sampleField.setBackground(backgroundColor);
		sampleField.setFont(sampleFont);
		sampleField.setText(stringTable[0]);
	}

	
	/**
	 * Writes into the Style object returned by the scheme, then stores it back at the same index.
	 * deriveFont keeps sampleFont's name and size and applies only the style bits; for example,
	 * bold true and italic false gives style 1.
	 */
	private void saveStyle()
	{
		int styleIx = styleList.getSelectedIndex();
		styleIx++;
		Style	syntaxStyle = syntaxScheme.getStyle(styleIx);
		syntaxStyle.foreground = currentColor;
		syntaxStyle.font = sampleFont.deriveFont((bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0));
		syntaxScheme.setStyle(styleIx, syntaxStyle);
	}
	
	/**
	 * Repaints the sample from the fields as they stand, without re-reading the scheme, so it
	 * shows edits not yet saved.
	 */
	private void		resetSample()
	{
	
		sampleField.setForeground(currentColor);
		sampleField.setBackground(backgroundColor);
		sampleField.setFont(sampleFont);
		sampleField.setText(stringTable[0]);
	}
	
	private void bindEscapeKey(final JComponent comp)
	{
	    // Escape behaves like the cancel button.
	    comp.registerKeyboardAction(new HideSyntaxStylesAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	// Accessors used by the dialog's listener classes.
	
	static void updatePreview(SyntaxStylesDialog dialog)
	{
		dialog.refreshPreview();
	}
	
	/**
	 * Each setter among these helpers returns the value it was given, so a caller can assign and
	 * use the value in one expression.
	 */
	static Color setCurrentColor(SyntaxStylesDialog dialog, Color color)
	{
		dialog.currentColor = color;
		return color;
	}
	
	static RColorButton getColorButton(SyntaxStylesDialog dialog)
	{
		return dialog.colorButton;
	}
	
	static void storeStyle(SyntaxStylesDialog dialog)
	{
		dialog.saveStyle();
	}
	
	static void resetSampleField(SyntaxStylesDialog dialog)
	{
		dialog.resetSample();
	}
	
	static Font getSampleFont(SyntaxStylesDialog dialog)
	{
		return dialog.sampleFont;
	}
	
	static JCheckBox getItalicBox(SyntaxStylesDialog dialog)
	{
		return dialog.italicBox;
	}
	
	static boolean setItalic(SyntaxStylesDialog dialog, boolean italic)
	{
		dialog.italic = italic;
		return italic;
	}
	
	static JCheckBox getBoldBox(SyntaxStylesDialog dialog)
	{
		return dialog.boldBox;
	}
	
	static boolean setBold(SyntaxStylesDialog dialog, boolean bold)
	{
		dialog.bold = bold;
		return bold;
	}
	
	static Font setSampleFont(SyntaxStylesDialog dialog, Font font)
	{
		dialog.sampleFont = font;
		return font;
	}
	
	static SyntaxScheme getScheme(SyntaxStylesDialog dialog)
	{
		return dialog.syntaxScheme;
	}
	
	static boolean setOkHit(SyntaxStylesDialog dialog, boolean okHit)
	{
		dialog.okHit = okHit;
		return okHit;
	}
	
	/**
	 * These controls are built in buildUi, which the constructor calls, so they exist before any
	 * other method can run.
	 */
	private JList			styleList;
	private JCheckBox		italicBox;
	private JCheckBox		boldBox;
	private RColorButton	colorButton;
	private JTextField		sampleField;
	/**
	 * currentColor, sampleFont, italic and bold hold the edit in progress, and saveStyle turns
	 * them into the scheme's style.
	 */
	private Color				currentColor;
	private Color				backgroundColor;
	private Font				sampleFont;
	
	private boolean			italic;
	private boolean			bold;
	
	/**
	 * Ten names, one per list row; row i edits scheme style i + 1, so their order must match the
	 * scheme's style indices. Instance fields can read stringTable because the static initializer
	 * has already run before any instance is built.
	 */
	private String styleNames[] = {
		stringTable[21],
		stringTable[22],
		stringTable[26],
		stringTable[18],
		stringTable[19],
		stringTable[23],
		stringTable[25],
		stringTable[24],
		stringTable[28],
		stringTable[27]
	};

	private SyntaxScheme	syntaxScheme;

	/**
	 * Filled once by the static initializer below; the code above reads indexes 0 to 28.
	 */
	private static final String stringTable[];

	// Decodes the string table with a rolling five-value XOR key.
	static
	{
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int idx = 0; idx < encoded.length; idx++)
		{
			char[] chars = encoded[idx].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int key;
				// The key cycles with the character position, so position 5 uses the same key as
				// position 0.
				switch (pos % 5)
				{
					case 0:
						key = 110;
						break;
					case 1:
						key = 48;
						break;
					case 2:
						key = 109;
						break;
					case 3:
						key = 74;
						break;
					default:
						key = 108;
						break;
				}
				// XOR with the same key is its own inverse, so one pass recovers each character.
				chars[pos] = (char) (chars[pos] ^ key);
			}
			// Each result is interned, so equal strings share one instance.
			decoded[idx] = new String(chars).intern();
		}
		// The field is assigned only after the whole array has been filled.
		stringTable = decoded;
	}
}
