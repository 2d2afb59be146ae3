/*
 * Lets the user pick two paths, each a folder or a single file. Each path has its own row: an
 * editable history combo, a select button, folder and file radio buttons and a browse button. The
 * caller seeds paths and histories with the set methods and calls showFolderCombo to load the
 * combos and radio states. Later it reads the merged histories back with get1stFolderList and
 * get2ndFolderList. The choose methods pick a JFileChooser, an AWT FileDialog or an XFileDialog
 * from the DalsalioComp access modes and write the chosen path back into the combo. All labels,
 * action commands and property keys come from the static strings table, which is built when the
 * class loads.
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
 * Every first-row member has a second-row twin (combo, radios, buttons, dialogs, path, list), and
 * the choose methods come in matching pairs, so a change on one row normally has to be mirrored on
 * the other to keep both rows behaving alike.
 */
public class FolderComboPanel extends JPanel 
   { 
     /**
      * Current selection of each row; showFolderCombo selects it in the combo and derives the
      * radio state from its ending, and the get list methods put it at the head of the history.
      * While null, the combo keeps whatever selection it already has.
      */
     private String firstFolderPath, secondFolderPath;
     /**
      * Editable combos for the two rows; every choose method reads its start location from
      * getSelectedItem and writes its result back with setSelectedItem.
      */
     private JComboBox firstCombo,  secondCombo;
     private JRadioButton   folderRadio1, fileRadio1, folderRadio2, fileRadio2;
     private JButton defaultButton, helpButton;
     private JButton buttonSelectFolder1, buttonBrowse1, buttonSelectFolder2, buttonBrowse2, closeButton;
     private JPanel rootPanel;
     private Frame parentFrame;
     private TabdOpenDialog openDialog;
     private DalsalioComp dalsalioComp;
     /**
      * History supplied by the caller through set1stFolderList and set2ndFolderList; the Vector is
      * kept by reference, not copied. A null or empty history makes showFolderCombo leave the
      * combo's existing items in place.
      */
     private Vector firstFolderList = null;
     private Vector secondFolderList = null;
     /**
      * Rebuilt from scratch on each get1stFolderList or get2ndFolderList call and then returned,
      * so a caller holding an earlier result keeps that older Vector.
      */
     private Vector firstListResult = null;
     private Vector secondListResult = null;
     /**
      * Cleared by showFolderCombo each time the panel is shown, set through storeCompareHit and
      * reported by getCompareHit.
      */
     private boolean compareHit;
     
     /**
      * A new JFileChooser is created on every browse and kept here until the next one; the folder
      * and file pickers of a row share the same field.
      */
     private JFileChooser firstFileChooser, secondFileChooser;
     /**
      * first and second serve the folder dialogs of each row, third and fourth the file dialogs;
      * each is replaced on every open and disposed once its result has been handled.
      */
     private FileDialog firstFileDialog, secondFileDialog, thirdFileDialog, fourthFileDialog;
     /**
      * XFileDialog counterparts: first and second pick folders through getFolder, third and fourth
      * pick files with an extension filter; each is recreated on every open.
      */
     private XFileDialog firstXFileDialog, secondXFileDialog, thirdXFileDialog, fourthXFileDialog;
   
     /**
      * Filled once by the static initializer at the end of the class, which runs at class load and
      * therefore before any constructor or buildLayout reads an entry; it holds 68 entries,
      * indexed 0 to 67.
      */
     private static final String[] strings;
             
     //*****************************************************************************
     //**** public FolderComboPanel
     //*****************************************************************************
     
     public FolderComboPanel (Frame parentFrame, DalsalioComp GC, TabdOpenDialog openDialog)
      {
       // rootPanel simply refers back to this panel.
       rootPanel = this;
      
       this.parentFrame = parentFrame;
       this.openDialog = openDialog;
       // dalsalioComp must be non-null and assigned before buildLayout runs, because buildLayout
       // reads its fileAccessMode and altAccessMode to decide whether drag and drop is installed.
       dalsalioComp = GC;

       // These fields already default to null; the assignments only make plain that no chooser or
       // dialog exists until a choose method builds one.
       firstFileChooser = null;
       secondFileChooser = null;
       firstFileDialog = null;
       secondFileDialog = null;
       thirdFileDialog = null;
       fourthFileDialog = null;
       firstXFileDialog = null;
       secondXFileDialog = null;
       thirdXFileDialog = null;
       fourthXFileDialog = null;
          
       // Layout comes last so the frame, open dialog and DalsalioComp references above are in
       // place when the controls and their listener are created.
       buildLayout();
      } 
     
     //*****************************************************************************
     //**** getPreferredSize
     //*****************************************************************************
     
     public Dimension getPreferredSize()
      {
       getFontMetrics(getFont());
       // Fixed preferred size of 583 by 360 pixels (475+108 by 300+60), the same whatever font or
       // components the panel holds.
       return(new Dimension(475+108, 300+60));
      }

     //*****************************************************************************
     //**** buildLayout
     //*****************************************************************************
   
     private void buildLayout()
      {
       // One GridBagConstraints object is reused for every component. Fields set for one component
       // (weightx, weighty, fill, insets, anchor) carry over to the next unless reassigned, so
       // moving or removing a block can change the layout of the blocks after it.
       GridBagLayout gridbag = new GridBagLayout();
       setLayout(gridbag);
       GridBagConstraints c = new GridBagConstraints();
 
 //=============================== 1st compare ======================================     
  
       c.gridx = 0;
       // Row 0 holds an empty spacer label spanning columns 0 and 1, which gives the panel its top
       // margin.
       c.gridy = 0;
       c.gridwidth = 2;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 0, 0, 0); 
       JLabel labelSpace0 = new JLabel(strings[9]);
       gridbag.setConstraints(labelSpace0, c);
       add(labelSpace0);
    
       c.gridx = 0;
       c.gridy = 1;
       c.gridwidth = 1;
       c.gridheight = 1;
       // weighty 0.14 on the path rows and 0.10 on the spacer rows share spare vertical space.
       // Grid rows with no components (4, 8 to 13 and 15) take no height in a GridBagLayout.
       c.weighty= 0.14;
       c.anchor = GridBagConstraints.NORTHWEST;
       // The 20-pixel left inset lines this label up with the combo below it, which uses the same
       // inset.
       c.insets = new Insets(0, 20, 0, 0); 
       JLabel folderLabel1 = new JLabel(ReBu.grbGet(strings[17]));
       gridbag.setConstraints(folderLabel1, c);
       add(folderLabel1);

       c.gridx = 1;
       c.gridy = 1;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 20, 0, 0); 
       JLabel label30 = new JLabel(ReBu.grbGet(strings[8]));
       gridbag.setConstraints(label30, c);
       add(label30);
       
       c.gridx = 2;
       c.gridy = 1;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       // The 4-pixel bottom inset separates the select button from the combo in the next row.
       c.insets = new Insets(0, 20, 4, 0); 
       buttonSelectFolder1 = new JButton(ReBu.grbGet(strings[22]));
       // One listener instance receives events from every control of both rows except the help
       // button; each control is tagged with its own action command from the table.
       FolderButtonListener helperListener = new FolderButtonListener(this, null);
       buttonSelectFolder1.addActionListener(helperListener);
       buttonSelectFolder1.setActionCommand(strings[34]);
       gridbag.setConstraints(buttonSelectFolder1, c);
       add(buttonSelectFolder1);

       c.gridx = 3;
       c.gridy = 1;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       c.insets = new Insets(0, 0, 0, 0); 
       // The folder and file radio buttons of a row are not joined in a ButtonGroup here;
       // showFolderCombo sets both states explicitly, and clicks go to the shared listener.
       folderRadio1 = new JRadioButton(ReBu.grbGet(strings[20]));
       folderRadio1.addActionListener(helperListener);
       folderRadio1.setActionCommand(strings[32]);
       gridbag.setConstraints(folderRadio1, c);
       add(folderRadio1);
       
       c.gridx = 4;
       c.gridy = 1;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       c.insets = new Insets(0, 0, 0, 20); 
       fileRadio1 = new JRadioButton(ReBu.grbGet(strings[26]));
       fileRadio1.addActionListener(helperListener);
       fileRadio1.setActionCommand(strings[24]);
       gridbag.setConstraints(fileRadio1, c);
       add(fileRadio1);
       
       /** Folder or File to Compare **/
       c.gridx = 0;
       // The combo spans columns 0 to 2 and is the only component in its row with weightx 1.0 and
       // horizontal fill, so it absorbs any extra width.
       c.gridy = 2;
       c.gridwidth = 3;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 1.00;
       c.fill = GridBagConstraints.HORIZONTAL;
       c.insets = new Insets(0, 20, 4, 0); 
       firstCombo = new JComboBox();
       // Editable so a path can be typed in as well as picked from the history; the combo reports
       // to the shared listener under the entry-12 command.
       firstCombo.setEditable(true);
       firstCombo.setMaximumRowCount(10); 
       firstCombo.addActionListener(helperListener);
       firstCombo.setActionCommand(strings[12]);

       // drag and drop into the editor is only installed outside these access modes
       if (!((dalsalioComp.fileAccessMode.startsWith(strings[13]) && !dalsalioComp.fileAccessMode.startsWith(strings[11])) || dalsalioComp.altAccessMode.startsWith(strings[16])))
        {
         Component editorComponent = firstCombo.getEditor().getEditorComponent();
         // The drop listener is bound to the editor's text component rather than to the combo
         // itself, so drops are accepted over the editable field.
         FileFolderNameDropTargetListener  firstListener = new FileFolderNameDropTargetListener(firstCombo);
         new DropTarget(editorComponent, DnDConstants.ACTION_COPY_OR_MOVE, firstListener);
        }  
       Dimension fSize = firstCombo.getPreferredSize();
       // The preferred width is forced to 383 pixels (295+88), while the height chosen by the look
       // and feel is kept.
       fSize.width = 295 + 88;
       firstCombo.setPreferredSize(fSize);

       gridbag.setConstraints(firstCombo, c);
       add(firstCombo); 
            
       // The browse button spans columns 3 and 4, under both radio buttons; weightx and fill are
       // reset here because the combo just set them to 1.0 and HORIZONTAL.
       c.gridx = 3;
       c.gridy = 2;
       c.gridwidth = 2;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       c.insets = new Insets(0, 20, 0, 20); 
       buttonBrowse1 = new JButton(ReBu.grbGet(strings[27]));
       buttonBrowse1.addActionListener(helperListener);
       buttonBrowse1.setActionCommand(strings[18]);
       gridbag.setConstraints(buttonBrowse1, c);
       add(buttonBrowse1);

//=============================== 2nd compare ======================================     

       c.gridx = 0;
       // Spacer between the two rows; it inherits fill NONE and weightx 0 from the browse button
       // above.
       c.gridy = 3;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.weighty= 0.10;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 0, 0, 0); 
       JLabel labelSpace1 = new JLabel(strings[9]);
       gridbag.setConstraints(labelSpace1, c);
       add(labelSpace1);

       c.gridx = 0;
       // The second row starts at grid row 5, leaving row 4 empty.
       c.gridy = 5;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.weighty= 0.14;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 20, 0, 0); 
       JLabel folderLabel21 = new JLabel(ReBu.grbGet(strings[15]));
       gridbag.setConstraints(folderLabel21, c);
       add(folderLabel21);
       
       c.gridx = 1;
       c.gridy = 5;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 20, 0, 0); 
       JLabel label40 = new JLabel(ReBu.grbGet(strings[10]));
       gridbag.setConstraints(label40, c);
       add(label40);
       
       c.gridx = 2;
       c.gridy = 5;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       c.insets = new Insets(0, 20, 4, 0); 
       buttonSelectFolder2 = new JButton(ReBu.grbGet(strings[30]));
       buttonSelectFolder2.addActionListener(helperListener);
       buttonSelectFolder2.setActionCommand(strings[19]);
       gridbag.setConstraints(buttonSelectFolder2, c);
       add(buttonSelectFolder2);

       c.gridx = 3;
       c.gridy = 5;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       c.insets = new Insets(0, 0, 0, 0); 
       // Both folder radios share label entry 20 and both file radios share entry 26, but each
       // radio gets its own action command (32 and 23 for the folder radios, 24 and 25 for the
       // file radios).
       folderRadio2 = new JRadioButton(ReBu.grbGet(strings[20]));
       folderRadio2.addActionListener(helperListener);
       folderRadio2.setActionCommand(strings[23]);
       gridbag.setConstraints(folderRadio2, c);
       add(folderRadio2);
       
       c.gridx = 4;
       c.gridy = 5;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       c.insets = new Insets(0, 0, 0, 20); 
       fileRadio2 = new JRadioButton(ReBu.grbGet(strings[26]));
       fileRadio2.addActionListener(helperListener);
       fileRadio2.setActionCommand(strings[25]);
       gridbag.setConstraints(fileRadio2, c);
       add(fileRadio2);

       c.gridx = 0;
       c.gridy = 6;
       c.gridwidth = 3;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 1.00;
       c.fill = GridBagConstraints.HORIZONTAL;
       c.insets = new Insets(0, 20, 4, 0); 
       secondCombo = new JComboBox();
       secondCombo.setEditable(true);
       secondCombo.setMaximumRowCount(10); 
       secondCombo.addActionListener(helperListener); 
       secondCombo.setActionCommand(strings[14]);
       // Same drag-and-drop condition as for the first combo; the two copies must change together
       // for both rows to behave alike.
       if (!((dalsalioComp.fileAccessMode.startsWith(strings[13]) && !dalsalioComp.fileAccessMode.startsWith(strings[11])) || dalsalioComp.altAccessMode.startsWith(strings[16])))
        {
         Component editorComponent = secondCombo.getEditor().getEditorComponent();
         FileFolderNameDropTargetListener secondListener = new FileFolderNameDropTargetListener(secondCombo);
         new DropTarget(editorComponent, DnDConstants.ACTION_COPY_OR_MOVE, secondListener);
        }
       Dimension sfSize = secondCombo.getPreferredSize();
       sfSize.width = 295 + 88;
       secondCombo.setPreferredSize(sfSize);

       gridbag.setConstraints(secondCombo, c);
       add(secondCombo); 
                
       c.gridx = 3;
       c.gridy = 6;
       c.gridwidth = 2;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weightx = 0.00;
       c.fill = GridBagConstraints.NONE;
       c.insets = new Insets(0, 20, 0, 20); 
       buttonBrowse2 = new JButton(ReBu.grbGet(strings[27]));
       buttonBrowse2.addActionListener(helperListener);
       buttonBrowse2.setActionCommand(strings[21]);
       gridbag.setConstraints(buttonBrowse2, c);
       add(buttonBrowse2);  

//************************************************************************************************************************
 
       c.gridx = 0;
       // Spacer in row 7, above the button strip.
       c.gridy = 7;
       c.gridwidth = 2;
       c.gridheight = 1;
       c.weighty= 0.10;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.insets = new Insets(0, 0, 0, 0); 
       JLabel labelSpace2 = new JLabel(strings[9]);
       gridbag.setConstraints(labelSpace2, c);
       add(labelSpace2);
 
       // The gridwidth of 6 is overwritten with REMAINDER below, so the strip spans to the end of
       // row 14; the SOUTH anchor and weighty 0.14 push it toward the bottom.
       c.weighty= 0.14;
       c.gridx = 0;
       c.gridy = 14;
       c.gridwidth = 6;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.SOUTH;

       c.gridwidth = GridBagConstraints.REMAINDER;
       // The strip is a nested JPanel with its default FlowLayout, so the three buttons sit
       // centered side by side.
       JPanel helpPanel = new JPanel();

       // getDefaultButton hands this button to the enclosing dialog.
       defaultButton = new JButton(ReBu.grbGet(strings[7]));
       defaultButton.addActionListener(helperListener);
       defaultButton.setActionCommand(strings[31]);
       helpPanel.add(defaultButton);
           
       closeButton = new JButton(ReBu.grbGet(strings[29]));
       closeButton.addActionListener(helperListener);
       closeButton.setActionCommand(strings[33]);
       helpPanel.add(closeButton);

       // No listener is registered on the help button here; showFolderCombo passes it to
       // dalsalioHB.enableHelpOnButton each time the panel is shown.
       helpButton = new JButton(ReBu.grbGet(strings[28]));
       helpPanel.add(helpButton);
       gridbag.setConstraints(helpPanel, c);
       add(helpPanel); 

       c.gridx = 0;
       // Bottom spacer in row 16, below the strip, sharing spare height through weighty 0.10.
       c.gridy = 16;
       c.gridwidth = 1;
       c.gridheight = 1;
       c.anchor = GridBagConstraints.NORTHWEST;
       c.weighty= 0.10;
       JLabel labelSpace4 = new JLabel(strings[9]);
       gridbag.setConstraints(labelSpace4, c);
       add(labelSpace4);
      }
      
 //*****************************************************************************
 //**** showFolderCombo
 //*****************************************************************************
     
     public void showFolderCombo()
      {
       // Each showing starts with compareHit false, so getCompareHit reports only what has been
       // stored since this call.
       compareHit = false;
       
       //>>> First folder/file ComboBox
       if (firstFolderList != null && firstFolderList.size() > 0)
        {
         // The combo is refilled only when a non-empty history was supplied. A null or empty list
         // leaves the items already in the combo, and null elements are skipped during the refill.
         firstCombo.removeAllItems();
         for (int i = 0; i < firstFolderList.size(); i++)
          if (firstFolderList.elementAt(i) != null)
           firstCombo.addItem(firstFolderList.elementAt(i));
        }
        
       if (secondFolderList != null && secondFolderList.size() > 0)
        {
         secondCombo.removeAllItems();
         for (int i = 0; i < secondFolderList.size(); i++)
          if (secondFolderList.elementAt(i) != null)
           secondCombo.addItem(secondFolderList.elementAt(i));
        }

       // The selection is set after the refill because removeAllItems clears it. A path missing
       // from the history still shows, since an editable JComboBox accepts a selected item that is
       // not in its list.
       if (firstFolderPath != null) 
         firstCombo.setSelectedItem(firstFolderPath);
       if (secondFolderPath != null) 
          secondCombo.setSelectedItem(secondFolderPath);
         
       //>>> check (current FIRST) folder or file
       folderRadio1.setSelected(true);
       // Folder mode is the default. A path ending with one of nine suffixes from the table
       // (entries 57, 58 and 60 to 66) switches the row to file mode. The test is a case-sensitive
       // endsWith, and a null path stays in folder mode.
       fileRadio1.setSelected(false);
       if (firstFolderPath != null)
        if (firstFolderPath.endsWith(strings[61]) 
         || firstFolderPath.endsWith(strings[62]) 
         || firstFolderPath.endsWith(strings[60])
         || firstFolderPath.endsWith(strings[57])
         || firstFolderPath.endsWith(strings[63]) 
         || firstFolderPath.endsWith(strings[66]) 
         || firstFolderPath.endsWith(strings[64]) 
         || firstFolderPath.endsWith(strings[65]) 
         || firstFolderPath.endsWith(strings[58])  
         )
         {
          folderRadio1.setSelected(false);
          fileRadio1.setSelected(true);
         }
   
       //>>> check (current SECOND) folder or file
       folderRadio2.setSelected(true);
       // Same suffix test for the second row, with the same nine table entries.
       fileRadio2.setSelected(false);
       if (secondFolderPath != null)
        if (secondFolderPath.endsWith(strings[61]) 
         || secondFolderPath.endsWith(strings[62]) 
         || secondFolderPath.endsWith(strings[60])
         || secondFolderPath.endsWith(strings[57])
         || secondFolderPath.endsWith(strings[63]) 
         || secondFolderPath.endsWith(strings[66]) 
         || secondFolderPath.endsWith(strings[64]) 
         || secondFolderPath.endsWith(strings[65])
         || secondFolderPath.endsWith(strings[58])  
         )
         {
          folderRadio2.setSelected(false);
          fileRadio2.setSelected(true);
         }

       // Runs on every showing, after both rows are set up, and passes help entry 59 along with
       // the button.
       dalsalioComp.dalsalioHB.enableHelpOnButton(helpButton, strings[59], null);

      }
     
 //**********************************************************
 //***** getDefaultButton 
 //**********************************************************
     
     public JButton getDefaultButton()
      {return(defaultButton);}
 	
 //**********************************************************
 //***** get1stFolderPath 
 //**********************************************************

     public String get1stFolderPath()
      {return(firstFolderPath);}
     
 //**********************************************************
 //***** get2ndFolderPath 
 //**********************************************************
     
     public String get2ndFolderPath()
      {return(secondFolderPath);}
     
//**********************************************************
//***** get1stFolderList 
//**********************************************************

    public Vector get1stFolderList()
     {
      // Example: path X with history [Y, null, X, Y, Z] gives [X, Y, Z]. Y is new and added, null
      // runs j to the end but fails the non-null test, X matches at j 0, the later Y matches at j
      // 1, and Z is appended. A null path is still stored as element 0, and 20 is only the initial
      // capacity.
      firstListResult = new Vector(20);
      // the current path comes first
      firstListResult.addElement(firstFolderPath);
      // then every listed item that is not already in the result
      if (firstFolderList != null)
       for (int i = 0; i < firstFolderList.size(); i++)
        {
         // The inner scan stops at the first equal element, so j reaching the result size means no
         // match. For a null element the loop condition stays true for every j, so it reaches the
         // end and is then rejected by the non-null test.
         int j = 0;
         while (j < firstListResult.size()
          && (firstFolderList.elementAt(i) == null
             || !firstFolderList.elementAt(i).equals(firstListResult.elementAt(j))))
          j++;
         if (j == firstListResult.size() && firstFolderList.elementAt(i) != null)
           firstListResult.addElement(firstFolderList.elementAt(i));
        }
      return(firstListResult);
     }

//**********************************************************
//***** get2ndFolderList 
//**********************************************************
    
    public Vector get2ndFolderList()
     {
      // Same merge as get1stFolderList, using the second path and history. Each element is
      // compared with every entry already kept, so the work grows with the square of the history
      // length.
      secondListResult = new Vector(20);
      // the current path comes first
      secondListResult.addElement(secondFolderPath);
      // then every listed item that is not already in the result
      if (secondFolderList != null)
       for (int i = 0; i < secondFolderList.size(); i++)
        {
         int j = 0;
         while(j < secondListResult.size()
          && (secondFolderList.elementAt(i) == null
             || !secondFolderList.elementAt(i).equals(secondListResult.elementAt(j))))
          j++;
         if (j == secondListResult.size() && secondFolderList.elementAt(i) != null)
          secondListResult.addElement(secondFolderList.elementAt(i));
        }
      return(secondListResult);
     }
    
//**********************************************************
//***** getCompareHit 
//**********************************************************
 
 public boolean getCompareHit()
 {
   return compareHit; 
 }
 

//**********************************************************
//***** set1stFolderPath 
//**********************************************************
    
 public void set1stFolderPath(String path)
  {
 	  // path must not be null, since startsWith is called on it. Only this setter rewrites a
 	  // prefix; set2ndFolderPath stores its argument unchanged.
 	  if (path.startsWith(strings[56]))
	    {
		   // Exactly five leading characters are cut, whatever the length of entry 56, and entry
		   // 55 takes their place. Every backslash then becomes a forward slash, so a tail a\b\c
		   // ends up as a/b/c, and the return skips the plain assignment below.
		   path = strings[55]  + path.substring(5);
		   firstFolderPath = path.replace('\\', '/');
		   return;
	    }
    firstFolderPath = path;
  }      
      
//**********************************************************
//***** set2ndFolderPath 
//**********************************************************
       
 public void set2ndFolderPath(String path)
  {secondFolderPath = path;}
  
//**********************************************************
//***** set1stFolderList 
//**********************************************************
     
 public void set1stFolderList(Vector list)
  {firstFolderList = list;}
  
//**********************************************************
//***** set2ndFolderList 
//**********************************************************
     
 public void set2ndFolderList(Vector list)
  {secondFolderList = list;}
 
//****************************************************
//**** chooseFirstPath 
//****************************************************
  
  private void chooseFirstPath()
   {
    // The dispatch order matters. A selected file radio goes first, then the XFileDialog mode when
    // XFILEOn is set, then the AWT FileDialog mode of entry 13. Only when none of these applies
    // does the JFileChooser folder picker below run.
    int i, j, s, e, bi;
    String ext = "";
    String exts[] = new String[50];
    String srcPathName = "";
    File srcFile = null;
    File parentFile = null;
    ExtFileFilter xfifilter;
    
    if (fileRadio1.isSelected())
	 {
      chooseFirstFileWithChooser();
      return;
	 }
	 
	if (dalsalioComp.fileAccessMode.startsWith(strings[45]) && dalsalioComp.XFILEOn)
	{
 	 // Starts a FolderComboPanelWorkerA and returns at once; nothing further in this method runs
 	 // in that mode.
 	 new FolderComboPanelWorkerA(this).start();
     return;
    }

    if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
	{
	chooseFirstWithFileDialog();
    return;
	}
	
	// A fresh chooser each time, so the locale, fonts, filters, size and start directory below are
	// all applied anew.
	firstFileChooser = new JFileChooser();
    
    // updateUI after setLocale rebuilds the chooser's UI delegate so its texts follow the GUI
    // locale.
    if (dalsalioComp.guiLocale != null)
     {
      firstFileChooser.setLocale(dalsalioComp.guiLocale);
      firstFileChooser.updateUI();
     }
    // pendingSelection on DalsalioComp is cleared before the dialog opens, as in each
    // dialog-building method here.
    dalsalioComp.pendingSelection = null;
    firstFileChooser.setMultiSelectionEnabled(false);// one file
    firstFileChooser.setDialogTitle(ReBu.grbGet(strings[36]));
    // DIRECTORIES_ONLY makes this the folder picker of the first row.
    firstFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  
    // When the match font differs by name from the default DF_match, UIManager entries 44 and 47
    // are pointed at it and the UI is rebuilt, so the chooser is drawn in that font. The same test
    // after the dialog closes puts the saved fonts back. Both tests must stay identical, or
    // UIManager keeps the match font afterwards.
    if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
     {
      UIManager.put(strings[44], dalsalioComp.dalsalioMatchfont);
      UIManager.put(strings[47], dalsalioComp.dalsalioMatchfont);
      firstFileChooser.updateUI();
     }

    // Neu gesetzte srcPathName wieder in Directory dechomposen
    srcPathName = (String)firstCombo.getSelectedItem();
    // The current combo text seeds the start directory; an empty selection, or one starting with
    // entry 67, is not used for this.
    if (srcPathName != null && srcPathName.length() > 0 && !srcPathName.startsWith(strings[67]))
     { 
      String selectedPath = srcPathName;
	  srcFile = new File(srcPathName);
      // A missing path only produces a status message (entry 35 with the path as format argument);
      // the method still goes on with its parent.
      if (!srcFile.exists()) // FILE existiert nicht 
       { 
        String tmp = ReBu.grbGet(strings[35]);
        tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
        dalsalioComp.jifStatus.setText(tmp);
	    dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
       } 
	  // getParent of a bare name without a separator is null, and then no start directory is set;
	  // for /data/a it is /data.
	  srcPathName = srcFile.getParent();
      if (srcPathName != null)
       {  
        parentFile = new File(srcPathName);
        // isArchive and isEntry come from the imported archive-aware File type. When the parent is
        // an archive or lies inside one, the status bar shows entry 4 with the full selected path,
        // and the chooser keeps its default start directory.
        boolean archive = parentFile.isArchive();
        boolean entry = parentFile.isEntry();
        if (archive) //  parent ist noch ein ($parent / archive)
	     {
          String tmp = ReBu.grbGet(strings[4]);
          tmp = MessageFormat.format(tmp, new Object[]{selectedPath});
          dalsalioComp.jifStatus.setText(tmp);
          dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
         }
        if (entry) // parent ist noch ein ($parent / entry)
	     {
          String tmp = ReBu.grbGet(strings[4]);
          tmp = MessageFormat.format(tmp, new Object[]{selectedPath});
          dalsalioComp.jifStatus.setText(tmp);
          dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	     }
        // Only an existing parent that is neither an archive nor inside one becomes the start
        // directory.
        if (!archive && !entry && parentFile.exists())
	     firstFileChooser.setCurrentDirectory(parentFile);
       } 
     }

    // make the FileChooser the same size as previousely used
    if (dalsalioComp.last_JFC_Siz != null && dalsalioComp.last_JFC_Siz.width > 0)
     firstFileChooser.setPreferredSize(dalsalioComp.last_JFC_Siz);
    // Filters from any earlier use are cleared before the extension sets are added.
    firstFileChooser.resetChoosableFileFilters();
    
    // add a filefilter for every other extension set
    for (int k = 1; k < dalsalioComp.fType_Desc.size(); k++)
	  {
   	   // Adds one choosable filter per extension set in fType_Desc and fType_Exts, skipping index
   	   // 0 and the active set fType_Selt; the active set is installed separately below as the
   	   // current filter.
   	   if (k != dalsalioComp.fType_Selt)
	    {
         // now make the extensionslist to a string array
         ext = (String)dalsalioComp.fType_Exts.elementAt(k);
         exts = new String[50];
         s = 0;
         i = 0;
         bi = 0;
         // Splits the extension list at each dot: e is the current dot, bi the next one, and the
         // slice stops one character before bi. For .txt;.log the first pass gives e 0, bi 5 and
         // .txt, and the second gives e 5, bi -1 and .log, so the loop ends with i 2. The list
         // needs at least one dot, and at most 50 pieces fit in exts.
         while (bi >= 0)
          {
           e = ext.indexOf('.', s);
           bi = ext.indexOf('.', e +1);
           if (bi > 0)
            exts[i] = ext.substring(e, bi - 1);
           else
            exts[i] = ext.substring(e);
           i++;
           s = bi;
          } 
         // make a xfifilter out of it  with a description
         xfifilter = new ExtFileFilter(dalsalioComp);
         // substring(1) drops the leading dot, so .txt is registered as txt.
         for (j = 0; j < i; j++) 
          {
            if ( (exts[j].substring(1)) != null )
	          xfifilter.addExtension(exts[j].substring(1));
          }
        // The description joins the set's name, separator entry 48 and the raw extension list.
        if (ext != null)
         {
          xfifilter.setDescription((String)dalsalioComp.fType_Desc.elementAt(k) + strings[48] + ext +"");
          firstFileChooser.addChoosableFileFilter(xfifilter);
         } 
	    }
	  } 
    // make the active Set in use
    if (dalsalioComp.fType_Selt == 0)
	 {
      // Set index 0 means no restriction, so the accept-all filter is made current.
      firstFileChooser.setFileFilter(firstFileChooser.getAcceptAllFileFilter());
     }
	 else // activate only the active extensionset
	  {
        // The active set is split the same way and made the current filter rather than one more
        // choosable entry.
        i = dalsalioComp.fType_Selt;
        ext = (String)dalsalioComp.fType_Exts.elementAt(i);
        exts = new String[50];
        s = 0;
        i = 0; 
        bi = 0;
        while (bi >= 0)
         {
          e = ext.indexOf('.', s);
          bi = ext.indexOf('.', e + 1);
          if (bi > 0)
           exts[i] = ext.substring(e, bi -1);
          else
           exts[i] = ext.substring(e);
          i++;
          s = bi;
         }
        xfifilter = new ExtFileFilter(dalsalioComp);

        for (j = 0; j < i; j++)
         {
          xfifilter.addExtension(exts[j].substring(1));
         } 
	    xfifilter.setDescription((String)dalsalioComp.fType_Desc.elementAt(dalsalioComp.fType_Selt) + strings[48] + ext +"");
       firstFileChooser.setFileFilter(xfifilter);
	 }
    // Neu gesetzte srcPathName wieder in Directory dechomposen
    srcPathName = (String)firstCombo.getSelectedItem();
    // Only the final name of the combo path is preselected, for example x.txt from /data/x.txt;
    // the directory was set separately above. A null item, or one starting with entry 67,
    // preselects nothing.
    if (srcPathName != null && !srcPathName.startsWith(strings[67]))
     {
      File clist = new File(srcPathName);                                                                                    
      srcPathName = clist.getPath();
      if (srcPathName != null)
      {  
       srcPathName = new File(srcPathName).getName();
      }
      srcFile = new File(srcPathName);
      firstFileChooser.setSelectedFile(srcFile);
     }  
    
    // show the FileChooser
    s = firstFileChooser.showOpenDialog(parentFrame);
    // Restores the fonts right after the modal dialog returns, under the same condition that
    // replaced them.
    if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
	 {
      UIManager.put(strings[44], dalsalioComp.savedFont);
      UIManager.put(strings[47], dalsalioComp.savedSecondFont);
     }
    // save filechooser size for next open
    dalsalioComp.last_JFC_Siz = firstFileChooser.getSize();
    // Any result other than approve, meaning cancel or error, shows status entry 37 and leaves the
    // combo unchanged; the chooser size has already been stored for the next open.
    if (s != JFileChooser.APPROVE_OPTION)
	 {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[37]));
      return;
	 }
    if (firstFileChooser.getSelectedFile() == null)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[38]));
      return;
     }
	// The full chosen path becomes the combo selection, which notifies the combo's action
	// listeners, including the shared one.
	firstCombo.setSelectedItem(firstFileChooser.getSelectedFile().getPath());
   }
  
//****************************************************
//**** chooseFirstWithFileDialog
//****************************************************
     
  private void  chooseFirstWithFileDialog()
   {
    // Folder picking through an AWT FileDialog. The owner is DalsalioComp.fr, else afr, else the
    // panel's parentFrame, and the same order picks the frame whose bounds place the dialog.
    String srcPathName = "";
    File srcFile = null;
    Rectangle parFrame = null;
    
    if (dalsalioComp.fr != null)
     parFrame = dalsalioComp.fr.getBounds(); 
    else
     if (dalsalioComp.afr != null)  
      parFrame = dalsalioComp.afr.getBounds(); 
    // System property entry 43 is set to entry 41 while this dialog is open and back to entry 42
    // once it closes; both changes happen only under the entry-13 access mode.
    if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
     {
      System.setProperty(strings[43], 
                         strings[41]);
     } 
     
    if (dalsalioComp.fr != null)
      firstFileDialog = new FileDialog(dalsalioComp.fr);
      else
	    if (dalsalioComp.afr != null)
         firstFileDialog = new FileDialog(dalsalioComp.afr);
         else  
          firstFileDialog = new FileDialog(parentFrame);
    
    // A DirectoryFilter built on this panel becomes the name filter of the folder dialog.
    DirectoryFilter ffDialog = new DirectoryFilter(this);
    firstFileDialog.setMode(FileDialog.LOAD);
    firstFileDialog.setFilenameFilter(ffDialog);
    if (dalsalioComp.guiLocale != null)
       firstFileDialog.setLocale(dalsalioComp.guiLocale);

    dalsalioComp.pendingSelection = null;
    firstFileDialog.setTitle(ReBu.grbGet(strings[36]));
    // Neu gesetzte srcPathName wieder in Directory dechomposen
    srcPathName = (String)firstCombo.getSelectedItem();
    // Unlike the chooser path, no archive check is made here; the parent becomes the start
    // directory whenever it exists.
    if (srcPathName != null && srcPathName.length() > 0)
     {
      srcFile = new File(srcPathName);
      if  (!srcFile.exists()) // FILE existiert nicht 
       { 
        String tmp = ReBu.grbGet(strings[35]);
        tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
        dalsalioComp.jifStatus.setText(tmp); 
        dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
       } 
	   srcPathName = srcFile.getParent();
       if (srcPathName != null && new File(srcPathName).exists()) 
        firstFileDialog.setDirectory(srcPathName);
     } 
    
    // The dialog's file field is seeded with only the last name component of the combo text; a
    // null item leaves the field unset.
    srcPathName = (String)firstCombo.getSelectedItem();
    if (srcPathName != null)
     {
      srcPathName = new File(srcPathName).getPath(); 
      if (srcPathName != null)
      { 
       srcPathName = new File(srcPathName).getName();
      }  
      firstFileDialog.setFile(srcPathName);
     }
    // The dialog opens 40,80 pixels from the owner frame's corner, so for a frame at 100,50 it
    // appears at 140,130. With neither fr nor afr set, parFrame stays null and the platform places
    // the dialog.
    if (parFrame != null)
     {
      Point p = new Point();
      p.setLocation(parFrame.x + 40, parFrame.y + 80);
      firstFileDialog.setLocation(p);
     }
    // toFront and always-on-top keep the dialog above the owning frame.
    firstFileDialog.toFront();
    firstFileDialog.setAlwaysOnTop(true);
    // show blocks until the modal dialog is closed, so the reads below see the user's choice.
    firstFileDialog.show();
    // The dialog size goes into the same last_JFC_Siz that JFileChooser opens use as their
    // preferred size.
    dalsalioComp.last_JFC_Siz = firstFileDialog.getSize();
    // Directory and name are read before dispose and before the property is switched back.
    String directory = firstFileDialog.getDirectory();
    String fileName = firstFileDialog.getFile();
    firstFileDialog.dispose();
    if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
     {
      System.setProperty(strings[43], 
                    strings[42]);
     }
       
    // FileDialog reports a cancel as a null file, which shows entry 37; an empty directory or name
    // shows entry 38.
    if (directory == null || fileName == null)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[37]));
      return;
     }
    if (directory.length() == 0 || fileName.length() == 0)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[38]));
      return;
     }
    // The result is the plain concatenation of the directory and name strings as the dialog
    // returned them.
    firstCombo.setSelectedItem(directory + fileName);
   }
  
//********************************************************
//**** chooseFirstWithXFileDialog  
//******************************************************** 
   
   private void chooseFirstWithXFileDialog()
    {
     // Folder picking through XFileDialog, called by startFirstXFileDialog. The start directory
     // and name are seeded as in the FileDialog variant, and getFolder supplies the result.
     String srcPathName = "";
     File srcFile = null;
    
     XFileDialog.setTraceLevel(0);
     if (dalsalioComp.fr != null)
      firstXFileDialog = new XFileDialog(dalsalioComp.fr);
     else
      if (dalsalioComp.afr != null)
        firstXFileDialog = new XFileDialog(dalsalioComp.afr);
        else  
          firstXFileDialog = new XFileDialog(parentFrame);
    
     dalsalioComp.pendingSelection = null;
     firstXFileDialog.setTitle(ReBu.grbGet(strings[36]));
     // Neu gesetzte srcPathName wieder in Directory dechomposen
     srcPathName = (String)firstCombo.getSelectedItem();
     if (srcPathName != null && srcPathName.length() > 0)
      { 
       srcFile = new File(srcPathName);
       if (!srcFile.exists()) // FILE existiert nicht 
        { 
         String tmp = ReBu.grbGet(strings[35]);
         tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
         dalsalioComp.jifStatus.setText(tmp);
         dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
        } 
       srcPathName = srcFile.getParent(); 
       if (srcPathName != null && new File(srcPathName).exists())
	    firstXFileDialog.setDirectory(srcPathName);
      } 
    
     srcPathName = (String)firstCombo.getSelectedItem();
     if (srcPathName != null)
	  {
       srcPathName = new File(srcPathName).getPath(); 
       if (srcPathName != null)
	    {  
         srcPathName = new File(srcPathName).getName();
	    }  
       firstXFileDialog.setFile(srcPathName);
	  }
     // A null result from getFolder counts as a cancel (entry 37) and an empty string as nothing
     // chosen (entry 38); any other folder path goes into the combo as is.
     srcPathName = firstXFileDialog.getFolder();
     if (srcPathName == null)
      {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[37]));
       return;
      }
     if (srcPathName.length() == 0)
      {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[38]));
       return;
      }
     firstCombo.setSelectedItem(srcPathName);
    }
   
//********************************************************
//**** chooseFirstFileWithChooser 
//********************************************************

    private void chooseFirstFileWithChooser()
     {
      // File picking for the first row. The XFileDialog mode with XFILEOn goes to
      // FolderComboPanelWorkerB, and the entry-46 and entry-13 modes go to the AWT FileDialog.
      // Anything else uses the JFileChooser below.
      int i = 0; 
      int j = 0;
      int s = 0;
      int e = 0; 
      int bi = 0;
      String ext = "";
      String exts[] = new String[50];
      String srcPathName = "";
      File srcFile = null;
      File parentFile = null;
      ExtFileFilter xfifilter;
     
      if (dalsalioComp.fileAccessMode.startsWith(strings[45]) && dalsalioComp.XFILEOn)
       {
        new FolderComboPanelWorkerB(this).start();
        return;
       }
      if (dalsalioComp.fileAccessMode.startsWith(strings[46]))
       {
	    chooseFirstFileWithFileDialog();
	    return;
       }
	        
      if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
       {
        chooseFirstFileWithFileDialog();
        return;
       }    
      
    // No selection mode is set, so the chooser keeps its default of files only.
    firstFileChooser = new JFileChooser();
    
    if (dalsalioComp.guiLocale != null)
      {
       firstFileChooser.setLocale(dalsalioComp.guiLocale);
      	firstFileChooser.updateUI();
      }
    dalsalioComp.pendingSelection = null;
    firstFileChooser.setMultiSelectionEnabled(false);// one file
    // The title, not-found and status texts come from entries 5, 6, 3 and 1 instead of the folder
    // picker's entries.
    firstFileChooser.setDialogTitle(ReBu.grbGet(strings[5]));
    if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
     {
      UIManager.put(strings[44], dalsalioComp.dalsalioMatchfont);
      UIManager.put(strings[47], dalsalioComp.dalsalioMatchfont);
      firstFileChooser.updateUI();
     }
    // Neu gesetzte srcPathName wieder in Directory dechomposen
    srcPathName = (String)firstCombo.getSelectedItem();
    // Here the archive and entry messages are formatted with the parent path, not with the whole
    // selected path.
    if (srcPathName != null && srcPathName.length() > 0)
     {
      srcFile = new File(srcPathName);
      if (!srcFile.exists()) // FILE existiert nicht 
       { 
        String tmp = ReBu.grbGet(strings[6]);
        tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
        dalsalioComp.jifStatus.setText(tmp);
	    dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
       } 
	   srcPathName = srcFile.getParent();
       if (srcPathName != null)
        {  
         parentFile = new File(srcPathName);
         boolean archive = parentFile.isArchive();
         boolean entry = parentFile.isEntry();
         if (archive) //  parent ist noch ein ($parent / archive)
          {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
          }
         if (entry) // parent ist noch ein ($parent / entry)
          {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	      }
          if (!archive && !entry && parentFile.exists())
           firstFileChooser.setCurrentDirectory(parentFile);
        } 
     } 
    // make the FileChooser the same size as previousely used
    if (dalsalioComp.last_JFC_Siz != null && dalsalioComp.last_JFC_Siz.width > 0)
	  firstFileChooser.setPreferredSize(dalsalioComp.last_JFC_Siz);
    // Only one extension filter is offered: the list in entry 0, split as in the folder picker and
    // described by entry 2, separator 48 and the list. It becomes the current filter, while reset
    // keeps the accept-all entry available.
    firstFileChooser.resetChoosableFileFilters();
    // extract the extensionslist string into a array
       ext = strings[0];
       exts = new String[50];
       s = 0;
       i = 0;
       bi = 0;
       while (bi >= 0)
        {
         e = ext.indexOf('.', s);
         bi = ext.indexOf('.', e + 1);
         if (bi > 0)
          exts[i] = ext.substring(e, bi - 1);
         else
          exts[i] = ext.substring(e);
         i++;
         s = bi;
        }
       // make a filter out of it with decription
       xfifilter = new ExtFileFilter(dalsalioComp);
       for (j = 0; j < i; j++) 
        {
          xfifilter.addExtension(exts[j].substring(1));
        }
       xfifilter.setDescription(strings[2] + strings[48] + ext +"");
       firstFileChooser.setFileFilter(xfifilter);
    // Neu gesetzte srcPathName wieder in Directory dechomposen
    srcPathName = (String)firstCombo.getSelectedItem();
    // Preselects only the name part of the combo text, with no entry-67 exception.
    if (srcPathName != null)
     {
      srcPathName = new File(srcPathName).getPath(); 
      if (srcPathName != null)
      {  
       srcPathName = new File(srcPathName).getName();
      }  
      srcFile = new File(srcPathName);
      firstFileChooser.setSelectedFile(srcFile);
     }  
    // show the FileChooser
    s = firstFileChooser.showOpenDialog(parentFrame);
    if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
     {
      UIManager.put(strings[44], dalsalioComp.savedFont);
      UIManager.put(strings[47], dalsalioComp.savedSecondFont);
     }
    // save filechooser size for next open
    dalsalioComp.last_JFC_Siz = firstFileChooser.getSize();
    // Cancel or error shows entry 3, and approve without a file shows entry 1; otherwise the
    // chosen path replaces the combo selection.
    if (s != JFileChooser.APPROVE_OPTION)
	 {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
      return;
     }
    if (firstFileChooser.getSelectedFile() == null)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[1]));
      return;
     }
    firstCombo.setSelectedItem(firstFileChooser.getSelectedFile().getPath());
   } 
    
//********************************************************
//**** chooseFirstFileWithFileDialog
//********************************************************
     
    private void chooseFirstFileWithFileDialog()
   {
    // AWT FileDialog file picker for the first row. The name filter is first cleared with null,
    // then replaced with a SuffixFilenameFilter built from entry 0.
    int i = 0;
    int s = 0; 
    int e = 0;
    int bi = 0;
    String ext = "";
    String exts[] = new String[50];
    String srcPathName = "";
    File srcFile = null;
    File parentFile = null;
    Rectangle parFrame = null;
    
    if (dalsalioComp.fr != null)
     parFrame = dalsalioComp.fr.getBounds(); 
    else
     if (dalsalioComp.afr != null)  
      parFrame = dalsalioComp.afr.getBounds(); 
    
    if (dalsalioComp.fr != null)
      thirdFileDialog = new FileDialog(dalsalioComp.fr);
     else
      if (dalsalioComp.afr != null)
        thirdFileDialog = new FileDialog(dalsalioComp.afr);
       else  
        thirdFileDialog = new FileDialog(parentFrame);
    
    if (dalsalioComp.guiLocale != null)
      thirdFileDialog.setLocale(dalsalioComp.guiLocale);
    thirdFileDialog.setFilenameFilter(null);
    thirdFileDialog.setMode(FileDialog.LOAD);
   
    dalsalioComp.pendingSelection = null;
    thirdFileDialog.setTitle(ReBu.grbGet(strings[5]));
    // Neu gesetzte srcPathName wieder in Directory dechomposen
    srcPathName = (String)firstCombo.getSelectedItem();
    if (srcPathName != null && srcPathName.length() > 0)
     {
      srcFile = new File(srcPathName);
      if (!srcFile.exists()) // FILE existiert nicht 
       { 
        String tmp = ReBu.grbGet(strings[6]);
        tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
        dalsalioComp.jifStatus.setText(tmp);
        dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
       } 
	   srcPathName = srcFile.getParent();
	   if (srcPathName != null)
        {  
         parentFile = new File(srcPathName);
         boolean archive = parentFile.isArchive();
         boolean entry = parentFile.isEntry();
         if (archive) //  parent ist noch ein ($parent / archive)
	      {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
          }
         if (entry) // parent ist noch ein ($parent / entry)
	      {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	      }
         // An archive parent or one inside an archive is not used as start directory; only an
         // existing parent that is neither is used.
         if (!archive && !entry && parentFile.exists())
	      thirdFileDialog.setDirectory(srcPathName);
        } 
     } 
    ext = strings[0];
    exts = new String[50];
    s = 0;
    i = 0;
    bi = 0;
    while (bi >= 0)
     {
      e = ext.indexOf('.', s);
      bi = ext.indexOf('.', e + 1);
      if (bi > 0)
       exts[i] = ext.substring(e, bi - 1);
      else
       exts[i] = ext.substring(e);
      i++;
      s = bi;
     }
    // SuffixFilenameFilter receives the panel, the piece count i and the exts array, whose pieces
    // keep their leading dot; only the first i slots are filled.
    SuffixFilenameFilter extFilter = new SuffixFilenameFilter(this, i, exts);
    thirdFileDialog.setFilenameFilter(extFilter);
    
    //  try it with the start filename
    srcPathName = (String)firstCombo.getSelectedItem();
    if (srcPathName != null)
     {
      srcPathName = new File(srcPathName).getPath();
      if (srcPathName != null)
	   {  
       srcPathName = new File(srcPathName).getName();
	  }  
      thirdFileDialog.setFile(srcPathName);
     }
    if (parFrame != null)
     {
      Point p = new Point();
      p.setLocation(parFrame.x + 40, parFrame.y + 80);
      thirdFileDialog.setLocation(p);
     }
    thirdFileDialog.toFront();
    thirdFileDialog.setAlwaysOnTop(true);
    // The modal show returns once the user closes the dialog.
    thirdFileDialog.show();
    dalsalioComp.last_JFC_Siz = thirdFileDialog.getSize();
    thirdFileDialog.dispose();
    String directory = thirdFileDialog.getDirectory();
    String fileName = thirdFileDialog.getFile();
    // A null directory or name counts as a cancel (entry 3), and an empty one as nothing chosen
    // (entry 1).
    if (directory == null || fileName == null)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
      return;
     }
    if (directory.length() == 0 || fileName.length() == 0)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[1]));
      return;
     }
    // set the combo filed to the correct complete filename
    firstCombo.setSelectedItem(directory + fileName);
   } 
    
//********************************************************
//**** chooseFirstWithExtensionFilter 
//********************************************************
      
    private void chooseFirstWithExtensionFilter()
     {
      // XFileDialog file picker for the first row, filtered with an ExtensionsFilter;
      // startFirstExtensionFilterDialog calls it.
      int i, s, e, bi;
      String ext = "";
      String exts[] = new String[50];
      String srcPathName = "";
      File srcFile = null;
      File parentFile = null;
      ArrayList extensionSet;
  
      XFileDialog.setTraceLevel(0);
      if (dalsalioComp.fr != null)
        thirdXFileDialog = new XFileDialog(dalsalioComp.fr);
       else
        if (dalsalioComp.afr != null)
         thirdXFileDialog = new XFileDialog(dalsalioComp.afr);
        else  
         thirdXFileDialog = new XFileDialog(parentFrame);
    
      dalsalioComp.pendingSelection = null;
      thirdXFileDialog.setTitle(ReBu.grbGet(strings[5]));
      // Neu gesetzte srcPathName wieder in Directory dechomposen
      srcPathName = (String)firstCombo.getSelectedItem();
      if (srcPathName != null && srcPathName.length() > 0)
       {
	    srcFile = new File(srcPathName);
        if (!srcFile.exists())// FILE existiert nicht              
	     {
          String tmp = ReBu.grbGet(strings[6]);
          tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
          dalsalioComp.jifStatus.setText(tmp);
          dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
    	 } 
        srcPathName = srcFile.getParent();
        if (srcPathName != null)
         {  
          parentFile = new File(srcPathName);
          boolean archive = parentFile.isArchive();
          boolean entry = parentFile.isEntry();
          if (archive) //  parent ist noch ein ($parent / archive)
      	   {
            String tmp = ReBu.grbGet(strings[4]);
            tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
            dalsalioComp.jifStatus.setText(tmp);
            dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
  	       }
          if (entry) // parent ist noch ein ($parent / entry)
           {
            String tmp = ReBu.grbGet(strings[4]);
            tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
            dalsalioComp.jifStatus.setText(tmp);
            dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	       }
          if (!archive && !entry && parentFile.exists())
	       thirdXFileDialog.setDirectory(srcPathName);
         } 
       } 
      ext = strings[0];
      exts = new String[50];
      s = 0;
      i = 0;
      bi = 0;
      extensionSet = new ArrayList();
	  // Same split as elsewhere, but each slice starts at e+1, so pieces have no leading dot:
	  // .txt;.log yields txt and log, which go straight into the extension list.
	  while (bi >= 0)
       {
        e = ext.indexOf('.', s);
        bi = ext.indexOf('.', e + 1);
        if (bi > 0)
         exts[i] = ext.substring(e + 1, bi - 1);
	    else
         exts[i] = ext.substring(e + 1);
        extensionSet.add(exts[i]);
        i++;
        s = bi;
       }
      String description = strings[2];
      // The filter is labelled with entry 2 alone, without the separator and list that the
      // JFileChooser descriptions add.
      ExtensionsFilter eFilter = new ExtensionsFilter(description, extensionSet);
      thirdXFileDialog.addFilters(new ExtensionsFilter[]{eFilter});
     
      srcPathName = (String)firstCombo.getSelectedItem();
      if (srcPathName != null)
       {
        srcPathName = new File(srcPathName).getPath(); 
        if (srcPathName != null)
         {
          srcPathName = new File(srcPathName).getName();
         }          
        thirdXFileDialog.setFile(srcPathName);
       }
      // The name is read first and the directory second, and dispose runs before the checks. A
      // null in either means a cancel (entry 3), and an empty one means nothing chosen (entry 1).
      String fileName = thirdXFileDialog.getFile();
      String directory = thirdXFileDialog.getDirectory();
      thirdXFileDialog.dispose();
      if (directory == null || fileName == null)
	   {
        dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[3]));
        return;
       }
      if (directory.length() == 0 || fileName.length() == 0)
	   {
        dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[1]));
        return;
	   }
      // The concatenated directory and name become the combo selection.
      firstCombo.setSelectedItem(directory + fileName);
     }
//********************************************************
//* chooseSecondPath
//********************************************************
     
    private void chooseSecondPath()
      {
       // Mirror of chooseFirstPath for the second row. It uses secondCombo, fileRadio2,
       // FolderComboPanelWorkerC and the second chooser and dialog fields.
       int i, j, s, e, bi;
       String ext = "";
       String exts[] = new String[50];
       String srcPathName = "";
       File srcFile = null;
       File parentFile = null;
       ExtFileFilter xfifilter;
        
     if (fileRadio2.isSelected())
      {
       chooseSecondFileWithChooser();
       return;
      } 

      if (dalsalioComp.fileAccessMode.startsWith(strings[45]) && dalsalioComp.XFILEOn)
       {
        new FolderComboPanelWorkerC(this).start();
        return;
       }

      if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
 	   {
        chooseSecondWithFileDialog();
        return;
  	   }
	
      // Title entry 40 and not-found entry 39 are the second row's own texts.
      secondFileChooser = new JFileChooser();
      
      if (dalsalioComp.guiLocale != null)
       {
        secondFileChooser.setLocale(dalsalioComp.guiLocale);
        secondFileChooser.updateUI();
       }
      dalsalioComp.pendingSelection = null;
      secondFileChooser.setMultiSelectionEnabled(false);// one file
      secondFileChooser.setDialogTitle(ReBu.grbGet(strings[40]));
      secondFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
     
      if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
       {
	    UIManager.put(strings[44], dalsalioComp.dalsalioMatchfont);
        UIManager.put(strings[47], dalsalioComp.dalsalioMatchfont);
        secondFileChooser.updateUI();
       }
	 
      // Neu gesetzte srcPathName wieder in Directory dechomposen
      srcPathName = (String)secondCombo.getSelectedItem();
      // Unlike the first row, a combo text starting with entry 67 is still used to seed the start
      // directory.
      if (srcPathName != null && srcPathName.length() > 0) 
       { 
        // selectedPath keeps the full combo text, because srcPathName is overwritten with the
        // parent below while the archive messages quote the full path.
        String selectedPath = srcPathName;
        srcFile = new File(srcPathName);
        if (!srcFile.exists()) // FILE existiert nicht 
         { 
          String tmp = ReBu.grbGet(strings[39]);
          tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
          dalsalioComp.jifStatus.setText(tmp);
          dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
         } 
        srcPathName = srcFile.getParent();
        if (srcPathName != null)
         {  
          parentFile = new File(srcPathName);
          boolean archive = parentFile.isArchive();
          boolean entry = parentFile.isEntry();
          if (archive) //  parent ist noch ein ($parent / archive)
           {
            String tmp = ReBu.grbGet(strings[4]);
            tmp = MessageFormat.format(tmp, new Object[]{selectedPath});
            dalsalioComp.jifStatus.setText(tmp);
            dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
           }
          if (entry) // parent ist noch ein ($parent / entry)
  	        {
             String tmp = ReBu.grbGet(strings[4]);
             tmp = MessageFormat.format(tmp, new Object[]{selectedPath});
             dalsalioComp.jifStatus.setText(tmp);
             dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	        }
          if (!archive && !entry && parentFile.exists())
	       secondFileChooser.setCurrentDirectory(parentFile);
         } 
       } 

      // make the FileChooser the same size as previousely used
      if (dalsalioComp.last_JFC_Siz != null && dalsalioComp.last_JFC_Siz.width > 0)
        secondFileChooser.setPreferredSize(dalsalioComp.last_JFC_Siz);
      // Filters are rebuilt as in chooseFirstPath: every set except 0 and fType_Selt is choosable,
      // the active set is current, and index 0 selects accept-all.
      secondFileChooser.resetChoosableFileFilters();
      // add a filefilter for every other extension set
      for (int k = 1; k < dalsalioComp.fType_Desc.size(); k++)
	   {
   	    if (k != dalsalioComp.fType_Selt)
          {
           // extract the extensionslist into array
           ext = (String)dalsalioComp.fType_Exts.elementAt(k);
           exts = new String[50];
           s = 0;
           i = 0;
           bi = 0;
           while (bi >= 0)
            {
             e = ext.indexOf('.', s);
             bi = ext.indexOf('.', e + 1);
             if (bi > 0)
              exts[i] = ext.substring(e, bi -1);
             else
              exts[i] = ext.substring(e);
             i++;
             s = bi;
            }
           // make a filter out of it
           xfifilter = new ExtFileFilter(dalsalioComp);
           for (j = 0; j < i; j++)
            {
             if ( (exts[j].substring(1)) != null )
		      xfifilter.addExtension(exts[j].substring(1));
            }
           if (ext != null )
            {
             xfifilter.setDescription((String)dalsalioComp.fType_Desc.elementAt(k) + strings[48] + ext +"");
             secondFileChooser.addChoosableFileFilter(xfifilter);
            } 
	      }
       }
   if (dalsalioComp.fType_Selt == 0)
    {
     secondFileChooser.setFileFilter(secondFileChooser.getAcceptAllFileFilter());
    }						
   // activate only the active extensionsets
   else
    {
     i = dalsalioComp.fType_Selt;
     ext = (String)dalsalioComp.fType_Exts.elementAt(i);
     exts = new String[50];
     s = 0;
     i = 0; 
     bi = 0;
     while (bi >= 0)
      {
       e = ext.indexOf('.', s);
       bi = ext.indexOf('.', e + 1);
       if (bi > 0)
        exts[i] = ext.substring(e, bi -1);
       else
        exts[i] = ext.substring(e);
	   i++;
	   s = bi;
	  }
     xfifilter = new ExtFileFilter(dalsalioComp);
  
     for (j = 0 ; j<i; j++)
      {
       xfifilter.addExtension(exts[j].substring(1));
      } 
      
     xfifilter.setDescription((String)dalsalioComp.fType_Desc.elementAt(dalsalioComp.fType_Selt) + strings[48] + ext +"");
     secondFileChooser.setFileFilter(xfifilter);
    }

    // Preselects the name part of the combo text in the chooser.
    srcPathName = (String)secondCombo.getSelectedItem();
    if (srcPathName != null)
     {
      srcPathName = new File(srcPathName).getPath(); 
      if (srcPathName != null)
      { 
       srcPathName = new File(srcPathName).getName();
      }  
      srcFile = new File(srcPathName);
      secondFileChooser.setSelectedFile(srcFile);
     }
    
     s = secondFileChooser.showOpenDialog(parentFrame);
     if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
      {
       UIManager.put(strings[44], dalsalioComp.savedFont);
       UIManager.put(strings[47], dalsalioComp.savedSecondFont);
      }
     // save filechooser size for next open
     dalsalioComp.last_JFC_Siz = secondFileChooser.getSize();
     // Cancel or error shows entry 54 and a missing selection shows entry 53, the second row's
     // texts.
     if (s != JFileChooser.APPROVE_OPTION)
	  {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[54]));
       return;
      }
    if (secondFileChooser.getSelectedFile() == null)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[53]));
      return;
     }
    // The chosen folder path replaces secondCombo's selection.
    secondCombo.setSelectedItem(secondFileChooser.getSelectedFile().getPath());
   }

//********************************************************************************
//** chooseSecondWithFileDialog 
//********************************************************************************
  
   private void  chooseSecondWithFileDialog()
    {
     // Second-row folder picker on an AWT FileDialog, following chooseFirstWithFileDialog,
     // including the property switch and the owner order.
     String srcPathName = "";
     File srcFile = null;
     Rectangle parFrame = null;

     if (dalsalioComp.fr != null)
      parFrame = dalsalioComp.fr.getBounds(); 
     else
      if (dalsalioComp.afr != null)  
       parFrame = dalsalioComp.afr.getBounds(); 
     if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
      {
       System.setProperty(strings[43], 
                          strings[41]);
      } 
     if (dalsalioComp.fr != null)
      secondFileDialog = new FileDialog(dalsalioComp.fr);
     else
      if (dalsalioComp.afr != null)
	   secondFileDialog = new FileDialog(dalsalioComp.afr);
      else  
	   secondFileDialog = new FileDialog(parentFrame);
 	 
     // A fresh DirectoryFilter for this dialog.
     DirectoryFilter secondFileFilter = new DirectoryFilter(this);
     secondFileDialog.setMode(FileDialog.LOAD);
     secondFileDialog.setFilenameFilter(secondFileFilter);

     if (dalsalioComp.guiLocale != null)
	  secondFileDialog.setLocale(dalsalioComp.guiLocale);

     dalsalioComp.pendingSelection = null;
     secondFileDialog.setTitle(ReBu.grbGet(strings[40]));
    
     // Neu gesetzte srcPathName wieder in Directory dechomposen
     srcPathName = (String)secondCombo.getSelectedItem();
     if (srcPathName != null && srcPathName.length() > 0)
      {
       srcFile = new File(srcPathName);
       if ( !srcFile.exists()) // FILE existiert nicht 
        { 
         String tmp = ReBu.grbGet(strings[39]);
         tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
         dalsalioComp.jifStatus.setText(tmp); 
         dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
        } 
       srcPathName = srcFile.getParent();
       if (srcPathName != null && new File(srcPathName).exists())
	    secondFileDialog.setDirectory(srcPathName);
      } 
      
     srcPathName = (String)secondCombo.getSelectedItem();
     if (srcPathName != null )
      { 
      srcPathName = new File(srcPathName).getPath(); 
      if (srcPathName != null)
       {  
        srcPathName = new File(srcPathName).getName(); 
       }
	   secondFileDialog.setFile(srcPathName);
      }
     if (parFrame != null)
      {
       Point p = new Point();
       p.setLocation(parFrame.x + 40, parFrame.y + 80);
       secondFileDialog.setLocation(p);
      }
     secondFileDialog.toFront();
     secondFileDialog.setAlwaysOnTop(true);
     secondFileDialog.show();
     
     // save filechooser size for next open
     dalsalioComp.last_JFC_Siz = secondFileDialog.getSize();
     String directory = secondFileDialog.getDirectory();
     String fileName = secondFileDialog.getFile();
     secondFileDialog.dispose();
     // The property is switched back only after the result has been read and the dialog disposed.
     if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
      {
       System.setProperty(strings[43], 
                          strings[42]);
      } 
     if (directory == null || fileName == null)
      {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[37]));
       return;
      }
     if (directory.length() == 0 || fileName.length() == 0)
      {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[38]));
       return;
      }
     secondCombo.setSelectedItem(directory + fileName);
    }

//********************************************************************************
//** chooseSecondWithXFileDialog   
//********************************************************************************

   private void chooseSecondWithXFileDialog()
    {
     // Second-row folder picker on XFileDialog, called by startSecondXFileDialog; a null result
     // maps to entry 54 and an empty one to entry 53.
     String srcPathName = "";
     File srcFile = null;
     
     XFileDialog.setTraceLevel(0);
     if (dalsalioComp.fr != null)
      secondXFileDialog = new XFileDialog(dalsalioComp.fr);
     else
      if (dalsalioComp.afr != null)
       secondXFileDialog = new XFileDialog(dalsalioComp.afr);
      else  
       secondXFileDialog = new XFileDialog(parentFrame);
     
     dalsalioComp.pendingSelection = null;
     secondXFileDialog.setTitle(ReBu.grbGet(strings[40]));
     // Neu gesetzte srcPathName wieder in Directory dechomposen
     srcPathName = (String)secondCombo.getSelectedItem();
     if (srcPathName != null && srcPathName.length() > 0)
      {
       srcFile = new File(srcPathName);
       if (!srcFile.exists())// FILE existiert nicht              
	    { 
         String tmp = ReBu.grbGet(strings[39]);
         tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
         dalsalioComp.jifStatus.setText(tmp);
         dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	    } 
       srcPathName = srcFile.getParent();
       if (srcPathName != null && new File(srcPathName).exists())
        secondXFileDialog.setDirectory(srcPathName);
      } 

     srcPathName = (String)secondCombo.getSelectedItem();
     if (srcPathName != null)
      { 
       srcPathName = new File(srcPathName).getPath(); 
       if (srcPathName != null)
        {  
         srcPathName = new File(srcPathName).getName(); 
        }
      secondXFileDialog.setFile(srcPathName);
     }
  
     srcPathName = secondXFileDialog.getFolder();
     if (srcPathName == null)
      {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[54]));
       return;
      }
     if (srcPathName.length() == 0)
      {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[53]));
       return;
      }
     secondCombo.setSelectedItem(srcPathName);
    }
//********************************************************************************
//* chooseSecondFileWithChooser   

    private void chooseSecondFileWithChooser()
     {
      // Second-row file picker. FolderComboPanelWorkerD handles the XFileDialog mode, and the AWT
      // dialog handles modes 46 and 13. Otherwise a JFileChooser with the single entry-0 filter is
      // used.
      int i, j, s, e, bi;
      String ext = "";
      String exts[] = new String[50];
      String srcPathName = "";
      File srcFile = null;
      File parentFile = null;
      ExtFileFilter xfifilter;
     
      if (dalsalioComp.fileAccessMode.startsWith(strings[45]) && dalsalioComp.XFILEOn)
       {
        new FolderComboPanelWorkerD(this).start();
        return;
       }
      if (dalsalioComp.fileAccessMode.startsWith(strings[46]))
       {
        chooseSecondFileWithFileDialog();
        return;
       }
	     
      if (dalsalioComp.fileAccessMode.startsWith(strings[13]))
       {
        chooseSecondFileWithFileDialog();
 	    return;
       }    
    
     secondFileChooser = new JFileChooser();
     if (dalsalioComp.guiLocale != null)
      {
       secondFileChooser.setLocale(dalsalioComp.guiLocale);
       secondFileChooser.updateUI();
      }
       
     dalsalioComp.pendingSelection = null;
     secondFileChooser.setMultiSelectionEnabled(false);// one File
     // Texts 49 (title), 50 (not found), 51 and 52 (status) belong to the second-row file picker.
     secondFileChooser.setDialogTitle(ReBu.grbGet(strings[49]));
    
     if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
      {
       UIManager.put(strings[44], dalsalioComp.dalsalioMatchfont);
       UIManager.put(strings[47], dalsalioComp.dalsalioMatchfont);
       secondFileChooser.updateUI();
      }
     // Neu gesetzte srcPathName wieder in Directory dechomposen
     srcPathName = (String)secondCombo.getSelectedItem();
     if (srcPathName != null && srcPathName.length() > 0)
      {
       srcFile = new File(srcPathName);
       if (!srcFile.exists()) // FILE existiert nicht 
        { 
         String tmp = ReBu.grbGet(strings[50]);
         tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
         dalsalioComp.jifStatus.setText(tmp);
         dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
        } 
       srcPathName = srcFile.getParent();
       if (srcPathName != null)
        {  
         parentFile = new File(srcPathName);
         boolean archive = parentFile.isArchive();
         boolean entry = parentFile.isEntry();
         if (archive) //  parent ist noch ein ($parent / archive)
  	      {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	      }
         if (entry) // parent ist noch ein ($parent / entry)
	   	  {
          String tmp = ReBu.grbGet(strings[4]);
          tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
          dalsalioComp.jifStatus.setText(tmp);
          dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	      }
         // The start directory is set only when the parent exists and is neither an archive nor
         // inside one.
         if (!archive && !entry && parentFile.exists())// parent ist kein archive
	      {// der parent existiert
	       secondFileChooser.setCurrentDirectory(parentFile);
	      }
        } 
      } 

     // make the FileChooser the same size as previousely used
     if (dalsalioComp.last_JFC_Siz != null && dalsalioComp.last_JFC_Siz.width > 0)
      secondFileChooser.setPreferredSize(dalsalioComp.last_JFC_Siz);
     secondFileChooser.resetChoosableFileFilters();
     // first save extensionset in a string array
     ext = strings[0];
     // Same dot split as the other pickers, so each piece keeps its leading dot until addExtension
     // receives it without.
     exts = new String[50];
     s = 0;
     i = 0;
     bi = 0;
     while (bi >= 0)
      {
       e = ext.indexOf('.', s);
       bi = ext.indexOf('.', e + 1);
       if (bi > 0)
        exts[i] = ext.substring(e, bi -1);
       else
        exts[i] = ext.substring(e);
       i++;
       s = bi;
      }
      // make a filter out of it
      xfifilter = new ExtFileFilter(dalsalioComp);
    for (j = 0; j < i; j++)
      {
       xfifilter.addExtension(exts[j].substring(1));
      }
	// The description joins entry 2, separator 48 and the raw list, as in the first-row file
	// chooser.
	xfifilter.setDescription(strings[2] + strings[48] + ext +"");
    secondFileChooser.setFileFilter(xfifilter);

    // Neu gesetzte srcPathName wieder in Directory dechomposen
    srcPathName = (String)secondCombo.getSelectedItem();
    if (srcPathName != null)
     { 
      srcPathName = new File(srcPathName).getPath();
      if (srcPathName != null)
       {  
        srcPathName = new File(srcPathName).getName();
       }
      srcFile = new File(srcPathName);
      secondFileChooser.setSelectedFile(srcFile);
     }  
     // show the FileChooser
     s = secondFileChooser.showOpenDialog(parentFrame);
     if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))
      {
       UIManager.put(strings[44], dalsalioComp.savedFont);
       UIManager.put(strings[47], dalsalioComp.savedSecondFont);
      }
     // save filechooser size for next open
     dalsalioComp.last_JFC_Siz = secondFileChooser.getSize(); 
     // Cancel or error gives entry 51, and a missing selection gives entry 52.
     if (s != JFileChooser.APPROVE_OPTION)
	   {
        dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[51]));
        return;
	   }
    if (secondFileChooser.getSelectedFile() == null)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[52]));
	  return;
     }
    secondCombo.setSelectedItem(secondFileChooser.getSelectedFile().getPath());
   } 

//*************************************************************************************
//* chooseSecondFileWithFileDialog
//*************************************************************************************
     
    private void chooseSecondFileWithFileDialog()
    {
     // Second-row AWT file dialog. It filters with SuffixFilenameFilter2, reads directory and name
     // after the modal show returns, and then disposes the dialog.
     String ext = "";
     String exts[] = new String[50];
     String srcPathName = "";
     File srcFile = null;
     File parentFile = null;
     int i, s, e, bi;
     Rectangle parFrame = null;
     
     if (dalsalioComp.fr != null)
      parFrame = dalsalioComp.fr.getBounds(); 
     else
      if (dalsalioComp.afr != null)  
       parFrame = dalsalioComp.afr.getBounds(); 

     if (dalsalioComp.fr != null)
      fourthFileDialog = new FileDialog(dalsalioComp.fr);
      else
	   if (dalsalioComp.afr != null)
 	    fourthFileDialog = new FileDialog(dalsalioComp.afr);
        else  
	     fourthFileDialog = new FileDialog(parentFrame);
     if (dalsalioComp.guiLocale != null)
      {
       fourthFileDialog.setLocale(dalsalioComp.guiLocale);
      }
     // Any earlier name filter is dropped before the suffix filter below replaces it.
     fourthFileDialog.setFilenameFilter(null);
     fourthFileDialog.setMode(FileDialog.LOAD);
     dalsalioComp.pendingSelection = null;
     fourthFileDialog.setTitle(ReBu.grbGet(strings[49]));
   
     // Neu gesetzte srcPathName wieder in Directory dechomposen
     srcPathName = (String)secondCombo.getSelectedItem();
     if (srcPathName != null && srcPathName.length() > 0)
      {
       srcFile = new File(srcPathName);
       if (!srcFile.exists()) // FILE existiert nicht 
	    {
         String tmp = ReBu.grbGet(strings[50]);
         tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
         dalsalioComp.jifStatus.setText(tmp);
         dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	    } 
       srcPathName = srcFile.getParent();
       if (srcPathName != null)
        {  
         parentFile = new File(srcPathName);
         boolean archive = parentFile.isArchive();
         boolean entry = parentFile.isEntry();
         if (archive) //  parent ist noch ein ($parent / archive)
   	      {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	      }
         if (entry) // parent ist noch ein ($parent / entry)
	      {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
	      }
          if (!archive && !entry && parentFile.exists())// parent ist kein archive
           {// der parent existiert
            fourthFileDialog.setDirectory(srcPathName);
           }
        } 
      } 
     ext = strings[0];
     exts = new String[50];
     s = 0;
     i = 0;		
     bi = 0;
     while (bi >= 0)
      {
       e = ext.indexOf('.', s);
       bi = ext.indexOf('.', e + 1);
       if (bi > 0)
        exts[i] = ext.substring(e, bi - 1);
       else
        exts[i] = ext.substring(e);
       i++;
       s = bi;
      }
     // The piece count and the dot-prefixed pieces are handed to SuffixFilenameFilter2.
     SuffixFilenameFilter2 secondExtFilter = new SuffixFilenameFilter2(this, i, exts);
     fourthFileDialog.setFilenameFilter(secondExtFilter);
     
     // it with the startdata (string)
     srcPathName = (String)secondCombo.getSelectedItem();
      if (srcPathName != null)
       {
        srcPathName = new File(srcPathName).getPath();
        if (srcPathName != null)
         {  
          srcPathName = new File(srcPathName).getName();
         }
        fourthFileDialog.setFile(srcPathName);
       }  
       if (parFrame != null)
	    {
         Point p = new Point();
         p.setLocation(parFrame.x + 40, parFrame.y + 80);
         fourthFileDialog.setLocation(p);
        }
       fourthFileDialog.toFront();
       fourthFileDialog.setAlwaysOnTop(true);
       fourthFileDialog.show();
       // save filechooser size for next open
       dalsalioComp.last_JFC_Siz = fourthFileDialog.getSize();
       String directory = fourthFileDialog.getDirectory();
       String fileName = fourthFileDialog.getFile();
       fourthFileDialog.dispose();
       // A null directory or name counts as a cancel (entry 51), and an empty one as nothing
       // chosen (entry 52).
       if (directory == null || fileName == null)
	    {
         dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[51]));
         return;
	    }
       if (directory.length() == 0 || fileName.length() == 0)
	    {
         dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[52]));
         return;
	    }
       secondCombo.setSelectedItem(directory + fileName);
      }
    
//*************************************************************************************
//* chooseSecondWithExtensionFilter 
//*************************************************************************************
    
    private void chooseSecondWithExtensionFilter()
     {
      // Second-row XFileDialog file picker with an ExtensionsFilter, called by
      // startSecondExtensionFilterDialog.
      int i, s, e, bi;
      String ext = "";
      String exts[] = new String[50];
      String srcPathName = "";
      File srcFile = null;
      File parentFile = null;
      ArrayList extensionList;
      
     XFileDialog.setTraceLevel(0);
     if (dalsalioComp.fr != null)
       fourthXFileDialog = new XFileDialog(dalsalioComp.fr);
      else
       if (dalsalioComp.afr != null)
        fourthXFileDialog = new XFileDialog(dalsalioComp.afr);
       else  
        fourthXFileDialog = new XFileDialog(parentFrame);
     
     dalsalioComp.pendingSelection = null;
     fourthXFileDialog.setTitle(ReBu.grbGet(strings[49]));
   
     // Neu gesetzte srcPathName wieder in Directory dechomposen
     srcPathName = (String)secondCombo.getSelectedItem();
	 if (srcPathName != null && srcPathName.length() > 0)
      { 
       srcFile = new File(srcPathName);
       if (!srcFile.exists())// FILE existiert nicht              
        { 
         String tmp = ReBu.grbGet(strings[50]);
         tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
         dalsalioComp.jifStatus.setText(tmp);
         dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
        } 
       srcPathName = srcFile.getParent();
       if (srcPathName != null)
        {  
         parentFile = new File(srcPathName);
         boolean archive = parentFile.isArchive();
         boolean entry = parentFile.isEntry();
         if (archive) //  parent ist noch ein ($parent / archive)
          {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
          }
         if (entry) // parent ist noch ein ($parent / entry)
          {
           String tmp = ReBu.grbGet(strings[4]);
           tmp = MessageFormat.format(tmp, new Object[]{srcPathName});
           dalsalioComp.jifStatus.setText(tmp);
           dalsalioComp.jifStatus.paintImmediately(0, 0, dalsalioComp.jifStatus.getWidth(), dalsalioComp.jifStatus.getHeight());
          }
        if (!archive && !entry && parentFile.exists())
	      fourthXFileDialog.setDirectory(srcPathName);
       } 
      } 
     // put the Extensionset to the dialog filter
     ext = strings[0];
     exts = new String[50];
     s = 0;
     i = 0;
     bi = 0;
     // Pieces without their dots are collected straight into extensionList for the filter.
     extensionList = new ArrayList();
     while (bi >= 0)
      {
       e = ext.indexOf('.', s);
       bi = ext.indexOf('.', e + 1);
       if (bi > 0)
        exts[i] = ext.substring(e + 1, bi - 1);
       else
        exts[i] = ext.substring(e + 1);
       extensionList.add(exts[i]);
       i++;
       s = bi;
      }
     // create the Filter
     String description = strings[2];

     ExtensionsFilter extensionFilter = new ExtensionsFilter(description, extensionList);
     fourthXFileDialog.addFilters(new ExtensionsFilter[]{extensionFilter});
     
     // Neu gesetzte srcPathName wieder in Directory dechomposen
     srcPathName = (String)secondCombo.getSelectedItem();
     if (srcPathName != null )
	  {
	   srcPathName = new File(srcPathName).getPath();
       if (srcPathName != null)
        {  
         srcPathName = new File(srcPathName).getName();
        }          
       fourthXFileDialog.setFile(srcPathName);
	  }
    
     // Read name then directory and dispose; null means a cancel (entry 51) and empty means
     // nothing chosen (entry 52).
     String fileName = fourthXFileDialog.getFile();
     String directory = fourthXFileDialog.getDirectory();
     fourthXFileDialog.dispose();
     if (directory == null || fileName == null)
      {
       dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[51]));
       return;
      }
    if (directory.length() == 0 || fileName.length() == 0)
     {
      dalsalioComp.jifStatus.setText(ReBu.grbGet(strings[52]));
      return;
     }
    secondCombo.setSelectedItem(directory + fileName);
   }

//*************************************************************************************
//* accessors used by the listener, filter and thread helpers of this panel
//*************************************************************************************

    static void startFirstXFileDialog(FolderComboPanel panel)
     {panel.chooseFirstWithXFileDialog();}

    /**
     * Package-level static entry points let helper classes in the same package run the private
     * choose methods on a given panel; each one forwards to the named method on the calling
     * thread.
     */
    static void startFirstExtensionFilterDialog(FolderComboPanel panel)
     {panel.chooseFirstWithExtensionFilter();}

    static void startSecondXFileDialog(FolderComboPanel panel)
     {panel.chooseSecondWithXFileDialog();}

    static void startSecondExtensionFilterDialog(FolderComboPanel panel)
     {panel.chooseSecondWithExtensionFilter();}

    /**
     * startChooseFirstPath and startChooseSecondPath run the full dispatch, including the radio
     * and access-mode checks.
     */
    static void startChooseFirstPath(FolderComboPanel panel)
     {panel.chooseFirstPath();}

    static void startChooseSecondPath(FolderComboPanel panel)
     {panel.chooseSecondPath();}

    /**
     * These getters return the live components, so anything a caller changes on them changes the
     * panel itself.
     */
    static JComboBox firstComboOf(FolderComboPanel panel)
     {return(panel.firstCombo);}

    static JComboBox secondComboOf(FolderComboPanel panel)
     {return(panel.secondCombo);}

    static JRadioButton folderRadio1Of(FolderComboPanel panel)
     {return(panel.folderRadio1);}

    static JRadioButton fileRadio1Of(FolderComboPanel panel)
     {return(panel.fileRadio1);}

    static JRadioButton folderRadio2Of(FolderComboPanel panel)
     {return(panel.folderRadio2);}

    static JRadioButton fileRadio2Of(FolderComboPanel panel)
     {return(panel.fileRadio2);}

    /**
     * The store methods write a private field and return the value written, so a caller can store
     * and use it in one expression; storeFirstFolderPath skips the prefix rewrite of
     * set1stFolderPath.
     */
    static String storeFirstFolderPath(FolderComboPanel panel, String path)
     {
      panel.firstFolderPath = path;
      return(path);
     }

    static String firstFolderPathOf(FolderComboPanel panel)
     {return(panel.firstFolderPath);}

    /**
     * dalsalioCompOf and parentFrameOf give helpers the same context objects the choose methods
     * use.
     */
    static DalsalioComp dalsalioCompOf(FolderComboPanel panel)
     {return(panel.dalsalioComp);}

    static String storeSecondFolderPath(FolderComboPanel panel, String path)
     {
      panel.secondFolderPath = path;
      return(path);
     }

    static String secondFolderPathOf(FolderComboPanel panel)
     {return(panel.secondFolderPath);}

    static Frame parentFrameOf(FolderComboPanel panel)
     {return(panel.parentFrame);}

    /**
     * Sets compareHit, which showFolderCombo resets to false on each showing and getCompareHit
     * reports.
     */
    static boolean storeCompareHit(FolderComboPanel panel, boolean hit)
     {
      panel.compareHit = hit;
      return(hit);
     }

    /**
     * Returns the TabdOpenDialog passed to the constructor.
     */
    static TabdOpenDialog openDialogOf(FolderComboPanel panel)
     {return(panel.openDialog);}

    /**
     * Button getters for the select, browse and close buttons of both rows.
     */
    static JButton selectButton1Of(FolderComboPanel panel)
     {return(panel.buttonSelectFolder1);}

    static JButton selectButton2Of(FolderComboPanel panel)
     {return(panel.buttonSelectFolder2);}

    static JButton browseButton1Of(FolderComboPanel panel)
     {return(panel.buttonBrowse1);}

    static JButton browseButton2Of(FolderComboPanel panel)
     {return(panel.buttonBrowse2);}

    static JButton closeButtonOf(FolderComboPanel panel)
     {return(panel.closeButton);}

	// decodes the string table
	static{
		// Builds all 68 entries at class load and hands the array to strings only after the last
		// one is stored.
		String table[]=new String[68]; 
		int n=0; 
		String f=""; 
		// t is the state. Its start value of -1 sends the first pass to default, which stores slot
		// 0; after that case k stores slot k+1 and sets n to k+2. The slots therefore fill
		// strictly in order from 0 to 67.
		int t=-1; 
		loop:
		while(true){ 
			// Each pass transforms the pending text character by character before storing it.
			char[] ca=f.toCharArray();int z; 
			for(int i=0,l=(z=ca.length)!=1?z:1;i<l;i++){ 
				// The key depends on the position modulo 5, so positions 0, 5 and 10 share one key
				// and position 7 uses the key of position 2; XOR with the same key twice restores
				// the original character.
				ca[i]^=i%5==0?13:i%5==1?5:i%5==2?98:i%5==3?5:39;
			} 
			f=new String(ca);
			// After storing its slot, each case resets f for the next entry and continues the
			// loop.
			switch(t){  
				case 0: table[n]=f.intern(); n=2; f=""; t=1; continue;
				case 1: table[n]=f.intern(); n=3; f=""; t=2; continue;
				case 2: table[n]=f.intern(); n=4; f=""; t=3; continue;
				case 3: table[n]=f.intern(); n=5; f=""; t=4; continue;
				case 4: table[n]=f.intern(); n=6; f=""; t=5; continue;
				case 5: table[n]=f.intern(); n=7; f=""; t=6; continue;
				case 6: table[n]=f.intern(); n=8; f=""; t=7; continue;
				case 7: table[n]=f.intern(); n=9; f=""; t=8; continue;
				case 8: table[n]=f.intern(); n=10; f=""; t=9; continue;
				case 9: table[n]=f.intern(); n=11; f=""; t=10; continue;
				case 10: table[n]=f.intern(); n=12; f=""; t=11; continue;
				case 11: table[n]=f.intern(); n=13; f=""; t=12; continue;
				case 12: table[n]=f.intern(); n=14; f=""; t=13; continue;
				case 13: table[n]=f.intern(); n=15; f=""; t=14; continue;
				case 14: table[n]=f.intern(); n=16; f=""; t=15; continue;
				case 15: table[n]=f.intern(); n=17; f=""; t=16; continue;
				case 16: table[n]=f.intern(); n=18; f=""; t=17; continue;
				case 17: table[n]=f.intern(); n=19; f=""; t=18; continue;
				case 18: table[n]=f.intern(); n=20; f=""; t=19; continue;
				case 19: table[n]=f.intern(); n=21; f=""; t=20; continue;
				case 20: table[n]=f.intern(); n=22; f=""; t=21; continue;
				case 21: table[n]=f.intern(); n=23; f=""; t=22; continue;
				case 22: table[n]=f.intern(); n=24; f=""; t=23; continue;
				case 23: table[n]=f.intern(); n=25; f=""; t=24; continue;
				case 24: table[n]=f.intern(); n=26; f=""; t=25; continue;
				case 25: table[n]=f.intern(); n=27; f=""; t=26; continue;
				case 26: table[n]=f.intern(); n=28; f=""; t=27; continue;
				case 27: table[n]=f.intern(); n=29; f=""; t=28; continue;
				case 28: table[n]=f.intern(); n=30; f=""; t=29; continue;
				case 29: table[n]=f.intern(); n=31; f=""; t=30; continue;
				case 30: table[n]=f.intern(); n=32; f=""; t=31; continue;
				case 31: table[n]=f.intern(); n=33; f=""; t=32; continue;
				case 32: table[n]=f.intern(); n=34; f=""; t=33; continue;
				case 33: table[n]=f.intern(); n=35; f=""; t=34; continue;
				case 34: table[n]=f.intern(); n=36; f=""; t=35; continue;
				case 35: table[n]=f.intern(); n=37; f=""; t=36; continue;
				case 36: table[n]=f.intern(); n=38; f=""; t=37; continue;
				case 37: table[n]=f.intern(); n=39; f=""; t=38; continue;
				case 38: table[n]=f.intern(); n=40; f=""; t=39; continue;
				case 39: table[n]=f.intern(); n=41; f=""; t=40; continue;
				case 40: table[n]=f.intern(); n=42; f=""; t=41; continue;
				case 41: table[n]=f.intern(); n=43; f=""; t=42; continue;
				case 42: table[n]=f.intern(); n=44; f=""; t=43; continue;
				case 43: table[n]=f.intern(); n=45; f=""; t=44; continue;
				case 44: table[n]=f.intern(); n=46; f=""; t=45; continue;
				case 45: table[n]=f.intern(); n=47; f=""; t=46; continue;
				case 46: table[n]=f.intern(); n=48; f=""; t=47; continue;
				case 47: table[n]=f.intern(); n=49; f=""; t=48; continue;
				case 48: table[n]=f.intern(); n=50; f=""; t=49; continue;
				case 49: table[n]=f.intern(); n=51; f=""; t=50; continue;
				case 50: table[n]=f.intern(); n=52; f=""; t=51; continue;
				case 51: table[n]=f.intern(); n=53; f=""; t=52; continue;
				case 52: table[n]=f.intern(); n=54; f=""; t=53; continue;
				case 53: table[n]=f.intern(); n=55; f=""; t=54; continue;
				case 54: table[n]=f.intern(); n=56; f=""; t=55; continue;
				case 55: table[n]=f.intern(); n=57; f=""; t=56; continue;
				case 56: table[n]=f.intern(); n=58; f=""; t=57; continue;
				case 57: table[n]=f.intern(); n=59; f=""; t=58; continue;
				case 58: table[n]=f.intern(); n=60; f=""; t=59; continue;
				case 59: table[n]=f.intern(); n=61; f=""; t=60; continue;
				case 60: table[n]=f.intern(); n=62; f=""; t=61; continue;
				case 61: table[n]=f.intern(); n=63; f=""; t=62; continue;
				case 62: table[n]=f.intern(); n=64; f=""; t=63; continue;
				case 63: table[n]=f.intern(); n=65; f=""; t=64; continue;
				case 64: table[n]=f.intern(); n=66; f=""; t=65; continue;
				case 65: table[n]=f.intern(); n=67; f=""; t=66; continue;
				// Slot 67 is the last one; the filled table becomes strings and the labelled loop
				// ends.
				case 66:
					table[n]=f.intern();
					strings=table; 
					break loop; 
				// Reached once, on the first pass while t is still -1.
				default:
					table[n]=f.intern();
					n=1;
					f="";
					t=0;
			}  
		} 
	} 
}
