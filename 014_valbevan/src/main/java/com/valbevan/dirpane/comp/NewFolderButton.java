package com.valbevan.dirpane.comp;

import com.valbevan.dirpane.DirectoryPane;
import com.valbevan.dirpane.plaf.mac.MacIconFactory;
import com.valbevan.dirpane.plaf.metal.MetalIconFactory;
import com.valbevan.dirpane.plaf.motif.MotifIconFactory;
import com.valbevan.dirpane.plaf.windows.WindowsIconFactory;

import java.awt.Image;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * <code>NewFolderButton</code> is a JButton used to create a new folder
 * in DirectoryPane.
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
 * toolbar.add(new NewFolderButton(pane));
 *
 * JPanel panel = (JPanel)pane.getComponent(0);
 * panel.add(toolbar, 0);
 * </pre>
 *
 */
public class NewFolderButton extends JButton {
    static final long serialVersionUID = 5978469399572552890L;
    public static final String DIRECTORYPANE_PROPERTY = "directoryPane";
    DirectoryPane pane;
    /**
     * The directory listener registered on the current pane.
     */
    transient DirectoryChangedListener directoryChangedListener;

    /**
     * Creates an empty NewFolderButton.
     */
    public NewFolderButton() {
        // With no pane the button stays enabled but has no action listener and no directory
        // tracking.
        this(null);
    }

    /**
     * Creates a NewFolderButton with the targeted DirectoryPane.
     * It is disabled if the DirectoryPane is not editable or its
     * current directory is read-only.
     */
    public NewFolderButton(DirectoryPane pane) {
        if (pane != null) {
            this.pane = pane;
            addActionListener(pane.getNewFolderAction());
            // Registered so that later directory changes re-check whether a folder can be created
            // there.
            directoryChangedListener = new DirectoryChangedListener();
            pane.addPropertyChangeListener(directoryChangedListener);
            // Checked at bind time, because the listener only reacts to later directory changes.
            if (!pane.isEditable() || pane.isReadOnly(pane.getCurrentDirectory())) {
                setEnabled(false);
            }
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
            removeActionListener(oldprop.getNewFolderAction());
            oldprop.removePropertyChangeListener(directoryChangedListener);
        }
        addActionListener(pane.getNewFolderAction());
        directoryChangedListener = new DirectoryChangedListener();
        pane.addPropertyChangeListener(directoryChangedListener);
        // This only ever disables. When this pane allows new folders, the enabled state left from
        // an earlier pane is kept.
        if (!pane.isEditable() || pane.isReadOnly(pane.getCurrentDirectory())) {
            setEnabled(false);
        }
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
            return MetalIconFactory.getNewFolderIcon();
        }
        if (lf.getID().equals("Windows")) {
            return WindowsIconFactory.getNewFolderIcon();
        }
        if (lf.getID().equals("Motif")) {
            return MotifIconFactory.getNewFolderIcon();
        }
        if (lf.getID().equals("Platinum")) {
            return MacIconFactory.getNewFolderIcon();
        }
        return UIManager.getIcon("FileChooser.newFolderIcon");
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


    /**
     * Enables or disables me depending on whether the new
     * directory is read-only, if the DirectoryPane is editable.
     */
    class DirectoryChangedListener implements PropertyChangeListener {
      public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        // Both property names are expected to carry the new directory as a File in the new value.
        // Other properties are ignored.
        if (name == "directoryChanged"
        || name == "syncSlaveDirectory") {
          File f = (File)e.getNewValue();
          // A null directory or a non-editable pane leaves the enabled state unchanged, so a
          // non-editable pane keeps whatever state bind time set.
          if (f != null && pane.isEditable()) {
              if (pane.isReadOnly(f))
                setEnabled(false);
              else
                setEnabled(true);
          }
        }
      }

    }
}
