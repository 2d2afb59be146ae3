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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

public class FolderComboPanel extends JPanel
{
  /*
   * Flag returned by getCompareHit; it is reset each time the panel is shown.
   */
  private boolean compareHit;

  // The path to the 1st folder.
  private String firstFolderPath;

  // The path to the 2nd folder.
  private String secondFolderPath;

  // The combo box for selecting the 1st folder.
  private JComboBox firstCombo;

  // The combo box for selecting the 2nd folder.
  private JComboBox secondCombo;

  // The radio buttons for the 1st folder's browser
  private JRadioButton firstRadio;
  private JRadioButton firstAltRadio;

  // The radio buttons for the 2nd folder's browser.
  private JRadioButton secondRadio;
  private JRadioButton secondAltRadio;

  // The default button of the panel.
  private JButton defaultButton;

  // The Help button.
  private JButton helpButton;

  // A pointer to this panel.
  private JPanel panel;

  // A ref. back to this app's top-level AWT Frame.
  private Frame frame;

  // A ref. back to this app's file open dialog.
  private TabdOpenDialog openDialog;

  // A reference to the application's main class.
  private DalsalioComp dalsalio;

  // The list of path names for the items in the 1st folder combo box list.
  private Vector firstFolderList = null;

  // The list of path names for the items in the 2nd folder combo box list.
  private Vector secondFolderList = null;

  /*
   * The list of path names for the 1st folder, after merging
   * the list with the selected folder.
   */
  private Vector firstFolderResult = null;

  /*
   * The list of path names for the 2nd folder, after merging
   * the list with the selected folder.
   */
  private Vector secondFolderResult = null;

  // The JFileChooser used to browse for the 1st folder or file.
  private JFileChooser firstChooser;

  // The JFileChooser used to browse for the 2nd folder or file.
  private JFileChooser secondChooser;

  // The AWT FileDialog chooser for selecting the 1st folder.
  private FileDialog firstAwtFolderDialog;

  // The AWT FileDialog chooser for selecting the 2nd folder.
  private FileDialog secondAwtFolderDialog;

  // The AWT FileDialog chooser for selecting the 1st file.
  private FileDialog firstAwtFileDialog;

  // The AWT FileDialog chooser for selecting the 2nd file.
  private FileDialog secondAwtFileDialog;

  // The XFileDialog chooser for selecting the 1st folder.
  private XFileDialog firstXFolderDialog;

  // The XFileDialog chooser for selecting the 2nd folder.
  private XFileDialog secondXFolderDialog;

  // The XFileDialog chooser for selecting the 1st file.
  private XFileDialog firstXFileDialog;

  // The XFileDialog chooser for selecting the 2nd file.
  private XFileDialog secondXFileDialog;

  // The encoded string table and its decoded cache.
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static
  {
    String[] table = new String[68];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = 8;
    int pos = -1;
    int xorKey = 47;
    boolean lastPart = false;
    while (true)
    {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int charPos = 0;
      do
      {
        int mask;
        switch (charPos % 7)
        {
          case 0: mask = 72; break;
          case 1: mask = 38; break;
          case 2: mask = 125; break;
          case 3: mask = 58; break;
          case 4: mask = 57; break;
          case 5: mask = 73; break;
          default: mask = 102; break;
        }
        chars[charPos] = (char)(chars[charPos] ^ (xorKey ^ mask));
        charPos++;
      }
      while (charPos < chars.length);
      table[count++] = new String(chars).intern();
      if ((pos += chunkLength) < dataLength)
      {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastPart)
      {
        break;
      }
      // Switch over to the second part of the table.
      lastPart = true;
      data = "";
      dataLength = "".length();
      chunkLength = ',';
      pos = -1;
      xorKey = 117;
    }
    encodedStrings = table;
    decodedStrings = new String[68];
  }

//-------------------------------------------------------------------------
// CONSTRUCTOR
//-------------------------------------------------------------------------
  public FolderComboPanel(Frame fr, DalsalioComp main, TabdOpenDialog openDialog)
  {
    super();

    panel = this;

    // Save a ref. back to this app's top-level frame.
    frame = fr;

    // Save a ref. back to this app's file open dialog.
    this.openDialog = openDialog;

    // Save a reference to the DalsalioComp class.
    dalsalio = main;

    // The choosers are created when they are needed.
    firstChooser = null;
    secondChooser = null;
    firstAwtFolderDialog = null;
    secondAwtFolderDialog = null;
    firstAwtFileDialog = null;
    secondAwtFileDialog = null;
    firstXFolderDialog = null;
    secondXFolderDialog = null;
    firstXFileDialog = null;
    secondXFileDialog = null;

    // Lay out
    buildLayout();

  } // the FolderComboPanel constructor

  /**
   * @return
   *   The preferred size of this component.
   */
  @Override
  public Dimension getPreferredSize()
  {
    this.getFontMetrics(this.getFont());
    return new Dimension(475 + 108, 360);

  } // the getPreferredSize method

  /**
   * Layout this folder panel.
   */
  private void buildLayout()
  {
    // Do a 'manual' layout of the controls in a panel.
    GridBagLayout gridbag = new GridBagLayout();
    setLayout(gridbag);
    GridBagConstraints c = new GridBagConstraints();

    // ROW 0
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 0, 0, 0);
    JLabel emptyLabel0 = new JLabel(decode(6926, 31141));
    gridbag.setConstraints(emptyLabel0, c);
    add(emptyLabel0);

    // ROW 1
    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 0.14;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);
    JLabel lbl1 = new JLabel(ReBu.grbGet(decode(6934, 26441)));
    gridbag.setConstraints(lbl1, c);
    add(lbl1);

    c.gridx = 1;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);
    JLabel foldLabel = new JLabel(ReBu.grbGet(decode(6954, 13819)));
    gridbag.setConstraints(foldLabel, c);
    add(foldLabel);

    c.gridx = 2;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 4, 0);
    JButton browseButton1 = new JButton(ReBu.grbGet(decode(6970, 19303)));
    BrowseActionListener browseListener = new BrowseActionListener(this, null);
    int[] flags = ReBu.getFlags();
    browseButton1.addActionListener(browseListener);
    browseButton1.setActionCommand(decode(6967, 6826));
    gridbag.setConstraints(browseButton1, c);
    add(browseButton1);

    c.gridx = 3;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 0);
    firstRadio = new JRadioButton(ReBu.grbGet(decode(6964, 29526)));
    firstRadio.addActionListener(browseListener);
    firstRadio.setActionCommand(decode(6974, -30343));
    gridbag.setConstraints(firstRadio, c);
    add(firstRadio);

    c.gridx = 4;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 20);
    firstAltRadio = new JRadioButton(ReBu.grbGet(decode(6915, 26360)));
    firstAltRadio.addActionListener(browseListener);
    firstAltRadio.setActionCommand(decode(6971, -4772));
    gridbag.setConstraints(firstAltRadio, c);
    add(firstAltRadio);

    // ROW 2
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 3;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 20, 4, 0);
    firstCombo = new JComboBox();
    firstCombo.setEditable(true);
    firstCombo.setMaximumRowCount(10);
    firstCombo.addActionListener(browseListener);
    firstCombo.setActionCommand(decode(6950, -16878));

    /*
     * Set up drag-and-drop on the combo box editor,
     * unless the chooser mode rules it out.
     */
    Component editorComponent = firstCombo.getEditor().getEditorComponent();
    if (!((dalsalio.chooserMode.startsWith(decode(6943, 7402)) &&
      !dalsalio.chooserMode.startsWith(decode(6927, 23340))) ||
      dalsalio.platformMode.startsWith(decode(6958, 22845))) || flags == null)
    {
      new DropTarget(editorComponent, DnDConstants.ACTION_COPY_OR_MOVE,
        new FileFolderNameDropTargetListener(firstCombo));
    }

    /*
     * Set the combo box to be wide enough to accomodate folder names
     * that are fairly long.
     */
    Dimension comboSize = firstCombo.getPreferredSize();
    comboSize.width = 383;
    firstCombo.setPreferredSize(comboSize);
    gridbag.setConstraints(firstCombo, c);
    add(firstCombo);

    c.gridx = 3;
    c.gridy = 2;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 0, 20);
    JButton showButton1 = new JButton(ReBu.grbGet(decode(6937, -30480)));
    showButton1.addActionListener(browseListener);
    showButton1.setActionCommand(decode(6948, 4523));
    gridbag.setConstraints(showButton1, c);
    add(showButton1);

    // ROW 3
    c.gridx = 0;
    c.gridy = 3;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 0.1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 0, 0, 0);
    JLabel emptyLabel1 = new JLabel(decode(6926, 31141));
    gridbag.setConstraints(emptyLabel1, c);
    add(emptyLabel1);

    // ROW 5
    c.gridx = 0;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 0.14;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);
    JLabel lbl3 = new JLabel(ReBu.grbGet(decode(6947, -17325)));
    gridbag.setConstraints(lbl3, c);
    add(lbl3);

    c.gridx = 1;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 20, 0, 0);
    foldLabel = new JLabel(ReBu.grbGet(decode(6928, 8686)));
    gridbag.setConstraints(foldLabel, c);
    add(foldLabel);

    c.gridx = 2;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 4, 0);
    JButton browseButton2 = new JButton(ReBu.grbGet(decode(6925, -32145)));
    browseButton2.addActionListener(browseListener);
    browseButton2.setActionCommand(decode(6912, -1820));
    gridbag.setConstraints(browseButton2, c);
    add(browseButton2);

    c.gridx = 3;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 0);
    secondRadio = new JRadioButton(ReBu.grbGet(decode(6964, 29526)));
    secondRadio.addActionListener(browseListener);
    secondRadio.setActionCommand(decode(6941, -5292));
    gridbag.setConstraints(secondRadio, c);
    add(secondRadio);

    c.gridx = 4;
    c.gridy = 5;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 0, 0, 20);
    secondAltRadio = new JRadioButton(ReBu.grbGet(decode(6915, 26360)));
    secondAltRadio.addActionListener(browseListener);
    secondAltRadio.setActionCommand(decode(6959, 25084));
    gridbag.setConstraints(secondAltRadio, c);
    add(secondAltRadio);

    // ROW 6
    c.gridx = 0;
    c.gridy = 6;
    c.gridwidth = 3;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 20, 4, 0);
    secondCombo = new JComboBox();
    secondCombo.setEditable(true);
    secondCombo.setMaximumRowCount(10);
    secondCombo.addActionListener(browseListener);
    secondCombo.setActionCommand(decode(6952, -5136));

    /*
     * Set up drag-and-drop on the combo box editor,
     * unless the chooser mode rules it out.
     */
    Component editorComponent2 =
      secondCombo.getEditor().getEditorComponent();

    if (!((dalsalio.chooserMode.startsWith(decode(6943, 7402)) &&
      !dalsalio.chooserMode.startsWith(decode(6927, 23340))) ||
      dalsalio.platformMode.startsWith(decode(6958, 22845))) || flags == null)
    {
      new DropTarget(editorComponent2, DnDConstants.ACTION_COPY_OR_MOVE,
        new FileFolderNameDropTargetListener(secondCombo));
    }

    /*
     * Set the combo box to be wide enough to accomodate folder names
     * that are fairly long.
     */
    comboSize = secondCombo.getPreferredSize();
    comboSize.width = 383;
    secondCombo.setPreferredSize(comboSize);
    gridbag.setConstraints(secondCombo, c);
    add(secondCombo);

    c.gridx = 3;
    c.gridy = 6;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weightx = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 20, 0, 20);
    JButton showButton2 = new JButton(ReBu.grbGet(decode(6937, -30480)));
    showButton2.addActionListener(browseListener);
    showButton2.setActionCommand(decode(6938, -15059));
    gridbag.setConstraints(showButton2, c);
    add(showButton2);

    // ROW 7
    c.gridx = 0;
    c.gridy = 7;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.weighty = 0.1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(0, 0, 0, 0);
    JLabel emptyLabel2 = new JLabel(decode(6926, 31141));
    gridbag.setConstraints(emptyLabel2, c);
    add(emptyLabel2);

    // ROW 14
    c.weighty = 0.14;
    c.gridx = 0;
    c.gridy = 14;
    c.gridwidth = 6;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTH;
    c.gridwidth = GridBagConstraints.REMAINDER;
    JPanel pp = new JPanel();
    defaultButton = new JButton(ReBu.grbGet(decode(6916, 22799)));
    defaultButton.addActionListener(browseListener);
    defaultButton.setActionCommand(decode(6939, 25127));
    pp.add(defaultButton);
    JButton cancelButton =
      new JButton(ReBu.grbGet(decode(6957, -6274)));
    cancelButton.addActionListener(browseListener);
    cancelButton.setActionCommand(decode(6929, -25351));
    pp.add(cancelButton);
    helpButton = new JButton(ReBu.grbGet(decode(6913, 25351)));
    pp.add(helpButton);
    gridbag.setConstraints(pp, c);
    add(pp);

    // ROW 16
    c.gridx = 0;
    c.gridy = 16;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weighty = 0.1;
    JLabel emptyLabel4 = new JLabel(decode(6926, 31141));
    gridbag.setConstraints(emptyLabel4, c);
    add(emptyLabel4);

  } // the buildLayout method

  /**
   * Fill the combo boxes from the stored lists and paths,
   * and set the radio buttons to match the stored paths.
   */
  public void showFolderCombo()
  {
    int i = 0;
    int[] flags = ReBu.getFlags();

    // Reset this flag
    compareHit = false;

    /*
     * Add any passed list elements to the first combo box.
     */
    if (firstFolderList != null && firstFolderList.size() > 0)
    {
      firstCombo.removeAllItems();
      for (i = 0; i < firstFolderList.size(); i++)
      {
        if (firstFolderList.elementAt(i) != null)
        {
          firstCombo.addItem(firstFolderList.elementAt(i));
        }
        if (flags == null)
        {
          break;
        }
      }
    }
    /*
     * Add any passed list elements to the second combo box.
     */
    if (secondFolderList != null && secondFolderList.size() > 0)
    {
      secondCombo.removeAllItems();
      for (i = 0; i < secondFolderList.size(); i++)
      {
        if (secondFolderList.elementAt(i) != null)
        {
          secondCombo.addItem(secondFolderList.elementAt(i));
        }
        if (flags == null)
        {
          break;
        }
      }
    }
    /*
     * Select the first path in the first combo box.
     */
    if (firstFolderPath != null)
    {
      firstCombo.setSelectedItem(firstFolderPath);
    }
    /*
     * Select the second path in the second combo box.
     */
    if (secondFolderPath != null)
    {
      secondCombo.setSelectedItem(secondFolderPath);
    }
    /*
     * First radio button is initially selected,
     * unless the path ends with one of these endings.
     */
    firstRadio.setSelected(true);
    firstAltRadio.setSelected(false);
    if (firstFolderPath != null &&
      (firstFolderPath.endsWith(decode(6955, 22060)) ||
      firstFolderPath.endsWith(decode(6920, 12883)) ||
      firstFolderPath.endsWith(decode(6966, -4438)) ||
      firstFolderPath.endsWith(decode(6935, -29026)) ||
      firstFolderPath.endsWith(decode(6921, 23277)) ||
      firstFolderPath.endsWith(decode(6976, -28089)) ||
      firstFolderPath.endsWith(decode(6975, 18605)) ||
      firstFolderPath.endsWith(decode(6944, 21933)) ||
      firstFolderPath.endsWith(decode(6932, 26456))))
    {
      firstRadio.setSelected(false);
      firstAltRadio.setSelected(true);
    }
    /*
     * Second radio button is initially selected,
     * unless the path ends with one of these endings.
     */
    secondRadio.setSelected(true);
    secondAltRadio.setSelected(false);
    if (secondFolderPath != null &&
      (secondFolderPath.endsWith(decode(6955, 22060)) ||
      secondFolderPath.endsWith(decode(6920, 12883)) ||
      secondFolderPath.endsWith(decode(6966, -4438)) ||
      secondFolderPath.endsWith(decode(6935, -29026)) ||
      secondFolderPath.endsWith(decode(6921, 23277)) ||
      secondFolderPath.endsWith(decode(6976, -28089)) ||
      secondFolderPath.endsWith(decode(6975, 18605)) ||
      secondFolderPath.endsWith(decode(6944, 21933)) ||
      secondFolderPath.endsWith(decode(6932, 26456))))
    {
      secondRadio.setSelected(false);
      secondAltRadio.setSelected(true);
    }
    // Set up inline help for this panel
    dalsalio.helpBroker.enableHelpOnButton(helpButton, decode(6945, -10235), null);

  } // the showFolderCombo method

  /**
   * Return the default button of this panel.
   */
  public JButton getDefaultButton()
  {
    return defaultButton;
  }

  /**
   * Return the path to the first folder to be compared.
   */
  public String get1stFolderPath()
  {
    return firstFolderPath;
  }

  /**
   * Return the path to the second folder to be compared.
   */
  public String get2ndFolderPath()
  {
    return secondFolderPath;
  }

  /**
   * Return the first folder path followed by the distinct
   * non-null entries of the first folder list.
   */
  public Vector get1stFolderList()
  {
    int i = 0;
    int j = 0;

    // Add a 1st element to the return vector.
    firstFolderResult = new Vector(20);
    firstFolderResult.addElement(firstFolderPath);
    int[] flags = ReBu.getFlags();
    if (firstFolderList != null)
    {
      for (i = 0; i < firstFolderList.size(); i++)
      {
        j = 0;
        while (j < firstFolderResult.size() &&
          (firstFolderList.elementAt(i) == null ||
          !firstFolderList.elementAt(i).equals(firstFolderResult.elementAt(j)) ||
          flags == null))
        {
          j++;
          if (flags == null)
          {
            break;
          }
        }
        if (j == firstFolderResult.size() &&
          firstFolderList.elementAt(i) != null)
        {
          firstFolderResult.addElement(firstFolderList.elementAt(i));
        }
        if (flags == null)
        {
          break;
        }
      }
    }
    return firstFolderResult;

  }

  /**
   * Return the second folder path followed by the distinct
   * non-null entries of the second folder list.
   */
  public Vector get2ndFolderList()
  {
    int i = 0;
    int j = 0;

    // Add a 1st element to the return vector.
    secondFolderResult = new Vector(20);
    int[] flags = ReBu.getFlags();
    secondFolderResult.addElement(secondFolderPath);
    if (secondFolderList != null)
    {
      for (i = 0; i < secondFolderList.size(); i++)
      {
        j = 0;
        while (j < secondFolderResult.size() &&
          (secondFolderList.elementAt(i) == null ||
          !secondFolderList.elementAt(i).equals(secondFolderResult.elementAt(j)) ||
          flags == null))
        {
          j++;
          if (flags == null)
          {
            break;
          }
        }
        if (j == secondFolderResult.size() &&
          secondFolderList.elementAt(i) != null)
        {
          secondFolderResult.addElement(secondFolderList.elementAt(i));
        }
        if (flags == null)
        {
          break;
        }
      }
    }
    return secondFolderResult;

  }

  /**
   * Return the compare hit flag.
   */
  public boolean getCompareHit()
  {
    return compareHit;

  }

  /**
   * Set the path for the first folder to be compared.
   */
  public void set1stFolderPath(String folderPath)
  {
    int[] flags = ReBu.getFlags();
    if (folderPath.startsWith(decode(6979, 30932)))
    {
      firstFolderPath = decode(6963, 23675) + folderPath.substring(5);
      firstFolderPath = firstFolderPath.replace('\\', '/');
      if (flags != null)
      {
        return;
      }
    }
    firstFolderPath = folderPath;
  }

  /**
   * Set the path for the second folder to be compared.
   */
  public void set2ndFolderPath(String folderPath)
  {
    secondFolderPath = folderPath;

  }

  /**
   * Set the list of path names for the first folder combo box.
   */
  public void set1stFolderList(Vector stringList)
  {
    firstFolderList = stringList;

  }

  /**
   * Set the list of path names for the second folder combo box.
   */
  public void set2ndFolderList(Vector stringList)
  {
    secondFolderList = stringList;

  }

  /**
   * Browse for the first folder, or for the first file
   * when the alternate radio button is selected.
   */
  private void browseFirst()
  {
    int i = 0;
    int extNumber = 0;
    String ext = "";  //$NON-NLS-1$
    String extDescrip = "";  //$NON-NLS-1$
    String initLab = "";  //$NON-NLS-1$
    String[] extToken = new String[50];
    int[] flags = ReBu.getFlags();

    /*
     * If we are looking for files, call the method to handle it.
     */
    if (firstAltRadio.isSelected())
    {
      browseFirstFile();
      return;

    }
    else if (dalsalio.chooserMode.startsWith(decode(6972, -7576)))
    {
      new FirstBrowseThread(this).start();
      return;
    }
    /*
     * Use the AWT FileDialog chooser in this mode.
     */
    else if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      browseFirstAwtFolder();
      return;
    }
    else
    {
      firstChooser = new JFileChooser();
    }
    if (dalsalio.guiLocale != null)
    {
      firstChooser.setLocale(dalsalio.guiLocale);
      firstChooser.updateUI();
    }
    dalsalio.chooserSelection = null;
    firstChooser.setMultiSelectionEnabled(false);
    firstChooser.setDialogTitle(
      ReBu.grbGet(decode(6940, -15656)));
    firstChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // If the matching font has changed, use it in the chooser.
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.dalsalioMatchfont);
      UIManager.put(decode(6965, 10226), dalsalio.dalsalioMatchfont);
      firstChooser.updateUI();
    }
    /*
     * Save the initial directory if there is one.
     */
    String initFolder =
      (String)firstCombo.getSelectedItem();
    if (initFolder != null && initFolder.length() > 0 &&
      !initFolder.startsWith(decode(6961, 26934)))
    {
      File aFile = null;
      String initPath = null;
      aFile = new File(initFolder);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6930, 13479));
        Object[] messageArguments =
        {initFolder};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }

      // See if the parent path is valid.
      initPath = aFile.getParent();
      if (initPath != null)
      {
        File initFile = new File(initPath);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab = ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initFolder};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, // x
            0, // y
            dalsalio.statusLabel.getWidth(), // w
            dalsalio.statusLabel.getHeight()); // h
        }
        if (!flag && initFile.exists())
        {
          firstChooser.setCurrentDirectory(initFile);
        }
      }
    }
    /*
     * Use the dimensions that the user has previously used.
     */
    if (dalsalio.chooserSize != null && dalsalio.chooserSize.width > 0)
    {
      firstChooser.setPreferredSize(dalsalio.chooserSize);
    }
    /*
     * Make the list of file types available in the dialog.
     */
    firstChooser.resetChoosableFileFilters();
    for (i = 1; i < dalsalio.fileTypeNames.size(); i++)
    {
      /*
       * The selected file type is handled below.
       */
      if (i == dalsalio.fileTypeIndex && flags != null)
      {
        continue;

      }
      ext =
        (String)dalsalio.fileTypeNames.elementAt(i);
      extDescrip =
        (String)dalsalio.fileTypeExtensions.elementAt(i);
      /*
       * Parse the separated list of extensions out of the string
       * and break them out into individual extensions.
       * Start with the period and keep it.  We'll strip it off later.
       */
      int startPos = 0;
      int endPos = 0;
      extNumber = 0;

      while (endPos >= 0)
      {
        startPos = extDescrip.indexOf('.', endPos);
        endPos = extDescrip.indexOf('.', startPos + 1);
        if (endPos > 0)
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos, endPos - 1);
          if (flags == null)
          {
            extToken[extNumber] = (String)extDescrip.substring(startPos);
          }
        }
        else
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos);
        }
        extNumber++;
        if (flags == null)
        {
          break;
        }
      } // the while loop

      ExtFileFilter filterX = new ExtFileFilter(dalsalio);
      for (int j = 0; j < extNumber; j++)
      {
        if (extToken[j].substring(1) != null)
        {
          filterX.addExtension(extToken[j].substring(1));
        }
        if (flags == null)
        {
          break;
        }
      }
      if (extDescrip != null)
      {
        filterX.setDescription(ext + decode(6960, -23613) + extDescrip + ""); //$NON-NLS-1$
        firstChooser.addChoosableFileFilter(filterX);
      }
      if (flags == null)
      {
        break;
      }
    }
    /*
     * Select All Files or the selected file type.
     */

    if (dalsalio.fileTypeIndex == 0)
    {
      firstChooser.setFileFilter(firstChooser.getAcceptAllFileFilter());
    }
    if (dalsalio.fileTypeIndex != 0 || flags == null)
    {
      ext =
        (String)dalsalio.fileTypeNames.elementAt(dalsalio.fileTypeIndex);
      extDescrip =
        (String)dalsalio.fileTypeExtensions.elementAt(dalsalio.fileTypeIndex);
      /*
       * Parse the separated list of extensions out of the string
       * and break them out into individual extensions.
       * Start with the period and keep it.  We'll strip it off later.
       */
      int startPos = 0;
      int endPos = 0;
      extNumber = 0;
      while (endPos >= 0)
      {
        startPos = extDescrip.indexOf('.', endPos);
        endPos = extDescrip.indexOf('.', startPos + 1);
        if (endPos > 0)
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos, endPos - 1);
          if (flags == null)
          {
            extToken[extNumber] = (String)extDescrip.substring(startPos);
          }
        }
        else
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos);
        }
        extNumber++;
        if (flags == null)
        {
          break;
        }
      } // the while loop
      ExtFileFilter filterX = new ExtFileFilter(dalsalio);
      for (i = 0; i < extNumber; i++)
      {
        filterX.addExtension(extToken[i].substring(1));
        if (flags == null)
        {
          break;
        }
      }
      filterX.setDescription(ext + decode(6960, -23613) + extDescrip + ""); //$NON-NLS-1$
      firstChooser.setFileFilter(filterX);
    }
    /*
     * If there is text in the combo box,
     * pass its name as the initial selected file.
     */

    String initFilename = (String)firstCombo.getSelectedItem();
    if (initFilename != null && !initFilename.startsWith(decode(6961, 26934)))
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      File initFile = new File(initFilename);
      firstChooser.setSelectedFile(initFile);
    }
    int returnVal = firstChooser.showOpenDialog(frame);

    /*
     * Restore the UIManager properties changed above.
     */
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.originalChooserFont);
      UIManager.put(decode(6965, 10226), dalsalio.originalChooserTextFont);
    }
    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */

    dalsalio.chooserSize = firstChooser.getSize();
    if (returnVal != JFileChooser.APPROVE_OPTION)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6951, -337)));
      return;
    }
    File selectedFolder = firstChooser.getSelectedFile();
    if (selectedFolder == null)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6922, 17915)));
      return;
    }
    firstCombo.setSelectedItem(firstChooser.getSelectedFile().getPath());
    return;

  } // the browseFirst method

  /**
   * Browse for the 1st folder with an AWT FileDialog chooser.
   */
  private void browseFirstAwtFolder()
  {
    String initLab = "";  //$NON-NLS-1$
    FirstFolderNameFilter folderFilter = null;
    int[] flags = ReBu.getFlags();

    /*
     * Save the location of the open dialog if one is present.
     */
    Rectangle parentBounds = null;
    if (dalsalio.mainFrame != null)
    {
      parentBounds = dalsalio.mainFrame.getBounds();

    }
    else if (dalsalio.mainDialog != null)
    {
      parentBounds = dalsalio.mainDialog.getBounds();

    }
    if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      System.setProperty(decode(6973, 19704),
        decode(6923, 14940));
    }
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        firstAwtFolderDialog = new FileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        firstAwtFolderDialog = new FileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      firstAwtFolderDialog = new FileDialog(frame);
    }
    folderFilter = new FirstFolderNameFilter(this);
    firstAwtFolderDialog.setMode(FileDialog.LOAD);
    firstAwtFolderDialog.setFilenameFilter(folderFilter);
    if (dalsalio.guiLocale != null)
    {
      firstAwtFolderDialog.setLocale(dalsalio.guiLocale);
    }
    dalsalio.chooserSelection = null;
    firstAwtFolderDialog.setTitle(
      ReBu.grbGet(decode(6940, -15656)));
    /*
     * Save the initial directory if there is one.
     */
    String initFolder =
      (String)firstCombo.getSelectedItem();
    if (initFolder != null && initFolder.length() > 0)
    {
      File aFile = null;
      String initPath = null;
      aFile = new File(initFolder);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6930, 13479));
        Object[] messageArguments =
        {initFolder};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }
      initPath = aFile.getParent();
      if (initPath != null)
      {
        File initFile = new File(initPath);
        if (initFile.exists())
        {
          firstAwtFolderDialog.setDirectory(initPath);
        }
      }
    }

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */
    String initFilename = (String)firstCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      firstAwtFolderDialog.setFile(initFilename);
    }
    /*
     * Place this dialog relative to the parent window.
     */
    if (parentBounds != null)
    {
      Point dialogPosition = new Point();
      dialogPosition.setLocation(parentBounds.x + 40, parentBounds.y + 80);
      firstAwtFolderDialog.setLocation(dialogPosition);
    }
    /*
     * Keep the dialog from being hidden behind the main window.
     */
    firstAwtFolderDialog.toFront();
    firstAwtFolderDialog.setAlwaysOnTop(true);
    firstAwtFolderDialog.show();

    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */

    dalsalio.chooserSize = firstAwtFolderDialog.getSize();

    String savePathName = firstAwtFolderDialog.getDirectory();
    String savedFileName = (String)firstAwtFolderDialog.getFile();
    firstAwtFolderDialog.dispose();
    if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      System.setProperty(decode(6973, 19704),
        decode(6919, -7991));
    }
    if (savePathName != null && savedFileName != null)
    {
      if (savePathName.length() == 0 || savedFileName.length() == 0)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6922, 17915)));
        return;
      }
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6951, -337)));
      return;
    }
    /*
     * Enter the selected folder name into the combo box.
     */
    firstCombo.setSelectedItem(savePathName + savedFileName);
    return;

  }  // the browseFirst AWT Folder method

  /**
   * Browse for the first folder to compare using
   * the XFileDialog chooser.
   */
  private void browseFirstXFolder()
  {
    String initLab = "";  //$NON-NLS-1$
    int[] flags = ReBu.getFlags();

    XFileDialog.setTraceLevel(0);
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        firstXFolderDialog = new XFileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        firstXFolderDialog = new XFileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      firstXFolderDialog = new XFileDialog(frame);
    }
    dalsalio.chooserSelection = null;
    firstXFolderDialog.setTitle(
      ReBu.grbGet(decode(6940, -15656)));
    /*
     * Save the initial directory if there is one.
     */
    String initFolder =
      (String)firstCombo.getSelectedItem();
    if (initFolder != null && initFolder.length() > 0)
    {
      File aFile = null;
      String initPath = null;
      aFile = new File(initFolder);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6930, 13479));
        Object[] messageArguments =
        {initFolder};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }
      initPath = aFile.getParent();
      if (initPath != null)
      {
        File initFile = new File(initPath);
        if (initFile.exists())
        {
          firstXFolderDialog.setDirectory(initPath);
        }
      }
    }
    /*
     * If there is text in the combo box, pass its name
     * as the initial selected folder.
     */
    String initFilename = (String)firstCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      firstXFolderDialog.setFile(initFilename);
    }
    String savedPathName = firstXFolderDialog.getFolder();
    if (savedPathName == null)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6951, -337)));
      return;
    }
    if (savedPathName.length() == 0)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6922, 17915)));
      return;
    }
    /*
     * Enter the name of the selected folder into the combo box.
     */
    firstCombo.setSelectedItem(savedPathName);

  }  // the browseFirst XFolder method

  /**
   * Browse for the first file to compare.
   */
  private void browseFirstFile()
  {
    int extNumber = 0;
    String ext = "";  //$NON-NLS-1$
    String extDescrip = "";  //$NON-NLS-1$
    String initLab = "";  //$NON-NLS-1$
    String[] extToken = new String[50];
    int[] flags = ReBu.getFlags();

    if (dalsalio.chooserMode.startsWith(decode(6972, -7576)))
    {
      new FirstFileBrowseThread(this).start();
      return;
    }
    /*
     * Use the AWT FileDialog chooser in these modes.
     */
    else if (dalsalio.chooserMode.startsWith(decode(6918, -28772)))
    {
      browseFirstAwtFile();
      return;
    }
    else if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      browseFirstAwtFile();
      return;
    }
    else
    {
      firstChooser = new JFileChooser();
    }
    if (dalsalio.guiLocale != null)
    {
      firstChooser.setLocale(dalsalio.guiLocale);
      firstChooser.updateUI();
    }
    dalsalio.chooserSelection = null;
    firstChooser.setMultiSelectionEnabled(false);
    firstChooser.setDialogTitle(
      ReBu.grbGet(decode(6962, -18907)));
    // If the matching font has changed, use it in the chooser.
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.dalsalioMatchfont);
      UIManager.put(decode(6965, 10226), dalsalio.dalsalioMatchfont);
      firstChooser.updateUI();
    }
    /*
     * Save the initial directory if there is one.
     */
    String initPathOption0 = (String)firstCombo.getSelectedItem();
    if (initPathOption0 != null && initPathOption0.length() > 0)
    {
      File aFile = null;
      String initPath0 = null;
      aFile = new File(initPathOption0);
      if (!aFile.exists())
      {
        initLab =
          ReBu.grbGet(decode(6931, 2171));
        Object[] messageArguments =
        {initPathOption0};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
      }
      // See if the parent path is valid.
      initPath0 = aFile.getParent();
      if (initPath0 != null)
      {
        File initFile = new File(initPath0);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab = ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initPath0};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
        }
        if (!flag && initFile.exists())
        {
          firstChooser.setCurrentDirectory(initFile);
        }
      }
    }

    /*
     * Use the dimensions that the user has previously used.
     */
    if (dalsalio.chooserSize != null && dalsalio.chooserSize.width > 0)
    {
      firstChooser.setPreferredSize(dalsalio.chooserSize);
    }
    /*
     * Make the file type available in the dialog.
     */
    firstChooser.resetChoosableFileFilters();

    ext = decode(6914, 16204);
    extDescrip =
      decode(6977, 10735);
    /*
     * Parse the separated list of extensions out of the string
     * and break them out into individual extensions.
     * Start with the period and keep it.  We'll strip it off later.
     */
    int startPos = 0;
    int endPos = 0;
    extNumber = 0;
    while (endPos >= 0)
    {
      startPos = extDescrip.indexOf('.', endPos);
      endPos = extDescrip.indexOf('.', startPos + 1);
      if (endPos > 0)
      {
        extToken[extNumber] = (String)extDescrip.substring(startPos, endPos - 1);
        if (flags == null)
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos);
        }
      }
      else
      {
        extToken[extNumber] = (String)extDescrip.substring(startPos);
      }
      extNumber++;
      if (flags == null)
      {
        break;
      }
    } // the while loop

    ExtFileFilter filterX = new ExtFileFilter(dalsalio);
    for (int j = 0; j < extNumber; j++)
    {
      filterX.addExtension(extToken[j].substring(1));
      if (flags == null)
      {
        break;
      }
    }
    filterX.setDescription(ext + decode(6960, -23613) + extDescrip + ""); //$NON-NLS-1$
    firstChooser.setFileFilter(filterX);

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */
    String initFilename = (String)firstCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      File initFile = new File(initFilename);
      firstChooser.setSelectedFile(initFile);
    }

    int returnVal = firstChooser.showOpenDialog(frame);

    /*
     * Restore the UIManager properties changed above.
     */
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.originalChooserFont);
      UIManager.put(decode(6965, 10226), dalsalio.originalChooserTextFont);
    }
    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */

    dalsalio.chooserSize = firstChooser.getSize();
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      File selectedFile = firstChooser.getSelectedFile();
      if (selectedFile == null)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6936, -25423)));
        return;
      }
      firstCombo.setSelectedItem(firstChooser.getSelectedFile().getPath());
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6968, -18861)));
    }
    return;

  } //  the browseFirstFile method

  /**
   * Browse for the 1st file to compare with an AWT FileDialog chooser.
   */
  private void browseFirstAwtFile()
  {
    int extNumber = 0;
    String extDescrip = "";  //$NON-NLS-1$
    String initLab = "";  //$NON-NLS-1$
    String[] extToken = new String[50];
    int[] flags = ReBu.getFlags();

    /*
     * Save the location of the open dialog if one is present.
     */
    Rectangle parentBounds = null;
    if (dalsalio.mainFrame != null)
    {
      parentBounds = dalsalio.mainFrame.getBounds();

    }
    else if (dalsalio.mainDialog != null)
    {
      parentBounds = dalsalio.mainDialog.getBounds();

    }
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        firstAwtFileDialog = new FileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        firstAwtFileDialog = new FileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      firstAwtFileDialog = new FileDialog(frame);
    }
    if (dalsalio.guiLocale != null)
    {
      firstAwtFileDialog.setLocale(dalsalio.guiLocale);
    }
    firstAwtFileDialog.setFilenameFilter(null);
    firstAwtFileDialog.setMode(FileDialog.LOAD);
    dalsalio.chooserSelection = null;
    firstAwtFileDialog.setTitle(
      ReBu.grbGet(decode(6962, -18907)));
    /*
     * Save the initial directory if there is one.
     */
    String initPathOption = (String)firstCombo.getSelectedItem();
    if (initPathOption != null && initPathOption.length() > 0)
    {
      File aFile = null;
      String initPath = null;
      aFile = new File(initPathOption);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6931, 2171));
        Object[] messageArguments =
        {initPathOption};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }

      // See if the parent path is valid.
      initPath = aFile.getParent();
      if (initPath != null)
      {
        File initFile = new File(initPath);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab = ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initPath};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, // x
            0, // y
            dalsalio.statusLabel.getWidth(), // w
            dalsalio.statusLabel.getHeight()); // h
        }
        if (!flag && initFile.exists())
        {
          firstAwtFileDialog.setDirectory(initPath);
        }
      }
    }
    extDescrip = decode(6977, 10735);
    /*
     * Parse the separated list of extensions out of the string
     * and break them out into individual extensions.
     * Start with the period and keep it.
     */
    int startPos = 0;
    int endPos = 0;
    extNumber = 0;
    while (endPos >= 0)
    {
      startPos = extDescrip.indexOf('.', endPos);
      endPos = extDescrip.indexOf('.', startPos + 1);
      if (endPos > 0)
      {
        extToken[extNumber] = (String)extDescrip.substring(startPos, endPos - 1);
        if (flags == null)
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos);
        }
      }
      else
      {
        extToken[extNumber] = (String)extDescrip.substring(startPos);
      }
      extNumber++;
      if (flags == null)
      {
        break;
      }
    } // the while loop
      // Now, create the filter using the above strings
    FirstSuffixFilter sFilter = new FirstSuffixFilter(this, extNumber, extToken);
    firstAwtFileDialog.setFilenameFilter(sFilter);

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */

    String initFilename = (String)firstCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      firstAwtFileDialog.setFile(initFilename);
    }
    /*
     * Place this dialog relative to the parent window.
     */
    if (parentBounds != null)
    {
      Point dialogPosition = new Point();
      dialogPosition.setLocation(parentBounds.x + 40, parentBounds.y + 80);
      firstAwtFileDialog.setLocation(dialogPosition);
    }
    /*
     * Keep the dialog from being hidden behind the main window.
     */
    firstAwtFileDialog.toFront();
    firstAwtFileDialog.setAlwaysOnTop(true);
    firstAwtFileDialog.show();

    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */

    dalsalio.chooserSize = firstAwtFileDialog.getSize();
    firstAwtFileDialog.dispose();

    String savePathName = firstAwtFileDialog.getDirectory();
    String savedFileName = (String)firstAwtFileDialog.getFile();
    if (savePathName != null && savedFileName != null)
    {
      if (savePathName.length() == 0 || savedFileName.length() == 0)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6936, -25423)));
        return;
      }
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6968, -18861)));
      return;
    }
    firstCombo.setSelectedItem(savePathName + savedFileName);
    return;

  } // the browseFirstAwtFile method

  /**
   * Browse for the first file to compare
   * using the XFileDialog chooser.
   */
  private void browseFirstXFile()
  {
    String[] extToken = new String[50];
    String initLab = "";  //$NON-NLS-1$
    /*
     * Build a list of the extensions for the filter.
     */
    ArrayList filters = new ArrayList();
    int[] flags = ReBu.getFlags();

    XFileDialog.setTraceLevel(0);
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        firstXFileDialog = new XFileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        firstXFileDialog = new XFileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      firstXFileDialog = new XFileDialog(frame);
    }
    dalsalio.chooserSelection = null;
    firstXFileDialog.setTitle(
      ReBu.grbGet(decode(6962, -18907)));
    /*
     * Save the initial directory if there is one.
     */

    String initPath = (String)firstCombo.getSelectedItem();
    if (initPath != null && initPath.length() > 0)
    {
      File aFile = null;
      String initDir = null;
      aFile = new File(initPath);
      if (!aFile.exists())
      {
        initLab =
          ReBu.grbGet(decode(6931, 2171));
        Object[] messageArguments =
        {initPath};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
      }
      // See if the parent path is valid.
      initDir = aFile.getParent();
      if (initDir != null)
      {
        File initFile = new File(initDir);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab = ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initDir};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
        }
        if (!flag && initFile.exists())
        {
          firstXFileDialog.setDirectory(initDir);
        }
      }
    }
    String cFilters = decode(6977, 10735);
    String cAllText = decode(6914, 16204);
    /*
     * Parse the individual extension strings from this list,
     * without their periods.
     */
    int startPos = 0;
    int endPos = 0;
    int sepCounter = 0;
    while (endPos >= 0)
    {
      startPos = cFilters.indexOf('.', endPos);
      endPos = cFilters.indexOf('.', startPos + 1);
      if (endPos > 0)
      {
        extToken[sepCounter] = (String)cFilters.substring(startPos + 1, endPos - 1);
        if (flags == null)
        {
          extToken[sepCounter] = (String)cFilters.substring(startPos + 1);
        }
      }
      else
      {
        extToken[sepCounter] = (String)cFilters.substring(startPos + 1);
      }
      filters.add(extToken[sepCounter]);
      sepCounter++;
      if (flags == null)
      {
        break;
      }
    }
    /*
     * Now, create the extensions Filter using the above strings
     */
    ExtensionsFilter sFilter = new ExtensionsFilter(cAllText, filters);
    firstXFileDialog.addFilters(new ExtensionsFilter[]
      {
        sFilter
      });
    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */

    String initFilename = (String)firstCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      firstXFileDialog.setFile(initFilename);
    }

    String savedFileName = firstXFileDialog.getFile();
    String savePathName = firstXFileDialog.getDirectory();
    firstXFileDialog.dispose();
    if (savePathName != null && savedFileName != null)
    {
      if (savePathName.length() == 0 || savedFileName.length() == 0)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6936, -25423)));
        return;
      }
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6968, -18861)));
      return;
    }
    firstCombo.setSelectedItem(savePathName + savedFileName);

  }  // the browseFirst XFile method

  /**
   * Browse for the second folder, or for the second file
   * when the alternate radio button is selected.
   */
  private void browseSecond()
  {
    int extNumber = 0;
    String ext = "";  //$NON-NLS-1$
    String extDescrip = "";  //$NON-NLS-1$
    String initLab = "";  //$NON-NLS-1$
    String[] extToken = new String[50];
    int[] flags = ReBu.getFlags();

    /*
     * If we are looking for files, call the method to handle it.
     */
    if (secondAltRadio.isSelected())
    {
      browseSecondFile();
      return;

    }
    else if (dalsalio.chooserMode.startsWith(decode(6972, -7576)))
    {
      new SecondFolderBrowseThread(this).start();
      return;
    }
    /*
     * Use the AWT FileDialog chooser in this mode.
     */
    else if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      browseSecondAwtFolder();
      return;
    }
    else
    {
      secondChooser = new JFileChooser();
    }
    if (dalsalio.guiLocale != null)
    {
      secondChooser.setLocale(dalsalio.guiLocale);
      secondChooser.updateUI();
    }
    dalsalio.chooserSelection = null;
    secondChooser.setMultiSelectionEnabled(false);
    secondChooser.setDialogTitle(
      ReBu.grbGet(decode(6917, 11867)));
    secondChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // If the matching font has changed, use it in the chooser.
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.dalsalioMatchfont);
      UIManager.put(decode(6965, 10226), dalsalio.dalsalioMatchfont);
      secondChooser.updateUI();
    }
    /*
     * Save the initial directory if there is one.
     */

    String initFolder =
      (String)secondCombo.getSelectedItem();
    if (initFolder != null && initFolder.length() > 0)
    {
      File aFile = null;
      String initPath = null;
      aFile = new File(initFolder);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6969, 21856));
        Object[] messageArguments =
        {initFolder};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }

      // See if the parent path is valid.
      initPath = aFile.getParent();
      if (initPath != null)
      {
        File initFile = new File(initPath);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab = ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initFolder};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, // x
            0, // y
            dalsalio.statusLabel.getWidth(), // w
            dalsalio.statusLabel.getHeight()); // h
        }
        if (!flag && initFile.exists())
        {
          secondChooser.setCurrentDirectory(initFile);
        }
      }
    }
    /*
     * Use the dimensions that the user has previously used.
     */
    if (dalsalio.chooserSize != null && dalsalio.chooserSize.width > 0)
    {
      secondChooser.setPreferredSize(dalsalio.chooserSize);
    }
    /*
     * Make the list of file types available in the dialog.
     */
    secondChooser.resetChoosableFileFilters();
    for (int i = 1; i < dalsalio.fileTypeNames.size(); i++)
    {
      /*
       * The selected file type is handled below.
       */
      if (i == dalsalio.fileTypeIndex && flags != null)
      {
        continue;

      }
      ext =
        (String)dalsalio.fileTypeNames.elementAt(i);
      extDescrip =
        (String)dalsalio.fileTypeExtensions.elementAt(i);
      /*
       * Parse the separated list of extensions out of the string
       * and break them out into individual extensions.
       * Start with the period and keep it.
       * We'll strip it off later.
       */
      int startPos = 0;
      int endPos = 0;
      extNumber = 0;
      while (endPos >= 0)
      {
        startPos = extDescrip.indexOf('.', endPos);
        endPos = extDescrip.indexOf('.', startPos + 1);
        if (endPos > 0)
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos, endPos - 1);
          if (flags == null)
          {
            extToken[extNumber] = (String)extDescrip.substring(startPos);
          }
        }
        else
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos);
        }
        extNumber++;
        if (flags == null)
        {
          break;
        }
      } // the while loop
      ExtFileFilter filterX = new ExtFileFilter(dalsalio);
      for (int j = 0; j < extNumber; j++)
      {
        if (extToken[j].substring(1) != null)
        {
          filterX.addExtension(extToken[j].substring(1));
        }
        if (flags == null)
        {
          break;
        }
      }
      if (extDescrip != null)
      {
        filterX.setDescription(ext + decode(6960, -23613) + extDescrip + ""); //$NON-NLS-1$
        secondChooser.addChoosableFileFilter(filterX);
      }
      if (flags == null)
      {
        break;
      }
    } // the for i loop
      /*
       * Select All Files or the selected file type.
       */

    if (dalsalio.fileTypeIndex == 0)
    {
      secondChooser.setFileFilter(secondChooser.getAcceptAllFileFilter());
    }
    if (dalsalio.fileTypeIndex != 0 || flags == null)
    {
      ext =
        (String)dalsalio.fileTypeNames.elementAt(dalsalio.fileTypeIndex);
      extDescrip =
        (String)dalsalio.fileTypeExtensions.elementAt(dalsalio.fileTypeIndex);
      /*
       * Parse the separated list of extensions out of the string
       * and break them out into individual extensions.
       * Start with the period and keep it.  We'll strip it off later.
       */
      int startPos = 0;
      int endPos = 0;
      extNumber = 0;
      while (endPos >= 0)
      {
        startPos = extDescrip.indexOf('.', endPos);
        endPos = extDescrip.indexOf('.', startPos + 1);
        if (endPos > 0)
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos, endPos - 1);
          if (flags == null)
          {
            extToken[extNumber] = (String)extDescrip.substring(startPos);
          }
        }
        else
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos);
        }
        extNumber++;
        if (flags == null)
        {
          break;
        }
      } // the while loop
      ExtFileFilter filterX = new ExtFileFilter(dalsalio);
      for (int i = 0; i < extNumber; i++)
      {
        filterX.addExtension(extToken[i].substring(1));
        if (flags == null)
        {
          break;
        }
      }
      filterX.setDescription(ext + decode(6960, -23613) + extDescrip + ""); //$NON-NLS-1$
      secondChooser.setFileFilter(filterX);
    }

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */

    String initFilename = (String)secondCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      File initFile = new File(initFilename);
      secondChooser.setSelectedFile(initFile);
    }
    int returnVal = secondChooser.showOpenDialog(frame);

    /*
     * Restore the UIManager properties changed above.
     */
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.originalChooserFont);
      UIManager.put(decode(6965, 10226), dalsalio.originalChooserTextFont);
    }
    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */

    dalsalio.chooserSize = secondChooser.getSize();
    if (returnVal != JFileChooser.APPROVE_OPTION)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6924, 22476)));
      return;
    }
    File selectedFolder = secondChooser.getSelectedFile();
    if (selectedFolder == null)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6978, -9134)));
      return;
    }
    secondCombo.setSelectedItem(secondChooser.getSelectedFile().getPath());
    return;

  } // the browseSecond method

  /**
   * Browse for the second folder to compare using
   * an AWT FileDialog chooser.
   */
  private void browseSecondAwtFolder()
  {
    String initLab = "";  //$NON-NLS-1$
    SecondFolderNameFilter folderFilter = null;
    int[] flags = ReBu.getFlags();

    /*
     * Save the location of the open dialog if one is present.
     */
    Rectangle parentBounds = null;
    if (dalsalio.mainFrame != null)
    {
      parentBounds = dalsalio.mainFrame.getBounds();

    }
    else if (dalsalio.mainDialog != null)
    {
      parentBounds = dalsalio.mainDialog.getBounds();

    }
    if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      System.setProperty(decode(6973, 19704),
        decode(6923, 14940));
    }
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        secondAwtFolderDialog = new FileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        secondAwtFolderDialog = new FileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      secondAwtFolderDialog = new FileDialog(frame);
    }
    folderFilter = new SecondFolderNameFilter(this);
    secondAwtFolderDialog.setMode(FileDialog.LOAD);
    secondAwtFolderDialog.setFilenameFilter(folderFilter);
    if (dalsalio.guiLocale != null)
    {
      secondAwtFolderDialog.setLocale(dalsalio.guiLocale);
    }
    dalsalio.chooserSelection = null;
    secondAwtFolderDialog.setTitle(
      ReBu.grbGet(decode(6917, 11867)));
    /*
     * Save the initial directory if there is one.
     */
    String initFolder =
      (String)secondCombo.getSelectedItem();
    if (initFolder != null && initFolder.length() > 0)
    {
      File aFile = null;
      String initPath = null;
      aFile = new File(initFolder);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6969, 21856));
        Object[] messageArguments =
        {initFolder};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }
      initPath = aFile.getParent();
      if (initPath != null)
      {
        File initFile = new File(initPath);
        if (initFile.exists())
        {
          secondAwtFolderDialog.setDirectory(initPath);
        }
      }
    }

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */

    String initFilename = (String)secondCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      secondAwtFolderDialog.setFile(initFilename);
    }
    /*
     * Place this dialog relative to the parent window.
     */
    if (parentBounds != null)
    {
      Point dialogPosition = new Point();
      dialogPosition.setLocation(parentBounds.x + 40, parentBounds.y + 80);
      secondAwtFolderDialog.setLocation(dialogPosition);
    }
    /*
     * Keep the dialog from being hidden behind the main window.
     */
    secondAwtFolderDialog.toFront();
    secondAwtFolderDialog.setAlwaysOnTop(true);
    secondAwtFolderDialog.show();

    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */
    dalsalio.chooserSize = secondAwtFolderDialog.getSize();

    String savePathName2 = secondAwtFolderDialog.getDirectory();
    String savedFileName2 = (String)secondAwtFolderDialog.getFile();
    secondAwtFolderDialog.dispose();
    if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      System.setProperty(decode(6973, 19704),
        decode(6919, -7991));
    }
    if (savePathName2 != null && savedFileName2 != null)
    {
      if (savePathName2.length() == 0 || savedFileName2.length() == 0)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6922, 17915)));
        return;
      }
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6951, -337)));
      return;
    }
    /*
     * Enter the selected folder name into the combo box.
     */
    secondCombo.setSelectedItem(savePathName2 + savedFileName2);
    return;

  }  // the browseSecond AWT Folder method

  /**
   * Browse for the second folder to compare
   * using the XFileDialog chooser.
   */
  private void browseSecondXFolder()
  {
    String initLab = "";  //$NON-NLS-1$
    int[] flags = ReBu.getFlags();

    XFileDialog.setTraceLevel(0);
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        secondXFolderDialog = new XFileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        secondXFolderDialog = new XFileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      secondXFolderDialog = new XFileDialog(frame);
    }
    dalsalio.chooserSelection = null;
    secondXFolderDialog.setTitle(
      ReBu.grbGet(decode(6917, 11867)));
    /*
     * Save the initial directory if there is one.
     */
    String initFolder =
      (String)secondCombo.getSelectedItem();
    if (initFolder != null && initFolder.length() > 0)
    {
      File aFile = null;
      String initPath = null;
      aFile = new File(initFolder);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6969, 21856));
        Object[] messageArguments =
        {initFolder};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }
      initPath = aFile.getParent();
      if (initPath != null)
      {
        File initFile = new File(initPath);
        if (initFile.exists())
        {
          secondXFolderDialog.setDirectory(initPath);
        }
      }
    }
    /*
     * If there is text in the combo box, pass its name
     * as the initial selected folder.
     */

    String initFilename = (String)secondCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      secondXFolderDialog.setFile(initFilename);
    }
    String savedPathName = secondXFolderDialog.getFolder();
    if (savedPathName == null)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6924, 22476)));
      return;
    }
    if (savedPathName.length() == 0)
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6978, -9134)));
      return;
    }
    /*
     * Enter the name of the selected folder into the combo box.
     */
    secondCombo.setSelectedItem(savedPathName);
    return;

  }  // the browseSecond XFolder method

  /**
   * Browse for the second file to compare.
   */
  private void browseSecondFile()
  {
    int extNumber = 0;
    String ext = "";  //$NON-NLS-1$
    String extDescrip = "";  //$NON-NLS-1$
    String initLab = "";  //$NON-NLS-1$
    String[] extToken = new String[50];
    int[] flags = ReBu.getFlags();

    if (dalsalio.chooserMode.startsWith(decode(6972, -7576)))
    {
      new SecondFileBrowseThread(this).start();
      return;
    }
    /*
     * Use the AWT FileDialog chooser in these modes.
     */
    else if (dalsalio.chooserMode.startsWith(decode(6918, -28772)))
    {
      browseSecondAwtFile();
      return;
    }
    else if (dalsalio.chooserMode.startsWith(decode(6943, 7402)))
    {
      browseSecondAwtFile();
      return;
    }
    else
    {
      secondChooser = new JFileChooser();
    }
    if (dalsalio.guiLocale != null)
    {
      secondChooser.setLocale(dalsalio.guiLocale);
      secondChooser.updateUI();
    }
    dalsalio.chooserSelection = null;
    secondChooser.setMultiSelectionEnabled(false);
    secondChooser.setDialogTitle(
      ReBu.grbGet(decode(6942, 31616)));
    // If the matching font has changed, use it in the chooser.
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.dalsalioMatchfont);
      UIManager.put(decode(6965, 10226), dalsalio.dalsalioMatchfont);
      secondChooser.updateUI();
    }
    /*
     * Save the initial directory if there is one.
     */

    String initPath = (String)secondCombo.getSelectedItem();
    if (initPath != null && initPath.length() > 0)
    {
      File aFile = null;
      String initDir = null;
      aFile = new File(initPath);
      if (!aFile.exists())
      {
        initLab =
          ReBu.grbGet(decode(6933, 3469));
        Object[] messageArguments =
        {initPath};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }
      // See if the parent path is valid.
      initDir = aFile.getParent();
      if (initDir != null)
      {
        File initFile = new File(initDir);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab =
            ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initDir};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, // x
            0, // y
            dalsalio.statusLabel.getWidth(), // w
            dalsalio.statusLabel.getHeight()); // h
        }
        if (!flag && initFile.exists())
        {
          secondChooser.setCurrentDirectory(initFile);
        }
      }
    }
    /*
     * Use the dimensions that the user has previously used.
     */
    if (dalsalio.chooserSize != null && dalsalio.chooserSize.width > 0)
    {
      secondChooser.setPreferredSize(dalsalio.chooserSize);
    }
    /*
     * Make the file type available in the dialog.
     */
    secondChooser.resetChoosableFileFilters();

    ext = decode(6914, 16204);
    extDescrip = decode(6977, 10735);
    /*
     * Parse the separated list of extensions out of the string
     * and break them out into individual extensions.
     * Start with the period and keep it.
     * We'll strip it off later.
     */

    int startPos = 0;
    int endPos = 0;
    extNumber = 0;
    while (endPos >= 0)
    {
      startPos = extDescrip.indexOf('.', endPos);
      endPos = extDescrip.indexOf('.', startPos + 1);
      if (endPos > 0)
      {
        extToken[extNumber] = (String)extDescrip.substring(startPos, endPos - 1);
        if (flags == null)
        {
          extToken[extNumber] = (String)extDescrip.substring(startPos);
        }
      }
      else
      {
        extToken[extNumber] = (String)extDescrip.substring(startPos);
      }
      extNumber++;
      if (flags == null)
      {
        break;
      }
    } // the while loop

    ExtFileFilter filterX = new ExtFileFilter(dalsalio);
    for (int j = 0; j < extNumber; j++)
    {
      filterX.addExtension(extToken[j].substring(1));
      if (flags == null)
      {
        break;
      }
    }
    filterX.setDescription(ext + decode(6960, -23613) + extDescrip + ""); //$NON-NLS-1$
    secondChooser.setFileFilter(filterX);

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */

    String initFilename = (String)secondCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      File initFile = new File(initFilename);
      secondChooser.setSelectedFile(initFile);
    }
    int returnVal = secondChooser.showOpenDialog(frame);

    /*
     * Restore the UIManager properties changed above.
     */
    if (!(dalsalio.dalsalioMatchfont.getName()).equals(DalsalioComp.DF_match.getName()))
    {
      UIManager.put(decode(6949, -6730), dalsalio.originalChooserFont);
      UIManager.put(decode(6965, 10226), dalsalio.originalChooserTextFont);
    }

    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */

    dalsalio.chooserSize = secondChooser.getSize();
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      File selectedFile = secondChooser.getSelectedFile();
      if (selectedFile == null)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6946, 32626)));
        return;
      }
      secondCombo.setSelectedItem(secondChooser.getSelectedFile().getPath());
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6956, -30342)));
    }
    return;

  } //  the browseSecondFile method

  /**
   * Browse for the 2nd file to compare with an AWT FileDialog chooser.
   */
  private void browseSecondAwtFile()
  {
    int extNumber = 0;
    String initLab = "";  //$NON-NLS-1$
    String[] extToken = new String[50];
    int[] flags = ReBu.getFlags();

    /*
     * Save the location of the open dialog if one is present.
     */
    Rectangle parentBounds = null;
    if (dalsalio.mainFrame != null)
    {
      parentBounds = dalsalio.mainFrame.getBounds();

    }
    else if (dalsalio.mainDialog != null)
    {
      parentBounds = dalsalio.mainDialog.getBounds();

    }
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        secondAwtFileDialog = new FileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        secondAwtFileDialog = new FileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      secondAwtFileDialog = new FileDialog(frame);
    }
    if (dalsalio.guiLocale != null)
    {
      secondAwtFileDialog.setLocale(dalsalio.guiLocale);
    }
    secondAwtFileDialog.setFilenameFilter(null);
    secondAwtFileDialog.setMode(FileDialog.LOAD);
    dalsalio.chooserSelection = null;
    secondAwtFileDialog.setTitle(
      ReBu.grbGet(decode(6942, 31616)));
    /*
     * Save the initial directory if there is one.
     */
    String initPath = (String)secondCombo.getSelectedItem();
    if (initPath != null && initPath.length() > 0)
    {
      File aFile = null;
      String initDir = null;
      aFile = new File(initPath);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6933, 3469));
        Object[] messageArguments =
        {initPath};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }

      // See if the parent path is valid.
      initDir = aFile.getParent();
      if (initDir != null)
      {
        File initFile = new File(initDir);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab = ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initDir};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, // x
            0, // y
            dalsalio.statusLabel.getWidth(), // w
            dalsalio.statusLabel.getHeight()); // h
        }
        if (!flag && initFile.exists())
        {
          secondAwtFileDialog.setDirectory(initDir);
        }
      }
    }

    String cFilters = decode(6977, 10735);
    /*
     * Parse the separated list of extensions out of the string
     * and break them out into individual extensions.
     */
    int startPos = 0;
    int endPos = 0;
    extNumber = 0;
    while (endPos >= 0)
    {
      startPos = cFilters.indexOf('.', endPos);
      endPos = cFilters.indexOf('.', startPos + 1);
      if (endPos > 0)
      {
        extToken[extNumber] = (String)cFilters.substring(startPos, endPos - 1);
        if (flags == null)
        {
          extToken[extNumber] = (String)cFilters.substring(startPos);
        }
      }
      else
      {
        extToken[extNumber] = (String)cFilters.substring(startPos);
      }
      extNumber++;
      if (flags == null)
      {
        break;
      }
    }
    SecondSuffixFilter sFilter = new SecondSuffixFilter(this, extNumber, extToken);
    secondAwtFileDialog.setFilenameFilter(sFilter);

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */

    String initFilename = (String)secondCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      secondAwtFileDialog.setFile(initFilename);
    }
    /*
     * Place this dialog relative to the parent window.
     */
    if (parentBounds != null)
    {
      Point dialogPosition = new Point();
      dialogPosition.setLocation(parentBounds.x + 40, parentBounds.y + 80);
      secondAwtFileDialog.setLocation(dialogPosition);
    }
    /*
     * Keep the dialog from being hidden behind the main window.
     */
    secondAwtFileDialog.toFront();
    secondAwtFileDialog.setAlwaysOnTop(true);
    secondAwtFileDialog.show();

    /*
     * Save the dimensions of this dialog
     * so that it can be opened at this same size the next time.
     */

    dalsalio.chooserSize = secondAwtFileDialog.getSize();

    String savePathName = secondAwtFileDialog.getDirectory();
    String savedFileName = (String)secondAwtFileDialog.getFile();
    secondAwtFileDialog.dispose();
    if (savePathName != null && savedFileName != null)
    {
      if (savePathName.length() == 0 || savedFileName.length() == 0)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6946, 32626)));
        return;
      }
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6956, -30342)));
      return;
    }
    secondCombo.setSelectedItem(savePathName + savedFileName);
    return;

  } // the browseSecondAwtFile method

  /**
   * Browse for the second file to compare
   * using the XFileDialog chooser.
   */
  private void browseSecondXFile()
  {
    String[] extToken = new String[50];
    String initLab = "";  //$NON-NLS-1$
    int[] flags = ReBu.getFlags();

    /*
     * Build a list of the extensions for the filter.
     */
    ArrayList filters = new ArrayList();

    XFileDialog.setTraceLevel(0);
    createDialog:
    {
      if (dalsalio.mainFrame != null)
      {
        secondXFileDialog = new XFileDialog(dalsalio.mainFrame);
        if (flags != null)
        {
          break createDialog;
        }
      }
      if (dalsalio.mainDialog != null)
      {
        secondXFileDialog = new XFileDialog(dalsalio.mainDialog);
        if (flags != null)
        {
          break createDialog;
        }
      }
      secondXFileDialog = new XFileDialog(frame);
    }
    dalsalio.chooserSelection = null;
    secondXFileDialog.setTitle(
      ReBu.grbGet(decode(6942, 31616)));
    /*
     * Save the initial directory if there is one.
     */

    String initPath = (String)secondCombo.getSelectedItem();
    if (initPath != null && initPath.length() > 0)
    {
      File aFile = null;
      String initDir = null;
      aFile = new File(initPath);
      if (!aFile.exists())
      {
        initLab = ReBu.grbGet(decode(6933, 3469));
        Object[] messageArguments =
        {initPath};
        dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
        dalsalio.statusLabel.paintImmediately(0, // x
          0, // y
          dalsalio.statusLabel.getWidth(), // w
          dalsalio.statusLabel.getHeight()); // h
      }
      // See if the parent path is valid.
      initDir = aFile.getParent();
      if (initDir != null)
      {
        File initFile = new File(initDir);
        boolean flag = false;
        /*
         * Make sure the parent path does not lead into an archive.
         */
        if (initFile.isArchive())
        {
          flag = true;

        }
        if (initFile.isEntry())
        {
          flag = true;

        }
        if (flag)
        {
          initLab = ReBu.grbGet(decode(6953, -1258));
          Object[] messageArguments =
          {initDir};
          dalsalio.statusLabel.setText(MessageFormat.format(initLab, messageArguments));
          dalsalio.statusLabel.paintImmediately(0, // x
            0, // y
            dalsalio.statusLabel.getWidth(), // w
            dalsalio.statusLabel.getHeight()); // h
        }
        if (!flag && initFile.exists())
        {
          secondXFileDialog.setDirectory(initDir);
        }
      }
    }

    String cFilters = decode(6977, 10735);
    String cAllText = decode(6914, 16204);
    /*
     * Parse the individual extension strings from this list,
     * without their periods.
     */
    int startPos = 0;
    int endPos = 0;
    int sepCounter = 0;
    while (endPos >= 0)
    {
      startPos = cFilters.indexOf('.', endPos);
      endPos = cFilters.indexOf('.', startPos + 1);
      if (endPos > 0)
      {
        extToken[sepCounter] = (String)cFilters.substring(startPos + 1, endPos - 1);
        if (flags == null)
        {
          extToken[sepCounter] = (String)cFilters.substring(startPos + 1);
        }
      }
      else
      {
        extToken[sepCounter] = (String)cFilters.substring(startPos + 1);
      }
      filters.add(extToken[sepCounter]);
      sepCounter++;
      if (flags == null)
      {
        break;
      }
    }
    /*
     * Now, create the extensions Filter using the above strings
     */
    ExtensionsFilter sFilter = new ExtensionsFilter(cAllText, filters);
    secondXFileDialog.addFilters(new ExtensionsFilter[]
      {
        sFilter
      });

    /*
     * If there is text in the combo box, pass its name
     * as the initial selected file.
     */

    String initFilename = (String)secondCombo.getSelectedItem();
    if (initFilename != null)
    {
      // Keep only the last name of the path.
      String parPath =
        new File(initFilename).getPath();
      if (parPath != null)
      {
        initFilename = new File(parPath).getName();
      }
      secondXFileDialog.setFile(initFilename);
    }

    String savedFileName = secondXFileDialog.getFile();
    String savePathName = secondXFileDialog.getDirectory();
    secondXFileDialog.dispose();
    if (savePathName != null && savedFileName != null)
    {
      if (savePathName.length() == 0 || savedFileName.length() == 0)
      {
        dalsalio.statusLabel.setText(ReBu.grbGet(decode(6946, 32626)));
        return;
      }
    }
    else
    {
      dalsalio.statusLabel.setText(ReBu.grbGet(decode(6956, -30342)));
      return;
    }
    secondCombo.setSelectedItem(savePathName + savedFileName);

  }  // the browseSecond XFile method

  //-------------------------------------------------------------------------
  // Accessors used by the listener, thread and filter classes.
  //-------------------------------------------------------------------------
  static void runBrowseFirstXFolder(FolderComboPanel panel)
  {
    panel.browseFirstXFolder();
  }

  static void runBrowseFirstXFile(FolderComboPanel panel)
  {
    panel.browseFirstXFile();
  }

  static void runBrowseSecondXFolder(FolderComboPanel panel)
  {
    panel.browseSecondXFolder();
  }

  static void runBrowseSecondXFile(FolderComboPanel panel)
  {
    panel.browseSecondXFile();
  }

  static void runBrowseFirst(FolderComboPanel panel)
  {
    panel.browseFirst();
  }

  static void runBrowseSecond(FolderComboPanel panel)
  {
    panel.browseSecond();
  }

  static JComboBox firstComboOf(FolderComboPanel panel)
  {
    return panel.firstCombo;
  }

  static JComboBox secondComboOf(FolderComboPanel panel)
  {
    return panel.secondCombo;
  }

  static JRadioButton firstRadioOf(FolderComboPanel panel)
  {
    return panel.firstRadio;
  }

  static JRadioButton firstAltRadioOf(FolderComboPanel panel)
  {
    return panel.firstAltRadio;
  }

  static JRadioButton secondRadioOf(FolderComboPanel panel)
  {
    return panel.secondRadio;
  }

  static JRadioButton secondAltRadioOf(FolderComboPanel panel)
  {
    return panel.secondAltRadio;
  }

  static String storeFirstFolderPath(FolderComboPanel panel, String folderPath)
  {
    panel.firstFolderPath = folderPath;
    return folderPath;
  }

  static String firstFolderPathOf(FolderComboPanel panel)
  {
    return panel.firstFolderPath;
  }

  static DalsalioComp dalsalioOf(FolderComboPanel panel)
  {
    return panel.dalsalio;
  }

  static String storeSecondFolderPath(FolderComboPanel panel, String folderPath)
  {
    panel.secondFolderPath = folderPath;
    return folderPath;
  }

  static String secondFolderPathOf(FolderComboPanel panel)
  {
    return panel.secondFolderPath;
  }

  static Frame frameOf(FolderComboPanel panel)
  {
    return panel.frame;
  }

  static boolean storeCompareHit(FolderComboPanel panel, boolean hit)
  {
    panel.compareHit = hit;
    return hit;
  }

  static TabdOpenDialog openDialogOf(FolderComboPanel panel)
  {
    return panel.openDialog;
  }

  /**
   * Return the string of the table at the given index, decoding
   * it with the given seed on first use.
   */
  private static String decode(int index, int seed)
  {
    int slot = (index ^ 0x1b03) & 0xffff;
    if (decodedStrings[slot] == null)
    {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff)
      {
        case 0: shift = 156; break;
        case 1: shift = 131; break;
        case 2: shift = 162; break;
        case 3: shift = 246; break;
        case 4: shift = 106; break;
        case 5: shift = 47; break;
        case 6: shift = 46; break;
        case 7: shift = 227; break;
        case 8: shift = 125; break;
        case 9: shift = 245; break;
        case 10: shift = 78; break;
        case 11: shift = 154; break;
        case 12: shift = 139; break;
        case 13: shift = 97; break;
        case 14: shift = 150; break;
        case 15: shift = 225; break;
        case 16: shift = 129; break;
        case 17: shift = 6; break;
        case 18: shift = 22; break;
        case 19: shift = 166; break;
        case 20: shift = 168; break;
        case 21: shift = 73; break;
        case 22: shift = 61; break;
        case 23: shift = 153; break;
        case 24: shift = 158; break;
        case 25: shift = 33; break;
        case 26: shift = 222; break;
        case 27: shift = 128; break;
        case 28: shift = 135; break;
        case 29: shift = 122; break;
        case 30: shift = 58; break;
        case 31: shift = 55; break;
        case 32: shift = 191; break;
        case 33: shift = 180; break;
        case 34: shift = 250; break;
        case 35: shift = 105; break;
        case 36: shift = 65; break;
        case 37: shift = 84; break;
        case 38: shift = 187; break;
        case 39: shift = 115; break;
        case 40: shift = 188; break;
        case 41: shift = 19; break;
        case 42: shift = 117; break;
        case 43: shift = 104; break;
        case 44: shift = 171; break;
        case 45: shift = 140; break;
        case 46: shift = 32; break;
        case 47: shift = 98; break;
        case 48: shift = 215; break;
        case 49: shift = 221; break;
        case 50: shift = 208; break;
        case 51: shift = 39; break;
        case 52: shift = 12; break;
        case 53: shift = 81; break;
        case 54: shift = 37; break;
        case 55: shift = 201; break;
        case 56: shift = 25; break;
        case 57: shift = 11; break;
        case 58: shift = 20; break;
        case 59: shift = 17; break;
        case 60: shift = 137; break;
        case 61: shift = 179; break;
        case 62: shift = 68; break;
        case 63: shift = 157; break;
        case 64: shift = 238; break;
        case 65: shift = 231; break;
        case 66: shift = 212; break;
        case 67: shift = 38; break;
        case 68: shift = 141; break;
        case 69: shift = 230; break;
        case 70: shift = 175; break;
        case 71: shift = 9; break;
        case 72: shift = 93; break;
        case 73: shift = 100; break;
        case 74: shift = 172; break;
        case 75: shift = 80; break;
        case 76: shift = 87; break;
        case 77: shift = 151; break;
        case 78: shift = 15; break;
        case 79: shift = 82; break;
        case 80: shift = 164; break;
        case 81: shift = 118; break;
        case 82: shift = 232; break;
        case 83: shift = 59; break;
        case 84: shift = 161; break;
        case 85: shift = 198; break;
        case 86: shift = 240; break;
        case 87: shift = 148; break;
        case 88: shift = 85; break;
        case 89: shift = 62; break;
        case 90: shift = 210; break;
        case 91: shift = 1; break;
        case 92: shift = 34; break;
        case 93: shift = 48; break;
        case 94: shift = 77; break;
        case 95: shift = 200; break;
        case 96: shift = 40; break;
        case 97: shift = 120; break;
        case 98: shift = 203; break;
        case 99: shift = 99; break;
        case 100: shift = 214; break;
        case 101: shift = 112; break;
        case 102: shift = 229; break;
        case 103: shift = 71; break;
        case 104: shift = 63; break;
        case 105: shift = 197; break;
        case 106: shift = 152; break;
        case 107: shift = 143; break;
        case 108: shift = 4; break;
        case 109: shift = 36; break;
        case 110: shift = 248; break;
        case 111: shift = 174; break;
        case 112: shift = 27; break;
        case 113: shift = 234; break;
        case 114: shift = 235; break;
        case 115: shift = 138; break;
        case 116: shift = 144; break;
        case 117: shift = 124; break;
        case 118: shift = 109; break;
        case 119: shift = 159; break;
        case 120: shift = 181; break;
        case 121: shift = 183; break;
        case 122: shift = 204; break;
        case 123: shift = 184; break;
        case 124: shift = 53; break;
        case 125: shift = 29; break;
        case 126: shift = 249; break;
        case 127: shift = 178; break;
        case 128: shift = 226; break;
        case 129: shift = 126; break;
        case 130: shift = 216; break;
        case 131: shift = 8; break;
        case 132: shift = 111; break;
        case 133: shift = 5; break;
        case 134: shift = 2; break;
        case 135: shift = 79; break;
        case 136: shift = 66; break;
        case 137: shift = 13; break;
        case 138: shift = 44; break;
        case 139: shift = 147; break;
        case 140: shift = 57; break;
        case 141: shift = 70; break;
        case 142: shift = 195; break;
        case 143: shift = 94; break;
        case 144: shift = 90; break;
        case 145: shift = 136; break;
        case 146: shift = 253; break;
        case 147: shift = 170; break;
        case 148: shift = 3; break;
        case 149: shift = 60; break;
        case 150: shift = 239; break;
        case 151: shift = 242; break;
        case 152: shift = 88; break;
        case 153: shift = 114; break;
        case 154: shift = 133; break;
        case 155: shift = 233; break;
        case 156: shift = 132; break;
        case 157: shift = 220; break;
        case 158: shift = 41; break;
        case 159: shift = 218; break;
        case 160: shift = 186; break;
        case 161: shift = 243; break;
        case 162: shift = 134; break;
        case 163: shift = 224; break;
        case 164: shift = 149; break;
        case 165: shift = 254; break;
        case 166: shift = 101; break;
        case 167: shift = 182; break;
        case 168: shift = 18; break;
        case 169: shift = 165; break;
        case 170: shift = 67; break;
        case 171: shift = 205; break;
        case 172: shift = 190; break;
        case 173: shift = 16; break;
        case 174: shift = 206; break;
        case 175: shift = 219; break;
        case 176: shift = 228; break;
        case 177: shift = 160; break;
        case 178: shift = 64; break;
        case 179: shift = 255; break;
        case 180: shift = 113; break;
        case 181: shift = 69; break;
        case 182: shift = 75; break;
        case 183: shift = 252; break;
        case 184: shift = 121; break;
        case 185: shift = 116; break;
        case 186: shift = 237; break;
        case 187: shift = 146; break;
        case 188: shift = 45; break;
        case 189: shift = 56; break;
        case 190: shift = 192; break;
        case 191: shift = 95; break;
        case 192: shift = 176; break;
        case 193: shift = 52; break;
        case 194: shift = 123; break;
        case 195: shift = 173; break;
        case 196: shift = 119; break;
        case 197: shift = 194; break;
        case 198: shift = 51; break;
        case 199: shift = 7; break;
        case 200: shift = 247; break;
        case 201: shift = 0; break;
        case 202: shift = 96; break;
        case 203: shift = 167; break;
        case 204: shift = 21; break;
        case 205: shift = 241; break;
        case 206: shift = 244; break;
        case 207: shift = 196; break;
        case 208: shift = 213; break;
        case 209: shift = 127; break;
        case 210: shift = 199; break;
        case 211: shift = 86; break;
        case 212: shift = 155; break;
        case 213: shift = 130; break;
        case 214: shift = 108; break;
        case 215: shift = 185; break;
        case 216: shift = 49; break;
        case 217: shift = 10; break;
        case 218: shift = 169; break;
        case 219: shift = 35; break;
        case 220: shift = 72; break;
        case 221: shift = 30; break;
        case 222: shift = 14; break;
        case 223: shift = 50; break;
        case 224: shift = 103; break;
        case 225: shift = 189; break;
        case 226: shift = 163; break;
        case 227: shift = 43; break;
        case 228: shift = 107; break;
        case 229: shift = 251; break;
        case 230: shift = 202; break;
        case 231: shift = 217; break;
        case 232: shift = 23; break;
        case 233: shift = 74; break;
        case 234: shift = 76; break;
        case 235: shift = 211; break;
        case 236: shift = 31; break;
        case 237: shift = 145; break;
        case 238: shift = 110; break;
        case 239: shift = 236; break;
        case 240: shift = 54; break;
        case 241: shift = 223; break;
        case 242: shift = 193; break;
        case 243: shift = 24; break;
        case 244: shift = 89; break;
        case 245: shift = 42; break;
        case 246: shift = 91; break;
        case 247: shift = 209; break;
        case 248: shift = 177; break;
        case 249: shift = 28; break;
        case 250: shift = 207; break;
        case 251: shift = 92; break;
        case 252: shift = 83; break;
        case 253: shift = 26; break;
        case 254: shift = 142; break;
        default: shift = 102; break;
      }
      int evenKey = (seed & 0xff) - shift;
      if (evenKey < 0)
      {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - shift;
      if (oddKey < 0)
      {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++)
      {
        if (pos % 2 == 0)
        {
          chars[pos] = (char)(chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else
        {
          chars[pos] = (char)(chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

} // the FolderComboPanel class
