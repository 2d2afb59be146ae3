package com.valbevan.dirpane.plaf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Super-class of all UI implementations for instances
 * of {@link com.valbevan.dirpane.DirectoryPane}.
 */
public abstract class DirectoryPaneUI extends ComponentUI {

    /**
     * Basic background of the pane
     */
    protected Color paneBackground = null;

    /**
     * Basic foreground of the pane
     */
    protected Color paneForeground = null;

    /**
     * Pane background active; see
     * isActivePane() of DirectoryPane
     */
    protected Color paneActiveBackground = null;

    /**
     * Pane background not active; see
     * isActivePane() of DirectoryPane
     */
    protected Color paneNotActiveBackground = null;

    /**
     * Selection foreground
     */
    protected Color paneSelectionForeground = null;

    /**
     * Selection background
     */
    protected Color paneSelectionBackground = null;

    /**
     * Selection border color.
     * Mostly used in TreeDirectoryPaneUIs.
     */
    protected Color paneSelectionBorder = null;

    /**
     * Default icon used for directory items
     */
    protected Icon directoryIcon = null;

    /**
     * Default icon used for directory items (opened)
     */
    protected Icon openDirectoryIcon = null;

    /**
     * Default icon used for file items
     */
    protected Icon fileIcon = null;

    /**
     * Default icon used for computer drive
     */
    protected Icon computerIcon = null;

    /**
     * Default icon used for fixed drive
     */
    protected Icon hardDriveIcon = null;

    /**
     * Default icon used for removable drive
     */
    protected Icon floppyDriveIcon = null;

    /**
     * Default font used for nodes
     */
    protected Font paneFont = null;

    /**
     * Whether the DirectoryPane is grayed
     * out when not active.
     */
    protected boolean isGrayoutEnabled = true;


    /*------------------------------------------------------------|
     |  UI INSTALLATION
     |------------------------------------------------------------*/
    public void installUI(JComponent c) {
        // Only icons are installed here; colors are left to subclasses.
        installIcons();
    }


    public void uninstallUI(JComponent c) {
        // Restores the default true. Nothing in this class sets it to false.
        this.isGrayoutEnabled = true;
        uninstallIcons();
    }


    /**
     * Installs icons
     */
    protected void installIcons() {
        // directoryIcon guards all six icons. If it is already set, none of the others is loaded,
        // so a subclass that sets directoryIcon itself must set the rest too.
        if (directoryIcon == null) {
            // UIManager returns null for a key the look and feel does not define, so any of these
            // icons may be null.
            directoryIcon = UIManager.getIcon("FileView.directoryIcon");
            // The open icon comes from the Tree defaults, the others from FileView.
            openDirectoryIcon = UIManager.getIcon("Tree.openIcon");
            fileIcon = UIManager.getIcon("FileView.fileIcon");
            computerIcon = UIManager.getIcon("FileView.computerIcon");
            hardDriveIcon = UIManager.getIcon("FileView.hardDriveIcon");
            floppyDriveIcon = UIManager.getIcon("FileView.floppyDriveIcon");
        }
    } // installIcons()


    /**
     * Uninstalls icons
     */
    protected void uninstallIcons() {
        // Clearing directoryIcon lets the next installIcons reload from the current look and feel.
        directoryIcon = null;
        openDirectoryIcon = null;
        fileIcon = null;
        computerIcon = null;
        hardDriveIcon = null;
        floppyDriveIcon = null;
    } // uninstallIcons()


    /*------------------------------------------------------------|
     |  PROPERTIES
     |------------------------------------------------------------*/
    /**
     * Returns <code>true</code> if the DirectoryPane
     * is grayedout when inactive.
     */
    public boolean isGrayoutEnabled() {
        return isGrayoutEnabled;
    }


    /**
     * Returns the color of the background pane
     *
     * @return pane background color
     */
    public Color getPaneBackground() {
        return paneBackground;
    }


    /**
     * Returns the color of the foreground pane
     *
     * @return pane foreground color
     */
    public Color getPaneForeground() {
        return paneForeground;
    }


    /**
     * Returns the color of the background pane, when active.
     *
     * @return pane background color (active)
     */
    public Color getPaneActiveBackground() {
        return paneActiveBackground;
    }


    /**
     * Returns the color of the background pane, when not active.
     *
     * @return pane background color (not active)
     */
    public Color getPaneNotActiveBackground() {
        return paneNotActiveBackground;
    }


    /**
     * Returns the color of the background selection
     *
     * @return selection background color
     */
    public Color getPaneSelectionBackground() {
        return paneSelectionBackground;
    }


    /**
     * Returns the color of the foreground selection
     *
     * @return cell selection foreground color
     */
    public Color getPaneSelectionForeground() {
        return paneSelectionForeground;
    }


    /**
     * Returns the color of the selection border
     *
     * @return selection border color
     */
    public Color getPaneSelectionBorder() {
        return paneSelectionBorder;
    }


    /**
     * Returns the default directory icon.
     * This may differ from the UIManager default icon for
     * directories, depending on the UI implementation.
     *
     * <p><strong>Note</strong> :<br />
     * Don't confuse with the open directory icon which
     * is returned by getOpenDirectoryIcon() method.
     * <p/>
     *
     * @return directory icon
     */
    public Icon getDirectoryIcon() {
        return directoryIcon;
    }


    /**
     * Returns the open (extended) directory Icon.
     * This may differ from the UIManager default for
     * the open icon, depending on the UI implementation.
     *
     * @return open directory icon
     */
    public Icon getOpenDirectoryIcon() {
        return openDirectoryIcon;
    }


    /**
     * Returns the default file icon.
     * This may differ from the UIManager default icon for
     * files, depending on the UI implementation.
     *
     * @return file icon
     */
    public Icon getFileIcon() {
        return fileIcon;
    }


    /**
     * Returns the computer drive icon.
     * This may differ from the UIManager default icon for
     * the computer, depending on the UI implementation.
     *
     * @return computer drive icon
     */
    public Icon getComputerIcon() {
        return computerIcon;
    }


    /**
     * Returns the hard drive icon.
     * This may differ from the UIManager default icon for
     * hard drives, depending on the UI implementation.
     *
     * @return hard drive icon
     */
    public Icon getHardDriveIcon() {
        return hardDriveIcon;
    }


    /**
     * Returns the floppy drive icon.
     * This may differ from the UIManager default icon for
     * floppy drives, depending on the UI implementation.
     *
     * @return drive floppy icon
     */
    public Icon getFloppyDriveIcon() {
        return floppyDriveIcon;
    }


    /**
     * Returns the font used to draw nodes of the directory pane
     *
     * @return directory pane font
     */
    public Font getPaneFont() {
        return paneFont;
    } //    getPaneFont()


    /**
     * Returns a new font corresponding to 'f' but size-1.
     *
     * @return small font
     */
    public static Font makeFontSmaller(Font f) {
        String name = f.getName();
        int style = f.getStyle();
        int size = f.getSize();
        // Name and style are kept and only the size drops by one, for example 12 pt bold becomes
        // 11 pt bold. No lower bound is applied.
        return new Font(name, style, size - 1);
    } //    makeFontSmaller(:Font):Font

} // com.valbevan.dirpane.plaf.DirectoryPaneUI
