/*
 * Lets the user name two files for a compare, through two editable combo boxes with browse
 * buttons, plus Compare, Cancel and help buttons. The caller passes earlier paths and history
 * lists through the set methods and then calls showFileCombo, which fills and selects the combos,
 * centres the dialog and shows it. Afterwards the caller reads getCompareHit, the two paths and
 * get1stFileList/get2ndFileList. The browse buttons reach browseFirstWithChooser or
 * browseSecondWithChooser through ButtonActionListener; these pick a Swing chooser, an AWT
 * FileDialog or a chooser thread by the OS name. The static accessors at the end give the
 * listener, filter and thread classes access to the private state.
 */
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
import java.io.FilenameFilter;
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
import javax.swing.filechooser.FileFilter;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/*
*
* Swing-based dialog module.
* Collects file name(s) using combo boxes
*/
public class FileComboDialog extends JDialog
{

	/**
	 * True only after Compare has stored two non-empty paths; showFileCombo clears it, and Cancel
	 * and Escape set it false.
	 */
	private boolean compareHit;
	private boolean selectionChanged;
	private boolean cancelled;
	/**
	 * Preselected in the first combo by showFileCombo and replaced by the combo text on Compare;
	 * get1stFileList puts it first, even when it is null.
	 */
	private String firstFilePath = null;
	private String secondFilePath = null;
	private JComboBox firstCombo;
	private JComboBox secondCombo;
	private JButton helpButton;
	private JDialog self;
	private Frame owner;  // parent owner frame
	private boolean modal;  // modal window?
	private DalsalioBD app;
	/**
	 * History shown in the first combo; the Vector is kept as given, not copied, and null entries
	 * are skipped wherever it is read.
	 */
	private Vector firstFileList = null;
	private Vector secondFileList = null;
	/**
	 * Built fresh by each get1stFileList call.
	 */
	private Vector firstFileListResult = null;
	private Vector secondFileListResult = null;
	/**
	 * Made on the first Swing browse and then reused, so it keeps its folder between browses;
	 * resetChoosableFileFilters clears the old filters each time.
	 */
	private JFileChooser firstChooser;
	private JFileChooser secondChooser;
	/**
	 * A new AWT dialog is made for each browse and disposed once it closes; the X dialog fields
	 * below work the same way.
	 */
	private FileDialog firstAwtDialog;
	private FileDialog secondAwtDialog;
	private XFileDialog firstXDialog;
	private XFileDialog secondXDialog;
	/**
	 * Texts looked up by index throughout the class, most of them passed through ReBu.grbGet; the
	 * array is filled once, when the class loads.
	 */
	private static final String strings [];

static
{
	// Thirty-five entries, so indices 0 to 34 are valid; buildUi uses the highest, 34.
	String[] encoded = {
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", ""
	};
	strings = new String[encoded.length];
	for ( int i = 0; i < encoded.length; i++ )
		strings[i] = decode(encoded[i]);
}
// XOR-decodes an encoded string literal
private static String decode(String s)
{
	// Each character is XORed with one of five keys picked by its position modulo 5, so positions
	// 0, 5 and 10 share a key; the result is interned, so equal texts share one instance.
	char[] cs = s.toCharArray();
	for ( int i = 0; i < cs.length; i++ )
	{
		int key;
		switch ( i % 5 )
		{
			case 0: key = 32; break;
			case 1: key = 3; break;
			case 2: key = 33; break;
			case 3: key = 12; break;
			default: key = 42; break;
		}
		cs[i] = (char) (cs[i] ^ key);
	}
	return new String(cs).intern();
}
/**
 * The modal argument goes to JDialog and decides whether setVisible in showFileCombo blocks until
 * the dialog hides. The modal field ends up false whatever modalFlag is. The six chooser fields
 * start null and are built on the first browse, and the title comes from strings[15].
 */
public FileComboDialog(Frame parent, boolean modal, boolean modalFlag, DalsalioBD app)
{
	super(parent, ReBu.grbGet(strings[15] ), modal );
	self = this;
	this.owner = parent;  // parent owner frame
	this.modal = modalFlag;
	this.app = app;
	this.modal = false;  // don't use modal parms, set false here
	this.firstChooser = null;
	this.secondChooser = null;
	this.firstAwtDialog = null;
	this.secondAwtDialog = null;
	this.firstXDialog = null;
	this.secondXDialog = null;
	buildUi();
}
@Override
public Dimension getPreferredSize()
{
	// The size is fixed at 583 by 360 pixels whatever the font; showFileCombo sets the dialog to
	// this size before centring it.
	getFontMetrics( getFont() );
	return new Dimension(475+108, 360);
}
/**
 * Lays out the controls on one GridBagLayout and reuses a single GridBagConstraints;
 * setConstraints copies its current values, so any field not set again carries over to the next
 * component. The grid rows matter beyond looks: ButtonActionListener sends buttons in rows up to 2
 * to the first file and the rest to the second. It treats buttons that are not directly in the
 * content pane as Compare or Cancel. The method ends by making Compare the default button, tying
 * Escape to cancel and adding a window listener.
 */
private void buildUi()
{
// When ReBu.flowFlag is nonzero, the drop targets below are added on every platform.
int flag = ReBu.flowFlag;
	int row = 0;
	GridBagLayout gb = new GridBagLayout();
	getContentPane().setLayout(gb);
	
	GridBagConstraints c = new GridBagConstraints();
	
	// top filler
	row = 0;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=2;	//starts row
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weighty = 0.10;  // the amount of the parent container's excess vertical space retained by this component
	c.insets = new Insets(0, 0, 0, 0);  // top,left,bottom,right  all 0 - no external pad
	// Spacer row; its weighty shares out spare height with the other rows.
	JLabel dlgFiller1 = new JLabel(strings[23]);
	gb.setConstraints(dlgFiller1, c);
	getContentPane().add(dlgFiller1);
	
	// first instruction
	row = 1;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=1;
	c.gridheight=1;
	c.weighty = 0.14;  // the amount of the parent container's excess vertical space retained by this component
	c.anchor = GridBagConstraints.NORTHWEST;
	c.insets = new Insets(0, 20, 0, 0);  // top,left,bottom,right  indent left top
	JLabel lbl = new JLabel( ReBu.grbGet(strings[18]) );
	gb.setConstraints(lbl, c);
	getContentPane().add(lbl);
	
	// second instruction
	row = 1;
	c.gridx=1;
	c.gridy=row;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.insets = new Insets(0, 14, 0, 0);  // top,left,bottom,right  indent left top
	JLabel lbl2 = new JLabel( ReBu.grbGet(strings[32]) );
	gb.setConstraints(lbl2, c);
	getContentPane().add(lbl2);
	
	// first file button, row 1
	row = 1;
	c.gridx=2;
	c.gridy=row;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weightx = 0.0;  // the amount of the parent container's excess horizontal space retained by this component
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(0, 14, 4, 0);  // top,left,bottom,right  gutter to right, some bottom
	// Row 1, so ButtonActionListener browses the first file; that listener dispatches on row and
	// parent, not on the action command set here.
	JButton btn1 = new JButton( ReBu.grbGet(strings[27]) );
	// One listener instance serves all five buttons that get one.
	ButtonActionListener btnListener = new ButtonActionListener(this, null);
	btn1.addActionListener( btnListener );
	btn1.setActionCommand(strings[29]);
	gb.setConstraints(btn1, c);
	getContentPane().add(btn1);
	
	// first edit combo
	row = 2;
	c.gridx=0;
	c.gridy=row;
	// Spans columns 0 to 3, so the browse button at column 4 sits to its right.
	c.gridwidth=4;
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weightx = 1.0;  // fill horizontal
	c.fill = GridBagConstraints.HORIZONTAL;
	firstCombo = new JComboBox();
	// Editable so that a path can be typed; on Compare, ButtonActionListener reads the editor's
	// text, not the selected list item.
	firstCombo.setEditable(true);
	firstCombo.setMaximumRowCount(10);
	
	// get editor portion of combo box for drag and drop
	Component c1 = firstCombo.getEditor().getEditorComponent();
	// The drop target on the editor is left out when OSName starts with strings[1] but not
	// strings[22], or when JVMVendor starts with strings[33]; FileFolderNameDropTargetListener
	// then never sees drops on this combo.
	if ( !( ( app.OSName.startsWith(strings[1]) && !app.OSName.startsWith(strings[22]) ) || app.JVMVendor.startsWith(strings[33]) ) || 0 != flag )
		new DropTarget(c1, DnDConstants.ACTION_COPY_OR_MOVE,
		new FileFolderNameDropTargetListener(firstCombo));
		
	// fixed width editor
	Dimension pSize1 = firstCombo.getPreferredSize();
	// Only the preferred width is fixed, at 312; weightx 1.0 and horizontal fill still let the
	// combo widen with the dialog.
	pSize1.width = 312;
	firstCombo.setPreferredSize(pSize1);
	gb.setConstraints(firstCombo, c);
	getContentPane().add(firstCombo);
	
	// first file button, row 2
	row = 2;
	// Also in row 2, so this button browses the first file too.
	c.gridx=4;
	c.gridy=row;
	c.gridwidth=1;  // end row
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weightx = 0.0;  // the amount of the parent container's excess horizontal space retained by this component
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(0, 14, 0, 20);  // top,left,bottom,right  gutter to right and indent right
	JButton btn2 = new JButton( ReBu.grbGet(strings[34]) );
	btn2.addActionListener( btnListener );
	btn2.setActionCommand(strings[17]);
	gb.setConstraints(btn2, c);
	getContentPane().add(btn2);

	// middle filler
	row = 3;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=2;	//starts row
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weighty = 0.10;  // the amount of the parent container's excess vertical space retained by this component
	c.insets = new Insets(8, 0, 0, 0);  // top,left,bottom,right  top gutter
	JLabel dlgFiller2 = new JLabel(strings[23]);
	gb.setConstraints(dlgFiller2, c);
	getContentPane().add(dlgFiller2);
	
	// second instruction
	row = 4;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=1;
	c.gridheight=1;
	c.weighty = 0.14;  // the amount of the parent container's excess vertical space retained by this component
	c.anchor = GridBagConstraints.NORTHWEST;
	c.insets = new Insets(0, 20, 0, 0);  // top,left,bottom,right  indent left top
	JLabel lbl3 = new JLabel( ReBu.grbGet(strings[31]) );
	gb.setConstraints(lbl3, c);
	getContentPane().add(lbl3);
	
	// third instruction
	row = 4;
	c.gridx=1;
	c.gridy=row;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.insets = new Insets(0, 14, 0, 0);  // top,left,bottom,right  indent left top
	JLabel lbl4 = new JLabel( ReBu.grbGet(strings[25]) );
	gb.setConstraints(lbl4, c);
	getContentPane().add(lbl4);
	
	// second file button, row 4
	row = 4;
	// Row 4, above the second combo; ButtonActionListener sends it, like the row-5 button, to
	// browseSecond.
	c.gridx=2;
	c.gridy=row;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weightx = 0.0;  // the amount of the parent container's excess horizontal space retained by this component
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(0, 14, 4, 0);  // top,left,bottom,right  gutter to right, some bottom
	JButton btn4 = new JButton( ReBu.grbGet(strings[28]) );
	btn4.addActionListener( btnListener );
	btn4.setActionCommand(strings[20]);
	gb.setConstraints(btn4, c);
	getContentPane().add(btn4);

	// second edit combo
	row = 5;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=4;
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weightx = 1.0;  // fill horizontal
	c.fill = GridBagConstraints.HORIZONTAL;
	secondCombo = new JComboBox();
	secondCombo.setEditable(true);
	secondCombo.setMaximumRowCount(10);
	
	Component c2 = secondCombo.getEditor().getEditorComponent();
	// Same platform test as for the first combo.
	if ( !( ( app.OSName.startsWith(strings[1]) && !app.OSName.startsWith(strings[22]) ) || app.JVMVendor.startsWith(strings[33]) ) || 0 != flag )
		new DropTarget(c2, DnDConstants.ACTION_COPY_OR_MOVE,
		new FileFolderNameDropTargetListener(secondCombo));
	
	Dimension pSize2 = secondCombo.getPreferredSize();
	pSize2.width = 312;
	secondCombo.setPreferredSize(pSize2);
	gb.setConstraints(secondCombo, c);
	getContentPane().add(secondCombo);
	
	// second file button, row 5
	row = 5;
	c.gridx=4;
	c.gridy=row;
	c.gridwidth=1;  // end row
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weightx = 0.0;  // the amount of the parent container's excess horizontal space retained by this component
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(0, 14, 0, 20);  // top,left,bottom,right  gutter to right and indent right
	JButton btn5 = new JButton( ReBu.grbGet(strings[34]) );
	btn5.addActionListener( btnListener );
	btn5.setActionCommand(strings[19]);
	gb.setConstraints(btn5, c);
	getContentPane().add(btn5);
	
	// bottom filler
	row = 6;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=2;	//starts row
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weighty = 0.10;  // the amount of the parent container's excess vertical space retained by this component
	c.insets = new Insets(8, 0, 0, 0);  // top,left,bottom,right  top gutter
	JLabel dlgFiller3 = new JLabel(strings[23]);
	gb.setConstraints(dlgFiller3, c);
	getContentPane().add(dlgFiller3);
	
	// set up buttons
	row = 14;
	// GridBagLayout gives rows with no components no height, so the jump from row 6 to 14 only
	// places the button panel last.
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=5;
	c.gridheight=1;
	c.anchor = GridBagConstraints.SOUTH;
	// REMAINDER overrides the width of 5 set just above.
	c.gridwidth=GridBagConstraints.REMAINDER;  // end row
	c.weighty = 0.14;  // the amount of the parent container's excess vertical space retained by this component
	// create panel for the dialog buttons
	JPanel tp = new JPanel();
	// Buttons inside this panel have the panel, not the content pane, as their parent; that is how
	// ButtonActionListener tells Compare (this default button) and Cancel apart from the browse
	// buttons.
	JButton btn6 = new JButton( ReBu.grbGet(strings[26]) );
	btn6.addActionListener( btnListener );
	btn6.setActionCommand(strings[30]);
	tp.add(btn6);
	JButton btn7 = new JButton( ReBu.grbGet(strings[16]) );
	btn7.addActionListener( btnListener );
	btn7.setActionCommand(strings[24]);
	tp.add(btn7);
	// Gets no action listener here; showFileCombo attaches help to it through enableHelpOnButton
	// on each showing.
	helpButton = new JButton( ReBu.grbGet(strings[21]) );
	tp.add(helpButton);
	gb.setConstraints(tp, c);
	getContentPane().add(tp);
	
	// filler at bottom
	row = 16;
	c.gridx=0;
	c.gridy=row;
	c.gridwidth=1;
	c.gridheight=1;
	c.anchor = GridBagConstraints.NORTHWEST;
	c.weighty = 0.10;  // the amount of the parent container's excess vertical space retained by this component
	JLabel dlgFiller4 = new JLabel(strings[23]);
	gb.setConstraints(dlgFiller4, c);
	getContentPane().add(dlgFiller4);
	
	// set default button
	getRootPane().setDefaultButton(btn6);
	// register hotkey (escape) to activate cancel
	registerEscapeKey(getRootPane());
	
	// end of file dialog controls
	addWindowListener(new WindowCloseListener(this));
}
/*
*
* Public interface for DalsalioBD main program
*/
public void showFileCombo()
{
// A nonzero flowFlag makes each fill loop below stop after its first element.
int flag = ReBu.flowFlag;
	// Cleared on every showing, so a Compare from an earlier use is not reported again.
	compareHit = false;
	selectionChanged = false;
	cancelled = false;
	// fill a combo list
	if ( firstFileList != null && firstFileList.size() > 0 )
	{
		// The combo is refilled only from a non-empty list; a null or empty list leaves the items
		// from the last showing in place.
		firstCombo.removeAllItems();
		for ( int i = 0; i < firstFileList.size(); i++ )
		{
			if ( firstFileList.elementAt(i) != null )
				firstCombo.addItem( firstFileList.elementAt(i));
			if ( 0 != flag ) break;
		}
	}
	if ( secondFileList != null && secondFileList.size() > 0 )
	{
		secondCombo.removeAllItems();
		for ( int i = 0; i < secondFileList.size(); i++ )
		{
			if ( secondFileList.elementAt(i) != null )
				secondCombo.addItem( secondFileList.elementAt(i));
			if ( 0 != flag ) break;
		}
	}
	if ( firstFilePath != null )
	{
		// An editable combo accepts setSelectedItem even for a value not in its list, so a path
		// missing from a non-empty history still shows in the editor.
		if ( firstCombo.getItemCount() == 0 )  // populate in case item list is empty
			firstCombo.addItem(firstFilePath);
		firstCombo.setSelectedItem(firstFilePath);
	}
	if ( secondFilePath != null )
	{
		if ( secondCombo.getItemCount() == 0 )  // populate in case item list is empty
			secondCombo.addItem(secondFilePath);
		secondCombo.setSelectedItem(secondFilePath);
	}
	// enable hypertext help
	app.dalsalioHB.enableHelpOnButton( helpButton, strings[14], null);
	// size and center before showing
	setSize( getPreferredSize() );
	// Centres on the parent. Example: a parent at (100, 50) sized 1000 by 800 and this 583 by 360
	// dialog give x = 100 + 417 / 2 = 308 and y = 50 + 440 / 2 = 270, in integer arithmetic.
	Rectangle ru = getParent().getBounds();
	Rectangle rd = getBounds();
	setLocation(
		ru.x + (ru.width - rd.width)/2,
		ru.y + (ru.height - rd.height)/2);
	// For a modal dialog this call returns only once the dialog is hidden, as Compare, Cancel and
	// Escape do.
	super.setVisible(true);
}
public String get1stFilePath() { return firstFilePath; }
public String get2ndFilePath() { return secondFilePath; }
/**
 * Returns a new history: the current first path, then each non-null entry of firstFileList not
 * already in the result, in list order. Example: path b with list [a, b, null, a, c] gives [b, a,
 * c]. The path goes in even when it is null, and a nonzero ReBu.flowFlag stops the loops after one
 * step.
 */
public Vector get1stFileList()
{
int flag = ReBu.flowFlag;
	int i = 0, j = 0;
	// add first results as first item
	firstFileListResult = new Vector(20);
	firstFileListResult.addElement(firstFilePath);
	if ( firstFileList != null )
	{
		for (i = 0; i < firstFileList.size(); i++)
		{
			// look for an earlier copy of this entry
			j = 0;
			// Scans the result for an equal entry; j reaches the size only when none is found. A
			// null entry always runs to the end and is then dropped by the null test.
			while ( j < firstFileListResult.size() &&
				( firstFileList.elementAt(i) == null ||
				  !firstFileList.elementAt(i).equals( firstFileListResult.elementAt(j) ) || 0 != flag ) )
			{
				j++;
				if ( 0 != flag ) break;
			}
			if ( j == firstFileListResult.size() )
				if ( firstFileList.elementAt(i) != null )
					firstFileListResult.addElement(firstFileList.elementAt(i));
			if ( 0 != flag ) break;
		}
	}
	return firstFileListResult;
}
/**
 * Same merge as get1stFileList, for the second path and list.
 */
public Vector get2ndFileList()
{
int flag = ReBu.flowFlag;
	int i = 0, j = 0;
	// add second results as first item
	secondFileListResult = new Vector(20);
	secondFileListResult.addElement(secondFilePath);
	if ( secondFileList != null )
	{
		for (i = 0; i < secondFileList.size(); i++)
		{
			// look for an earlier copy of this entry
			j = 0;
			while ( j < secondFileListResult.size() &&
				( secondFileList.elementAt(i) == null ||
				  !secondFileList.elementAt(i).equals( secondFileListResult.elementAt(j) ) || 0 != flag ) )
			{
				j++;
				if ( 0 != flag ) break;
			}
			if ( j == secondFileListResult.size() )
				if ( secondFileList.elementAt(i) != null )
					secondFileListResult.addElement(secondFileList.elementAt(i));
			if ( 0 != flag ) break;
		}
	}
	return secondFileListResult;
}
public boolean getCompareHit() { return compareHit; }
public void set1stFilePath( String inbound ) { this.firstFilePath = inbound; }
public void set2ndFilePath( String inbound ) { this.secondFilePath = inbound; }
/**
 * The list is stored as given, so later changes to the caller's Vector show up on the next
 * showFileCombo.
 */
public void set1stFileList( Vector inbound ) { this.firstFileList = inbound; }
public void set2ndFileList( Vector inbound ) { this.secondFileList = inbound; }
/*
*
* helper dispatches
*/
private void registerEscapeKey(JComponent panel)
{
	// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work whichever control inside the dialog has
	// the focus.
	panel.registerKeyboardAction(new EscapeKeyAction2(this),
		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
}
// remaining methods are button actions
private void browseFirstWithChooser()
{
// The platform decides the chooser. An OSName starting with strings[7] hands the browse to a
// FirstChooserThread and returns at once. Names starting with strings[3] or strings[1] get the AWT
// dialog, and every other platform gets the Swing chooser below. The AWT and Swing routes put the
// chosen path into the first combo, and the caller sees the result only there.
int flag = ReBu.flowFlag;
	if ( app.OSName.startsWith(strings[7]) )
	{
		new FirstChooserThread(this).start();  // start up chooser in separate thread
		return;
	}
	if ( app.OSName.startsWith(strings[3]) )
	{
		browseFirstWithAwt();
		return;
	}
	if ( app.OSName.startsWith(strings[1]) )
	{
		browseFirstWithAwt();
		return;
	}
	FileFilter filter = null;
	String parent = null;
	String description = null;
	String ext = null;
	String fileName = null;
	String filePath = null;
	String separator = null;
	String extentions[] = { };
	int i = 0, j = 0, k = 0, m = 0, n = 0;
	// Kept between browses; the locale is applied again and updateUI redraws the chooser in it.
	if ( firstChooser == null ) firstChooser = new JFileChooser();
	if ( app.guiLocale != null )
	{
		firstChooser.setLocale(app.guiLocale);
		firstChooser.updateUI();
	}
	firstChooser.setMultiSelectionEnabled(false);
	firstChooser.setDialogTitle( ReBu.grbGet(strings[0]) );
	fileName = (String) firstCombo.getSelectedItem();
	// A missing file only produces a status message; its folder, if that exists, still becomes the
	// chooser's starting folder.
	if ( fileName != null && fileName.length() > 0 )
	{
		File fTest = null;
		fTest = new File(fileName);
		if ( !fTest.exists() )
		{
			String msg = ReBu.grbGet(strings[2]);
			Object[] p = new Object[1];
			p[0] = fileName;
			app.jifStatus.setText( MessageFormat.format(msg, p) );
			app.jifStatus.paintImmediately(0,0,app.jifStatus.getWidth(),app.jifStatus.getHeight());
		}
		parent = fTest.getParent();
		if ( parent != null )
		{
			fTest = new File (parent);
			if ( fTest.exists() )
				firstChooser.setCurrentDirectory(fTest);
		}
	}
	// app.last_JFC_Siz is shared by all the browse methods, so each opens at the size the last one
	// closed at.
	if ( app.last_JFC_Siz != null && app.last_JFC_Siz.width > 0 ) firstChooser.setPreferredSize(app.last_JFC_Siz);
	firstChooser.resetChoosableFileFilters();
	// Index 0 stands for all files (see the fType_Selt == 0 case below) and is skipped. Every
	// other type except the selected one becomes a choosable filter here, and the selected one is
	// built afterwards.
	for (i=1; i<app.fType_Exts.size(); i++)  // start at first actual extension type
	{
		if ( i != app.fType_Selt || 0 != flag )  // ignore default which gets added next
		{
			ext = (String) app.fType_Exts.elementAt(i);
			description = (String) app.fType_Desc.elementAt(i);
			extentions = new String [50];
			separator = ".";
			// Splits the description at its dots: m is the next dot, k the one after, and each
			// piece runs from m up to the character before k. For ".c .h", m = 0 and k = 3 give
			// ".c"; then m = 3 and k = -1 give ".h" and end the loop with n = 2. At most 50 pieces
			// fit.
			for ( j = 0, k = 0, m = 0, n = 0; k >= 0; j++ )
			{
				m = description.indexOf( separator, k );
				k = description.indexOf( separator, m + 1 );
				if ( m >= 0 )
				{
					if ( k > 0 )
					{
						extentions[n] = description.substring( m, k-1 );
						if ( 0 != flag ) extentions[n] = description.substring( m );
					}
					else
					{
						extentions[n] = description.substring( m );
					}
				}
				n++;
				if ( 0 != flag ) break;
			}
			filter = new ExtFileFilter(app);
			// Each piece loses its leading dot, so ".c" adds the extension "c".
			for ( j = 0; j < n; j++ )
			{
				if ( extentions[j].substring(1) != null )
					((ExtFileFilter) filter).addExtension( extentions[j].substring(1) );
				if ( 0 != flag ) break;
			}
			if ( description != null )
			{
				((ExtFileFilter) filter).setDescription( ext+strings[4]+description+"" );
				firstChooser.addChoosableFileFilter(filter);
			}
		}
		if ( 0 != flag ) break;
	}
	// A selected index of 0 shows the accept-all filter; any other index becomes the current
	// filter through the block below.
	if ( app.fType_Selt == 0 )  // reset to show All Files
	{
		firstChooser.setFileFilter(firstChooser.getAcceptAllFileFilter());
	} 
	if ( app.fType_Selt != 0 || 0 != flag )  // show last active type
	{
		i = app.fType_Selt;  // selected filter
		ext = (String) app.fType_Exts.elementAt(i);
		description = (String) app.fType_Desc.elementAt(i);
		extentions = new String [50];
		separator = ".";
		for ( j = 0, k = 0, m = 0, n = 0; k >= 0; j++ )
		{
			m = description.indexOf( separator, k );
			k = description.indexOf( separator, m + 1 );
			if ( k > 0 )
			{
				extentions[n] = description.substring( m, k-1 );
				if ( 0 != flag ) extentions[n] = description.substring( m );
			}
			else
			{
				extentions[n] = description.substring( m );
			}
			n++;
			if ( 0 != flag ) break;
		}
		filter = new ExtFileFilter(app);
		for ( j = 0; j < n; j++ )
		{
			((ExtFileFilter) filter).addExtension( extentions[j].substring(1) );
			if ( 0 != flag ) break;
		}
		((ExtFileFilter) filter).setDescription( ext+strings[4]+description+"" );
		firstChooser.setFileFilter( filter );
	}
	// Only the last name of the typed path is preselected; its folder was already set as the
	// current directory above.
	fileName = (String) firstCombo.getSelectedItem();
	if ( fileName != null )  // strip path, keep file name
	{
		File f = new File(fileName);
		filePath = f.getPath();
		if ( filePath != null )
		{
			f = new File(filePath);
			fileName = f.getName();
		}
		File f2 = new File(fileName);
		firstChooser.setSelectedFile(f2);
	}
	// Blocks until the chooser closes; its size is stored even when the user cancels.
	int resultb = firstChooser.showOpenDialog(owner);
	app.last_JFC_Siz = firstChooser.getSize();
	// Cancel shows strings[5] and an approve without a file shows strings[6]; otherwise the first
	// combo shows the full chosen path.
	if ( resultb != JFileChooser.APPROVE_OPTION )
	{
		app.jifStatus.setText( ReBu.grbGet(strings[5]) );
		return;
	}
	if ( firstChooser.getSelectedFile() == null )
	{
		app.jifStatus.setText( ReBu.grbGet(strings[6]) );
		return;
	}
	firstCombo.setSelectedItem( firstChooser.getSelectedFile().getPath() );
}
/**
 * Shows an AWT FileDialog for the first file, parented to app.fr, else app.afr, else owner. When
 * one of those frames exists, the dialog is placed 40 pixels right of and 80 pixels below it, so a
 * frame at (200, 100) puts it at (240, 180). Only the selected type gets a filter: a
 * FirstExtensionFilter built from the same dot split as the Swing chooser, and index 0 gets none.
 * The dialog is new each time and disposed after the choice is read, and the directory and name
 * are joined as they come.
 */
private void browseFirstWithAwt()
{
int flag = ReBu.flowFlag;
	FilenameFilter filter = null;
	String fileName = null;
	String directory = null;
	String description = null;
	String ext = null;
	String separator = null;
	Rectangle ru = null;
	String extentions[] = { };
	int i = 0, j = 0, k = 0, m = 0, n = 0;
	if ( app.fr != null )
		ru = app.fr.getBounds();
	else if ( app.afr != null )
		ru = app.afr.getBounds();
	if ( app.fr != null )
		firstAwtDialog = new FileDialog(app.fr);
	else if ( app.afr != null )
		firstAwtDialog = new FileDialog(app.afr);
	else
		firstAwtDialog = new FileDialog(owner);
	if ( app.guiLocale != null )
		firstAwtDialog.setLocale(app.guiLocale);
	// Cleared first, so a dialog for type 0 has no filter.
	firstAwtDialog.setFilenameFilter(null);
	firstAwtDialog.setMode(FileDialog.LOAD);
	app.dirFile_description = null;
	firstAwtDialog.setTitle( ReBu.grbGet(strings[0]) );
	fileName = (String) firstCombo.getSelectedItem();
	if ( fileName != null && fileName.length() > 0 )
	{
		File fTest = null;
		fTest = new File(fileName);
		if ( !fTest.exists() )
		{
			String msg = ReBu.grbGet(strings[2]);
			Object[] p = new Object[1];
			p[0] = fileName;
			app.jifStatus.setText( MessageFormat.format(msg, p) );
			app.jifStatus.paintImmediately(0,0,app.jifStatus.getWidth(),app.jifStatus.getHeight());
		}
		directory = fTest.getParent();
		if ( directory != null )
		{
			fTest = new File (directory);
			if ( fTest.exists() )
				firstAwtDialog.setDirectory(directory);
		}
	}
	if ( app.fType_Selt != 0 || 0 != flag )
	{
		i = app.fType_Selt;  // selected filter
		ext = (String) app.fType_Exts.elementAt(i);
		description = (String) app.fType_Desc.elementAt(i);
		extentions = new String [50];
		separator = ".";
		for ( j = 0, k = 0, m = 0, n = 0; k >= 0; j++ )
		{
			m = description.indexOf( separator, k );
			k = description.indexOf( separator, m + 1 );
			if ( k > 0 )
			{
				extentions[n] = description.substring( m, k-1 );
				if ( 0 != flag ) extentions[n] = description.substring( m );
			}
			else
			{
				extentions[n] = description.substring( m );
			}
			n++;
			if ( 0 != flag ) break;
		}
		filter = new FirstExtensionFilter(this, n, extentions);
		firstAwtDialog.setFilenameFilter(filter);
	}
	fileName = (String) firstCombo.getSelectedItem();
	if ( fileName != null )  // strip path, keep file name
	{
		File f = new File(fileName);
		directory = f.getPath();
		if ( directory != null )
		{
			f = new File(directory);
			fileName = f.getName();
		}
		firstAwtDialog.setFile(fileName);
	}
	if ( ru != null )
    {
		Point p = new Point();  // relocate 
		p.setLocation(ru.x+40, ru.y+80);
		firstAwtDialog.setLocation(p);
	}
	firstAwtDialog.toFront();
	firstAwtDialog.setAlwaysOnTop(true);
	// Blocks until the user closes the file dialog.
	firstAwtDialog.show();
	app.last_JFC_Siz = firstAwtDialog.getSize();
	directory = firstAwtDialog.getDirectory();
	fileName = firstAwtDialog.getFile();
	firstAwtDialog.dispose();
	// A null directory or name is reported with strings[5]; an empty one with strings[6].
	if ( directory != null && fileName != null )
	{
		if ( directory.length() != 0 && fileName.length() != 0 )
			firstCombo.setSelectedItem(directory+fileName);
		else
			app.jifStatus.setText( ReBu.grbGet(strings[6]) );
	}
	else
		app.jifStatus.setText( ReBu.grbGet(strings[5]) );
}
/**
 * Same flow through an XFileDialog, with two differences in the filters. The pieces drop their dot
 * when cut (m + 1), so ".c .h" yields "c" and "h". The selected type is added first, then every
 * other type, including index 0, which takes its name and pattern from strings[8] and strings[9];
 * with fType_Selt at 0, all types are added in order.
 */
private void browseFirstWithXDialog()
{
int flag = ReBu.flowFlag;
	String description = null;
	String ext = null;
	String fileName = null;
	String directory = null;
	String exts [] = { };
	String separator = null;
	int i = 0, j = 0, k = 0, m = 0, l = 0;
	ArrayList extensionList = null;
	if ( app.fr != null )
		app.fr.getBounds();
	else if ( app.afr != null )
		app.afr.getBounds();
	XFileDialog.setTraceLevel(0);
	if ( app.fr != null )
		firstXDialog = new XFileDialog(app.fr);
	else if ( app.afr != null )
		firstXDialog = new XFileDialog(app.afr);
	else
		firstXDialog = new XFileDialog(owner);
	app.dirFile_description = null;
	firstXDialog.setTitle( ReBu.grbGet(strings[0]) );
	fileName = (String) firstCombo.getSelectedItem();
	if ( fileName != null && fileName.length() > 0 )
	{
		File fTest = null;
		fTest = new File(fileName);
		if ( !fTest.exists() )
		{
			String msg = ReBu.grbGet(strings[2]);
			Object[] p = new Object[1];
			p[0] = fileName;
			app.jifStatus.setText( MessageFormat.format(msg, p) );
			app.jifStatus.paintImmediately(0,0,app.jifStatus.getWidth(),app.jifStatus.getHeight());
		}
		directory = fTest.getParent();
		if ( directory != null )
		{
			fTest = new File (directory);
			if ( fTest.exists() )
				firstXDialog.setDirectory(directory);
		}
	}
	if ( app.fType_Selt != 0 )
	{
		i = app.fType_Selt;  // selected filter
		ext = (String) app.fType_Exts.elementAt(i);
		description = (String) app.fType_Desc.elementAt(i);
		exts = new String [50];
		extensionList = new ArrayList();
		separator = ".";
		for ( j = 0, k = 0, m = 0, l = 0; k >= 0; j++ )
		{
			m = description.indexOf( separator, k );
			k = description.indexOf( separator, m + 1 );
			if ( k > 0 )
			{
				exts[l] = description.substring( m+1, k-1 );
				if ( 0 != flag ) exts[l] = description.substring( m+1 );
			}
			else
			{
				exts[l] = description.substring( m+1 );
			}
			extensionList.add(exts[l]);
			l++;
			if ( 0 != flag ) break;
		}
		ExtensionsFilter filter = new ExtensionsFilter(ext, extensionList);
		firstXDialog.addFilters(new ExtensionsFilter[] {filter} );
	}
	for (i=0; i<app.fType_Exts.size(); i++)
	{
		if ( app.fType_Selt == 0 || app.fType_Selt != (int)i )  // skip active type, already added above
		{
			ext = (String) app.fType_Exts.elementAt(i);
			description = (String) app.fType_Desc.elementAt(i);
			if ( i == 0 )
			{
				ext = strings[8];
				description = strings[9];
			}
			exts = new String [50];
			extensionList = new ArrayList();
			separator = ".";
			for ( j = 0, k = 0, m = 0, l = 0; k >= 0; j++ )
			{
				m = description.indexOf( separator, k );
				k = description.indexOf( separator, m + 1 );
				if ( k > 0 )
				{
					exts[l] = description.substring( m+1, k-1 );
					if ( 0 != flag ) exts[l] = description.substring( m+1 );
				}
				else
				{
					exts[l] = description.substring( m+1 );
				}
				extensionList.add(exts[l]);
				l++;
				if ( 0 != flag ) break;
			}
			ExtensionsFilter filter = new ExtensionsFilter(ext, extensionList);
			firstXDialog.addFilters(new ExtensionsFilter[] {filter} );
		}
		if ( 0 != flag ) break;
	}
	fileName = (String) firstCombo.getSelectedItem();
	if ( fileName != null )  // strip path, keep file name
	{
		File f = new File(fileName);
		directory = f.getPath();
		if ( directory != null )
		{
			f = new File(directory);
			fileName = f.getName();
		}
		firstXDialog.setFile(fileName);
	}
	// The choice is read back from getFile and getDirectory before the dialog is disposed, and is
	// then handled as in browseFirstWithAwt.
	fileName = firstXDialog.getFile();
	directory = firstXDialog.getDirectory();
	firstXDialog.dispose();
	if ( directory != null && fileName != null )
	{
		if ( directory.length() != 0 && fileName.length() != 0 )
			firstCombo.setSelectedItem(directory+fileName);
		else
			app.jifStatus.setText( ReBu.grbGet(strings[6]) );
	}
	else
		app.jifStatus.setText( ReBu.grbGet(strings[5]) );
}
/**
 * Mirror of browseFirstWithChooser for the second combo, using SecondChooserThread and the texts
 * strings[10] to strings[13]; it also clears app.dirFile_description, which the first-file version
 * does not.
 */
private void browseSecondWithChooser()
{
int flag = ReBu.flowFlag;
	if ( app.OSName.startsWith(strings[7]) )
	{
		new SecondChooserThread(this).start();  // start up chooser in separate thread
		return;
	}
	if ( app.OSName.startsWith(strings[3]) )
	{
		browseSecondWithAwt();
		return;
	}
	if ( app.OSName.startsWith(strings[1]) )
	{
		browseSecondWithAwt();
		return;
	}
	FileFilter filter = null;
	String parent = null;
	String description = null;
	String ext = null;
	String fileName = null;
	String filePath = null;
	String separator = null;
	String extentions[] = { };
	int i = 0, j = 0, k = 0, m = 0, n = 0;
	if ( secondChooser == null ) secondChooser = new JFileChooser();
	if ( app.guiLocale != null )
	{
		secondChooser.setLocale(app.guiLocale);
		secondChooser.updateUI();
	}
	app.dirFile_description = null;
	secondChooser.setMultiSelectionEnabled(false);
	secondChooser.setDialogTitle( ReBu.grbGet(strings[10]) );
	fileName = (String) secondCombo.getSelectedItem();
	if ( fileName != null && fileName.length() > 0 )
	{
		File fTest = null;
		fTest = new File(fileName);
		if ( !fTest.exists() )
		{
			String msg = ReBu.grbGet(strings[11]);
			Object[] p = new Object[1];
			p[0] = fileName;
			app.jifStatus.setText( MessageFormat.format(msg, p) );
			app.jifStatus.paintImmediately(0,0,app.jifStatus.getWidth(),app.jifStatus.getHeight());
		}
		parent = fTest.getParent();
		if ( parent != null )
		{
			fTest = new File (parent);
			if ( fTest.exists() )
				secondChooser.setCurrentDirectory(fTest);
		}
	}
	if ( app.last_JFC_Siz != null && app.last_JFC_Siz.width > 0 ) secondChooser.setPreferredSize(app.last_JFC_Siz);
	secondChooser.resetChoosableFileFilters();
	// Same filter building as for the first file: index 0 is skipped and the selected type is
	// built last as the current filter.
	for (i=1; i<app.fType_Exts.size(); i++)  // start at first actual extension type
	{
		if ( i != app.fType_Selt || 0 != flag )  // ignore default which gets added next
		{
			ext = (String) app.fType_Exts.elementAt(i);
			description = (String) app.fType_Desc.elementAt(i);
			extentions = new String [50];
			separator = ".";
			for ( j = 0, k = 0, m = 0, n = 0; k >= 0; j++ )
			{
				m = description.indexOf( separator, k );
				k = description.indexOf( separator, m + 1 );
				if ( m >= 0 )
				{
					if ( k > 0 )
					{
						extentions[n] = description.substring( m, k-1 );
						if ( 0 != flag ) extentions[n] = description.substring( m );
					}
					else
					{
						extentions[n] = description.substring( m );
					}
				}
				n++;
				if ( 0 != flag ) break;
			}
			filter = new ExtFileFilter(app);
			for ( j = 0; j < n; j++ )
			{
				if ( extentions[j].substring(1) != null )
					((ExtFileFilter) filter).addExtension( extentions[j].substring(1) );
				if ( 0 != flag ) break;
			}
			if ( description != null )
			{
				((ExtFileFilter) filter).setDescription( ext+strings[4]+description+"" );
				secondChooser.addChoosableFileFilter(filter);
			}
		}
		if ( 0 != flag ) break;
	}
	if ( app.fType_Selt == 0 )  // reset to show All Files
	{
		secondChooser.setFileFilter(secondChooser.getAcceptAllFileFilter());
	} 
	if ( app.fType_Selt != 0 || 0 != flag )  // show last active type
	{
		i = app.fType_Selt;  // selected filter
		ext = (String) app.fType_Exts.elementAt(i);
		description = (String) app.fType_Desc.elementAt(i);
		extentions = new String [50];
		separator = ".";
		for ( j = 0, k = 0, m = 0, n = 0; k >= 0; j++ )
		{
			m = description.indexOf( separator, k );
			k = description.indexOf( separator, m + 1 );
			if ( k > 0 )
			{
				extentions[n] = description.substring( m, k-1 );
				if ( 0 != flag ) extentions[n] = description.substring( m );
			}
			else
			{
				extentions[n] = description.substring( m );
			}
			n++;
			if ( 0 != flag ) break;
		}
		filter = new ExtFileFilter(app);
		for ( j = 0; j < n; j++ )
		{
			((ExtFileFilter) filter).addExtension( extentions[j].substring(1) );
			if ( 0 != flag ) break;
		}
		((ExtFileFilter) filter).setDescription( ext+strings[4]+description+"" );
		secondChooser.setFileFilter( filter );
	}
	fileName = (String) secondCombo.getSelectedItem();
	if ( fileName != null )  // strip path, keep file name
	{
		File f = new File(fileName);
		filePath = f.getPath();
		if ( filePath != null )
		{
			f = new File(filePath);
			fileName = f.getName();
		}
		File f2 = new File(fileName);
		secondChooser.setSelectedFile(f2);
	}
	int resultb = secondChooser.showOpenDialog(owner);
	app.last_JFC_Siz = secondChooser.getSize();
	if ( resultb != JFileChooser.APPROVE_OPTION )
	{
		app.jifStatus.setText( ReBu.grbGet(strings[12]) );
		return;
	}
	if ( secondChooser.getSelectedFile() == null )
	{
		app.jifStatus.setText( ReBu.grbGet(strings[13]) );
		return;
	}
	secondCombo.setSelectedItem( secondChooser.getSelectedFile().getPath() );
}
/**
 * Mirror of browseFirstWithAwt for the second combo, with a SecondExtensionFilter and the texts
 * strings[10] to strings[13].
 */
private void browseSecondWithAwt()
{
int flag = ReBu.flowFlag;
	FilenameFilter filter = null;
	String fileName = null;
	String directory = null;
	String description = null;
	String ext = null;
	String separator = null;
	Rectangle ru = null;
	String extentions[] = { };
	int i = 0, j = 0, k = 0, m = 0, n = 0;
	if ( app.fr != null )
		ru = app.fr.getBounds();
	else if ( app.afr != null )
		ru = app.afr.getBounds();
	if ( app.fr != null )
		secondAwtDialog = new FileDialog(app.fr);
	else if ( app.afr != null )
		secondAwtDialog = new FileDialog(app.afr);
	else
		secondAwtDialog = new FileDialog(owner);
	secondAwtDialog.setFilenameFilter(null);
	secondAwtDialog.setMode(FileDialog.LOAD);
	if ( app.guiLocale != null )
		secondAwtDialog.setLocale(app.guiLocale);
	app.dirFile_description = null;
	secondAwtDialog.setTitle( ReBu.grbGet(strings[10]) );
	fileName = (String) secondCombo.getSelectedItem();
	if ( fileName != null && fileName.length() > 0 )
	{
		File fTest = null;
		fTest = new File(fileName);
		if ( !fTest.exists() )
		{
			String msg = ReBu.grbGet(strings[11]);
			Object[] p = new Object[1];
			p[0] = fileName;
			app.jifStatus.setText( MessageFormat.format(msg, p) );
			app.jifStatus.paintImmediately(0,0,app.jifStatus.getWidth(),app.jifStatus.getHeight());
		}
		directory = fTest.getParent();
		if ( directory != null )
		{
			fTest = new File (directory);
			if ( fTest.exists() )
				secondAwtDialog.setDirectory(directory);
		}
	}
	if ( app.fType_Selt != 0 || 0 != flag )
	{
		i = app.fType_Selt;  // selected filter
		ext = (String) app.fType_Exts.elementAt(i);
		description = (String) app.fType_Desc.elementAt(i);
		extentions = new String [50];
		separator = ".";
		for ( j = 0, k = 0, m = 0, n = 0; k >= 0; j++ )
		{
			m = description.indexOf( separator, k );
			k = description.indexOf( separator, m + 1 );
			if ( k > 0 )
			{
				extentions[n] = description.substring( m, k-1 );
				if ( 0 != flag ) extentions[n] = description.substring( m );
			}
			else
			{
				extentions[n] = description.substring( m );
			}
			n++;
			if ( 0 != flag ) break;
		}
		filter = new SecondExtensionFilter(this, n, extentions);
		secondAwtDialog.setFilenameFilter(filter);
	}
	fileName = (String) secondCombo.getSelectedItem();
	if ( fileName != null )  // strip path, keep file name
	{
		File f = new File(fileName);
		directory = f.getPath();
		if ( directory != null )
		{
			f = new File(directory);
			fileName = f.getName();
		}
		secondAwtDialog.setFile(fileName);
	}
	if ( ru != null )
    {
		Point p = new Point();  // relocate 
		p.setLocation(ru.x+40, ru.y+80);
		secondAwtDialog.setLocation(p);
	}
	secondAwtDialog.toFront();
	secondAwtDialog.setAlwaysOnTop(true);
	secondAwtDialog.show();
	app.last_JFC_Siz = secondAwtDialog.getSize();
	directory = secondAwtDialog.getDirectory();
	fileName = secondAwtDialog.getFile();
	secondAwtDialog.dispose();
	if ( directory != null && fileName != null )
	{
		if ( directory.length() != 0 && fileName.length() != 0 )
			secondCombo.setSelectedItem(directory+fileName);
		else
			app.jifStatus.setText( ReBu.grbGet(strings[13]) );
	}
	else
		app.jifStatus.setText( ReBu.grbGet(strings[12]) );
}
/**
 * Mirror of browseFirstWithXDialog for the second combo, with the texts strings[10] to
 * strings[13].
 */
private void browseSecondWithXDialog()
{
int flag = ReBu.flowFlag;
	String description = null;
	String ext = null;
	String fileName = null;
	String directory = null;
	String exts [] = { };
	String separator = null;
	int i = 0, j = 0, k = 0, m = 0, l = 0;
	ArrayList extensionList = null;
	if ( app.fr != null )
		app.fr.getBounds();
	else if ( app.afr != null )
		app.afr.getBounds();
	XFileDialog.setTraceLevel(0);
	if ( app.fr != null )
		secondXDialog = new XFileDialog(app.fr);
	else if ( app.afr != null )
		secondXDialog = new XFileDialog(app.afr);
	else
		secondXDialog = new XFileDialog(owner);
	app.dirFile_description = null;
	secondXDialog.setTitle( ReBu.grbGet(strings[10]) );
	fileName = (String) secondCombo.getSelectedItem();
	if ( fileName != null && fileName.length() > 0 )
	{
		File fTest = null;
		fTest = new File(fileName);
		if ( !fTest.exists() )
		{
			String msg = ReBu.grbGet(strings[11]);
			Object[] p = new Object[1];
			p[0] = fileName;
			app.jifStatus.setText( MessageFormat.format(msg, p) );
			app.jifStatus.paintImmediately(0,0,app.jifStatus.getWidth(),app.jifStatus.getHeight());
		}
		directory = fTest.getParent();
		if ( directory != null )
		{
			fTest = new File (directory);
			if ( fTest.exists() )
				secondXDialog.setDirectory(directory);
		}
	}
	if ( app.fType_Selt != 0 )
	{
		i = app.fType_Selt;  // selected filter
		ext = (String) app.fType_Exts.elementAt(i);
		description = (String) app.fType_Desc.elementAt(i);
		exts = new String [50];
		extensionList = new ArrayList();
		separator = ".";
		for ( j = 0, k = 0, m = 0, l = 0; k >= 0; j++ )
		{
			m = description.indexOf( separator, k );
			k = description.indexOf( separator, m + 1 );
			if ( k > 0 )
			{
				exts[l] = description.substring( m+1, k-1 );
				if ( 0 != flag ) exts[l] = description.substring( m+1 );
			}
			else
			{
				exts[l] = description.substring( m+1 );
			}
			extensionList.add(exts[l]);
			l++;
			if ( 0 != flag ) break;
		}
		ExtensionsFilter filter = new ExtensionsFilter(ext, extensionList);
		secondXDialog.addFilters(new ExtensionsFilter[] {filter} );
	}
	for (i=0; i<app.fType_Exts.size(); i++)
	{
		if ( app.fType_Selt == 0 || app.fType_Selt != (int)i )  // skip active type, already added above
		{
			ext = (String) app.fType_Exts.elementAt(i);
			description = (String) app.fType_Desc.elementAt(i);
			if ( i == 0 )
			{
				ext = strings[8];
				description = strings[9];
			}
			exts = new String [50];
			extensionList = new ArrayList();
			separator = ".";
			for ( j = 0, k = 0, m = 0, l = 0; k >= 0; j++ )
			{
				m = description.indexOf( separator, k );
				k = description.indexOf( separator, m + 1 );
				if ( k > 0 )
				{
					exts[l] = description.substring( m+1, k-1 );
					if ( 0 != flag ) exts[l] = description.substring( m+1 );
				}
				else
				{
					exts[l] = description.substring( m+1 );
				}
				extensionList.add(exts[l]);
				l++;
				if ( 0 != flag ) break;
			}
			ExtensionsFilter filter = new ExtensionsFilter(ext, extensionList);
			secondXDialog.addFilters(new ExtensionsFilter[] {filter} );
		}
		if ( 0 != flag ) break;
	}
	fileName = (String) secondCombo.getSelectedItem();
	if ( fileName != null )  // strip path, keep file name
	{
		File f = new File(fileName);
		directory = f.getPath();
		if ( directory != null )
		{
			f = new File(directory);
			fileName = f.getName();
		}
		secondXDialog.setFile(fileName);
	}
	fileName = secondXDialog.getFile();
	directory = secondXDialog.getDirectory();
	secondXDialog.dispose();
	if ( directory != null && fileName != null )
	{
		if ( directory.length()!=0 && fileName.length()!=0 )
			secondCombo.setSelectedItem(directory+fileName);
		else
			app.jifStatus.setText( ReBu.grbGet(strings[13]) );
	}
	else
		app.jifStatus.setText( ReBu.grbGet(strings[12]) );
}
/*
*
* access for the listener, filter and thread classes
*/
static void showFirstXDialog(FileComboDialog dialog) { dialog.browseFirstWithXDialog(); }
/**
 * Gives other classes in the package a way to run the X dialog browse for the second file.
 */
static void showSecondXDialog(FileComboDialog dialog) { dialog.browseSecondWithXDialog(); }
/**
 * ButtonActionListener calls browseFirst for buttons in grid rows 1 and 2, and browseSecond for
 * the others.
 */
static void browseFirst(FileComboDialog dialog) { dialog.browseFirstWithChooser(); }
static void browseSecond(FileComboDialog dialog) { dialog.browseSecondWithChooser(); }
/**
 * ButtonActionListener reads the editor text of these combos on Compare.
 */
static JComboBox firstComboOf(FileComboDialog dialog) { return dialog.firstCombo; }
static JComboBox secondComboOf(FileComboDialog dialog) { return dialog.secondCombo; }
/**
 * Returns the path it stored, so callers can use the call as a value.
 */
static String setFirstFilePath(FileComboDialog dialog, String path)
{
	dialog.firstFilePath = path;
	return path;
}
static String firstFilePathOf(FileComboDialog dialog) { return dialog.firstFilePath; }
static DalsalioBD appOf(FileComboDialog dialog) { return dialog.app; }
static String setSecondFilePath(FileComboDialog dialog, String path)
{
	dialog.secondFilePath = path;
	return path;
}
static String secondFilePathOf(FileComboDialog dialog) { return dialog.secondFilePath; }
static Frame ownerOf(FileComboDialog dialog) { return dialog.owner; }
/**
 * Compare sets it true; Cancel (through ButtonActionListener) and Escape (through
 * EscapeKeyAction2) set it false.
 */
static boolean setCompareHit(FileComboDialog dialog, boolean value)
{
	dialog.compareHit = value;
	return value;
}
}
