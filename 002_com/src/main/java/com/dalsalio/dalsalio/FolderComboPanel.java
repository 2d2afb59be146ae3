package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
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

/**
 * The class FolderComboPanel holds the Swing objects used to pick the two
 * folders or files to compare.
*/

//-------------------------------------------------------------------------

public class FolderComboPanel extends JPanel
{
  private boolean compareHit;
  private String folder1Path, folder2Path;
  private JComboBox<String> folder1Combo, folder2Combo;  
  private JRadioButton folder1ChooserRadio, folder1DialogRadio, 
           folder2ChooserRadio, folder2DialogRadio;
  private JButton defaultButton, helpButton;
  private JPanel rootPanel;
  private Frame owner;
  private TabdOpenDialog openDialog;
  private DalsalioComp dalsalio;
  private Vector folder1List = null, folder2List = null, folder1Result = null, folder2Result = null;    
  
  private JFileChooser chooser1, chooser2;
  private FileDialog awtDialog1, awtDialog2, awtDialog3, awtDialog4;
  private XFileDialog xDialog1, xDialog2, xDialog3, xDialog4;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

//-------------------------------------------------------------------------
// Build the table of encoded strings
//-------------------------------------------------------------------------

static
{
  String[] strings = new String[113];
  int count = 0;
  String data = "";
  int dataLength = "".length();
  char chunkLength = '\u0006';
  int pos = -1;
  int key = 55;
  boolean secondBlock = false;
  char[] chars;
  int k, mask;

  while (true)
  {
    pos++;
    chars = data.substring(pos, pos + chunkLength).toCharArray();
    k = 0;
    do
    {
      switch (k % 7)
      {
        case 0:
          mask = 20;
          break;
        case 1:
          mask = 1;
          break;
        case 2:
          mask = 29;
          break;
        case 3:
          mask = 39;
          break;
        case 4:
          mask = 33;
          break;
        case 5:
          mask = 63;
          break;
        default:
          mask = 41;
          break;
      }
      chars[k] = (char)(chars[k] ^ (key ^ mask));
      k++;
    } while (k < chars.length);
    strings[count++] = new String(chars).intern();

    pos += chunkLength;
    if (pos < dataLength)
    {
      chunkLength = data.charAt(pos);
      continue;
    }
    if (secondBlock)
      break;

    // switch over to the second block of encoded data
    data = "";
    dataLength = "".length();
    chunkLength = ',';
    pos = -1;
    key = 14;
    secondBlock = true;
  }

  encodedStrings = strings;
  decodedStrings = new String[113];
}

//-------------------------------------------------------------------------

/**
 * constructor for the class FolderComboPanel
 * 
 * @param owner a Frame instance
 * @param dalsalio the main DalsalioComp instance
 * @param open the TabdOpenDialog instance
 */

public FolderComboPanel(Frame owner, DalsalioComp dalsalio, TabdOpenDialog  open)
{
  rootPanel = this;

  this.owner = owner;
  this.openDialog = open;
  this.dalsalio = dalsalio;

  chooser1 = null;
  chooser2 = null;
  awtDialog1 = null;
  awtDialog2 = null;
  awtDialog3 = null;
  awtDialog4 = null;
  xDialog1 = null;
  xDialog2 = null;
  xDialog3 = null;
  xDialog4 = null;  
  
  initComponents();
}

//-------------------------------------------------------------------------

@Override
public Dimension getPreferredSize()
{
  FontMetrics fm = getFontMetrics(getFont());
  int w = 20 * fm.stringWidth(decodeString(-19449, -32088));
  int h = 22 * fm.getHeight();
  return new Dimension(w, h);
}

//-------------------------------------------------------------------------

private void initComponents()
{
  JLabel label;
  JButton button;
  Font font, smallfont;
  String fontName;
  int fontSize;
  boolean b;
    
//-----------------------------------------------------------------------
// Establish the main panel
//-----------------------------------------------------------------------
                
  GridBagLayout layout = new GridBagLayout();
  this.setLayout(layout);
  
  GridBagConstraints gb = new GridBagConstraints();
  gb.gridx = 0;
  gb.gridy = 0;
  gb.gridwidth = 2;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.NORTHWEST;
  gb.insets = new Insets(0, 0, 0, 0); //  top, left, bottom, right
    
  label = new JLabel(decodeString(-19422, 8240));
  font = label.getFont();
  fontName = font.getName();
  fontSize = font.getSize();
  fontSize = (fontSize / 3) * 2;
  smallfont = new Font(fontName, Font.PLAIN, fontSize);
  layout.setConstraints(label, gb);
  this.add(label);

//-----------------------------------------------------------------------
// Establish a panel 1
//-----------------------------------------------------------------------

  gb.gridx = 0;
  gb.gridy = 1;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.insets = new Insets(0, 20, 0, 0);
  
  label = new JLabel(ReBu.grbGet(decodeString(-19356, -4966)));
  layout.setConstraints(label, gb);
  this.add(label);

  gb.gridx = 1;
  gb.gridy = 1;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.insets = new Insets(0, 20, 0, 0);

  label = new JLabel(ReBu.grbGet(decodeString(-19360, -12352)));
  layout.setConstraints(label, gb);
  this.add(label);  
 
  gb.gridx = 2;
  gb.gridy = 1;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.fill = GridBagConstraints.NONE; 
  gb.insets = new Insets(0, 20, 4, 0); // top, left, bottom, right
  button = new JButton(ReBu.grbGet(decodeString(-19415, 19540)));
  FolderComboActionListener fwl = new FolderComboActionListener(this, null);
  button.addActionListener(fwl);
  button.setActionCommand(decodeString(-19398, 6946));
  layout.setConstraints(button, gb);
  this.add(button);

  gb.gridx = 3;
  b = ReBu.loopContinueFlag();
  gb.gridy = 1;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.weightx = 0.0;
  gb.fill = GridBagConstraints.NONE;
  gb.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
  folder1ChooserRadio =
  			new JRadioButton(ReBu.grbGet(decodeString(-19399, 17900)));
  folder1ChooserRadio.addActionListener(fwl); 
  folder1ChooserRadio.setActionCommand(decodeString(-19395, -10045));
  layout.setConstraints(folder1ChooserRadio, gb);  
  this.add(folder1ChooserRadio);
  
  gb.gridx = 4;
  gb.gridy = 1;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.weightx = 0.0;
  gb.fill = GridBagConstraints.NONE;
  gb.insets = new Insets(0, 0, 0, 20);
  folder1DialogRadio =
  			new JRadioButton(ReBu.grbGet(decodeString(-19420, 12346)));
  folder1DialogRadio.addActionListener(fwl); 
  folder1DialogRadio.setActionCommand(decodeString(-19342, 11284));
  layout.setConstraints(folder1DialogRadio, gb);
  this.add(folder1DialogRadio);  
  
  //--------
      
  gb.gridx = 0;
  gb.gridy = 2;
  gb.gridwidth = 3;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.NORTHWEST;
  gb.weightx = 1.0;
  gb.fill = GridBagConstraints.HORIZONTAL;
  gb.insets = new Insets(0, 20, 4, 0);
  folder1Combo = new JComboBox<String>();
  folder1Combo.setEditable(true);
  folder1Combo.setMaximumRowCount(10);
  folder1Combo.addActionListener(fwl);
  folder1Combo.setActionCommand(decodeString(-19446, 11738));
  
  Component comp = folder1Combo.getEditor().getEditorComponent();
  
  // file and folder names may be dropped on the editor unless the platform check says otherwise

  boolean flagx = ((dalsalio.osName).
     			startsWith(decodeString(-19440, 8215))) &&
           !((dalsalio.osName).
     			startsWith(decodeString(-19350, 25555)));
  boolean flagy = ((dalsalio.osVersion).
     			startsWith(decodeString(-19413, 18713)));
  if (!((flagx || flagy) && b))
  {
    new DropTarget(comp, DnDConstants.ACTION_COPY_OR_MOVE,
             		new FileFolderNameDropTargetListener(folder1Combo));
  }
 
  Dimension folCo7PSize = folder1Combo.getPreferredSize();
  folCo7PSize.width = 383;
  folder1Combo.setPreferredSize(folCo7PSize);
  layout.setConstraints(folder1Combo, gb);
  this.add(folder1Combo);
  
  //--------  
    
  gb.gridx = 3;
  gb.gridy = 2;
  gb.gridwidth = 2;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.NORTHWEST;
  gb.weightx = 0.0;
  gb.fill = GridBagConstraints.NONE;
  gb.insets = new Insets(0, 20, 0, 20);
  button = new JButton(ReBu.grbGet(decodeString(-19453, -16086)));
  button.addActionListener(fwl);
  button.setActionCommand(decodeString(-19407, 12205));
  layout.setConstraints(button, gb);
  this.add(button);

//-----------------------------------------------------------------------
// Spacer
//-----------------------------------------------------------------------

  gb.gridx = 0;
  gb.gridy = 3;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
  
  label = new JLabel(decodeString(-19349, 4201));
  layout.setConstraints(label, gb);
  this.add(label);

//-----------------------------------------------------------------------
// Establish a panel 2
//-----------------------------------------------------------------------
  
  gb.gridx = 0;
  gb.gridy = 5;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.insets = new Insets(0, 20, 0, 0);
  
  label = new JLabel(ReBu.grbGet(decodeString(-19332, -4879)));
  layout.setConstraints(label, gb);
  this.add(label);

  gb.gridx = 1;
  gb.gridy = 5;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.insets = new Insets(0, 20, 0, 0);
  label = new JLabel(ReBu.grbGet(decodeString(-19379, -170)));
  layout.setConstraints(label, gb);
  this.add(label);  
     
  gb.gridx = 2;
  gb.gridy = 5;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.fill = GridBagConstraints.NONE; 
  gb.insets = new Insets(0, 20, 4, 0); // top, left, bottom, right
  button = new JButton(ReBu.grbGet(decodeString(-19348, 25198)));
  button.addActionListener(fwl);
  button.setActionCommand(decodeString(-19414, 10005));
  layout.setConstraints(button, gb);
  this.add(button);
  
  gb.gridx = 3;
  gb.gridy = 5;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.weightx = 0.0;
  gb.fill = GridBagConstraints.NONE;
  gb.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
  folder2ChooserRadio =
     			new JRadioButton(ReBu.grbGet(decodeString(-19362, -31791)));
  folder2ChooserRadio.addActionListener(fwl);
  folder2ChooserRadio.setActionCommand(decodeString(-19418, 8782));
  layout.setConstraints(folder2ChooserRadio, gb);
  this.add(folder2ChooserRadio);  
  
  gb.gridx = 4;
  gb.gridy = 5;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.WEST;
  gb.weightx = 0.0;
  gb.fill = GridBagConstraints.NONE;
  gb.insets = new Insets(0, 0, 0, 20);
  folder2DialogRadio =
     			new JRadioButton(ReBu.grbGet(decodeString(-19339, 26078)));
  folder2DialogRadio.addActionListener(fwl);
  folder2DialogRadio.setActionCommand(decodeString(-19368, -9223));
  layout.setConstraints(folder2DialogRadio, gb);
  this.add(folder2DialogRadio);   
      
  gb.gridx = 0;
  gb.gridy = 6;
  gb.gridwidth = 3;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.NORTHWEST;
  gb.weightx = 1.0;
  gb.fill = GridBagConstraints.HORIZONTAL;
  gb.insets = new Insets(0, 20, 4, 0);
  folder2Combo = new JComboBox<String>();
  folder2Combo.setEditable(true);
  folder2Combo.setMaximumRowCount(10);
  folder2Combo.addActionListener(fwl);
  folder2Combo.setActionCommand(decodeString(-19424, 25514));
  
  comp = folder2Combo.getEditor().getEditorComponent();
  
  flagx = ((dalsalio.osName).
     			startsWith(decodeString(-19440, 8215))) &&
     		!((dalsalio.osName).
     			startsWith(decodeString(-19359, 16040)));
  flagy = ((dalsalio.osVersion).
     			startsWith(decodeString(-19427, -23210)));
  if (!((flagx || flagy) && b))
  {
    new DropTarget(comp, DnDConstants.ACTION_COPY_OR_MOVE,
          	 new FileFolderNameDropTargetListener(folder2Combo));
  }
 
  Dimension fCo7Psize = folder2Combo.getPreferredSize();
  fCo7Psize.width = 383;
  folder2Combo.setPreferredSize(fCo7Psize);
  layout.setConstraints(folder2Combo, gb);
  this.add(folder2Combo);
  
  gb.gridx = 3;
  gb.gridy = 6;
  gb.gridwidth = 2;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.NORTHWEST;
  gb.weightx = 0.0;
  gb.fill = GridBagConstraints.NONE;
  gb.insets = new Insets(0, 20, 0, 20);
  button =
        new JButton(ReBu.grbGet(decodeString(-19367, 1268)));
  button.addActionListener(fwl);
  button.setActionCommand(decodeString(-19347, -2242));
  layout.setConstraints(button, gb);
  this.add(button);  
    
//-----------------------------------------------------------------------
// Another spacer
//-----------------------------------------------------------------------

  gb.gridx = 0;
  gb.gridy = 7;
  gb.gridwidth = 2;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.NORTHWEST;
  gb.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
  
  label = new JLabel(decodeString(-19349, 4201));
  label.setFont(smallfont);
  layout.setConstraints(label, gb);
  this.add(label);

//-----------------------------------------------------------------------
// Set up the button panel
//-----------------------------------------------------------------------

  gb.gridx = 0;
  gb.gridy = 14;
  gb.gridwidth = 6;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.SOUTH;
  gb.gridwidth = GridBagConstraints.REMAINDER;
  JPanel btnPanel = new JPanel();
  
  defaultButton = new JButton(ReBu.grbGet(decodeString(-19397, 12693)));
  defaultButton.addActionListener(fwl);
  defaultButton.setActionCommand(decodeString(-19393, -23944));
  btnPanel.add(defaultButton);
   
  button = new JButton(ReBu.grbGet(decodeString(-19450, 26616)));
  button.addActionListener(fwl);
  button.setActionCommand(decodeString(-19428, -30538));
  btnPanel.add(button);
   
  helpButton = new JButton(ReBu.grbGet(decodeString(-19363, -7686)));
  btnPanel.add(helpButton);
  layout.setConstraints(btnPanel, gb);
  this.add(btnPanel);

//-----------------------------------------------------------------------
// Third spacer for extra white space under button panel
//-----------------------------------------------------------------------

  gb.gridx = 0;
  gb.gridy = 16;
  gb.gridwidth = 1;
  gb.gridheight = 1;
  gb.anchor = GridBagConstraints.SOUTHWEST;
  label = new JLabel(decodeString(-19349, 4201));
  label.setFont(smallfont);
  layout.setConstraints(label, gb);
  this.add(label);
 
}

//-------------------------------------------------------------------------

/** 
 * show the contents of the folder combo
 */

public void showFolderCombo()
{
  int i;
  boolean b = ReBu.loopExitFlag();
    
  compareHit = false;
  if (folder1List != null)
	if (folder1List.size() > 0)
	{
      folder1Combo.removeAllItems();
      for (i=0; i < folder1List.size(); i++)
	  {
        if (folder1List.elementAt(i) != null)
          folder1Combo.addItem(((String)folder1List.elementAt(i)));
        if (b)
          break;
      }
    }  
  if (folder2List != null)
	if (folder2List.size() > 0)
	{
      folder2Combo.removeAllItems();
      for (i=0; i < folder2List.size(); i++)
	  {
        if (folder2List.elementAt(i) != null)
          folder2Combo.addItem(((String)folder2List.elementAt(i)));
        if (b)
          break;
      }
	}
  
  if (folder1Path != null)
    folder1Combo.setSelectedItem(folder1Path);
  if (folder2Path != null)
    folder2Combo.setSelectedItem(folder2Path);
  
  folder1ChooserRadio.setSelected(true);
  folder1DialogRadio.setSelected(false);
  if (folder1Path != null)
  {
	if ((folder1Path.endsWith(decodeString(-19417, 15192))) ||
	    (folder1Path.endsWith(decodeString(-19346, -5209))) ||
	    (folder1Path.endsWith(decodeString(-19411, -5856))) ||
	    (folder1Path.endsWith(decodeString(-19364, -3743))) ||
	    (folder1Path.endsWith(decodeString(-19432, 1498))) ||
	    (folder1Path.endsWith(decodeString(-19345, -1310))) ||
	    (folder1Path.endsWith(decodeString(-19365, -22325))) ||
	    (folder1Path.endsWith(decodeString(-19444, -22165))) ||
	    (folder1Path.endsWith(decodeString(-19404, -5601))))
	{
      folder1ChooserRadio.setSelected(false);
      folder1DialogRadio.setSelected(true);
    }
  }
  folder2ChooserRadio.setSelected(true);
  folder2DialogRadio.setSelected(false);
  if (folder2Path != null)
  {
	if ((folder2Path.endsWith(decodeString(-19448, -27423))) ||
	    (folder2Path.endsWith(decodeString(-19401, -2389))) ||
	    (folder2Path.endsWith(decodeString(-19343, 29817))) ||
	    (folder2Path.endsWith(decodeString(-19431, 21604))) ||
	    (folder2Path.endsWith(decodeString(-19335, -5575))) ||
	    (folder2Path.endsWith(decodeString(-19445, -6821))) ||
	    (folder2Path.endsWith(decodeString(-19351, -4953))) ||
	    (folder2Path.endsWith(decodeString(-19340, 3491))) ||
	    (folder2Path.endsWith(decodeString(-19329, -26374))))
	{
      folder2ChooserRadio.setSelected(false);
      folder2DialogRadio.setSelected(true);
    }
  }
  
  dalsalio.helpBroker.enableHelpOnButton(helpButton,
                decodeString(-19405, 10173),
                null);
}

//-------------------------------------------------------------------------

/** 
 * return the default button
 * 
 * @return the default button
 */

public JButton getDefaultButton()
{
  return defaultButton;
}

//-------------------------------------------------------------------------

/** 
 * return the path for the 1st folder
 * 
 * @return the path for the 1st folder
 */

public String get1stFolderPath()
{
  return folder1Path;
}

//-------------------------------------------------------------------------

/** 
 * return the path for the 2nd folder
 * 
 * @return the path for the 2nd folder
 */

public String get2ndFolderPath()
{
  return folder2Path;
}

//-------------------------------------------------------------------------

/** 
 * return the list for the 1st folder
 * 
 * @return the list for the 1st folder
 */

public Vector get1stFolderList()
{
  int i, j;
  boolean b = ReBu.loopContinueFlag();
    
  folder1Result = new Vector(20);
  folder1Result.addElement(folder1Path);  
  
  if (folder1List != null)
    for (i=0; i < folder1List.size(); i++)
	{
      j = 0;
      while ((j < folder1Result.size()) &&
             ((folder1List.elementAt(i) == null) ||
              !(folder1List.elementAt(i).equals(folder1Result.elementAt(j))) ||
              !b))
	  {
        j++;
        if (!b)
          break;
      }  
      if (j == folder1Result.size())
		if (folder1List.elementAt(i) != null)
		  folder1Result.addElement(folder1List.elementAt(i));
	  if (!b)
        break;
    }  
  
  return folder1Result;
}

//-------------------------------------------------------------------------

/** 
 * return the list for the 2nd folder
 * 
 * @return the list for the 2nd folder
 */

public Vector get2ndFolderList()
{
  int i, j;
  boolean b;
    
  folder2Result = new Vector(20);
  b = ReBu.loopContinueFlag();
  folder2Result.addElement(folder2Path);
  
  if (folder2List != null)
    for (i=0; i < folder2List.size(); i++)
	{
      j = 0;
      while ((j < folder2Result.size()) &&
             ((folder2List.elementAt(i) == null) ||
              !(folder2List.elementAt(i).equals(folder2Result.elementAt(j))) ||
              !b))
	  {
        j++;
        if (!b)
          break;
      }
      if (j == folder2Result.size())
		if (folder2List.elementAt(i) != null)
		  folder2Result.addElement(folder2List.elementAt(i));
	  if (!b)
        break;
    }	  
  
  return folder2Result;
}

//-------------------------------------------------------------------------

/** 
 * return the current compare hit
 * 
 * @return the current compare hit
 */

public boolean getCompareHit()
{
  return compareHit;
}

//-------------------------------------------------------------------------

/** 
 * set the 1st folder path
 * 
 * @param path the new 1st folder path
 */

public void set1stFolderPath(String path)
{
  String p;
  boolean b;
    
  b = ReBu.loopExitFlag();
  if (path.startsWith(decodeString(-19423, 13695)))
  {
    p = path.substring(5);
	folder1Path = (decodeString(-19434, -28490) + p).replace('\\', '/');
	if (!b)
	  return;
  }
  folder1Path = path; 	   
}

//-------------------------------------------------------------------------

/** 
 * set the 2nd folder path
 * 
 * @param path the new 2nd folder path
 */

public void set2ndFolderPath(String path)
{
  folder2Path = path;
}

//-------------------------------------------------------------------------

/** 
 * set the 1st folder list
 * 
 * @param list the new 1st folder list
 */

public void set1stFolderList(Vector list)
{
  folder1List = list;
}

//-------------------------------------------------------------------------

/** 
 * set the 2nd folder list
 * 
 * @param list the new 2nd folder list
 */

public void set2ndFolderList(Vector list)
{
  folder2List = list;
}

//-------------------------------------------------------------------------

/** 
 * open the file chooser to browse for the 1st folder
 */

private void browse1stFolder()
{
  int i;
  String[] sa = new String[50];
  boolean b = ReBu.loopContinueFlag();
    
  if (folder1DialogRadio.isSelected())
  {
    browse1stFileChooser();
    return;
  }
  if ((dalsalio.osName).startsWith(decodeString(-19454, -322)))
   if (dalsalio.XFILEOn)
   {
	FirstFolderXDialogThread worker = new FirstFolderXDialogThread(this);
    worker.start();
    return;
   }
  
  if ((dalsalio.osName).startsWith(decodeString(-19440, 8215)))
  {
    browse1stFolderDialog();
    return;
  }

  chooser1 = new JFileChooser();
  if (dalsalio.guiLocale != null)
  {
    chooser1.setLocale(dalsalio.guiLocale);
    chooser1.updateUI();
  }

  dalsalio.dialogReference = null;
  chooser1.setMultiSelectionEnabled(false);
  chooser1.setDialogTitle(ReBu.grbGet(decodeString(-19429, 665)));
  chooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
	   DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19354, -12451),
                dalsalio.dalsalioMatchfont);
    UIManager.put(decodeString(-19439, -7283), 
                dalsalio.dalsalioMatchfont);
    chooser1.updateUI();
  }
    
  String aspect = (String)folder1Combo.getSelectedItem();    
  String msg, parent;
  File look;
  if (aspect != null)
    if (aspect.length() > 0)
	  if (!(aspect.startsWith(decodeString(-19370, -30893))))
	  {
	    look = new File(aspect);
        if (!(look.exists()))
		{
		  msg = ReBu.grbGet(decodeString(-19396, 765));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
        }    
        parent = look.getParent();
        if (parent != null)  
		{
		  look = new File(parent);
		  boolean aep = false;
		  if (look.isArchive())
            aep = true;		
		  if (look.isEntry())
            aep = true;
		  if (aep)
		  {
		    msg = ReBu.grbGet(decodeString(-19357, -25049));
		    dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		    dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		  }
		      
		  if (!aep)
            if (look.exists())
              chooser1.setCurrentDirectory(look);
        }    					
	  }

  if ((dalsalio.dialogSize != null) && (dalsalio.dialogSize.width > 0))
    chooser1.setPreferredSize(dalsalio.dialogSize);

//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  chooser1.resetChoosableFileFilters();
  int size = dalsalio.filterDescriptions.size();
  for (i=1; i < size; i++)
  {
    if ((i != dalsalio.filterIndex) || (!(b)))
    {
      String dk = dalsalio.filterDescriptions.elementAt(i);
      String dv = dalsalio.filterExtensions.elementAt(i);    
      String[] ssa = new String[50];
      int x = 0;
      int y = 0;  
      int z = 0;
      
      while (y >= 0)
	  {
        z = dv.indexOf('.', y);
        y = dv.indexOf('.', z+1);
        if (y > 0)
		{
          ssa[x] = dv.substring(z, y-1);
          if (!b)
             ssa[x] = dv.substring(z);
        }
		else
          ssa[x] = dv.substring(z);
        x++;
	 	if (!b)
          break;
      }
      ExtFileFilter filter = new ExtFileFilter(dalsalio);
      for (y=0; y < x; y++)
	  {
		if (ssa[y].substring(1) != null)
          filter.addExtension(ssa[y].substring(1));
	    if (!b)
          break;
	  }
      if (dv != null)
	  {
        filter.setDescription(dk + 
                 decodeString(-19331, -9847) +
                 dv + "");
        chooser1.addChoosableFileFilter(filter);
      }
	}  
    if (!b)
      break;
  }  
    
  if (dalsalio.filterIndex == 0)
    chooser1.setFileFilter(chooser1.getAcceptAllFileFilter());
  if ((dalsalio.filterIndex != 0) || (!b))
  {  
    i = dalsalio.filterIndex;
    String dk = dalsalio.filterDescriptions.elementAt(i);
    String dv = dalsalio.filterExtensions.elementAt(i);
	String[] ssa = new String[50];
    int x = 0;
    int y = 0;  
    int z = 0;
	while (y >= 0)
    {
      z = dv.indexOf('.', y);
      y = dv.indexOf('.', z+1);
      if (y > 0)
	  {
        ssa[x] = dv.substring(z, y-1);
		if (!b)
           ssa[x] = dv.substring(z);
      }
	  else
        ssa[x] = dv.substring(z);
      x++;
	  if (!b)
        break;
    }  
    ExtFileFilter filter = new ExtFileFilter(dalsalio);
    for (y=0; y < x; y++)
	{
	  filter.addExtension(ssa[y].substring(1));
      if (!b)
        break;
    }
    filter.setDescription(dk + 
              decodeString(-19331, -9847) +
              dv + ""); 
    chooser1.setFileFilter(filter);
  }
    
  String fff = (String)folder1Combo.getSelectedItem();
  if ((fff != null) && (!fff.startsWith(decodeString(-19337, 23423)))) 
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    chooser1.setSelectedFile(new File(fff));
  }
  
//-----------------------------------------------------------------------  
// Ready to show
//-----------------------------------------------------------------------
    
  i = chooser1.showOpenDialog(owner);
  
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
         DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19354, -12451),
                dalsalio.savedUiFont);
    UIManager.put(decodeString(-19439, -7283),
                dalsalio.savedUiFontAlt);
  }
  dalsalio.dialogSize = chooser1.getSize();

//-----------------------------------------------------------------------  
// If the dialog was canceled, leave here     
//-----------------------------------------------------------------------
    
  if (i != JFileChooser.APPROVE_OPTION)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19435, 18028)));
    return;
  }
  if (chooser1.getSelectedFile() == null)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19441, -21076)));
    return;	  
  }

  folder1Combo.setSelectedItem(chooser1.getSelectedFile().getPath());
}

//-------------------------------------------------------------------------

/** 
 * open the awt file dialog box to browse for the 1st folder
 */

private void browse1stFolderDialog()
{
  Point p;
  Rectangle rp;
  String[] sa = new String[50];
  boolean b = ReBu.loopExitFlag();

  rp = null;
  if (dalsalio.ownerFrame != null)
    rp = (dalsalio.ownerFrame).getBounds();
  else if (dalsalio.ownerDialog != null)
    rp = (dalsalio.ownerDialog).getBounds();

  if ((dalsalio.osName).startsWith(decodeString(-19440, 8215)))
    System.setProperty(decodeString(-19408, 28701), decodeString(-19403, 11742));

//-----------------------------------------------------------------------
// Create based on the first available parent
//-----------------------------------------------------------------------

  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      awtDialog1 = new FileDialog(dalsalio.ownerFrame);
      if (!b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      awtDialog1 = new FileDialog(dalsalio.ownerDialog);
      if (!b)
        break createDialog;
    }
    awtDialog1 = new FileDialog(owner);
  }

  FirstFolderFilenameFilter ff = new FirstFolderFilenameFilter(this);
  awtDialog1.setMode(FileDialog.LOAD);
  awtDialog1.setFilenameFilter(ff);
  if (dalsalio.guiLocale != null)
    awtDialog1.setLocale(dalsalio.guiLocale);

  dalsalio.dialogReference = null;
  awtDialog1.setTitle(ReBu.grbGet(decodeString(-19429, 665)));

//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------

  String aspect = (String)folder1Combo.getSelectedItem();
  String msg, parent;
  File look;
  if (aspect != null)
    if (aspect.length() > 0)
	{
      look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19396, 765));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }
      parent = look.getParent();
      if ((parent != null) && (new File(parent).exists()))
        awtDialog1.setDirectory(parent);
	}

//-----------------------------------------------------------------------
// Set up starting file   
//-----------------------------------------------------------------------

  String fff = (String)folder1Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    awtDialog1.setFile(fff);
  }

  if (rp != null)
  {
    p = new Point();
    p.setLocation(rp.x + 40,
                rp.y + 80);
    awtDialog1.setLocation(p);
  }

  awtDialog1.toFront();
  awtDialog1.setAlwaysOnTop(true);
  awtDialog1.setVisible(true);

  dalsalio.dialogSize = awtDialog1.getSize();
  String a, f;
  a = awtDialog1.getDirectory();
  f = awtDialog1.getFile();
  awtDialog1.dispose();

  if ((dalsalio.osName).startsWith(decodeString(-19440, 8215)))
    System.setProperty(decodeString(-19375, -9062), decodeString(-19373, 18671));

  if ((a == null) || (f == null))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19435, 18028)));
    return;
  }
  if ((a.length() == 0) || (f.length() == 0))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19441, -21076)));
    return;
  }

  folder1Combo.setSelectedItem(a + f);
}

//-------------------------------------------------------------------------

/** 
 * open the x dialog to browse for the 1st folder
 */

private void browse1stXDialog()
{
  String[] sa = new String[50];
  boolean b = ReBu.loopContinueFlag();

  XFileDialog.setTraceLevel(0);
  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      xDialog1 = new XFileDialog(dalsalio.ownerFrame);
      if (b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      xDialog1 = new XFileDialog(dalsalio.ownerDialog);
      if (b)
        break createDialog;
    }
    xDialog1 = new XFileDialog(owner);
  }

  dalsalio.dialogReference = null;

  xDialog1.setTitle(ReBu.grbGet(decodeString(-19372, -25497)));

//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------

  String path = (String)folder1Combo.getSelectedItem();
  String msg, parent;
  File fil;

  if (path != null)
    if (path.length() > 0)
	{
	  fil = new File(path);
      if (!(fil.exists()))
	  {
        msg = ReBu.grbGet(decodeString(-19361, -12640));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {path}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
	  }
	  parent = fil.getParent();
      if ((parent != null) && (new File(parent).exists()))
        xDialog1.setDirectory(parent);
	}  

//-----------------------------------------------------------------------
// Set up starting file   
//-----------------------------------------------------------------------

  path = (String)folder1Combo.getSelectedItem();
  if (path != null)
  {
	String pa = new File(path).getPath();    
    if (pa != null)
      path = new File(pa).getName(); 
    xDialog1.setFile(path);	
  } 

  path = xDialog1.getFolder();
  if (path == null)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19452, 21615)));
    return;
  }
  if (path.length() == 0)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19376, 24948)));
    return;
  }

  folder1Combo.setSelectedItem(path);    
}

//-------------------------------------------------------------------------

/** 
 * open the file chooser to browse for the 1st file
 */

private void browse1stFileChooser()
{
  int i;
  boolean b = ReBu.loopContinueFlag();
    
  if ((dalsalio.osName).startsWith(decodeString(-19442, 3625)))
   if (dalsalio.XFILEOn)
   {
	FirstFileXDialogThread worker = new FirstFileXDialogThread(this);
    worker.start();
    return;
   }	

  if ((dalsalio.osName).startsWith(decodeString(-19430, -17407)))
  {
    browse1stFileDialog();
    return;
  }
  if ((dalsalio.osName).startsWith(decodeString(-19456, 4894)))
  {
    browse1stFileDialog();
    return;
  }

  String[] sa = new String[50];
  chooser1 = new JFileChooser();
  if (dalsalio.guiLocale != null)
  {
    chooser1.setLocale(dalsalio.guiLocale);
    chooser1.updateUI();
  }

  dalsalio.dialogReference = null;
  chooser1.setMultiSelectionEnabled(false);
  chooser1.setDialogTitle(ReBu.grbGet(decodeString(-19344, -21766)));
    
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
         DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19425, -14485),
                dalsalio.dalsalioMatchfont);
    UIManager.put(decodeString(-19419, 13634), 
                dalsalio.dalsalioMatchfont);
    chooser1.updateUI();
  }
    
  String aspect = (String)folder1Combo.getSelectedItem();    
  String msg, parent;
  File look;
  if (aspect != null)
    if (aspect.length() > 0)
	{
      look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19412, 29256));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }    
      parent = look.getParent();
      if (parent != null)  
	  {
		look = new File(parent);
		boolean aep = false;
		if (look.isArchive())
          aep = true;		
		if (look.isEntry())
          aep = true;
		if (aep)
		{
		  msg = ReBu.grbGet(decodeString(-19334, 26212));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {parent}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		}
		      
		if (!aep)
          if (look.exists())
            chooser1.setCurrentDirectory(look);
      }    					
	}

  if ((dalsalio.dialogSize != null) && (dalsalio.dialogSize.width > 0))
    chooser1.setPreferredSize(dalsalio.dialogSize);

//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  chooser1.resetChoosableFileFilters();
  String dk = decodeString(-19426, -6790);
  String dv = decodeString(-19374, 5083);    
  String[] ssa = new String[50];
  int x = 0;
  int y = 0;  
  int z = 0;

  while (y >= 0)
  {
    z = dv.indexOf('.', y);
    y = dv.indexOf('.', z+1);
    if (y > 0)
	{
      ssa[x] = dv.substring(z, y-1);
      if (!b)
       ssa[x] = dv.substring(z);
    }
	else
      ssa[x] = dv.substring(z);
    x++;
	if (!b)
       break;
  }  
  
  ExtFileFilter filter = new ExtFileFilter(dalsalio);
  for (y=0; y < x; y++)
  {
	filter.addExtension(ssa[y].substring(1));
    if (!b)
      break;
  }
  filter.setDescription(dk +
          decodeString(-19341, 31925) +
          dv + ""); 
  chooser1.setFileFilter(filter);  
    
  String fff = (String)folder1Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    chooser1.setSelectedFile(new File(fff));
  }
  
//-----------------------------------------------------------------------  
// Ready to show
//-----------------------------------------------------------------------
    
  i = chooser1.showOpenDialog(owner);
  
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
         DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19354, -12451),
                dalsalio.savedUiFont);
    UIManager.put(decodeString(-19439, -7283),
                dalsalio.savedUiFontAlt);
  }
  dalsalio.dialogSize = chooser1.getSize();

//-----------------------------------------------------------------------  
// If the dialog was canceled, leave here     
//-----------------------------------------------------------------------
    
  if (i != JFileChooser.APPROVE_OPTION)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19355, -7815)));
    return;
  }
  if (chooser1.getSelectedFile() == null)
  {
	dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19394, 30565)));
	return;	  
  }

  folder1Combo.setSelectedItem(chooser1.getSelectedFile().getPath());
}

//-------------------------------------------------------------------------

/** 
 * open the awt file dialog box to browse for the 1st file
 */

private void browse1stFileDialog()
{
  Point p;
  Rectangle rp;
  boolean b = ReBu.loopContinueFlag();
  String[] sa = new String[50];
    
  rp = null;
  if (dalsalio.ownerFrame != null)
    rp = (dalsalio.ownerFrame).getBounds();
  else if (dalsalio.ownerDialog != null)
    rp = (dalsalio.ownerDialog).getBounds();

//-----------------------------------------------------------------------
// Create based on the first available parent
//-----------------------------------------------------------------------

  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      awtDialog3 = new FileDialog(dalsalio.ownerFrame);
      if (b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      awtDialog3 = new FileDialog(dalsalio.ownerDialog);
      if (b)
        break createDialog;
    }
    awtDialog3 = new FileDialog(owner);
  }
        
  if (dalsalio.guiLocale != null)
    awtDialog3.setLocale(dalsalio.guiLocale);
    
  awtDialog3.setFilenameFilter(null);
  awtDialog3.setMode(FileDialog.LOAD);
    
  dalsalio.dialogReference = null;
  awtDialog3.setTitle(ReBu.grbGet(decodeString(-19443, 29489)));

//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------

  String aspect = (String)folder1Combo.getSelectedItem();    
  String msg, parent;
  File look;
  if (aspect != null)
  {
    if (aspect.length() > 0)
	{
      look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19451, 11935));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }    
      parent = look.getParent();
      if (parent != null)  
	  {
		look = new File(parent);
		boolean aep = false;
		if (look.isArchive())
          aep = true;		
		if (look.isEntry())
          aep = true;
		if (aep)
		{
		  msg = ReBu.grbGet(decodeString(-19357, -25049));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {parent}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		}
		      
		if (!aep)
          if (look.exists())
            awtDialog3.setDirectory(parent);
      }    					
	}
  }
 
//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  String dv = decodeString(-19437, 11903); 
  String[] ssa = new String[50];
  int x = 0;
  int y = 0;  
  int z = 0;
      
  while (y >= 0)
  {
    z = dv.indexOf('.', y);
    y = dv.indexOf('.', z+1);
    if (y > 0)
	{
      ssa[x] = dv.substring(z, y-1);
      if (!b)
        ssa[x] = dv.substring(z);
	}  
	else
      ssa[x] = dv.substring(z);
    x++;
	if (!b)
      break;
  }
	
  SuffixFilter sf = new SuffixFilter(this, x, ssa);
  awtDialog3.setFilenameFilter(sf);

  String fff = (String)folder1Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    awtDialog3.setFile(fff);
  }

  if (rp != null)
  {
    p = new Point();
    p.setLocation(rp.x + 40,
                rp.y + 80);
    awtDialog3.setLocation(p);
  }
    
//-----------------------------------------------------------------------
// Ready to show
//-----------------------------------------------------------------------    

  awtDialog3.toFront();
  awtDialog3.setAlwaysOnTop(true);
  awtDialog3.setVisible(true);
  
//-----------------------------------------------------------------------
// Save-off user's size     
//-----------------------------------------------------------------------

  dalsalio.dialogSize = awtDialog3.getSize();
    
  awtDialog3.dispose();
  
//----------------------------------------------------------------------- 
// If the dialog was canceled, leave here     
//-----------------------------------------------------------------------
      
  String a, f;
  a = awtDialog3.getDirectory();
  f = awtDialog3.getFile();
  if ((a == null) || (f == null))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19421, 24075)));
    return;
  }
  if ((a.length() == 0) || (f.length() == 0))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19330, 32658)));
    return;
  }

  folder1Combo.setSelectedItem(a + f);
}

//-------------------------------------------------------------------------

/** 
 * open the x file dialog to browse for the 1st file
 */

private void browse1stXFileDialog()
{
  String[] sa = new String[50];
  boolean b;  
  
  b = ReBu.loopExitFlag();
  
  XFileDialog.setTraceLevel(0);
  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      xDialog3 = new XFileDialog(dalsalio.ownerFrame);
      if (!b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      xDialog3 = new XFileDialog(dalsalio.ownerDialog);
      if (!b)
        break createDialog;
    }
    xDialog3 = new XFileDialog(owner);
  }

  dalsalio.dialogReference = null;
  
  xDialog3.setTitle(ReBu.grbGet(decodeString(-19443, 29489)));

//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------
    
  String aspect = (String)folder1Combo.getSelectedItem();
  String msg, parent;
  File look;
  
  if (aspect != null)
    if (aspect.length() > 0)
	{
	  look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19451, 11935));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }    
      parent = look.getParent();
      if (parent != null)  
	  {
		look = new File(parent);
		boolean aep = false;
		if (look.isArchive())
          aep = true;		
		if (look.isEntry())
          aep = true;
		if (aep)
		{
		  msg = ReBu.grbGet(decodeString(-19357, -25049));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {parent}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		}
		      
		if (!aep)
          if (look.exists())
            xDialog3.setDirectory(parent);
      }    					
	}
	
//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  String dv = decodeString(-19437, 11903);
  String dk = decodeString(-19371, 8970);
  String[] ssa = new String[50];
  int x = 0;
  int y = 0;  
  int z = 0;  
  ArrayList al = new ArrayList();

  while (y >= 0)
  {
    z = dv.indexOf('.', y);
    y = dv.indexOf('.', z+1);
    if (y > 0)
	{
      ssa[x] = dv.substring(z+1, y-1);
      if (b)
        ssa[x] = dv.substring(z+1);
	}  
	else
      ssa[x] = dv.substring(z+1);      
    al.add(ssa[x]);
    x++;
	if (b)
	  break;
  }

  ExtensionsFilter ef1 = new ExtensionsFilter(dk, al);
  xDialog3.addFilters(new ExtensionsFilter[]{ef1});
  
  String fff = (String)folder1Combo.getSelectedItem();
  if (fff != null)
  {  
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    xDialog3.setFile(fff);
  }

//-----------------------------------------------------------------------
// Ready to show
//-----------------------------------------------------------------------    

  String f, a;
  f = xDialog3.getFile();
  a = xDialog3.getDirectory();
  xDialog3.dispose();
  if ((a == null) || (f == null))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19421, 24075)));
    return;
  }
  if ((a.length() == 0) || (f.length() == 0))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19330, 32658)));
    return;
  }

  folder1Combo.setSelectedItem(a + f);
}

//-------------------------------------------------------------------------

/** 
 * open the file chooser to browse for the 2nd folder
 */

private void browse2ndFolder()
{
  int i;
  boolean b = ReBu.loopExitFlag();
  String[] sa = new String[50];
    
  if (folder2DialogRadio.isSelected())
  {
    browse2ndFileChooser();
    return;
  }
  if ((dalsalio.osName).startsWith(decodeString(-19454, -322)))
   if (dalsalio.XFILEOn)
   {
	SecondFolderXDialogThread worker = new SecondFolderXDialogThread(this);
    worker.start();
    return;
   }	

  if ((dalsalio.osName).startsWith(decodeString(-19440, 8215)))
  {
    browse2ndFolderDialog();
    return;
  }

  chooser2 = new JFileChooser();
  if (dalsalio.guiLocale != null)
  {
    chooser2.setLocale(dalsalio.guiLocale);
    chooser2.updateUI();
  }

  dalsalio.dialogReference = null;
  chooser2.setMultiSelectionEnabled(false);
  chooser2.setDialogTitle(ReBu.grbGet(decodeString(-19353, -5575)));
  chooser2.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
         DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19354, -12451),
                dalsalio.dalsalioMatchfont);
    UIManager.put(decodeString(-19439, -7283), 
                dalsalio.dalsalioMatchfont);
    chooser2.updateUI();
  }
    
  String aspect = (String)folder2Combo.getSelectedItem();    
  String msg, parent;
  File look;
  if (aspect != null)
    if (aspect.length() > 0)
	{
	  look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19358, 32718));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }    
      parent = look.getParent();
      if (parent != null)  
	  {
		look = new File(parent);
		boolean aep = false;
		if (look.isArchive())
          aep = true;		
		if (look.isEntry())
          aep = true;
		if (aep)
		{
		  msg = ReBu.grbGet(decodeString(-19357, -25049));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		}
		      
		if (!aep)
          if (look.exists())
            chooser2.setCurrentDirectory(look);
      }    					
	}

  if ((dalsalio.dialogSize != null) && (dalsalio.dialogSize.width > 0))
    chooser2.setPreferredSize(dalsalio.dialogSize);

//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  chooser2.resetChoosableFileFilters();
  int size = dalsalio.filterDescriptions.size();
  for (i=1; i < size; i++)
  {
    if ((i != dalsalio.filterIndex) || b)
    {
      String dk = dalsalio.filterDescriptions.elementAt(i);
      String dv = dalsalio.filterExtensions.elementAt(i);    
      String[] ssa = new String[50];
      int x = 0;
      int y = 0;  
      int z = 0;
      
      while (y >= 0)
	  {
        z = dv.indexOf('.', y);
        y = dv.indexOf('.', z+1);
        if (y > 0)
		{
          ssa[x] = dv.substring(z, y-1);
          if (b)
             ssa[x] = dv.substring(z);
        }
		else
          ssa[x] = dv.substring(z);
        x++;
	 	if (b)
          break;
      }
      ExtFileFilter filter = new ExtFileFilter(dalsalio);
      for (y=0; y < x; y++)
	  {
		if (ssa[y].substring(1) != null)
          filter.addExtension(ssa[y].substring(1));
	    if (b)
          break;
	  }
      if (dv != null)
	  {
        filter.setDescription(dk + 
                 decodeString(-19331, -9847) +
                 dv + "");
        chooser2.addChoosableFileFilter(filter);
      }
	}  
    if (b)
      break;
  }  
    
  if (dalsalio.filterIndex == 0)
    chooser2.setFileFilter(chooser2.getAcceptAllFileFilter());
  if ((dalsalio.filterIndex != 0) || b)
  {  
    i = dalsalio.filterIndex;
    String dk = dalsalio.filterDescriptions.elementAt(i);
    String dv = dalsalio.filterExtensions.elementAt(i);
	String[] ssa = new String[50];
    int x = 0;
    int y = 0;  
    int z = 0;
	while (y >= 0)
    {
      z = dv.indexOf('.', y);
      y = dv.indexOf('.', z+1);
      if (y > 0)
	  {
        ssa[x] = dv.substring(z, y-1);
		if (b)
           ssa[x] = dv.substring(z);
      }
	  else
        ssa[x] = dv.substring(z);
      x++;
	  if (b)
        break;
    }  
    ExtFileFilter filter = new ExtFileFilter(dalsalio);
    for (y=0; y < x; y++)
	{
	  filter.addExtension(ssa[y].substring(1));
      if (b)
        break;
    }
    filter.setDescription(dk + 
              decodeString(-19331, -9847) +
              dv + ""); 
    chooser2.setFileFilter(filter);
  }
    
  String fff = (String)folder2Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    chooser2.setSelectedFile(new File(fff));
  }
  
//-----------------------------------------------------------------------  
// Ready to show
//-----------------------------------------------------------------------
    
  i = chooser2.showOpenDialog(owner);
  
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
         DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19354, -12451),
                dalsalio.savedUiFont);
    UIManager.put(decodeString(-19439, -7283),
                dalsalio.savedUiFontAlt);
  } 
  dalsalio.dialogSize = chooser2.getSize();

//-----------------------------------------------------------------------  
// If the dialog was canceled, leave here     
//-----------------------------------------------------------------------
    
  if (i != JFileChooser.APPROVE_OPTION)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19406, 29782)));
    return;
  }
  if (chooser2.getSelectedFile() == null)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19333, 27877)));
    return;	  
  }

  folder2Combo.setSelectedItem(chooser2.getSelectedFile().getPath());  
}

//-------------------------------------------------------------------------

/** 
 * open the awt file dialog box to browse for the 2nd folder
 */

private void browse2ndFolderDialog()
{
  Point p;
  Rectangle rp;
  boolean b = ReBu.loopContinueFlag();
  String[] sa = new String[50];

  rp = null;
  if (dalsalio.ownerFrame != null)
    rp = (dalsalio.ownerFrame).getBounds();
  else if (dalsalio.ownerDialog != null)
    rp = (dalsalio.ownerDialog).getBounds();

  if ((dalsalio.osName).startsWith(decodeString(-19440, 8215)))
    System.setProperty(decodeString(-19375, -9062), decodeString(-19366, -9262));

//-----------------------------------------------------------------------
// Create based on the first available parent
//-----------------------------------------------------------------------

  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      awtDialog2 = new FileDialog(dalsalio.ownerFrame);
      if (b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      awtDialog2 = new FileDialog(dalsalio.ownerDialog);
      if (b)
        break createDialog;
    }
    awtDialog2 = new FileDialog(owner);
  }

  SecondFolderFilenameFilter ff = new SecondFolderFilenameFilter(this);
  awtDialog2.setMode(FileDialog.LOAD);
  awtDialog2.setFilenameFilter(ff);
  if (dalsalio.guiLocale != null)
    awtDialog2.setLocale(dalsalio.guiLocale);

  dalsalio.dialogReference = null;
  awtDialog2.setTitle(ReBu.grbGet(decodeString(-19433, -5900)));

//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------

  String aspect = (String)folder2Combo.getSelectedItem();
  String msg, parent;
  File look;
  if (aspect != null)
    if (aspect.length() > 0)
	{
      look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19338, 17784));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }
      parent = look.getParent();
      if ((parent != null) && (new File(parent).exists()))
        awtDialog2.setDirectory(parent);
	}

//-----------------------------------------------------------------------
// Set up starting file   
//-----------------------------------------------------------------------

  String fff = (String)folder2Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    awtDialog2.setFile(fff);
  }

  if (rp != null)
  {
    p = new Point();
    p.setLocation(rp.x + 40,
                rp.y + 80);
    awtDialog2.setLocation(p);
  }

  awtDialog2.toFront();
  awtDialog2.setAlwaysOnTop(true);
  awtDialog2.setVisible(true);

  dalsalio.dialogSize = awtDialog2.getSize();
  String a, f;
  a = awtDialog2.getDirectory();
  f = awtDialog2.getFile();
  awtDialog2.dispose();

  if ((dalsalio.osName).startsWith(decodeString(-19440, 8215)))
    System.setProperty(decodeString(-19375, -9062), decodeString(-19369, 4873));

  if ((a == null) || (f == null))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19435, 18028)));
    return;
  }
  if ((a.length() == 0) || (f.length() == 0))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19441, -21076)));
    return;
  }

  folder2Combo.setSelectedItem(a + f);
}

//-------------------------------------------------------------------------

/** 
 * open the x dialog to browse for the 2nd folder
 */

private void browse2ndXDialog()
{
  boolean b = ReBu.loopContinueFlag();
  String[] sa = new String[50];
  
  XFileDialog.setTraceLevel(0);
  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      xDialog2 = new XFileDialog(dalsalio.ownerFrame);
      if (b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      xDialog2 = new XFileDialog(dalsalio.ownerDialog);
      if (b)
        break createDialog;
    }
    xDialog2 = new XFileDialog(owner);
  }

  dalsalio.dialogReference = null;

  xDialog2.setTitle(ReBu.grbGet(decodeString(-19433, -5900)));
    
//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------

  String path = (String)folder2Combo.getSelectedItem();
  String msg, parent;
  File fil;
  
  if (path != null)
    if (path.length() > 0)
	{
	  fil = new File(path);
      if (!(fil.exists()))
	  {
        msg = ReBu.grbGet(decodeString(-19338, 17784));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {path}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
	  }    
	  parent = fil.getParent();
      if ((parent != null) && (new File(parent).exists()))
        xDialog2.setDirectory(parent);  
	}  

//-----------------------------------------------------------------------
// Set up starting file   
//-----------------------------------------------------------------------

  path = (String)folder2Combo.getSelectedItem();
  if (path != null)
  {
	String pa = new File(path).getPath();    
    if (pa != null)
      path = new File(pa).getName(); 
    xDialog2.setFile(path);	
  } 

  path = xDialog2.getFolder();
  if (path == null)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19402, 7317)));
    return;
  }
  if (path.length() == 0)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19455, -3187)));
    return;
  }

  folder2Combo.setSelectedItem(path);  
}

//-------------------------------------------------------------------------

/** 
 * open the file chooser to browse for the 2nd file
 */

private void browse2ndFileChooser()
{
  int i;
  boolean b = ReBu.loopContinueFlag();
    
  if ((dalsalio.osName).startsWith(decodeString(-19454, -322)))
   if (dalsalio.XFILEOn)
   {
	SecondFileXDialogThread worker = new SecondFileXDialogThread(this);
    worker.start();
    return;
   }	
   
  if ((dalsalio.osName).startsWith(decodeString(-19352, 14299)))
  {
    browse2ndFileDialog();
    return;
  }
  if ((dalsalio.osName).startsWith(decodeString(-19440, 8215)))
  {
    browse2ndFileDialog();
    return;
  }

  String[] sa = new String[50];
  chooser2 = new JFileChooser();
  if (dalsalio.guiLocale != null)
  {
    chooser2.setLocale(dalsalio.guiLocale);
    chooser2.updateUI();
  }

  dalsalio.dialogReference = null;
  chooser2.setMultiSelectionEnabled(false);
  chooser2.setDialogTitle(ReBu.grbGet(decodeString(-19409, 508)));
      
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
         DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19354, -12451),
                dalsalio.dalsalioMatchfont);
    UIManager.put(decodeString(-19439, -7283), 
                dalsalio.dalsalioMatchfont);
    chooser2.updateUI();
  }
    
  String aspect = (String)folder2Combo.getSelectedItem();    
  String msg, parent;
  File look;
  if (aspect != null)
    if (aspect.length() > 0)
	{
      look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19336, 9374));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }    
      parent = look.getParent();
      if (parent != null)  
	  {
		look = new File(parent);
		boolean aep = false;
		if (look.isArchive())
          aep = true;		
		if (look.isEntry())
          aep = true;
		if (aep)
		{
		  msg = ReBu.grbGet(decodeString(-19357, -25049));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {parent}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		}
		      
		if (!aep)
          if (look.exists())
            chooser2.setCurrentDirectory(look);
      }    					
	}

  if ((dalsalio.dialogSize != null) && (dalsalio.dialogSize.width > 0))
    chooser2.setPreferredSize(dalsalio.dialogSize);

//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  chooser2.resetChoosableFileFilters();
  String dk = decodeString(-19371, 8970);
  String dv = decodeString(-19437, 11903);    
  String[] ssa = new String[50];
  int x = 0;
  int y = 0;  
  int z = 0;

  while (y >= 0)
  {
    z = dv.indexOf('.', y);
    y = dv.indexOf('.', z+1);
    if (y > 0)
	{
      ssa[x] = dv.substring(z, y-1);
      if (!b)
       ssa[x] = dv.substring(z);
    }
	else
      ssa[x] = dv.substring(z);
    x++;
	if (!b)
       break;
  }  
  
  ExtFileFilter filter = new ExtFileFilter(dalsalio);
  for (y=0; y < x; y++)
  {
	filter.addExtension(ssa[y].substring(1));
    if (!b)
      break;
  }
  filter.setDescription(dk +
          decodeString(-19331, -9847) +
          dv + ""); 
  chooser2.setFileFilter(filter);  
    
  String fff = (String)folder2Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    chooser2.setSelectedFile(new File(fff));    
  }
  
//-----------------------------------------------------------------------  
// Ready to show
//-----------------------------------------------------------------------
    
  i = chooser2.showOpenDialog(owner);
  
  if (!(dalsalio.dalsalioMatchfont.getName()).equals(
         DalsalioComp.DF_match.getName()))
  {
    UIManager.put(decodeString(-19354, -12451),
                dalsalio.savedUiFont);
    UIManager.put(decodeString(-19439, -7283),
                dalsalio.savedUiFontAlt);
  } 
  dalsalio.dialogSize = chooser2.getSize();

//-----------------------------------------------------------------------  
// If the dialog was canceled, leave here     
//-----------------------------------------------------------------------
    
  if (i != JFileChooser.APPROVE_OPTION)
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19438, 16432)));
    return;
  }
  if (chooser2.getSelectedFile() == null)
  {
	dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19400, -2021)));
	return;
  }

  folder2Combo.setSelectedItem(chooser2.getSelectedFile().getPath());  
}

//-------------------------------------------------------------------------

/** 
 * open the awt file dialog box to browse for the 2nd file
 */

private void browse2ndFileDialog()
{
  Point p;
  Rectangle rp;
  boolean b = ReBu.loopContinueFlag();
  String[] sa = new String[50];  
    
  rp = null;
  if (dalsalio.ownerFrame != null)
    rp = (dalsalio.ownerFrame).getBounds();
  else if (dalsalio.ownerDialog != null)
    rp = (dalsalio.ownerDialog).getBounds();

//-----------------------------------------------------------------------
// Create based on the first available parent
//-----------------------------------------------------------------------

  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      awtDialog4 = new FileDialog(dalsalio.ownerFrame);
      if (b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      awtDialog4 = new FileDialog(dalsalio.ownerDialog);
      if (b)
        break createDialog;
    }
    awtDialog4 = new FileDialog(owner);
  }
        
  if (dalsalio.guiLocale != null)
    awtDialog4.setLocale(dalsalio.guiLocale);
        
  awtDialog4.setFilenameFilter(null);
  awtDialog4.setMode(FileDialog.LOAD);
    
  dalsalio.dialogReference = null;
  awtDialog4.setTitle(ReBu.grbGet(decodeString(-19436, -5310)));

//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------

  String aspect = (String)folder2Combo.getSelectedItem();    
  String msg, parent;
  File look;
  if (aspect != null)
    if (aspect.length() > 0)
	{
      look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19416, 7790));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }    
      parent = look.getParent();
      if (parent != null)  
	  {
		look = new File(parent);
		boolean aep = false;
		if (look.isArchive())
          aep = true;		
		if (look.isEntry())
          aep = true;
		if (aep)
		{
		  msg = ReBu.grbGet(decodeString(-19357, -25049));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {parent}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		}
		      
		if (!aep)
          if (look.exists())
            awtDialog4.setDirectory(parent);
      }    					
	}
 
//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  String dv = decodeString(-19437, 11903);   
  String[] ssa = new String[50];
  int x = 0;
  int y = 0;  
  int z = 0;
      
  while (y >= 0)
  {
    z = dv.indexOf('.', y);
    y = dv.indexOf('.', z+1);
    if (y > 0)
	{
      ssa[x] = dv.substring(z, y-1);
      if (!b)
       ssa[x] = dv.substring(z);
	}
	else
      ssa[x] = dv.substring(z);
    x++;
	if (!b)
      break;
  }  
  
  SuffixFilterChecked sf = new SuffixFilterChecked(this, x, ssa);
  awtDialog4.setFilenameFilter(sf);

  String fff = (String)folder2Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    awtDialog4.setFile(fff);
  }

  if (rp != null)
  {
    p = new Point();
    p.setLocation(rp.x + 40,
                rp.y + 80);
    awtDialog4.setLocation(p);
  }
    
//-----------------------------------------------------------------------
// Ready to show
//-----------------------------------------------------------------------    

  awtDialog4.toFront();
  awtDialog4.setAlwaysOnTop(true);
  awtDialog4.setVisible(true);
  
//-----------------------------------------------------------------------
// Save-off user's size     
//-----------------------------------------------------------------------

  dalsalio.dialogSize = awtDialog4.getSize();

  String a, f;
  a = awtDialog4.getDirectory();
  f = awtDialog4.getFile();
  awtDialog4.dispose();
  
//----------------------------------------------------------------------- 
// If the dialog was canceled, leave here     
//-----------------------------------------------------------------------
      
  if ((a == null) || (f == null))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19410, 27778)));
    return;
  }
  if ((a.length() == 0)  || (f.length() == 0))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19447, -12826)));
    return;
  }

  folder2Combo.setSelectedItem(a + f);
}

//-------------------------------------------------------------------------

/** 
 * open the x file dialog to browse for the 2nd file
 */

private void browse2ndXFileDialog()
{
  boolean b = ReBu.loopContinueFlag();
  String[] sa = new String[50];
  
  XFileDialog.setTraceLevel(0);
  createDialog:
  {
    if (dalsalio.ownerFrame != null)
    {
      xDialog4 = new XFileDialog(dalsalio.ownerFrame);
      if (b)
        break createDialog;
    }
    if (dalsalio.ownerDialog != null)
    {
      xDialog4 = new XFileDialog(dalsalio.ownerDialog);
      if (b)
        break createDialog;
    }
    xDialog4 = new XFileDialog(owner);
  }
  
  dalsalio.dialogReference = null;
  
  xDialog4.setTitle(ReBu.grbGet(decodeString(-19409, 508)));
  
//-----------------------------------------------------------------------
// Set up starting directory   
//-----------------------------------------------------------------------
   
  String aspect = (String)folder2Combo.getSelectedItem();
  String msg, parent;
  File look;

  if (aspect != null)
    if (aspect.length() > 0)
	{
	  look = new File(aspect);
      if (!(look.exists()))
	  {
		msg = ReBu.grbGet(decodeString(-19336, 9374));
		dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {aspect}));
		dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());
      }    
      parent = look.getParent();
      if (parent != null)  
	  {
		look = new File(parent);
		boolean aep = false;
		if (look.isArchive())
          aep = true;		
		if (look.isEntry())
          aep = true;
		if (aep)
		{
		  msg = ReBu.grbGet(decodeString(-19357, -25049));
		  dalsalio.statusBar.setText(MessageFormat.format(msg, new Object[] {parent}));
		  dalsalio.statusBar.paintImmediately(0, 0,
							dalsalio.statusBar.getWidth(),
							dalsalio.statusBar.getHeight());  
		}
		      
		if (!aep)
          if (look.exists())
            xDialog4.setDirectory(parent);
      }    					
	}
					
//-----------------------------------------------------------------------      
// Set up permissible extensions
//-----------------------------------------------------------------------      

  String dv = decodeString(-19437, 11903);
  String dk = decodeString(-19371, 8970);
  String[] ssa = new String[50];
  int x = 0;
  int y = 0;  
  int z = 0;  
  ArrayList al = new ArrayList();

  while (y >= 0)
  {
    z = dv.indexOf('.', y);
    y = dv.indexOf('.', z+1);
    if (y > 0)
	{
      ssa[x] = dv.substring(z+1, y-1);
      if (!b)
        ssa[x] = dv.substring(z+1);
	}  
	else
      ssa[x] = dv.substring(z+1);      
    al.add(ssa[x]);
    x++;
	if (!b)
	  break;  
  }

  ExtensionsFilter ef1 = new ExtensionsFilter(dk, al);
  xDialog4.addFilters(new ExtensionsFilter[]{ef1});
  
  String fff = (String)folder2Combo.getSelectedItem();
  if (fff != null)
  {
	String pa = new File(fff).getPath();
    if (pa != null)
      fff = new File(pa).getName();  
    xDialog4.setFile(fff);
  }  
 
//-----------------------------------------------------------------------
// Ready to show
//-----------------------------------------------------------------------

  String f, a;
  f = xDialog4.getFile();
  a = xDialog4.getDirectory();
  xDialog4.dispose();
  if ((a == null) || (f == null))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19438, 16432)));
    return;
  }
  if ((a.length() == 0) || (f.length() == 0))
  {
    dalsalio.statusBar.setText(ReBu.grbGet(decodeString(-19400, -2021)));
    return;
  }

  folder2Combo.setSelectedItem(a + f);
}

//-------------------------------------------------------------------------

// static accessors used by the listener and worker classes

static void browse1stXDialogStatic(FolderComboPanel fcp) 
{
  fcp.browse1stXDialog();
}

static void browse1stXFileDialogStatic(FolderComboPanel fcp) 
{
  fcp.browse1stXFileDialog();
}

static void browse2ndXDialogStatic(FolderComboPanel fcp) 
{
  fcp.browse2ndXDialog();
}

static void browse2ndXFileDialogStatic(FolderComboPanel fcp) 
{
  fcp.browse2ndXFileDialog();
}

//-------------------------------------------------------------------------

static void browse1stFolderStatic(FolderComboPanel fcp)
{
  fcp.browse1stFolder();
}

static void browse2ndFolderStatic(FolderComboPanel fcp)
{
  fcp.browse2ndFolder();
}

//-------------------------------------------------------------------------

static JComboBox getFolder1Combo(FolderComboPanel fcp) {
  return fcp.folder1Combo;
}

static JComboBox getFolder2Combo(FolderComboPanel fcp) {
  return fcp.folder2Combo;
}

static JRadioButton getFolder1ChooserRadio(FolderComboPanel fcp) {
  return fcp.folder1ChooserRadio;
}

static JRadioButton getFolder1DialogRadio(FolderComboPanel fcp) {
  return fcp.folder1DialogRadio;
}

static JRadioButton getFolder2ChooserRadio(FolderComboPanel fcp) {
  return fcp.folder2ChooserRadio;
}

static JRadioButton getFolder2DialogRadio(FolderComboPanel fcp) {
  return fcp.folder2DialogRadio;
}

//-------------------------------------------------------------------------

static String setFolder1PathStatic(FolderComboPanel fcp, String path) {

  fcp.folder1Path = path;
  return path;
}

//-------------------------------------------------------------------------

static String getFolder1Path(FolderComboPanel fcp) {
  return fcp.folder1Path;
}

//-------------------------------------------------------------------------

static DalsalioComp getDalsalio(FolderComboPanel fcp) {
  return fcp.dalsalio;
}

//-------------------------------------------------------------------------

static String setFolder2PathStatic(FolderComboPanel fcp, String path) {

  fcp.folder2Path = path;
  return path;
}

//-------------------------------------------------------------------------

static String getFolder2Path(FolderComboPanel fcp) {
  return fcp.folder2Path;
}

//-------------------------------------------------------------------------

static Frame getOwner(FolderComboPanel fcp) {
  return fcp.owner;
}

//-------------------------------------------------------------------------

static boolean setCompareHitStatic(FolderComboPanel fcp, boolean b) {

  fcp.compareHit = b;
  return b;
}

//-------------------------------------------------------------------------

static TabdOpenDialog getOpenDialog(FolderComboPanel fol) {
  return fol.openDialog;
}

//-----------------------------------------------------------------
// String decoder
//-----------------------------------------------------------------

private static String decodeString(int id, int seed)
{
  int index = (id ^ 0xffffb43d) & 0xffff;
  if (decodedStrings[index] == null)
  {
    char[] chars = encodedStrings[index].toCharArray();
    int shift;
    switch (chars[0] & 0xff)
    {
      case 0: shift = 18; break;
      case 1: shift = 205; break;
      case 2: shift = 208; break;
      case 3: shift = 155; break;
      case 4: shift = 12; break;
      case 5: shift = 37; break;
      case 6: shift = 119; break;
      case 7: shift = 69; break;
      case 8: shift = 10; break;
      case 9: shift = 194; break;
      case 10: shift = 160; break;
      case 11: shift = 50; break;
      case 12: shift = 248; break;
      case 13: shift = 255; break;
      case 14: shift = 16; break;
      case 15: shift = 4; break;
      case 16: shift = 251; break;
      case 17: shift = 186; break;
      case 18: shift = 247; break;
      case 19: shift = 215; break;
      case 20: shift = 135; break;
      case 21: shift = 210; break;
      case 22: shift = 53; break;
      case 23: shift = 95; break;
      case 24: shift = 229; break;
      case 25: shift = 198; break;
      case 26: shift = 243; break;
      case 27: shift = 7; break;
      case 28: shift = 207; break;
      case 29: shift = 228; break;
      case 30: shift = 122; break;
      case 31: shift = 123; break;
      case 32: shift = 239; break;
      case 33: shift = 179; break;
      case 34: shift = 114; break;
      case 35: shift = 47; break;
      case 36: shift = 151; break;
      case 37: shift = 2; break;
      case 38: shift = 51; break;
      case 39: shift = 98; break;
      case 40: shift = 244; break;
      case 41: shift = 120; break;
      case 42: shift = 152; break;
      case 43: shift = 141; break;
      case 44: shift = 156; break;
      case 45: shift = 225; break;
      case 46: shift = 211; break;
      case 47: shift = 31; break;
      case 48: shift = 253; break;
      case 49: shift = 163; break;
      case 50: shift = 56; break;
      case 51: shift = 139; break;
      case 52: shift = 231; break;
      case 53: shift = 221; break;
      case 54: shift = 67; break;
      case 55: shift = 92; break;
      case 56: shift = 63; break;
      case 57: shift = 178; break;
      case 58: shift = 6; break;
      case 59: shift = 60; break;
      case 60: shift = 153; break;
      case 61: shift = 70; break;
      case 62: shift = 110; break;
      case 63: shift = 25; break;
      case 64: shift = 90; break;
      case 65: shift = 35; break;
      case 66: shift = 182; break;
      case 67: shift = 97; break;
      case 68: shift = 203; break;
      case 69: shift = 245; break;
      case 70: shift = 193; break;
      case 71: shift = 115; break;
      case 72: shift = 82; break;
      case 73: shift = 159; break;
      case 74: shift = 68; break;
      case 75: shift = 130; break;
      case 76: shift = 234; break;
      case 77: shift = 145; break;
      case 78: shift = 77; break;
      case 79: shift = 104; break;
      case 80: shift = 81; break;
      case 81: shift = 140; break;
      case 82: shift = 154; break;
      case 83: shift = 235; break;
      case 84: shift = 85; break;
      case 85: shift = 187; break;
      case 86: shift = 116; break;
      case 87: shift = 0; break;
      case 88: shift = 158; break;
      case 89: shift = 36; break;
      case 90: shift = 55; break;
      case 91: shift = 66; break;
      case 92: shift = 136; break;
      case 93: shift = 91; break;
      case 94: shift = 183; break;
      case 95: shift = 105; break;
      case 96: shift = 197; break;
      case 97: shift = 176; break;
      case 98: shift = 45; break;
      case 99: shift = 172; break;
      case 100: shift = 217; break;
      case 101: shift = 131; break;
      case 102: shift = 65; break;
      case 103: shift = 146; break;
      case 104: shift = 157; break;
      case 105: shift = 108; break;
      case 106: shift = 76; break;
      case 107: shift = 80; break;
      case 108: shift = 199; break;
      case 109: shift = 73; break;
      case 110: shift = 128; break;
      case 111: shift = 102; break;
      case 112: shift = 121; break;
      case 113: shift = 144; break;
      case 114: shift = 126; break;
      case 115: shift = 109; break;
      case 116: shift = 17; break;
      case 117: shift = 58; break;
      case 118: shift = 33; break;
      case 119: shift = 5; break;
      case 120: shift = 133; break;
      case 121: shift = 226; break;
      case 122: shift = 237; break;
      case 123: shift = 218; break;
      case 124: shift = 87; break;
      case 125: shift = 24; break;
      case 126: shift = 220; break;
      case 127: shift = 103; break;
      case 128: shift = 100; break;
      case 129: shift = 8; break;
      case 130: shift = 22; break;
      case 131: shift = 184; break;
      case 132: shift = 106; break;
      case 133: shift = 15; break;
      case 134: shift = 9; break;
      case 135: shift = 175; break;
      case 136: shift = 14; break;
      case 137: shift = 86; break;
      case 138: shift = 181; break;
      case 139: shift = 246; break;
      case 140: shift = 38; break;
      case 141: shift = 188; break;
      case 142: shift = 137; break;
      case 143: shift = 195; break;
      case 144: shift = 129; break;
      case 145: shift = 162; break;
      case 146: shift = 74; break;
      case 147: shift = 54; break;
      case 148: shift = 113; break;
      case 149: shift = 170; break;
      case 150: shift = 61; break;
      case 151: shift = 174; break;
      case 152: shift = 230; break;
      case 153: shift = 20; break;
      case 154: shift = 143; break;
      case 155: shift = 250; break;
      case 156: shift = 164; break;
      case 157: shift = 204; break;
      case 158: shift = 89; break;
      case 159: shift = 168; break;
      case 160: shift = 11; break;
      case 161: shift = 169; break;
      case 162: shift = 213; break;
      case 163: shift = 134; break;
      case 164: shift = 214; break;
      case 165: shift = 34; break;
      case 166: shift = 3; break;
      case 167: shift = 79; break;
      case 168: shift = 49; break;
      case 169: shift = 124; break;
      case 170: shift = 111; break;
      case 171: shift = 93; break;
      case 172: shift = 165; break;
      case 173: shift = 39; break;
      case 174: shift = 28; break;
      case 175: shift = 62; break;
      case 176: shift = 200; break;
      case 177: shift = 201; break;
      case 178: shift = 94; break;
      case 179: shift = 209; break;
      case 180: shift = 13; break;
      case 181: shift = 189; break;
      case 182: shift = 52; break;
      case 183: shift = 212; break;
      case 184: shift = 161; break;
      case 185: shift = 216; break;
      case 186: shift = 236; break;
      case 187: shift = 48; break;
      case 188: shift = 21; break;
      case 189: shift = 71; break;
      case 190: shift = 96; break;
      case 191: shift = 240; break;
      case 192: shift = 177; break;
      case 193: shift = 223; break;
      case 194: shift = 118; break;
      case 195: shift = 171; break;
      case 196: shift = 148; break;
      case 197: shift = 99; break;
      case 198: shift = 173; break;
      case 199: shift = 132; break;
      case 200: shift = 185; break;
      case 201: shift = 83; break;
      case 202: shift = 242; break;
      case 203: shift = 112; break;
      case 204: shift = 196; break;
      case 205: shift = 238; break;
      case 206: shift = 1; break;
      case 207: shift = 40; break;
      case 208: shift = 167; break;
      case 209: shift = 57; break;
      case 210: shift = 202; break;
      case 211: shift = 192; break;
      case 212: shift = 29; break;
      case 213: shift = 101; break;
      case 214: shift = 227; break;
      case 215: shift = 42; break;
      case 216: shift = 142; break;
      case 217: shift = 191; break;
      case 218: shift = 206; break;
      case 219: shift = 249; break;
      case 220: shift = 224; break;
      case 221: shift = 254; break;
      case 222: shift = 44; break;
      case 223: shift = 233; break;
      case 224: shift = 72; break;
      case 225: shift = 26; break;
      case 226: shift = 219; break;
      case 227: shift = 107; break;
      case 228: shift = 23; break;
      case 229: shift = 84; break;
      case 230: shift = 252; break;
      case 231: shift = 46; break;
      case 232: shift = 241; break;
      case 233: shift = 41; break;
      case 234: shift = 30; break;
      case 235: shift = 222; break;
      case 236: shift = 125; break;
      case 237: shift = 166; break;
      case 238: shift = 127; break;
      case 239: shift = 43; break;
      case 240: shift = 32; break;
      case 241: shift = 149; break;
      case 242: shift = 88; break;
      case 243: shift = 117; break;
      case 244: shift = 64; break;
      case 245: shift = 78; break;
      case 246: shift = 150; break;
      case 247: shift = 27; break;
      case 248: shift = 147; break;
      case 249: shift = 180; break;
      case 250: shift = 190; break;
      case 251: shift = 232; break;
      case 252: shift = 19; break;
      case 253: shift = 59; break;
      case 254: shift = 138; break;
      default: shift = 75; break;
    }

    int even = (seed & 0xff) - shift;
    if (even < 0)
      even += 256;
    int odd = ((seed & 0xffff) >>> 8) - shift;
    if (odd < 0)
      odd += 256;

    // even and odd positions each use their own rolling key
    for (int k = 0; k < chars.length; k++)
    {
      if (k % 2 == 0)
      {
        chars[k] = (char)(chars[k] ^ even);
        even = ((even >>> 3 | even << 5) ^ chars[k]) & 0xff;
      }
      else
      {
        chars[k] = (char)(chars[k] ^ odd);
        odd = ((odd >>> 3 | odd << 5) ^ chars[k]) & 0xff;
      }
    }
    decodedStrings[index] = new String(chars).intern();
  }
  return decodedStrings[index];
}

}
