package com.valbevan.dirpane.plaf;

import com.valbevan.dirpane.TableDirectoryPane;
import com.valbevan.dirpane.resources.LocalizedStringTable;
import com.valbevan.misc.GlassPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Super-UI-class for table-based implementations
 * of {@link TableDirectoryPane}.
 */
public abstract class TableDirectoryPaneUI extends DirectoryPaneUI {

    /**
     * The {@link com.valbevan.dirpane.TableDirectoryPane} using this UI
     */
    protected TableDirectoryPane directoryPane;

    /**
     * The {@link javax.swing.JTable} of the UI
     */
    protected JTable table;

    /**
     * Localized size unit strings
     */
    private String Mbytes = null;
    /**
     * Both are null until installUI runs and null again after uninstallUI.
     */
    private String Kbytes = null;


    /*------------------------------------------------------------|
     |  UI INSTALLATION
     |------------------------------------------------------------*/
    public void installUI(JComponent c) {
        // Icons are installed first, through DirectoryPaneUI.
        super.installUI(c);

        // + Size unit strings come from the LocalizedStringTable
        Mbytes = LocalizedStringTable.getString("TableDirectoryPaneUI.Mbytes");
        Kbytes = LocalizedStringTable.getString("TableDirectoryPaneUI.Kbytes");
        // installColors reads directoryPane, so a subclass must set directoryPane before this
        // installUI runs.
        installColors();
    }


    public void uninstallUI(JComponent c) {
        this.Mbytes = null;
        this.Kbytes = null;
        // Colors are cleared before super clears the icons and resets grayout, the reverse of the
        // install order.
        uninstallColors();
        super.uninstallUI(c);
    }


    /**
     * Installs colors
     */
    protected void installColors() {
        // Sets pane colors
        if (paneBackground == null) {
            // paneBackground acts as the installed marker. If it is already set, no color is taken
            // from the pane or UIManager.
            paneActiveBackground = directoryPane.getBackground();
            paneNotActiveBackground = directoryPane.getNotActiveBackground();
            // If pane is not active, set to the 'not-active' color
            if (directoryPane.isGrayoutEnabled()) {
                // With grayout, the background follows the active state only at install time.
                if (directoryPane.isActivePane()) {
                    paneBackground = paneActiveBackground;
                } else {
                    paneBackground = paneNotActiveBackground;
                }
            } else {
                paneBackground = paneActiveBackground;
            }

            Color fg = directoryPane.getForeground();
            if (fg == null) {
                // A pane color wins, and null falls back to the Table defaults. The same rule
                // applies to both selection colors.
                paneForeground = UIManager.getColor("Table.foreground");
            } else {
                paneForeground = fg;
            }

            Color sfg = directoryPane.getSelectionForeground();
            if (sfg == null) {
                paneSelectionForeground = UIManager.getColor("Table.selectionForeground");
            } else {
                paneSelectionForeground = sfg;
            }

            Color sbg = directoryPane.getSelectionBackground();
            if (sbg == null) {
                paneSelectionBackground = UIManager.getColor("Table.selectionBackground");
            } else {
                paneSelectionBackground = sbg;
            }
        }
    }


    /**
     * Uninstalls colors
     */
    protected void uninstallColors() {
        // paneSelectionBorder is never set by this class, so it is not cleared here.
        paneBackground = null;
        paneForeground = null;
        paneActiveBackground = null;
        paneNotActiveBackground = null;
        paneSelectionForeground = null;
        paneSelectionBackground = null;
    }


    /**
     * Creates the glass pane
     *
     * @param c the container for which the glass pane will be created
     * @return the new glass pane
     */
    protected JComponent createGlassPaneFor(Container c) {
        // Each call makes a new glass that starts hidden.
        return new CoverGlass(this, c);
    }


    /*------------------------------------------------------------|
     | METHODS
     |------------------------------------------------------------*/
    /**
     * Returns the pane using this <code>DirectoryPaneUI</code>
     *
     * @return TableDirectoryPane
     */
    public TableDirectoryPane getDirectoryPane() {
        return directoryPane;
    }


    /**
     * Returns the table of the UI.
     */
    public JTable getUITable() {
        return table;
    }


    /**
     * Used to retrieve the string containing 'Mbytes'
     */
    public String getMbytesString() {
        return Mbytes;
    }


    /**
     * Used to retrieve the string containing 'Kbytes'
     */
    public String getKbytesString() {
        return Kbytes;
    }


    /**
     * Sets the string containing 'Mbytes'
     */
    public void setMbytesString(String mb) {
        this.Mbytes = mb;
    }


    /**
     * Sets the string containing 'Kbytes'
     */
    public void setKbytesString(String kb) {
        this.Kbytes = kb;
    }


    /*------------------------------------------------------------|
     | CUSTOM GLASS PANE
     |------------------------------------------------------------*/
    /**
     * A {@link GlassPanel} to cover the directory pane for which UI
     * it is written.
     */
    protected static class CoverGlass extends GlassPanel {

        private final TableDirectoryPaneUI paneUI;

        public CoverGlass(TableDirectoryPaneUI paneUI, Container c) {
            super(c);
            this.paneUI = paneUI;
            setVisible(false);
        } // XXX constructor(:TableDirectoryPaneUI,:Container)


        public void processMouseEvent(MouseEvent e) {
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {

                // Any press makes the pane active, whether or not the press is passed on.
                paneUI.directoryPane.setActivePane(true);

                // Right-button presses always pass, whatever the selection.
                if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) > 0) {
                    super.processMouseEvent(e);

                } else {

                    // Converted into targetContainer coordinates so that getDeepestComponentAt
                    // finds the component under the press.
                    MouseEvent targetEvent = SwingUtilities.convertMouseEvent(this, e, targetContainer);
                    int targetX = targetEvent.getX();
                    int targetY = targetEvent.getY();
                    Component x = SwingUtilities.getDeepestComponentAt(targetContainer, targetX, targetY);

                    boolean hitScrollBar = false;
                    if (x instanceof JScrollBar) {
                        hitScrollBar = true;
                    }

                    // A press is consumed while the pane has a selection,
                    // unless it hits a scroll bar.
                    if (hitScrollBar || paneUI.directoryPane.isSelectionEmpty()) {
                        super.processMouseEvent(e);
                    } else {
                        e.consume();
                    }
                }

            } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
                // Releases always pass. Other mouse event ids, such as clicks and enter/exit, get
                // no super call here.
                super.processMouseEvent(e);
            }
        } //    processMouseEvent(:MouseEvent)

    } //    CoverGlass


} // com.valbevan.dirpane.plaf.TableDirectoryPaneUI
