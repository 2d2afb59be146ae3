package com.valbevan.dirpane.comp;

import com.valbevan.dirpane.DirectoryPane;
import com.valbevan.dirpane.plaf.mac.MacIconFactory;
import com.valbevan.dirpane.plaf.metal.MetalIconFactory;
import com.valbevan.dirpane.plaf.motif.MotifIconFactory;
import com.valbevan.dirpane.plaf.windows.WindowsIconFactory;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * <code>GoUpButton</code> is a JButton used to go one-up one directory.
 * It is a special JButton in the sense that it is a listener for a
 * DirectoryPane, essentially calling the same DirectoryPane action
 * as a set of other library components (ToolBars, menus etc).
 * Thus, by default it just has a valbevan-icon and a null name. As
 * soon as the DirectoryPane is set it automatically gets the correct
 * action.
 *
 * An example of use as a component inside a DirectoryPane:
 *
 * <pre>
 * DirectoryPane pane = new DirectoryPane();
 *
 * JToolBar toolbar = new JToolBar("File operations");
 * toolbar.add(new GoUpButton(pane));
 *
 * JPanel panel = (JPanel)pane.getComponent(0);
 * panel.add(toolbar, 0);
 * </pre>
 *
 */
public class GoUpButton extends JButton {
    /**
     * Fixed serial version, so serialized instances stay compatible while the class shape matches.
     */
    static final long serialVersionUID = -6941140245298673177L;
    public static final String DIRECTORYPANE_PROPERTY = "directoryPane";
    DirectoryPane pane;

    /**
     * Creates an empty GoUpButton.
     */
    public GoUpButton() {
        // With no pane the button has no action listener, so clicking does nothing until
        // setDirectoryPane is called.
        this(null);
    }

    /**
     * Creates a GoUpButton with the targeted DirectoryPane.
     */
    public GoUpButton(DirectoryPane pane) {
        // A null pane is accepted here, unlike in setDirectoryPane, and leaves the button unbound.
        if (pane != null) {
            this.pane = pane;
            addActionListener(pane.getGoUpAction());
        }
    }

    /**
     * Sets the targeted DirectoryPane.
     * @exception IllegalArgumentException if newpane is null
     */
    public void setDirectoryPane(DirectoryPane newpane) {
        if (newpane == null) {
            throw new IllegalArgumentException("Can not set a null DirectoryPane");
        }
        DirectoryPane oldprop = pane;
        DirectoryPane newprop = newpane;
        // The field is updated before the event fires, so listeners calling getDirectoryPane see
        // the new pane.
        pane = newprop;
        if (oldprop != null) {
            removeActionListener(oldprop.getGoUpAction());
        }
        addActionListener(pane.getGoUpAction());
        // No event fires when the same pane is set again, because old and new values are equal.
        firePropertyChange(DIRECTORYPANE_PROPERTY, oldprop, newprop);
    }
    
    /**
     * Gets the targeted DirectoryPane.
     */
    public DirectoryPane getDirectoryPane() {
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
            return MetalIconFactory.getUpFolderIcon();
        }
        if (lf.getID().equals("Windows")) {
            return WindowsIconFactory.getUpFolderIcon();
        }
        if (lf.getID().equals("Motif")) {
            return MotifIconFactory.getUpFolderIcon();
        }
        if (lf.getID().equals("Platinum")) {
            return MacIconFactory.getUpFolderIcon();
        }
        
        return UIManager.getIcon("FileChooser.upFolderIcon");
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
