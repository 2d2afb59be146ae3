package com.valbevan.dirpane.comp;

import com.valbevan.dirpane.TreeDirectoryPane;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * <code>TreeFilenameField</code> is a TextField containing the filenames
 * of the current selected files in the {@link com.valbevan.dirpane.TreeDirectoryPane}.
 */
public class TreeFilenameField extends JTextField implements TreeSelectionListener {

    /**
     * Changing this id makes previously serialized instances unreadable.
     */
    static final long serialVersionUID = 7531508663199413172L;

    /**
     * Name of the bound directory pane property
     */
    public static final String DIRECTORYPANE_PROPERTY = "directoryPane";

    /**
     * Field height
     */
    int maxHeight = 22;

    /**
     * The TreeDirectoryPane instance
     */
    TreeDirectoryPane pane;

    /**
     * The directory listener registered on the current pane
     */
    transient DirectoryChangedListener directoryChangedListener;


    /* + FIELD EDIT:
     * Set when the user starts typing in or clicking on the field,
     * so that the next selection event of the pane does not
     * overwrite the text.
     */
    boolean isGoingToBeEdited = false;

    /**
     * Selected files
     */
    File[] selectedFiles;

    /**
     * String delimiting each selected file name in the
     * JTextField representation.
     *
     * Default is "\"".
     */
    String multipleFileDelimiter = "\"";

    /**
     * Keeps file selection state.
     *
     * Default is false.
     */
    boolean keepFileSelection = false;


    /**
     * Constructs a <code>TreeFilenameField</code> without a pane.
     */
    public TreeFilenameField() {
        // A field built this way has no pane and no listeners until setDirectoryPane is called;
        // setSelectedFiles and valueChanged both need a pane.
        this(null);
    } // XXX constructor


    /**
     * Constructs a <code>TreeFilenameField</code> instance
     * representing filename of selection in <code>pane</code>.
     *
     * @param pane the TreeDirectoryPane implementation.
     */
    public TreeFilenameField(TreeDirectoryPane pane) {

        super();

        // With a null pane nothing is registered until setDirectoryPane is called.
        if (pane != null) {

            this.pane = pane;

            /* + HANDLING VALUE CHANGED FROM THE DIRECTORY PANE
             */
            pane.addTreeSelectionListener(this);

            // Clears the field when the pane reports a directory change, unless keepFileSelection
            // is set.
            directoryChangedListener = new DirectoryChangedListener();
            pane.addPropertyChangeListener(directoryChangedListener);

            /* + Is the field edited ? (KEY_TYPED EVENT)
             */
            addKeyListener(new FieldIsGoingToBeEditedKeyListener(this));

            /* + Is the field edited ? (MOUSE LISTENER)
             */
            addMouseListener(new FieldIsGoingToBeEditedMouseListener(this));
        }
    } // XXX constructor(x2)


    /**
     * <b>Property for the pane</b><p/>
     *
     * Sets the {@link com.valbevan.dirpane.TreeDirectoryPane} that
     * this <code>TreeFilenameField</code> instance follows (the
     * field listens to the selection of the pane through the
     * TreeSelectionListener interface).<br />
     *
     * Fires a property change for the bound property.
     *
     * @param newpane the pane to follow
     */
    public void setDirectoryPane(TreeDirectoryPane newpane) {

        // A null pane is rejected here, so after this setter returns, pane is not null.
        if (newpane == null) {
            throw new IllegalArgumentException("Can not set a null DirectoryPane");
        } else if (!(newpane instanceof TreeDirectoryPane)) {
            // + The bad type of pane is passed
            throw new IllegalArgumentException("Wrong type : new pane must be a TreeDirectoryPane");
        }

        // Older one used to check the passed property
        TreeDirectoryPane oldprop = this.pane;

        // New one used to check the passed property
        TreeDirectoryPane newprop = newpane;

        // Detach this field from the previous pane
        if (oldprop != null) {
            oldprop.removeTreeSelectionListener(this);
            oldprop.removePropertyChangeListener(directoryChangedListener);
        }

        // Set the instance variable to the new property
        this.pane = newprop;

        // We pass the new treeSelectionListener to the new pane
        pane.addTreeSelectionListener(this);

        // Similar for directory property listener
        directoryChangedListener = new DirectoryChangedListener();
        // The listeners of the previous pane were removed above, so setting the same pane again
        // does not register duplicates.
        pane.addPropertyChangeListener(directoryChangedListener);

        if (oldprop == null) {
            // A field created without a pane has no edit listeners yet.
            addKeyListener(new FieldIsGoingToBeEditedKeyListener(this));
            addMouseListener(new FieldIsGoingToBeEditedMouseListener(this));
        }

        // Signals the property change
        firePropertyChange(DIRECTORYPANE_PROPERTY, oldprop, newprop);
    } // setDirectoryPane()


    /**
     * Gets the pane that this <code>TreeFilenameField</code> instance
     * follows.<br />
     * + Returns 'pane'
     *
     * @return the TreeDirectoryPane instance following
     */
    public TreeDirectoryPane getDirectoryPane() {
        return pane;
    } //    getDirectoryPane


    /*------------------------------------------------------------|
     | PROPERTIES
     |------------------------------------------------------------*/
    /**
     * Overrides <code>JComponent.getPreferredSize</code> to
     * return the current <code>Dimension</code>, given <code>maxHeight</code>.
     * The width returned is the preferred width of the <code>JTextField</code>.
     *
     * @return the <code>Dimension</code> of the component
     */
    public Dimension getPreferredSize() {
        // The height is always maxHeight (22 by default) and only the width comes from JTextField.
        // Example: 120x19 becomes 120x22.
        Dimension d = super.getPreferredSize();
        return new Dimension(d.width, maxHeight);
    }


    /**
     * Overrides <code>JComponent.getMinimumSize</code> to
     * return the current <code>Dimension</code>, given <code>maxHeight</code>.
     * Use the minimum width of <code>JTextField</code> for the
     * dimension infos.
     *
     * @return the <code>Dimension</code> of the component
     */
    public Dimension getMinimumSize() {
        // Same fixed height as getPreferredSize, so a layout cannot shrink the field vertically.
        Dimension d = super.getMinimumSize();
        return new Dimension(d.width, maxHeight);
    }


    /**
     * Overrides <code>JComponent.getMaximumSize</code> to
     * return the current <code>Dimension</code>, given <code>maxHeight</code>.
     * Use the maximum width of <code>JTextField</code> for the
     * dimension infos.
     *
     * @return the <code>Dimension</code> of the component
     */
    public Dimension getMaximumSize() {
        // Same fixed height, so a layout cannot stretch the field vertically.
        Dimension d = super.getMaximumSize();
        return new Dimension(d.width, maxHeight);
    }


    /**
     * Sets <code>true</code> if file selections are
     * not updated when directory changed.
     * <code>false</code> is default.
     *
     * @param keep no update when directory changes
     * @see #getKeepFileSelection()
     */
    public void setKeepFileSelection(boolean keep) {
        this.keepFileSelection = keep;
    } // XXX setKeepFileSelection(boolean)


    /**
     * Returns whether or not file selections are
     * not updated when directory changed.
     *
     * @return <code>true</code> if keep file selection
     * @see #setKeepFileSelection(boolean)
     */
    public boolean getKeepFileSelection() {
        return keepFileSelection;
    } // XXX getKeepFileSelection()


    /**
     * Returns the delimiter for multiple selected files
     * in representation in the text field.
     * Default delimiter is "\"".
     *
     * @return The delimiter String
     * @see #setMultipleFileDelimiter(String)
     */
    public String getMultipleFileDelimiter() {
        return multipleFileDelimiter;
    } // XXX getMultipleFileDelimiter()


    /**
     * Sets the delimiter for multiple selected files
     * in representation in the text field. Default
     * delimiter is "\"".<p/>
     *
     * <code>delimiter</code> is any string, void
     * or not.
     *
     * <pre>
     * setMultipleFileDelimiter("");    // Deletes any delimiter
     * setMultipleFileDelimiter("/");   // All files are preceded by
     * // a / character
     * </pre>
     *
     * @param delimiter The delimiter
     * @see #getMultipleFileDelimiter
     */
    public void setMultipleFileDelimiter(String delimiter) {
        this.multipleFileDelimiter = delimiter;
    } // XXX setMultipleFileDelimiter(String)


    /**
     * Sets the internal collection of selections thru a <code>File</code>
     * array.
     * Called by <code>valueChanged(TreeSelectionEvent)</code> with the
     * files selected in the {@link com.valbevan.dirpane.TreeDirectoryPane}.
     *
     * Passing <code>files</code> null will remove the file selection from
     * the field.
     *
     * @param files files to be set as selection
     * @see #getSelectedFiles()
     */
    public void setSelectedFiles(File[] files) {

        // A non-null array needs a pane, because every entry is checked against it.
        if (files != null) {

            Vector v = new Vector();
            StringBuffer buf = new StringBuffer();
            // With the default "\"" this is "\" \"". Files a.txt and b.txt give a.txt" "b.txt once
            // the trailing delimiter is dropped; there are no outer quotes. With "" the files are
            // separated by a single space.
            String delim = multipleFileDelimiter + " " + multipleFileDelimiter;

            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                // Traversable entries are kept only when the pane's file selection mode is 1.
                // Non-traversable entries are always kept.
                if (pane.getFileSelectionMode() == 1 && pane.isTraversable(f)) {
                    v.addElement(f);
                    buf.append(pane.getName(f) + delim);
                } else if (!pane.isTraversable(f)) {
                    v.addElement(f);
                    buf.append(pane.getName(f) + delim);
                }
            }

            // Drop the trailing delimiter
            int l = buf.length() - delim.length();
            // When nothing was kept the length would be negative, so it is clamped to 0.
            buf.setLength(l < 0 ? 0 : l);
            // Holds only the kept entries, so it can be shorter than the array passed in.
            File[] filesBuf = new File[v.size()];
            v.copyInto(filesBuf);

            this.selectedFiles = filesBuf;
            setText(new String(buf)); // Copies buffer

        } else {
            // A null argument yields an empty array, not null.
            this.selectedFiles = new File[0];
            setText("");
        }
    } // XXX setSelectedFiles(File[])


    /**
     * Returns the <code>File</code> array selected inside the
     * {@link com.valbevan.dirpane.TreeDirectoryPane} instance, whose names
     * are represented in the text field.
     * Returns an empty array if nothing was set.
     *
     * @return selected files
     * @see #setSelectedFiles(File[])
     */
    public File[] getSelectedFiles() {

        if (selectedFiles == null) {
            return new File[0];
        }
        return selectedFiles;
    } // XXX getSelectedFiles()


    /*
     ============================================================
     TreeSelectionListener interface implementation
     ============================================================
     */
    /*
     * valueChanged(TreeSelectionEvent)
     * + This event occurs on selection change
     */
    public void valueChanged(TreeSelectionEvent ignored) {

        // Skip the update once when the field is being edited
        if (isGoingToBeEdited) {
            // The flag skips exactly one selection event and is then reset, so the next event
            // overwrites the text again.
            isGoingToBeEdited = false;
            return;
        }

        // Get the File array from the TreeDirectoryPane
        File[] files = pane.getSelectedFiles();

        // Same filter as setSelectedFiles. If every entry would be dropped, the previous text and
        // files stay unchanged.
        if (keepFileSelection) {
            int count = 0;
            // Don't change anything if none of the selected files
            // would be shown in the field

            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (pane.getFileSelectionMode() == 1 && pane.isTraversable(f)) {
                    count++;
                } else if (!pane.isTraversable(f)) {
                    count++;
                }
            }

            if (count > 0) {
                setSelectedFiles(files);
            }
        } else {
            setSelectedFiles(files);
        }
    } // valueChanged(TreeSelectionEvent)


    /*------------------------------------------------------------|
     |  INNER CLASSES
     |------------------------------------------------------------*/
    /*
     * IS WAITING FOR DIRECTORY CHANGEMENT:
     * Detects a directory change of the pane, through the
     * "directoryChanged" and "syncSlaveDirectory" properties.
     *
     * The action taken by this listener is to reset current
     * selected files array.
     */
    class DirectoryChangedListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent e) {

            /* + If the file selection is kept, we won't update
             * the field display.
             */
            if (keepFileSelection) {
                // keepFileSelection also suppresses the clear on a directory change.
                return;
            }

            String name = e.getPropertyName();
            // == compares references, so this matches only when the pane passes the same interned
            // strings, such as literals.
            if (name == "directoryChanged" ||
                    name == "syncSlaveDirectory") {
                setSelectedFiles(null); // also clears the text
            }
        } // propertyChange(:PropertyChangeEvent)
    } //    DirectoryChangedListener


    /*
     * FIELD IS GOING TO EDITED: KEYLISTENER
     * When a key is typed in the field, marks it as being edited
     * and clears the selection of the pane.
     */
    static class FieldIsGoingToBeEditedKeyListener extends KeyAdapter {

        private final TreeFilenameField filenameField;

        FieldIsGoingToBeEditedKeyListener(TreeFilenameField filenameField) {
            this.filenameField = filenameField;
        }

        public void keyTyped(KeyEvent e) {
            // Set before clearSelection, so a selection event raised by the clear hits the skip in
            // valueChanged instead of blanking the typed text.
            filenameField.isGoingToBeEdited = true;
            // pane is not null here, because these listeners are only added once a pane is set.
            filenameField.pane.clearSelection(); // No selection allowed
        } // keyTyped(KeyEvent)
    } //    FieldIsGoingToBeEditedKeyListener


    /*
     * FIELD IS GOING TO EDITED: MOUSELISTENER
     * + Same as the key listener, on mouse click.
     */
    static class FieldIsGoingToBeEditedMouseListener extends MouseAdapter {

        private final TreeFilenameField filenameField;

        FieldIsGoingToBeEditedMouseListener(TreeFilenameField filenameField) {
            this.filenameField = filenameField;
        }

        public void mouseClicked(MouseEvent e) {
            // Same as keyTyped, for mouse clicks.
            filenameField.isGoingToBeEdited = true;
            filenameField.pane.clearSelection(); // No selection allowed
        } // mouseClicked(MouseEvent)
    } //    FieldIsGoingToBeEditedMouseListener

} // com.valbevan.dirpane.comp.TreeFilenameField
