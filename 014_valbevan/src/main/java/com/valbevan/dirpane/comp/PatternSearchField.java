package com.valbevan.dirpane.comp;

import com.valbevan.dirpane.DirectoryPane;
import com.valbevan.dirpane.PatternSearcher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class PatternSearchField extends JTextField {
    static final long serialVersionUID = 4452341225916764870L;
    public static final String DIRECTORYPANE_PROPERTY = "directoryPane";
    DirectoryPane pane;

    /**
     * Creates an empty PatternSearchField.
     */
    public PatternSearchField() {
        // With no pane the field is empty and has no listener, so pressing Enter does nothing.
        this(null);
    }

    /**
     * Creates a PatternSearchField with the targeted DirectoryPane.
     */
    public PatternSearchField(DirectoryPane pane) {
        if (pane != null) {
            this.pane = pane;
            // Default pattern shown once a pane is bound. setDirectoryPane resets any typed text
            // to it.
            setText("*.*");
            addActionListener(new PatternListener());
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
        pane = newprop;
        setText("*.*");
        addActionListener(new PatternListener());
        firePropertyChange(DIRECTORYPANE_PROPERTY, oldprop, newprop);
    }
    
    /**
     * Gets the targeted DirectoryPane.
     */
    public DirectoryPane getDirectoryPane() {
        return pane;
    }

    /**
     * Applies the typed pattern as the DirectoryPane's file filter.
     */
    class PatternListener implements ActionListener {
        public void actionPerformed(ActionEvent ignored) {
            // On each action event, such as Enter, builds a new filter from the current text and
            // replaces the pane's filter.
            pane.setFileFilter(new PatternSearcher(pane.getModel(), getText()));
        }
    }
}
