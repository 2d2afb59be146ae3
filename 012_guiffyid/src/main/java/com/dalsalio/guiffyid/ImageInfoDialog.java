/*
 * Builds a dialog that shows two image path names and a three-column information table, all read
 * once from the DalsalioID object passed to the constructor. The constructor stores that object
 * and then lays out every component, so the dialog's contents do not change after construction.
 * Calling showImInf clears the OK flag, sizes and centres the dialog over its parent, then shows
 * it. Listener classes and the table model reach the dialog's private state through the two
 * package-level static helpers at the end, which read the table rows and set the OK flag.
 */
package com.dalsalio.guiffyid;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * show pathnames and image information for the images selected
 */

public class ImageInfoDialog extends JDialog {

	/**
	 * Result flag read by getOKHit; showImInf resets it to false, and it changes only through
	 * setOkHit.
	 */
	private boolean okHit;	
	private JDialog dialog = this;
	private DalsalioID dalsalio = null;
	/**
	 * Rows shown by the table: a copy of the first eight rows of the source data, made in
	 * buildLayout.
	 */
	private Object[][] tableData;

	private JTable table;
	private AbstractTableModel tableModel;
	private JScrollPane scrollPane;

	/**
	 * Display strings, built once at class initialisation by transforming each literal character
	 * by character and interning the result.
	 */
	private static final String[] labels;
	static{
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		// decode each literal with a five-character rolling key
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++)
				chars[i] ^= (i % 5 == 0 ? 22 : 
					i % 5 == 1 ? 23 : 
					i % 5 == 2 ? 124 : i % 5 == 3 ? 54 : 122);
			decoded[index] = new String(chars).intern();
		}
		labels = decoded;
	}
	public ImageInfoDialog(Frame parent, boolean modal,DalsalioID dalsalio){
		super(parent,ReBu.grbGet(labels[12]),modal);
		// Must be assigned before buildLayout, which reads the path names and info rows from this
		// object.
		this.dalsalio = dalsalio;
		buildLayout();	
	}
	
	/**
	 * Width is twice the pixel width of one label plus 48, and height is 19 text lines plus 40;
	 * with a 200-pixel label and a 16-pixel font, the size is 448 by 344.
	 */
	public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(this.getFont());
        int w = fm.stringWidth(labels[11]) * 2 + 48;
        int h = fm.getHeight() * 19 + 40;
        return new Dimension(w, h);
    }
	
private void buildLayout() {


GridBagLayout gbl = new GridBagLayout();
this.getContentPane().setLayout(gbl);
GridBagConstraints gbc = new GridBagConstraints();

gbc.gridx = 0;
gbc.gridy = 25;
gbc.gridwidth = 2;
gbc.gridheight = 1;
gbc.weightx = 1;
gbc.weighty = .05;
gbc.anchor = GridBagConstraints.SOUTH;
gbc.insets = new Insets(20, 20, 20, 20);
gbc.fill = GridBagConstraints.NONE;
// The button panel sits on grid row 25, below everything else; empty grid rows in between take no
// space.
JPanel buttonPanel = new JPanel();
OkButtonListener okButtonListener = new OkButtonListener (this, null);
JButton okButton = new JButton(ReBu.grbGet(labels[3]));
okButton.addActionListener(okButtonListener);
okButton.setActionCommand(labels[0]);
buttonPanel.add(okButton);
gbl.setConstraints(buttonPanel, gbc);
this.getContentPane().add(buttonPanel);

gbc.gridx = 0;
gbc.gridy = 1;
gbc.gridwidth = 1;
gbc.gridheight = 1;
gbc.weightx = .01;
gbc.weighty = .05;
gbc.anchor = GridBagConstraints.NORTHWEST;
gbc.insets = new Insets(0, 0, 0, 0);
gbc.fill = GridBagConstraints.NONE;
JLabel topLabel = new JLabel(labels[1]);
gbl.setConstraints(topLabel, gbc);
this.getContentPane().add(topLabel);

gbc.gridx = 0;
gbc.gridy = 2;
gbc.gridwidth = 1;
gbc.gridheight = 1;
gbc.weightx = .01;
gbc.weighty = .05;
gbc.anchor = GridBagConstraints.NORTHWEST;
gbc.insets = new Insets(0, 20, 0, 0);
gbc.fill = GridBagConstraints.NONE;
JLabel firstLabel = new JLabel(ReBu.grbGet(labels[9]));
gbl.setConstraints(firstLabel, gbc);
this.getContentPane().add(firstLabel);

EmptyBorder myBorder8 = new EmptyBorder(0,0,0,0);
gbc.gridx = 1;
gbc.gridy = 2;
gbc.gridwidth = 1;
gbc.gridheight = 1;
gbc.weightx = 1;
gbc.weighty = .05;
gbc.anchor = GridBagConstraints.NORTHWEST;
gbc.insets = new Insets(0, 0, 0, 20);
gbc.fill = GridBagConstraints.HORIZONTAL;
// Read-only, borderless fields that look like labels, yet the path text can still be selected; a
// zero selection keeps the start of a long path in view, and 69 columns sets the preferred width.
JTextField firstPathField = new JTextField (69);
firstPathField.setText(dalsalio.fir_pathName);
firstPathField.setBorder(myBorder8);
firstPathField.setSelectionStart(0);
firstPathField.setSelectionEnd(0);
firstPathField.setEditable(false);
// Clicking the field does not take keyboard focus.
firstPathField.setRequestFocusEnabled(false);
gbl.setConstraints(firstPathField, gbc);
this.getContentPane().add(firstPathField);

gbc.gridx = 0;
gbc.gridy = 3;
gbc.gridwidth = 1;
gbc.gridheight = 1;
gbc.weightx = .01;
gbc.weighty = .05;
gbc.anchor = GridBagConstraints.NORTHWEST;
gbc.insets = new Insets(0, 20, 0, 0);
gbc.fill = GridBagConstraints.NONE;
JLabel secondLabel = new JLabel(ReBu.grbGet(labels[10]));
gbl.setConstraints(secondLabel, gbc);
this.getContentPane().add(secondLabel);

gbc.gridx = 1;
gbc.gridy = 3;
gbc.gridwidth = 1;
gbc.gridheight = 1;
gbc.weightx = 1;
gbc.weighty = .05;
gbc.anchor = GridBagConstraints.NORTHWEST;
gbc.insets = new Insets(0, 0, 0, 20);
gbc.fill = GridBagConstraints.HORIZONTAL;
JTextField secondPathField = new JTextField (69);
secondPathField.setText(dalsalio.sec_pathName);
secondPathField.setBorder(myBorder8);
secondPathField.setSelectionStart(0);
secondPathField.setSelectionEnd(0);
secondPathField.setEditable(false);
secondPathField.setRequestFocusEnabled(false);
gbl.setConstraints(secondPathField, gbc);
this.getContentPane().add(secondPathField);

//Table
gbc.anchor = GridBagConstraints.NORTHWEST;
gbc.fill = GridBagConstraints.BOTH;
gbc.gridx = 0;
gbc.gridy = 10;
gbc.gridwidth = 2;
gbc.gridheight = 8;
gbc.weightx = 1;
// The table gets 0.9 of the spare vertical space, against 0.05 for each other row, so resizing
// mostly grows the table.
gbc.weighty = .9;
gbc.insets = new Insets(8, 20, 0, 20);
int i = 0;
int l = 8;
// Copies only the element references, so the source data needs at least eight rows with three
// entries each, or indexing fails.
tableData = new Object[l][3];
while (i < l) {
tableData[i][0] = dalsalio.iminfdata[i][0];
tableData[i][1] = dalsalio.iminfdata[i][1];
tableData[i][2] = dalsalio.iminfdata[i][2];
i = i +1;
}
tableModel = new InfoTableModel(this);
table = new JTable (tableModel);
table.setShowGrid(true);
TableColumn column = null;
table.getTableHeader().getColumnModel().getColumn(0);
FontMetrics fonts = getFontMetrics(table.getTableHeader().getFont());
int fontWidth1 = fonts.stringWidth((ReBu.grbGet(labels[2])+labels[6]));
int fontWidth2 = fonts.stringWidth((ReBu.grbGet(labels[5])+labels[8]));

column = table.getTableHeader().getColumnModel().getColumn(1);
// Setting the minimum, maximum and preferred widths to the same value fixes the width of columns 1
// and 2 to their measured header text, so column 0 takes up any remaining width.
column.setPreferredWidth(fontWidth2);
column.setMaxWidth(fontWidth2);
column.setMinWidth(fontWidth2);
column.setWidth(fontWidth2);
TableColumnModel tcm = table.getColumnModel();
tcm.getColumn (1).setMaxWidth(fontWidth2);
tcm.getColumn (1).setMinWidth(fontWidth2);
tcm.getColumn (1).setWidth(fontWidth2);
tcm.getColumn (1).setPreferredWidth(fontWidth2);
fontWidth2 = fonts.stringWidth((ReBu.grbGet(labels[4])+labels[7]));

column = table.getTableHeader().getColumnModel().getColumn(2);
column.setPreferredWidth(fontWidth2);
column.setMaxWidth(fontWidth2);
column.setMinWidth(fontWidth2);
column.setWidth(fontWidth2);
tcm = table.getColumnModel();
tcm.getColumn (2).setMaxWidth(fontWidth2);
tcm.getColumn (2).setMinWidth(fontWidth2);
tcm.getColumn (2).setWidth(fontWidth2);
tcm.getColumn (2).setPreferredWidth(fontWidth2);
scrollPane = new JScrollPane(table);
gbl.setConstraints(scrollPane, gbc);
this.getContentPane().add(scrollPane);

// Escape is bound on the root pane for any focused descendant, so it works wherever focus sits
// inside the dialog.
registerEscapeKey(this.getRootPane());
this.addWindowListener(new WindowCloseListener(this));

}


public void showImInf() {
okHit = false;  // Default
// pack lays out the components first; setSize then replaces the packed size with the font-based
// size, and the bounds read below reflect that size.
pack();
setSize(getPreferredSize());
Rectangle rd = this.getParent().getBounds();
Rectangle rb = this.getBounds();
// Centres the dialog on its parent. For a parent at (100,50) sized 800 by 600 and a dialog sized
// 448 by 344, the location is (276,178).
this.setLocation(rd.x + (rd.width - rb.width)/2,rd.y + (rd.height - rb.height)/2);
// For a modal dialog this call blocks until the dialog is hidden, so getOKHit afterwards returns
// the outcome.
super.setVisible(true);
}


public boolean getOKHit() {
return okHit;
}


private void registerEscapeKey(JComponent rp) {
rp.registerKeyboardAction(new EscapeCloseListener(this),
KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
}

static Object[][] getTableData(ImageInfoDialog dialog) {
	return dialog.tableData;
}
/**
 * Returns the value it stores, so a caller can set and test the flag in one expression.
 */
static boolean setOkHit(ImageInfoDialog dialog, boolean x) {
	dialog.okHit = x;
	return x;
}
}
