package com.valbevan.dirpane.comp;

import com.valbevan.dirpane.TableDirectoryPane;
import com.valbevan.dirpane.plaf.mac.MacIconFactory;
import com.valbevan.dirpane.plaf.metal.MetalIconFactory;
import com.valbevan.dirpane.plaf.motif.MotifIconFactory;
import com.valbevan.dirpane.plaf.windows.WindowsIconFactory;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * <code>ListViewButton</code> is a JToggleButton used to change
 * between List view mode and Detail view mode in a TableDirectoryPane.
 * It is a special JToggleButton in the sense that it is a listener
 * for a TableDirectoryPane,
 * essentially calling the same TableDirectoryPane action
 * as a set of other library components (ToolBars, menus etc).
 * Thus, by default it just has a valbevan-icon and a null name. As
 * soon as the TableDirectoryPane is set it automatically gets the correct
 * action. Selected is set depending on state of current TableDirectoryPane.
 *
 * An example of use as a component inside a TableDirectoryPane:
 *
 * <pre>
 * TableDirectoryPane pane = new TableDirectoryPane();
 *
 * JToolBar toolbar = new JToolBar("File operations");
 * toolbar.add(new ListViewButton(pane));
 *
 * JPanel panel = (JPanel)pane.getComponent(0);
 * panel.add(toolbar, 0);
 * </pre>
 *
 */
public class ListViewButton extends JToggleButton {
    static final long serialVersionUID = -6461616383581706086L;
    public static final String DIRECTORYPANE_PROPERTY = "directoryPane";
    TableDirectoryPane pane;

    /**
     * Creates an empty ListViewButton.
     */
    public ListViewButton() {
        // With no pane the button has no action listener and starts unselected.
        this(null);
    }

    /**
     * Creates a ListViewButton with the targeted TableDirectoryPane.
     * Selected property depends on the state of the current mode of the
     * DirectoryPane
     */
    public ListViewButton(TableDirectoryPane pane) {
        if (pane != null) {
            this.pane = pane;
            // The mode is compared with the literal "listview". This only ever selects: a pane in
            // any other mode leaves the selected state as it was.
            if (pane.getViewMode().equals("listview")) {
                setSelected(true);
            }
            addActionListener(pane.getListViewAction());
        }
    }

    /**
     * Sets the targeted TableDirectoryPane.
     * It is selected if the TableDirectoryPane is in list view mode.
     * @exception IllegalArgumentException if newpane is null
     */
    public void setDirectoryPane(TableDirectoryPane newpane) {
        if (newpane == null) {
            throw new IllegalArgumentException("Can not set a null DirectoryPane");
        }

        TableDirectoryPane oldprop = pane;
        TableDirectoryPane newprop = newpane;
        // The field is updated before the event fires, so listeners calling getDirectoryPane see
        // the new pane.
        pane = newprop;
        // As in the constructor, this only selects and never deselects.
        if (pane.getViewMode().equals("listview")) {
            setSelected(true);
        }
        if (oldprop != null) {
            removeActionListener(oldprop.getListViewAction());
        }
        addActionListener(pane.getListViewAction());
        // No event fires when the same pane is set again, because old and new values are equal.
        firePropertyChange(DIRECTORYPANE_PROPERTY, oldprop, newprop);
    }
    
    /**
     * Gets the targeted TableDirectoryPane.
     */
    public TableDirectoryPane getDirectoryPane() {
        return pane;
    }

    /**
     * Returns the appropriate Icon for this look-and-feel.
     */
    public Icon getIcon() {
        // Chooses by look-and-feel ID. Any other ID falls back to the icon the current
        // look-and-feel registers for file choosers. Any icon given to setIcon is ignored by this
        // getter.
        LookAndFeel lf = UIManager.getLookAndFeel();
        if (lf.getID().equals("Metal")) {
            return MetalIconFactory.getListViewIcon();
        }
        if (lf.getID().equals("Windows")) {
            return WindowsIconFactory.getListViewIcon();
        }
        if (lf.getID().equals("Motif")) {
            return MotifIconFactory.getListViewIcon();
        }
        if (lf.getID().equals("Platinum")) {
            return MacIconFactory.getListViewIcon();
        }
        return UIManager.getIcon("FileChooser.listViewIcon");
    }
    
    /**
     * Returns a grayed version of getIcon()
     */
    public Icon getDisabledIcon() {
        try {
            // Only an ImageIcon can be grayed. Any other Icon type fails the cast and is returned
            // as is.
            Image image = ((ImageIcon)getIcon()).getImage();
            Image disabledImage = GrayFilter.createDisabledImage(image);
            return new ImageIcon(disabledImage);
        }
        catch (ClassCastException cce) {
            return getIcon();
        }
        
    }

    /**
     * Fixed 1-pixel margin on every side, whatever setMargin was given.
     */
    public Insets getMargin() {
        return new Insets(1, 1, 1, 1);
    }
    
    /**
     * Centred vertically so the button lines up with its neighbours in a horizontal BoxLayout,
     * such as a toolbar row.
     */
    public float getAlignmentY() {
        return 0.5f;
    }

}
