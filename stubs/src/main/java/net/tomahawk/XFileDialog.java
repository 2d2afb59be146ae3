// Stand-in for net.tomahawk.XFileDialog (a native file dialog library, not served by any
// registry): the same calls, done with Swing's JFileChooser. getFile, getSaveFile and getFolder
// show the dialog modally; getDirectory then gives the chosen file's folder, ending with a
// separator, as java.awt.FileDialog does.
package net.tomahawk;

import java.awt.Component;
import java.io.File;
import javax.swing.JFileChooser;

public class XFileDialog {

    private static int traceLevel = 0;

    private final Component parent;
    private String title = null;
    private String directory = null;
    private String file = null;
    private ExtensionsFilter[] filters = null;
    private File chosen = null;

    public XFileDialog(Component parent) {
        this.parent = parent;
    }

    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void addFilters(ExtensionsFilter[] filters) {
        if (this.filters == null) {
            this.filters = filters;
        } else {
            ExtensionsFilter[] all = new ExtensionsFilter[this.filters.length + filters.length];
            System.arraycopy(this.filters, 0, all, 0, this.filters.length);
            System.arraycopy(filters, 0, all, this.filters.length, filters.length);
            this.filters = all;
        }
    }

    /** Shows an open dialog; returns the chosen file's name, or null when cancelled. */
    public String getFile() {
        return choose(JFileChooser.FILES_ONLY, false) ? chosen.getName() : null;
    }

    /** Shows a save dialog; returns the chosen file's name, or null when cancelled. */
    public String getSaveFile() {
        return choose(JFileChooser.FILES_ONLY, true) ? chosen.getName() : null;
    }

    /** Shows a folder dialog; returns the chosen folder's path, or null when cancelled. */
    public String getFolder() {
        return choose(JFileChooser.DIRECTORIES_ONLY, false) ? chosen.getPath() : null;
    }

    /** The folder of the last chosen file, ending with a separator; null if none was chosen. */
    public String getDirectory() {
        if (chosen == null) return null;
        String dir = chosen.getAbsoluteFile().getParent();
        if (dir == null) return null;
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public void dispose() {
        chosen = null;
        filters = null;
    }

    private boolean choose(int mode, boolean save) {
        JFileChooser fc = new JFileChooser(directory);
        fc.setFileSelectionMode(mode);
        if (title != null) fc.setDialogTitle(title);
        if (filters != null && mode == JFileChooser.FILES_ONLY) {
            fc.setAcceptAllFileFilterUsed(false);
            for (ExtensionsFilter f : filters) fc.addChoosableFileFilter(f);
            fc.setFileFilter(filters[0]);
        }
        if (file != null && file.length() > 0) {
            File pre = new File(file);
            if (!pre.isAbsolute() && directory != null) pre = new File(directory, file);
            fc.setSelectedFile(pre);
        }
        int r = save ? fc.showSaveDialog(parent) : fc.showOpenDialog(parent);
        chosen = (r == JFileChooser.APPROVE_OPTION) ? fc.getSelectedFile() : null;
        if (traceLevel > 0) System.err.println("XFileDialog: " + chosen);
        return chosen != null;
    }
}
