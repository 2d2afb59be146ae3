package com.valbevan.dirpane;

/**
 * Decides which files a {@link DirectoryPane} shows. The pane lists a file only if
 * <code>accept(File)</code> returns true; <code>getDescription()</code> names the filter.
 * Being a Swing file-chooser filter, it can be handed to a JFileChooser as well.
 */
public abstract class FileFilter extends javax.swing.filechooser.FileFilter {
}
