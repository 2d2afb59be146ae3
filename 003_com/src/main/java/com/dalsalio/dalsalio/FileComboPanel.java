/*
 * Builds the file-selection pane of an open dialog. It has editable combo boxes for a first and a
 * second path, plus a parent path row in three-way mode, and every button press goes to one
 * FileComboActions listener. A caller loads history lists and current paths through the setters,
 * calls showFileCombo to fill the combos, and reads back the get...FileList methods, which put the
 * current path first and drop duplicates. A browse request picks a Swing JFileChooser, an AWT
 * FileDialog or a chooser thread by prefix of dalsalioComp.fileDialogStyle, while the XFileDialog
 * variants are reached through the static run methods. The visible texts, action commands and mode
 * names come from a table decoded when the class loads.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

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
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * Of JPanel's methods only getPreferredSize is overridden; all child components go into the
 * panel's own GridBagLayout, which buildLayout fills during construction.
 */
public class FileComboPanel extends javax.swing.JPanel
{
    //--- private data
    private static final String[] strings;

    // the texts are stored XOR-encoded and decoded once when the class is loaded
    static {
        // Entries must be stored already encoded with the same five-key cycle that the loop below
        // applies. Because XOR undoes itself, running the loop over a plain text yields the
        // encoded form to put here.
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
        };
        // Character k of every entry is XORed with the key chosen by k % 5, so the keys repeat
        // every five characters; for example, characters 2 and 7 both use the third key. Every key
        // is below 128, so only the low seven bits of a character change.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 5) {
                    case 0:
                        key = 120;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 10;
                        break;
                    case 3:
                        key = 24;
                        break;
                    default:
                        key = 9;
                        break;
                }
                chars[k] = (char) (chars[k] ^ key);
            }
            // Interning makes each decoded text the same object as any equal interned string. The
            // comparisons in this class still use equals or startsWith, so none of them depend on
            // that identity.
            encoded[n] = new String(chars).intern();
        }
        // The static field is assigned only after every entry has been decoded, so code reading
        // strings never sees a partly decoded table.
        strings = encoded;
    }

    /**
     * Reported through getCompareHit, getMerge2WHit and getMerge3WHit. showFileCombo resets all
     * three to false, and within this class only the static store...Hit methods set them.
     */
    private boolean compareHit, merge2WHit, merge3WHit;
    /**
     * Current paths for the three rows; null means no path yet, and showFileCombo then leaves that
     * combo's selection untouched. The browse methods change only the combos, never these fields.
     * The fields change through the setters, the static store...FilePath methods and, for
     * parentFilePath, the folder rewrite in showFileCombo.
     */
    private String firstFilePath = null;
    private String secondFilePath = null;
    private String parentFilePath = null;
  
    /**
     * parentCombo stays null unless modeThree built the parent row, so code that can run in the
     * other modes must test it for null, as showFileCombo does; the parent dialog methods use it
     * directly and so depend on modeThree.
     */
    private JComboBox firstCombo, secondCombo, parentCombo;
    /**
     * defaultButton holds one of three mode-dependent buttons chosen in buildLayout and is handed
     * out by getDefaultButton; closeButton is handed out by closeButtonOf.
     */
    private JButton defaultButton, closeButton;

    private JPanel thisPanel;

    private Frame parentFrame;
    private TabdOpenDialog openDialog;
    /**
     * Derived once in the constructor from mode and key_Type, then read by buildLayout to decide
     * which rows and default button exist; modeThree is also visible to other classes through
     * isModeThree.
     */
    private boolean modeOne, modeTwo, modeThree;
    private DalsalioComp dalsalioComp;
    private String mode;

    /**
     * Caller-supplied history lists, held by reference. showFileCombo copies their non-null
     * elements into the combos, and the get...FileList methods merge them behind the current path.
     */
    private Vector firstFileList = null;
    private Vector secondFileList = null;
    private Vector parentFileList = null;
    /**
     * Rebuilt from scratch on every get...FileList call; the new Vector is kept here as well as
     * returned.
     */
    private Vector firstFileResult = null;
    private Vector secondFileResult = null;
    private Vector parentFileResult = null;

    /**
     * The Swing choosers are created on first use and then reused, which is why each use resets
     * their filters. The AWT and X dialogs are created anew on every call and disposed as soon as
     * their result has been read.
     */
    private JFileChooser firstChooser, secondChooser, parentChooser;
    private FileDialog firstAwtDialog, secondAwtDialog, parentAwtDialog;
    private XFileDialog firstXDialog, secondXDialog, parentXDialog;
    
    /**
     * Starts null and is read and written only through helpBrokerOf and storeHelpBroker.
     */
    private HelpBroker helpBroker = null;

    //--- public methods	
    public FileComboPanel(Frame frame, String mode, DalsalioComp dalsalioComp, TabdOpenDialog openDialog)
    {
        // mode must be non-null, since equals is called on it below. The frame, the open dialog
        // and dalsalioComp are kept by reference. buildLayout runs last because it reads the mode
        // flags and the style settings of dalsalioComp.
        thisPanel = this;
        parentFrame = frame;
        this.openDialog = openDialog;
        this.modeOne = false;
        this.modeTwo = false;
        this.modeThree = false;
        this.dalsalioComp = dalsalioComp;
        this.mode = mode;
        // Each flag is set by comparing mode with its own table entry. A mode that matches none
        // leaves all three false, and buildLayout then behaves as for modeOne: no parent row and
        // the default button of its final else branch.
        if (this.mode.equals(strings[17]))
            this.modeOne = true;
        if (this.mode.equals(strings[16]))
            this.modeTwo = true;
        if (this.mode.equals(strings[18]))
            this.modeThree = true;
        // These two flags are cleared after the comparisons, so with key_Type COMPAREONLY the
        // panel gets the layout without a parent row and the last default button, whatever mode
        // was passed.
        if (this.dalsalioComp.key_Type == DalsalioComp.COMPAREONLY) {
            this.modeThree = false;
            this.modeTwo = false;
        }
        
        // The dialog fields start null. The Swing choosers are created when first needed, and the
        // AWT and X dialogs are recreated on every call anyway.
        firstChooser = null;
        secondChooser = null;
        parentChooser = null;
        firstAwtDialog = null;
        secondAwtDialog = null;
        parentAwtDialog = null;
        firstXDialog = null;
        secondXDialog = null;
        parentXDialog = null;
      
        buildLayout();
    }

    /**
     * Fixed size of 583 by 360 pixels (475 + 108 wide), the same in every mode; the extra parent
     * rows of modeThree share that height through the row weights instead of making the panel
     * taller.
     */
    @Override
    public Dimension getPreferredSize()
    {
        getFontMetrics(getFont());
        return new Dimension(475+108, 360);
    }

    /**
     * Lays out a GridBag grid. Rows 0 to 2 hold the first file: a spacer, a label pair with a
     * browse button, and the combo with an open button. Rows 3 to 5 repeat this for the second
     * file, rows 6 to 9 add the parent file in modeThree, and the button row at gridy 14 and a
     * trailing spacer at gridy 16 follow. Columns 0 to 3 carry labels, browse and create buttons
     * and the combos, and column 4 carries the open buttons.
     */
    private void buildLayout()
    {
        //layout
        GridBagLayout gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        // One GridBagConstraints object is reused for every component, so any field that is not
        // reset carries over from the previous component. For example, fill HORIZONTAL and weightx
        // 1.0, set for a combo, stay in force until the next button sets them back to NONE and
        // 0.0.
        GridBagConstraints gbConstraints = new GridBagConstraints();

        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        gbConstraints.gridwidth = 2;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Spacer rows carry weighty 0.10 and content rows 0.14. GridBagLayout gives each row the
        // largest weight among its cells, so spare height is shared between the rows in about that
        // ratio.
        gbConstraints.weighty = 0.10;
        gbConstraints.insets = new Insets(0,0,0,0);
        JLabel labelBlank = new JLabel(strings[51]);
        gbLayout.setConstraints(labelBlank, gbConstraints);
        add(labelBlank);

        gbConstraints.gridx = 0;
        gbConstraints.gridy = 1;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.weighty = 0.14;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 20-pixel left inset indents the row labels relative to the spacer above them, and
        // the following cells keep 14 pixels between each other.
        gbConstraints.insets = new Insets(0,20,0,0);
        JLabel label1 = new JLabel(ReBu.grbGet(strings[29]));
        gbLayout.setConstraints(label1, gbConstraints);
        add(label1);
        
        gbConstraints.gridx = 1;
        gbConstraints.gridy = 1;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.insets = new Insets(0,14,0,0);
        JLabel labelReverse = new JLabel(ReBu.grbGet(strings[45]));
        gbLayout.setConstraints(labelReverse, gbConstraints);
        add(labelReverse);

        gbConstraints.gridx = 2;
        gbConstraints.gridy = 1;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.weightx = 0.0;
        gbConstraints.fill = GridBagConstraints.NONE;
        gbConstraints.insets = new Insets(0,14,4,0);
        JButton topFileChooserButton = new JButton(ReBu.grbGet(strings[23]));
        // A single FileComboActions instance is registered on every button built here, and every
        // button gets a different table index as its action command.
        FileComboActions fileAL = new FileComboActions(this);
        topFileChooserButton.addActionListener(fileAL);
        topFileChooserButton.setActionCommand(strings[50]);
        gbLayout.setConstraints(topFileChooserButton, gbConstraints);
        add(topFileChooserButton);

        gbConstraints.gridx = 0;
        gbConstraints.gridy = 2;
        gbConstraints.gridwidth = 4;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.weightx = 1.0;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        firstCombo = new JComboBox();
        firstCombo.setEditable(true);
        firstCombo.setMaximumRowCount(10);
        // The combo's editor component, not the combo itself, becomes the drop target. A target is
        // installed unless fileDialogStyle starts with strings[7] but not with strings[52], or
        // filterStyle starts with strings[40]; the same test guards the drop targets of the other
        // two combos.
        Component c = firstCombo.getEditor().getEditorComponent();
        
        // the drop target is only installed when neither dialog style setting applies
        if (!((dalsalioComp.fileDialogStyle.startsWith(strings[7]) &&
               (!dalsalioComp.fileDialogStyle.startsWith(strings[52])))
              ||
              (dalsalioComp.filterStyle.startsWith(strings[40]))
             ))
            new DropTarget(c, DnDConstants.ACTION_COPY_OR_MOVE, new FileFolderNameDropTargetListener(firstCombo));
      
        // Only the width is pinned, at 312 pixels, so the height stays what the look and feel
        // computed. With fill HORIZONTAL and weightx 1.0 still in force, the combo can widen past
        // 312 when the panel has room.
        Dimension d = firstCombo.getPreferredSize();
        d.width = 312;
        firstCombo.setPreferredSize(d);
        gbLayout.setConstraints(firstCombo, gbConstraints);
        add(firstCombo);

        gbConstraints.gridx = 4;
        gbConstraints.gridy = 2;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.weightx = 0.0;
        gbConstraints.fill = GridBagConstraints.NONE;
        // The 20-pixel right inset keeps the open button off the panel's right edge, matching the
        // 20-pixel label indent on the left.
        gbConstraints.insets = new Insets(0,14,0,20);
        JButton openTopButton = new JButton(ReBu.grbGet(strings[53]));
        openTopButton.addActionListener(fileAL);
        openTopButton.setActionCommand(strings[28]);
        gbLayout.setConstraints(openTopButton, gbConstraints);
        add(openTopButton);

        gbConstraints.gridx = 0;
        gbConstraints.gridy = 3;
        gbConstraints.gridwidth = 2;
        gbConstraints.gridheight = 1;
        gbConstraints.weighty = 0.10;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 8-pixel top inset on this spacer adds a gap between the first file's block and the
        // second.
        gbConstraints.insets = new Insets(8,0,0,0);
        JLabel label4 = new JLabel(strings[51]);
        gbLayout.setConstraints(label4, gbConstraints);
        add(label4);
        
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 4;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.weighty = 0.14;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.insets = new Insets(0,20,0,0);
        JLabel label5 = new JLabel(ReBu.grbGet(strings[48]));
        gbLayout.setConstraints(label5, gbConstraints);
        add(label5);
        
        gbConstraints.gridx = 1;
        gbConstraints.gridy = 4;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.insets = new Insets(0,14,0,0);
        JLabel labelSakokyuve = new JLabel(ReBu.grbGet(strings[24]));
        gbLayout.setConstraints(labelSakokyuve, gbConstraints);
        add(labelSakokyuve);

        gbConstraints.gridx = 2;
        gbConstraints.gridy = 4;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.weightx = 0.0;
        gbConstraints.fill = GridBagConstraints.NONE;
        gbConstraints.insets = new Insets(0,14,4,0);
        JButton bottomFileChooserButton = new JButton(ReBu.grbGet(strings[32]));
        bottomFileChooserButton.addActionListener(fileAL);
        bottomFileChooserButton.setActionCommand(strings[36]);
        gbLayout.setConstraints(bottomFileChooserButton, gbConstraints);
        add(bottomFileChooserButton);

        gbConstraints.gridx = 0;
        gbConstraints.gridy = 5;
        gbConstraints.gridwidth = 4;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.weightx = 1.0;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        secondCombo = new JComboBox();
        secondCombo.setEditable(true);
        secondCombo.setMaximumRowCount(10);
        c = secondCombo.getEditor().getEditorComponent();

        if (!((dalsalioComp.fileDialogStyle.startsWith(strings[7]) &&
               (!dalsalioComp.fileDialogStyle.startsWith(strings[52])))
              ||
              (dalsalioComp.filterStyle.startsWith(strings[40]))
             ))
            new DropTarget(c, DnDConstants.ACTION_COPY_OR_MOVE, new FileFolderNameDropTargetListener(secondCombo));
      
        d = secondCombo.getPreferredSize();
        d.width = 312;
        secondCombo.setPreferredSize(d);
        gbLayout.setConstraints(secondCombo, gbConstraints);
        add(secondCombo);

        gbConstraints.gridx = 4;
        gbConstraints.gridy = 5;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.weightx = 0.0;
        gbConstraints.fill = GridBagConstraints.NONE;
        gbConstraints.insets = new Insets(0,14,0,20);
        JButton openBottomButton = new JButton(ReBu.grbGet(strings[53]));
        openBottomButton.addActionListener(fileAL);
        openBottomButton.setActionCommand(strings[42]);
        gbLayout.setConstraints(openBottomButton, gbConstraints);
        add(openBottomButton);

        gbConstraints.gridx = 0;
        gbConstraints.gridy = 6;
        gbConstraints.gridwidth = 2;
        gbConstraints.gridheight = 1;
        gbConstraints.weighty = 0.10;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.insets = new Insets(8,0,0,0);
        JLabel label7 = new JLabel(strings[51]);
        gbLayout.setConstraints(label7, gbConstraints);
        add(label7);

        // Set before the branch so the first modeThree rows use content weight; outside modeThree
        // it carries on to the button row, which sets 0.14 itself.
        gbConstraints.weighty = 0.14;

        // Column 3 of rows 1 and 4 stays empty in the other modes. Here each of those rows gets a
        // create button spanning two columns, followed by the parent label row at gridy 7, its
        // combo at gridy 8 and a spacer at gridy 9.
        if (modeThree)
        {
            gbConstraints.gridx = 3;
            gbConstraints.gridy = 1;
            gbConstraints.gridwidth = 2;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.weightx = 0.0;
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.insets = new Insets(0,14,4,0);
            JButton createTopButton = new JButton(ReBu.grbGet(strings[49]));
            createTopButton.addActionListener(fileAL);
            createTopButton.setActionCommand(strings[31]);
            gbLayout.setConstraints(createTopButton, gbConstraints);
            add(createTopButton);

            gbConstraints.gridx = 3;
            gbConstraints.gridy = 4;
            gbConstraints.gridwidth = 2;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.weightx = 0.0;
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.insets = new Insets(0,14,4,0);
            JButton createBottomButton = new JButton(ReBu.grbGet(strings[49]));
            createBottomButton.addActionListener(fileAL);
            createBottomButton.setActionCommand(strings[47]);
            gbLayout.setConstraints(createBottomButton, gbConstraints);
            add(createBottomButton);            
            
            gbConstraints.gridx = 0;
            gbConstraints.gridy = 7;
            gbConstraints.gridwidth = 1;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.insets = new Insets(0,20,0,0);
            JLabel label8 = new JLabel(ReBu.grbGet(strings[27]));
            gbLayout.setConstraints(label8, gbConstraints);
            add(label8);

            gbConstraints.gridx = 1;
            gbConstraints.gridy = 7;
            gbConstraints.gridwidth = 1;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.insets = new Insets(0,14,0,0);
            JLabel labelOyakokyuve = new JLabel(ReBu.grbGet(strings[34]));
            gbLayout.setConstraints(labelOyakokyuve, gbConstraints);
            add(labelOyakokyuve);
            
            gbConstraints.gridx = 2;
            gbConstraints.gridy = 7;
            gbConstraints.gridwidth = 1;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.weightx = 0.0;
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.insets = new Insets(0,14,4,0);
            JButton parentFileChooserButton = new JButton(ReBu.grbGet(strings[32]));
            parentFileChooserButton.addActionListener(fileAL);
            parentFileChooserButton.setActionCommand(strings[30]);
            gbLayout.setConstraints(parentFileChooserButton, gbConstraints);
            add(parentFileChooserButton);
            
            gbConstraints.gridx = 3;
            gbConstraints.gridy = 7;
            gbConstraints.gridwidth = 2;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.weightx = 0.0;
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.insets = new Insets(0,14,4,0);
            JButton openParentButton = new JButton(ReBu.grbGet(strings[23]));
            openParentButton.addActionListener(fileAL);
            openParentButton.setActionCommand(strings[41]);
            gbLayout.setConstraints(openParentButton, gbConstraints);
            add(openParentButton);

            gbConstraints.gridx = 0;
            gbConstraints.gridy = 8;
            gbConstraints.gridwidth = 4;
            gbConstraints.gridheight = 1;
            gbConstraints.weightx = 1.0;
            gbConstraints.fill = GridBagConstraints.HORIZONTAL;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            parentCombo = new JComboBox();
            parentCombo.setEditable(true);
            parentCombo.setMaximumRowCount(10);
            c = parentCombo.getEditor().getEditorComponent();

            if (!((dalsalioComp.fileDialogStyle.startsWith(strings[7]) &&
                   (!dalsalioComp.fileDialogStyle.startsWith(strings[52])))
                  ||
                  (dalsalioComp.filterStyle.startsWith(strings[40]))
                 ))
                new DropTarget(c, DnDConstants.ACTION_COPY_OR_MOVE, new FileFolderNameDropTargetListener(parentCombo));
      
            d = parentCombo.getPreferredSize();
            d.width = 312;
            parentCombo.setPreferredSize(d);
            gbLayout.setConstraints(parentCombo, gbConstraints);
            add(parentCombo);

            gbConstraints.gridx = 4;
            gbConstraints.gridy = 8;
            gbConstraints.gridwidth = 1;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.weightx = 0.0;
            gbConstraints.fill = GridBagConstraints.NONE;
            gbConstraints.insets = new Insets(0,14,0,20);
            JButton openParentButton3 = new JButton(ReBu.grbGet(strings[53]));
            openParentButton3.addActionListener(fileAL);
            openParentButton3.setActionCommand(strings[37]);
            gbLayout.setConstraints(openParentButton3, gbConstraints);
            add(openParentButton3);
            
            // This spacer resets neither insets nor fill, so it inherits the 20-pixel right inset
            // and the NONE fill of the open button placed just before it.
            gbConstraints.gridx = 0;
            gbConstraints.gridy = 9;
            gbConstraints.gridwidth = 1;
            gbConstraints.gridheight = 1;
            gbConstraints.anchor = GridBagConstraints.NORTHWEST;
            gbConstraints.weighty = 0.10;
            JLabel label10 = new JLabel(strings[51]);
            gbLayout.setConstraints(label10, gbConstraints);
            add(label10);
        }
        
        // gridwidth is set to 5 and then replaced by REMAINDER, so the button panel runs to the
        // end of row 14, and SOUTH anchors it to the bottom of its cell. Its insets are inherited:
        // (8,0,0,0) from the last spacer outside modeThree, but (0,14,0,20) from the parent open
        // button in modeThree.
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 14;
        gbConstraints.gridwidth = 5;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.SOUTH;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.weighty = 0.14;
        // The nested JPanel uses its default FlowLayout, so its buttons sit side by side in the
        // order they are added.
        JPanel buttonP = new JPanel();
        defaultButton = null;
        
        // When both flags are set, modeThree takes precedence over modeTwo. Every other case,
        // including modeOne and a mode that matched no table entry, gets the third label and
        // command pair.
        if (modeThree)
        {
            defaultButton = new JButton(ReBu.grbGet(strings[39]));
            defaultButton.addActionListener(fileAL);
            defaultButton.setActionCommand(strings[35]);
            buttonP.add(defaultButton);
        }
        else if (modeTwo)
        {
            defaultButton = new JButton(ReBu.grbGet(strings[54]));
            defaultButton.addActionListener(fileAL);
            defaultButton.setActionCommand(strings[38]);
            buttonP.add(defaultButton);
        }
        else
        {
            defaultButton = new JButton(ReBu.grbGet(strings[44]));
            defaultButton.addActionListener(fileAL);
            defaultButton.setActionCommand(strings[43]);
            buttonP.add(defaultButton);
        }

        // The strings[26] button and the close button are added in every mode, after the default
        // button, so they appear to its right.
        JButton defaultsButton = new JButton(ReBu.grbGet(strings[26]));
        defaultsButton.addActionListener(fileAL);
        defaultsButton.setActionCommand(strings[46]);
        buttonP.add(defaultsButton);
	
        closeButton = new JButton(ReBu.grbGet(strings[33]));
        closeButton.addActionListener(fileAL);
        closeButton.setActionCommand(strings[25]);
        buttonP.add(closeButton);
        
        gbLayout.setConstraints(buttonP, gbConstraints);
        add(buttonP);

        // gridy 15 is never used. Empty GridBag rows take no height, so gaps in the numbering add
        // no space; only the order of the rows matters.
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 16;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridheight = 1;
        gbConstraints.anchor = GridBagConstraints.NORTHWEST;
        gbConstraints.weighty = 0.10;
        JLabel label14 = new JLabel(strings[51]);
        gbLayout.setConstraints(label14, gbConstraints);
        add(label14);
    }
    
    /**
     * Refreshes the three combos from the history lists and the current paths, and clears the
     * three hit flags, so it belongs after the setters each time the panel is about to be used. A
     * combo is rebuilt only when its list is non-null and non-empty. The current path is then
     * selected, and for the parent row it may first be moved into its own folder under the first
     * file's name.
     */
    public void showFileCombo()
    {	
        int i;

        compareHit = false;
        merge2WHit = false;
        merge3WHit = false;

        if (firstFileList != null && firstFileList.size() > 0)
        {
            // Items are replaced wholesale and null elements are skipped; a null or empty list
            // leaves the combo's earlier items in place instead.
            firstCombo.removeAllItems();
            for (i = 0; i < firstFileList.size(); i++)
                if (firstFileList.elementAt(i) != null)
                    firstCombo.addItem(firstFileList.elementAt(i));
        }
        
        if (secondFileList != null && secondFileList.size() > 0)
        {
            secondCombo.removeAllItems();
            for (i = 0; i < secondFileList.size(); i++)
                if (secondFileList.elementAt(i) != null)
                    secondCombo.addItem(secondFileList.elementAt(i));
        }
        
        // parentCombo is null outside modeThree, so a parent list given in the other modes is
        // ignored here.
        if (parentFileList != null && parentCombo != null && parentFileList.size() > 0)
        {
            parentCombo.removeAllItems();
            for (i = 0; i < parentFileList.size(); i++)
                if (parentFileList.elementAt(i) != null)
                    parentCombo.addItem(parentFileList.elementAt(i));
        }
        
        // An editable combo accepts a selected item that is not in its list, so the path shows in
        // the editor either way; it is added as an item only when the combo has no items at all.
        if (firstFilePath != null) {
            if (firstCombo.getItemCount() == 0)
                firstCombo.addItem(firstFilePath);
            firstCombo.setSelectedItem(firstFilePath);
        }

        if (secondFilePath != null) {
            if (secondCombo.getItemCount() == 0)
                secondCombo.addItem(secondFilePath);
            secondCombo.setSelectedItem(secondFilePath);
        }

            // the parent file is looked up under the first file's name in its own folder
            if (parentFilePath != null && parentCombo != null) 
            {
                // Example: with first path /a/x.txt and parent path /b/y.txt the folders differ,
                // so parentFilePath becomes /b, the separator and x.txt; if both lay in /a it
                // would stay /a/y.txt. Nothing changes when there is no first path or when either
                // path has no folder part, as with a bare name.
                String t1stName = null;
                File t1stFile = null;
                String t1stFileDir = null;
                String tParentFileDir = null;
                File tParentFile = null;
                if (firstFilePath != null){
                    t1stFile = new File(firstFilePath);
                    if (t1stFile != null) {
                        t1stName = t1stFile.getName();
                        t1stFileDir = t1stFile.getParent();
                    } 
                    
                    tParentFile = new File(parentFilePath);
                    if (tParentFile != null)
                        tParentFileDir = tParentFile.getParent();
                    
                    if (t1stName != null && tParentFileDir != null && t1stFileDir != null)
                        if (!t1stFileDir.equals(tParentFileDir)) {
                            // This overwrites the field itself, so getParentFilePath,
                            // getParentFileName and getParentFileList return the rewritten path
                            // afterwards.
                            parentFilePath = tParentFileDir + dalsalioComp.w_fileSeparator + t1stName;
                        }
                }
            
                // Same rule as for the other two paths: the path becomes an item only when the
                // combo is empty, but it is selected in any case.
                if (parentCombo.getItemCount() == 0)
                    parentCombo.addItem(parentFilePath);
                parentCombo.setSelectedItem(parentFilePath);
            }    
    }

    public JButton getDefaultButton() {
        return defaultButton;
    }

    public String get1stFilePath()
    {
        return firstFilePath;
    }

    public String get2ndFilePath()
    {
        return secondFilePath;
    }

    public String getParentFilePath()
    {
        return parentFilePath;
    }

    /**
     * Returns the last element of parentFilePath, e.g. x.txt for /b/x.txt; after a showFileCombo
     * rewrite this is the first file's name.
     */
    public String getParentFileName()
    {
        File f = new File(parentFilePath);
        return f.getName();
    }

    /**
     * Builds a most-recent-first list. The current path goes in at index 0, even when it is null,
     * and then each non-null history entry is appended unless an equal entry is already in the
     * result, so the original order is kept. Example: path B with history [A, B, null, A] yields
     * [B, A]. The capacity of 20 is only a starting size; the Vector grows as needed.
     */
    public Vector get1stFileList()
    {
        int i, j;
        firstFileResult = new Vector(20);

        firstFileResult.addElement(firstFilePath);
        
        if (firstFileList != null) {
            for (i = 0; i < firstFileList.size(); i++) {
                // For a null history entry the condition stays true until j reaches the end, so
                // nulls are filtered by the test below rather than matched. j == size after the
                // loop means no equal entry exists yet.
                for (j = 0; 
                     j < firstFileResult.size() && 
                     (firstFileList.elementAt(i) == null || 
                      !firstFileList.elementAt(i).equals(firstFileResult.elementAt(j)));
                     j++) ;
                if (j == firstFileResult.size() && firstFileList.elementAt(i) != null)
                    firstFileResult.addElement(firstFileList.elementAt(i));
            }
        }
        return firstFileResult;
    }

    /**
     * Same merge as get1stFileList, applied to the second path and list: the current path first,
     * then each unseen non-null history entry in its original order.
     */
    public Vector get2ndFileList()
    {
        int i, j;
        secondFileResult = new Vector(20);
	
        secondFileResult.addElement(secondFilePath);
        
        if (secondFileList != null) {
            for (i = 0; i < secondFileList.size(); i++) {
                for (j = 0; 
                     j < secondFileResult.size() && 
                         (secondFileList.elementAt(i) == null || 
                         !secondFileList.elementAt(i).equals(
                             secondFileResult.elementAt(j)));
                     j++) ;
                if (j == secondFileResult.size() && secondFileList.elementAt(i) != null)
                    secondFileResult.addElement(secondFileList.elementAt(i));
            }
        }
        return secondFileResult;
    }
    
    /**
     * Same merge again for the parent path. Because showFileCombo may have rewritten
     * parentFilePath, the head of this list can differ from the path the caller set.
     */
    public Vector getParentFileList()
    {
        int i, j;
        parentFileResult = new Vector(20);
	
        parentFileResult.addElement(parentFilePath);
        
        if (parentFileList != null) {
            for (i = 0; i < parentFileList.size(); i++) {
                for (j = 0; 
                     j < parentFileResult.size() && 
                         (parentFileList.elementAt(i) == null || 
                         !parentFileList.elementAt(i).equals(
                             parentFileResult.elementAt(j)));
                     j++) ;
                if (j == parentFileResult.size() && parentFileList.elementAt(i) != null)
                    parentFileResult.addElement(parentFileList.elementAt(i));
            }
        }
        return parentFileResult;
    }
    
    public boolean getCompareHit()
    {
        return compareHit;
    }

    public boolean getMerge2WHit()
    {
        return merge2WHit;
    }

    public boolean getMerge3WHit()
    {
        return merge3WHit;
    }
    
    /**
     * The combo shows the new path only after the next showFileCombo; until then the field and the
     * combo can disagree.
     */
    public void set1stFilePath(String theOne)
    {
        firstFilePath = theOne;
    }

    public void set2ndFilePath(String theOne)
    {
        secondFilePath = theOne;
    }

    public void setParentFilePath(String theOne)
    {
        parentFilePath = theOne;
    }

    /**
     * Stores the caller's Vector itself, so changes the caller makes later show up at the next
     * showFileCombo or get1stFileList.
     */
    public void set1stFileList(Vector theOne)
    {
        firstFileList = theOne;
    }

    public void set2ndFileList(Vector theOne)
    {
        secondFileList = theOne;
    }
    
    public void setParentFileList(Vector theOne)
    {
        parentFileList = theOne;
    }

    //--- private methods	
    private void showFirstFileChooser() {
        // Picks a path by prefix of fileDialogStyle. strings[14] hands the work to a
        // FirstFileChooserThread, strings[9] or strings[7] use the AWT dialog, and any other style
        // falls through to the Swing chooser below. The prefixes are tested in that order, so a
        // style matching more than one takes the first branch.
        int result;
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[14])) {
            // start returns at once, so this method finishes before the thread does anything, and
            // nothing below runs on this path.
            FirstFileChooserThread firstFileChooserThread = new FirstFileChooserThread(this);
            firstFileChooserThread.start();
            return;
        }
        
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[9])) {
            showFirstAwtDialog(); 
            return;
        }
        
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[7])) {
            showFirstAwtDialog(); 
            return;
        }
        
        ExtFileFilter filter;
        String description, extensions, ext[];
        int i, j, index, size, extNum = 50;
      
        // Created only once and kept, so locale, fonts and filters are reapplied on every call to
        // avoid carrying settings over from the previous opening.
        if (firstChooser == null)
             firstChooser = new JFileChooser();
        
        // updateUI installs the chooser's UI delegate again, so a chooser created earlier picks up
        // the locale set just before.
        if (this.dalsalioComp.guiLocale != null) {
             firstChooser.setLocale(this.dalsalioComp.guiLocale);	      
             firstChooser.updateUI();
        }
        
        // Every Swing, AWT and X dialog method in this class clears dialogSource before its dialog
        // is shown.
        dalsalioComp.dialogSource = null;  
        firstChooser.setMultiSelectionEnabled(false);
        firstChooser.setDialogTitle(ReBu.grbGet(strings[21]));
      
        // set the font styles
        if (!this.dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
 
            // The two UIManager keys get the match font only when it differs by name from
            // DF_match, and they are restored from the saved fonts after the dialog closes under
            // the same test, so the set and the restore pair up. UIManager settings are global, so
            // anything created meanwhile also sees the match font; updateUI applies it to this
            // chooser.
            UIManager.put(strings[6], this.dalsalioComp.dalsalioMatchfont);
            UIManager.put(strings[11], this.dalsalioComp.dalsalioMatchfont);
            firstChooser.updateUI();
        }
        
        // Combo items are cast to String here, so everything put into the combos, history elements
        // included, has to be a String.
        String theOne = (String)firstCombo.getSelectedItem();
        File theFile = null;

        // A missing file only produces a status message, with the path as argument 0 of the
        // pattern; the chooser still opens, starting in the file's folder if that folder exists.
        // paintImmediately draws the message at once, so it is visible before the modal dialog
        // takes over.
        if (theOne != null && 
            theOne.length() > 0) {
            theFile = new File(theOne);
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[22]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		     this.dalsalioComp.jifStatus.getWidth(), 
                     this.dalsalioComp.jifStatus.getHeight());
            }
        
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    firstChooser.setCurrentDirectory(theFile);
            }
        }
        
        // The chooser starts at the size an earlier dialog stored in last_JFC_Siz; a null size or
        // a zero width leaves the chooser's own default.
        if (this.dalsalioComp.last_JFC_Siz != null)
            if (this.dalsalioComp.last_JFC_Siz.width > 0)
                firstChooser.setPreferredSize(this.dalsalioComp.last_JFC_Siz);
        
        // Needed because the chooser is reused: without the reset, the filters added on the
        // previous opening would remain and be added a second time.
        firstChooser.resetChoosableFileFilters();

        // fType_Exts is read with the same indices as fType_Desc, so it must have at least as many
        // entries.
        size = this.dalsalioComp.fType_Desc.size();

        // Starts at 1 because index 0 is covered by the accept-all filter below, and skips the
        // selected index so that type can be set as the current filter after the loop.
        for (index = 1; index < size; index++) {
        
            if (index == this.dalsalioComp.fType_Selt)
                continue; // the selected filter is set below
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];
        
            // Parses the dotted extension list. Each pass takes the text from one dot, stopping
            // short of the character just before the next dot, or from the last dot to the end.
            // Example: ".a .b" gives ".a" and ".b" with i = 2. The loop ends once no further dot
            // is found (j = -1), and i then counts the passes.
            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (dot >= 0)
                    if (j > 0) 
                        ext[i] = extensions.substring(dot, j - 1);
                    else //give the last to remain
                        ext[i] = extensions.substring(dot);
            }
            filter = new ExtFileFilter(this.dalsalioComp);
            // Each part is added without its leading dot, e.g. "a" from ".a".
            for (j = 0; j < i; j++) {
                if (ext[j].substring(1) != null)
                    filter.addExtension(ext[j].substring(1));
            }
        	    
            if (extensions != null) {
                // The visible description is the type's own description followed by the
                // strings[12] text and the raw extension list.
                filter.setDescription(description + strings[12] + extensions + "");
                firstChooser.addChoosableFileFilter(filter);
            }
        }
        
        // Index 0 of fType_Desc and fType_Exts is the all-files entry in every variant. The Swing
        // chooser maps it to the accept-all filter, the AWT dialog sets no filter, and the X
        // dialog replaces its texts with strings[4] and strings[5].
        if (this.dalsalioComp.fType_Selt == 0) {
            firstChooser.setFileFilter(firstChooser.getAcceptAllFileFilter());
        }
        else {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot);
            }
            filter = new ExtFileFilter(this.dalsalioComp);
            for (j = 0; j < i; j++)
                filter.addExtension(ext[j].substring(1));
        
            filter.setDescription(description + strings[12] + extensions + "");
            firstChooser.setFileFilter(filter);
        }
      
        // Only the bare name is preset, because the folder was already set as the current
        // directory above; /a/b/x.txt presets x.txt.
        theOne = (String)firstCombo.getSelectedItem();
        if (theOne != null) {
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
            
            theFile = new File(theOne);
            firstChooser.setSelectedFile(theFile);
        }
        
        // showOpenDialog is modal and returns only after the chooser closes, with APPROVE_OPTION
        // when the user made a choice.
        result = firstChooser.showOpenDialog(parentFrame);
        
        // Restores the two UIManager fonts under the same test that replaced them, whatever the
        // dialog result.
        if (!this.dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            UIManager.put(strings[6], this.dalsalioComp.savedFirstUiFont);
            UIManager.put(strings[11], this.dalsalioComp.savedSecondUiFont);
        }

        // The size is recorded even after a cancel, so the next dialog reopens at whatever size
        // the user left.
        this.dalsalioComp.last_JFC_Siz = firstChooser.getSize();

        if (result != JFileChooser.APPROVE_OPTION) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[20]));
            return;
        }
        
        if (firstChooser.getSelectedFile() == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[19]));
            return;
        }

        // Only the combo's selection changes; firstFilePath keeps its old value until
        // set1stFilePath or storeFirstFilePath stores a new one.
        firstCombo.setSelectedItem(firstChooser.getSelectedFile().getPath());
    }

    /**
     * AWT counterpart of the Swing chooser. A new FileDialog is created on each call, owned by
     * dalsalioComp.fr, else afr, else parentFrame. frameRect comes from the same first non-null of
     * fr and afr and places the dialog next to it. A filename filter is set only when a specific
     * type is selected.
     */
    private void showFirstAwtDialog() {

        String description, extensions, ext[];
        int i, j, index, extNum = 50;

        Rectangle frameRect = null;
        if (this.dalsalioComp.fr != null)
            frameRect = this.dalsalioComp.fr.getBounds();
        else if (this.dalsalioComp.afr != null)
            frameRect = this.dalsalioComp.afr.getBounds();
        
        if (this.dalsalioComp.fr != null)
            firstAwtDialog = new FileDialog(this.dalsalioComp.fr);
        else  if (this.dalsalioComp.afr != null)
            firstAwtDialog = new FileDialog(this.dalsalioComp.afr);
        else
            firstAwtDialog = new FileDialog(parentFrame);
        
        if (this.dalsalioComp.guiLocale != null) {
             firstAwtDialog.setLocale(this.dalsalioComp.guiLocale);	      
        }
            
        // The filter is cleared first, so with fType_Selt 0 no filter applies and every file is
        // listed.
        firstAwtDialog.setFilenameFilter(null);
        firstAwtDialog.setMode(FileDialog.LOAD);
        dalsalioComp.dialogSource = null;
        firstAwtDialog.setTitle(ReBu.grbGet(strings[21]));
        
        String theOne = (String)firstCombo.getSelectedItem();
        File theFile = null;

        if (theOne != null && 
            theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[22]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		      this.dalsalioComp.jifStatus.getWidth(), 
                      this.dalsalioComp.jifStatus.getHeight());
            }
            
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    firstAwtDialog.setDirectory(parent);
            }
        }

        if (this.dalsalioComp.fType_Selt != 0) {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot);
            }

            // SuffixFileFilter receives the part count i and the parts with their leading dots
            // still on, unlike the X variant, which strips them.
            SuffixFileFilter filter = new SuffixFileFilter(this, i, ext);
            firstAwtDialog.setFilenameFilter(filter);
        }
        
        theOne = (String)firstCombo.getSelectedItem();
        if (theOne != null) {
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
	    
            firstAwtDialog.setFile(theOne);
        }
        
        // Places the dialog 40 pixels right of and 80 pixels below the owner frame's top-left
        // corner; with neither fr nor afr set, frameRect is null and AWT chooses the position.
        if (frameRect != null) {
            Point framePoint = new Point();
            framePoint.setLocation(frameRect.x + 40, frameRect.y + 80); //relative to the parentframe
            firstAwtDialog.setLocation(framePoint);
        }
        
        firstAwtDialog.toFront();
        firstAwtDialog.setAlwaysOnTop(true);
        // show blocks until the modal FileDialog closes, so the reads below see the final choice;
        // getFile returns null after a cancel, which leads to the strings[20] status.
        firstAwtDialog.show();
        
        // The AWT dialog stores its size in the same last_JFC_Siz that the Swing chooser reads, so
        // both styles share one remembered size.
        this.dalsalioComp.last_JFC_Siz = firstAwtDialog.getSize();
        
        String directory = firstAwtDialog.getDirectory();
        String file = firstAwtDialog.getFile();
        firstAwtDialog.dispose();
        
        if (directory == null || file == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[20]));
            return;
        }
        
        // An empty directory or name counts as no selection and gets its own status text,
        // strings[19], separate from the cancel case.
        if (directory.length() == 0 || file.length() == 0) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[19]));
            return;
        }

        // Directory and name are joined without adding a separator, so this relies on getDirectory
        // ending with one.
        firstCombo.setSelectedItem(directory+file);
    }    

    /**
     * XFileDialog counterpart, reached through runFirstXDialog. It uses the same owner choice,
     * title and missing-file report as the AWT variant. It offers the selected type first, then
     * every other entry of fType_Desc, with the all-files entry at index 0. Its result is checked
     * with the same null and empty rules before it reaches the combo.
     */
    private void showFirstXDialog() {

        String description, extensions, ext[];
        int i, j, index, size, extNum = 50;

        if (this.dalsalioComp.fr != null)
            this.dalsalioComp.fr.getBounds();
        else if (this.dalsalioComp.afr != null)
            this.dalsalioComp.afr.getBounds();
        
        XFileDialog.setTraceLevel(0);
        
        if (this.dalsalioComp.fr != null)
            firstXDialog = new XFileDialog(this.dalsalioComp.fr);
        else  if (this.dalsalioComp.afr != null)
            firstXDialog = new XFileDialog(this.dalsalioComp.afr);
        else
            firstXDialog = new XFileDialog(parentFrame);
        
        dalsalioComp.dialogSource = null;
        firstXDialog.setTitle(ReBu.grbGet(strings[21]));
        
        String theOne = (String)firstCombo.getSelectedItem();
        File theFile = null;

        // Same missing-file report as the other variants, with the strings[22] pattern; the dialog
        // starts in the file's folder when that folder exists.
        if (theOne != null && theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[22]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		     this.dalsalioComp.jifStatus.getWidth(), 
                     this.dalsalioComp.jifStatus.getHeight());
            }
            
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    firstXDialog.setDirectory(parent);
            }
        }

        // The selected type is added first, so it is the first filter offered. Its parts are cut
        // from dot + 1, so they carry no leading dot, and are collected in an ArrayList for
        // ExtensionsFilter.
        if (this.dalsalioComp.fType_Selt != 0) {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];
            ArrayList exts = new ArrayList();

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot + 1, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot + 1);
                exts.add(ext[i]);
            }

            ExtensionsFilter filter = new ExtensionsFilter(
                                              description,
                                              exts);
            firstXDialog.addFilters(new ExtensionsFilter[] {filter});
        }
            
        // Then every index is added in order except the selected one, which was added above; with
        // fType_Selt 0 nothing was added above, so index 0 is not skipped.
        size = this.dalsalioComp.fType_Desc.size();
        for (index = 0; index < size; index++) {
            if (this.dalsalioComp.fType_Selt != 0 && this.dalsalioComp.fType_Selt == index)
                continue; //the previously used filter is already set
              
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
            // For index 0 the stored texts are replaced by strings[5] as the extension list and
            // strings[4] as the description before parsing.
            if (index == 0)
                extensions = strings[5];
            if (index == 0)
                description = strings[4];
        
            ext = new String[extNum];
            ArrayList exts = new ArrayList();

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot + 1, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot + 1);
                exts.add(ext[i]);
            }

            ExtensionsFilter filter = new ExtensionsFilter(
                                          description,
                                          exts);
            firstXDialog.addFilters(new ExtensionsFilter[] {filter});
        }
        
        theOne = (String)firstCombo.getSelectedItem();
        if (theOne != null) {
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
            firstXDialog.setFile(theOne);
        }

        String file = firstXDialog.getFile();
        String directory = firstXDialog.getDirectory();
        firstXDialog.dispose();
        
        // A null directory or name gets the strings[20] status and an empty one strings[19], as in
        // the other first-file variants; only a complete result reaches the combo.
        if (directory == null || file == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[20]));
            return;
        }
        
        if (directory.length() == 0 || file.length() == 0) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[19]));
            return;
        }

        firstCombo.setSelectedItem(directory+file);
    }
    
    private void showSecondFileChooser() {
        // Mirrors showFirstFileChooser for the second combo. It uses SecondFileChooserThread, the
        // title strings[2], the missing-file pattern strings[0], and the status texts strings[3]
        // for a cancel and strings[1] for no selection.
        int result; 
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[14])) {
            SecondFileChooserThread secondFileChooserThread = new SecondFileChooserThread(this); 
            secondFileChooserThread.start();
            return; 
        }
        
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[9])) {
            showSecondAwtDialog();
            return;
        }
        
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[7])) {
            showSecondAwtDialog();
            return;
        }

        ExtFileFilter filter;
        String description, extensions, ext[];
        int i, j, index, size, extNum = 50;
       
        if (secondChooser == null)
             secondChooser = new JFileChooser();

        if (this.dalsalioComp.guiLocale != null) {
             secondChooser.setLocale(this.dalsalioComp.guiLocale);	      
             secondChooser.updateUI();
        }

        dalsalioComp.dialogSource = null;
        secondChooser.setMultiSelectionEnabled(false);
        secondChooser.setDialogTitle(ReBu.grbGet(strings[2]));

        // set the font styles
        if (!this.dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            UIManager.put(strings[6], this.dalsalioComp.dalsalioMatchfont);
            UIManager.put(strings[11], this.dalsalioComp.dalsalioMatchfont);
            secondChooser.updateUI();
        }
      
        String theOne = (String)secondCombo.getSelectedItem();
        File theFile = null;

        if (theOne != null && 
            theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[0]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		     this.dalsalioComp.jifStatus.getWidth(), 
                     this.dalsalioComp.jifStatus.getHeight());
            }
        
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    secondChooser.setCurrentDirectory(theFile);
            }
        }

        if (this.dalsalioComp.last_JFC_Siz != null)
            if (this.dalsalioComp.last_JFC_Siz.width > 0)
                secondChooser.setPreferredSize(this.dalsalioComp.last_JFC_Siz);

        // The reset is needed for the same reason as in the first chooser: the instance is reused,
        // so old filters would otherwise pile up.
        secondChooser.resetChoosableFileFilters();
      
        size = this.dalsalioComp.fType_Desc.size();
        for (index = 1; index < size; index++) {
            if (index == this.dalsalioComp.fType_Selt)
                continue; // the selected filter is set below

            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];
        
            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (dot >= 0)
                    if (j > 0) 
                        ext[i] = extensions.substring(dot, j - 1);
                    else //give the last to remain
                        ext[i] = extensions.substring(dot);
            }
            filter = new ExtFileFilter(this.dalsalioComp);
            for (j = 0; j < i; j++) {
                if (ext[j].substring(1) != null)
                    filter.addExtension(ext[j].substring(1));
            }
        	    
            if (extensions != null) {
                filter.setDescription(description + strings[12] + extensions + "");
                secondChooser.addChoosableFileFilter(filter);
            }
        }
      
        if (this.dalsalioComp.fType_Selt == 0) {
            secondChooser.setFileFilter(secondChooser.getAcceptAllFileFilter());
        }
        else {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];
        
            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot);
            }
            filter = new ExtFileFilter(this.dalsalioComp);
            for (j = 0; j < i; j++) {
                filter.addExtension(ext[j].substring(1));
            }
        
            filter.setDescription(description + strings[12] + extensions + "");
            secondChooser.setFileFilter(filter);
        }
      
        theOne = (String)secondCombo.getSelectedItem();
        if (theOne != null) {
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
            theFile = new File(theOne);
            secondChooser.setSelectedFile(theFile);
        }
        
        result = secondChooser.showOpenDialog(parentFrame);
        
        if (!this.dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            UIManager.put(strings[6], this.dalsalioComp.savedFirstUiFont);
            UIManager.put(strings[11], this.dalsalioComp.savedSecondUiFont);
        }

        // This chooser's final size goes to secondChooserSize rather than last_JFC_Siz, so it does
        // not change the size the next dialog starts at, although this chooser itself starts from
        // last_JFC_Siz.
        this.dalsalioComp.secondChooserSize = secondChooser.getSize();

        if (result != JFileChooser.APPROVE_OPTION) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
            return;
        }

        if (secondChooser.getSelectedFile() == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[1]));
            return;
        }

        // Only the second combo's selection changes; secondFilePath stays as it was until
        // set2ndFilePath or storeSecondFilePath stores a new one.
        secondCombo.setSelectedItem(secondChooser.getSelectedFile().getPath());
    }

    /**
     * AWT dialog for the second combo, the same as showFirstAwtDialog apart from its texts. The
     * filter and LOAD mode are set before the locale here, but all three are set before the dialog
     * is shown, so the result is the same.
     */
    private void showSecondAwtDialog() {
        
        String description, extensions, ext[];
        int i, j, index, extNum = 50;

        Rectangle frameRect = null;
        if (this.dalsalioComp.fr != null)
            frameRect = this.dalsalioComp.fr.getBounds();
        else if (this.dalsalioComp.afr != null)
            frameRect = this.dalsalioComp.afr.getBounds();
        
        if (this.dalsalioComp.fr != null)
            secondAwtDialog = new FileDialog(this.dalsalioComp.fr);
        else if (this.dalsalioComp.afr != null)
            secondAwtDialog = new FileDialog(this.dalsalioComp.afr);
        else
            secondAwtDialog = new FileDialog(parentFrame);
        
        secondAwtDialog.setFilenameFilter(null);
        secondAwtDialog.setMode(FileDialog.LOAD);
            
        if (this.dalsalioComp.guiLocale != null) {
            secondAwtDialog.setLocale(this.dalsalioComp.guiLocale);
        }
            
        dalsalioComp.dialogSource = null;
        secondAwtDialog.setTitle(ReBu.grbGet(strings[2]));
        
        String theOne = (String)secondCombo.getSelectedItem();
        File theFile = null;

        if (theOne != null && 
            theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[0]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		     this.dalsalioComp.jifStatus.getWidth(), 
                     this.dalsalioComp.jifStatus.getHeight());
            }
        
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    secondAwtDialog.setDirectory(parent);
            }
        }
      
        if (this.dalsalioComp.fType_Selt != 0) {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot);
            }

            SuffixFileFilter filter = new SuffixFileFilter(this, i, ext);
            secondAwtDialog.setFilenameFilter(filter);
        }

        theOne = (String)secondCombo.getSelectedItem();
        if (theOne != null) {       
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
	    
            secondAwtDialog.setFile(theOne);
        }
        
        if (frameRect != null) {
            Point framePoint = new Point();
            framePoint.setLocation(frameRect.x + 40, frameRect.y + 80); //relative to the parentframe
            secondAwtDialog.setLocation(framePoint);
        }
        
        secondAwtDialog.toFront();
        secondAwtDialog.setAlwaysOnTop(true);
        secondAwtDialog.show();
        
        // Stores into the shared last_JFC_Siz, like the first AWT dialog, so the next Swing or AWT
        // dialog starts at this size.
        this.dalsalioComp.last_JFC_Siz = secondAwtDialog.getSize();
        
        String directory = secondAwtDialog.getDirectory();
        String file = secondAwtDialog.getFile();
        secondAwtDialog.dispose();
      
        if (directory == null || file == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
            return;
        }
        
        if (directory.length() == 0 || file.length() == 0) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[1]));
            return;
        }

        secondCombo.setSelectedItem(directory+file);
    }

    /**
     * XFileDialog for the second combo, reached through runSecondXDialog. It builds the same
     * filter order as showFirstXDialog, with the selected type first and then the rest with index
     * 0 as all files, and uses the second file's texts.
     */
    private void showSecondXDialog() {

        String description, extensions, ext[];
        int i, j, index, size, extNum = 50;

        if (this.dalsalioComp.fr != null)
            this.dalsalioComp.fr.getBounds();
        else if (this.dalsalioComp.afr != null)
            this.dalsalioComp.afr.getBounds();
        
        XFileDialog.setTraceLevel(0);
     
        if (this.dalsalioComp.fr != null)
            secondXDialog = new XFileDialog(this.dalsalioComp.fr);
        else  if (this.dalsalioComp.afr != null)
            secondXDialog = new XFileDialog(this.dalsalioComp.afr);
        else
            secondXDialog = new XFileDialog(parentFrame);
        
        dalsalioComp.dialogSource = null;
        secondXDialog.setTitle(ReBu.grbGet(strings[2]));
        
        String theOne = (String)secondCombo.getSelectedItem();
        File theFile = null;

        if (theOne != null && theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[0]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		     this.dalsalioComp.jifStatus.getWidth(), 
                     this.dalsalioComp.jifStatus.getHeight());
            }
            
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    secondXDialog.setDirectory(parent);
            }
        }

        if (this.dalsalioComp.fType_Selt != 0) {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];
            ArrayList exts = new ArrayList();

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot + 1, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot + 1);
                exts.add(ext[i]);
            }

            ExtensionsFilter filter = new ExtensionsFilter(
                                              description,
                                              exts);
            secondXDialog.addFilters(new ExtensionsFilter[] {filter});
        }
            
        size = this.dalsalioComp.fType_Desc.size();
        for (index = 0; index < size; index++) {
            if (this.dalsalioComp.fType_Selt != 0 && this.dalsalioComp.fType_Selt == index)
                continue; //the previously used filter is already set
              
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
            if (index == 0)
                extensions = strings[5];
            if (index == 0)
                description = strings[4];
        
            ext = new String[extNum];
            ArrayList exts = new ArrayList();

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot + 1, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot + 1);
                exts.add(ext[i]);
            }

            ExtensionsFilter filter = new ExtensionsFilter(
                                          description,
                                          exts);
            secondXDialog.addFilters(new ExtensionsFilter[] {filter});
        }
        
        theOne = (String)secondCombo.getSelectedItem();
        if (theOne != null) {       
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
	    
            secondXDialog.setFile(theOne);
        }

        String file = secondXDialog.getFile();
        String directory = secondXDialog.getDirectory();
        secondXDialog.dispose();

        if (directory == null || file == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
            return;
        }
        
        if (directory.length() == 0 || file.length() == 0) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[1]));
            return;
        }

        secondCombo.setSelectedItem(directory+file);
    }

    private void showParentFileChooser() {
        // Mirrors showFirstFileChooser for the parent combo. It uses FileComboPanelThread, the
        // title strings[10], the missing-file pattern strings[8] and the status texts strings[15]
        // and strings[13]. parentCombo is used without a null test, so this path needs the parent
        // row that only modeThree builds.
        int result; 
       
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[14])) {
            FileComboPanelThread parentFileChooserThread = new FileComboPanelThread(this);
            parentFileChooserThread.start();
            return;
        }
        
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[9])) {
            showParentAwtDialog();
            return;
        }
        
        if (this.dalsalioComp.fileDialogStyle.startsWith(strings[7])) {
            showParentAwtDialog();
            return;
        }

        ExtFileFilter filter;
        String description, extensions, ext[];
        int i, j, index, size, extNum = 50;
      
        // Created lazily like the other two choosers and then reused, so the same filter reset
        // follows below.
        if (parentChooser == null)
             parentChooser = new JFileChooser();

        if (this.dalsalioComp.guiLocale != null) {
             parentChooser.setLocale(this.dalsalioComp.guiLocale);	      
             parentChooser.updateUI();
        }

        this.dalsalioComp.dialogSource = null;  
        parentChooser.setMultiSelectionEnabled(false);
        parentChooser.setDialogTitle(ReBu.grbGet(strings[10]));

        // set the font styles
        if (!this.dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            UIManager.put(strings[6], this.dalsalioComp.dalsalioMatchfont);
            UIManager.put(strings[11], this.dalsalioComp.dalsalioMatchfont);
            parentChooser.updateUI();
        }
        
        String theOne = (String)parentCombo.getSelectedItem();
        File theFile = null;

        if (theOne != null && 
            theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[8]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		     this.dalsalioComp.jifStatus.getWidth(), 
                     this.dalsalioComp.jifStatus.getHeight());
            }
            
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    parentChooser.setCurrentDirectory(theFile);
            }
        }

        if (this.dalsalioComp.last_JFC_Siz != null)
            if (this.dalsalioComp.last_JFC_Siz.width > 0)
                parentChooser.setPreferredSize(this.dalsalioComp.last_JFC_Siz);

        parentChooser.resetChoosableFileFilters();

        size = this.dalsalioComp.fType_Desc.size();

        for (index = 1; index < size; index++) {
        
            if (index == this.dalsalioComp.fType_Selt)
                continue; // the selected filter is set below
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);

            ext = new String[extNum];
        
            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (dot >= 0)
                    if (j > 0) 
                        ext[i] = extensions.substring(dot, j - 1);
                    else //give the last to remain
                        ext[i] = extensions.substring(dot);
            }
            filter = new ExtFileFilter(this.dalsalioComp);
            for (j = 0; j < i; j++) {
                if (ext[j].substring(1) != null)
                    filter.addExtension(ext[j].substring(1));
            }
        	    
            if (extensions != null) {
                filter.setDescription(description + strings[12] + extensions + "");
                parentChooser.addChoosableFileFilter(filter);
            }   
        }

        if (this.dalsalioComp.fType_Selt == 0) {
            parentChooser.setFileFilter(parentChooser.getAcceptAllFileFilter());
        } 
        else {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot);
            }
            filter = new ExtFileFilter(this.dalsalioComp);
            for (j = 0; j < i; j++) {
                filter.addExtension(ext[j].substring(1));
            }
        
            filter.setDescription(description + strings[12] + extensions + "");
            parentChooser.setFileFilter(filter);
        }
      
        theOne = (String)parentCombo.getSelectedItem();
        if (theOne != null) {
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();

            theFile = new File(theOne);
            parentChooser.setSelectedFile(theFile);
        }
        
        result = parentChooser.showOpenDialog(parentFrame);
        
        if (!this.dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            UIManager.put(strings[6], this.dalsalioComp.savedFirstUiFont);
            UIManager.put(strings[11], this.dalsalioComp.savedSecondUiFont);
        }

        // Unlike the second chooser, the parent chooser writes its size back to the shared
        // last_JFC_Siz.
        this.dalsalioComp.last_JFC_Siz = parentChooser.getSize();
       
        if (result != JFileChooser.APPROVE_OPTION) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[15]));
            return;
        }

        if (parentChooser.getSelectedFile() == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[13]));
            return;
        }
      
        parentCombo.setSelectedItem(parentChooser.getSelectedFile().getPath());
    }
    
    /**
     * AWT dialog for the parent combo, the same as the other AWT variants with the parent texts.
     * It needs modeThree, since parentCombo is read without a null test.
     */
    private void showParentAwtDialog () {
        
        String description, extensions, ext[];
        int i, j, index, extNum = 50;

        Rectangle frameRect = null;
        if (this.dalsalioComp.fr != null)
            frameRect = this.dalsalioComp.fr.getBounds();
        else if (this.dalsalioComp.afr != null)
            frameRect = this.dalsalioComp.afr.getBounds();
        
        if (this.dalsalioComp.fr != null)
            parentAwtDialog = new FileDialog(this.dalsalioComp.fr);
        else if (this.dalsalioComp.afr != null)
            parentAwtDialog = new FileDialog(this.dalsalioComp.afr);
        else
            parentAwtDialog = new FileDialog(parentFrame);
        
        parentAwtDialog.setFilenameFilter(null);
        parentAwtDialog.setMode(FileDialog.LOAD);        
            
        if (this.dalsalioComp.guiLocale != null) {
            parentAwtDialog.setLocale(this.dalsalioComp.guiLocale);
        }
            
        dalsalioComp.dialogSource = null;
        parentAwtDialog.setTitle(ReBu.grbGet(strings[10]));
        
        String theOne = (String)parentCombo.getSelectedItem();
        File theFile = null;

        if (theOne != null && 
            theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[8]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		      this.dalsalioComp.jifStatus.getWidth(), 
                      this.dalsalioComp.jifStatus.getHeight());
            }

            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    parentAwtDialog.setDirectory(parent);
            }
        }

        if (this.dalsalioComp.fType_Selt != 0) {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot);
            }
            SuffixFileFilter filter = new SuffixFileFilter(this, i, ext);
            parentAwtDialog.setFilenameFilter(filter);
        }

        theOne = (String)parentCombo.getSelectedItem();
        if (theOne != null) {
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
            parentAwtDialog.setFile(theOne);
        }
        
        if (frameRect != null) {
            Point framePoint = new Point();
            framePoint.setLocation(frameRect.x + 40, frameRect.y + 80); //relative to the parentframe
            parentAwtDialog.setLocation(framePoint);
        }
        
        parentAwtDialog.toFront();
        parentAwtDialog.setAlwaysOnTop(true);
        parentAwtDialog.show();
       
        // The parent dialog's size also goes to the shared last_JFC_Siz.
        this.dalsalioComp.last_JFC_Siz = parentAwtDialog.getSize();
       
        String directory = parentAwtDialog.getDirectory();
        String file = parentAwtDialog.getFile();
        parentAwtDialog.dispose();
      
        if (directory == null || file == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[15]));
            return;
        }
        
        if (directory.length() == 0 || file.length() == 0) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[13]));
            return;
        }
      
        parentCombo.setSelectedItem(directory + file);
    }

    /**
     * XFileDialog for the parent combo, reached through runParentXDialog. It uses the same filter
     * order and checks as the other X variants, with the parent texts, and like them it reads
     * parentCombo without a null test.
     */
    private void showParentXDialog () {
        
        String description, extensions, ext[];
        int i, j, index, size, extNum = 50;

        if (this.dalsalioComp.fr != null)
            this.dalsalioComp.fr.getBounds();
        else if (this.dalsalioComp.afr != null)
            this.dalsalioComp.afr.getBounds();
        
        XFileDialog.setTraceLevel(0);
       
        if (this.dalsalioComp.fr != null)
            parentXDialog = new XFileDialog(this.dalsalioComp.fr);
        else  if (this.dalsalioComp.afr != null)
            parentXDialog = new XFileDialog(this.dalsalioComp.afr);
        else
            parentXDialog = new XFileDialog(parentFrame);
        
        dalsalioComp.dialogSource = null;
        parentXDialog.setTitle(ReBu.grbGet(strings[10]));
        
        String theOne = (String)parentCombo.getSelectedItem();
        File theFile = null;

        if (theOne != null && 
            theOne.length() > 0) {
            theFile = new File(theOne);
                
            if (!theFile.exists()) {
                String t = "";
                Object[] messageArguments = {theOne};
                MessageFormat formatter = new MessageFormat("");
                formatter.applyPattern(ReBu.grbGet(strings[8]));
                t = formatter.format(messageArguments);
                this.dalsalioComp.jifStatus.setText(t);
                this.dalsalioComp.jifStatus.paintImmediately(0, 0, 
		     this.dalsalioComp.jifStatus.getWidth(), 
                     this.dalsalioComp.jifStatus.getHeight());
            }
            
            String parent = theFile.getParent();
            if (parent != null) {
                theFile = new File(parent);
                if (theFile.exists())
                    parentXDialog.setDirectory(parent);
            }
        }

        if (this.dalsalioComp.fType_Selt != 0) {
            index = this.dalsalioComp.fType_Selt;
        
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
        
            ext = new String[extNum];
            ArrayList exts = new ArrayList();

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot + 1, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot + 1);
                exts.add(ext[i]);
            }

            ExtensionsFilter filter = new ExtensionsFilter(description, exts);
            parentXDialog.addFilters(new ExtensionsFilter[] {filter});
        }
            
        size = this.dalsalioComp.fType_Desc.size();
        for (index = 0; index < size; index++) {
            if (this.dalsalioComp.fType_Selt != 0 && this.dalsalioComp.fType_Selt == index)
                continue; //the previously used filter is already set
              
            description = (String)this.dalsalioComp.fType_Desc.elementAt(index);
            extensions = (String)this.dalsalioComp.fType_Exts.elementAt(index);
            if (index == 0)
                extensions = strings[5];
            if (index == 0)
                description = strings[4];
        
            ext = new String[extNum];
            ArrayList exts = new ArrayList();

            j = 0;
            for (i = 0; j >= 0; i++) {
                int dot = extensions.indexOf('.', j);
                j = extensions.indexOf('.', dot + 1);
                if (j > 0) 
                    ext[i] = extensions.substring(dot + 1, j - 1);
                else //give the last to remain
                    ext[i] = extensions.substring(dot + 1);
                exts.add(ext[i]);
            }

            ExtensionsFilter filter = new ExtensionsFilter(
                                          description,
                                          exts);
            parentXDialog.addFilters(new ExtensionsFilter[] {filter});
        }
            
        theOne = (String)parentCombo.getSelectedItem();
        if (theOne != null) {
            String thisPath = (new File(theOne)).getPath();
            if (thisPath != null)
                theOne = (new File(thisPath)).getName();
            parentXDialog.setFile(theOne);
        }
    
        String file = parentXDialog.getFile();
        String directory = parentXDialog.getDirectory();
        parentXDialog.dispose();
        
        if (directory == null || file == null) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[15]));
            return;
        }
        
        if (directory.length() == 0 || file.length() == 0) {
            this.dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[13]));
            return;
        }
      
        parentCombo.setSelectedItem(directory + file);
    }

    //--- accessors for the panel's helper classes
    static void runFirstXDialog(FileComboPanel panel) {
        // Package-level static entry points let other classes in the package run the private
        // dialog methods on whichever panel they pass in.
        panel.showFirstXDialog();
    }

    static void runSecondXDialog(FileComboPanel panel) {
        panel.showSecondXDialog();
    }

    static void runParentXDialog(FileComboPanel panel) {
        panel.showParentXDialog();
    }

    static void runFirstFileChooser(FileComboPanel panel) {
        // This simply calls showFirstFileChooser; with the strings[14] style that starts yet
        // another FirstFileChooserThread instead of showing a chooser.
        panel.showFirstFileChooser();
    }

    static void runSecondFileChooser(FileComboPanel panel) {
        panel.showSecondFileChooser();
    }

    static void runParentFileChooser(FileComboPanel panel) {
        panel.showParentFileChooser();
    }

    static JComboBox firstComboOf(FileComboPanel panel) {
        // These return the live combo objects rather than copies; parentComboOf returns null
        // outside modeThree.
        return panel.firstCombo;
    }

    static JComboBox secondComboOf(FileComboPanel panel) {
        return panel.secondCombo;
    }

    static JComboBox parentComboOf(FileComboPanel panel) {
        return panel.parentCombo;
    }

    /**
     * Each store method assigns the field and returns the same value, so a caller can store and
     * use it in one expression.
     */
    static String storeFirstFilePath(FileComboPanel panel, String path) {
        panel.firstFilePath = path;
        return path;
    }

    static String firstFilePathOf(FileComboPanel panel) {
        return panel.firstFilePath;
    }

    static DalsalioComp dalsalioCompOf(FileComboPanel panel) {
        return panel.dalsalioComp;
    }

    static String storeSecondFilePath(FileComboPanel panel, String path) {
        panel.secondFilePath = path;
        return path;
    }

    static String secondFilePathOf(FileComboPanel panel) {
        return panel.secondFilePath;
    }

    /**
     * Reflects the flag after the COMPAREONLY override in the constructor, not just the mode
     * string that was passed.
     */
    static boolean isModeThree(FileComboPanel panel) {
        return panel.modeThree;
    }

    static String storeParentFilePath(FileComboPanel panel, String path) {
        panel.parentFilePath = path;
        return path;
    }

    static String parentFilePathOf(FileComboPanel panel) {
        return panel.parentFilePath;
    }

    static Frame parentFrameOf(FileComboPanel panel) {
        return panel.parentFrame;
    }

    /**
     * A flag stored here stays set until the next showFileCombo resets all three.
     */
    static boolean storeCompareHit(FileComboPanel panel, boolean hit) {
        panel.compareHit = hit;
        return hit;
    }

    static boolean storeMerge2WHit(FileComboPanel panel, boolean hit) {
        panel.merge2WHit = hit;
        return hit;
    }

    static boolean storeMerge3WHit(FileComboPanel panel, boolean hit) {
        panel.merge3WHit = hit;
        return hit;
    }

    static HelpBroker helpBrokerOf(FileComboPanel panel) {
        return panel.helpBroker;
    }

    /**
     * Replaces any earlier broker; helpBrokerOf returns null until this has been called.
     */
    static HelpBroker storeHelpBroker(FileComboPanel panel, HelpBroker broker) {
        panel.helpBroker = broker;
        return broker;
    }

    static JButton closeButtonOf(FileComboPanel panel) {
        return panel.closeButton;
    }

    /**
     * Returns the TabdOpenDialog given to the constructor.
     */
    static TabdOpenDialog openDialogOf(FileComboPanel panel) {
        return panel.openDialog;
    }
}
