/*
 * Shows a dialog where the user picks two file paths, each in an editable combo that carries its
 * own history, and hands the paths and merged histories back to the caller. A caller seeds it with
 * the set1st/set2nd methods, calls showFileCombo to fill the combos and show the window, then
 * reads getCompareHit and the get methods. Every button shares one action handler. The
 * show*FileChooser methods browse with a JFileChooser, an AWT FileDialog or an XFileDialog, chosen
 * by the platform fields of the shared DalsalioID object. Package-private static methods at the
 * end expose private state and the browse methods to other classes in the package, and UI text
 * comes from decode, which unpacks a static table one slot at a time.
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
 * Holds two paths, their history lists and per-side chooser objects; the first and second sides
 * mirror each other field for field.
 */
public class FileComboDialog extends JDialog {
  /**
   * Current path for the first side; the getters return it unchanged, and get1stFileList puts it
   * at the head of the merged list.
   */
  private String firstFilePath = null;
  private String secondFilePath = null;
  
  /**
   * showFileCombo clears all three flags on each showing; in this class only setCompareHit sets
   * compareHit to another value.
   */
  private boolean compareHit,firstChosen,secondChosen;
  private JComboBox firstCombo,secondCombo;
  private JButton helpButton;
  private javax.swing.JDialog thisDialog;
  private Frame parentFrame;
  private boolean underSnooper;
  /**
   * Shared application state read throughout: GUI scale, locale, platform strings, filter tables,
   * status label, owner windows and the remembered chooser size.
   */
  private DalsalioID gid;
  /**
   * History lists supplied by the caller; they are read by showFileCombo and by the merge methods.
   */
  private Vector firstFileList = null;
  private Vector secondFileList = null;
  /**
   * Rebuilt on every call to get1stFileList or get2ndFileList; the Vector returned is this field.
   */
  private Vector firstMergedList = null;
  private Vector secondMergedList = null;

  /**
   * Created lazily on the first browse and reused, so a chooser keeps its state between browses.
   */
  private JFileChooser firstChooser,secondChooser;
  
  /**
   * A new AWT or XFileDialog is built on every browse; these fields only hold the most recent
   * instance.
   */
  private FileDialog firstFileDialog,secondFileDialog;
  private XFileDialog firstXFileDialog,secondXFileDialog;
  
  /**
   * The title is a resource-bundle lookup on a decoded key. All chooser fields start null so the
   * browse methods create them on demand. initComponents runs last because it reads the platform
   * fields of gid.
   */
  public FileComboDialog(java.awt.Frame parent, boolean modal, boolean underSnooper, DalsalioID gid) {
    super(parent, ReBu.grbGet(decode(4949, -188)), modal);
    this.thisDialog = this;
    this.parentFrame = parent;
    this.underSnooper = underSnooper;    
    this.gid = gid;  
    
    this.underSnooper=false;
    firstChooser = null;
    secondChooser = null;
    firstFileDialog = null;
    secondFileDialog = null;
    firstXFileDialog = null;
    secondXFileDialog = null;
    
    initComponents();
  }

  /** Returns the preferred size scaled by the GUI scale factor. */
  @Override
  public Dimension getPreferredSize() {
    getFontMetrics(getFont());
    int w = 550;
    int h = 320;
    // Scale the 550x320 base size. With guiScale 1.5 this gives 825x480; the int cast truncates,
    // so 1.25 gives 687x400.
    w = (int)(w * gid.guiScale);
    h = (int)(h * gid.guiScale);
    return new Dimension(w, h);
  }

  /**
   * Builds the GridBag layout: a label on row 0, the first side's labels and browse button on row
   * 1, and its combo and change button on row 2. The second side repeats this on rows 4 and 5,
   * with spacer labels on rows 3, 6 and 16 and the button panel on row 14. One GridBagConstraints
   * object is reused, so any field that is not set again (weightx, fill, insets, weighty) carries
   * over from the previous component.
   */
  private void initComponents() {
    GridBagLayout gb = new GridBagLayout();
    getContentPane().setLayout(gb);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weighty=0.1D;
    gbc.insets = new Insets(0, 0, 0, 0);

    // This label's text comes straight from decode, while most labels below go through the
    // resource bundle.
    JLabel textLabel = new JLabel(decode(4981, 21451));
    gb.setConstraints(textLabel, gbc);
    getContentPane().add(textLabel);
    
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weighty=0.14D;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 20, 0, 0);
    JLabel fileLabel = new JLabel(ReBu.grbGet(decode(4980, 30496)));
    gb.setConstraints(fileLabel, gbc);
    getContentPane().add(fileLabel);
    
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 14, 0, 0);
    JLabel btnLabel = new JLabel(ReBu.grbGet(decode(4948, 31500)));
    gb.setConstraints(btnLabel, gbc);
    getContentPane().add(btnLabel);

    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0.0D;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 14, 4, 0);
    JButton firstFileButton = new JButton(ReBu.grbGet(decode(4989, -6140)));
    // A single handler instance is attached to every button and is given this dialog; each button
    // gets its own action command string so the commands differ.
    FileComboActionHandler accHandler = new FileComboActionHandler(this, null);
    firstFileButton.addActionListener(accHandler);
    firstFileButton.setActionCommand(decode(4975, 7770));
    gb.setConstraints(firstFileButton, gbc);
    getContentPane().add(firstFileButton);
    
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 1.0D;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // Editable, so a path can be typed or pasted as well as picked from history; at most 10 rows
    // show before the popup scrolls.
    firstCombo = new JComboBox();
    firstCombo.setEditable(true);
    firstCombo.setMaximumRowCount(10);
    // Drops are accepted on the editor component, the text field inside the combo.
    Component nameComp = firstCombo.getEditor().getEditorComponent();

    // Add a drop target for file and folder names unless the platform checks exclude it.
    if (!((gid.platformName.startsWith(decode(4990, 21428)) && !gid.platformName.startsWith(decode(4935, -2880))) || gid.platformDetail.startsWith(decode(4985, -5454)))) {
      // The listener is handed the combo itself; the DropTarget registers with the component when
      // it is constructed.
      new DropTarget (nameComp, DnDConstants.ACTION_COPY_OR_MOVE, new FileFolderNameDropTargetListener (firstCombo));
    }  

    // Fix the preferred width at 312 pixels and keep the look-and-feel height, so long items do
    // not change the width the layout asks for.
    Dimension ps = firstCombo.getPreferredSize();
    ps.width = 312;
    firstCombo.setPreferredSize(ps);    
    
    gb.setConstraints(firstCombo, gbc);
    getContentPane().add(firstCombo);

    // Column 4 sits to the right of the combo, which spans columns 0 to 3. Fill is reset to NONE
    // so the button keeps its natural size.
    gbc.gridx = 4;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0.0D;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 14, 0, 20);
    // Second button for the first side, placed to the right of the combo; it has its own action
    // command.
    JButton ChangeFile = new JButton(ReBu.grbGet(decode(4937, 30110)));
    ChangeFile.addActionListener(accHandler);
    ChangeFile.setActionCommand(decode(4991, -30691));
    gb.setConstraints(ChangeFile, gbc);
    getContentPane().add(ChangeFile);

    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.weighty=0.1D;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(8, 0, 0, 0);
    // Spacer label that opens a gap row between the two sides; the same decoded text is used for
    // each spacer.
    JLabel txtLabel = new JLabel(decode(4930, 7478));
    gb.setConstraints(txtLabel, gbc);
    getContentPane().add(txtLabel);   
    
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weighty=0.14D;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 20, 0, 0);
    JLabel fileLabel2 = new JLabel(ReBu.grbGet(decode(4976, -22867)));
    gb.setConstraints(fileLabel2, gbc);
    getContentPane().add(fileLabel2);
    
    gbc.gridx = 1;
    gbc.gridy = 4;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 14, 0, 0);
    JLabel btnLabel2 = new JLabel(ReBu.grbGet(decode(4965, -27194)));
    gb.setConstraints(btnLabel2, gbc);
    getContentPane().add(btnLabel2);
    
    gbc.gridx = 2;
    gbc.gridy = 4;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0.0D;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 14, 4, 0);
    JButton secondFileButton = new JButton(ReBu.grbGet(decode(4983, 28025)));
    secondFileButton.addActionListener(accHandler);
    secondFileButton.setActionCommand(decode(4979, -15079));
    gb.setConstraints(secondFileButton, gbc);
    getContentPane().add(secondFileButton);
    
    gbc.gridx = 0;
    gbc.gridy = 5;
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 1.0D;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // Second combo, built the same way as the first, with the same row limit, editor drop target
    // and fixed width.
    secondCombo = new JComboBox();
    secondCombo.setEditable(true);
    secondCombo.setMaximumRowCount(10);
    nameComp = secondCombo.getEditor().getEditorComponent();

    // Add a drop target for file and folder names unless the platform checks exclude it.
    if (!((gid.platformName.startsWith(decode(4990, 21428)) && !gid.platformName.startsWith(decode(4970, 4774))) || gid.platformDetail.startsWith(decode(4973, -5032)))) {
      new DropTarget (nameComp, DnDConstants.ACTION_COPY_OR_MOVE, new FileFolderNameDropTargetListener (secondCombo));
    }  

    ps = secondCombo.getPreferredSize();
    ps.width = 312;
    secondCombo.setPreferredSize(ps);    
    
    gb.setConstraints(secondCombo, gbc);
    getContentPane().add(secondCombo);

    gbc.gridx = 4;
    gbc.gridy = 5;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0.0D;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 14, 0, 20);
    JButton ChangeFile2 = new JButton(ReBu.grbGet(decode(4950, -19199)));
    ChangeFile2.addActionListener(accHandler);
    ChangeFile2.setActionCommand(decode(4936, -14260));
    gb.setConstraints(ChangeFile2, gbc);
    getContentPane().add(ChangeFile2);        
    
    gbc.gridx = 0;
    gbc.gridy = 6;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.weighty=0.1D;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(8, 0, 0, 0);
    JLabel separator = new JLabel(decode(4930, 7478));
    gb.setConstraints(separator, gbc);
    getContentPane().add(separator);   
    
    // gridwidth is set to 5 and then overwritten with REMAINDER, so the panel spans to the end of
    // the row. Rows 7 to 13 hold no components, and GridBagLayout gives empty rows no height.
    gbc.gridx = 0;
    gbc.gridy = 14;
    gbc.gridwidth = 5;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weighty=0.14D;
    JPanel buttonPanel = new JPanel();
    // Accept, Done and Help share one FlowLayout panel so they stay centred together.
    JButton accept = new JButton(ReBu.grbGet(decode(4934, 32130)));
    accept.addActionListener(accHandler);
    accept.setActionCommand(decode(4960, -29255));
    buttonPanel.add(accept);
    JButton done = new JButton(ReBu.grbGet(decode(4982, 14241)));
    done.addActionListener(accHandler);
    done.setActionCommand(decode(4939, 31973));
    buttonPanel.add(done);
    
    // The help button gets no ActionListener here; showFileCombo attaches help through
    // gid.helpBroker each time the dialog is shown.
    helpButton = new JButton(ReBu.grbGet(decode(4971, -22845)));
    buttonPanel.add(helpButton);
    
    gb.setConstraints(buttonPanel, gbc);
    getContentPane().add(buttonPanel);

    gbc.gridx = 0;
    gbc.gridy = 16;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weighty=0.1D;
    textLabel = new JLabel(decode(4930, 7478));
    gb.setConstraints(textLabel, gbc);
    getContentPane().add(textLabel);   

    // Enter activates accept through the root pane's default button.
    getRootPane().setDefaultButton(accept);
    // Escape is bound on the root pane; the window listener below also receives this dialog.
    registerEscapeKey(getRootPane());
    addWindowListener (new FileComboWindowListener(this));
  }

  /**
   * Resets the result flags, refills both combos, selects the current paths, centres the dialog
   * over its parent and shows it. Call the setters first. A null or empty history list leaves that
   * combo's existing items in place.
   */
  public void showFileCombo() {
    compareHit = false;
    firstChosen = false;
    secondChosen = false;
    if (firstFileList != null) {
      if (firstFileList.size() > 0) {
        // Old items are removed only when new history is present, so repeated showings with a list
        // rebuild it without duplicating entries.
        firstCombo.removeAllItems();
        for (int i=0; i < firstFileList.size(); i++) {
          // Null history entries are skipped.
          if (firstFileList.elementAt(i) != null)
            firstCombo.addItem(firstFileList.elementAt(i));	
        }
      }  	
    }
    
    if (secondFileList != null) {
      if (secondFileList.size() > 0) {
        secondCombo.removeAllItems();
        for (int i=0; i < secondFileList.size(); i++) {
          if (secondFileList.elementAt(i) != null)
            secondCombo.addItem(secondFileList.elementAt(i));	 
        }  
      }
    }
    
    if (firstFilePath != null) {    
      // The path becomes an item only when the combo has none. Otherwise setSelectedItem on an
      // editable combo still shows it in the editor, even if the list does not contain it.
      if (firstCombo.getItemCount() == 0) {
      firstCombo.addItem(firstFilePath);
      }	
      firstCombo.setSelectedItem(firstFilePath);
    }
    if (secondFilePath != null) {
      if (secondCombo.getItemCount() == 0) {
      secondCombo.addItem(secondFilePath);
      }	
      secondCombo.setSelectedItem(secondFilePath);
    }  
    
    // Help is bound to the help button on every showing, using a decoded help id.
    gid.helpBroker.enableHelpOnButton(helpButton, decode(4966, -30770), null);
    
    setSize(getPreferredSize());
    Rectangle parentBounds = getParent().getBounds();
    Rectangle dialogBounds = getBounds();
    // Centre over the parent. A parent at (100,100) sized 1000x800 with a 550x320 dialog places
    // the dialog at (325,340), and integer division drops odd half pixels.
    setLocation(parentBounds.x + (parentBounds.width - dialogBounds.width) / 2,
                parentBounds.y + (parentBounds.height - dialogBounds.height) / 2);
    // For a modal dialog this call blocks until the dialog is hidden, so the caller reads the
    // results after it returns.
    super.setVisible(true);
  }
  
  public String get1stFilePath() {
    return firstFilePath;
  }
  
  public String get2ndFilePath() {
    return secondFilePath;
  }
   
  /**
   * Returns a new list that starts with the current first path, followed by each non-null history
   * entry not already present, in their original order. For path "a" and history [a, b, null, b]
   * the result is [a, b]. The path is added even when it is null.
   */
  public java.util.Vector get1stFileList() {
	firstMergedList = new java.util.Vector(20); 
	int i,j;  
    j = 0;
    firstMergedList.addElement(firstFilePath);
    if (firstFileList != null)
       for (i=0; i < firstFileList.size(); i++) {
    	   // Linear search of the merged list; j reaches the list's size only when no equal
    	   // element was found.
    	   for (j=0;j < firstMergedList.size();j++) {
    		      if ((firstFileList.elementAt(i) != null) && firstFileList.elementAt(i).equals(firstMergedList.elementAt(j))) break;
    	   }  	      
    		   // j equal to the size means the entry is new, so it is appended; this keeps the
    		   // first occurrence and drops later repeats.
    		   if ((j == firstMergedList.size()) && (firstFileList.elementAt(i) != null))
    			   firstMergedList.addElement(firstFileList.elementAt(i));  
       }	
    return firstMergedList;
  }
 
  /**
   * Same merge as get1stFileList, but for the second path and its history, stored in
   * secondMergedList.
   */
  public java.util.Vector get2ndFileList() {
	secondMergedList = new java.util.Vector(20);
	secondMergedList.addElement(secondFilePath);
	int i,j; 
	if (secondFileList != null)
	  for (i=0; i < secondFileList.size(); i++) {
		  for (j=0;j < secondMergedList.size();j++){
		    if ((secondFileList.elementAt(i) != null) && secondFileList.elementAt(i).equals(secondMergedList.elementAt(j))) break;
		  }  
		if ((j == secondMergedList.size()) && (secondFileList.elementAt(i) != null))
	 		 secondMergedList.addElement(secondFileList.elementAt(i));
	  }	  
    return secondMergedList;
  }
    
  /**
   * True only if setCompareHit set it after the last showFileCombo, because showing the dialog
   * clears it.
   */
  public boolean getCompareHit() {
    return compareHit;
  }

  public void set1stFilePath(String path) {
    this.firstFilePath = path;
  }

  public void set2ndFilePath(String path) {
    this.secondFilePath = path;
  }
  
  /**
   * The Vector is kept by reference, so changes the caller makes later show up at the next
   * showFileCombo.
   */
  public void set1stFileList(java.util.Vector list) {
    this.firstFileList = list;
  }

  public void set2ndFileList(java.util.Vector list) {
    this.secondFileList = list;
  }
  
  /**
   * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane makes Escape work whichever child has
   * focus.
   */
  private void registerEscapeKey(JComponent rootComponent) {
    rootComponent.registerKeyboardAction(new FileComboEscapeListener(this),
    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }
      
  /**
   * Lets the user browse for the first file and writes the chosen path into the first combo only;
   * firstFilePath is not changed here. Three platform-name prefix tests pick the route: an
   * XFileDialog on a new thread when gid.XFILEOn is set, an AWT FileDialog for two other prefixes,
   * and otherwise the JFileChooser set up below.
   */
  private void showFirstFileChooser() {
 
	  if (gid.platformName.startsWith(decode(4940, -10072)) && gid.XFILEOn) {
		  // The thread is started and the method returns at once, without waiting for it.
		  new FirstXFileDialogThread(this).start();
		  return;
	  }
	  
	 if (gid.platformName.startsWith(decode(4942, -8818))) {
	  showFirstAwtDialog();
	  return;
	 }
	 
	 if (gid.platformName.startsWith(decode(4928, 32172))) {
		  showFirstAwtDialog();
		  return;
	}
	 
    File file,file_path;
    String path;
    int retValue;
    boolean all = false;
    String [] S = null;

    // Created on the first browse only; later browses reuse it, so its filters must be reset
    // below.
    if (firstChooser == null)
    firstChooser = new JFileChooser();

    if (gid.guiLocale != null) {
      firstChooser.setLocale(gid.guiLocale);
      // updateUI rebuilds the chooser's UI delegate so the new locale's texts are used.
      firstChooser.updateUI();
    }  

    firstChooser.setMultiSelectionEnabled(all);
     firstChooser.setDialogTitle(ReBu.grbGet(decode(4931, 21459))); 
    // The combo's current text seeds both the starting folder and the preselected file name.
    String name = (String)firstCombo.getSelectedItem();

    // If name is editable and not blank, then it may contain a valid path. Use it,
    if (name != null) {
    	if (name.length() > 0) {
          file = new File(name);
          // A missing file only sets a status message, and browsing goes on. paintImmediately
          // redraws the label right away instead of waiting for a queued repaint.
          if (!file.exists()) {
        	  gid.statusLabel.setText(MessageFormat.format(ReBu.grbGet(decode(4961, -32362)), new Object[] {name}));
        	  gid.statusLabel.paintImmediately(0, 0, gid.statusLabel.getWidth(), gid.statusLabel.getHeight());
            }
            // getParent is null for a bare name, and the chooser then keeps whatever directory it
            // had.
            path = file.getParent();
            if (path != null) {  
              file_path = new File(path);
              if (file_path.exists()) {
                firstChooser.setCurrentDirectory(file_path);
              } 
            }
          }	
        }	
    // Reuse the last chooser size stored in gid, but only when its width is positive.
    if (gid.chooserSize != null)
    	if (gid.chooserSize.width > 0)
    		firstChooser.setPreferredSize(gid.chooserSize);

    // Clears the filters added on a previous browse, since the chooser object is reused.
    firstChooser.resetChoosableFileFilters();

    ExtFileFilter simple;
    // filterDescriptions and filterExtensions are parallel lists indexed alike. Index 0 is left to
    // the accept-all case, and the selected index is skipped here because it is applied after the
    // loop.
    int count = gid.filterDescriptions.size();
    int i;
    for (i=1; i < count; i++) {
      if (i != gid.selectedFilter) {
        String extDesc = (String)gid.filterDescriptions.elementAt(i);
        String exts = (String)gid.filterExtensions.elementAt(i);
        S = new String[50];
        
        // Splits exts into tokens that start at each dot and end one character before the next
        // dot, so entries need one separator character between them. For ".txt;.log" this gives
        // ".txt" and ".log". S holds up to 50 tokens, and little counts the passes.
        int start = 0;
        int end = 0;
        int little = 0;
        while (start >= 0) {
          end = exts.indexOf('.', start);
          start = exts.indexOf('.', end+1);
          if (end >= 0) { 
            if (start > 0)
              S[little] = exts.substring(end, start - 1);
            else
              S[little] = exts.substring(end); 
          }       
          little++;
        } // End of while (start >= 0) loop
        simple = new ExtFileFilter(gid);
        int c = 0;
        while (c < little) {
         // substring(1) drops the leading dot before the extension is registered.
         if (S[c].substring(1) != null)
          simple.addExtension(S[c].substring(1));
         c++; 
        }
        if (exts != null) {
      	  // The filter's description is the table description, a decoded piece of text, and the
      	  // raw extension string.
      	  simple.setDescription(extDesc + decode(4968, 13896) + exts + "");
      	  firstChooser.addChoosableFileFilter(simple);
        }
      }
    }  // End of for (i=1; i < count; i++) loop
    // Index 0 selects the chooser's built-in accept-all filter. Any other index rebuilds that
    // filter and makes it the active one.
    if (gid.selectedFilter == 0)
      firstChooser.setFileFilter(firstChooser.getAcceptAllFileFilter());
  
      else {
        int ix = gid.selectedFilter;
        String extDesc = (String)gid.filterDescriptions.elementAt(ix);
        String exts = (String)gid.filterExtensions.elementAt(ix);
        S = new String[50];
        int start = 0;
        int end = 0;
        int little = 0;
        // There is no end >= 0 check here, so the selected entry's exts must contain at least one
        // dot.
        while (start >= 0) {
          end = exts.indexOf('.', start);
          start = exts.indexOf('.', end+1);
          if (start > 0)
            S[little] = exts.substring(end, start - 1);
          else
            S[little] = exts.substring(end);

          little++;
        } // End of while (start >= 0) loop
        simple = new ExtFileFilter(gid);
        int c = 0;
        while (c < little) {
         simple.addExtension(S[c].substring(1));
         c++; 
        }
        simple.setDescription(extDesc + decode(4943, 15269) + exts + "");
        firstChooser.setFileFilter(simple);
      }

    // Only the file name is preselected; the folder was already set through setCurrentDirectory.
    name = (String)firstCombo.getSelectedItem();
    if (name != null) {
        file_path = new File(name);
        path = file_path.getPath();
        if (path != null) {
         name = new File(path).getName();
         }
         file = new File (name);
         firstChooser.setSelectedFile(file);
     }
        
    // Blocks until the user closes the chooser. Its size is then stored in gid for the next
    // browse.
    retValue = firstChooser.showOpenDialog(parentFrame);
    gid.chooserSize = firstChooser.getSize();
    // Cancel or error leaves the combo as it was and shows a status message.
    if (retValue != JFileChooser.APPROVE_OPTION) { 
      gid.statusLabel.setText(ReBu.grbGet(decode(4938, 32331))); 
      return;
    }
    if (firstChooser.getSelectedFile() == null) {
      gid.statusLabel.setText(ReBu.grbGet(decode(4951, -30224)));
      return;
    }
    
    // The full path goes into the combo's editor as the selected item; it is not added to the
    // list.
    firstCombo.setSelectedItem(firstChooser.getSelectedFile().getPath());  // Set this to the last path.

  }
  
  /**
   * Browses with a new AWT FileDialog owned by gid.primaryWindow, else gid.secondaryWindow, else
   * the parent frame, and writes directory plus file name into the first combo.
   */
  private void showFirstAwtDialog() {
	  	   
	  java.awt.Rectangle rec = null;
	  File file,file_path;
	  String path;
	  String [] S = null;
	  // rec comes from the same owner chain but has no parent-frame fallback. With no window it
	  // stays null and the dialog keeps its default position.
	  if (gid.primaryWindow != null) {
		  rec = gid.primaryWindow.getBounds();
		  
	  } else if (gid.secondaryWindow != null) {
	  	  rec = gid.secondaryWindow.getBounds(); 	
	    }	
	  
	 if (gid.primaryWindow != null)
		 firstFileDialog = new FileDialog(gid.primaryWindow);
	 else if (gid.secondaryWindow != null)
		 firstFileDialog = new FileDialog(gid.secondaryWindow);
	 else firstFileDialog = new FileDialog(parentFrame);
	  if (gid.guiLocale != null )
	      firstFileDialog.setLocale(gid.guiLocale);
	 
	 // Starts with no filename filter; one is set only when a specific filter is selected.
	 firstFileDialog.setFilenameFilter(null);
	 firstFileDialog.setMode(FileDialog.LOAD);  
	 // Cleared before each browse, as in the other browse routes.
	 gid.fileDialogSelection = null;  

	 firstFileDialog.setTitle(ReBu.grbGet(decode(4941, 16601))); 
	 
	String name = (String)firstCombo.getSelectedItem();
	if (name != null) {
		if (name.length() > 0) {
          file = new File(name);
          if (!file.exists()) {
        	  gid.statusLabel.setText(MessageFormat.format(ReBu.grbGet(decode(4969, 29473)), new Object[] {name}));
        	  gid.statusLabel.paintImmediately(0, 0, gid.statusLabel.getWidth(), gid.statusLabel.getHeight());
            }
            path = file.getParent();
            if (path != null) {  
              file_path = new File(path);
              if (file_path.exists()) {
            	  firstFileDialog.setDirectory(path);
              } 
            }
          }	
        }
	        
	// Tokens keep their leading dot here and are passed with their count to FirstFileNameFilter.
	if (gid.selectedFilter != 0) { // Put up file extension filter if there are file extensions to display.
		 int iy = gid.selectedFilter;
		 String extDesc = (String)gid.filterDescriptions.elementAt(iy);
		 String exts = (String)gid.filterExtensions.elementAt(iy);
		 S = new String[50];
		 int start = 0;
		 int end = 0;
		 int little = 0;
		 while (start >= 0) {
		 end = exts.indexOf('.', start);
		 start = exts.indexOf('.', end+1);
		 if (start > 0)
		 S[little] = exts.substring(end, start - 1);
		 else
		 S[little] = exts.substring(end); 
		 little++;
		 } // End of while (start >= 0) loop
		 
		 FirstFileNameFilter flt = new FirstFileNameFilter(this, little, S);
		 firstFileDialog.setFilenameFilter(flt);
	    }	 
	
	name = (String)firstCombo.getSelectedItem();
    if (name != null) {
        file_path = new File(name);
        path = file_path.getPath();
        if (path != null) {
         name = new File(path).getName();
        } 
         firstFileDialog.setFile(name);
       }
     
    // Offset (40,80) from the owner's top-left corner, so an owner at (200,100) puts the dialog at
    // (240,180).
    if (rec != null) {
        java.awt.Point p = new java.awt.Point();
        p.setLocation(rec.x + 40, rec.y + 80);
        firstFileDialog.setLocation(p);
    }
     
    // The dialog is raised and kept on top. FileDialog is modal, so setVisible blocks until the
    // user closes it.
    firstFileDialog.toFront();
    firstFileDialog.setAlwaysOnTop(true);
    firstFileDialog.setVisible(true);
    // The dialog's size goes into the same gid.chooserSize that the JFileChooser route reads.
    gid.chooserSize = firstFileDialog.getSize();
    
    String sFile = firstFileDialog.getFile(); 
    String sDir = firstFileDialog.getDirectory();
    // A null file or directory means no file was picked.
    if (sFile == null || sDir == null) {
    	gid.statusLabel.setText(ReBu.grbGet(decode(4932, -12254)));
    	return;
    }	
    else if (sFile.length() == 0 || sDir.length() == 0) {
    	gid.statusLabel.setText(ReBu.grbGet(decode(4945, -14332)));
    	return;
    }
    // Directory and name are joined by plain concatenation, with no separator added.
    sFile = sDir + sFile;
    firstCombo.setSelectedItem(sFile);
  }
  
  /**
   * Browses with an XFileDialog and writes directory plus file name into the first combo. The
   * selected filter is added first and the others follow. When no specific filter is selected,
   * every entry is added, with index 0 replaced by a fixed decoded extension and description.
   */
  private void showFirstXFileDialog() {
		  
	  int i;
	  File file,file_path;
	  String path;
	  String [] S = null;
	  java.awt.Rectangle rec = null;
	  
	  if (gid.primaryWindow != null)
		rec = gid.primaryWindow.getBounds(); 
	  else if (gid.secondaryWindow != null)
		  rec = gid.secondaryWindow.getBounds();	
	  
	  // Trace output is set to level 0 before the dialog is built.
	  XFileDialog.setTraceLevel(0);
	  if (gid.primaryWindow != null)
			 firstXFileDialog = new XFileDialog(gid.primaryWindow);
		 else if (gid.secondaryWindow != null)
			 firstXFileDialog = new XFileDialog(gid.secondaryWindow);
		 else firstXFileDialog = new XFileDialog(parentFrame);
		 
     gid.fileDialogSelection = null;	     
	 firstXFileDialog.setTitle(ReBu.grbGet(decode(4941, 16601))); 
	 
	 String name = (String)firstCombo.getSelectedItem();
	 if (name != null) {
		 if (name.length() > 0) {
              file = new File(name);
              if (!file.exists()) {
        	      gid.statusLabel.setText(MessageFormat.format(ReBu.grbGet(decode(4969, 29473)), new Object[] {name}));
        	      gid.statusLabel.paintImmediately(0, 0, gid.statusLabel.getWidth(), gid.statusLabel.getHeight());
            }
              
            path = file.getParent();
            if (path != null) {  
              file_path = new File(path);
              if (file_path.exists()) {
            	  firstXFileDialog.setDirectory(path);
              } 
            }
          }	
        }
		        
	if (gid.selectedFilter != 0) { // Put up file extension filter if there are file extensions to display.
		 int iy = gid.selectedFilter;
		 String extDesc = (String)gid.filterDescriptions.elementAt(iy);
		 String exts = (String)gid.filterExtensions.elementAt(iy);
		 S = new String[50];
		 int start = 0;
		 int end = 0;
		 int little = 0;
		 // Tokens drop the dot here (end + 1), because ExtensionsFilter is given bare extensions:
		 // ".txt;.log" gives "txt" and "log".
		 ArrayList <String> exts2 = new ArrayList<String> ();
		 while (start >= 0) {
		   end = exts.indexOf('.', start);
		   start = exts.indexOf('.', end+1);
		   if (start > 0)
		     S[little] = exts.substring(end + 1, start - 1);
		   else
		     S[little] = exts.substring(end + 1); 
		   exts2.add(S[little]);
		   little++;
		 } // End of while (start >= 0) loop
		 ExtensionsFilter extFlt = new ExtensionsFilter(extDesc, exts2);
		 firstXFileDialog.addFilters(new ExtensionsFilter[] {extFlt});
	    }	 
	  int count = gid.filterDescriptions.size();
	  for (i=0; i < count; i++){
		 ExtensionsFilter extFltAll;
	     // With selectedFilter 0 every index passes. Otherwise only the selected index is skipped,
	     // because it was added first.
	     if ((gid.selectedFilter == 0) || (gid.selectedFilter != i)) { 
	       String extDesc = (String)gid.filterDescriptions.elementAt(i);
	       String exts = (String)gid.filterExtensions.elementAt(i);
	       // For index 0 the table's own values are replaced by decoded ones.
	       if (i == 0)
	          exts = decode(4972, -23919);
	       if (i == 0)
	         extDesc = decode(4977, 26011); 
	       S = new String[50];
	       int start = 0;
	       int end = 0;
	       int little = 0;
	       ArrayList <String> exts2 = new ArrayList<String> ();
	       while (start >= 0) {
	         end = exts.indexOf('.', start);
	         start = exts.indexOf('.', end+1);
	         if (start > 0)
	           S[little] = exts.substring(end + 1, start - 1);
	         else
	           S[little] = exts.substring(end + 1); 
	         exts2.add(S[little]);
	         little++;
	       } // End of while (start >= 0) loop
	       extFltAll = new ExtensionsFilter(extDesc, exts2);
	       firstXFileDialog.addFilters(new ExtensionsFilter[] {extFltAll});
	     }  // End of if loop.
	  }	 // End for (i=0; i < count; i++) loop. 
	  
	name = (String)firstCombo.getSelectedItem();
    if (name != null) {
        file_path = new File(name);
        path = file_path.getPath();
        if (path != null) {
         name = new File(path).getName();
        } 
         firstXFileDialog.setFile(name);
       }
    
    // setVisible is never called; the result is read straight from getFile and getDirectory, and
    // the dialog is disposed right after.
    String sFile = firstXFileDialog.getFile(); 
    String sDir = firstXFileDialog.getDirectory();
    
    firstXFileDialog.dispose();
    
    if (sFile == null || sDir == null) {
    	gid.statusLabel.setText(ReBu.grbGet(decode(4932, -12254)));
    	return;
    }	
    else if (sFile.length() == 0 || sDir.length() == 0) {
    	gid.statusLabel.setText(ReBu.grbGet(decode(4945, -14332)));
    	return;
    }
    sFile = sDir + sFile;
    firstCombo.setSelectedItem(sFile);
  }  
  
  /**
   * Mirrors showFirstFileChooser for the second combo, with its own platform prefix tests, the
   * same three routes and a lazily created secondChooser.
   */
  private void showSecondFileChooser() {
 
	  if (gid.platformName.startsWith(decode(4978, 23192)) && gid.XFILEOn) {
		  new SecondXFileDialogThread(this).start();
		  return;
	  } 
     
	  if (gid.platformName.startsWith(decode(4967, -26560))) {
		  showSecondAwtDialog();
		  return;
	  } 
	  
	  if (gid.platformName.startsWith(decode(4990, 21428))) {
		   showSecondAwtDialog();
		   return;
		  }
    File file,file_path;
    String path;
    boolean all = false;
    int retValue;
    String [] S = null;

    if (secondChooser == null)
      secondChooser = new JFileChooser();

    if (gid.guiLocale != null) {
      secondChooser.setLocale(gid.guiLocale);
      secondChooser.updateUI();
    }  

    // Cleared before browsing, as in the AWT and XFileDialog routes.
    gid.fileDialogSelection = null;
    secondChooser.setMultiSelectionEnabled(all);
    secondChooser.setDialogTitle(ReBu.grbGet(decode(4984, 25109)));
     
    String name = (String)secondCombo.getSelectedItem();
    if (name != null) {
    	if (name.length() > 0) {
          file = new File(name);
          if (!file.exists()) {
        	  gid.statusLabel.setText(MessageFormat.format(ReBu.grbGet(decode(4986, 31151)), new Object[] {name}));
        	  gid.statusLabel.paintImmediately(0, 0, gid.statusLabel.getWidth(), gid.statusLabel.getHeight());
            }
            path = file.getParent();
            if (path != null) {  
              file_path = new File(path);
              if (file_path.exists()) {
                secondChooser.setCurrentDirectory(file_path);
              } 
            }
          }	
        }	
   if (gid.chooserSize != null)
       if (gid.chooserSize.width > 0)
           secondChooser.setPreferredSize(gid.chooserSize);

   secondChooser.resetChoosableFileFilters();

    ExtFileFilter simple2;
    int count = gid.filterDescriptions.size();
    int i;
    // Same filter build as for the first side: every entry from index 1 up except the selected
    // one, with the dot dropped before addExtension.
    for (i=1; i < count; i++) {
      if (i != gid.selectedFilter) {
        String extDesc = (String)gid.filterDescriptions.elementAt(i);
        String exts = (String)gid.filterExtensions.elementAt(i);
        S = new String[50];
        int start = 0;
        int end = 0;
        int little = 0;
        while (start >= 0) {
          end = exts.indexOf('.', start);
          start = exts.indexOf('.', end+1);
          if (end >= 0) { 
            if (start > 0)
              S[little] = exts.substring(end, start - 1);
            else
              S[little] = exts.substring(end); 
          }       
          little++;
        } 
        simple2 = new ExtFileFilter(gid);
        int c = 0;
        while (c < little) {
         if (S[c].substring(1) != null)
          simple2.addExtension(S[c].substring(1));
         c++; 
        }
        if (exts != null) {
      	  simple2.setDescription(extDesc + decode(4943, 15269) + exts + "");
      	  secondChooser.addChoosableFileFilter(simple2);
        }
      }  
    }
    // Same rule as on the first side: 0 selects accept-all, and any other index rebuilds that
    // filter as the active one.
    if (gid.selectedFilter == 0)
      secondChooser.setFileFilter(secondChooser.getAcceptAllFileFilter());
  
      else {
        int ix = gid.selectedFilter;
        String extDesc = (String)gid.filterDescriptions.elementAt(ix);
        String exts = (String)gid.filterExtensions.elementAt(ix);
        S = new String[50];
        int start = 0;
        int end = 0;
        int little = 0;
        while (start >= 0) {
          end = exts.indexOf('.', start);
          start = exts.indexOf('.', end+1);
          if (start > 0)
            S[little] = exts.substring(end, start - 1);
          else
            S[little] = exts.substring(end); 
          little++;
        } 
        simple2 = new ExtFileFilter(gid);
        int c = 0;
        while (c < little) {
         simple2.addExtension(S[c].substring(1));
         c++; 
        }
        simple2.setDescription(extDesc + decode(4943, 15269) + exts + "");
        secondChooser.setFileFilter(simple2);
      }

    name = (String)secondCombo.getSelectedItem();
    if (name != null) {
        file_path = new File(name);
        path = file_path.getPath();
        if (path != null) {
         name = new File(path).getName();
         }
         file = new File (name);
         secondChooser.setSelectedFile(file);
     }
        
 // Blocks until closed. The size is saved in gid.secondChooserSize, while the preferred size above
 // was read from gid.chooserSize.
 retValue = secondChooser.showOpenDialog(parentFrame);
 gid.secondChooserSize = secondChooser.getSize();
 if (retValue != JFileChooser.APPROVE_OPTION) { 
   gid.statusLabel.setText(ReBu.grbGet(decode(4962, 28635))); 
   return;
 }
 if (secondChooser.getSelectedFile() == null) {
   gid.statusLabel.setText(ReBu.grbGet(decode(4963, 18969)));
   return;
 }
 // Only the combo's editor receives the path; secondFilePath stays as it was.
 secondCombo.setSelectedItem(secondChooser.getSelectedFile().getPath());  // Set this to the last path.
 }

  /**
   * Mirrors showFirstAwtDialog for the second combo, but disposes the dialog once its result has
   * been read.
   */
  private void showSecondAwtDialog() {
	  
	  java.awt.Rectangle rec = null;
	  File file,file_path;
	  String path;
	  String [] S = null;
	  
	  if (gid.primaryWindow != null) {
		rec = gid.primaryWindow.getBounds();
		  
	  } else if (gid.secondaryWindow != null) {
		  	  rec = gid.secondaryWindow.getBounds(); 	
		    }	
	  if (gid.primaryWindow != null)
			 secondFileDialog = new FileDialog(gid.primaryWindow);
		 else if (gid.secondaryWindow != null)
			 secondFileDialog = new FileDialog(gid.secondaryWindow);
		 else secondFileDialog = new FileDialog(parentFrame);
		 
		 secondFileDialog.setFilenameFilter(null);
		 secondFileDialog.setMode(FileDialog.LOAD);  
		 if (gid.guiLocale != null) {
		      secondFileDialog.setLocale(gid.guiLocale);
		 }
		 gid.fileDialogSelection = null;
		 secondFileDialog.setTitle(ReBu.grbGet(decode(4984, 25109))); 
		 
		String name = (String)secondCombo.getSelectedItem();
		if (name != null) {
			if (name.length() > 0) {
	          file = new File(name);
	          if (!file.exists()) {
	       	      gid.statusLabel.setText(MessageFormat.format(ReBu.grbGet(decode(4986, 31151)), new Object[] {name}));
	       	      gid.statusLabel.paintImmediately(0, 0, gid.statusLabel.getWidth(), gid.statusLabel.getHeight());
	           }
	              
	          path = file.getParent();
	          if (path != null) {  
	        	 file_path = new File(path);
	             if (file_path.exists()) {
	            	 secondFileDialog.setDirectory(path);
	              } 
	            }
	          }	
	        }
		        
		// Tokens keep their dot and go, with their count, to SecondFileNameFilter.
		if (gid.selectedFilter != 0) { 
			 int iy = gid.selectedFilter;
			 String extDesc = (String)gid.filterDescriptions.elementAt(iy);
			 String exts = (String)gid.filterExtensions.elementAt(iy);
			 S = new String[50];
			 int start = 0;
			 int end = 0;
			 int little = 0;
			 while (start >= 0) {
			 end = exts.indexOf('.', start);
			 start = exts.indexOf('.', end+1);
			 if (start > 0)
			   S[little] = exts.substring(end, start - 1);
			 else
			  S[little] = exts.substring(end); 
			 little++;
			 } // End of while (start >= 0) loop
			 
			 SecondFileNameFilter flt2 = new SecondFileNameFilter(this, little, S);
			 secondFileDialog.setFilenameFilter(flt2);
		   }	 
		
		name = (String)secondCombo.getSelectedItem();
	    if (name != null) {
	        file_path = new File(name);
	        path = file_path.getPath();
	        if (path != null) {
	         name = new File(path).getName();
	        } 
	         secondFileDialog.setFile(name);
	       }
	     
	    if (rec != null) {
	        java.awt.Point p = new java.awt.Point();
	        p.setLocation(rec.x + 40, rec.y + 80);
	        secondFileDialog.setLocation(p);
	    }
	     
	    secondFileDialog.toFront();
	    secondFileDialog.setAlwaysOnTop(true);
	    secondFileDialog.setVisible(true);
	    gid.chooserSize = secondFileDialog.getSize();
	    
	    String sFile = secondFileDialog.getFile(); 
	    String sDir = secondFileDialog.getDirectory();
	    
	    // Disposed only after getFile and getDirectory have been read, so the results come from a
	    // live dialog.
	    secondFileDialog.dispose();
	    
	    if (sFile == null || sDir == null) {
	    	gid.statusLabel.setText(ReBu.grbGet(decode(4962, 28635)));
	    	return;
	    }	
	    else if (sFile.length() == 0 || sDir.length() == 0) {
	    	gid.statusLabel.setText(ReBu.grbGet(decode(4963, 18969)));
	    	return;
	    }
	    sFile = sDir + sFile;
	    secondCombo.setSelectedItem(sFile);
	  }
  
  /**
   * Mirrors showFirstXFileDialog for the second combo, with its own decoded title and status
   * texts.
   */
  private void showSecondXFileDialog() {
	  
	  int i;
	  File file,file_path;
	  String path;
	  String [] S = null;
	  
	 java.awt.Rectangle rec = null;
	 if (gid.primaryWindow != null)
	   rec = gid.primaryWindow.getBounds();
	 else if (gid.secondaryWindow != null)
		  rec = gid.secondaryWindow.getBounds();	 
	
	 XFileDialog.setTraceLevel(0);
	
	if (gid.primaryWindow != null)
		 secondXFileDialog = new XFileDialog(gid.primaryWindow);
	 else if (gid.secondaryWindow != null)
		 secondXFileDialog = new XFileDialog(gid.secondaryWindow);
	 else secondXFileDialog = new XFileDialog(parentFrame);
	     
	 gid.fileDialogSelection = null;	     
	 secondXFileDialog.setTitle(ReBu.grbGet(decode(4964, -13174)));
		 
	 String name = (String)secondCombo.getSelectedItem();
	 if (name != null) {
	     if (name.length() > 0) {
              file = new File(name);
              if (!file.exists()) {
        	      gid.statusLabel.setText(MessageFormat.format(ReBu.grbGet(decode(4933, -9844)), new Object[] {name}));
        	      gid.statusLabel.paintImmediately(0, 0, gid.statusLabel.getWidth(), gid.statusLabel.getHeight());
                }
                
              path = file.getParent();
              if (path != null) {  
                file_path = new File(path);
                if (file_path.exists()) {
                	secondXFileDialog.setDirectory(path);
                } 
              }
            }	
        }
			        
		if (gid.selectedFilter != 0) { 
			 int iy = gid.selectedFilter;
			 String extDesc = (String)gid.filterDescriptions.elementAt(iy);
			 String exts = (String)gid.filterExtensions.elementAt(iy);
			 
			 S = new String[50];
			 int start = 0;
			 int end = 0;
			 int little = 0;
			 ArrayList <String> exts2 = new ArrayList<String> ();
			 while (start >= 0) {
		       end = exts.indexOf('.', start);
		       start = exts.indexOf('.', end+1);
		       if (start > 0)
		      	 S[little] = exts.substring(end + 1, start - 1);
		       else
		    	  S[little] = exts.substring(end + 1); 
		    
		      exts2.add(S[little]);
		      little++;
		   } // End of while (start >= 0) loop
			 
			 ExtensionsFilter extFlt = new ExtensionsFilter(extDesc, exts2);
			 secondXFileDialog.addFilters(new ExtensionsFilter[] {extFlt});
		   }	 
		 // Same loop as on the first side: all entries when selectedFilter is 0, otherwise every
		 // entry but the selected one, with index 0 replaced by decoded values.
		 int count = gid.filterDescriptions.size();
		 for (i=0; i < count; i++){
			 ExtensionsFilter extFltAll;
		      if ((gid.selectedFilter == 0) || (gid.selectedFilter != i)) { 
		       String extDesc = (String)gid.filterDescriptions.elementAt(i);
		       String exts = (String)gid.filterExtensions.elementAt(i);
		       if (i == 0)
		          exts = decode(4974, 25659);
		       if (i == 0)
		         extDesc = decode(4929, -8279); 
		       S = new String[50];
		       int start = 0;
		       int end = 0;
		       int little = 0;
		       ArrayList <String> exts2 = new ArrayList<String> ();
		       while (start >= 0) {
		         end = exts.indexOf('.', start);
		         start = exts.indexOf('.', end+1);
		         if (start > 0)
		        	S[little] = exts.substring(end + 1, start - 1);
		         else
		        	S[little] = exts.substring(end + 1); 
		         exts2.add(S[little]);
		         little++;
		      } // End of while (start >= 0) loop
		         
		       extFltAll = new ExtensionsFilter(extDesc, exts2);
		       secondXFileDialog.addFilters(new ExtensionsFilter[] {extFltAll});
		      }  // End of if loop.
		   }	 // End for (i=0; i < count; i++) loop. 
	
		name = (String)secondCombo.getSelectedItem();
        if (name != null) {
    	    file_path = new File(name);
            path = file_path.getPath();
            if (path != null) {
                name = new File(path).getName();
             } 
            secondXFileDialog.setFile(name);
          }
         
        // As on the first side, the result is read from getFile and getDirectory without a
        // setVisible call, then the dialog is disposed.
        String sFile = secondXFileDialog.getFile(); 
        String sDir = secondXFileDialog.getDirectory();
 
        secondXFileDialog.dispose();
        
        if (sFile == null || sDir == null) {
        	gid.statusLabel.setText(ReBu.grbGet(decode(4987, 1719)));
        	return;
        }	
        else if (sFile.length() == 0 || sDir.length() == 0) {
        	gid.statusLabel.setText(ReBu.grbGet(decode(4988, -5525)));
        	return;
        }
        sFile = sDir + sFile;
        secondCombo.setSelectedItem(sFile);  
        }  // End of method

  /**
   * Package-private static methods let other classes in the package run the private browse methods
   * on a given dialog.
   */
  static void invokeShowFirstXFileDialog (FileComboDialog d) {  d.showFirstXFileDialog(); }  
  static void invokeShowSecondXFileDialog (FileComboDialog d) {  d.showSecondXFileDialog(); }
  
  static void invokeShowFirstFileChooser(FileComboDialog d) { d.showFirstFileChooser(); }
  
  static void invokeShowSecondFileChooser(FileComboDialog d) { d.showSecondFileChooser(); }
  
  /**
   * Give same-package code the live combos, so it can read or change their text and items.
   */
  static JComboBox getFirstCombo(FileComboDialog d) { return d.firstCombo; }
  
  static JComboBox getSecondCombo(FileComboDialog d) { return d.secondCombo; }
  
  /**
   * The setters return the stored value so a call can sit inside an expression.
   */
  static String setFirstPath(FileComboDialog d, String s) { d.firstFilePath = s; return s; }

  static String getFirstPath(FileComboDialog d) { return d.firstFilePath; }
  
  static DalsalioID getDalsalioId(FileComboDialog d){ return d.gid; }

  static String setSecondPath(FileComboDialog d, String t) { d.secondFilePath = t; return t; }

  static String getSecondPath(FileComboDialog d) { return d.secondFilePath; }

  static Frame getParentFrame(FileComboDialog d) { return d.parentFrame; }
  
  /**
   * Same pattern as the path setters: stores the flag and returns it.
   */
  static boolean setCompareHit(FileComboDialog d, boolean b) { d.compareHit = b; return b; }
  
  /**
   * stringTable holds each text's stored form by slot; stringCache holds the results that decode
   * fills in lazily.
   */
  private static final String[] stringTable;
  private static final String[] stringCache;

  // Builds the table of encoded strings read by decode(int, int).
  static {
    // 53 slots, the same as stringCache; decode's slot index must fall inside this range.
    String[] tbl = new String[53];
    int blkNum = 0;
    String stringBuffer = "";
    int len = stringBuffer.length();
    int blkSize = 8;
    int idx = -1;
    boolean lastBuffer = false;
    // Each pass takes a block of blkSize characters at idx, unmasks it and stores it in the next
    // slot. The character right after a block gives the next block's length. When the buffer runs
    // out, a second buffer is loaded once, flagged by lastBuffer, and the loop ends after it.
    for (;;) {
      idx++;
      char[] c = stringBuffer.substring(idx, idx + blkSize).toCharArray();
      // The body runs at least once, also for an empty block.
      int i = 0;
      do {
        int x = c[i];
        // Each character is XORed with one of seven fixed masks chosen by its position modulo 7,
        // so position 8 uses the mask of case 1.
        switch (i % 7) {
          case 0: x = x ^ 0x7F; break;
          case 1: x = x ^ 0x1F; break;
          case 2: x = x ^ 0x49; break;
          case 3: x = x ^ 0x1A; break;
          case 4: x = x ^ 0x60; break;
          case 5: x = x ^ 0x74; break;
          default: x = x ^ 0x2F;
        }
        c[i] = (char) x;
        i++;
      } while (i < c.length);
      // Interned so that equal texts share one instance.
      tbl[blkNum++] = new String(c).intern();
      // idx now points at the character just after the block, which holds the next length.
      idx += blkSize;
      if (idx < len) {
        blkSize = stringBuffer.charAt(idx);
        continue;
      }
      if (lastBuffer)
        break;
      stringBuffer = "";
      len = stringBuffer.length();
      blkSize = 8;
      idx = -1;
      lastBuffer = true;
    }
    stringTable = tbl;
    stringCache = new String[53];
  }

  /**
   * Maps key i to a table slot and uses j to unmask that slot's text, caching the result. Later
   * calls with the same i return the cached text, even when they pass a different j.
   */
  private static String decode(int i, int j) {
    // Slot index: for i = 4949 (0x1355), 0x1355 ^ 0x1365 = 0x30 = 48. Any result outside 0 to 52
    // makes the array access throw.
    int pos = (i ^ 0x1365) & 0xFFFF;
    if (stringCache[pos] == null) {
      char[] c = stringTable[pos].toCharArray();
      int seed;
      // The low byte of the stored text's first character picks a seed from a fixed 256-entry
      // table.
      switch (c[0] & 0xFF) {
        case 0: seed = 19; break;
        case 1: seed = 191; break;
        case 2: seed = 113; break;
        case 3: seed = 69; break;
        case 4: seed = 51; break;
        case 5: seed = 76; break;
        case 6: seed = 14; break;
        case 7: seed = 117; break;
        case 8: seed = 128; break;
        case 9: seed = 175; break;
        case 10: seed = 138; break;
        case 11: seed = 202; break;
        case 12: seed = 200; break;
        case 13: seed = 27; break;
        case 14: seed = 9; break;
        case 15: seed = 223; break;
        case 16: seed = 234; break;
        case 17: seed = 4; break;
        case 18: seed = 170; break;
        case 19: seed = 33; break;
        case 20: seed = 121; break;
        case 21: seed = 165; break;
        case 22: seed = 139; break;
        case 23: seed = 53; break;
        case 24: seed = 0; break;
        case 25: seed = 124; break;
        case 26: seed = 255; break;
        case 27: seed = 6; break;
        case 28: seed = 224; break;
        case 29: seed = 203; break;
        case 30: seed = 60; break;
        case 31: seed = 50; break;
        case 32: seed = 86; break;
        case 33: seed = 129; break;
        case 34: seed = 61; break;
        case 35: seed = 65; break;
        case 36: seed = 181; break;
        case 37: seed = 66; break;
        case 38: seed = 152; break;
        case 39: seed = 228; break;
        case 40: seed = 194; break;
        case 41: seed = 186; break;
        case 42: seed = 89; break;
        case 43: seed = 163; break;
        case 44: seed = 104; break;
        case 45: seed = 190; break;
        case 46: seed = 189; break;
        case 47: seed = 198; break;
        case 48: seed = 167; break;
        case 49: seed = 115; break;
        case 50: seed = 94; break;
        case 51: seed = 123; break;
        case 52: seed = 38; break;
        case 53: seed = 72; break;
        case 54: seed = 46; break;
        case 55: seed = 188; break;
        case 56: seed = 250; break;
        case 57: seed = 58; break;
        case 58: seed = 253; break;
        case 59: seed = 85; break;
        case 60: seed = 41; break;
        case 61: seed = 79; break;
        case 62: seed = 243; break;
        case 63: seed = 217; break;
        case 64: seed = 112; break;
        case 65: seed = 45; break;
        case 66: seed = 96; break;
        case 67: seed = 225; break;
        case 68: seed = 183; break;
        case 69: seed = 218; break;
        case 70: seed = 101; break;
        case 71: seed = 215; break;
        case 72: seed = 249; break;
        case 73: seed = 226; break;
        case 74: seed = 235; break;
        case 75: seed = 248; break;
        case 76: seed = 242; break;
        case 77: seed = 116; break;
        case 78: seed = 159; break;
        case 79: seed = 155; break;
        case 80: seed = 28; break;
        case 81: seed = 137; break;
        case 82: seed = 236; break;
        case 83: seed = 84; break;
        case 84: seed = 240; break;
        case 85: seed = 241; break;
        case 86: seed = 146; break;
        case 87: seed = 251; break;
        case 88: seed = 95; break;
        case 89: seed = 43; break;
        case 90: seed = 227; break;
        case 91: seed = 15; break;
        case 92: seed = 37; break;
        case 93: seed = 54; break;
        case 94: seed = 67; break;
        case 95: seed = 150; break;
        case 96: seed = 81; break;
        case 97: seed = 18; break;
        case 98: seed = 99; break;
        case 99: seed = 78; break;
        case 100: seed = 147; break;
        case 101: seed = 185; break;
        case 102: seed = 179; break;
        case 103: seed = 2; break;
        case 104: seed = 140; break;
        case 105: seed = 64; break;
        case 106: seed = 141; break;
        case 107: seed = 254; break;
        case 108: seed = 176; break;
        case 109: seed = 210; break;
        case 110: seed = 39; break;
        case 111: seed = 35; break;
        case 112: seed = 118; break;
        case 113: seed = 130; break;
        case 114: seed = 153; break;
        case 115: seed = 114; break;
        case 116: seed = 12; break;
        case 117: seed = 110; break;
        case 118: seed = 92; break;
        case 119: seed = 135; break;
        case 120: seed = 157; break;
        case 121: seed = 97; break;
        case 122: seed = 52; break;
        case 123: seed = 47; break;
        case 124: seed = 180; break;
        case 125: seed = 184; break;
        case 126: seed = 206; break;
        case 127: seed = 63; break;
        case 128: seed = 22; break;
        case 129: seed = 168; break;
        case 130: seed = 171; break;
        case 131: seed = 178; break;
        case 132: seed = 148; break;
        case 133: seed = 174; break;
        case 134: seed = 24; break;
        case 135: seed = 100; break;
        case 136: seed = 21; break;
        case 137: seed = 7; break;
        case 138: seed = 233; break;
        case 139: seed = 107; break;
        case 140: seed = 221; break;
        case 141: seed = 71; break;
        case 142: seed = 34; break;
        case 143: seed = 252; break;
        case 144: seed = 212; break;
        case 145: seed = 205; break;
        case 146: seed = 77; break;
        case 147: seed = 119; break;
        case 148: seed = 62; break;
        case 149: seed = 103; break;
        case 150: seed = 31; break;
        case 151: seed = 156; break;
        case 152: seed = 207; break;
        case 153: seed = 132; break;
        case 154: seed = 40; break;
        case 155: seed = 26; break;
        case 156: seed = 127; break;
        case 157: seed = 90; break;
        case 158: seed = 162; break;
        case 159: seed = 108; break;
        case 160: seed = 164; break;
        case 161: seed = 125; break;
        case 162: seed = 93; break;
        case 163: seed = 5; break;
        case 164: seed = 136; break;
        case 165: seed = 182; break;
        case 166: seed = 109; break;
        case 167: seed = 239; break;
        case 168: seed = 131; break;
        case 169: seed = 169; break;
        case 170: seed = 222; break;
        case 171: seed = 48; break;
        case 172: seed = 44; break;
        case 173: seed = 74; break;
        case 174: seed = 32; break;
        case 175: seed = 8; break;
        case 176: seed = 245; break;
        case 177: seed = 172; break;
        case 178: seed = 247; break;
        case 179: seed = 17; break;
        case 180: seed = 82; break;
        case 181: seed = 199; break;
        case 182: seed = 87; break;
        case 183: seed = 133; break;
        case 184: seed = 208; break;
        case 185: seed = 134; break;
        case 186: seed = 23; break;
        case 187: seed = 55; break;
        case 188: seed = 187; break;
        case 189: seed = 166; break;
        case 190: seed = 105; break;
        case 191: seed = 91; break;
        case 192: seed = 120; break;
        case 193: seed = 56; break;
        case 194: seed = 229; break;
        case 195: seed = 143; break;
        case 196: seed = 145; break;
        case 197: seed = 16; break;
        case 198: seed = 80; break;
        case 199: seed = 57; break;
        case 200: seed = 201; break;
        case 201: seed = 151; break;
        case 202: seed = 238; break;
        case 203: seed = 213; break;
        case 204: seed = 177; break;
        case 205: seed = 230; break;
        case 206: seed = 149; break;
        case 207: seed = 192; break;
        case 208: seed = 75; break;
        case 209: seed = 122; break;
        case 210: seed = 68; break;
        case 211: seed = 231; break;
        case 212: seed = 20; break;
        case 213: seed = 144; break;
        case 214: seed = 13; break;
        case 215: seed = 154; break;
        case 216: seed = 197; break;
        case 217: seed = 196; break;
        case 218: seed = 204; break;
        case 219: seed = 98; break;
        case 220: seed = 232; break;
        case 221: seed = 10; break;
        case 222: seed = 11; break;
        case 223: seed = 29; break;
        case 224: seed = 214; break;
        case 225: seed = 219; break;
        case 226: seed = 220; break;
        case 227: seed = 142; break;
        case 228: seed = 1; break;
        case 229: seed = 83; break;
        case 230: seed = 73; break;
        case 231: seed = 30; break;
        case 232: seed = 126; break;
        case 233: seed = 246; break;
        case 234: seed = 59; break;
        case 235: seed = 42; break;
        case 236: seed = 102; break;
        case 237: seed = 106; break;
        case 238: seed = 209; break;
        case 239: seed = 25; break;
        case 240: seed = 160; break;
        case 241: seed = 244; break;
        case 242: seed = 70; break;
        case 243: seed = 111; break;
        case 244: seed = 211; break;
        case 245: seed = 195; break;
        case 246: seed = 193; break;
        case 247: seed = 216; break;
        case 248: seed = 49; break;
        case 249: seed = 3; break;
        case 250: seed = 158; break;
        case 251: seed = 237; break;
        case 252: seed = 161; break;
        case 253: seed = 36; break;
        case 254: seed = 88; break;
        default: seed = 173;
      }
      // seed1 comes from j's low byte and seed2 from its second byte, each minus seed and wrapped
      // into 0..255. For j = -188 the bytes are 68 and 255, so seed1 = 68 - seed and seed2 = 255 -
      // seed, each plus 256 when negative.
      int seed1=(j & 0xFF)-seed;if(seed1<0) seed1+=256;
      int seed2=((j & 0xFFFF)>>>8)-seed;if(seed2<0) seed2+=256;

      // Even positions use seed1 and odd positions seed2. After each character its key is rotated
      // right by 3 within 8 bits and XORed with the character just produced, so each output
      // depends on the earlier ones of the same parity.
      for (int k = 0; k < c.length; k++) {
        if (k % 2 == 0) {
          c[k] = (char) (c[k] ^ seed1);
          seed1 = ((seed1 >>> 3 | seed1 << 5) ^ c[k]) & 0xFF;
        } else {
          c[k] = (char) (c[k] ^ seed2);
          seed2 = ((seed2 >>> 3 | seed2 << 5) ^ c[k]) & 0xFF;
        }
      }
      // Cached per slot, so each slot is unmasked at most once.
      stringCache[pos]=new String(c).intern();
    }
    return stringCache[pos];
  }

}
