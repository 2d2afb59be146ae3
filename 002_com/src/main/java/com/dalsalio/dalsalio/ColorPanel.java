/*
 * Builds a settings panel where a list of thirteen color roles, a JColorChooser and a grid of
 * sample text fields let the user pick the colors used to show matched, inserted, deleted and
 * changed text, the selection, line numbers and filler. The Color and Font fields hold the current
 * settings. After construction they change only through the public setters and the package-level
 * static helpers. showColor copies the settings into the samples and puts the chooser on the first
 * row, so it should run each time the panel is shown. selectChooserColor loads the selected row's
 * sample color into the chooser, and applyChooserColor paints the chooser color onto that row's
 * samples. Visible strings come from decodeString, which unpacks and caches entries of a table
 * built once in the static initializer.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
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
*Panel for choosing the colors used for difference rendering.<br>
*/
public class ColorPanel extends JPanel {

    /**
     * Current setting for each color role. The constructor gives defaults. The samples pick up a
     * new value only when showColor runs, because the setters store the value without touching any
     * component.
     */
    private Color matchColor;
    private Color matchBackgroundColor;

    private Color insertColor;
    private Color insertBackgroundColor;

    private Color deleteColor;
    private Color deleteBackgroundColor;

    /**
     * One background shared by inserted and deleted text inside changed lines.
     * insertBackgroundSample and deleteBackgroundSample both take it, and list row 6 repaints both
     * at once.
     */
    private Color changeBackgroundColor;
        
    private Color selectColor;
    private Color selectBackgroundColor;

    private Color linumColor;
    private Color linumBackgroundColor;

    private Color fillrColor;
    private Color fillrBackgroundColor;

    /**
     * Fonts stay null until their setters run. buildUi and showColor pass whatever is stored to
     * setFont, so a font set after showColor shows up only at the next showColor.
     */
    private Font matchFont;
    private Font insertFont;
    private Font deleteFont;
    private Font linumFont;
    private Font fillrFont;

    /**
     * Each row's position, not its text, decides which samples selectChooserColor reads and
     * applyChooserColor writes. Reordering colorNames therefore means changing both of those index
     * maps as well.
     */
    private JList <String> itemList;
    private JColorChooser colorChooser;

    /**
     * The samples form a five-row grid. Columns 0 and 2 hold the nine line-number fields, and
     * columns 1 and 3 hold the text samples. All nine line-number fields always get the same
     * line-number colors.
     */
    private JTextField linumSample1;
    private JTextField matchSample;
    private JTextField linumSample2;
    private JTextField insertSample;
    private JTextField linumSample3;
    private JTextField fillrSample1;
    private JTextField linumSample4;
    private JTextField deleteSample;
    private JTextField linumSample5;
    private JTextField fillrSample2;
    private JTextField linumSample6;
    private JTextField selectSample;
    private JTextField linumSample7;
    private JTextField insertBackgroundSample;
    private JTextField linumSample8;
    private JTextField deleteBackgroundSample;
    private JTextField linumSample9;
    private JTextField fillrSample3;

    /**
     * Thirteen row labels, looked up through decodeString and ReBu.grbGet when each panel is
     * created. This works because static initialization, which fills STRING_TABLE, finishes before
     * any instance field initializer runs.
     */
    private String[] colorNames = {
	ReBu.grbGet(decodeString(29838, -20325)),
	ReBu.grbGet(decodeString(29847, 17503)),
	ReBu.grbGet(decodeString(29852, -25919)),
	ReBu.grbGet(decodeString(29879, -3649)),
	ReBu.grbGet(decodeString(29830, 20454)),
	ReBu.grbGet(decodeString(29840, -24252)),
	ReBu.grbGet(decodeString(29827, -24431)),
	ReBu.grbGet(decodeString(29848, 18102)),
	ReBu.grbGet(decodeString(29825, -9124)),
	ReBu.grbGet(decodeString(29841, 7601)),
	ReBu.grbGet(decodeString(29842, 14172)),
	ReBu.grbGet(decodeString(29853, 32469)),
	ReBu.grbGet(decodeString(29854, 12462))
    };
    /**
     * Kept in a field so getDefaultButton can hand it out. It is given no action command, so by
     * Swing's rule its action events carry the button's label text as the command.
     */
    private JButton defaultButton;

    // Reference to this JPanel.
    private JPanel self = this;

    private Frame frame;

    /**
     * Stored only to be returned by dialogOf.
     */
    private TabdStylDialog dialog;

    /**
     * Stored only to be returned by dalsalioCompOf.
     */
    private DalsalioComp dalsalioComp;

    /**
     * Cleared by showColor, set through setOkHitOf and setApplyHitOf, and read back through
     * getOKHit and getApplyHit.
     */
    private  boolean okHit;
    private  boolean applyHit;

    /**
     * Forty slots each. decodeString fills a cache slot the first time its table slot is
     * requested, so each entry is decoded at most once per class load.
     */
    private static final String[] STRING_TABLE;
    private static final String[] STRING_CACHE;

    static {
	// Unpacks the string table before any instance exists. The data is read in chunks. Each
	// character of a chunk is XORed with seed ^ mask, and the result is interned into the next
	// table slot, counted by count.
	String[] table = new String[40];
	int count = 0;
	// Packed data: each chunk follows its length character, the first chunk is 8 long.
	String data = "";
	int dataLength = data.length();
	// The first chunk has a fixed length of 8. Every later chunk's length is the numeric value of
	// the single character just before it.
	int chunkLength = 8;
	// pos starts at -1 because the loop increments it before reading, so the first chunk starts at
	// offset 0.
	int pos = -1;
	int seed = 88;
	boolean lastPart = false;
	while (dataLength > 0) {
	    pos++;
	    char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
	    int k = 0;
	    do {
		int mask;
		// The mask cycles through seven constants by position within the chunk. Characters 0 and 7
		// of a chunk share one mask, characters 1 and 8 share the next, and so on.
		switch (k % 7) {
		    case 0:
			mask = 119;
			break;
		    case 1:
			mask = 127;
			break;
		    case 2:
			mask = 35;
			break;
		    case 3:
			mask = 97;
			break;
		    case 4:
			mask = 111;
			break;
		    case 5:
			mask = 34;
			break;
		    default:
			mask = 2;
			break;
		}
		// Example: with seed 88 and the case-0 mask 119, the character is XORed with 88 ^ 119 =
		// 47.
		chars[k] = (char) (chars[k] ^ (seed ^ mask));
		k++;
	    } while (k < chars.length);
	    table[count++] = new String(chars).intern();
	    // After the chunk, pos points at the next length character. If that character lies inside
	    // the data, it sets the next chunk length, and the pos++ at the top of the loop steps past
	    // it.
	    pos += chunkLength;
	    if (pos < dataLength) {
		chunkLength = data.charAt(pos);
		continue;
	    }
	    // Running out of data in the second part ends the loop. Running out in the first part
	    // switches to the second part below.
	    if (lastPart) {
		break;
	    }
	    // Switch to the second part of the packed data.
	    data = "";
	    dataLength = data.length();
	    chunkLength = 8;
	    pos = -1;
	    seed = 63;
	    lastPart = true;
	}
	// When the part last held in data has length zero, Arrays.fill writes an empty string into
	// every one of the forty slots, replacing whatever was decoded before.
	if (dataLength == 0) java.util.Arrays.fill(table, "");
	STRING_TABLE = table;
	// Every cache slot starts null, which is what decodeString tests to decide whether to decode.
	STRING_CACHE = new String[40];
    }

    /**
    *Create color panel.
    */
    public ColorPanel(Frame frame, DalsalioComp dalsalioComp, TabdStylDialog dialog) {
	// The default colors must be set before buildUi, because every sample created there reads
	// these fields. All five fonts are still null at this point.
	super();
	this.frame = frame;
	this.dialog = dialog;
	this.dalsalioComp = dalsalioComp;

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

	buildUi();
    }

    /**
    *Get preferred size.
    *Overrides Component method.
    */
    @Override
    public Dimension getPreferredSize() {
	FontMetrics fontMetrics = getFontMetrics(getFont());

	// The size is fixed whatever the font: 580 + 80 gives 660 pixels wide by 440 high.
	int width = 580;
	int height = 440;

	return new Dimension(width + 80, height);
    }

    /**
     * Lays out the whole panel on one GridBagLayout. The buttons go at row 15, the list at column
     * 0 from row 0, the chooser at column 1 from row 0, and the sample grid from row 11. A single
     * GridBagConstraints object is reused for every component. setConstraints stores a copy per
     * component, so any field a block does not reset carries over from the block before it.
     */
    void buildUi()  {
	JPanel colorSampleAreaPanel;

	GridBagLayout gridbag = new GridBagLayout();
	setLayout(gridbag);

	GridBagConstraints gridBagConstraints = new GridBagConstraints();

	JPanel buttonPanel = new JPanel();
	
	// Create action listener for the buttons.
	ColorPanelListener buttonActionHandler = new ColorPanelListener(this, null);
	// All three buttons share one listener. Apply and OK get explicit action commands from
	// decodeString, while the default button relies on its label.
	defaultButton = new JButton(ReBu.grbGet(decodeString(29877, 4739)));
	defaultButton.addActionListener(buttonActionHandler);
	buttonPanel.add(defaultButton);
	JButton applyButton = new JButton(ReBu.grbGet(decodeString(29826, 31263)));
	applyButton.addActionListener(buttonActionHandler);
	applyButton.setActionCommand(decodeString(29828, -2320));
	buttonPanel.add(applyButton);
	JButton okButton = new JButton(ReBu.grbGet(decodeString(29834, -12540)));
	okButton.addActionListener(buttonActionHandler);
	okButton.setActionCommand(decodeString(29875, 32030));
	buttonPanel.add(okButton);

	gridBagConstraints.gridx = 0;
	// Row 15 lies past every other row used here: the list covers rows 0 to 5 and the sample panel
	// rows 11 to 13. That keeps the buttons at the bottom, spanning both columns.
	gridBagConstraints.gridy = 15;
        
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.gridheight = 1;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0;    
	gridBagConstraints.anchor = GridBagConstraints.SOUTH;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
        gridbag.setConstraints(buttonPanel, gridBagConstraints);
	add(buttonPanel);
        
	// Add options.
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
        
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.NONE;
						
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
        
	gridBagConstraints.gridwidth = 1;
	// The list spans six rows. Its weights of 1.0 let it share spare space with the chooser.
	gridBagConstraints.gridheight = 6;
        
	itemList = new JList <String>(colorNames);
        gridbag.setConstraints(itemList, gridBagConstraints);
	add(itemList);

	// Listener for list selection.
	CategorySelectionListener listSelectionHandler = new CategorySelectionListener(this, null);
	itemList.addListSelectionListener(listSelectionHandler);
	
	// Add color chooser.
	// Set up the colorChooser.
	colorChooser = new JColorChooser(matchColor);
	
	// Create a blank preview panel.
	JLabel previewLabel = new JLabel("");
	// An empty label takes the place of the chooser's built-in preview, since the sample grid
	// below shows the colors in context.
	colorChooser.setPreviewPanel(previewLabel);
	
	// Create listener for color selection.
	ChooserChangeHandler handler = new ChooserChangeHandler(this);			
	// Listening on the selection model fires for every change of the chosen color, including
	// changes made by setColor in selectChooserColor.
	colorChooser.getSelectionModel().addChangeListener(handler);
	
        // gridheight is not reset here, so it keeps the 6 set for the list. The chooser therefore
        // spans the same rows beside it, and anchor NORTHWEST carries over as well.
        gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	 
	gridBagConstraints.gridwidth = 1;
	
        gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
        
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridbag.setConstraints(colorChooser, gridBagConstraints);
        add(colorChooser);
	
	// Add color sample area.
	colorSampleAreaPanel = new JPanel();
	// The sample panel shares the outer panel's layout manager. This works because constraints are
	// stored per component, and the row and column numbers below count within this inner panel.
	colorSampleAreaPanel.setLayout(gridbag);

	// Test sample text area.
	linumSample1 = new JTextField(ReBu.grbGet(decodeString(29872, -24991)), 5);
	linumSample1.setForeground(linumColor);
	linumSample1.setBackground(linumBackgroundColor);
	linumSample1.setFont(linumFont);
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample1, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample1);
	
	// Test sample text area.
	matchSample = new JTextField(ReBu.grbGet(decodeString(29839, -22496)), 34);
	matchSample.setForeground(matchColor);
	matchSample.setBackground(matchBackgroundColor);
	matchSample.setFont(matchFont);
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(matchSample, gridBagConstraints);
	colorSampleAreaPanel.add(matchSample);
	
	// Test sample text area.
	linumSample8 = new JTextField(ReBu.grbGet(decodeString(29831, 1055)), 5);
	linumSample8.setForeground(linumColor);
	linumSample8.setBackground(linumBackgroundColor);
	linumSample8.setFont(linumFont);
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample8, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample8);
	
	// Test sample text area.
	deleteBackgroundSample = new JTextField(ReBu.grbGet(decodeString(29836, 8161)), 34);
	deleteBackgroundSample.setForeground(deleteColor);
	deleteBackgroundSample.setBackground(changeBackgroundColor);
	deleteBackgroundSample.setFont(deleteFont);
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(deleteBackgroundSample, gridBagConstraints);
	colorSampleAreaPanel.add(deleteBackgroundSample);
	
	// Test sample text area.
	linumSample3 = new JTextField(ReBu.grbGet(decodeString(29849, 7087)), 5);
	linumSample3.setForeground(linumColor);
	linumSample3.setBackground(linumBackgroundColor);
	linumSample3.setFont(linumFont);
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample3, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample3);
	
	// Test sample text area.
	fillrSample1 = new JTextField(" ");
	fillrSample1.setForeground(fillrColor);
	fillrSample1.setBackground(fillrBackgroundColor);
	fillrSample1.setFont(deleteFont);
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(fillrSample1, gridBagConstraints);
	colorSampleAreaPanel.add(fillrSample1);
	
	// Test sample text area.
	linumSample2 = new JTextField(ReBu.grbGet(decodeString(29844, 19085)), 5);
	linumSample2.setForeground(linumColor);
	linumSample2.setBackground(linumBackgroundColor);
	linumSample2.setFont(linumFont);
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 3;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample2, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample2);
	
	// Test sample text area.
	insertSample = new JTextField(ReBu.grbGet(decodeString(29876, -17359)), 34);
	insertSample.setForeground(insertColor);
	insertSample.setBackground(insertBackgroundColor);
	insertSample.setFont(insertFont);
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 3;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(insertSample, gridBagConstraints);
	colorSampleAreaPanel.add(insertSample);
	
	// Test sample text area.
	linumSample4 = new JTextField(ReBu.grbGet(decodeString(29831, 1055)), 5);
	linumSample4.setForeground(linumColor);
	linumSample4.setBackground(linumBackgroundColor);
	linumSample4.setFont(linumFont);
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample4, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample4);
	
	// Test sample text area.
	deleteSample = new JTextField(ReBu.grbGet(decodeString(29851, -538)), 34);
	deleteSample.setForeground(deleteColor);
	deleteSample.setBackground(deleteBackgroundColor);
	deleteSample.setFont(deleteFont);
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(deleteSample, gridBagConstraints);
	colorSampleAreaPanel.add(deleteSample);
	
	// Test sample text area.
	linumSample5 = new JTextField(ReBu.grbGet(decodeString(29849, 7087)), 5);
	linumSample5.setForeground(linumColor);
	linumSample5.setBackground(linumBackgroundColor);
	linumSample5.setFont(linumFont);
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 2;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample5, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample5);
	
	// Test sample text area.
	fillrSample2 = new JTextField(" ");
	fillrSample2.setForeground(fillrColor);
	fillrSample2.setBackground(fillrBackgroundColor);
	fillrSample2.setFont(deleteFont);
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 2;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(fillrSample2, gridBagConstraints);
	colorSampleAreaPanel.add(fillrSample2);
	
	// Test sample text area.
	linumSample6 = new JTextField(ReBu.grbGet(decodeString(29872, -24991)), 5);
	linumSample6.setForeground(linumColor);
	linumSample6.setBackground(linumBackgroundColor);
	linumSample6.setFont(linumFont);
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample6, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample6);
	
	// Test sample text area.
	selectSample = new JTextField(ReBu.grbGet(decodeString(29845, 21205)), 34);
	selectSample.setForeground(selectColor);
	selectSample.setBackground(selectBackgroundColor);
	selectSample.setFont(matchFont);
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(selectSample, gridBagConstraints);
	colorSampleAreaPanel.add(selectSample);
	
	// Test sample text area.
	linumSample7 = new JTextField(ReBu.grbGet(decodeString(29844, 19085)), 5);
	linumSample7.setForeground(linumColor);
	linumSample7.setBackground(linumBackgroundColor);
	linumSample7.setFont(linumFont);
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample7, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample7);
	
	// Test sample text area.
	insertBackgroundSample = new JTextField(ReBu.grbGet(decodeString(29836, 8161)), 34);
	insertBackgroundSample.setForeground(insertColor);
	insertBackgroundSample.setBackground(changeBackgroundColor);
	insertBackgroundSample.setFont(insertFont);
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 1;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.42;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(insertBackgroundSample, gridBagConstraints);
	colorSampleAreaPanel.add(insertBackgroundSample);
	
	// Test sample text area.
	linumSample9 = new JTextField(ReBu.grbGet(decodeString(29835, 1516)), 5);
	linumSample9.setForeground(linumColor);
	linumSample9.setBackground(linumBackgroundColor);
	linumSample9.setFont(linumFont);
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.05;
			
	gridBagConstraints.gridwidth = 1;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(linumSample9, gridBagConstraints);
	colorSampleAreaPanel.add(linumSample9);
	
	// Test sample text area.
	fillrSample3 = new JTextField(ReBu.grbGet(decodeString(29833, -23652)), 34);
	fillrSample3.setForeground(fillrColor);
	fillrSample3.setBackground(fillrBackgroundColor);
	fillrSample3.setFont(fillrFont);
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 4;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 0.89;
			
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.gridheight = 1;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(fillrSample3, gridBagConstraints);
	colorSampleAreaPanel.add(fillrSample3);
	
	// The sample panel goes at row 11 across both columns of the outer grid, below the list and
	// chooser, which end at row 5.
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 11;
			
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.weightx = 1.0;
		
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.gridheight = 3;
			
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = GridBagConstraints.BOTH;					
	gridbag.setConstraints(colorSampleAreaPanel, gridBagConstraints);
	add(colorSampleAreaPanel);

    }
    
    /**
    *Reset the samples from the current colors and fonts and select the first item.
    */
    public void showColor() {
	// Clearing both flags first means getOKHit and getApplyHit afterwards reflect only setOkHitOf
	// and setApplyHitOf calls made after this point.
	okHit = false;
	applyHit = false;
	
	// Test sample text area.
	linumSample1.setForeground(linumColor);
	linumSample1.setBackground(linumBackgroundColor);
	linumSample1.setFont(linumFont);
	linumSample1.setText(ReBu.grbGet(decodeString(29824, 28564)));
	
	linumSample2.setForeground(linumColor);
	linumSample2.setBackground(linumBackgroundColor);
	linumSample2.setFont(linumFont);
	linumSample2.setText(ReBu.grbGet(decodeString(29878, -17358)));
	
	linumSample3.setForeground(linumColor);
	linumSample3.setBackground(linumBackgroundColor);
	linumSample3.setFont(linumFont);
	linumSample3.setText(ReBu.grbGet(decodeString(29843, -16583)));
	
	linumSample4.setForeground(linumColor);
	linumSample4.setBackground(linumBackgroundColor);
	linumSample4.setFont(linumFont);
	linumSample4.setText(ReBu.grbGet(decodeString(29846, -25510)));
	
	linumSample5.setForeground(linumColor);
	linumSample5.setBackground(linumBackgroundColor);
	linumSample5.setFont(linumFont);
	linumSample5.setText(ReBu.grbGet(decodeString(29849, 7087)));
	
	linumSample6.setForeground(linumColor);
	linumSample6.setBackground(linumBackgroundColor);
	linumSample6.setFont(linumFont);
	linumSample6.setText(ReBu.grbGet(decodeString(29872, -24991)));
	
	linumSample7.setForeground(linumColor);
	linumSample7.setBackground(linumBackgroundColor);
	linumSample7.setFont(linumFont);
	linumSample7.setText(ReBu.grbGet(decodeString(29844, 19085)));
	
	linumSample8.setForeground(linumColor);
	linumSample8.setBackground(linumBackgroundColor);
	linumSample8.setFont(linumFont);
	linumSample8.setText(ReBu.grbGet(decodeString(29831, 1055)));
	
	// Test sample text area.
	matchSample.setForeground(matchColor);
	matchSample.setBackground(matchBackgroundColor);
	matchSample.setFont(matchFont);
	matchSample.setText(ReBu.grbGet(decodeString(29873, -13593)));
	
	insertSample.setForeground(insertColor);
	insertSample.setBackground(insertBackgroundColor);
	insertSample.setFont(insertFont);
	insertSample.setText(ReBu.grbGet(decodeString(29855, 12553)));
	
	fillrSample1.setForeground(fillrColor);
	fillrSample1.setBackground(fillrBackgroundColor);
	fillrSample1.setFont(insertFont);
	fillrSample1.setText(" ");
	
	deleteSample.setForeground(deleteColor);
	deleteSample.setBackground(deleteBackgroundColor);
	deleteSample.setFont(deleteFont);
	deleteSample.setText(ReBu.grbGet(decodeString(29829, 28752)));

	fillrSample2.setForeground(fillrColor);
	fillrSample2.setBackground(fillrBackgroundColor);
	fillrSample2.setFont(insertFont);
	fillrSample2.setText(" ");
        
	selectSample.setForeground(selectColor);
	selectSample.setBackground(selectBackgroundColor);
	selectSample.setFont(matchFont);
	selectSample.setText(ReBu.grbGet(decodeString(29832, -7044)));

	insertBackgroundSample.setForeground(insertColor);
	insertBackgroundSample.setBackground(changeBackgroundColor);
	insertBackgroundSample.setFont(insertFont);
	insertBackgroundSample.setText(ReBu.grbGet(decodeString(29874, 13414)));

	deleteBackgroundSample.setForeground(deleteColor);
	deleteBackgroundSample.setBackground(changeBackgroundColor);
	deleteBackgroundSample.setFont(deleteFont);
	deleteBackgroundSample.setText(ReBu.grbGet(decodeString(29836, 8161)));

	linumSample9.setForeground(linumColor);
	linumSample9.setBackground(linumBackgroundColor);
	linumSample9.setFont(linumFont);
	linumSample9.setText(ReBu.grbGet(decodeString(29837, -14087)));

	fillrSample3.setForeground(fillrColor);
	fillrSample3.setBackground(fillrBackgroundColor);
	fillrSample3.setFont(fillrFont);
	fillrSample3.setText(ReBu.grbGet(decodeString(29850, -14460)));

	// Row 0 is selected before selectChooserColor runs, because that method reads the selected
	// index. The chooser then shows the match foreground just restored on matchSample.
	itemList.setSelectedIndex(0);
	selectChooserColor();
    }
    public JButton getDefaultButton() {
	return defaultButton;
    }
    /**
     * True only after setOkHitOf stored true and no showColor has run since.
     */
    public boolean getOKHit() {
	return okHit;
    }
    public boolean getApplyHit() {
	return applyHit;
    }
    /**
     * The getters return the stored settings, not the samples. A color applied to a sample appears
     * here only after something stores it, for example through setMatchColorOf.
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
    /**
     * The setters only store the value. Call showColor afterwards to bring the samples up to date.
     */
    public void setMatchColor(Color matchColor) {
	this.matchColor = matchColor;
    }
    public void setMatchBackgroundColor(Color matchBackgroundColor) {
	this.matchBackgroundColor = matchBackgroundColor;
    }		
    public void setInsertColor(Color insertColor) {
	this.insertColor = insertColor;
    }
    public void setInsertBackgroundColor(Color insertBackgroundColor) {
	this.insertBackgroundColor = insertBackgroundColor;
    }
    public void setDeleteColor(Color deleteColor) {
	this.deleteColor = deleteColor;
    }
    public void setDeleteBackgroundColor(Color deleteBackgroundColor) {
	this.deleteBackgroundColor = deleteBackgroundColor;
    }
    public void setChangeBackgroundColor(Color changeBackgroundColor) {
	this.changeBackgroundColor = changeBackgroundColor;
    }
    public void setSelectColor(Color selectColor) {
	this.selectColor = selectColor;
    }
    public void setSelectBackgroundColor(Color selectBackgroundColor) {
	this.selectBackgroundColor = selectBackgroundColor;
    }
    public void setLinumColor(Color linumColor) {
	this.linumColor = linumColor;
    }
    public void setLinumBackgroundColor(Color linumBackgroundColor) {
	this.linumBackgroundColor = linumBackgroundColor;
    }
    public void setFillrColor(Color fillrColor) {
	this.fillrColor = fillrColor;
    }
    public void setFillrBackgroundColor(Color fillrBackgroundColor) {
	this.fillrBackgroundColor = fillrBackgroundColor;
    }
    /**
     * Font setters take effect on the samples at the next showColor. Until then the samples keep
     * the font they had.
     */
    public void setMatchFont(Font matchFont) {
	this.matchFont = matchFont;
    }
    public void setInsertFont(Font insertFont) {
	this.insertFont = insertFont;
    }
    public void setDeleteFont(Font deleteFont) {
	this.deleteFont = deleteFont;
    }
    public void setLinumFont(Font linumFont) {
	this.linumFont = linumFont;
    }
    public void setFillrFont(Font fillrFont) {
	this.fillrFont = fillrFont;
    }
    // Set the chooser to the color shown by the sample of the selected item.
    private void selectChooserColor() {
	// The initial value is the fallback for a selected index above 12, which matches none of the
	// tests below.
	Color selectColor = matchSample.getForeground();
	// ReBu.flag only decides whether a matching branch leaves the block early. Each test compares
	// against a different index, so at most one matches, and the color chosen is the same either
	// way.
	boolean flag = (ReBu.flag != 0);
	int selectedIndex = itemList.getSelectedIndex();
	// No selection gives -1, which is treated as row 0. With the list cleared, the chooser
	// therefore shows the match foreground.
	if (selectedIndex < 0) {
	    selectedIndex = 0;
	}
	select: {
	    if (selectedIndex == 0) {
		selectColor = matchSample.getForeground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 1) {
		selectColor = matchSample.getBackground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 2) {
		selectColor = insertSample.getForeground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 3) {
		selectColor = insertSample.getBackground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 4) {
		selectColor = deleteSample.getForeground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 5) {
		selectColor = deleteSample.getBackground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 6) {
		// Row 6 reads deleteBackgroundSample alone. applyChooserColor keeps its background equal
		// to insertBackgroundSample's.
		selectColor = deleteBackgroundSample.getBackground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 7) {
		selectColor = selectSample.getForeground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 8) {
		selectColor = selectSample.getBackground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 9) {
		// Rows 9 and 10 read only linumSample1, because applyChooserColor gives all nine
		// line-number fields the same color.
		selectColor = linumSample1.getForeground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 10) {
		selectColor = linumSample1.getBackground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 11) {
		// Rows 11 and 12 read fillrSample3, which applyChooserColor keeps in step with the two
		// single-space filler fields.
		selectColor = fillrSample3.getForeground();
		if (flag) {
		    break select;
		}
	    }
	    if (selectedIndex == 12) {
		selectColor = fillrSample3.getBackground();
	    }
	}
	// JColorChooser.setColor passes the color to its selection model. The model notifies the
	// change listener added in buildUi when the color differs from the current one.
	colorChooser.setColor(selectColor);
    }
    // Apply the chooser color to the samples of the selected item;
    // unless the flag is set, the cases fall through to the following items.
    private void applyChooserColor() {
	// Example: with the flag zero and row 10 selected, cases 10, 11 and 12 all run. The
	// line-number backgrounds and both filler colors then take the chooser color, while with the
	// flag set only case 10 runs. With no selection the index is -1, no case matches, and nothing
	// changes.
	boolean flag = (ReBu.flag != 0);
	Color applyColor = colorChooser.getColor();
	switch (itemList.getSelectedIndex()) {
	    case 0:
		// Each sample's text is set again after its color changes, so the field shows its current
		// label.
		matchSample.setForeground(applyColor);
		matchSample.setText(ReBu.grbGet(decodeString(29839, -22496)));
		if (flag) {
		    break;
		}
	    case 1:
		matchSample.setBackground(applyColor);
		matchSample.setText(ReBu.grbGet(decodeString(29839, -22496)));
		if (flag) {
		    break;
		}
	    // The insert foreground also goes to insertBackgroundSample, which shows insert text on
	    // the change background.
	    case 2:
		insertSample.setForeground(applyColor);
		insertSample.setText(ReBu.grbGet(decodeString(29876, -17359)));
		insertBackgroundSample.setForeground(applyColor);
		insertBackgroundSample.setText(ReBu.grbGet(decodeString(29836, 8161)));
		if (flag) {
		    break;
		}
	    case 3:
		insertSample.setBackground(applyColor);
		insertSample.setText(ReBu.grbGet(decodeString(29876, -17359)));
		if (flag) {
		    break;
		}
	    // Likewise, the delete foreground reaches both deleteSample and deleteBackgroundSample.
	    case 4:
		deleteSample.setForeground(applyColor);
		deleteSample.setText(ReBu.grbGet(decodeString(29851, -538)));
		deleteBackgroundSample.setForeground(applyColor);
		deleteBackgroundSample.setText(ReBu.grbGet(decodeString(29836, 8161)));
		if (flag) {
		    break;
		}
	    case 5:
		deleteSample.setBackground(applyColor);
		deleteSample.setText(ReBu.grbGet(decodeString(29851, -538)));
		if (flag) {
		    break;
		}
	    // Row 6 paints the backgrounds of both change-background samples, keeping them equal.
	    case 6:
		insertBackgroundSample.setBackground(applyColor);
		insertBackgroundSample.setText(ReBu.grbGet(decodeString(29836, 8161)));
		deleteBackgroundSample.setBackground(applyColor);
		deleteBackgroundSample.setText(ReBu.grbGet(decodeString(29836, 8161)));
		if (flag) {
		    break;
		}
	    case 7:
		selectSample.setForeground(applyColor);
		selectSample.setText(ReBu.grbGet(decodeString(29845, 21205)));
		if (flag) {
		    break;
		}
	    case 8:
		selectSample.setBackground(applyColor);
		selectSample.setText(ReBu.grbGet(decodeString(29845, 21205)));
		if (flag) {
		    break;
		}
	    // All nine line-number fields change together, which is why selectChooserColor needs to
	    // read only linumSample1.
	    case 9:
		linumSample1.setForeground(applyColor);
		linumSample1.setText(ReBu.grbGet(decodeString(29872, -24991)));
		linumSample2.setForeground(applyColor);
		linumSample2.setText(ReBu.grbGet(decodeString(29844, 19085)));
		linumSample4.setForeground(applyColor);
		linumSample4.setText(ReBu.grbGet(decodeString(29831, 1055)));
		linumSample6.setForeground(applyColor);
		linumSample6.setText(ReBu.grbGet(decodeString(29872, -24991)));
		linumSample7.setForeground(applyColor);
		linumSample7.setText(ReBu.grbGet(decodeString(29844, 19085)));
		linumSample8.setForeground(applyColor);
		linumSample8.setText(ReBu.grbGet(decodeString(29831, 1055)));
		linumSample3.setForeground(applyColor);
		linumSample3.setText(ReBu.grbGet(decodeString(29849, 7087)));
		linumSample5.setForeground(applyColor);
		linumSample5.setText(ReBu.grbGet(decodeString(29849, 7087)));
		linumSample9.setForeground(applyColor);
		linumSample9.setText(ReBu.grbGet(decodeString(29835, 1516)));
		if (flag) {
		    break;
		}
	    case 10:
		linumSample1.setBackground(applyColor);
		linumSample1.setText(ReBu.grbGet(decodeString(29872, -24991)));
		linumSample2.setBackground(applyColor);
		linumSample2.setText(ReBu.grbGet(decodeString(29844, 19085)));
		linumSample4.setBackground(applyColor);
		linumSample4.setText(ReBu.grbGet(decodeString(29831, 1055)));
		linumSample6.setBackground(applyColor);
		linumSample6.setText(ReBu.grbGet(decodeString(29872, -24991)));
		linumSample7.setBackground(applyColor);
		linumSample7.setText(ReBu.grbGet(decodeString(29844, 19085)));
		linumSample8.setBackground(applyColor);
		linumSample8.setText(ReBu.grbGet(decodeString(29831, 1055)));
		linumSample3.setBackground(applyColor);
		linumSample3.setText(ReBu.grbGet(decodeString(29849, 7087)));
		linumSample5.setBackground(applyColor);
		linumSample5.setText(ReBu.grbGet(decodeString(29849, 7087)));
		linumSample9.setBackground(applyColor);
		linumSample9.setText(ReBu.grbGet(decodeString(29835, 1516)));
		if (flag) {
		    break;
		}
	    // Filler colors go to all three filler fields. The two small ones keep their single space
	    // as text.
	    case 11:
		fillrSample3.setForeground(applyColor);
		fillrSample3.setText(ReBu.grbGet(decodeString(29833, -23652)));
		fillrSample1.setForeground(applyColor);
		fillrSample1.setText(" ");
		fillrSample2.setForeground(applyColor);
		fillrSample2.setText(" ");
		if (flag) {
		    break;
		}
	    // This is the last case, so nothing follows it and it needs no break.
	    case 12:
		fillrSample3.setBackground(applyColor);
		fillrSample3.setText(ReBu.grbGet(decodeString(29833, -23652)));
		fillrSample1.setBackground(applyColor);
		fillrSample1.setText(" ");
		fillrSample2.setBackground(applyColor);
		fillrSample2.setText(" ");
	}
    }

    /**
     * Package-level entry points to the two private chooser methods, for other classes of this
     * package that hold a panel reference.
     */
    static void callApplyChooserColor(ColorPanel panel) {
	panel.applyChooserColor();
    }

    static void callSelectChooserColor(ColorPanel panel) {
	panel.selectChooserColor();
    }

    /**
     * Each setter helper returns the value it stored, so a caller can assign and use the value in
     * one expression.
     */
    static boolean setOkHitOf(ColorPanel panel, boolean okHit) {
	panel.okHit = okHit;
	return okHit;
    }

    static boolean setApplyHitOf(ColorPanel panel, boolean applyHit) {
	panel.applyHit = applyHit;
	return applyHit;
    }

    static Color setMatchColorOf(ColorPanel panel, Color color) {
	panel.matchColor = color;
	return color;
    }

    /**
     * The sample accessors return the live text fields, whose colors may differ from the stored
     * settings until showColor runs.
     */
    static JTextField matchSampleOf(ColorPanel panel) {
	return panel.matchSample;
    }

    static Color setMatchBackgroundColorOf(ColorPanel panel, Color color) {
	panel.matchBackgroundColor = color;
	return color;
    }

    static Color setInsertColorOf(ColorPanel panel, Color color) {
	panel.insertColor = color;
	return color;
    }

    static JTextField insertSampleOf(ColorPanel panel) {
	return panel.insertSample;
    }

    static Color setInsertBackgroundColorOf(ColorPanel panel, Color color) {
	panel.insertBackgroundColor = color;
	return color;
    }

    static Color setDeleteColorOf(ColorPanel panel, Color color) {
	panel.deleteColor = color;
	return color;
    }

    static JTextField deleteSampleOf(ColorPanel panel) {
	return panel.deleteSample;
    }

    static Color setDeleteBackgroundColorOf(ColorPanel panel, Color color) {
	panel.deleteBackgroundColor = color;
	return color;
    }

    static Color setChangeBackgroundColorOf(ColorPanel panel, Color color) {
	panel.changeBackgroundColor = color;
	return color;
    }

    static JTextField deleteBackgroundSampleOf(ColorPanel panel) {
	return panel.deleteBackgroundSample;
    }

    static Color setSelectColorOf(ColorPanel panel, Color color) {
	panel.selectColor = color;
	return color;
    }

    static JTextField selectSampleOf(ColorPanel panel) {
	return panel.selectSample;
    }

    static Color setSelectBackgroundColorOf(ColorPanel panel, Color color) {
	panel.selectBackgroundColor = color;
	return color;
    }

    static Color setLinumColorOf(ColorPanel panel, Color color) {
	panel.linumColor = color;
	return color;
    }

    /**
     * Returns linumSample1 only, the field that selectChooserColor treats as standing for all nine
     * line-number fields.
     */
    static JTextField linumSampleOf(ColorPanel panel) {
	return panel.linumSample1;
    }

    static Color setLinumBackgroundColorOf(ColorPanel panel, Color color) {
	panel.linumBackgroundColor = color;
	return color;
    }

    static Color setFillrColorOf(ColorPanel panel, Color color) {
	panel.fillrColor = color;
	return color;
    }

    /**
     * Returns fillrSample3 only, the wide filler field that selectChooserColor reads for the
     * filler rows.
     */
    static JTextField fillrSampleOf(ColorPanel panel) {
	return panel.fillrSample3;
    }

    static Color setFillrBackgroundColorOf(ColorPanel panel, Color color) {
	panel.fillrBackgroundColor = color;
	return color;
    }

    /**
     * Returns the component passed to the constructor.
     */
    static DalsalioComp dalsalioCompOf(ColorPanel panel) {
	return panel.dalsalioComp;
    }

    /**
     * These read helpers return the stored settings directly, bypassing the samples, just as the
     * public getters do.
     */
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

    /**
     * Returns the dialog passed to the constructor.
     */
    static TabdStylDialog dialogOf(ColorPanel panel) {
	return panel.dialog;
    }

    // Decode an entry of the string table, caching the result.
    private static String decodeString(int id, int key) {
	// The id is XORed with a fixed constant and cut to 16 bits to give the slot. The result must
	// fall in 0 to 39, the length of both arrays.
	int index = (id ^ 0x7496) & 0xffff;
	// A non-null cache slot means the entry was decoded before, so the stored string is returned
	// without decoding again.
	if (STRING_CACHE[index] == null) {
	    char[] chars = STRING_TABLE[index].toCharArray();
	    int seed;
	    // The low byte of the first character picks the seed from a 256-way map. Cases cover 0 to
	    // 254 and the default takes 255. The first character itself is decoded too, in the loop
	    // below.
	    switch (chars[0] & 0xff) {
		case 0: seed = 244; break;
		case 1: seed = 115; break;
		case 2: seed = 8; break;
		case 3: seed = 228; break;
		case 4: seed = 161; break;
		case 5: seed = 67; break;
		case 6: seed = 141; break;
		case 7: seed = 54; break;
		case 8: seed = 255; break;
		case 9: seed = 51; break;
		case 10: seed = 226; break;
		case 11: seed = 61; break;
		case 12: seed = 50; break;
		case 13: seed = 147; break;
		case 14: seed = 53; break;
		case 15: seed = 121; break;
		case 16: seed = 251; break;
		case 17: seed = 250; break;
		case 18: seed = 66; break;
		case 19: seed = 69; break;
		case 20: seed = 252; break;
		case 21: seed = 7; break;
		case 22: seed = 243; break;
		case 23: seed = 105; break;
		case 24: seed = 191; break;
		case 25: seed = 247; break;
		case 26: seed = 17; break;
		case 27: seed = 146; break;
		case 28: seed = 193; break;
		case 29: seed = 78; break;
		case 30: seed = 240; break;
		case 31: seed = 232; break;
		case 32: seed = 10; break;
		case 33: seed = 235; break;
		case 34: seed = 169; break;
		case 35: seed = 0; break;
		case 36: seed = 192; break;
		case 37: seed = 79; break;
		case 38: seed = 229; break;
		case 39: seed = 75; break;
		case 40: seed = 175; break;
		case 41: seed = 100; break;
		case 42: seed = 164; break;
		case 43: seed = 225; break;
		case 44: seed = 6; break;
		case 45: seed = 14; break;
		case 46: seed = 31; break;
		case 47: seed = 110; break;
		case 48: seed = 234; break;
		case 49: seed = 35; break;
		case 50: seed = 71; break;
		case 51: seed = 222; break;
		case 52: seed = 29; break;
		case 53: seed = 194; break;
		case 54: seed = 109; break;
		case 55: seed = 154; break;
		case 56: seed = 16; break;
		case 57: seed = 68; break;
		case 58: seed = 23; break;
		case 59: seed = 140; break;
		case 60: seed = 104; break;
		case 61: seed = 90; break;
		case 62: seed = 151; break;
		case 63: seed = 249; break;
		case 64: seed = 211; break;
		case 65: seed = 237; break;
		case 66: seed = 20; break;
		case 67: seed = 39; break;
		case 68: seed = 91; break;
		case 69: seed = 173; break;
		case 70: seed = 207; break;
		case 71: seed = 223; break;
		case 72: seed = 186; break;
		case 73: seed = 33; break;
		case 74: seed = 178; break;
		case 75: seed = 202; break;
		case 76: seed = 58; break;
		case 77: seed = 22; break;
		case 78: seed = 21; break;
		case 79: seed = 107; break;
		case 80: seed = 187; break;
		case 81: seed = 149; break;
		case 82: seed = 195; break;
		case 83: seed = 99; break;
		case 84: seed = 97; break;
		case 85: seed = 219; break;
		case 86: seed = 56; break;
		case 87: seed = 4; break;
		case 88: seed = 150; break;
		case 89: seed = 170; break;
		case 90: seed = 49; break;
		case 91: seed = 227; break;
		case 92: seed = 245; break;
		case 93: seed = 168; break;
		case 94: seed = 181; break;
		case 95: seed = 183; break;
		case 96: seed = 37; break;
		case 97: seed = 138; break;
		case 98: seed = 197; break;
		case 99: seed = 224; break;
		case 100: seed = 246; break;
		case 101: seed = 113; break;
		case 102: seed = 233; break;
		case 103: seed = 72; break;
		case 104: seed = 114; break;
		case 105: seed = 126; break;
		case 106: seed = 128; break;
		case 107: seed = 198; break;
		case 108: seed = 102; break;
		case 109: seed = 98; break;
		case 110: seed = 159; break;
		case 111: seed = 89; break;
		case 112: seed = 93; break;
		case 113: seed = 1; break;
		case 114: seed = 162; break;
		case 115: seed = 27; break;
		case 116: seed = 15; break;
		case 117: seed = 62; break;
		case 118: seed = 106; break;
		case 119: seed = 156; break;
		case 120: seed = 239; break;
		case 121: seed = 137; break;
		case 122: seed = 101; break;
		case 123: seed = 130; break;
		case 124: seed = 41; break;
		case 125: seed = 135; break;
		case 126: seed = 120; break;
		case 127: seed = 19; break;
		case 128: seed = 125; break;
		case 129: seed = 218; break;
		case 130: seed = 96; break;
		case 131: seed = 189; break;
		case 132: seed = 179; break;
		case 133: seed = 242; break;
		case 134: seed = 43; break;
		case 135: seed = 204; break;
		case 136: seed = 132; break;
		case 137: seed = 236; break;
		case 138: seed = 155; break;
		case 139: seed = 118; break;
		case 140: seed = 82; break;
		case 141: seed = 92; break;
		case 142: seed = 45; break;
		case 143: seed = 206; break;
		case 144: seed = 184; break;
		case 145: seed = 176; break;
		case 146: seed = 81; break;
		case 147: seed = 55; break;
		case 148: seed = 59; break;
		case 149: seed = 163; break;
		case 150: seed = 108; break;
		case 151: seed = 86; break;
		case 152: seed = 157; break;
		case 153: seed = 153; break;
		case 154: seed = 127; break;
		case 155: seed = 30; break;
		case 156: seed = 134; break;
		case 157: seed = 28; break;
		case 158: seed = 18; break;
		case 159: seed = 144; break;
		case 160: seed = 73; break;
		case 161: seed = 139; break;
		case 162: seed = 203; break;
		case 163: seed = 38; break;
		case 164: seed = 160; break;
		case 165: seed = 87; break;
		case 166: seed = 9; break;
		case 167: seed = 238; break;
		case 168: seed = 177; break;
		case 169: seed = 70; break;
		case 170: seed = 32; break;
		case 171: seed = 136; break;
		case 172: seed = 103; break;
		case 173: seed = 42; break;
		case 174: seed = 210; break;
		case 175: seed = 2; break;
		case 176: seed = 112; break;
		case 177: seed = 74; break;
		case 178: seed = 34; break;
		case 179: seed = 216; break;
		case 180: seed = 213; break;
		case 181: seed = 145; break;
		case 182: seed = 88; break;
		case 183: seed = 26; break;
		case 184: seed = 185; break;
		case 185: seed = 123; break;
		case 186: seed = 212; break;
		case 187: seed = 196; break;
		case 188: seed = 253; break;
		case 189: seed = 11; break;
		case 190: seed = 64; break;
		case 191: seed = 217; break;
		case 192: seed = 143; break;
		case 193: seed = 111; break;
		case 194: seed = 48; break;
		case 195: seed = 46; break;
		case 196: seed = 254; break;
		case 197: seed = 117; break;
		case 198: seed = 85; break;
		case 199: seed = 208; break;
		case 200: seed = 76; break;
		case 201: seed = 200; break;
		case 202: seed = 131; break;
		case 203: seed = 84; break;
		case 204: seed = 241; break;
		case 205: seed = 57; break;
		case 206: seed = 3; break;
		case 207: seed = 77; break;
		case 208: seed = 5; break;
		case 209: seed = 83; break;
		case 210: seed = 25; break;
		case 211: seed = 80; break;
		case 212: seed = 116; break;
		case 213: seed = 36; break;
		case 214: seed = 230; break;
		case 215: seed = 95; break;
		case 216: seed = 220; break;
		case 217: seed = 65; break;
		case 218: seed = 209; break;
		case 219: seed = 63; break;
		case 220: seed = 12; break;
		case 221: seed = 40; break;
		case 222: seed = 172; break;
		case 223: seed = 165; break;
		case 224: seed = 133; break;
		case 225: seed = 119; break;
		case 226: seed = 174; break;
		case 227: seed = 60; break;
		case 228: seed = 94; break;
		case 229: seed = 124; break;
		case 230: seed = 205; break;
		case 231: seed = 201; break;
		case 232: seed = 190; break;
		case 233: seed = 129; break;
		case 234: seed = 188; break;
		case 235: seed = 13; break;
		case 236: seed = 231; break;
		case 237: seed = 221; break;
		case 238: seed = 215; break;
		case 239: seed = 182; break;
		case 240: seed = 167; break;
		case 241: seed = 199; break;
		case 242: seed = 142; break;
		case 243: seed = 180; break;
		case 244: seed = 24; break;
		case 245: seed = 148; break;
		case 246: seed = 44; break;
		case 247: seed = 166; break;
		case 248: seed = 214; break;
		case 249: seed = 47; break;
		case 250: seed = 152; break;
		case 251: seed = 122; break;
		case 252: seed = 158; break;
		case 253: seed = 171; break;
		case 254: seed = 52; break;
		default: seed = 248; break;
	    }
	    // Example: key 0x1234 with seed 32 gives a low mask of 0x34 - 32 = 20 and a high mask of
	    // 0x12 - 32 = -14, which wraps to 242. A negative key is first cut to 16 bits, so -1 gives
	    // 255 in both bytes before the seed is subtracted.
	    int lowMask = (key & 0xff) - seed;
	    if (lowMask < 0) {
		lowMask += 256;
	    }
	    int highMask = ((key & 0xffff) >>> 8) - seed;
	    if (highMask < 0) {
		highMask += 256;
	    }
	    // Even and odd positions use separate rolling masks.
	    for (int k = 0; k < chars.length; k++) {
		if (k % 2 == 0) {
		    chars[k] = (char) (chars[k] ^ lowMask);
		    // The mask is rotated right by 3 within 8 bits, then XORed with the character just
		    // decoded. Example: a mask of 1 rotates to 32 before that XOR. Each character
		    // therefore depends on every earlier character of the same parity.
		    lowMask = ((lowMask >>> 3 | lowMask << 5) ^ chars[k]) & 0xff;
		} else {
		    chars[k] = (char) (chars[k] ^ highMask);
		    highMask = ((highMask >>> 3 | highMask << 5) ^ chars[k]) & 0xff;
		}
	    }
	    // The decoded string is interned and cached, so later calls with this id return the same
	    // instance.
	    STRING_CACHE[index] = new String(chars).intern();
	}
	return STRING_CACHE[index];
    }
}
