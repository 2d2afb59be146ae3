/*
 * Builds the visible part of a TableDirectoryPane: a JTable on the pane's own table and selection
 * models, inside a scroll pane, with a glass component overlaid on it. The pane's property changes
 * are routed back here, and any of VIEW_PROPERTIES reinstalls the colors and reapplies fonts,
 * sizes and glass visibility through applyView. Mouse listeners turn double clicks into directory
 * changes and header clicks into sorting by model column. A single renderer formats names with
 * icons, sizes in Kbytes or Mbytes and dates.
 */
package com.valbevan.dirpane.plaf.basic;

import com.valbevan.dirpane.DirectoryPane;
import com.valbevan.dirpane.TableDirectoryPane;
import com.valbevan.dirpane.TableDirectoryPaneCellEditor;
import com.valbevan.dirpane.plaf.DirectoryPaneUI;
import com.valbevan.dirpane.plaf.TableDirectoryPaneUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TableUI;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Basic UI of a {@link TableDirectoryPane}: a table in a scroll pane, under a
 * glass that covers the pane while it is not active. A double click opens a
 * folder, a click on a header sorts, a click on the selected name renames.
 */
public class BasicTableDirectoryPaneUI extends TableDirectoryPaneUI implements PropertyChangeListener {

    /**
     * Pane properties after which colors and sizes are installed again
     */
    static final List VIEW_PROPERTIES = Arrays.asList(new String[] {"activePane", "grayoutEnabled",
            "background", "foreground", "notActiveBackground", "selectionBackground",
            "selectionForeground", "font", "rowHeight", "autoResizeMode"});

    protected JPanel panel;
    protected JScrollPane scrollPane;
    protected JComponent glass;

    public static ComponentUI createUI(JComponent c) {
        return new BasicTableDirectoryPaneUI();
    }

    public void installUI(JComponent c) {
        // The cast makes this UI usable only on a TableDirectoryPane.
        directoryPane = (TableDirectoryPane) c;
        isGrayoutEnabled = directoryPane.isGrayoutEnabled();
        super.installUI(c);
        // A null column model lets JTable create its columns from the table model; the updateUI
        // override puts the look-and-feel's PaneTableUI back each time the table UI is reset.
        table = new JTable(directoryPane.getTableModel(), null, directoryPane.getSelectionModel()) {
            public void updateUI() {
                super.updateUI();
                setUI((TableUI) DirectoryPane.createUI("PaneTableUI"));
            }
        };
        table.setShowGrid(false);
        DefaultTableCellRenderer renderer = new PaneTableCellRenderer();
        // JTable picks renderers by walking a column class up its superclasses, so File and
        // FileType cells use the Object entry and Long cells the Number entry; Boolean columns
        // keep JTable's own renderer.
        table.setDefaultRenderer(Object.class, renderer);
        table.setDefaultRenderer(Number.class, renderer);
        table.setDefaultRenderer(Date.class, renderer);
        table.setDefaultEditor(File.class, new TableDirectoryPaneCellEditor(table, new JTextField(), renderer));
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && row >= 0) {
                    // Column 0 is read as a File, so the table model must keep File as its first
                    // column; rowAtPoint gives -1 below the last row, which is ignored.
                    directoryPane.setCurrentDirectory((File) table.getModel().getValueAt(row, 0));
                }
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = table.columnAtPoint(e.getPoint());
                if (column >= 0) {
                    // The view index is converted because columns may have been dragged into
                    // another order.
                    directoryPane.sortByColumn(table.convertColumnIndexToModel(column));
                }
            }
        });
        scrollPane = new JScrollPane(table);
        glass = createGlassPaneFor(scrollPane);
        panel = new JPanel();
        // OverlayLayout stacks the children; the glass, added first, lies on top of the scroll
        // pane.
        panel.setLayout(new OverlayLayout(panel));
        panel.add(glass);
        panel.add(scrollPane);
        c.setLayout(new BorderLayout());
        c.add(panel, BorderLayout.CENTER);
        c.addPropertyChangeListener(this);
        applyView();
    }

    public void uninstallUI(JComponent c) {
        c.removePropertyChangeListener(this);
        c.remove(panel);
        super.uninstallUI(c);
        panel = null;
        scrollPane = null;
        glass = null;
        table = null;
    }

    /**
     * Gives the table the pane's colors, font and sizes, and shows the
     * glass while the pane is not active.
     */
    protected void applyView() {
        // A pane without its own font falls back to the look-and-feel's table font.
        paneFont = directoryPane.getFont() != null ? directoryPane.getFont() : UIManager.getFont("Table.font");
        table.setBackground(paneBackground);
        table.setForeground(paneForeground);
        table.setSelectionBackground(paneSelectionBackground);
        table.setSelectionForeground(paneSelectionForeground);
        table.setFont(paneFont);
        table.setRowHeight(directoryPane.getRowHeight());
        table.setAutoResizeMode(directoryPane.getAutoResizeMode());
        scrollPane.getViewport().setBackground(paneBackground);
        // The glass covers the table only while the pane is not the active one.
        glass.setVisible(!directoryPane.isActivePane());
        panel.repaint();
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (VIEW_PROPERTIES.contains(e.getPropertyName())) {
            isGrayoutEnabled = directoryPane.isGrayoutEnabled();
            // Colors are uninstalled and installed again so they are read afresh from the pane's
            // current properties before applyView copies them onto the table.
            uninstallColors();
            installColors();
            applyView();
        }
    }

    /**
     * The icon of <code>f</code> in a pane using <code>ui</code>.
     */
    public static Icon iconFor(DirectoryPaneUI ui, DirectoryPane pane, File f, boolean open) {
        if (!pane.isTraversable(f)) {
            return ui.getFileIcon();
        }
        int type = pane.getModel().getDirectoryType(f);
        // Directory types: 0 computer, 1 floppy drive, 2 hard drive, any other value a plain
        // folder, open or closed as asked.
        return type == 0 ? ui.getComputerIcon() : type == 1 ? ui.getFloppyDriveIcon()
                : type == 2 ? ui.getHardDriveIcon() : open ? ui.getOpenDirectoryIcon() : ui.getDirectoryIcon();
    }


    /**
     * Shows names with their icon, sizes in Kbytes or Mbytes and dates.
     */
    class PaneTableCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
            // The renderer is one component reused for every cell, so the icon and alignment of
            // the previous cell must be reset.
            setIcon(null);
            setHorizontalAlignment(LEFT);
            if (value instanceof File) {
                setText(directoryPane.getName((File) value));
                setIcon(iconFor(BasicTableDirectoryPaneUI.this, directoryPane, (File) value, false));
            } else if (value instanceof Long) {
                long length = ((Long) value).longValue();
                // Below 1 Mbyte the size rounds up to whole Kbytes (1500 bytes gives 2, 0 gives
                // 0); above it is cut to one decimal (1572864 bytes gives 15 tenths, so 1.5).
                setText(length < 1024 * 1024 ? (length + 1023) / 1024 + " " + getKbytesString()
                        : (length * 10 / (1024 * 1024)) / 10.0 + " " + getMbytesString());
                setHorizontalAlignment(RIGHT);
            } else if (value instanceof Date) {
                // Other values, such as a FileType or the null size of a directory, keep the text
                // set by the superclass.
                setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format((Date) value));
            }
            return this;
        }
    }

} // com.valbevan.dirpane.plaf.basic.BasicTableDirectoryPaneUI
