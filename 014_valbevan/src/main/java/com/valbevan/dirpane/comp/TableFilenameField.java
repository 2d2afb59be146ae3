package com.valbevan.dirpane.comp;

import com.valbevan.dirpane.TableDirectoryPane;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TableFilenameField
    extends    JTextField
    implements ListSelectionListener {

    static final long serialVersionUID = 6416025158328670815L;
    public static final String DIRECTORYPANE_PROPERTY = "directoryPane";
    /**
     * Used as the preferred, minimum and maximum height, so layouts can only change the width.
     */
    int maxHeight = 22;
    TableDirectoryPane pane;
    /**
     * The directory listener registered on the current pane.
     */
    transient DirectoryChangedListener directoryChangedListener;
    /**
     * Set by typing or clicking in the field. The next selection event from the pane is then
     * skipped once, so it does not overwrite what is being entered.
     */
    boolean isGoingToBeEdited = false;
    File[] selectedFiles;
    /**
     * Names are joined with delimiter, space, delimiter. The default gives a.txt" "b.txt.
     */
    String multipleFileDelimiter = "\"";
    boolean keepFileSelection = false;

    /**
     * Creates an empty FilenameField.
     */
    public TableFilenameField() {
        // With no pane the field follows no selection and has no edit listeners.
        this(null);
    }

    /**
     * Creates a TableFilenameField with the targeted TableDirectoryPane.
     */
    public TableFilenameField(TableDirectoryPane pane) {
        if (pane != null) {
            this.pane = pane;

            // Selection events keep the text in step with the pane's selected files.
            pane.addListSelectionListener(this);
            directoryChangedListener = new DirectoryChangedListener();
            pane.addPropertyChangeListener(directoryChangedListener);
            // Typing or clicking in the field clears the pane's selection.
            addKeyListener(
                new FieldIsGoingToBeEditedKeyListener(this)
            );
            addMouseListener(
                new FieldIsGoingToBeEditedMouseListener(this)
            );
        }
    }

    /**
     * Sets the targeted TableDirectoryPane.
     * @exception IllegalArgumentException if newpane is null
     */
    public void setDirectoryPane(TableDirectoryPane newpane) {

        if (newpane == null) {
            throw new IllegalArgumentException("Can not set a null DirectoryPane");
        }
        if (!(newpane instanceof TableDirectoryPane)) {
            throw new IllegalArgumentException("Wrong type : new pane must be a TableDirectoryPane");
        }

        TableDirectoryPane oldprop = pane;
        TableDirectoryPane newprop = newpane;
        if (oldprop != null) {
            oldprop.removeListSelectionListener(this);
            oldprop.removePropertyChangeListener(directoryChangedListener);
        }
        // The field is updated before the event fires, so listeners calling getDirectoryPane see
        // the new pane.
        pane = newprop;
        pane.addListSelectionListener(this);
        directoryChangedListener = new DirectoryChangedListener();
        pane.addPropertyChangeListener(directoryChangedListener);
        if (oldprop == null) {
            // A field created without a pane has no edit listeners yet.
            addKeyListener(
                new FieldIsGoingToBeEditedKeyListener(this)
            );
            addMouseListener(
                new FieldIsGoingToBeEditedMouseListener(this)
            );
        }
        firePropertyChange(DIRECTORYPANE_PROPERTY, oldprop, newprop);
    }

    /**
     * Gets the targeted TableDirectoryPane.
     */
    public TableDirectoryPane getDirectoryPane() {
        return pane;
    }

    // The height is always fixed at maxHeight.
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(d.width, maxHeight);
    }
    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        return new Dimension(d.width, maxHeight);
    }
    public Dimension getMaximumSize() {
        Dimension d = super.getMaximumSize();
        return new Dimension(d.width, maxHeight);
    }


    /** Whether the current selection of files should be kept when the TableDirectoryPane
     *  directory changes.
     * @param  keep, true if selection shall be kept after a directory change, false else;
     */
    public void setKeepFileSelection(boolean keep) {
        keepFileSelection = keep;
    }
    /** Tells whether the current selection of files should be kept when the TableDirectoryPane
     *  directory changes.
     * @return keep, true if selection shall be kept after a directory change, false else;
     */
    public boolean getKeepFileSelection() {
        return keepFileSelection;
    }

    /**
     * Gets the delimiter used to separate multiple items, default is a double quote.
     */
    public String getMultipleFileDelimiter() {
        return multipleFileDelimiter;
    }

    /**
     * Sets the delimiter used to separate multiple items, default is a double quote.
     */
    public void setMultipleFileDelimiter(String delimiter) {
        multipleFileDelimiter = delimiter;
    }

    /**
     * Sets the current selection of files, keeping only the files and
     * directories accepted by the pane's selection mode, and shows their names.
     */
    public void setSelectedFiles(File[] files) {
        if (files != null) {
            Vector v = new Vector();
            StringBuffer buf = new StringBuffer();
            String delim = multipleFileDelimiter + " " + multipleFileDelimiter;
            // Needs a bound pane. Accepted entries and shown names keep the input order, and
            // rejected entries are dropped from both.
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                // Directories only in selection mode 1
                if (pane.getFileSelectionMode() == 1 &&
                    pane.isTraversable(f) == true) {
                    v.addElement(f);
                    buf.append(pane.getName(f) + delim);
                }
                // Files always OK.
                    else if (!pane.isTraversable(f)) {
                    v.addElement(f);
                    buf.append(pane.getName(f) + delim);
                }
            }
            // Remove last delim.
            int l = buf.length()-delim.length();
            // The default separator is 3 characters, so a.txt" "b.txt" " becomes a.txt" "b.txt.
            // With no accepted entry l is -3, which is clamped to 0.
            buf.setLength(l < 0 ? 0 : l);

            File[] filesBuf = new File[v.size()];
            v.copyInto(filesBuf);
            selectedFiles = filesBuf;
            setText(new String(buf));
        }
        else {
            // Null means no selection. The list is emptied and the pane is not consulted.
            selectedFiles = new File[0];
            setText("");
        }
    }

    /**
     * Gets the current selection of files
     */
    public File[] getSelectedFiles() {
        // Never returns null. Before any selection an empty array is returned.
        if (selectedFiles == null) {
            return new File[0];
        }
        return selectedFiles;
    }

    /**
     * Updates the field when the pane's selection changes.
     */
    public void valueChanged(ListSelectionEvent ignored) {
        // Consumes the flag set by the edit listeners, skipping exactly one event.
        if (isGoingToBeEdited) {
            isGoingToBeEdited = false;
            return;
        }
        File[] files = pane.getSelectedFiles();
        // When keeping the selection, a pane selection with no acceptable entry leaves the
        // previous files and text in place. Directories outside mode 1 are such entries.
        if (keepFileSelection) {
            int count = 0;
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (pane.getFileSelectionMode() == 1 &&
                    pane.isTraversable(f) == true) {
                    count++;
                }
                else if (!pane.isTraversable(f)) {
                    count++;
                }
            }
            if (count > 0) {
                setSelectedFiles(files);
            }
            return;
        }
        // Otherwise the field always follows the pane. An empty or fully rejected selection clears
        // the text.
        setSelectedFiles(files);
    }

    /**
     * Clears the selection when the directory changes, unless the
     * selection is to be kept.
     */
    class DirectoryChangedListener
        implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {

            // Read at event time, so changing keepFileSelection affects the next directory change
            // without re-registering.
            if (keepFileSelection) {
                return;
            }

            String name = e.getPropertyName();
            if (name == "directoryChanged"
            || name == "syncSlaveDirectory") {
                // A directory change empties both the stored files and the text.
                setSelectedFiles(null);
            }
        }
    }


    /**
     * Simple 'isGoingToBeEdited' listeners
     */
    static class FieldIsGoingToBeEditedKeyListener
        extends KeyAdapter {
        private final TableFilenameField owner;

        FieldIsGoingToBeEditedKeyListener(TableFilenameField owner) {
            this.owner = owner;
        }

        public void keyTyped(KeyEvent e) {
            // The flag is set first so that, if clearing fires a selection event, valueChanged
            // skips it instead of emptying the typed text.
            owner.isGoingToBeEdited = true;
            owner.pane.clearSelection();
        }
    }
    static class FieldIsGoingToBeEditedMouseListener
       extends MouseAdapter {

        private final TableFilenameField owner;

        FieldIsGoingToBeEditedMouseListener(TableFilenameField owner) {
            this.owner = owner;
        }

        public void mouseClicked(MouseEvent e) {
            // Same order as the key listener: flag first, then clear.
            owner.isGoingToBeEdited = true;
            owner.pane.clearSelection();
        }
    }
}
