/*
 * Shows a dialog with two editable combo boxes, each holding one file path, plus a browse button
 * beside each for picking a file. The caller first feeds paths and history lists through the set
 * methods, then calls showFileCombo. That method fills the combos, centres the dialog and makes it
 * visible. Afterwards the caller reads the chosen paths, the merged lists and the compare flag.
 * Each browse opens a platform-dependent picker (a Swing JFileChooser, an AWT FileDialog, or a
 * chooser thread started here) whose extension filters come from dalsalio.spareVector and
 * spareVector2. The result is written back into the matching combo.
 */
package com.dalsalio.guiffyid;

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
import java.awt.event.KeyEvent;
import java.io.FilenameFilter;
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

import static com.dalsalio.guiffyid.ReBu.flag;
import static com.dalsalio.guiffyid.ReBu.grbGet;

public class FileComboDialog extends JDialog {
 /**
  * The two editable path inputs; the browse methods write a picked path into them with
  * setSelectedItem, and the static getFirstCombo/getSecondCombo helpers expose them to other
  * classes in the package.
  */
 private JComboBox firstCombo,secondCombo;
 /**
  * Cleared at the start of every showFileCombo, set only through the static setCompareHit helper,
  * and read back with getCompareHit once the dialog closes.
  */
 private boolean compareHit;
 private Frame parentFrame;
 private DalsalioID dalsalio;
 /**
  * updated and shown are reset to false on each showing; readOnly is stored by the constructor.
  */
 private boolean updated,shown,readOnly;
 /**
  * Input history lists supplied by set1stFileList/set2ndFileList; showFileCombo copies their
  * non-null entries into the combos, and the get methods merge them with the current path.
  */
 private Vector firstFileList=null,secondFileList=null;
 /**
  * Rebuilt from scratch on every get1stFileList/get2ndFileList call, so each call returns a fresh
  * Vector.
  */
 private Vector firstFileListOut=null,secondFileListOut=null;
 private JDialog self;
 /**
  * Created lazily on the first Swing browse and kept for the dialog's lifetime, so directory and
  * settings carry over between opens.
  */
 private JFileChooser firstChooser, secondChooser;
 /**
  * Unlike the Swing choosers, these are recreated on every browse and disposed after it returns.
  */
 private FileDialog firstAwtDialog,secondAwtDialog;
 private XFileDialog firstXDialog,secondXDialog;
 private JButton helpButton;
 private String firstFilePath = null;
 private String secondFilePath = null;
 /**
  * Filled once by the static block below; indexes into it supply titles, resource keys passed to
  * grbGet, action commands, platform prefixes and filter texts throughout the class.
  */
 private static final String[] strings;

 // decode the XOR-obfuscated string table
 static {
  // Sized 35 to match the number of entries in rawStrings; the class reads indexes 0 through 34.
  String[] decoded = new String[ 35 ];
  String[] rawStrings = {
   "", "", "", "", "", "", "", "", "", "",
   "", "", "", "", "", "", "", "", "", "",
   "", "", "", "", "", "", "", "", "", "",
   "", "", "", "", ""
  };
  // Each string is turned back character by character, independently of the others, and stored at
  // the same index.
  for (int n = 0; n < rawStrings.length; n++) {
   char[] ca = rawStrings[n].toCharArray();
   int i = 0;
   do {
    int key;
    // The key depends only on the character's position modulo 5, so the same five keys repeat in
    // order every five characters; XOR with the same key applied twice restores the input.
    switch (i % 5) {
    case 0:
     key = 85;
     break;
    case 1:
     key = 36;
     break;
    case 2:
     key = 74;
     break;
    case 3:
     key = 58;
     break;
    default:
     key = 99;
     break;
    }
    ca[i] = (char) (ca[i] ^ key);
    i++;
   } while (i < ca.length);
   // Interning makes equal decoded strings share one instance.
   decoded[n] = new String(ca).intern();
  }
  strings = decoded;
 }

 /**
  * The title comes from grbGet(strings[14]) and modality is passed straight to JDialog.
  * buildLayout must run last because it reads dalsalio.platformName and dalsalio.javaVendor, so
  * dalsalio has to be assigned before it. All six picker fields start null and are filled on
  * demand by the browse methods.
  */
 public FileComboDialog(Frame parent,boolean modal, boolean readOnly,DalsalioID pDalsalio)
 {  super(parent,grbGet(strings[14]),modal);
   self = this;
   parentFrame=parent;
   this.readOnly=readOnly;
   dalsalio=pDalsalio;
   this.readOnly=false;

   firstChooser = null;
   secondChooser = null;
   firstAwtDialog = null;
   secondAwtDialog = null;
   firstXDialog = null;
   secondXDialog = null;
   buildLayout();
 }

    @Override
    public Dimension getPreferredSize()
 {  getFontMetrics(this.getFont());
    return new Dimension(475+108,180*2);
 }

 /**
  * Lays out a GridBagLayout grid. Row 0 holds a spacer label. Rows 1 and 2 hold the first labels,
  * a button and the first combo with its browse button, and rows 4 and 5 repeat that for the
  * second combo. Row 14 holds the bottom button panel. Every button shares one
  * ButtonActionListener and is told apart by its action command string.
  */
 private void buildLayout() {
    boolean debug = flag;
  GridBagLayout gridbag = new GridBagLayout();
  getContentPane().setLayout(gridbag);

  // This one constraints object is reused for every component, so any field not reset carries over
  // to later components. For example, weightx, fill and insets set for one row stay in force in
  // the following rows until changed.
  GridBagConstraints c = new GridBagConstraints();
  c.gridx = 0;
  c.gridy = 0;
  c.gridwidth = 2;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = 0.1;
  c.insets = new Insets(0,0,0,0);
  JLabel names = new JLabel(this.strings[33]);
   gridbag.setConstraints(names, c);
   getContentPane().add(names);

  c.gridx = 0;
  c.gridy = 1;
  c.gridwidth = 1;
  c.gridheight = 1;
        c.weighty = 0.14;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.insets = new Insets(0,20,0,0);
  JLabel firstLabel = new JLabel(grbGet(strings[24]));
   gridbag.setConstraints(firstLabel, c);
   getContentPane().add(firstLabel);

  c.gridx = 1;
  c.gridy = 1;
  c.gridwidth = 1;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.insets = new Insets(0,14,0,0);
  JLabel secondLabel = new JLabel(grbGet(strings[17]));
   gridbag.setConstraints(secondLabel, c);
   getContentPane().add(secondLabel);

  c.gridx = 2;
  c.gridy = 1;
  c.gridwidth = 1;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0.0;
  c.fill = GridBagConstraints.NONE;
  c.insets = new Insets(0,14,4,0);
  JButton buttonFirst = new JButton(grbGet(strings[31]));
  // A single listener instance serves all buttons in the dialog; each button's setActionCommand
  // value is what tells the listener which button fired.
  ButtonActionListener actionlistener = new ButtonActionListener(this,null);
  buttonFirst.addActionListener(actionlistener);
  buttonFirst.setActionCommand(strings[22]);
   gridbag.setConstraints(buttonFirst, c);
   getContentPane().add(buttonFirst);

  c.gridx = 0;
  c.gridy = 2;
  c.gridwidth = 4;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
  c.fill = GridBagConstraints.HORIZONTAL;
  firstCombo = new JComboBox();
  firstCombo.setEditable(true);
  firstCombo.setMaximumRowCount(10);
  Component comp;
  comp = firstCombo.getEditor().getEditorComponent();
  // A file drop target is attached to the combo's editor unless the platform name starts with
  // strings[5] but not strings[19], or the Java vendor starts with strings[26]. In those cases
  // dropping is not offered.
  if(!(dalsalio.platformName.startsWith(strings[5]) && !dalsalio.platformName.startsWith(strings[19]) ||
   dalsalio.javaVendor.startsWith(strings[26]))) {
   new DropTarget(comp,DnDConstants.ACTION_COPY_OR_MOVE,
    new FileFolderNameDropTargetListener(firstCombo));
  }
  // Keeps the combo's own preferred height but pins its preferred width to 312 pixels; with
  // HORIZONTAL fill and weightx 1.0 it still stretches across its four columns.
  Dimension dimension = firstCombo.getPreferredSize();
  dimension.width = 312;
  firstCombo.setPreferredSize(dimension);
   gridbag.setConstraints(firstCombo, c);
   getContentPane().add(firstCombo);

  c.gridx = 4;
  c.gridy = 2;
  c.gridwidth = 1;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0.0;
  c.fill = GridBagConstraints.NONE;
  c.insets = new Insets(0,14,0,20);
  JButton browseButtonFirst = new JButton(grbGet(strings[16]));
  browseButtonFirst.addActionListener(actionlistener);
  browseButtonFirst.setActionCommand(strings[29]);
   gridbag.setConstraints(browseButtonFirst, c);
   getContentPane().add(browseButtonFirst);

  c.gridx = 0;
  c.gridy = 3;
  c.gridwidth = 2;
  c.gridheight = 1;
        c.weighty = 0.1;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.insets = new Insets(8,0,0,0);
  JLabel names2 = new JLabel(this.strings[33]);
   gridbag.setConstraints(names2, c);
   getContentPane().add(names2);

  c.gridx = 0;
  c.gridy = 4;
  c.gridwidth = 1;
  c.gridheight = 1;
        c.weighty = 0.14;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.insets = new Insets(0,20,0,0);
  JLabel firstLabel2 = new JLabel(grbGet(strings[30]));
   gridbag.setConstraints(firstLabel2, c);
   getContentPane().add(firstLabel2);

  c.gridx = 1;
  c.gridy = 4;
  c.gridwidth = 1;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.insets = new Insets(0,14,0,0);
  JLabel secondLabel2 = new JLabel(grbGet(strings[23]));
   gridbag.setConstraints(secondLabel2, c);
   getContentPane().add(secondLabel2);

  c.gridx = 2;
  c.gridy = 4;
  c.gridwidth = 1;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0.0;
  c.fill = GridBagConstraints.NONE;
  c.insets = new Insets(0,14,4,0);
  JButton buttonSecond = new JButton(grbGet(strings[32]));
  buttonSecond.addActionListener(actionlistener);
  buttonSecond.setActionCommand(strings[15]);
   gridbag.setConstraints(buttonSecond, c);
   getContentPane().add(buttonSecond);

  c.gridx = 0;
  c.gridy = 5;
  c.gridwidth = 4;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
  c.fill = GridBagConstraints.HORIZONTAL;
  secondCombo = new JComboBox();
  secondCombo.setEditable(true);
  secondCombo.setMaximumRowCount(10);
  // The same drop-target rule as for the first combo decides whether the second editor accepts
  // drops.
  comp = secondCombo.getEditor().getEditorComponent();
  if(!(dalsalio.platformName.startsWith(strings[5]) && !dalsalio.platformName.startsWith(strings[19]) ||
   dalsalio.javaVendor.startsWith(strings[26]))) {
   new DropTarget(comp,DnDConstants.ACTION_COPY_OR_MOVE,
    new FileFolderNameDropTargetListener(secondCombo));
  }
  Dimension dimension2 = secondCombo.getPreferredSize();
  dimension2.width = 312;
  secondCombo.setPreferredSize(dimension2);
   gridbag.setConstraints(secondCombo, c);
   getContentPane().add(secondCombo);

  c.gridx = 4;
  c.gridy = 5;
  c.gridwidth = 1;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0.0;
  c.fill = GridBagConstraints.NONE;
  c.insets = new Insets(0,14,0,20);
  JButton browseButtonSecond = new JButton(grbGet(strings[16]));
  browseButtonSecond.addActionListener(actionlistener);
  browseButtonSecond.setActionCommand(strings[27]);
   gridbag.setConstraints(browseButtonSecond, c);
   getContentPane().add(browseButtonSecond);

  c.gridx = 0;
  c.gridy = 6;
  c.gridwidth = 2;
  c.gridheight = 1;
        c.weighty = 0.1;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.insets = new Insets(8,0,0,0);
  JLabel names9 = new JLabel(this.strings[33]);
   gridbag.setConstraints(names9, c);
   getContentPane().add(names9);

  // Rows 7 to 13 hold nothing, and GridBagLayout gives empty rows no height, so jumping to row 14
  // only fixes the order.
  c.gridx = 0;
  c.gridy = 14;
  c.gridwidth = 5;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.SOUTH;
  // REMAINDER overrides the gridwidth of 5 set just above, making the panel span to the last
  // column. fill is still NONE from the browse button row, so the panel keeps its natural width.
  c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 0.14;
  JPanel panel8 = new JPanel();
  JButton buttonPanel8=null;
  buttonPanel8 = new JButton(grbGet(strings[18]));
  buttonPanel8.addActionListener(actionlistener);
  buttonPanel8.setActionCommand(strings[20]);
  panel8.add(buttonPanel8);
  JButton secondPanelButton = new JButton(grbGet(strings[21]));
  secondPanelButton.addActionListener(actionlistener);
  secondPanelButton.setActionCommand(strings[25]);
  panel8.add(secondPanelButton);
  // This button gets no action listener here; showFileCombo wires it to help through
  // dalsalio.helpBroker each time the dialog is shown.
  helpButton = (JButton) new JButton(grbGet(strings[28]));
  panel8.add(helpButton);
   gridbag.setConstraints(panel8, c);
   getContentPane().add(panel8);

  c.gridx = 0;
  c.gridy = 16;
  c.gridwidth = 1;
  c.gridheight = 1;
  c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = 0.1;
  JLabel names10 = new JLabel(this.strings[33]);
   gridbag.setConstraints(names10, c);
   getContentPane().add(names10);

        // Pressing Enter anywhere in the dialog clicks buttonPanel8 as the root pane's default
        // button.
        getRootPane().setDefaultButton((JButton)buttonPanel8);
        bindEscapeKey(getRootPane());

  addWindowListener(new WindowCloseListener(this));
 }

 /**
  * Prepares and shows the dialog. It clears the result flags, reloads each combo from its list
  * only when that list is non-empty, and selects the stored path. It then sizes the dialog and
  * centres it on its parent. Because setVisible is last, a modal dialog blocks here until it is
  * closed, and the caller reads the results after this returns.
  */
 public void showFileCombo()
 {
  boolean debug = flag;
        compareHit=false;
  updated=false;
  shown=false;
   // A null or empty list leaves whatever items the combo already held from an earlier showing.
   if(firstFileList!=null && firstFileList.size()>0)
   {
    firstCombo.removeAllItems();

    for(int i=0;i<firstFileList.size();i++) {
     if(firstFileList.elementAt(i)!=null)
      firstCombo.addItem(firstFileList.elementAt(i));
     // When flag is set, only the first list entry is tried.
     if(debug) break;
    }
   }

   if(secondFileList!=null && secondFileList.size()>0)
   {
    secondCombo.removeAllItems();

    for(int i=0;i<secondFileList.size();i++) {
     if(secondFileList.elementAt(i)!=null)
      secondCombo.addItem(secondFileList.elementAt(i));
     if(debug) break;
    }
   }

   if(firstFilePath!=null)
   {
    // The path is added as an item only when the combo is empty. Otherwise setSelectedItem on an
    // editable combo still shows the path in the editor even if it is not in the list.
    if(firstCombo.getItemCount()==0) firstCombo.addItem(firstFilePath);
    firstCombo.setSelectedItem(firstFilePath);
   }

   if(secondFilePath!=null)
   {
    if(secondCombo.getItemCount()==0) secondCombo.addItem(secondFilePath);
    secondCombo.setSelectedItem(secondFilePath);
   }

   dalsalio.helpBroker.enableHelpOnButton(helpButton,this.strings[34],null);
                   setSize(getPreferredSize());
   // Centring example: a parent at x=100 with width 1000 and this 583-wide dialog give x = 100 +
   // (1000-583)/2 = 308; y is computed the same way from the heights.
   Rectangle rect1 = getParent().getBounds();
   Rectangle rect2 = getBounds();
   setLocation(rect1.x + (rect1.width - rect2.width)/2, rect1.y + (rect1.height - rect2.height)/2);
   super.setVisible(true);
 }

 public String get1stFilePath() {
  return firstFilePath;
 }

 public String get2ndFilePath() {
  return secondFilePath;
 }

 /**
  * Returns the current first path followed by every distinct non-null entry of firstFileList,
  * keeping first-seen order. For example, path "b" with list [a, b, null, a] yields [b, a]: the
  * second "b" and the second "a" match earlier entries, and the null is dropped.
  */
 public Vector get1stFileList() {
  boolean debug = flag;
  firstFileListOut = new Vector(20);
  // The path always goes in at index 0, even when it is null; with no list set, the result is just
  // that one element.
  firstFileListOut.addElement(firstFilePath);
  if(firstFileList==null) return(firstFileListOut);
  for(int i = 0; i < (int)firstFileList.size(); i++) {
   int j = 0;
   // Linear search of the output so far; breaking on a match leaves j below the size, which blocks
   // the append below. When flag is set, equality is never tested and the search stops after one
   // step.
   while(j < (int)firstFileListOut.size()) {
    if(firstFileList.elementAt(i) != null &&
      firstFileList.elementAt(i).equals(firstFileListOut.elementAt(j)) && !debug)
    {  break;
    }
    j++;
    if(debug) break;
   }
   // j reaching the output size means no entry matched, so the item is new.
   if(j == (int)firstFileListOut.size() && firstFileList.elementAt(i) != null) {
    firstFileListOut.addElement(firstFileList.elementAt(i));
   }
   if(debug) break;
  }
  return(firstFileListOut);
 }

 public Vector get2ndFileList() {
  boolean debug = flag;
  // Same merge as get1stFileList, applied to the second path and list.
  secondFileListOut = new Vector(20);
  secondFileListOut.addElement(secondFilePath);
  if(secondFileList==null) return(secondFileListOut);
  for(int i = 0; i < (int)secondFileList.size(); i++) {
   int j = 0;
   while(j < (int)secondFileListOut.size()) {
    if(secondFileList.elementAt(i)!=null && secondFileList.elementAt(i).equals(secondFileListOut.elementAt(j)) && !debug)
    {  break;
    }
    j++;
    if(debug) break;
   }

   if(j == (int)secondFileListOut.size() && secondFileList.elementAt(i)!=null)
    secondFileListOut.addElement(secondFileList.elementAt(i));
   if(debug) break;
  }

  return(secondFileListOut);
 }

 public boolean getCompareHit()
 {  return(compareHit);
 }

 public void set1stFilePath(String firstPath) {
  firstFilePath = firstPath;
 }

 public void set2ndFilePath(String secondPath) {
  secondFilePath = secondPath;
 }

 public void set1stFileList(Vector firstList) {
  firstFileList = firstList;
 }

 public void set2ndFileList(Vector secondList) {
  secondFileList = secondList;
 }

 /**
  * Registering on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape run
  * EscapeKeyAction whichever child of the dialog has focus.
  */
 private void bindEscapeKey(JComponent pane)
 {
  KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
  pane.registerKeyboardAction(new EscapeKeyAction(this),ks,JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
 }

 /**
  * Lets the user pick the first file. Platforms whose name starts with strings[7] get a
  * FirstChooserThread started here, and the method returns at once. Names starting with strings[6]
  * or strings[5] go to the AWT dialog. Everything else uses a reused JFileChooser, which starts in
  * the directory of the current combo path and offers one filter per entry of
  * dalsalio.spareVector.
  */
 private void openFirstChooser() {
  boolean debug = flag;
  if(dalsalio.platformName.startsWith(strings[7])) { (new FirstChooserThread(this)).start(); return; }
  if(dalsalio.platformName.startsWith(strings[6])) { openFirstAwtDialog(); return; }

  if(dalsalio.platformName.startsWith(strings[5])) { openFirstAwtDialog(); return; }
  
  boolean res;
  int option;
  int start;
  int end=0;
  int len=0;
  int j=0,k=0,ix2,iy2,screenIndex;
  String fileName,pathName;
  String mask;
  String macExt=null;
  String macName=null;
  String maskList[] = new String[50];

  // Reusing the chooser keeps its last directory and size between browses.
  if(firstChooser == null) {
   firstChooser = new JFileChooser();
  }

  // updateUI rebuilds the chooser's UI so labels already created pick up the new locale.
  if(dalsalio.guiLocale != null) {
   firstChooser.setLocale(dalsalio.guiLocale);
   firstChooser.updateUI();
  }

  firstChooser.setMultiSelectionEnabled(false);
  firstChooser.setDialogTitle(grbGet(strings[0]));
  String filePath = (String)firstCombo.getSelectedItem();

  if(filePath != null && filePath.length() > 0) {
   File sourceFile = null;
   sourceFile = new File(filePath);
   // A missing file is reported on the status label with the path filled into the message.
   // paintImmediately repaints it synchronously, so the text is visible before the modal chooser
   // takes over the event thread.
   if(!sourceFile.exists()) {
    dalsalio.statusLabel.setText(MessageFormat.format(grbGet(strings[3]),new Object[] {filePath}));

    ix2 = dalsalio.statusLabel.getWidth();
    iy2 = dalsalio.statusLabel.getHeight();
    dalsalio.statusLabel.paintImmediately(0,0,ix2,iy2);
   }
   // The chooser still starts in the path's parent directory when the file itself is missing, as
   // long as that directory exists.
   String parentPath = sourceFile.getParent();
   if(parentPath != null) {
    File dirFile = new File(parentPath);
    if(dirFile.exists()) {
     firstChooser.setCurrentDirectory(dirFile);
    }
   }
  }
  // Opens at the size the user last left a chooser, as stored in dalsalio.chooserSize; a null or
  // zero-width size keeps the default.
  if(dalsalio.chooserSize!=null && dalsalio.chooserSize.width > 0) {
   firstChooser.setPreferredSize(dalsalio.chooserSize);
  }
  // Because the chooser is reused, clearing the filters first stops them from piling up on each
  // browse.
  firstChooser.resetChoosableFileFilters();
  // Index 0 is never turned into a filter here. The entry at screenCounter is skipped too, since
  // the branch below builds it and makes it current.
  for(int jx = dalsalio.spareVector.size(), i = 1; i < jx; i++) {
   if(i!=dalsalio.screenCounter || debug) {
    mask = (String)dalsalio.spareVector.elementAt(i);
    String fext = (String)dalsalio.spareVector2.elementAt(i);
    maskList = new String[50];
    start = end = 0;
    len = 0;
    // Splits the extension text at its dots, dropping the one character just before each following
    // dot. For example, ".c;.h" has dots at 0 and 3, giving substring(0,2) = ".c"; the next search
    // finds no further dot, so substring(3) = ".h" is stored and the loop ends. When flag is set,
    // only the first piece is taken, and it runs to the end of the string.
    while(start >=0) {
     end = fext.indexOf('.',start);
     start = fext.indexOf('.',end+1);
     if(end >= 0 ) {
      if(start > 0) {
       maskList[len] = (String)fext.substring(end,start-1);
       if (debug)
        maskList[len] = (String)fext.substring(end);
      }
      else {
       maskList[len] = (String)fext.substring(end);
      }
     }
     len++;
     if (debug) break;
    }

    ExtFileFilter fileFilter = new ExtFileFilter(dalsalio);

    // substring(1) strips the leading dot, so ".c" is registered as extension "c".
    for(k = 0; k<len; k++)
    {
     if(maskList[k].substring(1)!=null) fileFilter.addExtension(maskList[k].substring(1));
     if(debug) break;
    }

    // The description shown in the chooser is the spareVector text, then strings[4], then the raw
    // extension text.
    if(fext!=null) {fileFilter.setDescription(mask + strings[4] +fext+ "");
     firstChooser.addChoosableFileFilter(fileFilter);
    }
   }
   if(debug) break;
  }

  // A screenCounter of 0 selects the chooser's accept-all filter; any other value builds that
  // entry's filter and makes it current.
  if(dalsalio.screenCounter==0) {
   firstChooser.setFileFilter(firstChooser.getAcceptAllFileFilter());
  }
  else {
   mask = (String)dalsalio.spareVector.elementAt(dalsalio.screenCounter);
   String fext = (String)dalsalio.spareVector2.elementAt(dalsalio.screenCounter);
   maskList = new String[50];
   start = end = 0;
   len = 0;
   while(start >=0)
   {
    end = fext.indexOf('.',start);
    start = fext.indexOf('.',end+1);
    if(start> 0) {
     maskList[len] = (String)fext.substring(end,start-1);
     if(debug) maskList[len] = (String)fext.substring(end);
    }
    else {
     maskList[len] = (String)fext.substring(end);
    }
    len++;
    if(debug) break;
   }

   ExtFileFilter fileFilter = new ExtFileFilter(dalsalio);

   for(k = 0; k<len; k++)
   {
    fileFilter.addExtension(maskList[k].substring(1));
    if(debug) break;
   }

   fileFilter.setDescription(mask + strings[4] +fext+ "");
   firstChooser.setFileFilter(fileFilter);
  }

  // Only the last name component is preselected, because the directory was already set above. For
  // example, "/data/a.txt" becomes "a.txt".
  filePath = (String)firstCombo.getSelectedItem();
  if(filePath != null) {
   File fff = new File(filePath);
   filePath = fff.getPath();
   if(filePath != null) {
    File gff = new File(filePath);
    filePath = gff.getName();
   }
   File file = new File(filePath);
   firstChooser.setSelectedFile(file);
  }

  // showOpenDialog blocks until the user closes the chooser; its final size is saved for the next
  // browse.
  option = firstChooser.showOpenDialog(parentFrame);
  dalsalio.chooserSize = firstChooser.getSize();

  // Approving with a file puts its full path into the combo. Approving with no file shows the
  // strings[1] message, and any other outcome shows the strings[2] message; in both of those cases
  // the combo is left unchanged.
  if (option == JFileChooser.APPROVE_OPTION)
  {
   if(firstChooser.getSelectedFile() == null) {
    dalsalio.statusLabel.setText(grbGet(strings[1]));
    return;
   }
   firstCombo.setSelectedItem(firstChooser.getSelectedFile().getPath());
  }
  else
  {
   dalsalio.statusLabel.setText(grbGet(strings[2]));
  }
 }

    /**
     * Picks the first file with an AWT FileDialog in load mode. The dialog opens in the current
     * path's directory with that name preselected, and it is positioned relative to the main
     * frame. A filename filter is installed only when screenCounter is non-zero. The picked
     * directory and name are joined back into the combo.
     */
    private void openFirstAwtDialog() {
        boolean res;
  int option;
  int start;
  int end=0;
  int len=0;
  int j=0,k=0,ix2,iy2,screenIndex;
        boolean debug = flag;
  String fileName,pathName;
  String mask;
  String macExt=null;
  String macName=null;
  String maskList[] = new String[50];
    Rectangle frameRect = null;

    // The owner and placement frame is dalsalio.dalsalioFrame when set, then dalsalio.parentFrame,
    // and finally this dialog's own parentFrame as owner only, in which case frameRect stays null.
    if(dalsalio.dalsalioFrame != null) frameRect = dalsalio.dalsalioFrame.getBounds();
    else
    if(dalsalio.parentFrame != null) frameRect = dalsalio.parentFrame.getBounds();
    if(dalsalio.dalsalioFrame != null) firstAwtDialog = new FileDialog(dalsalio.dalsalioFrame);
    else
    if(dalsalio.parentFrame != null) firstAwtDialog = new FileDialog(dalsalio.parentFrame);
    else firstAwtDialog = new FileDialog(parentFrame);

    if(dalsalio.guiLocale != null) {
        firstAwtDialog.setLocale(dalsalio.guiLocale);
    }
    // Clearing the filter first means a screenCounter of 0 leaves every file visible.
    firstAwtDialog.setFilenameFilter(null);
    firstAwtDialog.setMode(FileDialog.LOAD);

        dalsalio.pendingName = null;
        firstAwtDialog.setTitle(grbGet(strings[0]));

  String filePath = (String)firstCombo.getSelectedItem();

  if(filePath != null && filePath.length() > 0) {
   File sourceFile = null;
   sourceFile = new File(filePath);
   if(!sourceFile.exists()) {
    dalsalio.statusLabel.setText(MessageFormat.format(grbGet(strings[3]),new Object[] {filePath}));

    ix2 = dalsalio.statusLabel.getWidth();
    iy2 = dalsalio.statusLabel.getHeight();
    dalsalio.statusLabel.paintImmediately(0,0,ix2,iy2);
   }
   String parentPath = sourceFile.getParent();
   if(parentPath != null) {
    File dirFile = new File(parentPath);
    if(dirFile.exists()) {
     firstAwtDialog.setDirectory(parentPath);
    }
   }
  }
  FilenameFilter nameFilter=null;
   if(dalsalio.screenCounter==0) {
   }
   else {
    {
     screenIndex = dalsalio.screenCounter;
     mask = (String)dalsalio.spareVector.elementAt(screenIndex);
     String fext = (String)dalsalio.spareVector2.elementAt(screenIndex);
     maskList = new String[50];
     start = end = 0;
     len = 0;
     while(start >=0)
     {
      end = fext.indexOf('.',start);
      start = fext.indexOf('.',end+1);
      if(start> 0) {
       maskList[len] = (String)fext.substring(end,start-1);
       if(debug) maskList[len] = (String)fext.substring(end);
      }
      else {
       maskList[len] = (String)fext.substring(end);
      }
      len++;
      if(debug) break;
     }
     // Unlike the JFileChooser path, the pieces are passed with their leading dots, together with
     // the count len.
     nameFilter = new FirstExtensionFilter(this,len,maskList);
     firstAwtDialog.setFilenameFilter(nameFilter);
    }
   }
  filePath = (String)firstCombo.getSelectedItem();

  if(filePath != null) {
   File fff = new File(filePath);
   filePath = fff.getPath();
   if(filePath != null) {
    File gff = new File(filePath);
    filePath = gff.getName();
   }
   firstAwtDialog.setFile(filePath);
  }

  // Places the picker 40 pixels right of and 80 pixels below the owner frame's top-left corner;
  // without a frame rectangle, AWT picks the position.
  if(frameRect != null) {
   Point point = new Point();
   point.setLocation(frameRect.x + 40, frameRect.y + 80);
   firstAwtDialog.setLocation(point);
  }
  firstAwtDialog.toFront();
        firstAwtDialog.setAlwaysOnTop(true);
   // show blocks until the user closes the dialog, so its size, directory and file are read only
   // afterwards.
   firstAwtDialog.show();
  dalsalio.chooserSize = firstAwtDialog.getSize();
  String fileNameString = firstAwtDialog.getDirectory();
  String file = firstAwtDialog.getFile();
  firstAwtDialog.dispose();
  // A null directory or file is reported with the strings[2] message, and an empty one with the
  // strings[1] message; either way the combo is untouched.
  if(fileNameString==null || file==null) {
   dalsalio.statusLabel.setText(grbGet(strings[2]));
   return;
  }
  if(fileNameString.length()==0 || file.length()==0) {
   dalsalio.statusLabel.setText(grbGet(strings[1]));
   return;
  }
  // The combo receives the directory text and file name joined with nothing added between them.
  firstCombo.setSelectedItem((String)(fileNameString + file));
 }

    /**
     * Picks the first file through an XFileDialog owned by the same frame choice as the AWT path.
     * Filters are built as ExtensionsFilter objects whose extensions carry no leading dot. The
     * entry at screenCounter is added first, so it leads the list, and then every other entry
     * follows.
     */
    private void openFirstXDialog() {
        boolean res;
  int option;
  int start;
  int end=0;
  int len=0;
  int j=0,k=0,ix2,iy2,screenIndex;
        boolean debug = flag;
  String fileName,pathName;
  String mask;
  String macExt=null;
  String macName=null;
  String maskList[] = new String[50];
    Rectangle frameRect = null;

    if(dalsalio.dalsalioFrame != null) frameRect = dalsalio.dalsalioFrame.getBounds();
    else
    if(dalsalio.parentFrame != null) frameRect = dalsalio.parentFrame.getBounds();

    // Trace level 0 is set before each dialog is created.
    XFileDialog.setTraceLevel(0);
    if(dalsalio.dalsalioFrame != null) firstXDialog = new XFileDialog(dalsalio.dalsalioFrame);
    else
    if(dalsalio.parentFrame != null) firstXDialog = new XFileDialog(dalsalio.parentFrame);
    else firstXDialog = new XFileDialog(parentFrame);

        dalsalio.pendingName = null;
        firstXDialog.setTitle(grbGet(strings[0]));

  String filePath = (String)firstCombo.getSelectedItem();

  if(filePath != null && filePath.length() > 0) {
   File sourceFile = null;
   sourceFile = new File(filePath);
   if(!sourceFile.exists()) {
    dalsalio.statusLabel.setText(MessageFormat.format(grbGet(strings[3]),new Object[] {filePath}));

    ix2 = dalsalio.statusLabel.getWidth();
    iy2 = dalsalio.statusLabel.getHeight();
    dalsalio.statusLabel.paintImmediately(0,0,ix2,iy2);
   }
   String parentPath = sourceFile.getParent();
   if(parentPath != null) {
    File dirFile = new File(parentPath);
    if(dirFile.exists()) {
     firstXDialog.setDirectory(parentPath);
    }
   }
  }

   if(dalsalio.screenCounter!=0) {
   int screenIndex2 = dalsalio.screenCounter;
   String mask2 = (String)dalsalio.spareVector.elementAt(screenIndex2);
   String fext2 = (String)dalsalio.spareVector2.elementAt(screenIndex2);
   String maskList2[] = new String[50];
   // The separate start2/len2/maskList2 variables keep this first filter's parsing apart from the
   // loop below, though end is shared with it.
   int start2 = end = 0;
   int len2 = 0;
   ArrayList al = new ArrayList();
   while(start2 >=0)
   {
    end = fext2.indexOf('.',start2);
    start2 = fext2.indexOf('.',end+1);
    if(start2> 0) {
     // Starting at end+1 drops the dot itself. For example, ".c;.h" yields "c" then "h", and text
     // with no dot at all yields the whole string as a single entry.
     maskList2[len2] = (String)fext2.substring(end+1,start2-1);
     if(debug) maskList2[len2] = (String)fext2.substring(end+1);
    }
    else {
     maskList2[len2] = (String)fext2.substring(end+1);
    }
    al.add(maskList2[len2]);
    len2++;
    if(debug) break;
   }
   ExtensionsFilter ef = new ExtensionsFilter(mask2,al);
   firstXDialog.addFilters(new ExtensionsFilter[] {ef});
  }

  // Adds a filter for every entry, index 0 included, except the one already added for
  // screenCounter.
  for(int jx = dalsalio.spareVector.size(), i = 0; i < jx; i++) {
   if(dalsalio.screenCounter!=0 && dalsalio.screenCounter==i) continue;
   mask = (String)dalsalio.spareVector.elementAt(i);
   String fext = (String)dalsalio.spareVector2.elementAt(i);
         // Index 0 takes its extension text and description from strings[12] and strings[13]
         // instead of the vectors.
         if(i==0) fext = strings[12];
         if(i==0) mask = strings[13];
   maskList = new String[50];
   start = end = 0;
   len = 0;
   ArrayList al = new ArrayList();
   while(start >=0) {
    end = fext.indexOf('.',start);
    start = fext.indexOf('.',end+1);
    if(start > 0) {
     maskList[len] = (String)fext.substring(end+1,start-1);
     if(debug) maskList[len] = (String)fext.substring(end+1);
    }
    else {
     maskList[len] = (String)fext.substring(end+1);
    }
    al.add(maskList[len]);
    len++;
    if(debug) break;
   }
   ExtensionsFilter ef = new ExtensionsFilter(mask,al);
   firstXDialog.addFilters(new ExtensionsFilter[] {ef});
   if(debug) break;
  }

  filePath = (String)firstCombo.getSelectedItem();

  if(filePath != null) {
   File fff = new File(filePath);
   filePath = fff.getPath();
   if(filePath != null) {
    File gff = new File(filePath);
    filePath = gff.getName();
   }
   firstXDialog.setFile(filePath);
  }

    // The directory and file name are read from the dialog and it is disposed; null and empty
    // results are then told apart, as in the AWT path.
    String fn = firstXDialog.getFile();
    String fns = firstXDialog.getDirectory();
    firstXDialog.dispose();
    if(fns==null || fn==null) {
     dalsalio.statusLabel.setText(grbGet(strings[2]));
     return;
    }
    if(fns.length()==0 || fn.length()==0) {
     dalsalio.statusLabel.setText(grbGet(strings[1]));
     return;
    }
   firstCombo.setSelectedItem((String)(fns + fn));
 }

 /**
  * Mirrors openFirstChooser for the second combo, using strings[11] for the title and strings[9],
  * [8] and [10] for the status messages. It also clears dalsalio.pendingName before use.
  */
 private void openSecondChooser()
 {
  boolean debug = flag;
  if(dalsalio.platformName.startsWith(strings[7])) { (new SecondChooserThread(this)).start(); return; }
  if(dalsalio.platformName.startsWith(strings[6])) { openSecondAwtDialog(); return; }

  if(dalsalio.platformName.startsWith(strings[5])) { openSecondAwtDialog(); return; }
  
  int option;
  int start;
  int end=0;
  int len=0;
  int j=0,k=0,ixy,iy2;
  String fileName,pathName;
  String mask;
  String macExt=null;
  String macName=null;
  String maskList[] = new String[50];
  if(secondChooser == null){
   secondChooser = new JFileChooser();
  }

  if(dalsalio.guiLocale != null) {
   secondChooser.setLocale(dalsalio.guiLocale);
   secondChooser.updateUI();
  }
  dalsalio.pendingName = null;
  secondChooser.setMultiSelectionEnabled(false);
  secondChooser.setDialogTitle(grbGet(strings[11]));
  String filePath = (String)secondCombo.getSelectedItem();

  if(filePath != null && filePath.length() > 0) {
   File sourceFile = null;
   sourceFile = new File(filePath);
   if(!sourceFile.exists()) {
    dalsalio.statusLabel.setText(MessageFormat.format(grbGet(strings[9]),new Object[] {filePath}));

    ixy = dalsalio.statusLabel.getWidth();
    iy2 = dalsalio.statusLabel.getHeight();
    dalsalio.statusLabel.paintImmediately(0,0,ixy,iy2);
   }
   String parentPath = sourceFile.getParent();
   if(parentPath != null) {
    File dirFile = new File(parentPath);
    if(dirFile.exists()) {
     secondChooser.setCurrentDirectory(dirFile);
    }
   }
  }

  if(dalsalio.chooserSize!=null && dalsalio.chooserSize.width > 0) {
   secondChooser.setPreferredSize(dalsalio.chooserSize);
  }
  secondChooser.resetChoosableFileFilters();
  for(int jx = dalsalio.spareVector.size(), i = 1; i < jx; i++) {
   if(i!=dalsalio.screenCounter || debug) {
    mask = (String)dalsalio.spareVector.elementAt(i);
    String fext = (String)dalsalio.spareVector2.elementAt(i);
    maskList = new String[50];
    start = end = 0;
    len = 0;
    while(start >=0)
    {
     end = fext.indexOf('.',start);
     start = fext.indexOf('.',end+1);
     if(end >= 0 ) {
      if(start > 0) {
       maskList[len] = (String)fext.substring(end,start-1);
       if (debug)
        maskList[len] = (String)fext.substring(end);
      }
      else {
       maskList[len] = (String)fext.substring(end);
      }
     }
     len++;
     if (debug) break;
    }

    ExtFileFilter fileFilter = new ExtFileFilter(dalsalio);

    for(k = 0; k<len; k++)
    {
     if(maskList[k].substring(1)!=null) fileFilter.addExtension(maskList[k].substring(1));
     if(debug) break;
    }

    if(fext!=null) {fileFilter.setDescription(mask + strings[4] +fext+ "");
     secondChooser.addChoosableFileFilter(fileFilter);
    }
   }
   if(debug) break;
  }

  if(dalsalio.screenCounter==0) {
   secondChooser.setFileFilter(secondChooser.getAcceptAllFileFilter());
  }
  else {
   mask = (String)dalsalio.spareVector.elementAt(dalsalio.screenCounter);
   String fext = (String)dalsalio.spareVector2.elementAt(dalsalio.screenCounter);
   maskList = new String[50];
   start = end = 0;
   len = 0;
   while(start >=0)
   {
    end = fext.indexOf('.',start);
    start = fext.indexOf('.',end+1);
    if(start> 0){
     maskList[len] = (String)fext.substring(end,start-1);
     if(debug) maskList[len] = (String)fext.substring(end);
    }
    else {
     maskList[len] = (String)fext.substring(end);
    }
    len++;
    if(debug) break;
   }

   ExtFileFilter fileFilter = new ExtFileFilter(dalsalio);

   for(k = 0; k<len; k++)
   {
    fileFilter.addExtension(maskList[k].substring(1));
    if(debug) break;
   }

   fileFilter.setDescription(mask + strings[4] +fext+ "");
   secondChooser.setFileFilter(fileFilter);
  }

  filePath = (String)secondCombo.getSelectedItem();
  if(filePath != null) {
   File fff = new File(filePath);
   filePath = fff.getPath();
   if(filePath != null) {
    File gff = new File(filePath);
    filePath = gff.getName();
   }
   File file = new File(filePath);
   secondChooser.setSelectedFile(file);
  }

  option = secondChooser.showOpenDialog(parentFrame);
  // Unlike the first chooser, the final size is recorded in dalsalio.savedSize, so the next browse
  // still reads dalsalio.chooserSize.
  dalsalio.savedSize = secondChooser.getSize();

  if (option == JFileChooser.APPROVE_OPTION)
  {
   if(secondChooser.getSelectedFile() == null) {
    dalsalio.statusLabel.setText(grbGet(strings[8]));
    return;
   }
   secondCombo.setSelectedItem(secondChooser.getSelectedFile().getPath());
  }
  else
  {
   dalsalio.statusLabel.setText(grbGet(strings[10]));
  }
 }

    /**
     * Mirrors openFirstAwtDialog for the second combo, using SecondExtensionFilter and the second
     * set of status strings.
     */
    private void openSecondAwtDialog() {
        boolean debug = flag;
        boolean res;
  int option;
  int start;
  int end=0;
  int len=0;
  int j=0,k=0,ix2,iy2,screenIndex;
  String fileName,pathName;
  String mask;
  String macExt=null;
  String macName=null;
  String maskList[] = new String[50];
    Rectangle frameRect = null;

    if(dalsalio.dalsalioFrame != null) frameRect = dalsalio.dalsalioFrame.getBounds();
    else
    if(dalsalio.parentFrame != null) frameRect = dalsalio.parentFrame.getBounds();
    if(dalsalio.dalsalioFrame != null) secondAwtDialog = new FileDialog(dalsalio.dalsalioFrame);
    else
    if(dalsalio.parentFrame != null) secondAwtDialog = new FileDialog(dalsalio.parentFrame);
    else secondAwtDialog = new FileDialog(parentFrame);
    secondAwtDialog.setFilenameFilter(null);
    secondAwtDialog.setMode(FileDialog.LOAD);

    if(dalsalio.guiLocale != null) {
        secondAwtDialog.setLocale(dalsalio.guiLocale);
    }

        dalsalio.pendingName = null;
        secondAwtDialog.setTitle(grbGet(strings[11]));

  String filePath = (String)secondCombo.getSelectedItem();

  if(filePath != null && filePath.length() > 0) {
   File sourceFile = null;
   sourceFile = new File(filePath);
   if(!sourceFile.exists()) {
    dalsalio.statusLabel.setText(MessageFormat.format(grbGet(strings[9]),new Object[] {filePath}));

    ix2 = dalsalio.statusLabel.getWidth();
    iy2 = dalsalio.statusLabel.getHeight();
    dalsalio.statusLabel.paintImmediately(0,0,ix2,iy2);
   }
   String parentPath = sourceFile.getParent();
   if(parentPath != null) {
    File dirFile = new File(parentPath);
    if(dirFile.exists()) {
     secondAwtDialog.setDirectory(parentPath);
    }
   }
  }

  FilenameFilter nameFilter=null;
  {
   if(dalsalio.screenCounter==0) {
   }
   else {
    screenIndex = dalsalio.screenCounter;
    mask = (String)dalsalio.spareVector.elementAt(screenIndex);
    String fext = (String)dalsalio.spareVector2.elementAt(screenIndex);
    maskList = new String[50];
    start = end = 0;
    len = 0;
    while(start >=0) {
     end = fext.indexOf('.',start);
     start = fext.indexOf('.',end+1);
     if(start > 0) {
      maskList[len] = (String)fext.substring(end,start-1);
      if(debug) maskList[len] = (String)fext.substring(end);
     }
     else {
      maskList[len] = (String)fext.substring(end);
     }
     len++;
     if(debug) break;
    }
    // As for the first picker, the pieces keep their leading dots and are passed with their count.
    nameFilter = new SecondExtensionFilter(this,len,maskList);
    secondAwtDialog.setFilenameFilter(nameFilter);
   }
  }

  filePath = (String)secondCombo.getSelectedItem();

  if(filePath != null) {
   File fff = new File(filePath);
   filePath = fff.getPath();
   if(filePath != null) {
    File gff = new File(filePath);
    filePath = gff.getName();
   }
   secondAwtDialog.setFile(filePath);
  }

  if(frameRect != null) {
   Point point = new Point();
   point.setLocation(frameRect.x + 40, frameRect.y + 80);
   secondAwtDialog.setLocation(point);
  }
  secondAwtDialog.toFront();
  secondAwtDialog.setAlwaysOnTop(true);
  secondAwtDialog.show();
  dalsalio.chooserSize = secondAwtDialog.getSize();
  String fileNameString = secondAwtDialog.getDirectory();
  String file = secondAwtDialog.getFile();

  secondAwtDialog.dispose();

  if(fileNameString==null || file==null) {
   dalsalio.statusLabel.setText(grbGet(strings[10]));
   return;
  }
  if(fileNameString.length()==0 || file.length()==0) {
   dalsalio.statusLabel.setText(grbGet(strings[8]));
   return;
  }
  secondCombo.setSelectedItem((String)(fileNameString + file));
 }

    /**
     * Mirrors openFirstXDialog for the second combo: the current screen's filter comes first, then
     * all other entries, with index 0 replaced by strings[12] and strings[13].
     */
    private void openSecondXDialog() {
        boolean res;
  int option;
  int start;
  int end=0;
  int len=0;
  int j=0,k=0,ix2,iy2,screenIndex;
        boolean debug = flag;
  String fileName,pathName;
  String mask;
  String macExt=null;
  String macName=null;
  String maskList[] = new String[50];
    Rectangle frameRect = null;

    if(dalsalio.dalsalioFrame != null) frameRect = dalsalio.dalsalioFrame.getBounds();
    else
    if(dalsalio.parentFrame != null) frameRect = dalsalio.parentFrame.getBounds();

    XFileDialog.setTraceLevel(0);
    if(dalsalio.dalsalioFrame != null) secondXDialog = new XFileDialog(dalsalio.dalsalioFrame);
    else
    if(dalsalio.parentFrame != null) secondXDialog = new XFileDialog(dalsalio.parentFrame);
    else secondXDialog = new XFileDialog(parentFrame);

        dalsalio.pendingName = null;
        secondXDialog.setTitle(grbGet(strings[11]));

  String filePath = (String)secondCombo.getSelectedItem();

  if(filePath != null && filePath.length() > 0) {
   File sourceFile = null;
   sourceFile = new File(filePath);
   if(!sourceFile.exists()) {
    dalsalio.statusLabel.setText(MessageFormat.format(grbGet(strings[9]),new Object[] {filePath}));

    ix2 = dalsalio.statusLabel.getWidth();
    iy2 = dalsalio.statusLabel.getHeight();
    dalsalio.statusLabel.paintImmediately(0,0,ix2,iy2);
   }
   String parentPath = sourceFile.getParent();
   if(parentPath != null) {
    File dirFile = new File(parentPath);
    if(dirFile.exists()) {
     secondXDialog.setDirectory(parentPath);
    }
   }
  }

  {
   if(dalsalio.screenCounter!=0) {
    int screenIndex2 = dalsalio.screenCounter;
    String mask2 = (String)dalsalio.spareVector.elementAt(screenIndex2);
    String fext2 = (String)dalsalio.spareVector2.elementAt(screenIndex2);
    String maskList2[] = new String[50];
    int start2 = end = 0;
    int len2 = 0;
    ArrayList al = new ArrayList();
    while(start2 >=0)
    {
     end = fext2.indexOf('.',start2);
     start2 = fext2.indexOf('.',end+1);
     if(start2> 0) {
      maskList2[len2] = (String)fext2.substring(end+1,start2-1);
      if(debug) maskList2[len2] = (String)fext2.substring(end+1);
     }
     else {
      maskList2[len2] = (String)fext2.substring(end+1);
     }
     al.add(maskList2[len2]);
     len2++;
     if(debug) break;
    }
    ExtensionsFilter ef = new ExtensionsFilter(mask2,al);
    secondXDialog.addFilters(new ExtensionsFilter[] {ef});
   }

   for(int jx = dalsalio.spareVector.size(), i = 0; i < jx; i++) {
    if(dalsalio.screenCounter!=0 && dalsalio.screenCounter==i) continue;
    mask = (String)dalsalio.spareVector.elementAt(i);
    String fext = (String)dalsalio.spareVector2.elementAt(i);
          if(i==0) fext = strings[12];
          if(i==0) mask = strings[13];
    maskList = new String[50];
    start = end = 0;
    len = 0;
    ArrayList al = new ArrayList();
    while(start >=0) {
     end = fext.indexOf('.',start);
     start = fext.indexOf('.',end+1);
     if(start > 0) {
      maskList[len] = (String)fext.substring(end+1,start-1);
      if(debug) maskList[len] = (String)fext.substring(end+1);
     }
     else {
      maskList[len] = (String)fext.substring(end+1);
     }
     al.add(maskList[len]);
     len++;
     if(debug) break;
    }
    ExtensionsFilter ef = new ExtensionsFilter(mask,al);
    secondXDialog.addFilters(new ExtensionsFilter[] {ef});
    if(debug) break;
   }
  }

  filePath = (String)secondCombo.getSelectedItem();

  if(filePath != null) {
   File fff = new File(filePath);
   filePath = fff.getPath();
   if(filePath != null) {
    File gff = new File(filePath);
    filePath = gff.getName();
   }
   secondXDialog.setFile(filePath);
  }

    String fn = secondXDialog.getFile();
    String fns = secondXDialog.getDirectory();
    secondXDialog.dispose();
    if(fns==null || fn==null) {
     dalsalio.statusLabel.setText(grbGet(strings[10]));
     return;
    }
    if(fns.length()==0 || fn.length()==0) {
     dalsalio.statusLabel.setText(grbGet(strings[8]));
     return;
    }
   secondCombo.setSelectedItem((String)(fns + fn));
 }

 /**
  * These package-private static helpers let other classes in the package run the private browse
  * methods and read or set this dialog's private state.
  */
 static final void runFirstXDialog(FileComboDialog fcDialog) {
  fcDialog.openFirstXDialog();
 }

 static final void runSecondXDialog(FileComboDialog fcDialog) {
  fcDialog.openSecondXDialog();
 }

 static final void runFirstChooser(FileComboDialog fcDialog) {
  fcDialog.openFirstChooser();
 }

 static final void runSecondChooser(FileComboDialog fcDialog) {
  fcDialog.openSecondChooser();
 }

 static final JComboBox getFirstCombo(FileComboDialog fcDialog) {
  return(fcDialog.firstCombo);
 }

 static final JComboBox getSecondCombo(FileComboDialog fcDialog) {
  return(fcDialog.secondCombo);
 }

 /**
  * Returns its argument, so a caller can store the path and use it in the same expression.
  */
 static final String setFirstPath(FileComboDialog fcDialog,String firstPath) {
  fcDialog.firstFilePath=firstPath;
  return(firstPath);
 }

 static final String getFirstPath(FileComboDialog fcDialog) {
  return(fcDialog.firstFilePath);
 }

 static final DalsalioID getDalsalio(FileComboDialog fcDialog) {
  return(fcDialog.dalsalio);
 }

 static final String setSecondPath(FileComboDialog fcDialog,String secondPath) {
  fcDialog.secondFilePath=secondPath;
  return(secondPath);
 }

 static final String getSecondPath(FileComboDialog fcDialog) {
  return(fcDialog.secondFilePath);
 }

 static final Frame getParentFrame(FileComboDialog fcDialog) {
  return(fcDialog.parentFrame);
 }

 /**
  * This is the only writer of compareHit apart from the reset in showFileCombo; the value is
  * returned for use in expressions.
  */
 static final boolean setCompareHit(FileComboDialog fcDialog,boolean val) {
  fcDialog.compareHit=val;
  return(val);
 }
}
