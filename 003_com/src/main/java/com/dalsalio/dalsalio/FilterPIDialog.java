/*
 * Shows an editable table of filter entries and lets the user choose entries through two boolean
 * flag columns; each entry has three more text columns, plus a comment and a description that
 * appear in text fields below the table. getFilpidata parses an XML file into the String[][]
 * filterPIs. It reads the per-user path from getUserFPIsName when that file exists, and otherwise
 * a resource bundled with the class. buildLayout turns those strings into the Object[][] rows that
 * back the table model. addRow, insertRow and removeRow each replace rows with a resized copy.
 * After showFilpi opens the dialog, callers read getOKHit and pull the flagged entries out through
 * getCompareFilterPIs (first flag) or getMergeFilterPIs (second flag). The static access and
 * assign methods at the end give the listener, task and model classes of the package reach into
 * the private state.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class FilterPIDialog extends JDialog
{
  /**
   * Set to this in the constructor.
   */
  private JDialog dialog;
  
  /**
   * Shows column 5 of a row; insertRow writes its text back into the single selected row.
   */
  private JTextField commentField;
  /**
   * Shows column 6 of a row, and is written back alongside commentField.
   */
  private JTextField descriptionField;
  private JTable table;
  private AbstractTableModel tableModel;
  /**
   * Reset to false by showFilpi; only assignOkHit sets it from outside.
   */
  private boolean okHit;
  private JButton helpButton;

  /**
   * Entries as loaded, seven strings each: two flag texts, three values, a comment and a
   * description.
   */
  private String[][] filterPIs;
  private String[][] compareFilterPIs;
  private String[][] mergeFilterPIs;

  /**
   * Backing data of the table: columns 0 and 1 hold Boolean flags, columns 2 to 6 hold Strings,
   * and every row has exactly seven cells.
   */
  private Object[][] rows;
  private BufferedWriter w = null;
  private JScrollPane scrollPane;

  int scroll;
  int selectedIndex = -1;

  private DalsalioComp dalsalioComp;

  /**
   * Strings used throughout the class by index and filled once by the static initializer below.
   */
  private static final String[] strings;


    static {
        // the string table is stored XOR-encoded
        String[] encodedStrings = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", ""
        };
        // Each string is processed one char at a time: the char is XORed with one of five fixed
        // key values, picked by the char's position modulo 5, so the char at position 7 uses the
        // third key because 7 % 5 = 2.
        String[] decodedStrings = new String[encodedStrings.length];
        for (int decodedStringIndex = 0; decodedStringIndex < encodedStrings.length; decodedStringIndex++) {
            char[] encodedChars = encodedStrings[decodedStringIndex].toCharArray();
            for (int i = 0; i < encodedChars.length; i++) {
                char decodedChar;
                switch (i % 5) {
                    case 0:
                        decodedChar = (char) 1;
                        break;
                    case 1:
                        decodedChar = (char) 71;
                        break;
                    case 2:
                        decodedChar = (char) 105;
                        break;
                    case 3:
                        decodedChar = (char) 9;
                        break;
                    default:
                        decodedChar = (char) 58;
                        break;
                }
                encodedChars[i] = (char) (encodedChars[i] ^ decodedChar);
            }
            // Interning lets equal decoded strings share one instance.
            decodedStrings[decodedStringIndex] = new String(encodedChars).intern();
        }
        strings = decodedStrings;
    }


    public FilterPIDialog(Frame frame, boolean modal, DalsalioComp dalsalioComp)
    {
        // The dialog title is looked up through ReBu.grbGet from a table key; the layout,
        // including loading the data, is built during construction.
        super(frame, ReBu.grbGet(strings[1]), modal);
        dialog = this;
        this.dalsalioComp = dalsalioComp;

        buildLayout();
    }

    @Override
    public Dimension getPreferredSize()
    {
        // The size follows the font: width is three times the pixel width of strings[22] plus 40,
        // and height is 17 line heights plus 40. With a 100 px text and 15 px lines this gives 340
        // by 295. showFilpi applies it after pack.
        FontMetrics fm = getFontMetrics(getFont());
        int width = fm.stringWidth(strings[22]);
        int height = fm.getHeight();
        return new Dimension(3 * width + 40, 17 * height + 40);
    }

    private void buildLayout()
    {
        // The gridy values give only the vertical order: table at 0, second button panel at 12,
        // label at 14, comment at 16, description at 18, main buttons at 25.
        GridBagLayout gb = new GridBagLayout();
        getContentPane().setLayout(gb);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 25;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.05;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;

        ActionListener listener;
        JButton okButton;
        {
            JPanel p = new JPanel();
            // All buttons share this one listener and differ only in the action command each one
            // sets.
            listener = new ButtonActionListener4(this, null);

            okButton = new JButton(ReBu.grbGet(strings[42]));
            okButton.addActionListener(listener);
            okButton.setActionCommand(strings[26]);
            p.add(okButton);

            JButton b = new JButton(ReBu.grbGet(strings[29]));
            b.addActionListener(listener);
            b.setActionCommand(strings[30]);
            p.add(b);

            b = new JButton(ReBu.grbGet(strings[31]));
            b.addActionListener(listener);
            b.setActionCommand(strings[40]);
            p.add(b);

            b = new JButton(ReBu.grbGet(strings[41]));
            b.addActionListener(listener);
            b.setActionCommand(strings[28]);
            p.add(b);

            // No listener is added here; showFilpi hooks help onto this button through
            // dalsalioComp.
            helpButton = new JButton(ReBu.grbGet(strings[32]));
            p.add(helpButton);
            gb.setConstraints(p, gbc);
            getContentPane().add(p);
        }


        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.gridheight = 8;
        gbc.weightx = 1.0;
        gbc.weighty = 0.90;
        gbc.insets = new Insets(8, 20, 0, 20);

        // Passing false lets an existing user file take precedence over the bundled resource.
        filterPIs = getFilpidata(false);

        // fill the rows array
        rows = new Object[filterPIs.length][7];
        for (int i=0; i<filterPIs.length; i++) {
            // A flag is TRUE only when the stored text, lowercased, starts with strings[21]; any
            // other text gives FALSE. The export methods write strings[21] for a set flag.
            if(filterPIs[i][0].toLowerCase().startsWith(strings[21])) {
                rows[i][0] = Boolean.TRUE;
            } else {
                rows[i][0] = Boolean.FALSE;
            }
            if(filterPIs[i][1].toLowerCase().startsWith(strings[21])) {
                rows[i][1] = Boolean.TRUE;
            } else {
                rows[i][1] = Boolean.FALSE;
            }
            rows[i][2] = filterPIs[i][2];
            rows[i][3] = filterPIs[i][3];
            rows[i][4] = filterPIs[i][4];
            rows[i][5] = filterPIs[i][5];
            rows[i][6] = filterPIs[i][6];

        }

        // The model receives the dialog itself, so it can reach rows through the static accessors
        // below.
        tableModel = new FilterDialogMarker(this);

        table = new JTable(tableModel);

        table.setShowGrid(true);

        TableColumn tc = table.getTableHeader().getColumnModel()
            .getColumn(0);

        FontMetrics fm = getFontMetrics(table.getTableHeader().getFont());
        // Columns 0 and 1 get a fixed width: the header-font width of their ReBu label with
        // strings[43] appended. Setting min, max and preferred to the same value stops the user
        // from resizing them.
        int h = fm.stringWidth(ReBu.grbGet(strings[23])
                               + strings[43]);

        tc.setPreferredWidth(h);
        tc.setMaxWidth(h);
        tc.setMinWidth(h);
        tc.setWidth(h);

        TableColumnModel cm = table.getColumnModel();
        cm.getColumn(0).setMaxWidth(h);
        cm.getColumn(0).setMinWidth(h);
        cm.getColumn(0).setWidth(h);
        cm.getColumn(0).setPreferredWidth(h);

        h = fm.stringWidth(ReBu.grbGet(strings[24])
                           + strings[43]);

        tc = table.getTableHeader().getColumnModel().getColumn(1);
        tc.setPreferredWidth(h);
        tc.setMaxWidth(h);
        tc.setMinWidth(h);
        tc.setWidth(h);

        cm = table.getColumnModel();
        cm.getColumn(1).setMaxWidth(h);
        cm.getColumn(1).setMinWidth(h);
        cm.getColumn(1).setWidth(h);
        cm.getColumn(1).setPreferredWidth(h);

        // Columns 3 and 4 are fixed the same way but padded with strings[36]; column 2 and any
        // later columns keep their flexible width.
        h = fm.stringWidth(ReBu.grbGet(strings[37])
                           + strings[36]);

        tc = table.getTableHeader().getColumnModel().getColumn(3);
        tc.setPreferredWidth(h);
        tc.setMaxWidth(h);
        tc.setMinWidth(h);
        tc.setWidth(h);

        cm = table.getColumnModel();
        cm.getColumn(3).setMaxWidth(h);
        cm.getColumn(3).setMinWidth(h);
        cm.getColumn(3).setWidth(h);
        cm.getColumn(3).setPreferredWidth(h);

        h = fm.stringWidth(ReBu.grbGet(strings[33])
                           + strings[36]);

        tc = table.getTableHeader().getColumnModel().getColumn(4);
        tc.setPreferredWidth(h);
        tc.setMaxWidth(h);
        tc.setMinWidth(h);
        tc.setWidth(h);

        cm = table.getColumnModel();
        cm.getColumn(4).setMaxWidth(h);
        cm.getColumn(4).setMinWidth(h);
        cm.getColumn(4).setWidth(h);
        cm.getColumn(4).setPreferredWidth(h);


        // The table sits inside a scroll pane so its header is shown and long lists can scroll.
        scrollPane = new JScrollPane(table);

        gb.setConstraints(scrollPane, gbc);
        getContentPane().add(scrollPane);


        // The second button panel sits between the table and the text fields and reuses the shared
        // listener.
        gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.05;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;

        {
            JPanel p = new JPanel();

            JButton b = new JButton(ReBu.grbGet(strings[38]));
            b.addActionListener(listener);
            b.setActionCommand(strings[39]);
            p.add(b);

            b = new JButton(ReBu.grbGet(strings[34]));
            b.addActionListener(listener);
            b.setActionCommand(strings[27]);
            p.add(b);

            gb.setConstraints(p, gbc);
            getContentPane().add(p);
        }

        gbc.gridx = 0;
        gbc.gridy = 14;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.05;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.fill = GridBagConstraints.NONE;

        {
            JLabel label = new JLabel(ReBu.grbGet(strings[25]));
            gb.setConstraints(label, gbc);
            getContentPane().add(label);
        }


        gbc.gridx = 0;
        gbc.gridy = 16;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.05;
        gbc.weighty = 0.05;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 30, 0, 0);
        gbc.fill = GridBagConstraints.NONE;

        {
            JLabel label = new JLabel(ReBu.grbGet(strings[35]));
            gb.setConstraints(label, gbc);
            getContentPane().add(label);
        }


        gbc.gridx = 1;
        gbc.gridy = 16;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.95;
        gbc.weighty = 0.05;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 20);
        gbc.fill = GridBagConstraints.HORIZONTAL;

        commentField = new JTextField(40);

        gb.setConstraints(commentField, gbc);
        getContentPane().add(commentField);


        gbc.gridx = 0;
        gbc.gridy = 18;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.05;
        gbc.weighty = 0.05;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 30, 0, 0);
        gbc.fill = GridBagConstraints.NONE;

        {
            JLabel label = new JLabel(ReBu.grbGet(strings[44]));
            gb.setConstraints(label, gbc);
            getContentPane().add(label);
        }


        gbc.gridx = 1;
        gbc.gridy = 18;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.95;
        gbc.weighty = 0.05;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 20);
        gbc.fill = GridBagConstraints.HORIZONTAL;

        descriptionField = new JTextField(40);

        gb.setConstraints(descriptionField, gbc);
        getContentPane().add(descriptionField);


        // Enter triggers the OK button, and Escape is bound on the root pane.
        getRootPane().setDefaultButton(okButton);
        bindEscapeKey(getRootPane());

        addWindowListener(new WindowCloseListener2(this));
    }


    public void addRow()
    {
        // Copies every row reference into an array one longer and appends an empty row with both
        // flags FALSE and empty strings. Three rows become four, with the new one at index 3.
        Object[][] newRows = new Object[rows.length+1][7];
        int i = 0;
        for (int j=0; j<rows.length; i++,j++) {
            newRows[i][0] = rows[j][0];
            newRows[i][1] = rows[j][1];
            newRows[i][2] = rows[j][2];
            newRows[i][3] = rows[j][3];
            newRows[i][4] = rows[j][4];
            newRows[i][5] = rows[j][5];
            newRows[i][6] = rows[j][6];

        }

        newRows[i][0] = Boolean.FALSE;
        newRows[i][1] = Boolean.FALSE;
        newRows[i][2] = "";
        newRows[i][3] = "";
        newRows[i][4] = "";
        newRows[i][5] = "";
        newRows[i][6] = "";

        rows = newRows;

        // The model reads the new rows array, so the components are revalidated and the table UI
        // refreshed to show the changed length.
        scrollPane.validate();
        table.validate();
        this.validate();
        table.updateUI();

        // Posted to the event thread so that it runs after the refresh above has been handled.
        SwingUtilities.invokeLater(new RowAddedTask(this));
    }


    public void insertRow(int rowToBeAdded)
    {
        // first detect, whether only one row is selected
        int[] selectedRows = table.getSelectedRows();

        // Saves the text fields into the selected row before the rows shift, so the edits stay
        // with that row.
        if (selectedRows.length == 1) {	// then save the text field contents

            rows[selectedRows[0]][5] = commentField.getText();
            rows[selectedRows[0]][6] = descriptionField.getText();
        }


        // Inserts an empty row before index rowToBeAdded. With three rows and index 1, old row 0
        // lands at 0, the empty row at 1, and old rows 1 and 2 at 2 and 3.
        Object[][] newRows = new Object[rows.length+1][7];
        for (int i=0,j=0; j<rows.length; i++,j++) {
            // insert a new row ?
            if (j==rowToBeAdded) {
                newRows[i][0] = Boolean.FALSE;
                newRows[i][1] = Boolean.FALSE;
                newRows[i][2] = "";
                newRows[i][3] = "";
                newRows[i][4] = "";
                newRows[i][5] = "";
                newRows[i][6] = "";
                i++;
            }

            newRows[i][0] = rows[j][0];
            newRows[i][1] = rows[j][1];
            newRows[i][2] = rows[j][2];
            newRows[i][3] = rows[j][3];
            newRows[i][4] = rows[j][4];
            newRows[i][5] = rows[j][5];
            newRows[i][6] = rows[j][6];

        }

        rows = newRows;

        scrollPane.validate();
        table.validate();
        this.validate();
        table.updateUI();

        int toRowIndex;

        // The scroll target is a pixel offset, the top of the row above the inserted one. Index 5
        // with 16 px rows gives 64; index 0 or less gives 0.
        if (rowToBeAdded<=0) {
            toRowIndex = 0;
        } else {
            toRowIndex = (rowToBeAdded-1)*table.getRowHeight();
        }

        SwingUtilities.invokeLater(new ScrollToRowTask(this, toRowIndex));
    }


    public void removeRow(int rowNumberToBeRemoved)
    {
        // remove row rowNumberToBeRemoved
        Object[][] newRows = new Object[rows.length-1][7];
        // Copies every row except the given index, so the index must lie within rows.
        for (int i=0,j=0; j<rows.length; j++) {
            if (j==rowNumberToBeRemoved) {
                continue;
            }

            newRows[i][0] = rows[j][0];
            newRows[i][1] = rows[j][1];
            newRows[i][2] = rows[j][2];
            newRows[i][3] = rows[j][3];
            newRows[i][4] = rows[j][4];
            newRows[i][5] = rows[j][5];
            newRows[i][6] = rows[j][6];
            i++;
        }

        rows = newRows;

        // The fields then show the row that now sits at the removed index. When the last row was
        // removed they show the new last row: removing index 3 of four rows shows row 2. Removing
        // the only row leaves the fields unchanged.
        if (rowNumberToBeRemoved < rows.length) {
            commentField.setText((String) rows[rowNumberToBeRemoved][5]);
            descriptionField.setText((String) rows[rowNumberToBeRemoved][6]);
        } else {
            if (rowNumberToBeRemoved > 0) {
                commentField.setText((String) rows[rowNumberToBeRemoved-1][5]);
                descriptionField.setText((String) rows[rowNumberToBeRemoved-1][6]);
            }
        }

        table.validate();
        table.repaint();
    }


    public String[][] getFilterPIs()
    {
        // Returns the data as loaded or last assigned, not the edits in rows.
        return filterPIs;
    }

    public String[][] getCompareFilterPIs()
    {
        // count selected pis
        int count=0;
        // First pass counts the rows whose first flag is set, so the result array can be sized
        // exactly.
        for (int i=0; i<rows.length; i++) {
            if ((Boolean)rows[i][0] == Boolean.TRUE) count ++;
        }

        compareFilterPIs = new String[count][7];

        int i,j;

        // Second pass copies those rows in order. Flags T, F, T in column 0 give two entries taken
        // from rows 0 and 2. The second flag becomes strings[21] when set and strings[14]
        // otherwise.
        for (i=0, j=0; i<rows.length; i++) {
            if ((Boolean)rows[i][0] == Boolean.TRUE) {
                compareFilterPIs[j][0] = strings[21];

                if ((Boolean)rows[i][1] == Boolean.TRUE) {
                    compareFilterPIs[j][1] = strings[21];

                } else {
                    compareFilterPIs[j][1] = strings[14];

                }

                compareFilterPIs[j][2] = (String)rows[i][2];
                compareFilterPIs[j][3] = (String)rows[i][3];
                compareFilterPIs[j][4] = (String)rows[i][4];
                compareFilterPIs[j][5] = (String)rows[i][5];
                compareFilterPIs[j][6] = (String)rows[i][6];
                j++;
            }

        }

        // Each call replaces the stored compareFilterPIs with a new array.
        return compareFilterPIs;
    }

    public String[][] getMergeFilterPIs()
    {
        // count selected pis
        int count=0;
        // Mirrors getCompareFilterPIs but selects on the second flag column, and writes the first
        // flag as strings[21] or strings[14].
        for (int i=0; i<rows.length; i++) {
            if ((Boolean)rows[i][1] == Boolean.TRUE) {
                count ++;
            }

        }

        mergeFilterPIs = new String[count][7];

        int i,j;
        for (i=0, j=0; i<rows.length; i++) {
            if ((Boolean)rows[i][1] == Boolean.TRUE) {
                mergeFilterPIs[j][1] = strings[21];
                if ((Boolean)rows[i][0] == Boolean.TRUE) {
                    mergeFilterPIs[j][0] = strings[21];

                } else {
                    mergeFilterPIs[j][0] = strings[14];

                }

                mergeFilterPIs[j][2] = (String)rows[i][2];
                mergeFilterPIs[j][3] = (String)rows[i][3];
                mergeFilterPIs[j][4] = (String)rows[i][4];
                mergeFilterPIs[j][5] = (String)rows[i][5];
                mergeFilterPIs[j][6] = (String)rows[i][6];
                j++;
            }

        }

        return mergeFilterPIs;
    }

    /**
     * loads the filter data
     */
    public String[][] getFilpidata(boolean noUserFilpi)
    {
        // Tries the user file first unless noUserFilpi is true, then the bundled resource. On
        // failure with the user file it retries once with the resource.
        String filenameWFolder = getUserFPIsName();

        try {
            // The two features turn off external general and parameter entities while parsing.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = null;
            // give preference to the user filter file
            File f = new File(filenameWFolder);
            if (f.exists() && !noUserFilpi) {
                doc = db.parse(f);
            } else {

                // When the resource is missing, a message goes to stderr and the result is a
                // single blank entry whose flags are both strings[14].
                URL url = getClass().getResource(strings[13]);
                if (url == null) {
                    System.err.println(strings[19]);
                    filterPIs = new String[1][7];
                    filterPIs[0][0] = strings[14];
                    filterPIs[0][1] = strings[14];
                    filterPIs[0][2] = "";
                    filterPIs[0][3] = "";
                    filterPIs[0][4] = "";
                    filterPIs[0][5] = "";
                    filterPIs[0][6] = "";
                    return filterPIs;
                } else {
                    doc = db.parse(url.openStream());
                }
            }

            // The seven tag lists are read in parallel by index, and the count comes from nl, so
            // every other list needs at least that many elements.
            NodeList nl = doc
                    .getElementsByTagName(strings[16]);
            NodeList keep = doc
                    .getElementsByTagName(strings[15]);
            NodeList nlKey = doc
                    .getElementsByTagName(strings[11]);
            NodeList nlVal = doc
                    .getElementsByTagName(strings[20]);
            NodeList nlMKey = doc
                    .getElementsByTagName(strings[12]);
            NodeList nlComment = doc
                    .getElementsByTagName(strings[18]);
            NodeList nlDesc = doc
                    .getElementsByTagName(strings[17]);
            String fnc = "";
            String fn = "";
            String pvk="";
            String pvv="";
            String mk="";
            String comment="";
            String desc = "";
            filterPIs = new String[nl.getLength()][7];
            for (int i = 0; i<nl.getLength(); i++) {
                // The first two values are taken from each element's first child node, so those
                // elements need a child. The other five use getTextContent, which yields an empty
                // string for an empty element.
                fnc = nl.item(i).getFirstChild().getNodeValue();
                fn = keep.item(i).getFirstChild().getNodeValue();
                pvk = nlKey.item(i).getTextContent();
                pvv = nlVal.item(i).getTextContent();
                mk = nlMKey.item(i).getTextContent();
                comment = nlComment.item(i).getTextContent();
                desc= nlDesc.item(i).getTextContent();
                filterPIs[i][0] = fnc;
                filterPIs[i][1] = fn;
                filterPIs[i][2] = pvk;
                filterPIs[i][3] = pvv;
                filterPIs[i][4] = mk;
                filterPIs[i][5] = comment;
                filterPIs[i][6] = desc;
            }
        } catch (Exception e) {
            // When the bundled resource also fails, filterPIs is returned as it stands, which may
            // be an array allocated before the failure.
            e.printStackTrace();
            if (!noUserFilpi)
                return getFilpidata(true);
        }
        return filterPIs;
    }

    public static String getUserFPIsName()
    {
        // The path is baseDir, separator, folder name, separator and strings[2], all read through
        // Properties that fall back to the system properties.
        String overrideDir = null;
        String folderName = strings[3];
        Properties properties = new Properties(System.getProperties());
        String platform = properties.getProperty(strings[7]);
        String separator = properties.getProperty(strings[6]);
        String baseDir = properties.getProperty(strings[5]);
        // Both prefix checks run, so when the value matches both, the second one decides the
        // folder name; when it matches neither, strings[3] stays.
        if (platform.startsWith(strings[10])) {
            folderName = strings[9];
        }
        if (platform.startsWith(strings[8])) {
            folderName = strings[4];
        }
        if (overrideDir != null) {
            baseDir = overrideDir;
        }
        return baseDir + separator + folderName + separator + strings[2];
    }

    public void showFilpi() {
        // okHit is cleared before the dialog opens, so getOKHit reports only this showing.
        okHit = false;

        dalsalioComp.Ge.enableHelpOnButton(helpButton, strings[0], null);

        pack();

        // pack lays out the components first, then setSize replaces pack's size with the
        // font-based preferred size.
        setSize(getPreferredSize());

        // compute center position
        Rectangle parentRc = getParent().getBounds();
        Rectangle rc = getBounds();
        // Centers on the parent: a parent at x 100, 1000 wide, with a 400 wide dialog gives x =
        // 100 + 300 = 400.
        setLocation(parentRc.x + (parentRc.width - rc.width) / 2,
                    parentRc.y + (parentRc.height - rc.height) / 2);

        SelectionListener selectionListener = new SelectionListener(this, null);

        // now register the selectionlistener for selection change events
        ListSelectionModel rowSM = table.getSelectionModel();
        // The listener watches the table's row selection model for changes.
        rowSM.addListSelectionListener(selectionListener);

        scroll = 120;

        // The focus task is queued before setVisible; a modal dialog's setVisible blocks until it
        // is hidden while events keep being dispatched.
        SwingUtilities.invokeLater(new FocusTask(this));

        super.setVisible(true);
    }
    public boolean getOKHit()
    {
        return okHit;
    }

    private void bindEscapeKey(JComponent c)
    {
        // Escape runs EscapeKeyAction5 whenever focus is inside this root pane.
        c.registerKeyboardAction(new EscapeKeyAction5(this),
                                 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    static Object[][] accessRows(FilterPIDialog dialog)
    {
        return dialog.rows;
    }

    static JScrollPane accessScrollPane(FilterPIDialog dialog)
    {
        return dialog.scrollPane;
    }

    static JTable accessTable(FilterPIDialog dialog)
    {
        return dialog.table;
    }

    static JTextField accessCommentField(FilterPIDialog dialog)
    {
        return dialog.commentField;
    }

    static JTextField accessDescriptionField(FilterPIDialog dialog)
    {
        return dialog.descriptionField;
    }

    static String[][] assignFilterPIs(FilterPIDialog dialog, String[][] value)
    {
        // Returns the assigned value, so the call can be used inside an expression.
        return dialog.filterPIs = value;
    }

    static String[][] accessFilterPIs(FilterPIDialog dialog)
    {
        return dialog.filterPIs;
    }

    static DalsalioComp accessDalsalioComp(FilterPIDialog dialog)
    {
        return dialog.dalsalioComp;
    }

    static Object[][] assignRows(FilterPIDialog dialog, Object[][] value)
    {
        // Replaces the whole backing array; later table refreshes read the new one.
        return dialog.rows = value;
    }

    static boolean assignOkHit(FilterPIDialog dialog, boolean value)
    {
        // Returns the assigned value; getOKHit reports it after the dialog closes.
        return dialog.okHit = value;
    }
}
