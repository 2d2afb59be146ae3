/*
 * Lists the current directory as rows of a Swing table model, with a list selection model beside
 * it; the UI builds its JTable on these two models. Each load replaces the files array, tells the
 * table its data changed, and reselects the files that were selected before and are still listed.
 * Cell values are computed on each request by valueOf from a column's declared type, so
 * columnTypes decides both what a column shows and what compareFiles compares. Sorting, view-mode
 * and column changes each end in a refresh or a structure-changed event, so the table rebuilds.
 */
package com.valbevan.dirpane;

import com.valbevan.dirpane.event.LoadingEvent;
import com.valbevan.dirpane.event.TableLoadingEvent;
import com.valbevan.dirpane.resources.LocalizedStringTable;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A {@link DirectoryPane} showing the files of its current directory in a table:
 * name, size, type and date columns in "detailsview", names only in "listview".
 * A click on a column header sorts by it; the name cell is edited to rename.
 */
public class TableDirectoryPane extends DirectoryPane {

  public static final String uiClassID = "TableDirectoryPaneUI";

  /**
   * Rows of the table model in display order; row i of the selection model refers to files[i], so
   * this array and the selection must be replaced together.
   */
  protected File[] files = new File[0];
  /**
   * Column value types in model order; File must stay at index 0 because the UI reads column 0 as
   * a File on a double click, and list view shows only column 0.
   */
  protected Class[] columnTypes = {File.class, Long.class, FileType.class, Date.class};
  protected String[] columnNames = {
      LocalizedStringTable.getString("DefaultTableDirectoryModel.file_columnname"),
      LocalizedStringTable.getString("DefaultTableDirectoryModel.length_columnname"),
      LocalizedStringTable.getString("DefaultTableDirectoryModel.type_columnname"),
      LocalizedStringTable.getString("DefaultTableDirectoryModel.modified_columnname")};

  protected String viewMode = "detailsview";
  protected int autoResizeMode = JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
  protected int rowHeight = 18;
  /**
   * Model index of the sort column; 0 is the name column, where compareFiles compares names only.
   */
  protected int sortColumn = 0;
  protected boolean sortAscending = true;

  protected ListSelectionModel selectionModel = new DefaultListSelectionModel();
  protected AbstractTableModel tableModel = new DirectoryTableModel();

  private Action listViewAction = new AbstractAction(LocalizedStringTable.getString("TableDirectoryPane.listViewAction")) {
    public void actionPerformed(ActionEvent e) {
      setViewMode(viewMode.equals("listview") ? "detailsview" : "listview");
    }
  };

  /**
   * Creates a pane on the working directory.
   */
  public TableDirectoryPane() {
    this(null);
  }

  /**
   * Creates a pane on <code>dir</code>.
   */
  public TableDirectoryPane(File dir) {
    setBackground(UIManager.getColor("Table.background"));
    updateUI();
    // The UI is installed before the first directory is set; a null dir falls back to the working
    // directory from the user.dir property.
    setCurrentDirectory(dir != null ? dir : fileSystem.createFileObject(System.getProperty("user.dir")));
  }

  public void updateUI() {
    setUI(createUI(uiClassID));
  }

  public String getUIClassID() {
    return uiClassID;
  }

  protected void load(File dir) {
    fireLoadingChanged(new TableLoadingEvent(this, LoadingEvent.LOADING_STARTED, dir));
    // The selected files are captured before files is replaced, because getSelectedFiles maps
    // selection indexes onto the current array.
    List selected = Arrays.asList(getSelectedFiles());
    files = listFiles(dir);
    tableModel.fireTableDataChanged();
    // Old indexes point at rows of the previous listing, so the selection is rebuilt from file
    // equality: a selected file that was deleted is not reselected.
    selectionModel.clearSelection();
    for (int i = 0; i < files.length; i++) {
      if (selected.contains(files[i])) {
        selectionModel.addSelectionInterval(i, i);
      }
    }
    fireLoadingChanged(new TableLoadingEvent(this, LoadingEvent.LOADING_FINISHED, dir));
  }

  public void refresh(File dir) {
    if (dir != null && dir.equals(currentDirectory)) {
      load(dir);
      if (autoRefresher != null) {
        autoRefresher.reset(dir);
      }
    }
  }

  /**
   * Sorts by the column of the model index <code>column</code>; sorting again
   * by the same column reverses the order. Directories stay first.
   */
  public void sortByColumn(int column) {
    // A new column starts ascending, and the same column toggles: sorted ascending by column 1, a
    // click on 1 gives descending, then a click on 2 gives ascending.
    sortAscending = column != sortColumn || !sortAscending;
    sortColumn = column;
    refresh(currentDirectory);
  }

  protected int compareFiles(File a, File b) {
    boolean da = isTraversable(a);
    // Directories are placed first before the direction is applied, so they stay first in
    // descending order too.
    if (da != isTraversable(b)) {
      return da ? -1 : 1;
    }
    int c = 0;
    Object va = valueOf(a, columnTypes[sortColumn]);
    Object vb = valueOf(b, columnTypes[sortColumn]);
    // Values are compared only for columns other than the name; a directory's Long value is null,
    // but two entries reaching here are either both directories or both files, so the null check
    // leaves directories ordered by name.
    if (sortColumn > 0 && va != null && vb != null) {
      c = ((Comparable) va).compareTo(vb);
    }
    if (c == 0) {
      c = getName(a).compareToIgnoreCase(getName(b));
    }
    // Ties are broken by name before the sign flip; for a.txt of 10 bytes and b.txt of 20 bytes by
    // size, the result is -1 ascending and 1 descending.
    return sortAscending ? c : -c;
  }

  /**
   * The value of <code>f</code> in a column of type <code>type</code>.
   */
  protected Object valueOf(File f, Class type) {
    if (type == Long.class) {
      // A directory has no size value, so its size cell is empty and it sorts by name in the size
      // column.
      return isTraversable(f) ? null : Long.valueOf(fileSystem.getLength(f));
    }
    if (type == FileType.class) {
      return new FileType(fileSystem, f);
    }
    if (type == Date.class) {
      return new Date(fileSystem.getLastModifiedTime(f));
    }
    if (type == Boolean.class) {
      return Boolean.valueOf(isReadOnly(f));
    }
    return f;
  }

  /**
   * Sets the columns, given by their value types (File, Long, FileType,
   * Date, Boolean; File first) and header names.
   */
  public void setColumnTypesAndNames(Class[] types, String[] names) {
    columnTypes = types;
    columnNames = names;
    // The old sort index could lie past the end of the new arrays, so sorting falls back to the
    // name column; types and names must have the same length.
    sortColumn = 0;
    tableModel.fireTableStructureChanged();
    refresh(currentDirectory);
  }

  public TableModel getTableModel() {
    return tableModel;
  }

  public ListSelectionModel getSelectionModel() {
    return selectionModel;
  }

  public void addListSelectionListener(ListSelectionListener l) {
    selectionModel.addListSelectionListener(l);
  }

  public void removeListSelectionListener(ListSelectionListener l) {
    selectionModel.removeListSelectionListener(l);
  }

  public File[] getSelectedFiles() {
    // Two passes over the rows, first counting and then filling, give an array exactly as long as
    // the selection, in row order.
    int count = 0;
    for (int i = 0; i < files.length; i++) {
      if (selectionModel.isSelectedIndex(i)) {
        count++;
      }
    }
    File[] selected = new File[count];
    for (int i = 0, j = 0; i < files.length; i++) {
      if (selectionModel.isSelectedIndex(i)) {
        selected[j++] = files[i];
      }
    }
    return selected;
  }

  public boolean isSelectionEmpty() {
    return selectionModel.isSelectionEmpty();
  }

  public void clearSelection() {
    selectionModel.clearSelection();
  }

  public Action getListViewAction() {
    return listViewAction;
  }

  /**
   * "detailsview" or "listview"
   */
  public String getViewMode() {
    return viewMode;
  }

  public void setViewMode(String mode) {
    String old = viewMode;
    viewMode = mode;
    // The column count depends on the view mode, so the table must rebuild its columns; any mode
    // other than "listview" shows all columns.
    tableModel.fireTableStructureChanged();
    firePropertyChange("viewMode", old, mode);
  }

  public int getAutoResizeMode() {
    return autoResizeMode;
  }

  public void setAutoResizeMode(int mode) {
    int old = autoResizeMode;
    autoResizeMode = mode;
    firePropertyChange("autoResizeMode", old, mode);
  }

  public int getRowHeight() {
    return rowHeight;
  }

  public void setRowHeight(int height) {
    int old = rowHeight;
    rowHeight = height;
    firePropertyChange("rowHeight", old, height);
  }


  /**
   * One row per file; in list view only the name column.
   */
  class DirectoryTableModel extends AbstractTableModel {

    public int getRowCount() {
      return files.length;
    }

    public int getColumnCount() {
      // List view shows only the first column, the File names.
      return viewMode.equals("listview") ? 1 : columnTypes.length;
    }

    public String getColumnName(int column) {
      return columnNames[column];
    }

    public Class getColumnClass(int column) {
      return columnTypes[column];
    }

    public Object getValueAt(int row, int column) {
      return valueOf(files[row], columnTypes[column]);
    }

    public boolean isCellEditable(int row, int column) {
      // Only File columns can be edited, and only while the pane is editable.
      return editable && columnTypes[column] == File.class;
    }

    public void setValueAt(Object value, int row, int column) {
      // The edited value is the new name only, not a path, since the name editor edits just the
      // file's name.
      renameFile(files[row], value.toString());
    }
  }

} // com.valbevan.dirpane.TableDirectoryPane
