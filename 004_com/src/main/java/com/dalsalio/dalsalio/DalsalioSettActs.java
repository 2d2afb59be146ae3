/*
 * Shows a dialog in which the user picks a settings file path, either to load settings or to save
 * them under a new name. A caller first hands over the known paths with setSettingsFileList and
 * setSettingsFilePath, then calls doLoad or doSavAs, which relabel the dialog, fill the editable
 * combo box and show it. The browse button opens one of three file choosers, picked by the
 * component's chooserType, and the chosen path is written back into the combo box. OK stores the
 * combo selection in settingsFilePath and raises loadHit or saveAsHit before disposing, while
 * Cancel, Escape and the window close button dispose without raising either flag. Afterwards the
 * caller reads the getters, and getSettingsFileList merges the chosen path into the known list
 * without duplicates; UI texts, resource keys and action commands are all obtained through
 * decryptString, which decodes static table entries on first use and caches them.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * Holds the dialog widgets, the paths passed in and out, and the chooser instances. The same
 * instance can be shown repeatedly through doLoad or doSavAs, each of which resets the two hit
 * flags first.
 */
public class DalsalioSettActs extends JDialog {

    // Here we get the return values (after dialog is disposed)

    private String          settingsFilePath = null;
    /**
     * Outcome flags, set true only by the OK handler, one per mode. They are reset to false at the
     * start of doLoad and doSavAs, so after a Cancel, Escape or window close both read false.
     */
    private boolean         loadHit, saveAsHit;
    /**
     * Editable, so a path may be typed as well as chosen. The OK handler reads its selected item,
     * and every chooser writes its result there.
     */
    private JComboBox       fileComboBox;
    private JButton         browseButton, okButton, helpButton;
    private JDialog         dialog;
    private Frame           owner;
    /**
     * Shared component state read and written here: chooser type, drop mode, fonts, file type
     * lists, status label, help broker and the chooser size remembered between browses.
     */
    private DalsalioComp      dalsalio;

    /**
     * Paths supplied by the caller; doLoad and doSavAs read them to fill the combo box, and
     * getSettingsFileList reads them to build the merged list.
     */
    private Vector          settingsFileList = null;
    /**
     * Replaced by a new vector on each getSettingsFileList call.
     */
    private Vector          fileList = null;

    /**
     * Created on the first Swing browse and reused afterwards, whereas the AWT and XFileDialog
     * choosers are created anew on each browse.
     */
    private JFileChooser    swingChooser;
    private FileDialog      awtDialog;
    private XFileDialog     xDialog;

    // Encoded UI strings, decoded on first use by decryptString
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings; a null slot means that entry has not been decoded yet.
     */
    private static final String[] decryptedStrings;

    static {
        // Unpacks the packed data into a table with room for 34 entries. The data is read as
        // chunks: the first chunk has a fixed length, and each later chunk is preceded by one char
        // giving its length, which the pos++ at the top of the loop steps over. Each char of a
        // chunk is XORed with key ^ mask, the mask cycling through seven values by the char's
        // position within the chunk.
        String[] table = new String[34];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 6;
        int pos = -1;
        int key = 45;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int n = 0;
            do {
                int mask;
                switch (n % 7) {
                    case 0: mask = 72; break;
                    case 1: mask = 98; break;
                    case 2: mask = 59; break;
                    case 3: mask = 52; break;
                    case 4: mask = 76; break;
                    case 5: mask = 120; break;
                    default: mask = 15; break;
                }
                chars[n] = (char) (chars[n] ^ (key ^ mask));
                n++;
            } while (n < chars.length);
            // Interning lets equal entries share one String instance.
            table[count++] = new String(chars).intern();
            pos += chunkLength;
            // A position still inside the data means another chunk follows; its length char is
            // read here, and the next pass's pos++ skips it before the substring is taken.
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            // When the first segment is used up, the loop runs once more over a second segment
            // with its own key and starting chunk length; lastBlock stops it after that segment.
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 8;
            pos = -1;
            key = 81;
            lastBlock = true;
        }
        encryptedStrings = table;
        // Decoding of the table entries is deferred to decryptString, which fills this array one
        // slot at a time.
        decryptedStrings = new String[34];
    }

    /**
     * Builds all widgets once; the title set here is set again by doLoad and doSavAs before each
     * showing. isModal decides whether doLoad and doSavAs block until the dialog is closed.
     */
    public DalsalioSettActs(Frame owner, boolean isModal, DalsalioComp dalsalioP) {
        super(owner, ReBu.grbGet(decryptString(16800, 4866)), isModal);
        dialog = this;
        this.owner = owner;
        this.dalsalio = dalsalioP;
        // Initialize all filechoosers to null
        swingChooser = null;
        awtDialog = null;
        xDialog = null;
        // dalsalio.chooserType selects the one that is used
        layoutComponents();
    }

    /**
     * Fixed size of 468 by 180 pixels (560 - 120 + 27 + 1 = 468), applied by doLoad and doSavAs
     * through setSize before centring.
     */
    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(560 - 120 + 27 + 1,180);
    }

    /**
     * Lays the content out on a GridBagLayout with one GridBagConstraints object reused for every
     * component, so any field not reset carries over. The combo box keeps the 20-pixel left inset
     * set for the second label, and the row-12 label and the button panel keep the 20-pixel left
     * and right insets, zero weight and no fill set for the browse button.
     */
    private void layoutComponents() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);

        GridBagConstraints gbc = new GridBagConstraints();
        JLabel label, label2;

        gbc.gridx = 0; gbc.gridy = 0;
        int wt_flags[] = ReBu.flags();
        gbc.gridwidth = 2; gbc.gridheight = 1; gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        // Row 0 spans two columns with no insets; the same text is used again for the label in row
        // 12.
        label = new JLabel(decryptString(16790, 30261));
        gbl.setConstraints(label, gbc);
        getContentPane().add(label);

        gbc.gridx = 0; gbc.gridy = 1; gbc.gridwidth = 1; gbc.gridheight = 1; gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 20, 0, 0);
        // Row 1, one column, indented 20 pixels from the left.
        label2 = new JLabel(ReBu.grbGet(decryptString(16798, 11436)));
        gbl.setConstraints(label2, gbc);
        getContentPane().add(label2);

        // One handler serves the browse, OK and Cancel buttons and dispatches on the action
        // command string.
        ActionHandler actionHandler = new ActionHandler();

        gbc.gridx = 0; gbc.gridy = 2; gbc.gridwidth = 4; gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0f; gbc.fill = GridBagConstraints.HORIZONTAL;
        fileComboBox = new JComboBox();
        fileComboBox.setEditable(true);
        fileComboBox.setMaximumRowCount(10);
        Component editorComponent = fileComboBox.getEditor().getEditorComponent();
        // Some chooser types and drop modes get no drop target on the editor
        if (!((dalsalio.chooserType.startsWith(decryptString(16776, -14448))
          && !dalsalio.chooserType.startsWith(decryptString(16774, 8959))) || dalsalio.dropMode.startsWith(decryptString(16791, -1942)))
          || wt_flags == null) {
          // The target is attached when chooserType does not start with the first prefix or also
          // starts with the second, and dropMode does not start with the third; it is also
          // attached whenever ReBu.flags() returns null. Otherwise dropping onto the text field
          // that edits the combo value is not handled here.
          new DropTarget(editorComponent,
                       TransferHandler.COPY_OR_MOVE, new FileFolderNameDropTargetListener(fileComboBox));
        }
        // Only the width is fixed at 383 pixels; the height stays the combo box's own preferred
        // height.
        Dimension prefd = fileComboBox.getPreferredSize();
        prefd.width = 383;
        fileComboBox.setPreferredSize(prefd);
        gbl.setConstraints(fileComboBox, gbc);
        getContentPane().add(fileComboBox);

        // Browse sits in column 4, right of the four columns the combo spans, with 20-pixel gaps
        // on both sides. Its command starts as the load variant and is switched by doLoad or
        // doSavAs.
        gbc.gridx = 4; gbc.gridy = 2; gbc.gridwidth = 1; gbc.gridheight = 1; gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0.0f; gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 20, 0, 20);
        browseButton = new JButton(ReBu.grbGet(decryptString(16770, 12977)));
        browseButton.addActionListener(actionHandler);
        browseButton.setActionCommand(decryptString(16771, -2971));
        gbl.setConstraints(browseButton, gbc);
        getContentPane().add(browseButton);

        // This label inherits the insets, zero weight and no fill left over from the browse
        // button.
        gbc.gridx = 0; gbc.gridy = 12; gbc.gridwidth = 1; gbc.gridheight = 1; gbc.anchor = GridBagConstraints.NORTHWEST;
        label = new JLabel(decryptString(16790, 30261));
        gbl.setConstraints(label, gbc);
        getContentPane().add(label);

        // The gridwidth of 5 is at once replaced by REMAINDER, so the panel takes the rest of row
        // 14, anchored SOUTH within its cell.
        gbc.gridx = 0; gbc.gridy = 14; gbc.gridwidth = 5; gbc.gridheight = 1; gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        JPanel buttonPanel = new JPanel();
        // OK text and command start in load form; doSavAs changes both, and the handler tells the
        // modes apart only by the command string.
        okButton = new JButton(ReBu.grbGet(decryptString(16784, 5793)));
        okButton.addActionListener(actionHandler);
        okButton.setActionCommand(decryptString(16799, 25281));
        buttonPanel.add(okButton);
        JButton cancelButton = new JButton(ReBu.grbGet(decryptString(16775, 24490)));
        cancelButton.addActionListener(actionHandler);
        cancelButton.setActionCommand(decryptString(16793, -2403));
        buttonPanel.add(cancelButton);
        // The help button gets no action listener here; doLoad and doSavAs attach help to it
        // through the help broker, each with its own key.
        helpButton = new JButton(ReBu.grbGet(decryptString(16773, -12830)));
        buttonPanel.add(helpButton);
        gbl.setConstraints(buttonPanel, gbc);
        getContentPane().add(buttonPanel);

        // Enter anywhere in the dialog fires OK as the default button; the handler then does
        // nothing while the combo popup is open.
        getRootPane().setDefaultButton(okButton);
        registerEscapeKey(getRootPane());

        // Closing through the window frame disposes like Cancel, without setting a hit flag.
        WindowHandler wh = new WindowHandler();
        addWindowListener(wh);

    }

    /**
     * Prepares and shows the dialog in load mode: resets both hit flags, sets title, OK text, OK
     * command and browse command, fills the combo box from the supplied list, selects the current
     * path, sizes and centres the dialog over its parent, then shows it. For a modal dialog the
     * call returns only after the dialog has been disposed, so the getters then hold the outcome.
     */
    public void doLoad() {
        loadHit = false;
        int wt_flags[] = ReBu.flags();
        saveAsHit = false;
        setTitle(ReBu.grbGet(decryptString(16800, 4866)));
        okButton.setText(ReBu.grbGet(decryptString(16784, 5793)));
        okButton.setActionCommand(decryptString(16799, 25281));
        browseButton.setActionCommand(decryptString(16771, -2971));
        // A null list or an empty one adds nothing; null entries inside the list are skipped.
        if (settingsFileList != null) {
            if (settingsFileList.size() > 0) {
                for (int i = 0; i < settingsFileList.size(); ++i) {
                   if (settingsFileList.elementAt(i) != null) {
                      fileComboBox.addItem(settingsFileList.elementAt(i));
                   }
                   if (wt_flags == null) break;
                }
            }
        }
        // The current path is added as an item only when the combo is still empty; otherwise it is
        // just selected, which an editable combo accepts even for a value not among its items.
        if (settingsFilePath != null) {
        	if (fileComboBox.getItemCount() == 0) fileComboBox.addItem(settingsFilePath);
            fileComboBox.setSelectedItem(settingsFilePath);
        }
        // Attaches context help for load mode to the help button, keyed by a string from the
        // table.
        dalsalio.helpBroker.enableHelpOnButton(helpButton, decryptString(16772, -30118), null);
        setSize(getPreferredSize());
        // center dialog
        Rectangle parentbounds = this.getParent().getBounds();
        Rectangle bounds = this.getBounds();
        setLocation(parentbounds.x + (parentbounds.width - bounds.width) / 2,
           parentbounds.y + (parentbounds.height - bounds.height) / 2);
        // Returns at once for a non-modal dialog; for a modal one it blocks until dispose is
        // called by OK, Cancel, Escape or the window close.
        super.setVisible(true);
    }

    /**
     * Same sequence as doLoad but with the save-as title, OK text and commands, so an OK press
     * raises saveAsHit and Browse opens a chooser in save mode; the help key differs too.
     */
    public void doSavAs() {
        loadHit = false;
        saveAsHit = false;
        setTitle(ReBu.grbGet(decryptString(16797, 21992)));
        okButton.setText(ReBu.grbGet(decryptString(16782, -7538)));
        int wt_flags[] = ReBu.flags();
        // With this command the handler sets saveAsHit instead of loadHit.
        okButton.setActionCommand(decryptString(16796, 20905));
        // With this browse command the handler opens the chooser in save mode rather than open
        // mode.
        browseButton.setActionCommand(decryptString(16768, 7105));
        if (settingsFileList != null) {
            if (settingsFileList.size() > 0) {
                for (int i = 0; i < settingsFileList.size(); ++i) {
                   if (settingsFileList.elementAt(i) != null) {
                      fileComboBox.addItem(settingsFileList.elementAt(i));
                   }
                   if (wt_flags == null) break;
                }
            }
        }
        if (settingsFilePath != null) {
        	if (fileComboBox.getItemCount() == 0) fileComboBox.addItem(settingsFilePath);
            fileComboBox.setSelectedItem(settingsFilePath);
        }
        dalsalio.helpBroker.enableHelpOnButton(helpButton, decryptString(16794, -9679), null);
        setSize(getPreferredSize());
        // center dialog
        Rectangle parentbounds = this.getParent().getBounds();
        Rectangle bounds = this.getBounds();
        setLocation(parentbounds.x + (parentbounds.width - bounds.width) / 2,
           parentbounds.y + (parentbounds.height - bounds.height) / 2);
        super.setVisible(true);
    }

    /**
     * Holds the combo selection taken at the last OK press, or else whatever setSettingsFilePath
     * last stored.
     */
    public String getSettingsFilePath() {
        return this.settingsFilePath;
    }

    /**
     * Builds a new list with the current settingsFilePath first (even if null), followed by each
     * non-null entry of settingsFileList that is not already present. Example: path b and list [a,
     * b, null, a] give [b, a]: a is new and added, b matches the first element, null is skipped,
     * and the second a matches the added one.
     */
    public Vector getSettingsFileList() {
        int wt_flags[] = ReBu.flags();
        fileList = new Vector(20);
        // First, put the current setting file on the list; we'll add to it if needed
        fileList.addElement(this.settingsFilePath);
        if (settingsFileList != null) {
          for (int i = 0; i < settingsFileList.size(); ++i) {
             int j = 0;
             // Scans fileList for an element equal to entry i; reaching the end with j equal to
             // the size means the entry is new.
             while (j < fileList.size()
                    && (settingsFileList.elementAt(i) == null
                        || !settingsFileList.elementAt(i).equals(fileList.elementAt(j))
                        || wt_flags == null)) {
                ++j;
                if (wt_flags == null) break;
             }
             // A null entry never reaches the list, even though it never matches during the scan.
             if (j == fileList.size() &&
                 settingsFileList.elementAt(i) != null) {
                fileList.addElement(settingsFileList.elementAt(i));
             }
             if (wt_flags == null) break;
          }
        }
        return fileList;
    }

    /**
     * True only if the dialog was closed by OK in load mode since the last doLoad or doSavAs.
     */
    public boolean getLoadHit() {
        return loadHit;
    }

    /**
     * True only if the dialog was closed by OK in save-as mode since the last doLoad or doSavAs.
     */
    public boolean getSaveAsHit() {
        return saveAsHit;
    }

    /**
     * Must be called before doLoad or doSavAs for the path to be preselected in the combo box; the
     * OK handler overwrites it.
     */
    public void setSettingsFilePath(String fName) {
        this.settingsFilePath = fName;
    }

    /**
     * Kept by reference and only read here: doLoad and doSavAs add its entries to the combo,
     * getSettingsFileList merges them with the current path.
     */
    public void setSettingsFileList(Vector flist) {
        this.settingsFileList = flist;
    }

    // When escape key is pressed, cancel dialog

    private void registerEscapeKey(JComponent c) {
        // Registered on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape takes
        // effect whichever child of the dialog has focus.
        c.registerKeyboardAction(
            new EscapeAction(),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
        );
    }

    /**
     * Hides and disposes the dialog like Cancel, leaving both hit flags false.
     */
    public class EscapeAction extends AbstractAction {
      public void actionPerformed(ActionEvent ae) {
          setVisible(false);
          dispose();
      }
    }

  /**
   * Entry point for every browse press. Depending on the prefix of chooserType it starts a
   * FileDialogThread and returns at once, hands over to chooseWithAwt for either of two other
   * prefixes, or else runs a JFileChooser. cmd is the open or save command and picks the title and
   * whether an open or save dialog is shown; on approval the chosen path becomes the combo
   * selection, and a cancel leaves it unchanged.
   */
  private void chooseWithSwing(String cmd) {

      int wt_flags[] = ReBu.flags();
      if (dalsalio.chooserType.startsWith(decryptString(16801, 26516))) {
         FileDialogThread dThread;
         dThread = new FileDialogThread(this, cmd);
         // The thread gets this dialog and cmd; this method does not wait for it to finish.
         dThread.start();
         return;
      }
      if (dalsalio.chooserType.startsWith(decryptString(16776, -14448))) {
          chooseWithAwt(cmd);
          return;
      } else if (dalsalio.chooserType.startsWith(decryptString(16787, -80))) {
          chooseWithAwt(cmd);
          return;
      }

      // The Swing File Chooser (JFileChooser)
      File fPath;
      File currentDir;
      String oldF = null;
      String[] wlArray = new String[50];

      // Created on the first Swing browse and kept, so its filters and state must be reset on
      // every later run.
      if (swingChooser == null) swingChooser = new JFileChooser();
      if (dalsalio.guiLocale != null) {
        swingChooser.setLocale(dalsalio.guiLocale);
        // updateUI rebuilds the chooser's look so the new locale shows in its texts.
        swingChooser.updateUI();
      }

      // chooserState is cleared before this chooser opens; the AWT and XFileDialog paths clear it
      // the same way.
      dalsalio.chooserState = null;

      swingChooser.setMultiSelectionEnabled(false);        // only one file at a time
      if (cmd.equals(decryptString(16799, 25281))) {
          swingChooser.setDialogTitle(ReBu.grbGet(decryptString(16792, -29581)));
      } else if (cmd.equals(decryptString(16783, -25230))) {
          swingChooser.setDialogTitle(ReBu.grbGet(decryptString(16788, 32016)));
      }

      // Use the match font in the chooser when it differs from the default font
      String dmFontName = dalsalio.dalsalioMatchfont.getName();
      // The two UIManager font entries are replaced only when the match font differs from the
      // default, and the same test after the dialog closes puts the saved fonts back; updateUI
      // makes the chooser pick up the new fonts.
      if (!dmFontName.equals(dalsalio.DF_match.getName())) {
          UIManager.put(decryptString(16789, 5815), dalsalio.dalsalioMatchfont);
          UIManager.put(decryptString(16779, 28626), dalsalio.dalsalioMatchfont);
          swingChooser.updateUI();
      }

      // If a folder has been specified (presumably from a file name), use it

      fPath = null;
      currentDir = null;
      oldF = (String)fileComboBox.getSelectedItem();
      // A null or empty selection leaves the chooser in whatever directory it last had or its
      // default one.
      if (oldF != null && oldF.length() > 0) {
         // A missing file is reported and its folder is not used
         fPath = new File(oldF);
         boolean useParent = true;
         if (!fPath.exists()) {
            String msg = ReBu.grbGet(decryptString(16786, 25760));
            Object[] msgArgs = { oldF };
            JOptionPane.showMessageDialog(owner,
                    MessageFormat.format(msg, msgArgs),
                    ReBu.grbGet(decryptString(16777, -12169)),
                    JOptionPane.WARNING_MESSAGE);
            // When the typed or selected path does not exist, a warning naming it is shown and its
            // folder is not used as the start directory.
            if (wt_flags != null) useParent = false;
         }
         if (useParent) {
             // getParent is null for a bare name with no folder part, in which case the current
             // directory stays as it was.
             String oldPath = fPath.getParent();
             if (oldPath != null) {
                 currentDir = new File(oldPath);
                 swingChooser.setCurrentDirectory(currentDir);
             }
         }
      }

      // A size remembered from a previous chooser run is applied only if its width is positive.
      if (dalsalio.chooserSize != null) {
          if (dalsalio.chooserSize.width > 0) swingChooser.setPreferredSize(dalsalio.chooserSize);
      }

      // Filters from the previous run are removed first, since the chooser instance is reused.
      swingChooser.resetChoosableFileFilters();

      ExtFileFilter ff;

      // Index 0 and the current fileTypeIndex are skipped; every other file type becomes a
      // choosable filter.
      for (int l = 1; l < dalsalio.fileTypeNames.size(); ++l) {
         if (l != dalsalio.fileTypeIndex || wt_flags == null) {
            String m = (String)dalsalio.fileTypeNames.elementAt(l);
            String fE = (String)dalsalio.fileTypeExtensions.elementAt(l);
            String fAry2[] = new String[50];
            int g = 0;
            int wPos = 0;
            int wCnt = 0;
            // Splits the extension string at its dots. For ".txt;.log": g = 0 and wPos = 5 store
            // ".txt"; the next pass finds g = 5 and wPos = -1, stores ".log", and the loop ends
            // with wCnt = 2. A single ".cfg" gives wPos = -1 at once and stores the whole string.
            // At most 50 extensions fit in the array.
            while (wPos >= 0) {
               g = fE.indexOf('.', wPos);
               wPos = fE.indexOf('.', g+1);
               if (g >= 0) {
                   if (wPos > 0) {
                       // The end index wPos - 1 drops the one char just before the next dot, the
                       // separator between two extensions.
                       fAry2[wCnt] = fE.substring(g, wPos-1);
                       if (wt_flags == null) fAry2[wCnt] = fE.substring(g);
                   } else fAry2[wCnt] = fE.substring(g);
               }
               ++wCnt;
               if (wt_flags == null) break;
            }
            // The leading dot is stripped before each extension is added, so .txt is added as txt.
            ff = new ExtFileFilter(dalsalio);   // Create File Filter
            for (int k = 0; k < wCnt; ++k) {
               if (fAry2[k].substring(1) != null) {
                  ff.addExtension(fAry2[k].substring(1));
               }
               if (wt_flags == null) break;
            }
            if (fE != null) {
                // The filter description is the type name, a separator text from the table, and
                // the raw extension string.
                ff.setDescription(m + decryptString(16780, 11448) + fE + ""); // Set description for filter
                swingChooser.addChoosableFileFilter(ff);
            }
         }
         if (wt_flags == null) break;
      }
      // The all-files filter is selected initially; the type filters added above are offered for
      // the user to pick.
      swingChooser.setFileFilter(swingChooser.getAcceptAllFileFilter());

      // Only the file name is preselected here, since its folder was already set as the current
      // directory above.
      oldF = (String)fileComboBox.getSelectedItem();
      String oldPath = null; currentDir = null;
      if (oldF != null) {
         oldPath = (new File(oldF)).getPath();
         if (oldPath != null) oldF = (new File(oldPath)).getName();
         File selectedf = null;
         selectedf = new File(oldF);
         swingChooser.setSelectedFile(selectedf);
      }

      int retVal = 0;

      if (cmd.equals(decryptString(16799, 25281))) {
          retVal = swingChooser.showOpenDialog(owner);
      } else if (cmd.equals(decryptString(16783, -25230))) {
          retVal = swingChooser.showSaveDialog(owner);
      }

      dmFontName = dalsalio.dalsalioMatchfont.getName();
      if (!dmFontName.equals(dalsalio.DF_match.getName())) {
          UIManager.put(decryptString(16789, 5815), dalsalio.savedChooserFont);     // Set back to orig font
          UIManager.put(decryptString(16779, 28626), dalsalio.savedChooserSecondFont);
      }

      // The size is saved before the result is checked, so even a cancelled chooser's size is
      // reused on the next run.
      dalsalio.chooserSize = swingChooser.getSize();
      if (retVal != JFileChooser.APPROVE_OPTION) return;

      if (swingChooser.getSelectedFile() == null) return;
      // The full path, not just the name, goes into the combo; the OK handler later copies it into
      // settingsFilePath.
      fileComboBox.setSelectedItem(swingChooser.getSelectedFile().getPath());

  }

  /**
   * Runs the platform file dialog through java.awt.FileDialog, created anew on each call and owned
   * by the first available of ownerFrame, mainFrame and this dialog's owner. It sets open or save
   * mode from cmd, starts in the folder of the current combo value when that folder exists,
   * filters by the current file type unless it is type 0, and on a non-empty result writes
   * directory plus name into the combo.
   */
  private void chooseWithAwt(String cmd) {
      int k;
      int i = 0;
      int j = 0;
      int c1 = 0, c2 = 0;
      int wt_flags[] = ReBu.flags();
      String dir = null;
      String file = null;
      File fPath;
      String oldF = null;
      String[] wlArray = new String[50];
      String m;
      String fE;

      // Parent bounds are used only to place the native dialog; with neither frame set it keeps
      // its default position.
      Rectangle parentBounds = null;
      if (dalsalio.ownerFrame != null) parentBounds = dalsalio.ownerFrame.getBounds();
      else if (dalsalio.mainFrame != null) parentBounds = dalsalio.mainFrame.getBounds();

      if (dalsalio.ownerFrame != null) {
         awtDialog = new FileDialog(dalsalio.ownerFrame);
      } else if (dalsalio.mainFrame != null) awtDialog = new FileDialog(dalsalio.mainFrame);
      else awtDialog = new FileDialog(owner);

      if (dalsalio.guiLocale != null) awtDialog.setLocale(dalsalio.guiLocale);

      awtDialog.setFilenameFilter(null);        // Important to get rid of previous filter
      dalsalio.chooserState = null;

      // The mode decides whether the native dialog offers opening or saving; a cmd matching
      // neither leaves the default mode.
      if (cmd.equals(decryptString(16799, 25281))) {
          awtDialog.setTitle(ReBu.grbGet(decryptString(16792, -29581)));
          awtDialog.setMode(FileDialog.LOAD);
      } else if (cmd.equals(decryptString(16783, -25230))) {
          awtDialog.setTitle(ReBu.grbGet(decryptString(16788, 32016)));
          awtDialog.setMode(FileDialog.SAVE);
      }
      oldF = (String)fileComboBox.getSelectedItem();
      if (oldF != null && oldF.length() > 0) {
         // A missing file is reported in the status line
         fPath = new File(oldF);
         // Instead of a message box, a missing path is reported in the main status label;
         // paintImmediately draws it now, because the event thread is about to block in the modal
         // show() below.
         if (!fPath.exists()) {
            String msg = ReBu.grbGet(decryptString(16786, 25760));
            Object[] msgArgs = { oldF };
            dalsalio.statusLabel.setText(MessageFormat.format(msg, msgArgs));
            dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
         }
         String oldPath = fPath.getParent();
         if (oldPath != null) {
             File currentDirF = new File(oldPath);
             // The start directory is set only when that folder exists; a missing file inside an
             // existing folder still opens there.
             if (currentDirF.exists()) awtDialog.setDirectory(oldPath);
         }
      }
      SettingsFileFilter dcf;
        // File type 0 means no filter, so all files are listed. Any other index gets a
        // SettingsFileFilter built from that type's extensions, parsed as in the Swing path with
        // the dots kept.
        if (dalsalio.fileTypeIndex == 0 && wt_flags != null) dcf = null;
        else {
          k = dalsalio.fileTypeIndex;
            m = (String)dalsalio.fileTypeNames.elementAt(k);
            fE = (String)dalsalio.fileTypeExtensions.elementAt(k);
            String fAry2[] = new String[50];
            int g = 0;
            int wPos = 0;
            int wCnt = 0;
            while (wPos >= 0) {
               g = fE.indexOf('.', wPos);
               wPos = fE.indexOf('.', g+1);
               if (wPos > 0) {
                   fAry2[wCnt] = fE.substring(g, wPos-1);
                   if (wt_flags == null) fAry2[wCnt] = fE.substring(g);
               } else fAry2[wCnt] = fE.substring(g);
               ++wCnt;
               if (wt_flags == null) break;
            }
            // wCnt tells the filter how many leading slots of the 50-slot array are filled.
            dcf = new SettingsFileFilter(this, wCnt, fAry2);
            awtDialog.setFilenameFilter(dcf);
        }
        oldF = (String)fileComboBox.getSelectedItem();
        String oldPath = null;
        if (oldF != null) {
           oldPath = (new File(oldF)).getPath();
           // Only the name part is preset, since the folder was set through setDirectory above.
           if (oldPath != null) oldF = (new File(oldPath)).getName();
           awtDialog.setFile(oldF);
        }
      if (parentBounds != null) {
          Point parLocation = new Point();
          // Placed 40 pixels right of and 80 pixels below the parent's top-left corner rather than
          // centred.
          parLocation.setLocation(parentBounds.x + 40, parentBounds.y + 80);
          awtDialog.setLocation(parLocation);
      }
      awtDialog.toFront();
      awtDialog.setAlwaysOnTop(true);
	  // For the modal FileDialog this call blocks until the user closes it.
	  awtDialog.show();
      // The size is remembered in the shared chooserSize, as in the Swing path.
      dalsalio.chooserSize = awtDialog.getSize();
      dir = awtDialog.getDirectory();
      file = awtDialog.getFile();
      awtDialog.dispose();
      // A cancelled dialog yields a null file; null or empty parts leave the combo unchanged.
      if (dir == null || file == null) return;
      if (dir.length() == 0 || file.length() == 0) return;
      // Directory and name are joined exactly as returned, with no separator added here.
      fileComboBox.setSelectedItem(dir+file);
  }

  /**
   * Runs an XFileDialog, created anew on each call, with open or save title from cmd, the folder
   * of the current combo value as start directory when that folder exists, and one extension
   * filter per file type. The result is read with getFile for the open command and getSaveFile for
   * the save command, and directory plus name is written into the combo.
   */
  private void chooseWithXDialog(String cmd) {

      int c1 = 0, c2 = 0;
      int wt_flags[] = ReBu.flags();
      int i;
      String dir = null;
      String file = null;
      File fPath;
      String oldF = null;
      String[] wlArray = new String[50];
      XFileDialog.setTraceLevel(0);
      String m;
      String fE;

      // Owned by this dialog's own owner frame, unlike the AWT path, which prefers the component's
      // frames.
      xDialog = new XFileDialog(owner);
      dalsalio.chooserState = null;

      if (cmd.equals(decryptString(16799, 25281))) {
          xDialog.setTitle(ReBu.grbGet(decryptString(16792, -29581)));
      } else if (cmd.equals(decryptString(16783, -25230))) {
          xDialog.setTitle(ReBu.grbGet(decryptString(16788, 32016)));
      }

      oldF = (String)fileComboBox.getSelectedItem();
      if (oldF != null && oldF.length() > 0) {
         // A missing file is reported in the status line
         fPath = new File(oldF);
         if (!fPath.exists()) {
            String msg = ReBu.grbGet(decryptString(16786, 25760));
            Object[] msgArgs = { oldF };
            dalsalio.statusLabel.setText(MessageFormat.format(msg, msgArgs));
            dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
         }
         String oldPath = fPath.getParent();
         if (oldPath != null) {
             File currentDirF = new File(oldPath);
             if (currentDirF.exists()) {
                 xDialog.setDirectory(oldPath);
             }
         }
      }

      int wPos = 0;
      int wCnt = 0;
      String fAry2[] = new String[50];
      int g = 0;
      // When a type other than 0 is current, its filter is added first, ahead of all others;
      // extensions here are stored without the dot because the substring starts at g + 1.
      if (dalsalio.fileTypeIndex != 0) {
            i = dalsalio.fileTypeIndex;
            m = (String)dalsalio.fileTypeNames.elementAt(i);
            fE = (String)dalsalio.fileTypeExtensions.elementAt(i);
            fAry2 = new String[50];
            g = 0;
            wPos = 0;
            wCnt = 0;
            ArrayList<String> list = new ArrayList<>();
            while (wPos >= 0) {
               g = fE.indexOf('.', wPos);
               wPos = fE.indexOf('.', g+1);
               if (wPos > 0) {
                   fAry2[wCnt] = fE.substring(g+1, wPos-1);
                   if (wt_flags == null) fAry2[wCnt] = fE.substring(g+1);
               } else fAry2[wCnt] = fE.substring(g+1);
               list.add(fAry2[wCnt]);
               ++wCnt;
               if (wt_flags == null) break;
            }
            ExtensionsFilter filter =
                new ExtensionsFilter(m, list);
            xDialog.addFilters(new ExtensionsFilter[] {filter});
      }
      // Adds the remaining filters: every type when type 0 is current, otherwise every type except
      // the current one, which was added above. Type 0 uses a name and extension text from the
      // table in place of its list entries.
      for (i = 0; i < dalsalio.fileTypeNames.size(); ++i) {
         if (dalsalio.fileTypeIndex == 0 || dalsalio.fileTypeIndex != i) {
            m = (String)dalsalio.fileTypeNames.elementAt(i);
            fE = (String)dalsalio.fileTypeExtensions.elementAt(i);
            if (i == 0) fE = decryptString(16781, -7110);
            if (i == 0) m = decryptString(16778, -27807);
            fAry2 = new String[50];
            g = 0;
            wPos = 0;
            wCnt = 0;
            ArrayList<String> list = new ArrayList<>();
            while (wPos >= 0) {
               g = fE.indexOf('.', wPos);
               wPos = fE.indexOf('.', g+1);
               if (wPos > 0) {
                   fAry2[wCnt] = fE.substring(g+1, wPos-1);
                   if (wt_flags == null) fAry2[wCnt] = fE.substring(g+1);
               } else fAry2[wCnt] = fE.substring(g+1);
               list.add(fAry2[wCnt]);
               ++wCnt;
               if (wt_flags == null) break;
            }
            ExtensionsFilter filter =
                new ExtensionsFilter(m, list);
            xDialog.addFilters(new ExtensionsFilter[] {filter});
         }
         if (wt_flags == null) break;
      }
      oldF = (String)fileComboBox.getSelectedItem();
      if (oldF != null) {
         String oldPath = (new File(oldF)).getPath();
         if (oldPath != null) oldF = (new File(oldPath)).getName();
         xDialog.setFile(oldF);
      }
      // The open case reads the name with getFile and the save case with getSaveFile; in both,
      // null or empty parts leave the combo unchanged.
      if (cmd.equals(decryptString(16799, 25281))) {
          file = xDialog.getFile();
          dir = xDialog.getDirectory();
          if (dir == null || file == null) return;
          if (dir.length() == 0 || file.length() == 0) return;
          fileComboBox.setSelectedItem(dir+file);
          // Leaves after the open case so the save block below is not run as well.
          if (wt_flags != null) return;
      }
      if (cmd.equals(decryptString(16783, -25230))) {
          // name of the file is returned by the getSaveFile method
          file = xDialog.getSaveFile();
          dir = xDialog.getDirectory();
          if (dir == null || file == null) return;
          if (dir.length() == 0 || file.length() == 0) return;
          fileComboBox.setSelectedItem(dir+file);
      }
  }

  /////////////////
  //
  // private class to support dialog ActionListener
  //
  /////////////////

  private class ActionHandler implements ActionListener {

    /**
     * Dispatches on the action command: the two browse commands open a chooser, the two OK
     * commands record the result and close, and Cancel only closes.
     */
    public void actionPerformed(ActionEvent evt) {
      String comStr = evt.getActionCommand();
      String tempS;

      // The save-mode browse command opens a chooser with the save command.
      if (comStr.equals(decryptString(16768, 7105))) {
          chooseWithSwing(decryptString(16783, -25230));
          return;
      } else if (comStr.equals(decryptString(16771, -2971))) {
          chooseWithSwing(decryptString(16799, 25281));
          return;
      } else if (comStr.equals(decryptString(16799, 25281)) || comStr.equals(decryptString(16796, 20905))) {
          if (fileComboBox != null) {
             tempS = (String)fileComboBox.getSelectedItem();
             if (!fileComboBox.isPopupVisible()) {
                 settingsFilePath = tempS;
                 // Only one of the two flags is raised, chosen by which OK command arrived.
                 if (comStr.equals(decryptString(16799, 25281))) loadHit = true;
                 else saveAsHit = true;
                 // setting these hit flags only relevant if GUI is closed (not by a Cancel)
                 dispose();
                 return;
             }
          }
      } else if (comStr.equals(decryptString(16793, -2403))) {
          // Cancel disposes without touching settingsFilePath or the hit flags.
          dispose();
          return;
      }

    }
  }

  /**
   * Copies the file to the same path with a fixed suffix from the table appended; an earlier
   * backup with that name is overwritten.
   */
  private void backupFile(String filepath) {
      copyFile(filepath, filepath + decryptString(16795, -16298));
  }

  /**
   * Puts the current time, formatted with a pattern from the table, between the original path and
   * the backup suffix, so backups taken at different formatted times get different names.
   */
  private void timestampBackupFile(String filepath) {
      String timestamp;

      Date currentDate = new Date();
      DateFormat dateFormat = new SimpleDateFormat(decryptString(16785, 17758));
      timestamp = dateFormat.format(currentDate);

      copyFile(filepath, filepath + timestamp + decryptString(16795, -16298));

  }

  /**
   * Copies sourceLoc to targetLoc in 8192-byte blocks; FileOutputStream creates the target or
   * truncates an existing one. Returns 0 on success and 1 after printing a message with the source
   * path to standard error; the backup methods here do not check the result.
   */
  private int copyFile(String sourceLoc, String targetLoc) {
      int wtFlags[] = ReBu.flags();
      InputStream in = null;
      OutputStream out = null;
      File sourceFile = new File(sourceLoc);
      File targetFile = new File(targetLoc);

      try {
        in = new FileInputStream(sourceFile);
        out = new FileOutputStream(targetFile);

        // Copy the bits from input stream to output stream
        byte[] buf = new byte[8192];
         int len;
         // read returns -1 at end of input, and the last block may be shorter than the buffer, so
         // only len bytes are written each time.
         while ((len = in.read(buf)) != -1) {
                   out.write(buf, 0, len);
          if (wtFlags == null) break;
         }

                in.close();
                out.close();
      } catch (IOException e) {
          System.err.println(decryptString(16769, 15871) + sourceLoc);
        return 1;
      }
      return 0;
  }

  /**
   * Handles only closing events from this dialog; the hit flags stay false, as with Cancel.
   */
  class WindowHandler extends WindowAdapter {
    public void windowClosing(WindowEvent w) {
      if (w.getSource() == DalsalioSettActs.this) {
          dispose();
      }
    }
  }

    /**
     * Maps id to a table slot by XOR with 0x4180 and masking to 16 bits; the ids used here run
     * from 16768, giving slot 0, to 16801, giving slot 33, matching the 34-entry table. The first
     * call for a slot decodes and caches it, and later calls return the cached value whatever key
     * they pass.
     */
    private static String decryptString(int id, int key) {
        int index = (id ^ 0x4180) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int seed;
            // The low byte of the entry's first char selects a seed from a 256-case table.
            switch (chars[0] & 0xff) {
                case 0: seed = 96; break;
                case 1: seed = 245; break;
                case 2: seed = 40; break;
                case 3: seed = 237; break;
                case 4: seed = 84; break;
                case 5: seed = 168; break;
                case 6: seed = 81; break;
                case 7: seed = 80; break;
                case 8: seed = 9; break;
                case 9: seed = 24; break;
                case 10: seed = 186; break;
                case 11: seed = 143; break;
                case 12: seed = 117; break;
                case 13: seed = 242; break;
                case 14: seed = 101; break;
                case 15: seed = 68; break;
                case 16: seed = 86; break;
                case 17: seed = 109; break;
                case 18: seed = 14; break;
                case 19: seed = 235; break;
                case 20: seed = 98; break;
                case 21: seed = 177; break;
                case 22: seed = 145; break;
                case 23: seed = 89; break;
                case 24: seed = 214; break;
                case 25: seed = 130; break;
                case 26: seed = 97; break;
                case 27: seed = 60; break;
                case 28: seed = 61; break;
                case 29: seed = 189; break;
                case 30: seed = 201; break;
                case 31: seed = 208; break;
                case 32: seed = 104; break;
                case 33: seed = 246; break;
                case 34: seed = 116; break;
                case 35: seed = 30; break;
                case 36: seed = 0; break;
                case 37: seed = 75; break;
                case 38: seed = 176; break;
                case 39: seed = 107; break;
                case 40: seed = 13; break;
                case 41: seed = 166; break;
                case 42: seed = 144; break;
                case 43: seed = 88; break;
                case 44: seed = 20; break;
                case 45: seed = 2; break;
                case 46: seed = 136; break;
                case 47: seed = 32; break;
                case 48: seed = 169; break;
                case 49: seed = 118; break;
                case 50: seed = 35; break;
                case 51: seed = 154; break;
                case 52: seed = 110; break;
                case 53: seed = 135; break;
                case 54: seed = 71; break;
                case 55: seed = 209; break;
                case 56: seed = 33; break;
                case 57: seed = 218; break;
                case 58: seed = 243; break;
                case 59: seed = 230; break;
                case 60: seed = 69; break;
                case 61: seed = 115; break;
                case 62: seed = 59; break;
                case 63: seed = 192; break;
                case 64: seed = 233; break;
                case 65: seed = 83; break;
                case 66: seed = 17; break;
                case 67: seed = 95; break;
                case 68: seed = 11; break;
                case 69: seed = 213; break;
                case 70: seed = 79; break;
                case 71: seed = 41; break;
                case 72: seed = 73; break;
                case 73: seed = 193; break;
                case 74: seed = 19; break;
                case 75: seed = 147; break;
                case 76: seed = 137; break;
                case 77: seed = 87; break;
                case 78: seed = 149; break;
                case 79: seed = 122; break;
                case 80: seed = 31; break;
                case 81: seed = 190; break;
                case 82: seed = 203; break;
                case 83: seed = 114; break;
                case 84: seed = 29; break;
                case 85: seed = 38; break;
                case 86: seed = 194; break;
                case 87: seed = 78; break;
                case 88: seed = 54; break;
                case 89: seed = 225; break;
                case 90: seed = 228; break;
                case 91: seed = 234; break;
                case 92: seed = 178; break;
                case 93: seed = 179; break;
                case 94: seed = 217; break;
                case 95: seed = 212; break;
                case 96: seed = 85; break;
                case 97: seed = 100; break;
                case 98: seed = 124; break;
                case 99: seed = 173; break;
                case 100: seed = 26; break;
                case 101: seed = 249; break;
                case 102: seed = 128; break;
                case 103: seed = 55; break;
                case 104: seed = 138; break;
                case 105: seed = 67; break;
                case 106: seed = 70; break;
                case 107: seed = 76; break;
                case 108: seed = 238; break;
                case 109: seed = 146; break;
                case 110: seed = 148; break;
                case 111: seed = 113; break;
                case 112: seed = 187; break;
                case 113: seed = 105; break;
                case 114: seed = 248; break;
                case 115: seed = 66; break;
                case 116: seed = 133; break;
                case 117: seed = 207; break;
                case 118: seed = 44; break;
                case 119: seed = 134; break;
                case 120: seed = 121; break;
                case 121: seed = 123; break;
                case 122: seed = 241; break;
                case 123: seed = 163; break;
                case 124: seed = 227; break;
                case 125: seed = 4; break;
                case 126: seed = 195; break;
                case 127: seed = 219; break;
                case 128: seed = 198; break;
                case 129: seed = 236; break;
                case 130: seed = 174; break;
                case 131: seed = 126; break;
                case 132: seed = 3; break;
                case 133: seed = 103; break;
                case 134: seed = 254; break;
                case 135: seed = 244; break;
                case 136: seed = 102; break;
                case 137: seed = 151; break;
                case 138: seed = 229; break;
                case 139: seed = 202; break;
                case 140: seed = 50; break;
                case 141: seed = 37; break;
                case 142: seed = 77; break;
                case 143: seed = 82; break;
                case 144: seed = 111; break;
                case 145: seed = 7; break;
                case 146: seed = 34; break;
                case 147: seed = 215; break;
                case 148: seed = 62; break;
                case 149: seed = 22; break;
                case 150: seed = 183; break;
                case 151: seed = 158; break;
                case 152: seed = 18; break;
                case 153: seed = 64; break;
                case 154: seed = 199; break;
                case 155: seed = 160; break;
                case 156: seed = 43; break;
                case 157: seed = 112; break;
                case 158: seed = 210; break;
                case 159: seed = 10; break;
                case 160: seed = 191; break;
                case 161: seed = 36; break;
                case 162: seed = 167; break;
                case 163: seed = 221; break;
                case 164: seed = 8; break;
                case 165: seed = 226; break;
                case 166: seed = 161; break;
                case 167: seed = 252; break;
                case 168: seed = 125; break;
                case 169: seed = 39; break;
                case 170: seed = 156; break;
                case 171: seed = 181; break;
                case 172: seed = 251; break;
                case 173: seed = 247; break;
                case 174: seed = 171; break;
                case 175: seed = 188; break;
                case 176: seed = 182; break;
                case 177: seed = 99; break;
                case 178: seed = 175; break;
                case 179: seed = 142; break;
                case 180: seed = 119; break;
                case 181: seed = 106; break;
                case 182: seed = 162; break;
                case 183: seed = 150; break;
                case 184: seed = 200; break;
                case 185: seed = 155; break;
                case 186: seed = 216; break;
                case 187: seed = 211; break;
                case 188: seed = 27; break;
                case 189: seed = 231; break;
                case 190: seed = 65; break;
                case 191: seed = 90; break;
                case 192: seed = 92; break;
                case 193: seed = 180; break;
                case 194: seed = 159; break;
                case 195: seed = 240; break;
                case 196: seed = 205; break;
                case 197: seed = 250; break;
                case 198: seed = 15; break;
                case 199: seed = 93; break;
                case 200: seed = 56; break;
                case 201: seed = 57; break;
                case 202: seed = 51; break;
                case 203: seed = 131; break;
                case 204: seed = 46; break;
                case 205: seed = 139; break;
                case 206: seed = 253; break;
                case 207: seed = 141; break;
                case 208: seed = 16; break;
                case 209: seed = 129; break;
                case 210: seed = 223; break;
                case 211: seed = 153; break;
                case 212: seed = 170; break;
                case 213: seed = 5; break;
                case 214: seed = 53; break;
                case 215: seed = 6; break;
                case 216: seed = 206; break;
                case 217: seed = 58; break;
                case 218: seed = 108; break;
                case 219: seed = 94; break;
                case 220: seed = 222; break;
                case 221: seed = 232; break;
                case 222: seed = 172; break;
                case 223: seed = 91; break;
                case 224: seed = 21; break;
                case 225: seed = 196; break;
                case 226: seed = 165; break;
                case 227: seed = 42; break;
                case 228: seed = 45; break;
                case 229: seed = 197; break;
                case 230: seed = 164; break;
                case 231: seed = 48; break;
                case 232: seed = 152; break;
                case 233: seed = 239; break;
                case 234: seed = 204; break;
                case 235: seed = 72; break;
                case 236: seed = 63; break;
                case 237: seed = 140; break;
                case 238: seed = 25; break;
                case 239: seed = 255; break;
                case 240: seed = 28; break;
                case 241: seed = 49; break;
                case 242: seed = 132; break;
                case 243: seed = 185; break;
                case 244: seed = 52; break;
                case 245: seed = 12; break;
                case 246: seed = 220; break;
                case 247: seed = 224; break;
                case 248: seed = 74; break;
                case 249: seed = 184; break;
                case 250: seed = 1; break;
                case 251: seed = 127; break;
                case 252: seed = 157; break;
                case 253: seed = 47; break;
                case 254: seed = 120; break;
                default: seed = 23; break;
            }
            // The key's low byte drives the even positions and its second byte the odd ones, each
            // reduced by the seed modulo 256. For key 4866 the bytes are 2 and 19; with a seed of
            // 10, evenKey is 2 - 10 = -8, wrapped to 248, and oddKey is 9.
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each char is XORed with the key for its parity; that key then becomes its 8-bit
            // rotation right by three XORed with the decoded char, so each output depends on the
            // earlier chars of the same parity.
            for (int n = 0; n < chars.length; n++) {
                if (n % 2 == 0) {
                    chars[n] = (char) (chars[n] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
                } else {
                    chars[n] = (char) (chars[n] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
                }
            }
            // Interned and cached, so this decoding runs only once per slot.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

}
