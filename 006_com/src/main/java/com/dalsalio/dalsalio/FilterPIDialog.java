/*
 * A Swing dialog for editing a list of filter entries. Each entry has two boolean flags and five
 * text columns. buildLayout loads the entries through getFilpidata, either from an XML file in the
 * user's directory or from a resource bundled with the class, and copies them into the rows array.
 * The RowTableModel and the package-level static accessors share that array. addRow, insertRow and
 * removeRow replace rows with a new array one entry longer or shorter and then refresh the table.
 * getCompareFilterPIs and getMergeFilterPIs select rows by the first or second flag into new
 * String arrays. After construction, showFilpi must be called to size, center, wire and show the
 * dialog. Every label, tag name and property key is taken from the static strings table.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class FilterPIDialog extends JDialog {
	private JTable table;
	private AbstractTableModel tableModel;
	private JScrollPane scrollPane;
	private JTextField valueField, commentField;
	private boolean okHit;
	private JButton helpButton;
	private String[][] filterPIs;
	private String[][] compareFilterPIs;
	private String[][] mergeFilterPIs;
	/**
	 * One Object[7] per table row: index 0 and 1 hold the Boolean.TRUE or Boolean.FALSE constants,
	 * and index 2 to 6 hold Strings, with 5 and 6 mirrored by valueField and commentField for the
	 * selected row.
	 */
	private Object[][] rows;
	private JDialog dialog;
	private DalsalioComp dalsalioComp;
	private BufferedWriter writer = null;
	/**
	 * Set to 120 by showFilpi just before the selection reset task is queued.
	 */
	int scrollOffset;
	int lastSelected = -1;

	/**
	 * Dialog to edit the filter processing instructions.
	 * 
	 * @param frame
	 *            Parent frame
	 * @param modal
	 *            Modal dialog
	 * @param dalsalioCompEvent
	 *            Owning component
	 */
	public FilterPIDialog(Frame frame, boolean modal,
			DalsalioComp dalsalioCompEvent) {
		// The title is looked up through ReBu.grbGet, and the fields below are assigned only after
		// super returns, since the call to super must come first.
		super(frame, ReBu.grbGet(strings[34]), modal);
		dialog = this;
		dalsalioComp = dalsalioCompEvent;
		// dalsalioComp must be set before this point because getPreferredSize reads its uiScale.
		buildLayout();
	}

	/**
	 * Width is 80 and height 50 scaled by uiScale, plus three widths of a table string and
	 * seventeen font line heights. For example, with uiScale 1.5, a string width of 100 and a line
	 * height of 16, the result is 120+300 by 75+272, which is 420 by 347.
	 */
	public Dimension getPreferredSize() {
		int dw = (int) (80 * dalsalioComp.uiScale);
		int dh = (int) (50 * dalsalioComp.uiScale);
		FontMetrics m = getFontMetrics(getFont());
		dw += 3 * m.stringWidth(strings[11]);
		dh += 17 * m.getHeight();
		return new Dimension(dw, dh);
	}

	/**
	 * Components are placed on grid rows 0 to 7 for the table, then 12, 14, 16, 18 and 25, so they
	 * stack in that order; GridBagLayout gives the unused rows between them no height.
	 */
	private void buildLayout() {
		boolean testMode = (ReBu.flag != 0);

		GridBagLayout gridbag = new GridBagLayout();
		getContentPane().setLayout(gridbag);
		GridBagConstraints constraints = new GridBagConstraints();

		// Dialog Buttons
		constraints.gridx = 0;
		// Although the button panel is added first, gridy 25 puts it below everything else.
		constraints.gridy = 25;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1d;
		constraints.weighty = 0.05;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		JPanel buttonPanel = new JPanel();

		// One listener serves all the buttons and tells them apart by their action command. The
		// help button gets no listener here; showFilpi hands it to the help system instead.
		ButtonActionListener4 handler = new ButtonActionListener4(this, null);
		JButton addEntryButton = new JButton(
				ReBu.grbGet(strings[20]));
		addEntryButton.addActionListener(handler);
		addEntryButton.setActionCommand(strings[16]);
		buttonPanel.add(addEntryButton);
		JButton savetButton = new JButton(
				ReBu.grbGet(strings[28]));
		savetButton.addActionListener(handler);
		savetButton.setActionCommand(strings[21]);
		buttonPanel.add(savetButton);
		JButton defaultsButton = new JButton(
				ReBu.grbGet(strings[22]));
		defaultsButton.addActionListener(handler);
		defaultsButton.setActionCommand(strings[27]);
		buttonPanel.add(defaultsButton);
		JButton cancelButton = new JButton(
				ReBu.grbGet(strings[17]));
		cancelButton.addActionListener(handler);
		cancelButton.setActionCommand(strings[12]);
		buttonPanel.add(cancelButton);
		helpButton = new JButton(ReBu.grbGet(strings[29]));
		buttonPanel.add(helpButton);
		gridbag.setConstraints(buttonPanel, constraints);
		getContentPane().add(buttonPanel);

		// Table
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 8;
		constraints.weightx = 1d;
		constraints.weighty = 0.9;
		constraints.insets = new Insets(8, 20, 0, 20);
		// Loading with reset false tries the user's file first and falls back to the bundled
		// defaults.
		filterPIs = getFilpidata(false);
		int rowcount = filterPIs.length;
		rows = new Object[rowcount][7];

		for (int i = 0; i < filterPIs.length; i++) {
			// A flag becomes TRUE when its text starts with the table string, ignoring case; any
			// other text gives FALSE.
			if (filterPIs[i][0].toLowerCase().startsWith(strings[1])) {
				rows[i][0] = Boolean.TRUE;
				if (testMode)
					rows[i][0] = Boolean.FALSE;
			} else {
				rows[i][0] = Boolean.FALSE;
			}
			if (filterPIs[i][1].toLowerCase().startsWith(strings[1])) {
				rows[i][1] = Boolean.TRUE;
				if (testMode)
					rows[i][1] = Boolean.FALSE;
			} else {
				rows[i][1] = Boolean.FALSE;
			}
			// The five text columns are copied unchanged.
			rows[i][2] = filterPIs[i][2];
			rows[i][3] = filterPIs[i][3];
			rows[i][4] = filterPIs[i][4];
			rows[i][5] = filterPIs[i][5];
			rows[i][6] = filterPIs[i][6];
			if (testMode)
				break;
		}
		// rows is replaced by a new array on every add, insert or remove, so anything reading
		// table data has to get it through the dialog each time rather than keep the old array.
		tableModel = new RowTableModel(this);
		table = new JTable(tableModel);
		table.setShowGrid(true);
		TableColumn checkColumn = table.getTableHeader().getColumnModel()
				.getColumn(0);
		// Columns 0, 1, 3 and 4 are pinned to the width of their header text plus a suffix,
		// measured in the header font, because min, max and preferred are set equal. Columns 2, 5
		// and 6 stay resizable and share the remaining width.
		FontMetrics f = getFontMetrics(table.getTableHeader().getFont());
		int min = f.stringWidth(ReBu.grbGet(strings[23])
				+ strings[14]);
		checkColumn.setPreferredWidth(min);
		checkColumn.setMaxWidth(min);
		checkColumn.setMinWidth(min);
		checkColumn.setWidth(min);
		TableColumnModel colModel = table.getColumnModel();
		colModel.getColumn(0).setMaxWidth(min);
		colModel.getColumn(0).setMinWidth(min);
		colModel.getColumn(0).setWidth(min);
		colModel.getColumn(0).setPreferredWidth(min);
		min = f.stringWidth(ReBu.grbGet(strings[15])
				+ strings[14]);
		TableColumn checkColumn1 = table.getTableHeader().getColumnModel()
				.getColumn(1);
		checkColumn1.setPreferredWidth(min);
		checkColumn1.setMaxWidth(min);
		checkColumn1.setMinWidth(min);
		checkColumn1.setWidth(min);
		colModel.getColumn(1).setMaxWidth(min);
		colModel.getColumn(1).setMinWidth(min);
		colModel.getColumn(1).setWidth(min);
		colModel.getColumn(1).setPreferredWidth(min);
		min = f.stringWidth(ReBu.grbGet(strings[19])
				+ strings[18]);
		TableColumn checkColumn3 = table.getTableHeader().getColumnModel()
				.getColumn(3);
		checkColumn3.setPreferredWidth(min);
		checkColumn3.setMaxWidth(min);
		checkColumn3.setMinWidth(min);
		checkColumn3.setWidth(min);
		colModel.getColumn(3).setMaxWidth(min);
		colModel.getColumn(3).setMinWidth(min);
		colModel.getColumn(3).setWidth(min);
		colModel.getColumn(3).setPreferredWidth(min);
		min = f.stringWidth(ReBu.grbGet(strings[32])
				+ strings[18]);
		TableColumn checkColumn4 = table.getTableHeader().getColumnModel()
				.getColumn(4);
		checkColumn4.setPreferredWidth(min);
		checkColumn4.setMaxWidth(min);
		checkColumn4.setMinWidth(min);
		checkColumn4.setWidth(min);
		colModel.getColumn(4).setMaxWidth(min);
		colModel.getColumn(4).setMinWidth(min);
		colModel.getColumn(4).setWidth(min);
		colModel.getColumn(4).setPreferredWidth(min);

		// The scroll pane gets weighty 0.9, so it takes almost all extra vertical space when the
		// dialog grows.
		scrollPane = new JScrollPane(table);
		gridbag.setConstraints(scrollPane, constraints);
		getContentPane().add(scrollPane);

		// Table Buttons
		constraints.gridx = 0;
		constraints.gridy = 12;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1d;
		constraints.weighty = 0.05;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		// The insert buttons use the same handler as the dialog buttons and are distinguished by
		// their action commands.
		JPanel tableButtonPanel = new JPanel();
		JButton insertEntryButton = new JButton(
				ReBu.grbGet(strings[30]));
		insertEntryButton.addActionListener(handler);
		insertEntryButton.setActionCommand(strings[25]);
		tableButtonPanel.add(insertEntryButton);
		JButton insertOptionButton = new JButton(
				ReBu.grbGet(strings[31]));
		insertOptionButton.addActionListener(handler);
		insertOptionButton.setActionCommand(strings[33]);
		tableButtonPanel.add(insertOptionButton);
		gridbag.setConstraints(tableButtonPanel, constraints);
		getContentPane().add(tableButtonPanel);

		// Label above the text fields
		constraints.gridx = 0;
		constraints.gridy = 14;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1d;
		constraints.weighty = 0.05;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 20, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		JLabel labelComment = new JLabel(
				ReBu.grbGet(strings[13]));
		gridbag.setConstraints(labelComment, constraints);
		getContentPane().add(labelComment);

		// Value label
		constraints.gridx = 0;
		constraints.gridy = 16;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.05;
		constraints.weighty = 0.05;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 30, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		JLabel label = new JLabel(ReBu.grbGet(strings[26]));
		gridbag.setConstraints(label, constraints);
		getContentPane().add(label);

		// Value text field
		constraints.gridx = 1;
		constraints.gridy = 16;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.95;
		constraints.weighty = 0.05;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 0, 0, 20);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// The two fields edit columns 5 and 6 of the selected row; insertRow writes them back into
		// rows, and removeRow refills them.
		valueField = new JTextField(40);
		gridbag.setConstraints(valueField, constraints);
		getContentPane().add(valueField);

		// Comment label
		constraints.gridx = 0;
		constraints.gridy = 18;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.05;
		constraints.weighty = 0.05;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 30, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		JLabel label2 = new JLabel(ReBu.grbGet(strings[24]));
		gridbag.setConstraints(label2, constraints);
		getContentPane().add(label2);

		// Comment text field
		constraints.gridx = 1;
		constraints.gridy = 18;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.95;
		constraints.weighty = 0.05;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 0, 0, 20);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		commentField = new JTextField(40);
		gridbag.setConstraints(commentField, constraints);
		getContentPane().add(commentField);

		// Enter triggers the add-entry button, and Escape is bound to the close action.
		getRootPane().setDefaultButton(addEntryButton);
		registerEscapeKey(getRootPane());
		addWindowListener(new DialogWindowListener(this));
	}

	/**
	 * Appends one blank row, with both flags FALSE and every text empty. With 3 rows, temp has
	 * length 4, j ends at 3, and the new row lands at index 3.
	 */
	public void addRow() {
		boolean testMode = (ReBu.flag != 0);

		Object[][] temp = new Object[rows.length + 1][7];
		int j = 0;
		for (int i = 0; i < rows.length; i++, j++) {
			temp[j][0] = rows[i][0];
			temp[j][1] = rows[i][1];
			temp[j][2] = rows[i][2];
			temp[j][3] = rows[i][3];
			temp[j][4] = rows[i][4];
			temp[j][5] = rows[i][5];
			temp[j][6] = rows[i][6];
			if (testMode)
				break;
		}
		temp[j][0] = Boolean.FALSE;
		temp[j][1] = Boolean.FALSE;
		temp[j][2] = "";
		temp[j][3] = "";
		temp[j][4] = "";
		temp[j][5] = "";
		temp[j][6] = "";
		rows = temp;
		scrollPane.validate();
		table.validate();
		validate();
		// updateUI makes the table re-read the model after rows was replaced.
		table.updateUI();
		// Set Scroller to end
		SwingUtilities.invokeLater(new ScrollToEnd(this) );

	}

	/**
	 * Inserts a blank row before index row, which should lie in 0 to rows.length-1, and shifts the
	 * following rows down by one.
	 */
	public void insertRow(int row) {
		boolean testMode = (ReBu.flag != 0);

		int[] selectRows = table.getSelectedRows();
		// The text fields are saved into the selected row first, while the indices still match, so
		// pending edits follow their row into the new array.
		if (selectRows.length == 1) {
			int selRow = selectRows[0];
			rows[selRow][5] = valueField.getText();
			rows[selRow][6] = commentField.getText();
		}
		Object[][] temp = new Object[rows.length + 1][7];
		int j = 0;
		for (int i = 0; i < rows.length; i++) {
			// With 4 rows and row 2, temp gets old rows 0 and 1, then the blank row at 2, then old
			// rows 2 and 3 at indices 3 and 4.
			if (i == row) {
				temp[j][0] = Boolean.FALSE;
				temp[j][1] = Boolean.FALSE;
				temp[j][2] = "";
				temp[j][3] = "";
				temp[j][4] = "";
				temp[j][5] = "";
				temp[j][6] = "";
				j++;
			}
			temp[j][0] = rows[i][0];
			temp[j][1] = rows[i][1];
			temp[j][2] = rows[i][2];
			temp[j][3] = rows[i][3];
			temp[j][4] = rows[i][4];
			temp[j][5] = rows[i][5];
			temp[j][6] = rows[i][6];
			j++;
			if (testMode)
				break;
		}
		rows = temp;
		scrollPane.validate();
		table.validate();
		validate();
		table.updateUI();

		// Set Scroller to Row
		int rh = 0;
		// The view is scrolled to one row above the new one. With a row height of 16 and row 2,
		// the offset is 16 pixels; row 0 scrolls to the top.
		if (row > 0) {
			rh = table.getRowHeight();
			rh = (row - 1) * rh;
		}
		// The scroll is queued with invokeLater so it runs after the table has taken its new size.
		SwingUtilities.invokeLater(new ScrollUpdater(this, rh));
	}

	/**
	 * Drops the row at index row; it requires at least one row, since a zero-length rows would
	 * give a negative array size and throw.
	 */
	public void removeRow(int row) {
		boolean testMode = (ReBu.flag != 0);

		Object[][] temp = new Object[rows.length - 1][7];
		int j = 0;
		for (int i = 0; i < rows.length; i++) {
			if (i != row) {
				temp[j][0] = rows[i][0];
				temp[j][1] = rows[i][1];
				temp[j][2] = rows[i][2];
				temp[j][3] = rows[i][3];
				temp[j][4] = rows[i][4];
				temp[j][5] = rows[i][5];
				temp[j][6] = rows[i][6];
				j++;
			}
			if (testMode)
				break;
		}

		rows = temp;
		// After removal, the fields show the row that moved into the removed index. If the last
		// row was removed, they show the new last row. For example, removing index 2 from 3 rows
		// leaves 2 rows, and the fields then show row 1. If the table became empty, the fields
		// keep their text.
		if (row < rows.length) {
			valueField.setText((String) rows[row][5]);
			commentField.setText((String) rows[row][6]);
			if (!testMode) {
				table.validate();
				table.repaint();
				return;
			}
		}
		if (row > 0) {
			valueField.setText((String) rows[row - 1][5]);
			commentField.setText((String) rows[row - 1][6]);
		}
		table.validate();
		table.repaint();
	}

	/**
	 * Returns the array as loaded or last passed to setFilterPIs, not the edits in rows.
	 */
	public String[][] getFilterPIs() {
		return filterPIs;
	}

	/**
	 * Two passes: the first counts rows with flag 0 TRUE to size the result, and the second fills
	 * it in table order. For flags (T,F), (F,T) and (T,T), the result holds rows 0 and 2. The ==
	 * test relies on rows holding the Boolean.TRUE constant itself.
	 */
	public String[][] getCompareFilterPIs() {
		boolean testMode = (ReBu.flag != 0);
		int Eintraege = 0;
		for (int i = 0; i < rows.length; i++) {
			if ((Boolean) rows[i][0] == Boolean.TRUE) {
				Eintraege++;
			}
			if (testMode)
				break;
		}
		compareFilterPIs = new String[Eintraege][7];
		int k = 0;
		for (int i = 0; i < rows.length; i++) {
			if ((Boolean) rows[i][0] == Boolean.TRUE) {
				// Flags are written back as one of two table strings: column 0 is always the
				// "true" string here, and column 1 follows the row's second flag.
				compareFilterPIs[k][0] = strings[1];
				if ((Boolean) rows[i][1] == Boolean.TRUE) {
					compareFilterPIs[k][1] = strings[1];
					if (testMode)
						compareFilterPIs[k][1] = strings[0];
				} else {
					compareFilterPIs[k][1] = strings[0];
				}
				compareFilterPIs[k][2] = (String) rows[i][2];
				compareFilterPIs[k][3] = (String) rows[i][3];
				compareFilterPIs[k][4] = (String) rows[i][4];
				compareFilterPIs[k][5] = (String) rows[i][5];
				compareFilterPIs[k][6] = (String) rows[i][6];

				k++;
			}
			if (testMode)
				break;
		}
		return compareFilterPIs;
	}

	/**
	 * This mirrors getCompareFilterPIs but selects on flag 1, so for the same (T,F), (F,T), (T,T)
	 * rows it returns rows 1 and 2, with column 0 reflecting each row's first flag.
	 */
	public String[][] getMergeFilterPIs() {
		boolean testMode = (ReBu.flag != 0);

		int Eintraege = 0;
		for (int i = 0; i < rows.length; i++) {
			if ((Boolean) rows[i][1] == Boolean.TRUE) {
				Eintraege++;
			}
			if (testMode)
				break;
		}
		mergeFilterPIs = new String[Eintraege][7];
		int k = 0;
		for (int i = 0; i < rows.length; i++) {
			if ((Boolean) rows[i][1] == Boolean.TRUE) {
				mergeFilterPIs[k][1] = strings[1];
				if ((Boolean) rows[i][0] == Boolean.TRUE) {
					mergeFilterPIs[k][0] = strings[1];
					if (testMode)
						mergeFilterPIs[k][0] = strings[0];
				} else {
					mergeFilterPIs[k][0] = strings[0];
				}
				mergeFilterPIs[k][2] = (String) rows[i][2];
				mergeFilterPIs[k][3] = (String) rows[i][3];
				mergeFilterPIs[k][4] = (String) rows[i][4];
				mergeFilterPIs[k][5] = (String) rows[i][5];
				mergeFilterPIs[k][6] = (String) rows[i][6];

				k++;
			}
			if (testMode)
				break;
		}
		return mergeFilterPIs;
	}

	/**
	 * Parse XML Document to get Configuration Data via DOM
	 * 
	 * @param reset
	 *            if true get default values
	 * @return the filter entries
	 */
	public String[][] getFilpidata(boolean reset) {
		// Besides returning the entries, this also assigns them to filterPIs.
		boolean testMode = (ReBu.flag != 0);
		String xmlFile = getUserFPIsName();
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// No external entities are resolved
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);

			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = null;
			File file = new File(xmlFile);

			// The user's file is read only when it exists and defaults were not requested;
			// otherwise the class-path resource is parsed.
			if (file.exists() && !reset) {
				document = builder.parse(file);

			} else {
				URL url = this.getClass().getResource(strings[2]);
				// Without the resource, a single blank entry is returned so the table never starts
				// with zero rows.
				if (url == null) {
					System.err.println(strings[10]);

					filterPIs = new String[1][7];
					filterPIs[0][0] = strings[0];
					filterPIs[0][1] = strings[0];
					filterPIs[0][2] = "";
					filterPIs[0][3] = "";
					filterPIs[0][4] = "";
					filterPIs[0][5] = "";
					filterPIs[0][6] = "";
					return filterPIs;
				}
				InputStream inputStream = url.openStream();
				document = builder.parse(inputStream);
			}
			// The seven tag lists are read in parallel: entry i takes the i-th element of each
			// list, and the entry count comes from the first list. Every other list therefore
			// needs at least that many elements, or item(i) returns null and the exception handler
			// takes over.
			NodeList compareList = document.getElementsByTagName(strings[8]);
			NodeList mergeList = document.getElementsByTagName(strings[3]);
			NodeList column2List = document.getElementsByTagName(strings[6]);
			NodeList column3List = document.getElementsByTagName(strings[4]);
			NodeList column4List = document.getElementsByTagName(strings[7]);
			NodeList valueList = document.getElementsByTagName(strings[5]);
			NodeList commentList = document.getElementsByTagName(strings[9]);
			String compare = "";
			String merge = "";
			String column2 = "";
			String column3 = "";
			String column4 = "";
			String value = "";
			String comment = "";

			filterPIs = new String[compareList.getLength()][7];
			for (int i = 0; i < compareList.getLength(); i++) {

				// The two flag columns read the first child's node value, so those elements must
				// not be empty; the text columns use getTextContent, which gives an empty string
				// for an empty element.
				compare = compareList.item(i).getFirstChild().getNodeValue();
				merge = mergeList.item(i).getFirstChild().getNodeValue();
				column2 = column2List.item(i).getTextContent();
				column3 = column3List.item(i).getTextContent();
				column4 = column4List.item(i).getTextContent();
				value = valueList.item(i).getTextContent();
				comment = commentList.item(i).getTextContent();

				filterPIs[i][0] = compare;
				filterPIs[i][1] = merge;
				filterPIs[i][2] = column2;
				filterPIs[i][3] = column3;
				filterPIs[i][4] = column4;
				filterPIs[i][5] = value;
				filterPIs[i][6] = comment;
				if (testMode)
					break;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// When reading the user's file fails, the method retries once with the bundled
			// defaults. A failure during that retry returns whatever filterPIs holds at that
			// point.
			if (!reset)
				return getFilpidata(true);
		}
		return filterPIs;
	}

	/**
	 * User configuration File name
	 * 
	 */
	public static String getUserFPIsName() {
		// The path is built as baseDir, separator, dirName, separator and file name, each taken
		// from system properties or the string table.
		String result = null;
		String dirName = strings[42];
		// Wrapping System.getProperties as defaults makes each getProperty fall back to the system
		// value.
		Properties props = new Properties(System.getProperties());
		String systemName = props.getProperty(strings[39]);
		String separator = props.getProperty(strings[37]);
		String baseDir = props.getProperty(strings[40]);
		// The property read into systemName must be set; a null value would throw here. If both
		// prefixes match, the second assignment wins.
		if (systemName.startsWith(strings[41])) {
			dirName = strings[38];
		}
		if (systemName.startsWith(strings[36])) {
			dirName = strings[35];
		}

		if (result != null) {
			baseDir = result;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(baseDir);
		sb.append(separator);
		sb.append(dirName);
		sb.append(separator);
		sb.append(strings[43]);
		result = sb.toString();
		return result;
	}

	/**
	 * Shows the dialog centered over its parent.
	 */
	public void showFilpi() {

		// okHit is reset so that getOKHit reports only on this showing.
		okHit = false;
		dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, strings[44], null);
		pack();
		// pack creates the native peer and does the layout, and setSize then applies the computed
		// size in place of the packed one.
		setSize(getPreferredSize());
		Rectangle frameBounds = getParent().getBounds();
		Rectangle dialogBounds = getBounds();
		// The dialog is centered on the parent: a parent at x 100 and width 800 with a dialog
		// width of 420 gives x = 100 + 190 = 290, and y is computed the same way.
		setLocation(frameBounds.x
				+ (frameBounds.width - dialogBounds.width) / 2, frameBounds.y
				+ (frameBounds.height - dialogBounds.height) / 2);
		RowSelectionListener selHandler = new RowSelectionListener(this, null);
		table.getSelectionModel().addListSelectionListener(selHandler);
		scrollOffset = 120;
		// The task is queued before setVisible, because for a modal dialog setVisible blocks while
		// still dispatching events, so the task runs once the dialog is on screen.
		SwingUtilities.invokeLater(new SelectionResetTask(this) );
		super.setVisible(true);
	}

	/**
	 * This is true only if setOkHit stored true since the last showFilpi.
	 */
	public boolean getOKHit() {
		return okHit;
	}

	/**
	 * Binding on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work whichever
	 * child has the focus.
	 */
	private void registerEscapeKey(JComponent component) {
		component.registerKeyboardAction(new FilterPIDialogCloseAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * These package-level static accessors give the helper classes access to the private fields;
	 * each setter returns the value it stored.
	 */
	static Object[][] getRows(FilterPIDialog dialog) {
		return dialog.rows;
	}

	static JScrollPane getScrollPane(FilterPIDialog dialog) {
		return dialog.scrollPane;
	}

	static JTable getTable(FilterPIDialog dialog) {
		return dialog.table;
	}

	static JTextField getValueField(FilterPIDialog dialog) {
		return dialog.valueField;
	}

	static JTextField getCommentField(FilterPIDialog dialog) {
		return dialog.commentField;
	}

	static String[][] setFilterPIs(FilterPIDialog dialog, String[][] filterPIs) {
		dialog.filterPIs = filterPIs;
		return filterPIs;
	}

	static String[][] getFilterPIs(FilterPIDialog dialog) {
		return dialog.filterPIs;
	}

	static DalsalioComp getDalsalioComp(FilterPIDialog dialog) {
		return dialog.dalsalioComp;
	}

	static Object[][] setRows(FilterPIDialog dialog, Object[][] rows) {
		dialog.rows = rows;
		return rows;
	}

	static boolean setOkHit(FilterPIDialog dialog, boolean okHit) {
		dialog.okHit = okHit;
		return okHit;
	}

	/**
	 * The table is filled once in the static initializer; every index used in this class must be
	 * below the encoded array's length of 45.
	 */
	static final String[] strings;

	// Decodes the string table
	static {
		// Each character is XORed with a key chosen by its position, so positions 0, 5, 10 and so
		// on share one key. The result is interned.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "" };
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] ^= select(i);
			}
			strings[n] = new String(chars).intern();
		}
	}

	/**
	 * The key cycles with period 5 over the position. Because XOR is its own inverse, applying the
	 * same key again gives back the input characters.
	 */
	private static int select(int i) {
		switch (i % 5) {
		case 0:
			return 104;
		case 1:
			return 91;
		case 2:
			return 100;
		case 3:
			return 125;
		default:
			return 7;
		}
	}
}
