/*
 * Dialog that lets the user pick one of ten syntax styles from a list and edit that style's italic
 * flag, bold flag and foreground color, with a text field previewing the result. The constructor
 * builds the widgets once. The caller then supplies a SyntaxScheme through setSyntaxScheme, calls
 * showSynst to load the selected style and show the dialog, and afterwards reads getOKHit. The
 * working values live in the foreground, italic, bold and previewFont fields: loadSelectedStyle
 * fills them from the scheme, and saveSelectedStyle writes them back. Listener classes of the
 * package reach these private members through the static access methods at the end.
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

public class SyntaxStylesDialog extends JDialog {

	/**
	 * Must be set through setSyntaxScheme before showSynst, loadSelectedStyle or saveSelectedStyle
	 * runs, since each of them indexes its styles array without a null check.
	 */
	private SyntaxScheme syntaxScheme;		// Contains all the properties for all syntax styles involved in this dialog.

	/**
	 * Its dalsalioInserColor seeds the initial foreground, and its Ge field wires the help button
	 * in showSynst.
	 */
	private DalsalioComp dalsalioComp;				// The component which creates this dialog.
	private Color foreground;				// The text color
	private Color background;				// The background color
	/**
	 * Only its name and size survive a style load; the style bits are rebuilt from the selected
	 * style each time.
	 */
	private Font previewFont;				// The default font (preview)
	/**
	 * Working copies of the selected style's flags; saveSelectedStyle copies them into the scheme,
	 * and the check boxes mirror them.
	 */
	private boolean italic;
	private boolean bold;

	/**
	 * Display order of the list: entry i edits syntaxScheme.styles[i + 1], so while a row is
	 * selected, scheme slot 0 is not edited here.
	 */
	private String[] styleNames = {
			strings[26],
			strings[23],
			strings[21],
			strings[20],
			strings[25],
			strings[24],
			strings[27],
			strings[17],
			strings[22],
			strings[19]
	};

	private JDialog dialog;					// This dialog itself
	/**
	 * Reset to false by showSynst and changed only through accessSetOKHit.
	 */
	private boolean okHit;					// Whether the dialog was confirmed.
	private JList styleList;				// The list used to save the names of different syntax styles
	private JCheckBox italicBox;			// The checkbox for italic
	private JCheckBox boldBox;				// The checkbox for bold
	private JButton helpButton;				// The help button
	private RColorButton colorButton;		// The button for selecting color
	private JTextField sampleField;			// The sample text field.

	/**
	 * This JDialog is for users to set up the font style.
	 * @param frame	The parent frame that pops up this sub dialog.
	 * @param modal The flag to indicate whether this dialog is a modal dialog.
	 * @param dalsalioComp The component which creates this dialog.
	 */
	public SyntaxStylesDialog(Frame frame, boolean modal, DalsalioComp dalsalioComp) {
		// The title is looked up through ReBu.grbGet, and buildLayout runs here so every component
		// field is non-null before any public method is called.
		super(frame, ReBu.grbGet(strings[18]), modal);
		this.dialog = this;
		this.dalsalioComp = dalsalioComp;
		buildLayout();
	}


	/**
	 * Compute the preferred size of the dialog from the font metrics.
	 */
	@Override
	public Dimension getPreferredSize() {
		FontMetrics fmet = this.getFontMetrics(this.getFont());
		// Width is 70 plus twice the pixel width of strings[0], and height is 10 plus 18 text
		// lines; a 15-pixel line height gives 10 + 270 = 280 pixels.
		int dx = 2 * fmet.stringWidth(strings[0]);
		int dy = 18 * fmet.getHeight();
		return new Dimension(70+dx, 10+dy);
	}


	/**
	 * Build the interface layout.
	 */
	private void buildLayout() {
		// Initial preview colors and font come from the creating component and static DalsalioComp
		// values; showSynst later replaces foreground and previewFont from the selected style.
		this.foreground = dalsalioComp.dalsalioInserColor;
		this.background = DalsalioComp.DC_matcg;
		this.previewFont = DalsalioComp.DF_match;

		GridBagLayout gbag = new GridBagLayout();
		getContentPane().setLayout(gbag);
		GridBagConstraints gc = new GridBagConstraints();

		// button panel at the bottom of the dialog
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.fill = GridBagConstraints.NONE;
		gc.anchor = GridBagConstraints.SOUTH;
		gc.insets = new Insets(20, 0, 0, 0);
		gc.gridx = 0;
		// Row 25 lies below every other row used here (1 to 6), so the buttons land at the bottom;
		// GridBagLayout gives the empty rows in between no height.
		gc.gridy = 25;
		gc.gridwidth = 3;
		gc.gridheight = 1;
		JPanel p1 = new JPanel();
		// One listener instance serves the three labelled buttons and both check boxes, which are
		// told apart by their action commands.
		ButtonActionListener3 bal = new ButtonActionListener3(this,null);
		JButton okButton = new JButton(ReBu.grbGet(strings[13]));
		okButton.addActionListener(bal);
		okButton.setActionCommand(strings[12]);
		p1.add(okButton);
		JButton temp = new JButton(ReBu.grbGet(strings[14]));
		temp.addActionListener(bal);
		temp.setActionCommand(strings[16]);
		p1.add(temp);
		temp = new JButton(ReBu.grbGet(strings[7]));
		temp.addActionListener(bal);
		temp.setActionCommand(strings[8]);
		p1.add(temp);
		// No action listener is added here; showSynst calls enableHelpOnButton on it each time the
		// dialog is shown.
		helpButton = new JButton(ReBu.grbGet(strings[5]));
		p1.add(helpButton);
		gbag.setConstraints(p1,gc);
		getContentPane().add(p1);

		gc.gridx = 0;
		gc.gridy = 1;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(20, 20, 0, 0);
		JLabel stylesLabel = new JLabel(ReBu.grbGet(strings[10]));
		gbag.setConstraints(stylesLabel,gc);
		getContentPane().add(stylesLabel);



		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.gridx = 0;
		gc.gridy = 2;
		gc.gridwidth = 1;
		// Spanning rows 2 to 6 keeps the check box, color and sample rows in columns 1 and 2
		// beside the list.
		gc.gridheight = 5;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.insets = new Insets(0, 20, 0, 0);
		styleList = new JList(styleNames);
		styleList.setVisibleRowCount(8);
		JScrollPane scroller = new JScrollPane(styleList);
		gbag.setConstraints(scroller,gc);
		getContentPane().add(scroller);

		// gc still holds fill BOTH from the list, and nothing below resets it, so every later
		// component inherits that fill.
		italicBox = new JCheckBox(ReBu.grbGet(strings[9]));
		gc.gridx = 1;
		gc.gridy = 2;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 20, 0, 0);
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		italicBox.addActionListener(bal);
		italicBox.setActionCommand(strings[6]);
		gbag.setConstraints(italicBox,gc);
		getContentPane().add(italicBox);

		boldBox = new JCheckBox(ReBu.grbGet(strings[11]));
		gc.gridx = 2;
		gc.gridy = 2;
		gc.anchor = GridBagConstraints.NORTHWEST;
		// Zero insets place the bold box directly to the right of the italic box in column 2.
		gc.insets = new Insets(0, 0, 0, 0);
		boldBox.addActionListener(bal);
		boldBox.setActionCommand(strings[15]);
		gbag.setConstraints(boldBox,gc);
		getContentPane().add(boldBox);

		JLabel colorLabel = new JLabel(ReBu.grbGet(strings[2]));
		gc.gridx = 1;
		gc.gridy = 3;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(10, 40, 0, 0);
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gbag.setConstraints(colorLabel,gc);
		getContentPane().add(colorLabel);

		colorButton = new RColorButton(foreground);
		gc.gridx = 2;
		gc.gridy = 3;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(10, 0, 0, 0);
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gbag.setConstraints(colorButton,gc);
		getContentPane().add(colorButton);

		JLabel sampleLabel = new JLabel(ReBu.grbGet(strings[3]));
		gc.gridx = 1;
		gc.gridy = 4;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(10, 20, 0, 0);
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gbag.setConstraints(sampleLabel,gc);
		getContentPane().add(sampleLabel);

		// The same sample text is restored by every preview refresh, so only its font and colors
		// change.
		sampleField = new JTextField(strings[1], 14);
		sampleField.setForeground(foreground);
		sampleField.setBackground(background);
		sampleField.setFont(previewFont);
		sampleField.setText(strings[1]);
		gc.gridx = 1;
		gc.gridy = 5;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 20, 0, 0);
		gc.gridwidth = 2;
		gc.gridheight = 1;
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gbag.setConstraints(sampleField,gc);
		getContentPane().add(sampleField);

		// Initialize the set of components
		styleList.setSelectedIndex(0);
		// Row 0 is selected before this listener is added, so that first selection fires no event
		// while syntaxScheme is still null.
		StyleSelectionListener ssl = new StyleSelectionListener(this,null);
		styleList.addListSelectionListener(ssl);
		ColorChangeListener ccl = new ColorChangeListener(this, null);
		// The listener hears only the property named by strings[4], not every property change of
		// the button.
		colorButton.addPropertyChangeListener(strings[4], ccl);

		// The first button is triggered when users hit ENTER.
		getRootPane().setDefaultButton(okButton);
		// Escape is bound on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it acts
		// whichever child has focus.
		registerEscapeKey(getRootPane());
		// Add a window listener for this dialog.
		addWindowListener(new PanelSettingsMarker(this));

	} // Layout construction




	/**
	 * Pop up this sub dialog and mark it as visible.
	 */
	public void showSynst() {
		// When ReBu.stateFlag is nonzero, the check boxes and the italic and bold fields are
		// cleared below, but the bits already added to j stay in the preview font.
		int meet = ReBu.stateFlag;
		this.okHit = false;

		int v = this.styleList.getSelectedIndex();
		// List row 0 maps to scheme slot 1; with no selection the index is -1, and slot 0 is read.
		v++;
		SyntaxStyle curr = this.syntaxScheme.styles[v];

		this.foreground = curr.foreground;
		// j collects Font style bits: PLAIN is 0, ITALIC adds 2 and the j++ for bold adds 1
		// (Font.BOLD), so an italic bold style gives 3, the same as BOLD | ITALIC.
		int j = Font.PLAIN;
		String fontName = this.previewFont.getName();
		int fontSize = this.previewFont.getSize();

		if (curr.italics) {
			j+=Font.ITALIC;
			this.italicBox.setSelected(true);
			this.italic = true;
			if (meet!=0) {
				this.italicBox.setSelected(false);
				this.italic = false;
			}
		} else {
			this.italicBox.setSelected(false);
			this.italic = false;
		}
		if (curr.bold) {
			j++;
			this.boldBox.setSelected(true);
			this.bold = true;
			if (meet!=0) {
				this.boldBox.setSelected(false);
				this.bold = false;
			}
		} else {
			this.boldBox.setSelected(false);
			this.bold = false;
		}
		this.colorButton.setColor(this.foreground);
		this.previewFont = new Font(fontName, j, fontSize);
		this.sampleField.setForeground(this.foreground);
		this.sampleField.setBackground(this.background);
		this.sampleField.setFont(this.previewFont);
		this.sampleField.setText(strings[1]);
		// Set up the help info.
		this.dalsalioComp.Ge.enableHelpOnButton(this.helpButton, strings[28], null);

		// Starting to show the dialog
		this.pack();
		// setSize after pack replaces the packed size with getPreferredSize, and it must come
		// before getBounds so that centering uses the final size.
		this.setSize(this.getPreferredSize());
		Rectangle parentBounds = this.getParent().getBounds();
		Rectangle dialogBounds = this.getBounds();
		// Centers on the parent: a parent at x 100 and 800 wide with a 400-wide dialog gives 100 +
		// (800 - 400) / 2 = 300; a dialog wider than its parent gets a smaller x than the
		// parent's.
		int btlx = parentBounds.x + ((parentBounds.width - dialogBounds.width) / 2);
		int btly = parentBounds.y + ((parentBounds.height - dialogBounds.height) / 2);
		this.setLocation(btlx, btly);
		// For a modal dialog this call blocks until the dialog is hidden, so callers read getOKHit
		// after showSynst returns.
		super.setVisible(true);

	} // Pop up the dialog



	public boolean getOKHit() {
		return this.okHit;
	}


	// The getter method of the instance variable syntaxScheme
	public SyntaxScheme getSyntaxScheme() {
		return this.syntaxScheme;
	}


	// The setter method of the instance variable syntaxScheme
	public void setSyntaxScheme(SyntaxScheme syntaxScheme) {
		this.syntaxScheme = syntaxScheme;
		// If another row was selected, the registered selection listener is notified of the change
		// back to row 0.
		this.styleList.setSelectedIndex(0);
	}


	/**
	 * Reset the preview including fonts, sample texts and colors
	 */
	private void resetPreview() {
		// Redraws the sample from the current working fields without reading the scheme, so
		// unsaved edits show before saving.
		this.sampleField.setForeground(foreground);
		this.sampleField.setBackground(background);
		this.sampleField.setFont(previewFont);
		this.sampleField.setText(strings[1]);
	}


	/**
	 * Register an action for the escape key.
	 */
	private void registerEscapeKey(JComponent comp) {
		comp.registerKeyboardAction(new EscapeKeyAction3(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}


	/**
	 * Load user's selected style
	 */
	private void loadSelectedStyle() {
		// Repeats the loading steps of showSynst, including the stateFlag clearing, without
		// showing the dialog; keep the two in step when changing either.
		int meet = ReBu.stateFlag;

		int v = this.styleList.getSelectedIndex();
		v++;
		SyntaxStyle curr = this.syntaxScheme.styles[v];
		this.foreground = curr.foreground;
		int j = Font.PLAIN;
		String fontName = this.previewFont.getName();
		int fontSize = this.previewFont.getSize();
		if (curr.italics) {
			j+=Font.ITALIC;
			this.italicBox.setSelected(true);
			this.italic = true;
			if (meet!=0) {
				this.italicBox.setSelected(false);
				this.italic = false;
			}
		} else {
			this.italicBox.setSelected(false);
			this.italic = false;
		}
		if (curr.bold) {
			j++;
			this.boldBox.setSelected(true);
			this.bold = true;
			if (meet!=0) {
				this.boldBox.setSelected(false);
				this.bold = false;
			}
		} else {
			this.boldBox.setSelected(false);
			this.bold = false;
		}
		this.previewFont = new Font(fontName, j, fontSize);
		this.colorButton.setColor(this.foreground);
		this.sampleField.setForeground(foreground);
		this.sampleField.setBackground(background);
		this.sampleField.setFont(this.previewFont);
		this.sampleField.setText(strings[1]);
	}




	/**
	 * Save user selected styles.
	 */
	private void saveSelectedStyle() {
		// Uses the same index + 1 mapping as the loaders, so saving after a load writes back to
		// the slot that was read.
		int v = this.styleList.getSelectedIndex();
		v++;
		SyntaxStyle curr = this.syntaxScheme.styles[v];
		// curr is the reference held in the scheme's array, so these assignments change the stored
		// style even before setStyle is called with the same slot.
		curr.foreground = this.foreground;
		curr.italics = this.italic;
		curr.bold = this.bold;
		this.syntaxScheme.setStyle(v, curr);
	}


	// Accessors used by the listener classes of this package.

	static void accessLoadSelectedStyle(SyntaxStylesDialog dialog) {
		dialog.loadSelectedStyle();
	}

	/**
	 * Each setter-style accessor stores the value and returns it unchanged, so callers can use the
	 * result inline.
	 */
	static Color accessSetForeground(SyntaxStylesDialog dialog, Color foreground) {
		dialog.foreground = foreground;
		return foreground;
	}

	static RColorButton accessColorButton(SyntaxStylesDialog dialog) {
		return dialog.colorButton;
	}

	static void accessSaveSelectedStyle(SyntaxStylesDialog dialog) {
		dialog.saveSelectedStyle();
	}

	static void accessResetPreview(SyntaxStylesDialog dialog) {
		dialog.resetPreview();
	}

	static Font accessPreviewFont(SyntaxStylesDialog dialog) {
		return dialog.previewFont;
	}

	static JCheckBox accessItalicBox(SyntaxStylesDialog dialog) {
		return dialog.italicBox;
	}

	static boolean accessSetItalic(SyntaxStylesDialog dialog, boolean italic) {
		dialog.italic = italic;
		return italic;
	}

	static JCheckBox accessBoldBox(SyntaxStylesDialog dialog) {
		return dialog.boldBox;
	}

	static boolean accessSetBold(SyntaxStylesDialog dialog, boolean bold) {
		dialog.bold = bold;
		return bold;
	}

	static Font accessSetPreviewFont(SyntaxStylesDialog dialog, Font previewFont) {
		dialog.previewFont = previewFont;
		return previewFont;
	}

	static SyntaxScheme accessSyntaxScheme(SyntaxStylesDialog dialog) {
		return dialog.syntaxScheme;
	}

	static boolean accessSetOKHit(SyntaxStylesDialog dialog, boolean okHit) {
		dialog.okHit = okHit;
		return okHit;
	}

	/**
	 * Filled once by the static initializer below, before any instance exists; styleNames and the
	 * instance code read it by index.
	 */
	private static final String strings[];
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int pos = 0;
			// XOR each character with a key that repeats every five positions
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 72;
					break;
				}
				// Every key is below 128, so only the low seven bits of each char can change.
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			// Interning lets equal entries share one String instance.
			decoded[n] = new String(chars).intern();
		}
		// Assigned only after the loop, so the final field never refers to a partly filled array.
		strings = decoded;
	}

}
