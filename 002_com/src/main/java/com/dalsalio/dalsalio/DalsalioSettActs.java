/*
 * Shows a dialog where the user types, picks from a list or browses for a file path, in either a
 * load mode or a save-as mode, and returns the chosen path and a reordered path list. doLoad and
 * doSavAs read the path and list stored by setSettingsFilePath and setSettingsFileList, so those
 * setters must run before them. Once the dialog is hidden, the results are read through
 * getLoadHit, getSaveAsHit, getSettingsFilePath and getSettingsFileList. openFileChooser opens a
 * Swing JFileChooser, an AWT FileDialog or an XFileDialog, chosen from the OS name and a flag on
 * DalsalioComp, and writes the chosen path back into the combo box. Package-level static helpers
 * let other classes read and change the dialog's private state and start file backups, while every
 * label, action command, UIManager key and file-name suffix comes from decodeString at run time.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * One window serves both modes: doLoad and doSavAs only retitle it, relabel the OK button, swap
 * action commands and pick a help topic before showing it.
 */
public class DalsalioSettActs extends JDialog {
    /**
     * Editable, so a typed path counts as the selection. Every file picker writes its result here,
     * and the start directory and preselected name for browsing are read from its selected item.
     */
    private JComboBox<String> fileComboBox;
    /**
     * Current path: read by doLoad and doSavAs to preselect it and put first by
     * getSettingsFileList. It is written from outside through setSettingsFilePath or
     * assignSettingsFilePath, and may be null.
     */
    private String settingsFilePath = null;
    /**
     * Caller-supplied list of known paths, only read here; null entries are skipped wherever it is
     * walked.
     */
    private Vector settingsFiles = null;
    /**
     * Rebuilt from scratch on every getSettingsFileList call, so a Vector returned earlier is not
     * updated later.
     */
    private Vector settingsFileListResult = null;
    /**
     * Shared application object that supplies the OS name, fonts, locale, file-type tables, status
     * field and the remembered picker sizes used below.
     */
    private DalsalioComp dalsalioComp;
    /**
     * Parent for the Swing chooser and the warning dialog, and last fallback parent for the AWT
     * FileDialog.
     */
    private Frame owner;
    private JDialog dialog;
    /**
     * Created on first use in openFileChooser and then reused, so the chooser keeps its last
     * directory between browses.
     */
    private JFileChooser fileChooser;
    /**
     * Replaced by a new FileDialog on every openFileDialog call and disposed once the user closes
     * it.
     */
    private FileDialog fileDialog;
    /**
     * A new instance is made on every openXFileDialog call.
     */
    private XFileDialog xFileDialog;
    /**
     * loadHit and saveAsHit are cleared each time doLoad or doSavAs shows the dialog, and are set
     * only through the static setLoadHit and setSaveAsHit helpers.
     */
    private boolean loadHit;
    private boolean saveAsHit;

    // UI components
    private JButton browseButton;
    private JButton okButton;
    private JButton helpButton;

    /**
     * Builds all components once. The OK text, browse command and help topic for the chosen mode
     * are applied later by doLoad or doSavAs.
     */
    public DalsalioSettActs(Frame owner, boolean modal, DalsalioComp dalsalioComp) {
        // The owner frame becomes the parent used later to centre the dialog; modal decides
        // whether showing it blocks the caller.
        super(owner, ReBu.grbGet(decodeString(-28821, 20685)), modal);
        this.dialog = this;
        this.owner = owner;
        this.dalsalioComp = dalsalioComp;
        fileChooser = null;
        fileDialog = null;
        xFileDialog =null;

        // Must run after dalsalioComp is stored, because the layout reads its OS name fields to
        // decide on drag and drop.
        buildLayout();
    }

    @Override
    public Dimension getPreferredSize() {
        getFontMetrics(getFont());

        int width = 470;
        int height = 180;

        // Scales the base size of 470 by 180 by dalsalioComp.bl. A factor of 1.5 gives 705 by 270,
        // and the int cast drops any fraction.
        width = (int)(width * dalsalioComp.bl);
        height = (int)(height * dalsalioComp.bl);
        return new Dimension(width, height);
    }

    private void buildLayout() {
        // Create main panel with GridBagLayout
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);

        // One constraints object is reused for every component, so any field not reset for a later
        // component, such as insets, weightx or fill, carries over from the one before.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);

        JLabel label = new JLabel(decodeString(-28834, -32727));
        gbl.setConstraints(label, gbc);
        getContentPane().add(label);

        // The second row is indented 20 pixels by its left inset.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 20, 0, 0); // left 20

        label = new JLabel(ReBu.grbGet(decodeString(-28863, 7512)));
        gbl.setConstraints(label, gbc);
        getContentPane().add(label);

        // One listener serves the browse, OK and cancel buttons and tells them apart by action
        // command. This is why doLoad and doSavAs can retarget the buttons just by changing their
        // commands.
        ButtonActionListener buttonActionListener = new ButtonActionListener(this, null);

        // The combo box spans four columns and takes all extra width through weightx 1 and
        // horizontal fill. It therefore grows when the dialog widens, while the button to its
        // right keeps its size.
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 4;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        fileComboBox = new JComboBox<>();
        // Editable so the user can type a path that is not in the list; the popup shows at most 10
        // rows before it scrolls.
        fileComboBox.setEditable(true);
        fileComboBox.setMaximumRowCount(10);

        // Enable drag and drop for file/folder names using native drag and drop
        Component ec = fileComboBox.getEditor().getEditorComponent();
        // No drop target is added when the OS name starts with the first prefix but not the
        // second, or when dalsalioComp.d5 starts with the third. In every other case dropped names
        // are accepted by the editor field.
        if (dalsalioComp.OSName.startsWith(decodeString(-28862, -491)) && !dalsalioComp.OSName.startsWith(decodeString(-28827, 12292))
                || dalsalioComp.d5.startsWith(decodeString(-28836, -31065))) {
            // No drop target is installed in this case
        } else {
            // The DropTarget constructor registers itself with the editor component, so no
            // reference has to be kept. FileFolderNameDropTargetListener receives the combo box.
            DropTarget dropTarget = new DropTarget(ec,
                    DnDConstants.ACTION_COPY_OR_MOVE,
                    new FileFolderNameDropTargetListener(fileComboBox));
        }

        // Only the width is fixed, at 383 pixels; the height stays what the look and feel prefers.
        Dimension dimDS = fileComboBox.getPreferredSize();
        dimDS.width = 383;
        fileComboBox.setPreferredSize(dimDS);

        gbl.setConstraints(fileComboBox, gbc);
        getContentPane().add(fileComboBox);

        // The button goes in the column right after the combo box's four columns, with 20 pixels
        // of space on each side.
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 20, 0, 20); // left and right 20

        browseButton = new JButton(ReBu.grbGet(decodeString(-28819, 17557)));
        browseButton.addActionListener(buttonActionListener);
        // doLoad or doSavAs replaces this command before the dialog is shown.
        browseButton.setActionCommand(decodeString(-28853, 25358));

        gbl.setConstraints(browseButton, gbc);
        getContentPane().add(browseButton);

        // Rows 3 to 11 hold nothing, and GridBagLayout gives empty rows no height, so row 12 sits
        // directly under the combo box row. This label also inherits the 20-pixel side insets,
        // zero weight and no fill left over from the browse button.
        gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        label = new JLabel(decodeString(-28829, -10643));
        gbl.setConstraints(label, gbc);
        getContentPane().add(label);

        gbc.gridx = 0;
        gbc.gridy = 14;
        gbc.gridwidth = 5;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTH;
        // REMAINDER replaces the width of 5 set just above, so the button panel ends its row and
        // is anchored to the bottom.
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        JPanel buttonPanel = new JPanel();
        okButton = new JButton(ReBu.grbGet(decodeString(-28850, 17286)));
        okButton.addActionListener(buttonActionListener);
        // doLoad sets this same command again. openFileChooser and openXFileDialog also compare
        // their cmd with it to recognise an open request.
        okButton.setActionCommand(decodeString(-28837, -20546));
        buttonPanel.add(okButton);

        JButton cancelButton = new JButton(ReBu.grbGet(decodeString(-28855, -8516)));
        cancelButton.addActionListener(buttonActionListener);
        cancelButton.setActionCommand(decodeString(-28822, -24661));
        buttonPanel.add(cancelButton);

        // No listener is added here. doLoad and doSavAs pass the button to dalsalioComp.dalsalioHB
        // together with a topic string for the mode.
        helpButton = new JButton(ReBu.grbGet(decodeString(-28844, 18645)));
        buttonPanel.add(helpButton);

        gbl.setConstraints(buttonPanel, gbc);
        getContentPane().add(buttonPanel);

        // Pressing Enter in the dialog presses OK.
        getRootPane().setDefaultButton(okButton);
        // Escape is bound on the root pane, so it works wherever the focus is inside the dialog
        // and runs HideSettActsAction for this dialog.
        registerEscapeKey(getRootPane());

        // Window events, including closing from the title bar, go to DialogWindowListener.
        addWindowListener(new DialogWindowListener(this));
    } // buildLayout()

    /**
     * Switches to load mode and shows the dialog. Both hit flags are cleared first, so a result
     * from an earlier showing cannot be read back. Then the title, the OK label and both commands
     * are set for loading, the combo box is filled from the stored list and path, and the dialog
     * is sized and centred over its parent.
     */
    public void doLoad() {
        loadHit = false;
        saveAsHit = false;

        setTitle(ReBu.grbGet(decodeString(-28842, -5654)));
        okButton.setText(ReBu.grbGet(decodeString(-28843, -27886)));
        okButton.setActionCommand(decodeString(-28837, -20546));
        // The browse command differs between the two modes; doSavAs sets its own.
        browseButton.setActionCommand(decodeString(-28832, 25584));

        // Set up list of files
        if (settingsFiles != null && settingsFiles.size() > 0) {
            // Entries are appended in list order with nulls skipped; the combo box is not cleared
            // beforehand.
            for (int i = 0; i < settingsFiles.size(); i++) {
                if (settingsFiles.elementAt(i) != null) {
                    fileComboBox.addItem((String)settingsFiles.elementAt(i));
                }
            }
        }
        // Make the current file the selected item
        if (settingsFilePath != null) {
            // The path becomes an item only when the box has no items at all. Because the box is
            // editable, setSelectedItem still shows the path when it is missing from a non-empty
            // list.
            if (fileComboBox.getItemCount() == 0) {
                fileComboBox.addItem(settingsFilePath);
            }
            fileComboBox.setSelectedItem(settingsFilePath);
        }

        // OnLineHelp
        dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, decodeString(-28830, -20828), null);

        // The size comes from getPreferredSize, which applies the dalsalioComp.bl scale.
        setSize(getPreferredSize());
        Rectangle rParent = getParent().getBounds();
        Rectangle rChild = getBounds();
        // Centres the dialog over its parent. For a parent at x 100 with width 800 and a dialog
        // 470 wide, x = 100 + (800 - 470) / 2 = 265, and y is found the same way. A dialog larger
        // than its parent is moved left of or above the parent's corner.
        setLocation(rParent.x + (rParent.width - rChild.width) / 2, rParent.y + (rParent.height - rChild.height) / 2);
        // For a modal dialog this call returns only after the dialog is hidden, and the getters
        // then give the outcome.
        super.setVisible(true);
        return;
    }

    /**
     * Save-as counterpart of doLoad. The steps are the same; only the title, the OK label and
     * command, the browse command and the help topic differ.
     */
    public void doSavAs() {
        loadHit = false;
        saveAsHit = false;

        setTitle(ReBu.grbGet(decodeString(-28845, -6259)));
        okButton.setText(ReBu.grbGet(decodeString(-28823, -19962)));
        okButton.setActionCommand(decodeString(-28820, 16859));
        browseButton.setActionCommand(decodeString(-28841, -197));

        // Set up list of files
        if (settingsFiles != null && settingsFiles.size() > 0) {
            for (int i = 0; i < settingsFiles.size(); i++) {
                if (settingsFiles.elementAt(i) != null) {
                    fileComboBox.addItem((String)settingsFiles.elementAt(i));
                }
            }
        }
        // Make the current file the selected item
        if (settingsFilePath != null) {
            if (fileComboBox.getItemCount() == 0) {
                fileComboBox.addItem(settingsFilePath);
            }
            fileComboBox.setSelectedItem(settingsFilePath);
        }

        // OnLineHelp
        dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, decodeString(-28858, -29547), null);

        setSize(getPreferredSize());
        Rectangle rParent = getParent().getBounds();
        Rectangle rChild = getBounds();
        setLocation(rParent.x + (rParent.width - rChild.width) / 2, rParent.y + (rParent.height - rChild.height) / 2);
        super.setVisible(true);
        return;
    }

    /**
     * Returns the path as last stored by setSettingsFilePath or assignSettingsFilePath; it is not
     * read from the combo box.
     */
    public String getSettingsFilePath() {
        return settingsFilePath;
    }

    /**
     * Returns a new Vector that holds settingsFilePath first, then each non-null entry of the
     * stored list not already present, in first-seen order. For path b and list [a, b, null, a]
     * the result is [b, a]: a is added, b matches slot 0, null is skipped and the second a matches
     * slot 1. When no path is set, the first slot holds null.
     */
    public Vector getSettingsFileList() {
        // Put selected file first in list
        settingsFileListResult = new Vector(20);
        settingsFileListResult.addElement(settingsFilePath);
        if (settingsFiles != null) {
            for (int i=0; i<settingsFiles.size(); i++) {
                int j = 0; // result list index
                // Leaving at the first equal element keeps j below the size; running to the end
                // means the entry is new.
                SearchResultList:
                for (j=0; j<settingsFileListResult.size(); j++) {
                    if(settingsFiles.elementAt(i) != null)
                        if (settingsFiles.elementAt(i).equals(settingsFileListResult.elementAt(j)))
                            break SearchResultList;

                }
                // j equals the size only when no match was found and the loop ran out.
                if (j == settingsFileListResult.size()) {
                    if (settingsFiles.elementAt(i) != null)
                        settingsFileListResult.addElement(settingsFiles.elementAt(i));
                }
            }
        }

        return settingsFileListResult;
    }

    /**
     * True only if setLoadHit stored true after the last doLoad or doSavAs cleared it.
     */
    public boolean getLoadHit() {
        return loadHit;
    }

    public boolean getSaveAsHit() {
        return saveAsHit;
    }

    /**
     * Must be called before doLoad or doSavAs for the path to be preselected and listed.
     */
    public void setSettingsFilePath(String settingsFilePath) {
        this.settingsFilePath = settingsFilePath;
        return;
    }

    /**
     * The Vector is kept by reference and only read, so changes the caller makes later show up in
     * the next doLoad or getSettingsFileList.
     */
    public void setSettingsFileList(Vector settingsFiles) {
        this.settingsFiles = settingsFiles;
        return;
    }

    // Registers the action fired by the escape key
    private void registerEscapeKey(JComponent rootComponent) {
        rootComponent.registerKeyboardAction(
                new HideSettActsAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        return;
    }

    /**
     * Opens a file picker for cmd and, when the user confirms a file, puts its full path into the
     * combo box. Depending on the OS name it starts an XFileDialog through XFileDialogThread,
     * calls openFileDialog, or uses the shared JFileChooser. For the chooser it sets the locale,
     * title, optional font, start directory, size, type filters and preselected name. It then
     * shows an open or save dialog according to cmd and stores the chooser size in dalsalioComp.
     */
    private void openFileChooser(String cmd) {
    // Allows load and save of settings/actions files via browse
    int returnVal = 0;
    String msg = null;
    File file = null;
    String [] extensions = new String[50];
    String [] filterDescription = new String[50];
    String tempString = null;
    String fileDescr = null;
    String extString = null;
    String fileName = null;
    ExtFileFilter extFilter = null;
    int extIndex1 = 0;
    int extIndex2 = 0;
    int scIndex = 0;

        // With the first OS prefix and XFILEOn set, the work is handed to XFileDialogThread
        // through start(), and this method returns at once, before any file is chosen.
        if (dalsalioComp.OSName.startsWith(decodeString(-28852, 26092)) && dalsalioComp.XFILEOn) {
            new XFileDialogThread(this, cmd).start();
            return;
        }
        // Two other OS prefixes use the AWT FileDialog instead of the Swing chooser.
        if (dalsalioComp.OSName.startsWith(decodeString(-28831, 8616))) {
            openFileDialog(cmd);
            return;
        }
        if (dalsalioComp.OSName.startsWith(decodeString(-28851, 5437))) {
            openFileDialog(cmd);
            return;
        }
        if (fileChooser == null) {
            fileChooser = new JFileChooser();
        }
        // updateUI rebuilds the chooser's UI so its texts follow the new locale; without it, the
        // texts from before stay. With no guiLocale, the chooser keeps its current locale.
        if (dalsalioComp.guiLocale != null) {
            fileChooser.setLocale(dalsalioComp.guiLocale);
            fileChooser.updateUI();
        }
        // Else Set to user default locale

        dalsalioComp.cY = null;
        fileChooser.setMultiSelectionEnabled(false);
        // Only these two commands set a title; any other cmd keeps the title from the chooser's
        // previous use.
        if (cmd.equals(decodeString(-28837, -20546))) {
            fileChooser.setDialogTitle(ReBu.grbGet(decodeString(-28833, 648)));
        }
        if (cmd.equals(decodeString(-28864, 24672))) {
            fileChooser.setDialogTitle(ReBu.grbGet(decodeString(-28861, -29037)));
        }

        // When the match font's name differs from DF_match's name, the font is put into two
        // UIManager entries and the UI is rebuilt so the chooser uses it. Under the same
        // condition, two entries are set to dalsalioComp.d6 and d7 after the chooser closes.
        if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            UIManager.put(decodeString(-28854, -21553), dalsalioComp.dalsalioMatchfont);
            UIManager.put(decodeString(-28840, -13022), dalsalioComp.dalsalioMatchfont);
            fileChooser.updateUI();
        }
        // Start in the directory of the current file
        tempString = (String)fileComboBox.getSelectedItem();
        file = null;
        // A null or empty selection leaves the chooser in whatever directory it used last.
        if (tempString != null && tempString.length() > 0) {
            file = new File(tempString);
            // A missing path only brings up a warning with the path as argument {0}; the chooser
            // then still opens in its previous directory.
            if (!file.exists()) {
                msg = ReBu.grbGet(decodeString(-28828, 6220));
                Object[] msgArgs = {tempString};
                JOptionPane.showMessageDialog(owner,
                                    MessageFormat.format(msg, msgArgs),
                                    ReBu.grbGet(decodeString(-28848, -15797)),
                                    JOptionPane.WARNING_MESSAGE);
            } else {
                // For /home/u/a.cfg the chooser starts in /home/u; a bare name such as a.cfg has
                // no parent and changes nothing.
                String pPath = file.getParent(); // get path removing name and final sep
                if (pPath != null) {
                    file = new File(pPath);
                    fileChooser.setCurrentDirectory(file);
                }
            }
        }

        // Reuses the size the chooser had when it was last closed, stored below; a zero width
        // means no size has been saved yet.
        if (dalsalioComp.last_JFC_Siz != null && dalsalioComp.last_JFC_Siz.width > 0) {
            fileChooser.setPreferredSize(dalsalioComp.last_JFC_Siz);
        }

        // Filters are rebuilt on every call from dalsalioComp.fType_Desc and fType_Exts. Index 0
        // is always skipped, and so is the index held in fType_Selt.
        fileChooser.resetChoosableFileFilters();
        int filterIndex = 0;
        for (int i = 1; i < dalsalioComp.fType_Desc.size(); i++) {
            if (i != dalsalioComp.fType_Selt) {
                fileDescr = (String)dalsalioComp.fType_Desc.elementAt(i);
                extString = (String)dalsalioComp.fType_Exts.elementAt(i);
                // Split string of extensions delimited by .
                filterIndex = 0;
                // Clears the slots from the previous type so its extensions are not reused.
                for (int j = 0; j < extensions.length; j++) extensions[j]= null;

                // Each pass takes the text from one dot up to one character before the next dot,
                // so extensions are expected to be separated by exactly one character. For
                // .txt;.log, the first pass gives .txt with k at 5. The second gives .log and sets
                // k to -1, which ends the loop with filterIndex 2.
                for (int j = 0, k = 0; k >= 0; j++) {
                    extIndex1 = extString.indexOf('.', k);
                    k = extString.indexOf('.', extIndex1 + 1);
                    if (extIndex1 >= 0) {
                        if (k > 0) extensions[j] = extString.substring(extIndex1, k - 1);
                        else extensions[j] = extString.substring(extIndex1);
                    }
                    filterIndex = j + 1;
                }

                // ExtFileFilter receives each extension without its leading dot, so txt and log in
                // the example above.
                extFilter = new ExtFileFilter(dalsalioComp);
                for (int j = 0; j < filterIndex; j++) {
                    // Specifically omit the . from extensions
                    if (extensions[j].substring(1) != null) {
                        extFilter.addExtension(extensions[j].substring(1));
                    }
                }
                // The description shows the type name, a decoded separator and the raw extension
                // string.
                if (extString != null) {
                    extFilter.setDescription(fileDescr + decodeString(-28847, -3074) + extString + "");
                    fileChooser.addChoosableFileFilter(extFilter);
                }
            }
        }
        // Once all type filters are added, the accept-all filter is made active, so every file
        // shows at first.
        fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());

        // Preselect the name of the current file
        tempString = (String)fileComboBox.getSelectedItem();
        // Only the name part is preselected. For /home/u/a.cfg the chooser gets a.cfg, which it
        // resolves against the current directory set above.
        file = null;
        if (tempString != null) {
            file = new File(tempString);
            String pPath = file.getPath(); // get path
            if (pPath != null) {
                file = new File(pPath);
                tempString = file.getName();
            }
            file = new File(tempString);
            fileChooser.setSelectedFile(file);
        }

        returnVal = 0;
        // The open command shows an open dialog and the save command a save dialog; both block
        // until the user closes the chooser.
        if (cmd.equals(decodeString(-28837, -20546))) {
            returnVal = fileChooser.showOpenDialog(owner);
        }
        if (cmd.equals(decodeString(-28864, 24672))) {
            returnVal = fileChooser.showSaveDialog(owner);
        }
        if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            UIManager.put(decodeString(-28838, 9485), dalsalioComp.d6);
            UIManager.put(decodeString(-28860, 15114), dalsalioComp.d7);
        }

        // The size is saved before the result is checked, so even a cancelled chooser's size is
        // remembered for next time.
        dalsalioComp.last_JFC_Siz = fileChooser.getSize();
        // Any result other than 0, JFileChooser.APPROVE_OPTION, leaves the combo box untouched;
        // cancel is 1 and error is -1.
        if (returnVal != 0) return;
        file = fileChooser.getSelectedFile();
        if (file == null) return;
        // Only the combo box changes here; settingsFilePath and the hit flags stay as they were.
        fileComboBox.setSelectedItem(fileChooser.getSelectedFile().getPath());
        return;
    }

    /**
     * Browses with an AWT FileDialog whose parent is dalsalioComp.fr, else dalsalioComp.afr, else
     * the owner frame. It sets the title and the load or save mode from cmd, the start directory,
     * and a filename filter for the selected file type. The dialog is placed 40 pixels right of
     * and 80 pixels below the parent frame's corner and blocks while open. Directory plus file
     * name then goes into the combo box.
     */
    private void openFileDialog(String cmd) {
    // Allows load and save of settings/actions files via browse
    int returnVal = 0;
    String msg = null;
    File file = null;
    String [] extensions = new String[50];
    String [] filterDescription = new String[50];
    String tempString = null;
    String fileDescr = null;
    String extString = null;
    String fileName = null;
    String directoryName = null;
    String loadFileName = null;
    ExtFileFilter extFilter = null;
    int extIndex1 = 0;
    int extIndex2 = 0;
    int scIndex = 0;
    Rectangle gr = null;
    Point point = null;

        // gr takes its bounds from the same frame the dialog is parented to. When neither frame
        // exists and owner is used, gr stays null and no position is set.
        if (dalsalioComp.fr != null) gr = dalsalioComp.fr.getBounds();
        else if (dalsalioComp.afr != null) gr = dalsalioComp.afr.getBounds();
        if (dalsalioComp.fr != null) fileDialog = new FileDialog(dalsalioComp.fr);
        else if (dalsalioComp.afr!= null) fileDialog = new FileDialog(dalsalioComp.afr);
        else fileDialog = new FileDialog(owner);
        if (dalsalioComp.guiLocale != null) fileDialog.setLocale(dalsalioComp.guiLocale);

        // Cleared first, because a filter is installed below only when a file type is selected.
        fileDialog.setFilenameFilter(null);
        dalsalioComp.cY = null;
        if (cmd.equals(decodeString(-28837, -20546))) {
            fileDialog.setTitle(ReBu.grbGet(decodeString(-28833, 648)));
            fileDialog.setMode(FileDialog.LOAD);
        }
        if (cmd.equals(decodeString(-28864, 24672))) {
            fileDialog.setTitle(ReBu.grbGet(decodeString(-28861, -29037)));
            fileDialog.setMode(FileDialog.SAVE);
        }
        // Start in the directory of the current file
        tempString = (String)fileComboBox.getSelectedItem();
        file = null;
        if (tempString != null && tempString.length() > 0) {
            file = new File(tempString);
            // A missing path is reported in dalsalioComp.jifStatus, and paintImmediately draws the
            // message at once rather than waiting for a queued repaint.
            if (!file.exists()) {
                msg = ReBu.grbGet(decodeString(-28828, 6220));
                Object[] msgArgs = {tempString};
                dalsalioComp.jifStatus.setText(MessageFormat.format(msg, msgArgs));
                dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
            }
            // Unlike the chooser path, the parent directory is used even when the file is missing,
            // as long as the directory itself exists.
            String pPath = file.getParent(); // get path removing name and final sep
            if (pPath != null) {
                file = new File(pPath);
                if (file.exists()) {
                    fileDialog.setDirectory(pPath);
                }
            }
        }

        // No filter is installed when fType_Selt is 0.
        if (dalsalioComp.fType_Selt != 0) {
            int j = dalsalioComp.fType_Selt;
            fileDescr = (String)dalsalioComp.fType_Desc.elementAt(j);
            extString = (String)dalsalioComp.fType_Exts.elementAt(j);

            // Set extension filters according to extString
            // Split string of extensions delimited by .
            for (int i = 0; i < extensions.length; i++) extensions[i] = null;

            int extCount = 0;
            // Same splitting as in openFileChooser, but each extension keeps its leading dot and
            // extCount counts every pass, so .txt;.log gives .txt, .log and a count of 2.
            for (int i = 0, k = 0; k >= 0; i++) {
                extIndex1 = extString.indexOf('.', k);
                k = extString.indexOf('.', extIndex1 + 1);
                if (k > 0) {
                    extensions[i] = extString.substring(extIndex1, k - 1);
                }
                else extensions[i] = extString.substring(extIndex1);
                extCount = i + 1;
            }
            // SettActsFileFilter receives this dialog, the count and the whole 50-slot array.
            SettActsFileFilter settActsFileFilter = new SettActsFileFilter(this, extCount, extensions);
            fileDialog.setFilenameFilter(settActsFileFilter);
        }

        // Preselect the name of the current file
        tempString = (String)fileComboBox.getSelectedItem();
        file = null;
        if (tempString != null) {
            file = new File(tempString);
            String pPath = file.getPath(); // get path
            if (pPath != null) {
                file = new File(pPath);
                tempString = file.getName();
            }
            // Only the name part of the selected path is preselected, as in openFileChooser.
            fileDialog.setFile(tempString);
        }
        // Set position of dialog just down and to the right
        if (gr != null) {
            // For a parent frame at (100, 50) the dialog is placed at (140, 130).
            point = new Point();
            point.setLocation(gr.x + 40, gr.y + 80);
            fileDialog.setLocation(point);
        }

        fileDialog.toFront();
        // Force new window to offer to show on top
        fileDialog.setAlwaysOnTop(true);
        // FileDialog is modal, so this call returns only after the user closes it.
        fileDialog.setVisible(true);

        // Size, directory and file are read before dispose releases the native dialog.
        dalsalioComp.last_FCD_Siz = fileDialog.getSize();
        directoryName = fileDialog.getDirectory();
        fileName = fileDialog.getFile();
        fileDialog.dispose();

        // A cancelled dialog gives a null file; any null or empty part leaves the combo box
        // unchanged.
        if (directoryName == null) return;
        if (fileName == null) return;
        if (directoryName.length() == 0) return;
        if (fileName.length() == 0) return;
        // The directory is joined to the name directly, so a usable path needs the directory to
        // end with a separator.
        fileComboBox.setSelectedItem(directoryName + fileName);
        return;
    }

    /**
     * Browses with an XFileDialog. It sets the title, the start directory and the filters, asks
     * the dialog for a file to open or save depending on cmd, and writes directory plus name into
     * the combo box. When fType_Selt is set, its filter is added first and every other type
     * follows.
     */
    private void openXFileDialog(String cmd) {
    // Allows load and save of settings/actions files via browse
    int i = 0;
    int j = 0;
    int k = 0;
    int returnVal = 0;
    String msg = null;
    File file = null;
    String [] extensions = new String[50];
    String [] filterDescription = new String[50];
    String tempString = null;
    String fileDescr = null;
    String extString = null;
    String fileName = null;
    String directoryName = null;
    String loadFileName = null;
    ExtFileFilter extFilter = null;
    int extIndex1 = 0;
    int extIndex2 = 0;
    int scIndex = 0;

        XFileDialog.setTraceLevel(0);
        xFileDialog = new XFileDialog(owner);

        dalsalioComp.cY = null;
        if (cmd.equals(decodeString(-28824, 1236))) {
            xFileDialog.setTitle(ReBu.grbGet(decodeString(-28846, -15815)));
        }
        if (cmd.equals(decodeString(-28825, 4363))) {
            xFileDialog.setTitle(ReBu.grbGet(decodeString(-28817, -12263)));
        }
        // Start in the directory of the current file
        tempString = (String)fileComboBox.getSelectedItem();
        file = null;
        if (tempString != null && tempString.length() > 0) {
            file = new File(tempString);
            // As in openFileDialog, a missing path is only reported in the status field, and its
            // parent directory is still used if it exists.
            if (!file.exists()) {
                msg = ReBu.grbGet(decodeString(-28849, -23692));
                Object[] msgArgs = {tempString};
                dalsalioComp.jifStatus.setText(MessageFormat.format(msg, msgArgs));
                dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
            }
            String pPath = file.getParent(); // get path removing name and final sep
            if (pPath != null) {
                file = new File(pPath);
                if (file.exists()) {
                    xFileDialog.setDirectory(pPath);
                }
            }
        }

        // The default filter is added first
        if (dalsalioComp.fType_Selt != 0) {
            // This filter is added before the loop below, so the selected type comes first in the
            // dialog's filter list.
            fileDescr = null;
            j = dalsalioComp.fType_Selt;
            fileDescr = (String)dalsalioComp.fType_Desc.elementAt(j);
            extString = (String)dalsalioComp.fType_Exts.elementAt(j);

            // Set extension filters according to extString
            // Split string of extensions delimited by .
            for (i = 0; i < extensions.length; i++)
                extensions[i] = null;
            ArrayList extensionList = new ArrayList();
            // Same splitting as in the other pickers, but the leading dot is dropped, so .txt;.log
            // gives txt and log, each added to extensionList.
            for (i = 0, k = 0; k >= 0; i++) {
                extIndex1 = extString.indexOf('.', k);
                k = extString.indexOf('.', extIndex1 + 1);
                if (k > 0) {
                    extensions[i] = extString.substring(extIndex1 + 1, k - 1);
                }
                else extensions[i] = extString.substring(extIndex1 + 1);
                extensionList.add(extensions[i]);
            }
            ExtensionsFilter filter = new ExtensionsFilter(fileDescr, extensionList);
            xFileDialog.addFilters(new ExtensionsFilter[]{filter});
        }

        // Adds one filter for each remaining type. Index 0 is always included, unlike in the Swing
        // chooser path, and fType_Selt is skipped only when it is not 0, since only then was it
        // added above.
        for (j = 0; j < dalsalioComp.fType_Desc.size(); j++) {
            if (dalsalioComp.fType_Selt != 0) {
                if (dalsalioComp.fType_Selt == j) continue;
            }
            fileDescr = null;
            fileDescr = (String)dalsalioComp.fType_Desc.elementAt(j);
            extString = (String)dalsalioComp.fType_Exts.elementAt(j);
            // For index 0, both the extension string and the description are replaced by decoded
            // strings instead of the stored ones.
            if (j == 0) extString = decodeString(-28856, 7524);
            if (j == 0) fileDescr = decodeString(-28839, -8397);

            // Set extension filters according to extString
            // Split string of extensions delimited by .
            for (i = 0; i < extensions.length; i++)
                extensions[i] = null;
            ArrayList extensionList = new ArrayList();
            for (i = 0, k = 0; k >= 0; i++) {
                extIndex1 = extString.indexOf('.', k);
                k = extString.indexOf('.', extIndex1 + 1);
                if (k > 0) {
                    extensions[i] = extString.substring(extIndex1 + 1, k - 1);
                }
                else extensions[i] = extString.substring(extIndex1 + 1);
                extensionList.add(extensions[i]);
            }
            ExtensionsFilter filter = new ExtensionsFilter(fileDescr, extensionList);
            xFileDialog.addFilters(new ExtensionsFilter[]{filter});
        }

        // Preselect the name of the current file
        tempString = (String)fileComboBox.getSelectedItem();
        file = null;
        if (tempString != null) {
            file = new File(tempString);
            String pPath = file.getPath(); // get path
            if (pPath != null) {
                file = new File(pPath);
                tempString = file.getName();
            }
            // The preselected name is passed with setFile before the dialog is asked for a result.
            xFileDialog.setFile(tempString);
        }

        // For the open command the name comes from getFile and for the save command from
        // getSaveFile. As with FileDialog, a null or empty directory or name leaves the combo box
        // unchanged.
        if (cmd.equals(decodeString(-28837, -20546))) {
            returnVal = 0;
            fileName = xFileDialog.getFile();
            directoryName = xFileDialog.getDirectory();
            if (directoryName == null) return;
            if (fileName == null) return;
            if (directoryName.length() == 0) return;
            if (fileName.length() == 0) return;
            fileComboBox.setSelectedItem(directoryName + fileName);
        }

        if (cmd.equals(decodeString(-28864, 24672))) {
            returnVal = 0;
            fileName = xFileDialog.getSaveFile();
            directoryName = xFileDialog.getDirectory();
            if (directoryName == null) return;
            if (fileName == null) return;
            if (directoryName.length() == 0) return;
            if (fileName.length() == 0) return;
            fileComboBox.setSelectedItem(directoryName + fileName);
        }
        return;
    }

    /**
     * Copies the file to a sibling named by the original name plus a decoded suffix. copyFile
     * reports failure only through its return code and a message on standard error.
     */
    private void backupFile(String fNameRead) {
    String fNameWrite = null;

        fNameWrite = fNameRead + decodeString(-28859, 9064);
        copyFile(fNameRead, fNameWrite); // copy fileName to dest fileName
        return;
    }

    private void backupFileWithTimestamp(String fNameRead) {
    String fNameWrite = null;
    Date date = null;
    String tStamp = null;
    SimpleDateFormat sTamp = null;

        date = new Date();
        // Each backup name is the original name, the current time formatted with a decoded
        // pattern, and a decoded suffix, in that order.
        sTamp = new SimpleDateFormat(decodeString(-28835, -564));
        tStamp = "" + sTamp.format(date);
        fNameWrite = fNameRead + tStamp + decodeString(-28826, 32501);

        copyFile(fNameRead, fNameWrite); // copy fileName to dest fileName
        return;
    }

    /**
     * Copies sourceF to destFile in 8192-byte blocks, creating or overwriting the destination.
     * Returns 0 after both streams are closed. Returns 1 if opening, reading, writing or closing
     * throws an IOException, after printing a decoded message with the source name to standard
     * error.
     */
    private int copyFile(String sourceF, String destFile) {
        InputStream in = null;
        FileOutputStream out = null;
        int j = 0;
        File file = null;
        int i = 0;
        // When ReBu.b() returns true, the loop below stops after the first block, so at most 8192
        // bytes are copied.
        boolean trace = ReBu.b();
        j = 0;
        i = 0;

        file = new File(sourceF);
        File fileOut = new File(destFile);

        try {
            in = new FileInputStream(file);
            out = new FileOutputStream(fileOut);
            // Transfer bytes from in to out
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, and each pass writes only the n bytes actually read,
            // so a short final block is copied exactly.
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
                if (trace) break;
            }
            in.close();
            out.close();
            return 0;
        }
        catch (IOException e) {
            System.err.println(decodeString(-28857, -29191) + sourceF);
            return 1;
        }
    }

    /**
     * The static helpers below give other classes in the package access to this dialog's private
     * fields and methods without widening their visibility. Each one makes a single read, write or
     * call on the given instance, and the setters return the value they stored.
     */
    static void callXFileDialog(DalsalioSettActs settActs, String cmd) {
        settActs.openXFileDialog(cmd);
    }

    static void callFileChooser(DalsalioSettActs settActs, String cmd) {
        settActs.openFileChooser(cmd);
    }

    /**
     * Changes the path that getSettingsFilePath and getSettingsFileList return, without touching
     * the combo box.
     */
    static String assignSettingsFilePath(DalsalioSettActs settActs, String val) {
        settActs.settingsFilePath = val;
        return val;
    }

    static JComboBox getFileComboBox(DalsalioSettActs settActs) {
        return settActs.fileComboBox;
    }

    static String readSettingsFilePath(DalsalioSettActs settActs) {
        return settActs.settingsFilePath;
    }

    static Frame getOwnerFrame(DalsalioSettActs settActs) {
        return settActs.owner;
    }

    static boolean setLoadHit(DalsalioSettActs settActs, boolean val) {
        settActs.loadHit = val;
        return val;
    }

    static DalsalioComp getDalsalioComp(DalsalioSettActs settActs) {
        return settActs.dalsalioComp;
    }

    static void callBackupFile(DalsalioSettActs settActs, String fileNamePath) {
        settActs.backupFile(fileNamePath);
    }

    static void callBackupFileWithTimestamp(DalsalioSettActs settActs, String fileNamePath) {
        settActs.backupFileWithTimestamp(fileNamePath);
    }

    static boolean setSaveAsHit(DalsalioSettActs settActs, boolean val) {
        settActs.saveAsHit = val;
        return val;
    }

    /**
     * Raw table entries filled by the static initializer; decodeString transforms an entry on its
     * first use.
     */
    private static final String[] decodedStrings;

    /**
     * Same length as decodedStrings. A slot stays null until its entry is first decoded; after
     * that, the interned result is returned directly.
     */
    private static final String[] decodedCache;

    /**
     * Returns the text for a table slot. The slot is the low 16 bits of index XOR 0xffff8f41:
     * -28864 is 0xffff8f40 in two's complement and gives slot 1. On the first request the entry is
     * transformed with two rolling 8-bit keys, built from key and a seed, and then cached. Later
     * calls ignore key and return the cached string.
     */
    private static String decodeString(int index, int key) {
        final int slot = (index ^ 0xffff8f41) & 0xffff;
        if (decodedCache[slot] == null) {
            char[] chars = decodedStrings[slot].toCharArray();
            int seedValue;
            // The seed comes from a lookup on the low byte of the entry's first character; byte
            // 255 falls through to the default.
            switch (decodedStrings[slot].charAt(0) & 0xff) {
                case 0:
                    seedValue = 0x8e;
                    break;
                case 1:
                    seedValue = 0x19;
                    break;
                case 2:
                    seedValue = 0x6a;
                    break;
                case 3:
                    seedValue = 0x90;
                    break;
                case 4:
                    seedValue = 0x78;
                    break;
                case 5:
                    seedValue = 0xc3;
                    break;
                case 6:
                    seedValue = 0xb;
                    break;
                case 7:
                    seedValue = 0x9c;
                    break;
                case 8:
                    seedValue = 0x6e;
                    break;
                case 9:
                    seedValue = 0x7e;
                    break;
                case 10:
                    seedValue = 28;
                    break;
                case 11:
                    seedValue = 0x5d;
                    break;
                case 12:
                    seedValue = 0xd2;
                    break;
                case 13:
                    seedValue = 0xae;
                    break;
                case 14:
                    seedValue = 0x1d;
                    break;
                case 15:
                    seedValue = 0x60;
                    break;
                case 16:
                    seedValue = 0xe0;
                    break;
                case 17:
                    seedValue = 0x8a;
                    break;
                case 18:
                    seedValue = 0x1b;
                    break;
                case 19:
                    seedValue = 0x70;
                    break;
                case 20:
                    seedValue = 0xca;
                    break;
                case 21:
                    seedValue = 0xf;
                    break;
                case 22:
                    seedValue = 0x24;
                    break;
                case 23:
                    seedValue = 0x6f;
                    break;
                case 24:
                    seedValue = 0x57;
                    break;
                case 25:
                    seedValue = 0x2c;
                    break;
                case 26:
                    seedValue = 0xb9;
                    break;
                case 27:
                    seedValue = 0xf6;
                    break;
                case 28:
                    seedValue = 7;
                    break;
                case 29:
                    seedValue = 0xe2;
                    break;
                case 30:
                    seedValue = 0x86;
                    break;
                case 31:
                    seedValue = 146;
                    break;
                case 32:
                    seedValue = 0x22;
                    break;
                case 33:
                    seedValue = 0x11;
                    break;
                case 34:
                    seedValue = 0x7f;
                    break;
                case 35:
                    seedValue = 0xf2;
                    break;
                case 36:
                    seedValue = 69;
                    break;
                case 37:
                    seedValue = 0xa9;
                    break;
                case 38:
                    seedValue = 0xa3;
                    break;
                case 39:
                    seedValue = 0xcd;
                    break;
                case 40:
                    seedValue = 13;
                    break;
                case 41:
                    seedValue = 50;
                    break;
                case 42:
                    seedValue = 0xc6;
                    break;
                case 43:
                    seedValue = 3;
                    break;
                case 44:
                    seedValue = 1;
                    break;
                case 45:
                    seedValue = 45;
                    break;
                case 46:
                    seedValue = 0xd8;
                    break;
                case 47:
                    seedValue = 41;
                    break;
                case 48:
                    seedValue = 0xaa;
                    break;
                case 49:
                    seedValue = 0xa7;
                    break;
                case 50:
                    seedValue = 220;
                    break;
                case 51:
                    seedValue = 0x2b;
                    break;
                case 52:
                    seedValue = 0xb6;
                    break;
                case 53:
                    seedValue = 158;
                    break;
                case 54:
                    seedValue = 0xd7;
                    break;
                case 55:
                    seedValue = 0x53;
                    break;
                case 56:
                    seedValue = 0xa5;
                    break;
                case 57:
                    seedValue = 0x40;
                    break;
                case 58:
                    seedValue = 0x52;
                    break;
                case 59:
                    seedValue = 0x73;
                    break;
                case 60:
                    seedValue = 0xdf;
                    break;
                case 61:
                    seedValue = 0x83;
                    break;
                case 62:
                    seedValue = 0xb4;
                    break;
                case 63:
                    seedValue = 0xb7;
                    break;
                case 64:
                    seedValue = 0x93;
                    break;
                case 65:
                    seedValue = 9;
                    break;
                case 66:
                    seedValue = 0xbf;
                    break;
                case 67:
                    seedValue = 0xfb;
                    break;
                case 68:
                    seedValue = 0x37;
                    break;
                case 69:
                    seedValue = 70;
                    break;
                case 70:
                    seedValue = 0x89;
                    break;
                case 71:
                    seedValue = 0x3f;
                    break;
                case 72:
                    seedValue = 0;
                    break;
                case 73:
                    seedValue = 0xf9;
                    break;
                case 74:
                    seedValue = 12;
                    break;
                case 75:
                    seedValue = 0x6b;
                    break;
                case 76:
                    seedValue = 91;
                    break;
                case 77:
                    seedValue = 0xa4;
                    break;
                case 78:
                    seedValue = 0xbc;
                    break;
                case 79:
                    seedValue = 72;
                    break;
                case 80:
                    seedValue = 0xad;
                    break;
                case 81:
                    seedValue = 0x16;
                    break;
                case 82:
                    seedValue = 0x76;
                    break;
                case 83:
                    seedValue = 0xb2;
                    break;
                case 84:
                    seedValue = 0x25;
                    break;
                case 85:
                    seedValue = 80;
                    break;
                case 86:
                    seedValue = 0x3d;
                    break;
                case 87:
                    seedValue = 230;
                    break;
                case 88:
                    seedValue = 0x59;
                    break;
                case 89:
                    seedValue = 240;
                    break;
                case 90:
                    seedValue = 0x13;
                    break;
                case 91:
                    seedValue = 133;
                    break;
                case 92:
                    seedValue = 0xa2;
                    break;
                case 93:
                    seedValue = 0x9f;
                    break;
                case 94:
                    seedValue = 71;
                    break;
                case 95:
                    seedValue = 21;
                    break;
                case 96:
                    seedValue = 0x23;
                    break;
                case 97:
                    seedValue = 214;
                    break;
                case 98:
                    seedValue = 0x97;
                    break;
                case 99:
                    seedValue = 0x7a;
                    break;
                case 100:
                    seedValue = 0x4b;
                    break;
                case 101:
                    seedValue = 0x69;
                    break;
                case 102:
                    seedValue = 40;
                    break;
                case 103:
                    seedValue = 0x68;
                    break;
                case 104:
                    seedValue = 0xcc;
                    break;
                case 105:
                    seedValue = 0x5e;
                    break;
                case 106:
                    seedValue = 0xd3;
                    break;
                case 107:
                    seedValue = 0xb3;
                    break;
                case 108:
                    seedValue = 42;
                    break;
                case 109:
                    seedValue = 0xea;
                    break;
                case 110:
                    seedValue = 0x3b;
                    break;
                case 111:
                    seedValue = 8;
                    break;
                case 112:
                    seedValue = 0xaf;
                    break;
                case 113:
                    seedValue = 0x9b;
                    break;
                case 114:
                    seedValue = 0x20;
                    break;
                case 115:
                    seedValue = 0x27;
                    break;
                case 116:
                    seedValue = 0x33;
                    break;
                case 117:
                    seedValue = 0x61;
                    break;
                case 118:
                    seedValue = 0x96;
                    break;
                case 119:
                    seedValue = 0xf5;
                    break;
                case 120:
                    seedValue = 0xe5;
                    break;
                case 121:
                    seedValue = 0xee;
                    break;
                case 122:
                    seedValue = 0x9d;
                    break;
                case 123:
                    seedValue = 0xc0;
                    break;
                case 124:
                    seedValue = 0x4d;
                    break;
                case 125:
                    seedValue = 136;
                    break;
                case 126:
                    seedValue = 81;
                    break;
                case 127:
                    seedValue = 30;
                    break;
                case 128:
                    seedValue = 237;
                    break;
                case 129:
                    seedValue = 0xfc;
                    break;
                case 130:
                    seedValue = 0x44;
                    break;
                case 131:
                    seedValue = 0xef;
                    break;
                case 132:
                    seedValue = 102;
                    break;
                case 133:
                    seedValue = 0xa1;
                    break;
                case 134:
                    seedValue = 0x80;
                    break;
                case 135:
                    seedValue = 0xce;
                    break;
                case 136:
                    seedValue = 0xd1;
                    break;
                case 137:
                    seedValue = 0x4a;
                    break;
                case 138:
                    seedValue = 0xe3;
                    break;
                case 139:
                    seedValue = 160;
                    break;
                case 140:
                    seedValue = 0xda;
                    break;
                case 141:
                    seedValue = 0xbb;
                    break;
                case 142:
                    seedValue = 0x12;
                    break;
                case 143:
                    seedValue = 0x2f;
                    break;
                case 144:
                    seedValue = 0x77;
                    break;
                case 145:
                    seedValue = 0xb1;
                    break;
                case 146:
                    seedValue = 0x67;
                    break;
                case 147:
                    seedValue = 99;
                    break;
                case 148:
                    seedValue = 0xf4;
                    break;
                case 149:
                    seedValue = 0xbe;
                    break;
                case 150:
                    seedValue = 6;
                    break;
                case 151:
                    seedValue = 0x18;
                    break;
                case 152:
                    seedValue = 250;
                    break;
                case 153:
                    seedValue = 0x14;
                    break;
                case 154:
                    seedValue = 0x94;
                    break;
                case 155:
                    seedValue = 0x7c;
                    break;
                case 156:
                    seedValue = 222;
                    break;
                case 157:
                    seedValue = 0x3c;
                    break;
                case 158:
                    seedValue = 76;
                    break;
                case 159:
                    seedValue = 130;
                    break;
                case 160:
                    seedValue = 235;
                    break;
                case 161:
                    seedValue = 247;
                    break;
                case 162:
                    seedValue = 67;
                    break;
                case 163:
                    seedValue = 0x8b;
                    break;
                case 164:
                    seedValue = 0x38;
                    break;
                case 165:
                    seedValue = 0x31;
                    break;
                case 166:
                    seedValue = 98;
                    break;
                case 167:
                    seedValue = 0x8d;
                    break;
                case 168:
                    seedValue = 0x4e;
                    break;
                case 169:
                    seedValue = 0x49;
                    break;
                case 170:
                    seedValue = 0xe8;
                    break;
                case 171:
                    seedValue = 0xd5;
                    break;
                case 172:
                    seedValue = 254;
                    break;
                case 173:
                    seedValue = 0x99;
                    break;
                case 174:
                    seedValue = 0xe7;
                    break;
                case 175:
                    seedValue = 241;
                    break;
                case 176:
                    seedValue = 121;
                    break;
                case 177:
                    seedValue = 0x34;
                    break;
                case 178:
                    seedValue = 0xc7;
                    break;
                case 179:
                    seedValue = 196;
                    break;
                case 180:
                    seedValue = 5;
                    break;
                case 181:
                    seedValue = 101;
                    break;
                case 182:
                    seedValue = 0xdd;
                    break;
                case 183:
                    seedValue = 0xcb;
                    break;
                case 184:
                    seedValue = 0xe9;
                    break;
                case 185:
                    seedValue = 123;
                    break;
                case 186:
                    seedValue = 143;
                    break;
                case 187:
                    seedValue = 0x36;
                    break;
                case 188:
                    seedValue = 236;
                    break;
                case 189:
                    seedValue = 0x21;
                    break;
                case 190:
                    seedValue = 0x8c;
                    break;
                case 191:
                    seedValue = 0xb0;
                    break;
                case 192:
                    seedValue = 0xdb;
                    break;
                case 193:
                    seedValue = 0xab;
                    break;
                case 194:
                    seedValue = 31;
                    break;
                case 195:
                    seedValue = 0xc8;
                    break;
                case 196:
                    seedValue = 208;
                    break;
                case 197:
                    seedValue = 189;
                    break;
                case 198:
                    seedValue = 92;
                    break;
                case 199:
                    seedValue = 79;
                    break;
                case 200:
                    seedValue = 0x74;
                    break;
                case 201:
                    seedValue = 109;
                    break;
                case 202:
                    seedValue = 0x87;
                    break;
                case 203:
                    seedValue = 0x2e;
                    break;
                case 204:
                    seedValue = 23;
                    break;
                case 205:
                    seedValue = 194;
                    break;
                case 206:
                    seedValue = 0x71;
                    break;
                case 207:
                    seedValue = 0xb5;
                    break;
                case 208:
                    seedValue = 0x55;
                    break;
                case 209:
                    seedValue = 0x75;
                    break;
                case 210:
                    seedValue = 193;
                    break;
                case 211:
                    seedValue = 86;
                    break;
                case 212:
                    seedValue = 0xe1;
                    break;
                case 213:
                    seedValue = 0x42;
                    break;
                case 214:
                    seedValue = 57;
                    break;
                case 215:
                    seedValue = 0xe4;
                    break;
                case 216:
                    seedValue = 0x3a;
                    break;
                case 217:
                    seedValue = 0xfd;
                    break;
                case 218:
                    seedValue = 10;
                    break;
                case 219:
                    seedValue = 0xcf;
                    break;
                case 220:
                    seedValue = 0x26;
                    break;
                case 221:
                    seedValue = 0x5f;
                    break;
                case 222:
                    seedValue = 0x7d;
                    break;
                case 223:
                    seedValue = 0x95;
                    break;
                case 224:
                    seedValue = 0xf3;
                    break;
                case 225:
                    seedValue = 2;
                    break;
                case 226:
                    seedValue = 0xd9;
                    break;
                case 227:
                    seedValue = 26;
                    break;
                case 228:
                    seedValue = 0x5a;
                    break;
                case 229:
                    seedValue = 0x64;
                    break;
                case 230:
                    seedValue = 0x6c;
                    break;
                case 231:
                    seedValue = 0x9a;
                    break;
                case 232:
                    seedValue = 0x58;
                    break;
                case 233:
                    seedValue = 0xf8;
                    break;
                case 234:
                    seedValue = 0xc5;
                    break;
                case 235:
                    seedValue = 48;
                    break;
                case 236:
                    seedValue = 0xac;
                    break;
                case 237:
                    seedValue = 14;
                    break;
                case 238:
                    seedValue = 0x72;
                    break;
                case 239:
                    seedValue = 65;
                    break;
                case 240:
                    seedValue = 0xb8;
                    break;
                case 241:
                    seedValue = 0xff;
                    break;
                case 242:
                    seedValue = 53;
                    break;
                case 243:
                    seedValue = 0xd4;
                    break;
                case 244:
                    seedValue = 4;
                    break;
                case 245:
                    seedValue = 0x98;
                    break;
                case 246:
                    seedValue = 132;
                    break;
                case 247:
                    seedValue = 0x3e;
                    break;
                case 248:
                    seedValue = 0xa6;
                    break;
                case 249:
                    seedValue = 145;
                    break;
                case 250:
                    seedValue = 0x54;
                    break;
                case 251:
                    seedValue = 0xba;
                    break;
                case 252:
                    seedValue = 201;
                    break;
                case 253:
                    seedValue = 0xa8;
                    break;
                case 254:
                    seedValue = 129;
                    break;
                default:
                    seedValue = 0x10;
                    break;
            }
            final int seed = seedValue;
            // Each key is a byte of key minus the seed, wrapped into 0..255: a low byte of 5 with
            // seed 16 gives -11, which becomes 245.
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte of the 16-bit key gives the key for odd positions.
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each use their own key, which changes after every character
            // of that parity.
            for (int pos = 0; pos < chars.length; ++pos) {
                if (pos % 2 == 0) {
                    chars[pos] ^= evenKey;
                    // Rotates the 8-bit key right by 3, so 0x01 becomes 0x20; the left shift by 5
                    // is masked to 8 bits before the OR.
                    evenKey = (evenKey >>> 3 | evenKey << 5 & 0xff);
                    // The key then takes in the character just produced, so each result character
                    // affects every later character of the same parity.
                    evenKey = ((evenKey ^ chars[pos]) & 0xff);
                }
                else {
                    chars[pos] ^= oddKey;
                    oddKey = (oddKey >>> 3 | oddKey << 5 & 0xff);
                    oddKey = ((oddKey ^ chars[pos]) & 0xff);
                }
            }
            // Interning makes repeated results share one String instance.
            decodedCache[slot] = new String(chars).intern();
        }
        return decodedCache[slot];
    }
    static {
        // Builds the 47-entry decodedStrings table from two encoded data blocks. Each block is
        // read in chunks, and each chunk's length is stored as the character just before it,
        // except for the first chunk, whose length is given: 8 in the first block, 6 in the
        // second. Every chunk character is XORed with the block key combined with a mask that
        // repeats every 7 positions, and the result is interned into the next table slot.
        String[] strings = new String[47];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 8;
        int pos = -1;
        int key = 76;
        boolean secondPart = false;
        while (true) {
            pos++;
            // When the loop starts over, pos points at the length character, so the increment here
            // moves past it onto the chunk's first character.
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int idx = 0;
            do {
                int mask;
                // The mask depends on the position within the chunk modulo 7 and is XORed in
                // together with the block key.
                switch (idx % 7) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 53;
                        break;
                    case 4:
                        mask = 53;
                        break;
                    case 5:
                        mask = 24;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (key ^ mask));
                idx++;
            } while (idx < chars.length);
            strings[count++] = new String(chars).intern();
            pos += chunkLength;
            // More data remains, so the character at pos gives the next chunk's length.
            if (pos < dataLength) {
                // Next chunk length is stored in front of the chunk
                chunkLength = data.charAt(pos);
                continue;
            }
            // After the second block the table is complete.
            if (secondPart) {
                break;
            }
            // Continue with the second block of encoded strings
            data = "";
            dataLength = "".length();
            // The second block starts with a chunk length of 6 and key 42, instead of 8 and 76.
            chunkLength = 6;
            pos = -1;
            key = 42;
            secondPart = true;
        }
        // The cache gets the same 47 slots as the table, so one slot number indexes both.
        decodedCache = new String[47];
        decodedStrings = strings;
    }
}
