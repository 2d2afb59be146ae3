/*
 * Shows a dialog where the user picks two file paths. Each path sits in an editable combo box
 * filled from a history list, with its own browse button, and drag-and-drop into the editors is
 * enabled on most platforms. The caller stores paths and lists through the setters, calls
 * showFileCombo, then reads back the chosen paths, the merged history lists and the compare-hit
 * flag. Package classes such as the button handler reach the private pickers and fields through
 * the static accessors at the end. Browse filters come from the application's two parallel group
 * lists and its selected group index. Every label, title, message and action command is an entry
 * of the string table filled by the static initializer.
 */
package com.dalsalio.guiffyid;

import de.schlichtherle.io.File;

import java.awt.Component;
import java.awt.Container;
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
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * The dialog is laid out once, in the constructor, and can then be shown many times through
 * showFileCombo; the combo boxes and the lazily made Swing choosers are kept between showings.
 */
public class FileComboDialog extends JDialog {

    /**
     * Application object; this class reads its platformName, userDir, guiLocale, status label,
     * help broker, frames, filter group lists, counter and the saved chooser size, and writes
     * chooserSize, savedDimension and lastMessage.
     */
    private DalsalioID dalsalio;

    /**
     * Both combos are editable, so the selected item can be typed text that is not in the item
     * list; the pickers read that text to find a starting directory and write the chosen path back
     * into it.
     */
    private JComboBox firstCombo;
    private JComboBox secondCombo;

    private JButton helpButton;

    private JDialog selfDialog;
    private Frame parentFrame;

    /**
     * Set to false at every showFileCombo call; only the static setCompareHit changes it
     * afterwards, and getCompareHit reports it to the caller.
     */
    private boolean compareHit;
    /**
     * Both reset at every showFileCombo call; no method shown reads them.
     */
    private boolean compareFlag1;
    private boolean compareFlag2;
    private boolean pendingFlag;

    /**
     * Set through set1stFilePath/set2ndFilePath or the static setFirstFilePath/setSecondFilePath;
     * the getters return these fields and do not read the combo text.
     */
    private String firstFilePath = null;
    private String secondFilePath = null;

    /**
     * History lists the caller hands in; showFileCombo copies their non-null entries into the
     * combos, and get1stFileList/get2ndFileList merge them behind the current path.
     */
    private Vector firstFileList = null;
    private Vector secondFileList = null;

    /**
     * Replaced with a new Vector on each get1stFileList/get2ndFileList call; each holds the result
     * that call returned.
     */
    private Vector firstResult = null;
    private Vector secondResult = null;

    /**
     * Created on first use and then reused, so filters are reset and rebuilt on every browse
     * instead of piling up.
     */
    private JFileChooser firstChooser;
    private JFileChooser secondChooser;

    /**
     * Built new on each AWT browse and disposed once its result has been read.
     */
    private java.awt.FileDialog firstAwtDialog;
    private java.awt.FileDialog secondAwtDialog;

    /**
     * Built new on each XFileDialog browse and disposed after getFile and getDirectory have been
     * read.
     */
    private XFileDialog firstXDialog;
    private XFileDialog secondXDialog;


    /**
     * Creates the dialog for choosing two files.
     * 
     * @param parent The parent Frame.
     * @param modal Whether the dialog is modal.
     * @param pending Stored, then reset to false.
     * @param theApp Reference to the application.
     */
    public FileComboDialog(java.awt.Frame parent, 
            boolean modal, boolean pending, DalsalioID theApp) {
        // The dialog title is table entry 14, looked up through ReBu.grbGet like the other visible
        // texts.
        super(parent, ReBu.grbGet(strings[14]), modal);
        this.selfDialog = this;
        this.parentFrame = parent;
        this.pendingFlag = pending;
        this.dalsalio = theApp;
        this.pendingFlag = false;
        // All six pickers start out unset; the Swing choosers are made on first use, the AWT and
        // XFileDialog pickers on every browse.
        this.firstChooser = null;
        this.secondChooser = null;
        this.firstAwtDialog = null;
        this.secondAwtDialog = null;
        this.firstXDialog = null;
        this.secondXDialog = null;
        // Builds every component once; later showings only refill the combo boxes and move the
        // dialog.
        this.layoutComponents();
    }


    /**
     * Returns the fixed preferred size of this dialog.
     *
     * @return The preferred size (width x height) of this dialog.
     */
    @Override
    public Dimension getPreferredSize() {
        getFontMetrics(getFont());
        // The size is fixed at 475 + 108 = 583 pixels wide by 360 high, whatever the fonts or
        // contents; showFileCombo applies it with setSize before centering.
        return new Dimension( 475 + 108, 360 );
    }


    /**
     * Initialize dialog panel.
     */
    private void layoutComponents() {

        // Grid plan: row 0 filler; row 1 first labels and first option button; row 2 first combo
        // over columns 0 to 3 and first browse button in column 4; row 3 filler; rows 4 and 5 the
        // same for the second file; row 6 filler; the control panel at row 14 and a bottom filler
        // at row 16.
        GridBagLayout gbl = new GridBagLayout();
        Container cp = getContentPane();
        cp.setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        // top filler

        gbc.gridx = 0;
        // The single GridBagConstraints object is reused for every component, so each field not
        // set again keeps the value from the previous component; for example the second-file
        // labels take weightx 0 and fill NONE from the first browse button.
        gbc.gridy = y;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weighty = 0.10;
        gbc.insets = new Insets(0, 0, 0, 0);
        // Table entry 33 is the text of every filler label; fillers exist only to take the weighty
        // share that spreads the rows vertically.
        JLabel label = new JLabel(strings[33]);
        gbl.setConstraints(label, gbc);
        cp.add(label);
        y++;

        // label row of the first file
        gbc.gridx = 0;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // Label rows get weighty 0.14 against 0.10 for filler rows, so they take a slightly larger
        // part of any spare height.
        gbc.weighty = 0.14;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 20, 0, 0);
        JLabel firstLeftLabel = new JLabel( ReBu.grbGet(strings[24]));
        gbl.setConstraints( firstLeftLabel, gbc );
        cp.add(firstLeftLabel);

        gbc.gridx = 1;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 14, 0, 0);
        JLabel firstRightLabel = new JLabel( ReBu.grbGet(strings[17]));
        gbl.setConstraints( firstRightLabel, gbc );
        cp.add(firstRightLabel);


        gbc.gridx = 2;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 0, 14, 4, 0);

        JButton firstOptionButton = new JButton( ReBu.grbGet(strings[31]));
        // One handler instance serves every button of the dialog; each button is told apart only
        // by the action command set on it from the string table.
        ButtonActionHandler actionHandler = 
            new ButtonActionHandler(this, null);
        firstOptionButton.addActionListener(actionHandler);
        firstOptionButton.setActionCommand( strings[22]);
        gbl.setConstraints( firstOptionButton, gbc );
        cp.add(firstOptionButton );

        //  first file input
        y++;
        gbc.gridx = 0;
        gbc.gridy = y;
        // A width of 4 lets the combo span columns 0 to 3 while the browse button takes column 4;
        // weightx 1.0 and HORIZONTAL fill make the combo take the spare width.
        gbc.gridwidth = 4;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        firstCombo = new JComboBox();
        // Editable so a path can be typed or dropped; at most ten items are shown before the list
        // scrolls.
        firstCombo.setEditable(true);
        firstCombo.setMaximumRowCount( 10 );

        //  file name drop support, except on the platforms matched here
        Component droppy = firstCombo.getEditor().getEditorComponent();
        // A drop target is added unless platformName starts with table entry 5 but not entry 19,
        // or userDir starts with entry 26; in those cases the combo takes typed or picked paths
        // only.
        if ( !( (dalsalio.platformName.startsWith(strings[5]) && 
                !dalsalio.platformName.startsWith(strings[19])) ||
                dalsalio.userDir.startsWith(strings[26]) ) ) {
            // The drop lands on the combo's editor component, and the listener is given the combo
            // so a dropped name can go into it.
            new DropTarget(droppy,
                DnDConstants.ACTION_COPY_OR_MOVE,
                new FileFolderNameDropTargetListener(firstCombo));
        }

        // Only the width is forced to 312; the height stays the combo's own preferred height.
        Dimension dim1 = firstCombo.getPreferredSize();
        dim1.width = 312;

        firstCombo.setPreferredSize( dim1 );
        gbl.setConstraints(firstCombo, gbc);
        cp.add(firstCombo);

        // first file button
        gbc.gridx = 4;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        // The right inset of 20 keeps the browse button off the dialog's right edge, matching the
        // left inset of 20 on the labels.
        gbc.insets = new Insets( 0, 14, 0, 20);

        JButton firstButton = new JButton( ReBu.grbGet(strings[16]));
        firstButton.addActionListener(actionHandler);
        // Each of the two browse buttons and the two option buttons gets its own command entry: 29
        // and 27 for browsing, 22 and 15 for the option buttons.
        firstButton.setActionCommand( strings[29] );
        gbl.setConstraints( firstButton, gbc );
        cp.add(firstButton );
        y++;


        //  filler between the two files
        gbc.gridx = 0;
        gbc.gridy = y;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weighty = 0.10;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // The top inset of 8 separates the first file's combo from the second file's labels.
        gbc.insets = new Insets(8, 0, 0, 0);
        JLabel label1 = new JLabel( strings[33] );
        gbl.setConstraints( label1, gbc );
        cp.add(label1);
        y++;

        // label row of the second file
        gbc.gridx = 0;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weighty = 0.14;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 20, 0, 0);
        // Same layout as the first-file rows, with table entries 30, 23 and 32 for the second
        // file's texts.
        JLabel secondLeftLabel = new JLabel( ReBu.grbGet(strings[30]));
        gbl.setConstraints( secondLeftLabel, gbc );
        cp.add(secondLeftLabel);

        gbc.gridx = 1;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 0, 14, 0, 0);
        JLabel secondRightLabel = new JLabel( ReBu.grbGet(strings[23]));
        gbl.setConstraints( secondRightLabel, gbc );
        cp.add(secondRightLabel);


        gbc.gridx = 2;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 0, 14, 4, 0);

        JButton secondOptionButton = new JButton( ReBu.grbGet(strings[32]));
        secondOptionButton.addActionListener(actionHandler);
        secondOptionButton.setActionCommand( strings[15]);
        gbl.setConstraints( secondOptionButton, gbc );
        cp.add(secondOptionButton );
        y++;


        //  second file input
        gbc.gridx = 0;
        gbc.gridy = y;
        gbc.gridwidth = 4;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        secondCombo = new JComboBox();
        secondCombo.setEditable(true);
        secondCombo.setMaximumRowCount(10);

        //  file name drop support, except on the platforms matched here
        Component droppy2 = secondCombo.getEditor().getEditorComponent();
        // Same platform and user-directory test as for the first combo, so drop support is on for
        // both combos or for neither.
        if ( !( (dalsalio.platformName.startsWith(strings[5]) && 
                !dalsalio.platformName.startsWith(strings[19])) ||
                dalsalio.userDir.startsWith(strings[26]) ) ) {
            new DropTarget( droppy2,
                DnDConstants.ACTION_COPY_OR_MOVE,
                new FileFolderNameDropTargetListener(secondCombo));
        }

        Dimension dim2 = secondCombo.getPreferredSize();
        dim2.width = 312;
        secondCombo.setPreferredSize( dim2 );
        gbl.setConstraints(secondCombo, gbc);
        cp.add(secondCombo);

        //  second file button
        gbc.gridx = 4;
        gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 0, 14, 0, 20);

        JButton secondButton = new JButton( ReBu.grbGet(strings[16]));
        secondButton.addActionListener(actionHandler);
        // Command entry 27 distinguishes this browse button from the first file's button with
        // entry 29.
        secondButton.setActionCommand(strings[27]);
        gbl.setConstraints( secondButton, gbc );
        cp.add(secondButton );
        y++;
    
        //  filler above the control row
        gbc.gridx = 0;
        // y is 6 here and is not advanced, because the control row and the bottom filler use fixed
        // rows 14 and 16 instead; empty rows between them take no space in a GridBagLayout.
        gbc.gridy = y;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weighty = 0.10;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(8, 0, 0, 0);
        JLabel label2 = new JLabel( strings[33] );
        gbl.setConstraints( label2, gbc );
        cp.add(label2);

        // control row
        gbc.gridx = 0;
        gbc.gridy = 14;
        gbc.gridwidth = 5;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTH;
        // REMAINDER replaces the width of 5 set just above, so the panel runs to the end of its
        // row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weighty = 0.14;
        JPanel controlPanel = new JPanel();
        JButton defaultButton = null;

        // This button becomes the root pane's default button below, so Enter in the dialog fires
        // it with command entry 20.
        defaultButton = new JButton( ReBu.grbGet(strings[18]) );
        defaultButton.addActionListener(actionHandler);
        defaultButton.setActionCommand( strings[20] );
        controlPanel.add(defaultButton);

        // The second control button carries command entry 25 through the same shared handler.
        JButton secondControlButton = new JButton( ReBu.grbGet(strings[21]) );
        secondControlButton.addActionListener(actionHandler);
        secondControlButton.setActionCommand(strings[25]);
        controlPanel.add(secondControlButton);

        // The help button gets no action listener here; showFileCombo hooks it to the help broker
        // on each showing.
        helpButton = new JButton( ReBu.grbGet(strings[28]) );
        controlPanel.add(helpButton);

        // The panel keeps the SOUTH anchor and the inherited insets of 8 at the top from the
        // filler above.
        gbl.setConstraints(controlPanel, gbc);
        cp.add(controlPanel);

        // filler at the bottom

        gbc.gridx = 0;
        // Row 16 with weighty 0.10 leaves some space below the control panel.
        gbc.gridy = 16;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weighty = 0.10;
        JLabel label3 = new JLabel( strings[33] );
        gbl.setConstraints( label3, gbc );
        cp.add(label3);

        // Setting the default button makes Enter fire it; the Escape key is bound next.
        getRootPane().setDefaultButton(defaultButton);
        // Escape is registered with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it acts from any
        // focused child of the dialog.
        registerEscapeKey(getRootPane());
        // Closing the window goes through DialogWindowListener, which is given this dialog.
        addWindowListener( new DialogWindowListener(this) );
    }


    /**
     * Fills the combo boxes from the stored lists and paths, centers the
     * dialog on its parent and shows it.
     */
    public void showFileCombo() {

        // Initialize flags
        this.compareHit = false;
        // All three flags are cleared on each showing, so a flag left from an earlier showing
        // never leaks into this one.
        this.compareFlag1 = false;
        this.compareFlag2 = false;

        // Fill the first combo box from the first file list
        int cnt;
        // The combo is cleared and refilled only when a non-empty list is set; with a null or
        // empty list it keeps whatever items it held before.
        if ( this.firstFileList != null && this.firstFileList.size() > 0 ) {
            firstCombo.removeAllItems();
            for ( cnt = 0; cnt < this.firstFileList.size(); cnt++ ) {
                // Null entries are skipped, so the combo holds only the non-null items, in list
                // order.
                if ( this.firstFileList.elementAt(cnt) != null )
                    this.firstCombo.addItem(this.firstFileList.elementAt(cnt));
            }
        }

        // Fill the second combo box from the second file list
        if ( this.secondFileList != null && this.secondFileList.size() > 0 ) {
            secondCombo.removeAllItems();
            for ( cnt = 0; cnt < this.secondFileList.size(); cnt++ )
                if ( this.secondFileList.elementAt(cnt) != null )
                    this.secondCombo.addItem(this.secondFileList.elementAt(cnt));
        }

        // Select the current paths
        if ( this.firstFilePath != null ) {
            // The path is added as an item only when the combo is empty, so it never duplicates a
            // history entry; otherwise it is just selected.
            if ( this.firstCombo.getItemCount() == 0 )
                this.firstCombo.addItem(this.firstFilePath);
            // Because the combo is editable, selecting a path that is not among its items still
            // shows it as the edited text.
            this.firstCombo.setSelectedItem(this.firstFilePath);
        }
        if ( this.secondFilePath != null ) {
            if ( this.secondCombo.getItemCount() == 0 )
                this.secondCombo.addItem(this.secondFilePath);
            this.secondCombo.setSelectedItem(this.secondFilePath);
        }

        // Wire the helpButton to the HelpBroker
        dalsalio.helpBroker.enableHelpOnButton(helpButton, strings[34], null);

        // Show
        setSize(getPreferredSize());

        // Center window
        Rectangle frameBounds = this.getParent().getBounds();
        // Centers on the parent frame using integer division; for a parent at x 100 and 1000 wide,
        // the 583-wide dialog goes to x 100 + (1000 - 583) / 2 = 308.
        Rectangle dlgBounds = this.getBounds();
        setLocation( frameBounds.x + ( frameBounds.width - dlgBounds.width ) / 2,
            frameBounds.y + ( frameBounds.height - dlgBounds.height ) / 2 );
        // When the dialog was built as modal this call blocks until the dialog is hidden, so the
        // caller can read the results right after it.
        super.setVisible(true);
    } // public void showFileCombo()


    /**
     * Returns the selected first file path.
     */
    public String get1stFilePath() {
        // Returns the stored field, not the combo text; whatever edit has been made only counts
        // once set1stFilePath or setFirstFilePath has written it.
        return( this.firstFilePath );
    }


    /**
     * Returns the selected second file path.
     */
    public String get2ndFilePath() {
        // Like get1stFilePath, this returns only what the setters last stored.
        return( this.secondFilePath );
    }


    /**
     * Returns the first file path followed by the entries of the first file
     * list, without duplicates.
     */
    public Vector get1stFileList() {

        int i;
        int j;

        // A new Vector is built on each call and kept in firstResult, so a call never sees the
        // entries of an earlier result.
        this.firstResult = new Vector(20);
        // The current path always comes first, even when it is null.
        this.firstResult.addElement(this.firstFilePath);

        if ( this.firstFileList != null ) {
            for ( i = 0; i < this.firstFileList.size(); i++ ) {
                // Searches the result built so far for the entry; if nothing equals it, j ends
                // equal to the result size, which marks it as new.
                for ( j = 0; j < this.firstResult.size(); j++ ) {
                    // A null entry never matches anything, so it also drives j to the end, and the
                    // null check below is what keeps it out.
                    if ( this.firstFileList.elementAt(i) == null ||
                    !this.firstFileList.elementAt(i).equals(
                    this.firstResult.elementAt(j)) ) {
                        continue;
                    }

                    /* Found the same file */
                    break;
                }

                /* We check whether the same string has already been inserted
                 * into the list  */

                if ( j == this.firstResult.size() ) {
                    // Example: path "a" with list ["b", null, "a", "b"] gives ["a", "b"]; the null
                    // is dropped, the later "a" and second "b" are found by equals.
                    if ( this.firstFileList.elementAt(i) != null ) {
                        /* We insert a string into the list */
                        this.firstResult.addElement(this.firstFileList.elementAt(i));
                    }
                }
            }
        }

        // The caller gets the Vector stored in firstResult, which the next call replaces.
        return( this.firstResult );
    }


    /**
     * Returns the second file path followed by the entries of the second file
     * list, without duplicates.
     */
    public Vector get2ndFileList() {

        int i;
        int j;

        // Same merge as get1stFileList: the second path first, then each non-null, not yet present
        // entry of the second list in order.
        this.secondResult = new Vector(20);
        this.secondResult.addElement(this.secondFilePath);

        if ( this.secondFileList != null ) {
            for ( i = 0; i < this.secondFileList.size(); i++ ) {
                // j reaching the result size means no equal entry was found, which is what allows
                // the append below.
                for ( j = 0; j < this.secondResult.size(); j++ ) {
                    if ( this.secondFileList.elementAt(i) == null ||
                    !this.secondFileList.elementAt(i).equals(
                    this.secondResult.elementAt(j)) ) {
                        continue;
                    }
                    break;
                }
                /* We check whether the same string has already been inserted
                 * into the list  */

                if ( j == this.secondResult.size() ) {
                    // Null entries reach this point too, since they never match, and are left out
                    // only by this check.
                    if (this.secondFileList.elementAt(i) != null ) {
                        /* We insert a string into the list */
                        this.secondResult.addElement(this.secondFileList.elementAt(i) );
                    }
                }
            }
        }
        return( this.secondResult );
    }


    /**
     * Returns the compare-hit flag.
     */
    public boolean getCompareHit() {
        // The value is false after each showFileCombo until setCompareHit changes it.
        return( this.compareHit );
    }


    /**
     * Sets first file path.
     */
    public void set1stFilePath( String path ) {
        // Takes effect at the next showFileCombo, which selects this path in the first combo.
        this.firstFilePath = path;
    }


    /**
     * Sets second file path.
     */
    public void set2ndFilePath( String path ) {
        this.secondFilePath = path;
    }


    /**
     * Sets First file list.
     */
    public void set1stFileList( Vector list ) {
        // Keeps the caller's Vector itself, so later changes to it show up in the next
        // showFileCombo or get1stFileList call.
        this.firstFileList = list;
    }


    /**
     * Sets second file list.
     */
    public void set2ndFileList( Vector list ) {
        // Keeps the caller's Vector itself, read by showFileCombo and get2ndFileList.
        this.secondFileList = list;
    }


    /**
     * Registers key action for escape key
     *
     * @param c JComponent where to set key
     */
    private void registerEscapeKey(JComponent c) {
        // EscapeKeyAction2 is given this dialog and runs when Escape is pressed while focus is
        // anywhere inside the given component.
        c.registerKeyboardAction(new EscapeKeyAction2(this), 
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }


    /**
     * Lets the user choose the first file with a JFileChooser; on some
     * platforms another dialog is used instead.
     */
    private void chooseFirstWithSwing() {

        // Platforms whose name starts with table entry 7 get OpenFirstAwtDialogThread, which is
        // started and left running while this method returns at once.
        if ( dalsalio.platformName.startsWith(strings[7]) ) {
            OpenFirstAwtDialogThread t = new OpenFirstAwtDialogThread(this);
            t.start();
            return;
        }

        // Platforms matching table entry 6 or entry 5 use the AWT FileDialog on the calling thread
        // instead of the Swing chooser.
        if ( dalsalio.platformName.startsWith(strings[6]) ) {
            chooseFirstWithAwt();
            return;
        }

        if ( dalsalio.platformName.startsWith(strings[5]) ) {
            chooseFirstWithAwt();
            return;
        }

        int ret_of_dialog;
        int total_of_filters;

        String[] aStr;
        int cnt;
        int index;
        String f1;
        String f2;

        int list_index; // A counter over the list of file groups
        int index_of_tmp_array_of_str;
        boolean next_comma_position_found;

        // Made once and reused; the filter reset further down stops filters from piling up across
        // calls.
        if ( this.firstChooser == null )
            this.firstChooser = new JFileChooser();

        // updateUI rebuilds the chooser's UI so the new locale is used in its texts.
        if ( dalsalio.guiLocale != null ) {
            this.firstChooser.setLocale( dalsalio.guiLocale );
            this.firstChooser.updateUI();
        }
        // Only one file may be picked, so getSelectedFile below holds the whole result.
        this.firstChooser.setMultiSelectionEnabled(false);
    
        this.firstChooser.setDialogTitle( ReBu.grbGet(strings[0]) );

        //  Start in the directory of the current entry
        String tmpstr = (String) this.firstCombo.getSelectedItem();
    
        // The current combo text decides the starting folder; an empty or null text leaves the
        // chooser where it last was.
        if ( tmpstr != null && tmpstr.length() > 0 ) {
            File tmpFile = null;
            tmpFile = new File(tmpstr);

            // A missing file is reported with table entry 3 as a MessageFormat pattern and the
            // typed text as argument {0}, but the browse still goes on.
            if ( !tmpFile.exists() ) {
                Object[] errobjs = new Object[1];
                errobjs[0] = tmpstr;
                String errmsg = ReBu.grbGet(strings[3]);
                this.dalsalio.statusLabel.setText( MessageFormat.format( errmsg, errobjs)  );
                // paintImmediately repaints the label now, so the message is visible while the
                // modal chooser holds the event thread.
                this.dalsalio.statusLabel.paintImmediately(0, 0, 
                    this.dalsalio.statusLabel.getWidth(), this.dalsalio.statusLabel.getHeight());
            }

            // The parent folder is used even when the file itself is missing, as long as that
            // folder exists.
            tmpstr = tmpFile.getParent();
            if ( tmpstr != null) {
                tmpFile = new File(tmpstr);
                if ( tmpFile.exists() )
                    this.firstChooser.setCurrentDirectory(tmpFile);
            }
        }

        //  Reuse the last chooser size
        if ( this.dalsalio.chooserSize != null && this.dalsalio.chooserSize.width > 0 )
            this.firstChooser.setPreferredSize(this.dalsalio.chooserSize);

        //  Remove filters (if any) from firstChooser list of fileFilters
        this.firstChooser.resetChoosableFileFilters();
    
        //  One filter per file group, except group 0 and the selected group
        int list_size = this.dalsalio.scratchList1.size();

        // Starts at 1, so group 0 of the two parallel lists never becomes a Swing filter.
        for ( list_index = 1; list_index < list_size; list_index++ ) {
            // The selected group is skipped here because it is added and made current after the
            // loop.
            if ( list_index == this.dalsalio.counter ) {
                continue;
            }
         
            String filterName =
                (String)this.dalsalio.scratchList1.elementAt( list_index );

            String tmpstring1 = 
                (String)this.dalsalio.scratchList2.elementAt( list_index );

            // Each slot receives one extension; the count of slots used is kept in
            // index_of_tmp_array_of_str.
            aStr = new String[50];

            index = 0;
            // The flag is true at the start, so the loop body always runs at least once.
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            while ( next_comma_position_found ) {
                // Each pass cuts from one dot to one character before the next dot; for ".c;.h"
                // the first pass yields ".c" and the second, finding no further dot, yields ".h",
                // ending the loop.
                int comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                // Only a found dot yields an extension; the count below still advances for every
                // pass.
                if ( comma_position >= 0 ) {
                    if ( index > 0 ) {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring( comma_position, index - 1);
                    }
                    else {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring(comma_position);
                    }
                }

                // Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }

            // The number of passes is taken as the number of extensions.
            total_of_filters = index_of_tmp_array_of_str;

            // Each extension is added without its leading dot, so ".c" becomes "c".
            ExtFileFilter myFilter = new ExtFileFilter(dalsalio);
            for ( cnt = 0; cnt < total_of_filters; cnt++ ) {
                if ( aStr[cnt].substring(1) != null )
                    myFilter.addExtension(aStr[cnt].substring(1));
            }

            if ( tmpstring1 != null ) {
                // The description joins the group name, table entry 4 and the group's raw
                // extension text.
                myFilter.setDescription(filterName + strings[4] +
                    tmpstring1 + "");
                this.firstChooser.addChoosableFileFilter(myFilter);
            }
        }

        // With counter 0 no group is selected, and the chooser's accept-all filter becomes the
        // current one.
        if ( this.dalsalio.counter == 0 ) {
            this.firstChooser.setFileFilter(
            this.firstChooser.getAcceptAllFileFilter());
        } 
        else {
            // counter indexes the same parallel lists, so the selected group's name and extension
            // text sit at that index in both.
            int selected = this.dalsalio.counter;

            String filterName = (String)dalsalio.scratchList1.elementAt( selected );
            String tmpstring1 = (String)dalsalio.scratchList2.elementAt( selected );
            aStr = new String[50];

            int comma_position = 0;
            index = 0;
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            // Same split as in the loop above, without the found-dot check.
            while ( next_comma_position_found ) {

                comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                if ( index > 0 ) {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring( comma_position, index - 1);
                }
                else {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring(comma_position);
                }

                //  Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }
            total_of_filters = index_of_tmp_array_of_str;

            ExtFileFilter myFilter = new ExtFileFilter(dalsalio);
            for ( cnt = 0; cnt < total_of_filters; cnt++ ) {
                myFilter.addExtension(aStr[cnt].substring(1));
            }

            myFilter.setDescription(filterName + strings[4] +
                tmpstring1 + "");
            // The selected group's filter becomes the current one, so the chooser opens showing
            // only that group's files.
            this.firstChooser.setFileFilter( myFilter );
        }

        //  Preselect the file name of the current entry

        f1 = (String) this.firstCombo.getSelectedItem();
        // Only the last path part is given to the chooser; the folder comes from the current
        // directory set earlier.
        if ( f1 != null ) {
            f2 = new File(f1).getPath();
            if ( f2 != null )
                f1 = new File(f2).getName();
            File tmpFile = new File(f1);
            this.firstChooser.setSelectedFile(tmpFile);
        }

        // The chooser is modal on the parent frame, so this call returns only once the user
        // approves or cancels.
        ret_of_dialog = this.firstChooser.showOpenDialog(this.parentFrame);
        // The size is saved in chooserSize, which the next Swing browse for either file applies as
        // preferred size.
        this.dalsalio.chooserSize = this.firstChooser.getSize();  
    
        //  Process the results of this dialog, get File (not name)
        if ( ret_of_dialog != JFileChooser.APPROVE_OPTION ) {
            // Cancel or error leaves the combo unchanged and shows table entry 2 in the status
            // label.
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[2]) );
            return;
        }

        // An approved dialog with no selected file shows table entry 1 and leaves the combo
        // unchanged.
        if ( this.firstChooser.getSelectedFile() == null ) {
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[1]) );
            return;
        }

        // The full path goes back into the editable combo as its selected text; it is not added to
        // the item list.
        this.firstCombo.setSelectedItem(
        this.firstChooser.getSelectedFile().getPath());
    
    } // private void chooseFirstWithSwing()


    /**
     * Lets the user choose the first file with an AWT FileDialog.
     */
    private void chooseFirstWithAwt() {

        int total_of_filters;

        String[] aStr;
        int index;
        String f1;
        String f2;

        int index_of_tmp_array_of_str;
        boolean next_comma_position_found;

        // Bounds come from the main frame, else the owner frame; with neither, bounds stays null
        // and the dialog is not moved below.
        Rectangle bounds = null;
        if ( this.dalsalio.mainFrame != null ) {
            bounds = this.dalsalio.mainFrame.getBounds();
        }
        else if ( this.dalsalio.ownerFrame != null )
            bounds = this.dalsalio.ownerFrame.getBounds();

        // The owner is chosen in the same order as the bounds, falling back to this dialog's
        // parent frame.
        if ( this.dalsalio.mainFrame != null )
            this.firstAwtDialog = new java.awt.FileDialog( this.dalsalio.mainFrame );
        else
        if ( this.dalsalio.ownerFrame != null )
            this.firstAwtDialog = new java.awt.FileDialog( this.dalsalio.ownerFrame );
        else
            this.firstAwtDialog = new java.awt.FileDialog( parentFrame );

        if ( this.dalsalio.guiLocale != null )
            this.firstAwtDialog.setLocale( this.dalsalio.guiLocale );
    
        // The filter is cleared first, so with counter 0 every file is shown.
        this.firstAwtDialog.setFilenameFilter(null);
        this.firstAwtDialog.setMode( FileDialog.LOAD );
        // lastMessage is cleared on the application object before the browse.
        this.dalsalio.lastMessage = null;

        this.firstAwtDialog.setTitle( ReBu.grbGet(strings[0]) );

        //  Start in the directory of the current entry
        String tmpstr = (String) this.firstCombo.getSelectedItem();
    
        // Same start-folder logic as the Swing path, except the folder is passed as a string.
        if ( tmpstr != null && tmpstr.length() > 0 ) {
            File tmpFile = null;
            tmpFile = new File( tmpstr );

            if ( !tmpFile.exists() ) {
                Object[] errobjs = new Object[1];
                errobjs[0] = tmpstr;
                String errmsg = ReBu.grbGet(strings[3]);
                this.dalsalio.statusLabel.setText( MessageFormat.format( errmsg, errobjs)  );
                this.dalsalio.statusLabel.paintImmediately(0, 0, 
                    this.dalsalio.statusLabel.getWidth(), this.dalsalio.statusLabel.getHeight());
            }
            tmpstr = tmpFile.getParent();
            if ( tmpstr != null ) {
                tmpFile = new File(tmpstr);
                if ( tmpFile.exists() )
                    this.firstAwtDialog.setDirectory(tmpstr);
            }
        }

        //  Set up file name filter based on the selected filter group

        if ( this.dalsalio.counter != 0 ) {
            // Only a selected group produces a filter; group 0 and the other groups are not
            // offered by this dialog.
            int selected = this.dalsalio.counter;

            String filterName = (String)this.dalsalio.scratchList1.elementAt(selected);
            String tmpstring1 = (String)this.dalsalio.scratchList2.elementAt(selected);

            aStr = new String[50];

            int comma_position = 0;

            index = 0;
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            // Same split as the Swing path, so extensions keep their leading dot, for example ".c"
            // and ".h".
            while ( next_comma_position_found ) {
                comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                if ( index > 0 ) {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring( comma_position, index - 1);
                }
                else {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring(comma_position);
                }

                //  Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }
            total_of_filters = index_of_tmp_array_of_str;

            // The filter receives the extension count and the array, whose slots past the count
            // stay null.
            FirstAwtFilenameFilter buns = 
                new FirstAwtFilenameFilter(this, total_of_filters, aStr);
            this.firstAwtDialog.setFilenameFilter(buns);
        }
    
        //  Preselect the file name of the current entry

        f1 = (String) this.firstCombo.getSelectedItem();
        // Only the file name part is preselected; the folder came from setDirectory.
        if ( f1 != null ) {
            f2 = new File(f1).getPath();
            if ( f2 != null )
                f1 = new File(f2).getName();
            this.firstAwtDialog.setFile(f1);
        }

        //  Place the dialog at an offset from the main window

        if ( bounds != null ) {
            // The dialog is put 40 pixels right of and 80 pixels below the frame's top-left
            // corner.
            Point orig = new Point();
            orig.setLocation(bounds.x+40, bounds.y+80);
            this.firstAwtDialog.setLocation(orig);
        }

        this.firstAwtDialog.toFront();
        // toFront and always-on-top keep the dialog above the main window; show blocks while it is
        // open, since a FileDialog is modal by default.
        this.firstAwtDialog.setAlwaysOnTop(true);
        this.firstAwtDialog.show();

        // The AWT dialog's size is saved into chooserSize too, which the next Swing browse uses as
        // preferred size.
        this.dalsalio.chooserSize = this.firstAwtDialog.getSize();  
    
        //  Process the results of this dialog, get File (not name)
        String outputFileDir = this.firstAwtDialog.getDirectory();
        // Directory and file name are both read before dispose; a cancel leaves the file name
        // null.
        String outputFileName = this.firstAwtDialog.getFile();    
        this.firstAwtDialog.dispose();

        // Null means cancelled (entry 2), an empty part shows entry 1, and otherwise directory and
        // file name are joined directly into the combo text.
        if ( outputFileDir == null || outputFileName == null )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[2]) );
        else
        if ( outputFileDir.length() == 0 || outputFileName.length() == 0 )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[1]) );
        else
            this.firstCombo.setSelectedItem( outputFileDir + outputFileName );
    
    } // private void chooseFirstWithAwt()


    /**
     * Lets the user choose the first file with an XFileDialog.
     */
    private void chooseFirstWithXFile() {

        String[] aStr;
        int list_index;
        int index;
        String f1;
        String f2;

        int index_of_tmp_array_of_str;
        boolean next_comma_position_found;

        // Bounds are worked out the same way as in the AWT variant, but this method does not use
        // them.
        Rectangle bounds = null;
        if ( this.dalsalio.mainFrame != null )
            bounds = this.dalsalio.mainFrame.getBounds();
        else if ( this.dalsalio.ownerFrame != null )
            bounds = this.dalsalio.ownerFrame.getBounds();

        // Trace level 0 is set on XFileDialog before the dialog is built.
        XFileDialog.setTraceLevel(0);

        // The owner is picked in the same order as for the AWT dialog: main frame, owner frame,
        // then the parent frame.
        if ( this.dalsalio.mainFrame != null )
            this.firstXDialog = new XFileDialog( this.dalsalio.mainFrame);
        else
        if ( this.dalsalio.ownerFrame != null )
            this.firstXDialog = new XFileDialog( this.dalsalio.ownerFrame );
        else
            firstXDialog = new XFileDialog( this.parentFrame);

        // lastMessage is cleared on the application object before the browse, as in the AWT
        // variant.
        this.dalsalio.lastMessage = null;

        this.firstXDialog.setTitle( ReBu.grbGet(strings[0]) );

        //  Start in the directory of the current entry
        String tmpstr = (String) this.firstCombo.getSelectedItem();
    
        // Same start-folder logic as the other pickers, using the first combo's text.
        if ( tmpstr != null && tmpstr.length() > 0 ) {
            File tmpFile = null;
            tmpFile = new File( tmpstr );

            if ( !tmpFile.exists() ) {
                Object[] errobjs = new Object[1];
                errobjs[0] = tmpstr;
                String errmsg = ReBu.grbGet(strings[3]);
                this.dalsalio.statusLabel.setText( MessageFormat.format( errmsg, errobjs)  );
                this.dalsalio.statusLabel.paintImmediately(0, 0, 
                    this.dalsalio.statusLabel.getWidth(), this.dalsalio.statusLabel.getHeight());
            }
            tmpstr = tmpFile.getParent();
            if ( tmpstr != null ) {
                tmpFile = new File(tmpstr);
                if ( tmpFile.exists() )
                    this.firstXDialog.setDirectory(tmpstr);
            }
        }

        //  The selected filter group comes first
        int list_size = 0;
        // The selected group is added first, so it leads the filter list; the loop below skips it.
        if ( dalsalio.counter != 0 ) {
            int selected = dalsalio.counter;

            String filterName = (String)dalsalio.scratchList1.elementAt(selected);
            String tmpstring1 = (String)dalsalio.scratchList2.elementAt(selected);

            aStr = new String[50];

            int comma_position = 0;
            index = 0;
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            // XFileDialog filters take a list of extension strings, gathered here in parse order.
            ArrayList tempList = new ArrayList();

            while ( next_comma_position_found ) {
                comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                if ( index > 0 ) {
                    // Unlike the Swing and AWT variants the cut starts one past the dot, so
                    // ".c;.h" gives "c" and "h".
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring( comma_position + 1, index - 1);
                }
                else {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring(comma_position + 1);
                }

                tempList.add(aStr[index_of_tmp_array_of_str]);
                //  Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }
            // Filter named after the group, holding every extension found in its text.
            ExtensionsFilter eF1 = new ExtensionsFilter(filterName, tempList);
            firstXDialog.addFilters(new ExtensionsFilter[]{eF1});
        }

        list_size = dalsalio.scratchList1.size();
        for ( list_index = 0; list_index < list_size; list_index++ ) {
            // With counter 0 every group is added; otherwise the selected group is skipped as it
            // was already added, so each group appears once.
            if ( dalsalio.counter == 0 || dalsalio.counter != list_index ) {
                String filterName = "";
                String tmpstring1 = "";
                filterName =
                    (String) dalsalio.scratchList1.elementAt( list_index );
                tmpstring1 = 
                    (String) dalsalio.scratchList2.elementAt( list_index );
                // Group 0 does not use its list entries; its extension text and name are replaced
                // by table entries 12 and 13.
                if ( list_index == 0 )
                    tmpstring1 = strings[12];
                if ( list_index == 0 )
                    filterName = strings[13];

                aStr = new String[50];

                index = 0;
                int comma_position = 0;

                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str = 0;
                ArrayList tempList = new ArrayList();

                while ( next_comma_position_found ) {
                    comma_position = tmpstring1.indexOf( '.', index );
                    index = tmpstring1.indexOf( '.', comma_position + 1 );

                    if ( index > 0 ) {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring( comma_position + 1, index - 1);
                    }
                    else {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring(comma_position + 1);
                    }
                    tempList.add(aStr[index_of_tmp_array_of_str]);

                    //  Change state
                    next_comma_position_found = ( index >= 0 );
                    index_of_tmp_array_of_str++;
                }

                // One filter per group, added after the selected group in list order.
                ExtensionsFilter eF = new ExtensionsFilter(filterName, tempList);
                firstXDialog.addFilters(new ExtensionsFilter[]{eF});
            }
        }

        //  Preselect the file name of the current entry

        f1 = (String) this.firstCombo.getSelectedItem();
        // Only the last part of the combo text is preselected; the folder was set through
        // setDirectory.
        if ( f1 != null ) {
            f2 = new File(f1).getPath();
            if ( f2 != null )
                f1 = new File(f2).getName();
            this.firstXDialog.setFile(f1);
        }

        //  Process the results of this dialog, get File (not name)
        String outputFileName = this.firstXDialog.getFile();
        // getFile and getDirectory are read before dispose; the same null and empty checks as the
        // AWT variant follow.
        String outputFileDir = this.firstXDialog.getDirectory();
        this.firstXDialog.dispose();
    
        // Null means cancelled (entry 2), empty shows entry 1, and otherwise directory and file
        // name are joined into the first combo.
        if ( outputFileDir == null || outputFileName == null )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[2]) );
        else
        if ( outputFileDir.length() == 0 || outputFileName.length() == 0 )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[1]) );
        else
            this.firstCombo.setSelectedItem( outputFileDir + outputFileName );

    } // private void chooseFirstWithXFile()


    /**
     * Lets the user choose the second file with a JFileChooser; on some
     * platforms another dialog is used instead.
     */
    private void chooseSecondWithSwing() {

        // Same platform dispatch as chooseFirstWithSwing, using OpenSecondAwtDialogThread and
        // chooseSecondWithAwt.
        if ( dalsalio.platformName.startsWith(strings[7]) ) {
            OpenSecondAwtDialogThread t = new OpenSecondAwtDialogThread(this);
            t.start();
            return;
        }

        if ( dalsalio.platformName.startsWith(strings[6]) ) {
            chooseSecondWithAwt();
            return;
        }

        if ( dalsalio.platformName.startsWith(strings[5]) ) {
            chooseSecondWithAwt();
            return;
        }

        int ret_of_dialog;
        int total_of_filters;

        String[] aStr;
        int cnt;
        int index;
        String f1;
        String f2;

        int list_index; // A counter over the list of file groups
        int index_of_tmp_array_of_str;
        boolean next_comma_position_found;

        // Made on first use and reused; separate from the first chooser, so each keeps its own
        // folder and filters.
        if ( this.secondChooser == null )
            this.secondChooser = new JFileChooser();

        if ( dalsalio.guiLocale != null ) {
            this.secondChooser.setLocale( dalsalio.guiLocale );
            this.secondChooser.updateUI();
        }

        // This variant also clears lastMessage before the browse, unlike the first-file Swing
        // variant.
        dalsalio.lastMessage = null;
        this.secondChooser.setMultiSelectionEnabled(false);
    
        // The title comes from table entry 11; the missing-file message uses entry 9 and the
        // result messages entries 10 and 8.
        this.secondChooser.setDialogTitle( ReBu.grbGet(strings[11] ));

        //  Start in the directory of the current entry
        String tmpstr = (String) this.secondCombo.getSelectedItem();
    
        // The second combo's text decides the starting folder, as in the first-file variant.
        if ( tmpstr != null && tmpstr.length() > 0 ) {
            File tmpFile = null;
            tmpFile = new File(tmpstr);

            // Entry 9 is formatted with the typed text as {0} and painted at once so it shows
            // while the chooser is open.
            if ( !tmpFile.exists() ) {
                Object[] errobjs = new Object[1];
                errobjs[0] = tmpstr;
                String errmsg = ReBu.grbGet(strings[9]);
                this.dalsalio.statusLabel.setText( MessageFormat.format( errmsg, errobjs)  );
                this.dalsalio.statusLabel.paintImmediately(0, 0, 
                    this.dalsalio.statusLabel.getWidth(), this.dalsalio.statusLabel.getHeight());
            }

            tmpstr = tmpFile.getParent();
            if ( tmpstr != null) {
                tmpFile = new File(tmpstr);
                if ( tmpFile.exists() )
                    this.secondChooser.setCurrentDirectory(tmpFile);
            }
        }

        //  Reuse the last chooser size
        if ( this.dalsalio.chooserSize != null && this.dalsalio.chooserSize.width > 0 )
            this.secondChooser.setPreferredSize(this.dalsalio.chooserSize);

        //  Remove filters (if any) from secondChooser list of fileFilters
        this.secondChooser.resetChoosableFileFilters();
    
        //  One filter per file group, except group 0 and the selected group
        int list_size = this.dalsalio.scratchList1.size();

        // Every group except 0 and the selected one becomes a choosable filter, as for the first
        // file.
        for ( list_index = 1; list_index < list_size; list_index++ ) {
            if ( list_index == this.dalsalio.counter ) {
                continue;
            }
         
            String filterName =
                (String)this.dalsalio.scratchList1.elementAt( list_index );

            String tmpstring1 = 
                (String)this.dalsalio.scratchList2.elementAt( list_index );

            aStr = new String[50];

            index = 0;
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            // The same split: ".c;.h" gives ".c" and ".h", and the leading dot is stripped by
            // addExtension's substring(1).
            while ( next_comma_position_found ) {
                int comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                if ( comma_position >= 0 ) {
                    if ( index > 0 ) {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring( comma_position, index - 1);
                    } else {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring(comma_position);
                    }
                }

                // Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }

            total_of_filters = index_of_tmp_array_of_str;

            ExtFileFilter myFilter = new ExtFileFilter(dalsalio);
            for ( cnt = 0; cnt < total_of_filters; cnt++ ) {
                if ( aStr[cnt].substring(1) != null )
                    myFilter.addExtension(aStr[cnt].substring(1));
            }

            if ( tmpstring1 != null ) {
                myFilter.setDescription(filterName + strings[4] +
                    tmpstring1 + "");
                this.secondChooser.addChoosableFileFilter(myFilter);
            }
        }

        // With counter 0 the accept-all filter is current; otherwise the selected group is built
        // and made current.
        if ( this.dalsalio.counter == 0 ) {
            this.secondChooser.setFileFilter(
            this.secondChooser.getAcceptAllFileFilter());
        } 
        else {
            int selected = this.dalsalio.counter;

            String filterName = (String)dalsalio.scratchList1.elementAt( selected );
            String tmpstring1 = (String)dalsalio.scratchList2.elementAt( selected );
            aStr = new String[50];

            int comma_position = 0;
            index = 0;
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            while ( next_comma_position_found ) {

                comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                if ( index > 0 ) {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring( comma_position, index - 1);
                }
                else {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring(comma_position);
                }

                //  Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }
            total_of_filters = index_of_tmp_array_of_str;

            ExtFileFilter myFilter = new ExtFileFilter(dalsalio);
            for ( cnt = 0; cnt < total_of_filters; cnt++ ) {
                myFilter.addExtension(aStr[cnt].substring(1));
            }

            myFilter.setDescription(filterName + strings[4] +
                tmpstring1 + "");
            // The selected group's filter becomes current, so the chooser first lists only that
            // group's files.
            this.secondChooser.setFileFilter( myFilter );
        }

        //  Preselect the file name of the current entry

        f1 = (String) this.secondCombo.getSelectedItem();
        // Only the file name is preselected; the folder comes from setCurrentDirectory.
        if ( f1 != null ) {
            f2 = new File(f1).getPath();
            if ( f2 != null )
                f1 = new File(f2).getName();

            File tmpFile = new File(f1);
            this.secondChooser.setSelectedFile(tmpFile);
        }
    
        // Modal on the parent frame; afterwards the size is stored in savedDimension, while the
        // preferred size applied before showing is still read from chooserSize.
        ret_of_dialog = this.secondChooser.showOpenDialog(this.parentFrame);

        //  Remember the size of the file chooser
        this.dalsalio.savedDimension = this.secondChooser.getSize(); 
    
        //  Process the results of this dialog, get File (not name)
        if ( ret_of_dialog != JFileChooser.APPROVE_OPTION ) {
            // Cancel shows entry 10 and leaves the second combo unchanged.
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[10]) );
            return;
        } 

        // Approval without a file shows entry 8.
        if ( this.secondChooser.getSelectedFile() == null ) {
            this.dalsalio.statusLabel.setText(
            ReBu.grbGet(strings[8]) );
            return;
        }

        // The chosen path becomes the second combo's selected text.
        this.secondCombo.setSelectedItem(
        this.secondChooser.getSelectedFile().getPath());

    } // private void chooseSecondWithSwing()


    /**
     * Lets the user choose the second file with an AWT FileDialog.
     */
    private void chooseSecondWithAwt() {

        int total_of_filters;

        String[] aStr;
        int index;
        String f1;
        String f2;

        int index_of_tmp_array_of_str;
        boolean next_comma_position_found;

        // Bounds and owner come from the main frame, else the owner frame; the parent frame is
        // only the owner of last resort and gives no bounds.
        Rectangle bounds = null;
        if ( this.dalsalio.mainFrame != null )
            bounds = this.dalsalio.mainFrame.getBounds();
        else if ( this.dalsalio.ownerFrame != null )
            bounds = this.dalsalio.ownerFrame.getBounds();

        if ( this.dalsalio.mainFrame != null )
            this.secondAwtDialog = new java.awt.FileDialog( this.dalsalio.mainFrame );
        else
        if ( this.dalsalio.ownerFrame != null )
            this.secondAwtDialog = new java.awt.FileDialog( this.dalsalio.ownerFrame );
        else
            this.secondAwtDialog = new java.awt.FileDialog( parentFrame );

        // The filter is cleared before a group filter may be set, so counter 0 shows all files.
        this.secondAwtDialog.setFilenameFilter(null);
        this.secondAwtDialog.setMode( FileDialog.LOAD );

        if ( this.dalsalio.guiLocale != null )
            this.secondAwtDialog.setLocale( this.dalsalio.guiLocale );

        dalsalio.lastMessage = null;

        // Title entry 11 and messages 9, 10 and 8 mirror the first-file AWT variant's entries 0,
        // 3, 2 and 1.
        this.secondAwtDialog.setTitle( ReBu.grbGet(strings[11]) );

        //  Start in the directory of the current entry
        String tmpstr = (String) this.secondCombo.getSelectedItem();
    
        if ( tmpstr != null && tmpstr.length() > 0 ) {
            File tmpFile = null;
            tmpFile = new File( tmpstr );

            // A missing file is reported but the parent folder is still used when it exists.
            if ( !tmpFile.exists() ) {
                Object[] errobjs = new Object[1];
                errobjs[0] = tmpstr;
                String errmsg = ReBu.grbGet(strings[9]);
                this.dalsalio.statusLabel.setText( MessageFormat.format( errmsg, errobjs)  );
                this.dalsalio.statusLabel.paintImmediately(0, 0, 
                    this.dalsalio.statusLabel.getWidth(), this.dalsalio.statusLabel.getHeight());
            }

            tmpstr = tmpFile.getParent();
            if ( tmpstr != null ) {
                tmpFile = new File(tmpstr);
                if ( tmpFile.exists() )
                    this.secondAwtDialog.setDirectory(tmpstr);
            }
        }

        //  Set up file name filter based on the selected filter group

        if ( this.dalsalio.counter != 0 ) {
            // Only the selected group gives a filter, with extensions kept in their dotted form.
            int selected = this.dalsalio.counter;

            String filterName = (String)this.dalsalio.scratchList1.elementAt(selected);
            String tmpstring1 = (String)this.dalsalio.scratchList2.elementAt(selected);

            aStr = new String[50];

            int comma_position = 0;

            index = 0;
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            while ( next_comma_position_found ) {

                comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                if ( index > 0 ) {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring( comma_position, index - 1);
                }
                else {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring(comma_position);
                }

                //  Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }
            total_of_filters = index_of_tmp_array_of_str;

            // The filter receives the extension count and array, as in the first-file variant.
            SecondAwtFilenameFilter buns = 
                new SecondAwtFilenameFilter(this, total_of_filters, aStr);
            this.secondAwtDialog.setFilenameFilter(buns);
        }
    
        //  Preselect the file name of the current entry

        f1 = (String) this.secondCombo.getSelectedItem();
        if ( f1 != null ) {
            f2 = new File(f1).getPath();
            if ( f2 != null )
                f1 = new File(f2).getName();
            this.secondAwtDialog.setFile(f1);
        }

        //  Place the dialog at an offset from the main window

        if ( bounds != null ) {
            // Offset 40 right and 80 down from the frame's corner, only when bounds were found.
            Point orig = new Point();
            orig.setLocation(bounds.x+40, bounds.y+80);
            this.secondAwtDialog.setLocation(orig);
        }

        this.secondAwtDialog.toFront();
        this.secondAwtDialog.setAlwaysOnTop(true);
        // show blocks until the user closes the modal FileDialog; its size then goes into
        // chooserSize.
        this.secondAwtDialog.show();

        //  Remember the size of the dialog
        this.dalsalio.chooserSize = this.secondAwtDialog.getSize();

        //  Process the results of this dialog, get File (not name)
        String outputFileDir = this.secondAwtDialog.getDirectory();
        String outputFileName = this.secondAwtDialog.getFile();
        this.secondAwtDialog.dispose();

        // Null result means cancelled (entry 10), an empty part shows entry 8, otherwise the
        // joined path goes into the second combo.
        if ( outputFileDir == null || outputFileName == null )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[10]) );
        else
        if ( outputFileDir.length() == 0 || outputFileName.length() == 0 )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[8]) );
        else
            this.secondCombo.setSelectedItem( outputFileDir + outputFileName );
    
    } // private void chooseSecondWithAwt()


    /**
     * Lets the user choose the second file with an XFileDialog.
     */
    private void chooseSecondWithXFile() {

        String[] aStr;
        int list_index;
        int index;
        String f1;
        String f2;

        int index_of_tmp_array_of_str;
        boolean next_comma_position_found;

        Rectangle bounds = null;
        if ( this.dalsalio.mainFrame != null )
            bounds = this.dalsalio.mainFrame.getBounds();
        else if ( this.dalsalio.ownerFrame != null )
            bounds = this.dalsalio.ownerFrame.getBounds();

        // Trace level 0 is set before the second XFileDialog is built, as for the first.
        XFileDialog.setTraceLevel(0);

        // Owner order: main frame, owner frame, then parent frame.
        if ( this.dalsalio.mainFrame != null )
            this.secondXDialog = new XFileDialog( this.dalsalio.mainFrame );
        else
        if ( this.dalsalio.ownerFrame != null )
            this.secondXDialog = new XFileDialog( this.dalsalio.ownerFrame );
        else
            this.secondXDialog = new XFileDialog( this.parentFrame );

        this.dalsalio.lastMessage = null;

        this.secondXDialog.setTitle( ReBu.grbGet(strings[11]) );

        //  Start in the directory of the current entry
        String tmpstr = (String) this.secondCombo.getSelectedItem();
    
        // Start folder from the second combo text, with entry 9 reported when the file is missing.
        if ( tmpstr != null && tmpstr.length() > 0 ) {
            File tmpFile = null;
            tmpFile = new File( tmpstr );

            if ( !tmpFile.exists() ) {
                Object[] errobjs = new Object[1];
                errobjs[0] = tmpstr;
                String errmsg = ReBu.grbGet(strings[9]);
                this.dalsalio.statusLabel.setText( MessageFormat.format( errmsg, errobjs)  );
                this.dalsalio.statusLabel.paintImmediately(0, 0, 
                    this.dalsalio.statusLabel.getWidth(), this.dalsalio.statusLabel.getHeight());
            }

            tmpstr = tmpFile.getParent();
            if ( tmpstr != null ) {
                tmpFile = new File(tmpstr);
                if ( tmpFile.exists() )
                    this.secondXDialog.setDirectory(tmpstr);
            }
        }

        //  The selected filter group comes first
        int list_size = 0;
        // The selected group's filter is added first so it leads the list; the loop skips it
        // later.
        if ( this.dalsalio.counter != 0 ) {
            int selected = this.dalsalio.counter;

            String filterName = (String)this.dalsalio.scratchList1.elementAt(selected);
            String tmpstring1 = (String)this.dalsalio.scratchList2.elementAt(selected);

            aStr = new String[50];

            int comma_position = 0;
            index = 0;
            next_comma_position_found = ( index >= 0 );
            index_of_tmp_array_of_str = 0;

            ArrayList tempList = new ArrayList();

            while ( next_comma_position_found ) {
                comma_position = tmpstring1.indexOf( '.', index );
                index = tmpstring1.indexOf( '.', comma_position + 1 );
                // Cut from one past the dot to one before the next dot, so extensions have no dot;
                // ".c;.h" gives "c" and "h".
                if ( index > 0 ) {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring( comma_position + 1, index - 1);
                }
                else {
                    aStr[index_of_tmp_array_of_str] =
                        tmpstring1.substring(comma_position + 1);
                }

                tempList.add(aStr[index_of_tmp_array_of_str]);
                //  Change state
                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str++;
            }
            ExtensionsFilter eF1 = new ExtensionsFilter(filterName, tempList);

            this.secondXDialog.addFilters(new ExtensionsFilter[]{eF1});
        }

        list_size = this.dalsalio.scratchList1.size();
        for ( list_index = 0; list_index < list_size; list_index++ ) {
            // Each group not yet added goes in once, in list order; group 0 always takes table
            // entries 12 and 13 instead of its list values.
            if ( this.dalsalio.counter == 0 || this.dalsalio.counter != list_index ) {
                String filterName = "";
                String tmpstring1 = "";
                filterName =
                    (String) this.dalsalio.scratchList1.elementAt( list_index );
                tmpstring1 = 
                    (String) this.dalsalio.scratchList2.elementAt( list_index );
                if ( list_index == 0 )
                    tmpstring1 = strings[12];
                if ( list_index == 0 )
                    filterName = strings[13];

                aStr = new String[50];

                index = 0;
                int comma_position = 0;

                next_comma_position_found = ( index >= 0 );
                index_of_tmp_array_of_str = 0;
                ArrayList tempList = new ArrayList();

                while ( next_comma_position_found ) {
                    comma_position = tmpstring1.indexOf( '.', index );
                    index = tmpstring1.indexOf( '.', comma_position + 1 );

                    if ( index > 0 ) {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring( comma_position + 1, index - 1);
                    }
                    else {
                        aStr[index_of_tmp_array_of_str] =
                            tmpstring1.substring(comma_position + 1);
                    }
                    tempList.add(aStr[index_of_tmp_array_of_str]);

                    //  Change state
                    next_comma_position_found = ( index >= 0 );
                    index_of_tmp_array_of_str++;
                }

                // One filter per remaining group, named after it.
                ExtensionsFilter eF = new ExtensionsFilter(filterName, tempList);
                this.secondXDialog.addFilters(new ExtensionsFilter[]{eF});
            }
        }


        //  Preselect the file name of the current entry

        f1 = (String) this.secondCombo.getSelectedItem();
        // Only the file name is preselected; the folder was set above.
        if ( f1 != null ) {
            f2 = new File(f1).getPath();
            if ( f2 != null )
                f1 = new File(f2).getName();
            this.secondXDialog.setFile(f1);
        }

        //  Process the results of this dialog, get File (not name)
        String outputFileName = this.secondXDialog.getFile();
        // The result is read and the dialog disposed before the combo is updated.
        String outputFileDir = this.secondXDialog.getDirectory();
        this.secondXDialog.dispose();

        // Cancel gives entry 10, an empty part gives entry 8, and otherwise the joined path
        // becomes the second combo's text.
        if ( outputFileDir == null || outputFileName == null )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[10]) );
        else
        if ( outputFileDir.length() == 0 || outputFileName.length() == 0 )
            this.dalsalio.statusLabel.setText( ReBu.grbGet(strings[8]) );
        else
            this.secondCombo.setSelectedItem( outputFileDir + outputFileName );

    } // private void chooseSecondWithXFile()


    /**
     * These static entry points let package classes such as the picker threads and handlers run
     * the private browse methods; the XFileDialog pickers are reached only through these two.
     */
    static void runFirstXFileChooser(FileComboDialog dialog) {
        dialog.chooseFirstWithXFile();
    }

    static void runSecondXFileChooser(FileComboDialog dialog) {
        dialog.chooseSecondWithXFile();
    }

    /**
     * Runs the Swing browse for the first file, which may still redirect to AWT or a thread
     * depending on the platform name.
     */
    static void runFirstChooser(FileComboDialog dialog) {
        dialog.chooseFirstWithSwing();
    }

    static void runSecondChooser(FileComboDialog dialog) {
        dialog.chooseSecondWithSwing();
    }

    /**
     * Exposes the combos so package classes can read the typed or dropped text.
     */
    static JComboBox getFirstCombo(FileComboDialog dialog) {
        return dialog.firstCombo;
    }

    static JComboBox getSecondCombo(FileComboDialog dialog) {
        return dialog.secondCombo;
    }

    /**
     * Stores the path and returns it, so the caller can use the stored value in the same
     * expression.
     */
    static String setFirstFilePath(FileComboDialog dialog, String path) {
        dialog.firstFilePath = path;
        return path;
    }

    static String getFirstFilePath(FileComboDialog dialog) {
        return dialog.firstFilePath;
    }

    /**
     * Gives package classes the same application object this dialog uses.
     */
    static DalsalioID getDalsalio(FileComboDialog dialog) {
        return dialog.dalsalio;
    }

    static String setSecondFilePath(FileComboDialog dialog, String path) {
        dialog.secondFilePath = path;
        return path;
    }

    static String getSecondFilePath(FileComboDialog dialog) {
        return dialog.secondFilePath;
    }

    /**
     * The frame passed to the constructor, the owner of the Swing choosers.
     */
    static Frame getParentFrame(FileComboDialog dialog) {
        return dialog.parentFrame;
    }

    /**
     * The only writer of compareHit after showFileCombo clears it; returns the value stored.
     */
    static boolean setCompareHit(FileComboDialog dialog, boolean hit) {
        dialog.compareHit = hit;
        return hit;
    }

    /**
     * Returns a table entry, such as the action commands assigned to the buttons in
     * layoutComponents.
     */
    static String commandOf(int index) {
        return strings[index];
    }


    /**
     * Table of 35 entries filled once at class load, before any dialog exists; every label, title,
     * message, prefix and action command above is read from it.
     */
    private static final String[] strings;
    static {
        // decoded is the only target array; dst is set back to it on every step and never points
        // elsewhere.
        String[] decoded = new String[35];
        String[] dst = decoded;
        int dsti = 0;
        String s = "";
        // state -1 marks the first pass; each pass stores one entry and moves state and dsti on by
        // one.
        int state = -1;
        outer:
        while (true) {
            // The state in force when this pass began chooses which branch of the switch stores
            // the finished entry.
            int previousState = state;
            char[] cs = s.toCharArray();
            int offset = 0;
            int length = cs.length;
            // n is 1 when the entry has two or more characters, so the end check runs before the
            // first character; otherwise the first character is handled first and n is set
            // afterwards.
            int n = length <= 1 ? 0 : 1;
            while (true) {
                if (n != 0) {
                    // When every character has been handled, the transformed array becomes the
                    // entry; intern makes equal entries share one instance.
                    if (length <= offset) {
                        s = new String(cs).intern();
                        // The default branch (first pass) fills slot 0, each case k fills slot
                        // dsti, which is k + 1, and points dsti at k + 2; case 33 fills slot 34
                        // and ends the loop, so slots 0 to 34 are filled in order.
                        switch (previousState) {
                        case 0:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 2;
                            s = "";
                            state = 1;
                            continue outer;
                        case 1:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 3;
                            s = "";
                            state = 2;
                            continue outer;
                        case 2:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 4;
                            s = "";
                            state = 3;
                            continue outer;
                        case 3:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 5;
                            s = "";
                            state = 4;
                            continue outer;
                        case 4:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 6;
                            s = "";
                            state = 5;
                            continue outer;
                        case 5:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 7;
                            s = "";
                            state = 6;
                            continue outer;
                        case 6:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 8;
                            s = "";
                            state = 7;
                            continue outer;
                        case 7:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 9;
                            s = "";
                            state = 8;
                            continue outer;
                        case 8:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 10;
                            s = "";
                            state = 9;
                            continue outer;
                        case 9:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 11;
                            s = "";
                            state = 10;
                            continue outer;
                        case 10:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 12;
                            s = "";
                            state = 11;
                            continue outer;
                        case 11:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 13;
                            s = "";
                            state = 12;
                            continue outer;
                        case 12:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 14;
                            s = "";
                            state = 13;
                            continue outer;
                        case 13:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 15;
                            s = "";
                            state = 14;
                            continue outer;
                        case 14:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 16;
                            s = "";
                            state = 15;
                            continue outer;
                        case 15:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 17;
                            s = "";
                            state = 16;
                            continue outer;
                        case 16:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 18;
                            s = "";
                            state = 17;
                            continue outer;
                        case 17:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 19;
                            s = "";
                            state = 18;
                            continue outer;
                        case 18:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 20;
                            s = "";
                            state = 19;
                            continue outer;
                        case 19:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 21;
                            s = "";
                            state = 20;
                            continue outer;
                        case 20:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 22;
                            s = "";
                            state = 21;
                            continue outer;
                        case 21:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 23;
                            s = "";
                            state = 22;
                            continue outer;
                        case 22:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 24;
                            s = "";
                            state = 23;
                            continue outer;
                        case 23:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 25;
                            s = "";
                            state = 24;
                            continue outer;
                        case 24:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 26;
                            s = "";
                            state = 25;
                            continue outer;
                        case 25:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 27;
                            s = "";
                            state = 26;
                            continue outer;
                        case 26:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 28;
                            s = "";
                            state = 27;
                            continue outer;
                        case 27:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 29;
                            s = "";
                            state = 28;
                            continue outer;
                        case 28:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 30;
                            s = "";
                            state = 29;
                            continue outer;
                        case 29:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 31;
                            s = "";
                            state = 30;
                            continue outer;
                        case 30:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 32;
                            s = "";
                            state = 31;
                            continue outer;
                        case 31:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 33;
                            s = "";
                            state = 32;
                            continue outer;
                        case 32:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 34;
                            s = "";
                            state = 33;
                            continue outer;
                        // The last entry goes into slot 34, the final slot of the 35-entry array,
                        // and the outer loop stops.
                        case 33:
                            dst[dsti] = s;
                            break outer;
                        // Reached only with the starting state -1; it fills slot 0 and starts the
                        // chain at state 0 and slot 1.
                        default:
                            dst[dsti] = s;
                            dst = decoded;
                            dsti = 1;
                            s = "";
                            state = 0;
                            continue outer;
                        }
                    }
                }
                // XOR each character with a five-value key
                char c = cs[offset];
                char d;
                // The key character depends on the position modulo 5, so positions 0, 5, 10 share
                // one key character, 1, 6, 11 the next, and so on; remainder 4 takes the default
                // branch.
                switch (offset % 5) {
                default:
                    d = '^';
                    break;
                case 0:
                    d = 'c';
                    break;
                case 1:
                    d = '\020';
                    break;
                case 2:
                    d = 'I';
                    break;
                case 3:
                    d = 'E';
                    break;
                }
                // The character is replaced in place; XOR with the same key character would
                // restore it.
                cs[offset] = (char) (c ^ d);
                offset++;
                // After the first character n stays 1, so every later pass checks for the end of
                // the entry first.
                n = 1;
            }
        }
        // The finished table is published to the static final field once the loop has filled every
        // slot.
        strings = decoded;
    }



} // public class FileComboDialog extends JDialog
