package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import pridanor.ecore.ExpTree;
import pridanor.ecore.ExpTreeFactory;
import pridanor.ecore.FileNode;
import pridanor.ecore.FileUtils;
import pridanor.ecore.ForestPanel;

import net.tomahawk.XFileDialog;

public class DalsalioTreePops implements ActionListener,
                                       PopupMenuListener,
                                       TreeExpansionListener {
  private DalsalioComp comp = null;
  private boolean compareFlag = false;

  private String fileSeparator;
  private String firDir;
  private String secDir;
  private String parDir;
  private String resDir;

  private JFrame dalsalioFrame;
  private String treeName = null;

  int progressDelay;

  ExpTree leftTree;
  ExpTree rightTree;
  FileNode leftNode;
  FileNode rightNode;
  String firFullPath = null;
  String secFullPath = null;

  String firTempPath = null;
  String secTempPath = null;

  boolean selectedIsDirectory = false;
  String selectedPath = null;

  ForestPanel leftPanel;
  ForestPanel rightPanel;
  JMenuItem compareItem;
  JMenuItem mergeLeftItem;
  JMenuItem mergeRightItem;
  JMenuItem renameItem;
  JMenuItem deleteItem;
  JMenuItem copyItem;
  JMenuItem saveAsItem;
  JMenuItem selectAllItem;
  JMenuItem selectDiffItem;
  JMenuItem selectSameItem;
  JMenuItem selectLeftOnlyItem;
  JMenuItem selectRightOnlyItem;

public DalsalioTreePops( DalsalioComp comp
                     , boolean  compareFlag ) {
  this.comp = comp;
  this.compareFlag = compareFlag;
  return;
}

/*  =================================================================  */

public JPopupMenu createPopupMenu( ForestPanel leftPanel
                                 , ForestPanel rightPanel ) {
  this.leftPanel = leftPanel;
  this.rightPanel = rightPanel;
  JPopupMenu pop = new JPopupMenu();
  compareItem = new JMenuItem( ReBu.grbGet(decryptString( -1717,-14001) ) );
  compareItem.addActionListener( this );
  compareItem.setActionCommand(decryptString( -1787,6571) );
  pop.add( compareItem );

  mergeLeftItem = new JMenuItem( ReBu.grbGet(decryptString( -1767,31655) ) );
  mergeLeftItem.addActionListener( this );
  mergeLeftItem.setActionCommand(decryptString( -1785,25414) );

  if (comp.key_Type != DalsalioComp.COMPAREONLY) {
    pop.add( mergeLeftItem );
  }
  // else compare-only key, skip Merge Menu Items

  mergeRightItem = new JMenuItem( ReBu.grbGet(decryptString( -1693,5222) ) );
  mergeRightItem.addActionListener( this );
  mergeRightItem.setActionCommand(decryptString( -1753,-25424) );

  if (comp.key_Type != DalsalioComp.COMPAREONLY) {
    pop.add( mergeRightItem );
  }
  // else compare-only key, skip Merge Menu Items

  pop.addSeparator();

  renameItem = new JMenuItem( ReBu.grbGet(decryptString( -1733,9117) ) );
  renameItem.addActionListener( this );
  renameItem.setActionCommand(decryptString( -1738,-20556) );
  pop.add( renameItem );

  pop.addSeparator();

  deleteItem = new JMenuItem( ReBu.grbGet(decryptString( -1679,-26058) ) );
  deleteItem.addActionListener( this );
  deleteItem.setActionCommand(decryptString( -1697,29717) );
  pop.add( deleteItem );


  copyItem = new JMenuItem( ReBu.grbGet(decryptString( -1791,-2286) ) );
  copyItem.addActionListener( this );
  copyItem.setActionCommand(decryptString( -1735,22918) );
  pop.add( copyItem );

  pop.addSeparator();

  saveAsItem = new JMenuItem( ReBu.grbGet(decryptString( -1749,-30708) ) );
  saveAsItem.addActionListener( this );
  saveAsItem.setActionCommand(decryptString( -1544,20556) );
  pop.add( saveAsItem );

  pop.addSeparator();

  selectAllItem = new JMenuItem( ReBu.grbGet(decryptString( -1677,6980) ) );
  selectAllItem.addActionListener( this );
  selectAllItem.setActionCommand(decryptString( -1762,3186) );
  pop.add( selectAllItem );

  selectDiffItem = new JMenuItem( ReBu.grbGet(decryptString( -1692,3919) ) );
  selectDiffItem.addActionListener( this );
  selectDiffItem.setActionCommand(decryptString( -1720,3608) );
  pop.add( selectDiffItem );

  selectSameItem = new JMenuItem( ReBu.grbGet(decryptString( -1782,27271) ) );
  selectSameItem.addActionListener( this );
  selectSameItem.setActionCommand(decryptString( -1731,11979) );
  pop.add( selectSameItem );

  selectLeftOnlyItem = new JMenuItem( ReBu.grbGet(decryptString( -1757,-19742) ) );
  selectLeftOnlyItem.addActionListener( this );
  selectLeftOnlyItem.setActionCommand(decryptString( -1773,22243) );
  pop.add( selectLeftOnlyItem );

  selectRightOnlyItem = new JMenuItem( ReBu.grbGet(decryptString( -1554,4285) ) );
  selectRightOnlyItem.addActionListener( this );
  selectRightOnlyItem.setActionCommand(decryptString( -1555,-16969) );
  pop.add( selectRightOnlyItem );

  pop.addPopupMenuListener( this );
  return pop;
}
/*  =================================================================  */

private void setMenuItemsEnabled( boolean enabled ) {
  compareItem.setEnabled( enabled );
  if (comp.key_Type != DalsalioComp.COMPAREONLY) {
    mergeLeftItem.setEnabled( enabled );
    mergeRightItem.setEnabled( enabled );
  }
  renameItem.setEnabled( enabled );
  deleteItem.setEnabled( enabled );
  copyItem.setEnabled( enabled );
  saveAsItem.setEnabled( enabled );
  selectAllItem.setEnabled( enabled );
  selectDiffItem.setEnabled( enabled );
  selectSameItem.setEnabled( enabled );
  selectLeftOnlyItem.setEnabled( enabled );
  selectRightOnlyItem.setEnabled( enabled );
}
/*  =================================================================  */

public void popupMenuCanceled( PopupMenuEvent e ) {
  // required by PopupMenuListener interface
  return;
}
/*  =================================================================  */

public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
  // required by PopupMenuListener interface
  return;
}
/*  =================================================================  */

public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {

  String popupTreeName;
  popupTreeName = leftPanel.getPopupTreeName();
  setMenuItemsEnabled( true );

  int keySel;
  // Disable selection-dependent menu items when there are no selections:
  keySel = leftPanel.getTree( popupTreeName ).getSelectionCount();
  if (keySel == 0) {
    compareItem.setEnabled( false );
    mergeLeftItem.setEnabled( false );
    mergeRightItem.setEnabled( false );
    copyItem.setEnabled( false );
    saveAsItem.setEnabled( false );
    renameItem.setEnabled( false );
    deleteItem.setEnabled( false );
  }
  // Disable menu items that don't work with Multiple Selections:
  if (keySel > 1) {
    compareItem.setEnabled( false );
    mergeLeftItem.setEnabled( false );
    mergeRightItem.setEnabled( false );
    copyItem.setEnabled( false );
    saveAsItem.setEnabled( false );
  }

  if (popupTreeName.equals(decryptString( -1701,23075))
  &&  rightPanel != null) {
    selectRightOnlyItem.setEnabled( false );
  }
  if (popupTreeName.equals(decryptString( -1713,20417))) {
    selectLeftOnlyItem.setEnabled( false );
  }
}
/*  =================================================================  */

private void repaintPanels() {
  comp.paintImmediately( 0, 0,
                        comp.getWidth(), comp.getHeight() );
  comp.guiffrak.paintImmediately( 0, 0,
                                  comp.guiffrak.getWidth(),
                                  comp.guiffrak.getHeight() );
  comp.guifrrak.paintImmediately( 0, 0,
                                  comp.guifrrak.getWidth(),
                                  comp.guifrrak.getHeight() );
  comp.upperPanel.paintImmediately( 0, 0,
                           comp.upperPanel.getWidth(),
                           comp.upperPanel.getHeight() );
  comp.lowerPanel.paintImmediately( 0, 0,
                           comp.lowerPanel.getWidth(),
                           comp.lowerPanel.getHeight() );
}
/*  =================================================================  */

private void syncScrollAndRefresh() {
  comp.savedScrollValue = comp.fsveScroll_Bar.getValue();
  comp.Dir_CompSel_Action();
  return;
}
/*  =================================================================  */

public void treeExpanded( TreeExpansionEvent event ) {

  // required by TreeExpansionListener interface

  boolean altFlow = ReBu.isAltFlow();

  String targetTreeName = leftPanel.getExpansionTreeName( event );

  // An expansion triggered from the other tree is not mirrored back
  boolean suppressOtherExpansion = false;
  if (comp.expandingOtherTree == true) {
    comp.expandingOtherTree = false;
    suppressOtherExpansion = true;
  }

  comp.mainPane.setCursor( comp.busyCursor );

  if ( !handleExpansion( event,
                         suppressOtherExpansion) ) {
    return;
  }

  String targetPath = leftPanel.getExpansionName( event );
  String firRelPath = targetPath;
  String secRelPath = targetPath;

  // Refresh the comp settings for the processing about to be done

  fileSeparator = comp.getFileSeparator();
  firDir = comp.getFirDir();
  secDir = comp.getSecDir();

  firFullPath = firDir + fileSeparator + firRelPath;
  secFullPath = secDir + fileSeparator + secRelPath;

  if (rightPanel != null && !suppressOtherExpansion) {
    boolean checkLeft = true;
    if (targetTreeName.equals(decryptString( -1671,-3050))) {
      // Strip the canonical directory part to get the relative path
      File other = new File( secDir + fileSeparator + secRelPath );
      if (other.exists()) {
        try {
          secFullPath = other.getCanonicalPath();
        }
        catch (Exception e) {
          // keep the unresolved path
        }
      }
      if (secFullPath != null) {
        targetPath = secFullPath.substring( secFullPath.length() - targetPath.length() );
      }
      checkLeft = altFlow;
    }
    if (checkLeft) {
      File target = new File( firDir + fileSeparator + firRelPath );
      if (target.exists()) {
        try {
          firFullPath = target.getCanonicalPath();
        }
        catch (Exception e) {
          // keep the unresolved path
        }
      }
      if (firFullPath != null) {
        targetPath = firFullPath.substring( firFullPath.length() - targetPath.length() );
      }
    }
    comp.expandingOtherTree = true;
    SwingUtilities.invokeLater( new ExpandOtherTreeTask( this, targetTreeName, targetPath ) );
  }

  progressDelay = 10;
  SwingUtilities.invokeLater( new RefreshTreeTask( this ) );
  return;

}
/*  =================================================================  */

public void treeCollapsed( TreeExpansionEvent event ) {

  // required by TreeExpansionListener interface

  String targetTreeName = leftPanel.getExpansionTreeName( event );
  String targetPath = leftPanel.getExpansionName( event );
  String firRelPath = targetPath;
  String secRelPath = targetPath;

  boolean mainFlow = ReBu.isMainFlow();

  // Refresh the comp settings for the processing about to be done

  fileSeparator = comp.getFileSeparator();
  firDir = comp.getFirDir();
  secDir = comp.getSecDir();

  firFullPath = firDir + fileSeparator + firRelPath;
  secFullPath = secDir + fileSeparator + secRelPath;

  if (rightPanel != null) {
      boolean checkLeft = true;
      if (targetTreeName.equals(decryptString( -1701,23075))) {
        File other = new File( secDir + fileSeparator + secRelPath );
        if (other.exists()) {
          try {
            secFullPath = other.getCanonicalPath();
          }
          catch (Exception e) {
            // keep the unresolved path
          }
        }

        if (secFullPath != null) {
          targetPath = secFullPath.substring( secFullPath.length() - targetPath.length() );
        }
        checkLeft = !mainFlow;
      }

      if (checkLeft) {
        File target = new File( firDir + fileSeparator + firRelPath );
        if (target.exists()) {
          try {
            firFullPath = target.getCanonicalPath();
          }
          catch (Exception e) {
            // keep the unresolved path
          }
        }
        if (firFullPath != null) {
          targetPath = firFullPath.substring( firFullPath.length() - targetPath.length() );
        }
      }
  }
  leftPanel.expandOtherTree( targetTreeName, targetPath, false );  // false = collapse

  progressDelay = 10;
  SwingUtilities.invokeLater( new CollapseOtherTreeTask( this ) );
  return;
}
/*  =================================================================  */

boolean handleExpansion( TreeExpansionEvent event
                       , boolean suppressExpansion ) {

  ExpTree workTree = (ExpTree)event.getSource();
  workTree.getName();

  boolean expanded = false;
  boolean mainFlow = ReBu.isMainFlow();
  FileNode parent = (FileNode)event.getPath().getLastPathComponent();
  if ( !parent.isExplored() ) {
    if ( !suppressExpansion ) {
      String relPath = FileUtils.extractRelPath( workTree, parent );
      boolean isLeftExpansion = false;
      fileSeparator = comp.getFileSeparator();
      firDir = comp.getFirDir();
      secDir = comp.getSecDir();
      String targetPath = secDir + fileSeparator + relPath;
      if (workTree.getName().equals(decryptString( -1701,23075))) {
        isLeftExpansion = true;
        targetPath = firDir + fileSeparator + relPath;
      }
      // The root folder and filtered folders cannot be expanded
      if (relPath == null  ||  relPath.equals( "" )
      ||  isInFilterList( targetPath, isLeftExpansion )) {
        JOptionPane.showMessageDialog( comp.mainFrame,
                                       decryptString( -1759,-26973),
                                       decryptString( -1764,-1157),
                                       JOptionPane.ERROR_MESSAGE);
        comp.mainPane.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        comp.mainContainer.validate();
        comp.RePaint_Immed();
        return expanded;
      }
      runCompareForNode( workTree, parent );
      expanded = true;
    }
    String relPath = FileUtils.extractRelPath( workTree, parent );

    leftTree = null;
    rightTree = null;
    leftNode = null;
    rightNode = null;
    String leftPath = relPath;
    String rightPath = relPath;
    findNodes: {
      if (workTree.getName().equals(decryptString( -1701,23075))) {
        leftTree = workTree;
        leftNode = parent;
        if (rightPanel == null) {
          break findNodes;
        }
        rightTree = rightPanel.getRightTree();
        if (secFullPath != null) {
          rightPath = secFullPath.substring( secFullPath.length() - relPath.length() );
        }
        rightNode = rightPanel.findNodeByRelName( rightTree, rightPath, true );
        if (mainFlow) {
          break findNodes;
        }
      }
      if (rightPanel != null) {
        leftTree = rightPanel.getLeftTree();
        if (firFullPath != null) {
          leftPath = firFullPath.substring( firFullPath.length() - relPath.length() );
        }
        leftNode = rightPanel.findNodeByRelName( leftTree, leftPath, true );
      }
      rightTree = workTree;
      rightNode = parent;
    }
    updateTrees: {
      if (rightPanel != null) {
        ExpTreeFactory factory = new ExpTreeFactory( leftTree, rightTree );
        if (leftPath.equals( rightPath )) {
          factory.updateComponents( comp.compareOutputPath, relPath );
          if (!mainFlow) {
            factory.updateDualComponents( comp.compareOutputPath, leftPath, rightPath );
          }
        }
        else {
          factory.updateDualComponents( comp.compareOutputPath, leftPath, rightPath );
        }
        ((DefaultTreeModel)leftTree.getModel()).nodeStructureChanged( leftNode );
        ((DefaultTreeModel)rightTree.getModel()).nodeStructureChanged( rightNode );
        if (mainFlow) {
          break updateTrees;
        }
      }
      new ExpTreeFactory( leftTree ).updateCombinationComponents( comp.compareOutputPath, relPath );
      ((DefaultTreeModel)leftTree.getModel()).nodeStructureChanged( leftNode );
    }
    if (mainFlow) {
      return expanded;
    }
  }
  expanded = true;
  return expanded;
}
/*  =================================================================  */

private boolean isInFilterList( String fillPath, boolean isLeftExpansion ) {

  boolean mainFlow = ReBu.isMainFlow();
  boolean status = false;
  if (isLeftExpansion) {
    for (int i=0; i<comp.leftFilterList.size(); i++) {
      if (((String)comp.leftFilterList.elementAt( i )).equals( fillPath )) {
        status = true;
        if (mainFlow) {
          break;
        }
      }
      if (!mainFlow) {
        break;
      }
    }
    if (mainFlow) {
      return status;
    }
  }
  for (int i=0; i<comp.rightFilterList.size(); i++) {
    if (((String)comp.rightFilterList.elementAt( i )).equals( fillPath )) {
      status = true;
      if (mainFlow) {
        break;
      }
    }
    if (!mainFlow) {
      break;
    }
  }
  return status;
}
/*  =================================================================  */

private void runCompareForNode( ExpTree workTree, FileNode workNode ) {

  workNode.isDirectory();
  String nodePath = FileUtils.extractRelPath( workTree, workNode );

  boolean mainFlow = ReBu.isMainFlow();

  // Refresh the comp settings for the processing about to be done

  String paName = nodePath;
  String raName = nodePath;

  fileSeparator = comp.getFileSeparator();
  firDir = comp.getFirDir();
  secDir = comp.getSecDir();
  firFullPath = firDir + fileSeparator + paName;
  secFullPath = secDir + fileSeparator + raName;

  boolean resolveLeft = true;
  if (workTree.getName().equals(decryptString( -1701,23075))) {
    resolveLeft = false;
    if (rightPanel != null) {
      File rightSide = new File( secDir + fileSeparator + raName );
      if (rightSide.exists()) {
        try {
          secFullPath = rightSide.getCanonicalPath();
        }
        catch (Exception e) {
          // keep the unresolved path
        }
      }
      resolveLeft = !mainFlow;
    }
  }
  if (resolveLeft && rightPanel != null) {
    File leftSide = new File( firDir + fileSeparator + paName );
    if (leftSide.exists()) {
      try {
        firFullPath = leftSide.getCanonicalPath();
      }
      catch (Exception e) {
        // keep the unresolved path
      }
    }
  }

  BufferedWriter firOutput = null;
  String sepLetter;
  if (comp.altWorkDir == null) {
    sepLetter = new String( comp.workDir
                           + comp.tempPrefix
                          );
    if (!mainFlow) {
      sepLetter = new String( comp.altWorkDir
                             + comp.tempPrefix
                            );
    }
  }
  else {
    sepLetter = new String( comp.altWorkDir
                           + comp.tempPrefix
                          );
  }
  String fileType;
  if (comp.tempExtension == null) {
    fileType = new String( decryptString( -1751,23192) );
    if (!mainFlow) {
      fileType = comp.tempExtension;
    }
  }
  else {
    fileType = comp.tempExtension;
  }
  firTempPath = new String( sepLetter
                           + fileType
                           + decryptString( -1712,-26369)
                          );
  try {
    FileOutputStream temp_Output;
    temp_Output = new FileOutputStream( firTempPath );
    firOutput = new BufferedWriter( new OutputStreamWriter( temp_Output,decryptString( -1744,-24488) ) );
  }
  catch ( IOException e ) {
    final String exception = e.getClass().getName();
    final String message = e.getMessage();
    JOptionPane.showMessageDialog( comp.mainFrame,
                                   exception + decryptString( -1771,30361)
                                                           + message,
                                   decryptString( -1714,21232),
                                   JOptionPane.ERROR_MESSAGE);
    return;
  }

  Vector entryList = new Vector( 10, 100 );

  File leftF = new File( firFullPath );
  if (leftF.exists()) {
    File savedDir = comp.dirLister.leftDir;
    comp.dirLister.leftDir = leftF;
    comp.dirLister.entryCount = 0;
    comp.dirLister.writeListing( leftF, firOutput, true );
    comp.dirLister.leftDir = savedDir;
  }
  try {
    firOutput.flush();
    firOutput.close();
  }
  catch ( IOException e ) {
    final String exception = e.getClass().getName();
    final String message = e.getMessage();
    JOptionPane.showMessageDialog( comp.mainFrame,
                                  exception + decryptString( -1705,-11619)
                                                            + message,
                                  decryptString( -1748,7289),
                                  JOptionPane.ERROR_MESSAGE);
  }

  // Now do the same for right side:

  BufferedWriter secOutput = null;
  FileOutputStream temp2_Output;
  secTempPath = new String( sepLetter
                           + fileType
                           + decryptString( -1724,10074)
                          );
  try {
    temp2_Output = new FileOutputStream( secTempPath );
    secOutput = new BufferedWriter( new OutputStreamWriter( temp2_Output, decryptString( -1743,-3715) ) );
  }
  catch ( IOException e ) {
    final String exception = e.getClass().getName();
    final String message = e.getMessage();
    JOptionPane.showMessageDialog( comp.mainFrame,
                                   exception + decryptString( -1705,-11619)
                                                            + message,
                                   decryptString( -1778,-29865),
                                   JOptionPane.ERROR_MESSAGE);
    return;
  }

  File secF = new File( secFullPath );
  Vector entryList2 = new Vector( 10, 100 );
  if (secF.exists()) {
      File savedDir = comp.dirLister.rightDir;
      comp.dirLister.rightDir = secF;
      comp.dirLister.entryCount = 0;
      comp.dirLister.writeListing( secF, secOutput, false );
      comp.dirLister.rightDir = savedDir;
  }
  try {
    secOutput.flush();
    secOutput.close();
  }
  catch ( IOException e ) {
    final String exception = e.getClass().getName();
    final String message = e.getMessage();
    JOptionPane.showMessageDialog( comp.mainFrame,
                                   exception + decryptString( -1705,-11619)
                                                            + message,
                                   decryptString( -1558,13699),
                                   JOptionPane.ERROR_MESSAGE);
  }

  comp.statusLabel.setText( ReBu.grbGet(decryptString( -1781,-31902) ) );
  comp.statusLabel.paintImmediately( 0, 0,                                          // reset status-message
                           comp.statusLabel.getWidth(), comp.statusLabel.getHeight() );
  comp.progressBar.setMinimum( 0 );                                                 // reset progress-bar
  comp.progressBar.setMaximum( 100 );
  comp.progressBar.setValue( 0 );
  comp.progressBar.setVisible( true );

  comp.abandoned = false;

  Dimension abandon_Size = comp.abandonButton.getSize();
  abandon_Size.height = comp.statusLabel.getHeight();  // Match status message area
  abandon_Size.width = 100;
  if ( !comp.platformName.startsWith(decryptString( -1673,25300)) ) {
    comp.abandonButton.setMaximumSize( abandon_Size );
    comp.abandonButton.setMinimumSize( abandon_Size );
    comp.abandonButton.setPreferredSize( abandon_Size );
  }
  comp.abandonButton.setVisible( true );
  comp.guifsrak.validate();
  comp.abandonButton.paintImmediately( 0, 0,
                           abandon_Size.width,
                           abandon_Size.height );

  boolean plain = true;
  if (comp.runMode.startsWith(decryptString( -1726,6157))) {
    plain = false;
  }

  if (comp.runMode.startsWith(decryptString( -1559,1276))) {
    plain = false;
  }

  if (comp.runMode.startsWith(decryptString( -1702,9082))) {
    plain = false;
  }

  boolean fullMatchExact;
  if (comp.ignore_Case) {
    fullMatchExact = false;
    if (!mainFlow) {
      fullMatchExact = true;
    }
  }
  else {
    fullMatchExact = true;
  }
      int trBeg          = 0;
      int trEnd          = 0;
      if (comp.ignore_Field) {
        trBeg = comp.ifld_Begi;
        trEnd = comp.ifld_Endi;
      }
      PipedWriter outPiped = null;
      PipedReader inPiped = null;
      StringBuffer stringBFR = new StringBuffer();
      Jiffy jiff = null;

      try {
        outPiped = new PipedWriter();
        inPiped = new PipedReader( outPiped );
      }
      catch ( Exception exception ) {
        System.err.println( decryptString( -1560,-24581)
                                                        + exception.toString() );
      }
      jiff = new Jiffy(firTempPath,
                       secTempPath,
                       outPiped,
                       false,
                       false,
                       false,
                       false,
                       false,
                       plain,
                       false,
                       false,
                       1,
                       comp.igno_mdat,
                       comp.igno_Fsiz,
                       comp.veri_Cbxb,
                       comp.veri_Ctxt,
                       true,
                       firFullPath,
                       secFullPath,
                       0,
                       0,
                       comp.tabsat,
                       0 );
      jiff.setkeyRnot( true );
      jiff.setFileEncoding( decryptString( -1743,-3715) );
      jiff.setShowIgnoredDiffs( true );
      if (comp.ignore_Rexps) {
        jiff.setRegExs( comp.qtreis,
                        comp.qtretp,
                        comp.qtrei );
      }
      jiff.setBlanks( comp.ignore_Blanklines );
      jiff.setVeriTxT( fullMatchExact,
                       comp.ignore_Whitespace,
                       trBeg,
                       trEnd,
                       comp.ignore_Leadingspace,
                       comp.ignore_Embeddedspace,
                       comp.ignore_Trailingspace
                     );
      jiff.setMats( comp.show_Mats );
      jiff.setAdds( comp.show_Adds );
      jiff.setDels( comp.show_Dels );
      jiff.setChgs( comp.show_Chgs );
      boolean verifySubs = false;
      if (comp.veri_subf) {
        if ( !comp.show_Subs ) {
          verifySubs = true;
        }
        if (comp.show_Subs  &&  !comp.show_Arcs) {
          verifySubs = true;
        }
      }
      if (!verifySubs) {
        jiff.setVerifySub( false );
      }
      if (verifySubs || !mainFlow) {
        jiff.setVerifySub( comp.veri_subf );
        jiff.setIgnoreSymbolicLinks( comp.igno_syml );
        jiff.setIgnoreSubs( comp.igno_Subs );
        jiff.setIgnoreFils( comp.igno_Fils );
        jiff.setIgnoreAllFilsExcept( comp.iafe );
        jiff.setIgnoreTyps( comp.igno_Typs );
        jiff.setIgnoreAllTypsExcept( comp.iate );
      }
      jiff.setpipRnot( true );
      jiff.setDalsalioComp( comp );
      jiff.setPriority( comp.threadPriority );
      jiff.start();
      int jiffProgress;
      int jiffCeiling;
      try {
        char [] cbuf = new char[ 2048 ];
        int n;
        do {
          if ((n = inPiped.read( cbuf )) == -1) {
            break;
          }
          stringBFR.append( cbuf, 0, n );
          jiffCeiling = (int)jiff.getLength();
          jiffProgress = (int)jiff.getPointer();
          SwingUtilities.invokeLater( new ProgressUpdateTask( this, jiffCeiling
                                                                  , jiffProgress
                                                            ) );  // to update Progress Bar
        } while (mainFlow);
      }
      catch ( Exception ex ) {
        System.err.println( decryptString( -1788,26236) + ex.toString() );
        try {
          inPiped.close();
          outPiped.close();
        } catch (Exception x) {
          System.err.println( decryptString( -1788,26236) + x.toString() );
        }
        try {
          inPiped.close();
          outPiped.close();
        } catch (Exception x) {
          System.err.println( decryptString( -1788,26236) + x.toString() );
        }
        return;
      }
      catch ( Error err ) {
        try {
          inPiped.close();
          outPiped.close();
        } catch (Exception x) {
          System.err.println( decryptString( -1788,26236) + x.toString() );
          return;
        }
        throw err;
      }
      try {
        inPiped.close();
        outPiped.close();
      } catch (Exception x) {
        System.err.println( decryptString( -1788,26236) + x.toString() );
        return;
      }
      SwingUtilities.invokeLater( new CompareFinishedTask( this ) );
      SwingUtilities.invokeLater( new MergeFinishedTask( this ) );
      String sepLetr;
      if (comp.altWorkDir == null) {
        sepLetr = new String( comp.workDir
                             + comp.tempPrefix
                            );
        if (!mainFlow) {
          sepLetr = new String( comp.altWorkDir
                               + comp.tempPrefix
                              );
        }
      }
      else {
        sepLetr = new String( comp.altWorkDir
                             + comp.tempPrefix
                            );
      }
      String fileTyp;
      if (comp.tempExtension == null) {
        fileTyp = new String( decryptString( -1751,23192) );
        if (!mainFlow) {
          fileTyp = comp.tempExtension;
        }
      }
      else {
        fileTyp = comp.tempExtension;
      }
      comp.compareOutputPath = new String( sepLetr
                           + fileTyp
                           + decryptString( -1690,10878)
                          );
      BufferedWriter tempOutput = null;
      try {
        FileOutputStream temp_Output;
        temp_Output = new FileOutputStream( comp.compareOutputPath );
        tempOutput = new BufferedWriter( new OutputStreamWriter( temp_Output,decryptString( -1743,-3715) ) );
        tempOutput.write( stringBFR.toString() );
      } 
      catch ( IOException e ) {
        System.err.println( e.getMessage() );
      } 
      finally {
        if (tempOutput != null) {
          try {
            tempOutput.close();
          } 
          catch ( IOException e ) {
            System.err.println( e.getMessage() );
          }
        }
      }
      SwingUtilities.invokeLater( new ClearStatusTask( this ) );
      return; 
}
/*  =================================================================  */

public void actionPerformed( ActionEvent e ) {

  String popupTreeName;
  popupTreeName = leftPanel.getPopupTreeName();

  String treeSelected[] = leftPanel.getSelectedNames( popupTreeName );
  dalsalioFrame = comp.getDalsalioFrame();
  boolean mainFlow = ReBu.isMainFlow();

  // Build the rooted path of a single selected node

  selectedIsDirectory = false;
  selectedPath = null;
  FileNode treeNode[] = null;

  treeNode = leftPanel.getSelectedNodes( popupTreeName );

  if (treeNode != null && treeNode.length == 1) {
    FileNode fileNode = treeNode[ 0 ];
    TreeNode treePath[] = fileNode.getPath();
    if (treePath != null) {
      fileSeparator = comp.getFileSeparator();
      for (int i=0; i<treePath.length; i++) {
        if (i != 0) {
          if (i == 1) {
            selectedPath = treePath[ i ].toString();
          }
          else {
            selectedPath += treePath[ i ].toString();
          }
          if (i < treePath.length - 1) {
            selectedPath += fileSeparator;
          }
        }
        if (!mainFlow) {
          break;
        }
      }
    }
    selectedIsDirectory = fileNode.isDirectory();
  }

  selection: {
    if (e.getActionCommand().equals(decryptString( -1675,28221))) {
      comp.RePaint_Immed();
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      leftPanel.selectAll( popupTreeName );
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      if (mainFlow) {
        break selection;
      }
    }

    if (e.getActionCommand().equals(decryptString( -1723,-21101))) {
      comp.RePaint_Immed();
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      leftPanel.selectByStatus(
                popupTreeName, 4, true);
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      if (mainFlow) {
        break selection;
      }
    }

    if (e.getActionCommand().equals(decryptString( -1746,-24213))) {
      comp.RePaint_Immed();
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      leftPanel.selectByStatus(
                popupTreeName, 3, true);
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      if (mainFlow) {
        break selection;
      }
    }

    if (e.getActionCommand().equals(decryptString( -1670,6304))) {
      comp.RePaint_Immed();
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      leftPanel.selectByStatus(
                popupTreeName, 6, true);
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      if (mainFlow) {
        break selection;
      }
    }

    if (e.getActionCommand().equals(decryptString( -1676,8649))) {
      comp.RePaint_Immed();
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      if (rightPanel != null) {
        leftPanel.selectByStatus(
                  popupTreeName, 6, true);
        if ( !mainFlow ) {
          leftPanel.selectByStatus(
                    popupTreeName, 5, true);
        }
      }
      else {
        leftPanel.selectByStatus(
                  popupTreeName, 5, true);
      }
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }
  }

  if (treeSelected == null) {
    return;
  }
  String targetPath = treeSelected[ 0 ];
  if (targetPath.length() < 1) {
    targetPath = selectedPath;
  }

  if (e.getActionCommand().equals(decryptString( -1737,-19123))) {
    compareAction( targetPath );
    if (mainFlow) {
      return;
    }
  }

  if (e.getActionCommand().equals(decryptString( -1769,-8476))) {
    mergeAction( targetPath, 2 );
    if (mainFlow) {
      return;
    }
  }

  if (e.getActionCommand().equals(decryptString( -1715,24652))) {
    mergeAction( targetPath, 3 );
    if (mainFlow) {
      return;
    }
  }

  if (e.getActionCommand().equals(decryptString( -1682,-28903))) {
    if (treeSelected.length == 1) {
      copyAction( targetPath, popupTreeName );
      if (mainFlow) {
        return;
      }
    }
    multicopyAction( treeSelected, popupTreeName );
    if (mainFlow) {
      return;
    }
  }

  if (e.getActionCommand().equals(decryptString( -1765,-25102))) {
    if (treeSelected.length == 1) {
      deleteAction( targetPath, popupTreeName );
      if (mainFlow) {
        return;
      }
    }
    multideleteAction( treeSelected, popupTreeName );
    if (mainFlow) {
      return;
    }
  }

  if (e.getActionCommand().equals(decryptString( -1784,21621))) {
    renameAction( targetPath, popupTreeName );
    if (mainFlow) {
      return;
    }
  }

  if (e.getActionCommand().equals(decryptString( -1557,-1771))) {
    String innerPath = targetPath;
    String innerTreeName = popupTreeName;
    if (comp.runMode.startsWith(decryptString( -1728,-29808))) {
      new SaveAsThread( this, innerPath, innerTreeName ).start();
      if (mainFlow) {
        return;
      }
    }
    saveasAction( targetPath, popupTreeName );
  }
  return;
}
/*  =================================================================  */

public void compareAction( String targetPath ) {

      dalsalioFrame = comp.getDalsalioFrame();

      fileSeparator     = comp.getFileSeparator();
      firDir     = comp.getFirDir();
      secDir   = comp.getSecDir();
      boolean altFlow = ReBu.isAltFlow();

      String paName = firDir + fileSeparator + targetPath;
      String firRedir = firDir + fileSeparator + targetPath;
      String raName = secDir + fileSeparator + targetPath;
      String secRedir = secDir + fileSeparator + targetPath;

      if (paName.startsWith(decryptString( -1792,22942))) {
        String sep;
        String ext;
        if (comp.altWorkDir == null) {
          sep = new String( comp.workDir );
          if (altFlow) {
            sep = new String( comp.altWorkDir );
          }
        }
        else {
          sep = new String( comp.altWorkDir );
        }
        if (comp.tempExtension == null) {
          ext = new String( decryptString( -1716,-27445) );
          if (altFlow) {
            ext = comp.tempExtension;
          }
        }
        else {
          ext = comp.tempExtension;
        }
        firRedir = new String( sep
                             + ext
                             + comp.tempPrefix
                             + targetPath
                            );
      }

      File f1 = new File( firRedir );
      boolean checkRead = true;
      if (!f1.exists()) {
        paName = "";
        checkRead = altFlow;
      }
      if (checkRead && !f1.canRead()) {
        String systemMsg = ReBu.grbGet(decryptString( -1776,-11483) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = (Object)firRedir;
        MessageFormat formatter = new MessageFormat(systemMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      File f2 = new File( secRedir );
      checkRead = true;
      if (!f2.exists()) {
        raName = "";
        checkRead = altFlow;
      }
      if (checkRead && !f2.canRead()) {
        String systemMsg = ReBu.grbGet(decryptString( -1756,-28556) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = (Object)secRedir;
        MessageFormat formatter = new MessageFormat(systemMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      // A selected directory with no file on either side is compared as a directory
      if (!selectedIsDirectory
      || f1.isFile() || f2.isFile()) {
        int leftMatched = 0;
        int rightMatched = 0;

        if (comp.dalsalioCompareFilterPlugins == null) {
          if (comp.filterPIDialog == null) {
            comp.filterPIDialog = new FilterPIDialog( dalsalioFrame, true, comp );
          }
          comp.dalsalioCompareFilterPlugins = comp.filterPIDialog.getCompareFilterPIs();
        }

        if (comp.dalsalioCompareFilterPlugins.length > 0) {
          if (comp.dalsalioPluginFilters == null) {
            comp.dalsalioPluginFilters = new PluginFilters( comp );
          }

          // Check filter for left file
          int pluginResult1A = comp.dalsalioPluginFilters.getPluginFilterForFile( paName, false, true, false );
          if (pluginResult1A != -1) {
            leftMatched = 1;
          }

          // Check filter for right file
          int pluginResult1B = comp.dalsalioPluginFilters.getPluginFilterForFile( raName, false, false, true );
          if (pluginResult1B != -1) {
            rightMatched = 1;
          }

          // Both files use the same filter plugin
          if (paName != null
              && raName != null
              && leftMatched == 1
              && rightMatched == 1
              && pluginResult1A == pluginResult1B
              && comp.dalsalioCompareFilterPlugins[ pluginResult1A ][ 4 ].trim().length() == 0) {
            comp.dalsalioPluginFilters.execPluginFilterProcess( paName, raName, pluginResult1A );
            return;
          }
        }

        comp.save_Sets_Now(true);

        DalsalioSS tPlugin = new DalsalioSS();

        if (paName.equals( "" )) {
          paName = decryptString( -1683,-160);
        }
        if (raName.equals( "" )) {
          raName = decryptString( -1556,14232);
        }

        String switchList = "";
        if (paName.startsWith(decryptString( -1681,32527))) {
          switchList = decryptString( -1553,13457)
                                         + paName
                                         + " ";
          paName = firRedir;
        }

        String compArg = decryptString( -1770,-14761)
                         + switchList
                         + "" + paName + decryptString( -1760,3004)
                         + raName
                         + "";

        Properties properties = new Properties( System.getProperties() );
        String compDir = properties.getProperty( decryptString( -1725,16927) );

        if (compDir.startsWith(decryptString( -1695,22449))
        && !compDir.startsWith(decryptString( -1700,29156))) {
          String separator = properties.getProperty( decryptString( -1688,-2782) );
          String baseDir = properties.getProperty( decryptString( -1684,27101) );
          try {
            PrintStream printFile =
              new PrintStream( new FileOutputStream( baseDir
                                                   + separator
                                                   + decryptString( -1779,-4724)
                                                   + separator
                                                   + decryptString( -1747,-7438)
                                                   ) );
            String firstLine = decryptString( -1780,-20188);
            printFile.println( firstLine );
            printFile.println( paName );
            printFile.println( raName );
            printFile.flush();
            printFile.close();
          }
          catch ( IOException e ) {
            System.err.println( decryptString( -1668,-14676) );
          }
        }

        tPlugin.fork( compArg );
        if (DalsalioSS.getrunningCount() <= 1) {
          DalsalioSS.bumprunningCount();
        }
        if (!altFlow) {
          return;
        }
      }
      comp.dirCompareItem.setEnabled(true);
      comp.compareDirectories( firRedir, secRedir );
      return;

}
/*  =================================================================  */

public void mergeAction( String targetPath, int useFileStatus ) {

      boolean mainFlow = ReBu.isMainFlow();

      dalsalioFrame = comp.getDalsalioFrame();
      fileSeparator     = comp.getFileSeparator();
      firDir     = comp.getFirDir();
      secDir   = comp.getSecDir();
      parDir   = comp.getParDir();
      resDir   = comp.getResDir();
      String paName = firDir + fileSeparator + targetPath;
      String firRedir = firDir + fileSeparator + targetPath;
      String raName = secDir + fileSeparator + targetPath;
      String secRedir = secDir + fileSeparator + targetPath;
      File   f1     = null;
      File   f2     = null;

      String parentReTarget     = null;
      String resultReTarget     = null;

      if (useFileStatus == 3 && parDir != null) {
        parentReTarget = parDir + fileSeparator + targetPath;
      }
      if (resDir != null) {
        resultReTarget = resDir + fileSeparator + targetPath;
      }

      f1 = new File( firRedir );
      if (!f1.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1666,28580) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = firRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }
      if( !f1.canRead()
      ) { 
        String sysMsg = ReBu.grbGet(decryptString( -1729,-1851) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = firRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      f2 = new File( secRedir );
      if (!f2.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1672,-10819) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }
      if( !f2.canRead()
      ) { 
        String sysMsg = ReBu.grbGet(decryptString( -1674,-3306) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }
      if( f1.isFile()
      &&  f2.isFile()
      ) {
        comp.save_Sets_Now(true);
        DalsalioSS tPlugin = new DalsalioSS();

        if (paName.equals( "" )) {
          paName = decryptString( -1774,2781);
        }
        if (raName.equals( "" )) {
          raName = decryptString( -1758,14252);
        }

        String mergeSwitch;
        if (useFileStatus == 2) {
          mergeSwitch = decryptString( -1704,-20859);
          if (!mainFlow) {
            mergeSwitch = decryptString( -1562,2090);
          }
        }
        else {
          mergeSwitch = decryptString( -1562,2090);
        }
        String compArg = decryptString( -1685,-26508)
                         + mergeSwitch
                         + "" + paName + decryptString( -1566,-31061)
                         + raName
                         + "";
        if (parentReTarget != null) {
          compArg = compArg + decryptString( -1680,16504) + parentReTarget + "";
        }
        if (resultReTarget != null) {
          compArg = compArg + decryptString( -1669,-537) + resultReTarget + "";
        }
        new Properties( System.getProperties() ).getProperty( decryptString( -1763,-23615) );
        tPlugin.fork( compArg );
        if (DalsalioSS.getrunningCount() <= 1) {
          DalsalioSS.bumprunningCount();
        }
        if (mainFlow) {
          return;
        }
      }

      // One of the two is a directory, not a file
      if (!f1.isFile()) {
          String sysMsg = ReBu.grbGet(decryptString( -1740,-28776) );
          Object[] messageArguments = new Object[1];
          messageArguments[ 0 ] = firRedir;
          MessageFormat formatter = new MessageFormat(sysMsg);
          String output = formatter.format( messageArguments );
          JOptionPane.showMessageDialog( dalsalioFrame, output
                                        , ReBu.grbGet(decryptString( -1703,-25716) )
                                        , JOptionPane.ERROR_MESSAGE );
          if (!mainFlow) {
            String sysMsg2 = ReBu.grbGet(decryptString( -1722,-5367) );
            Object[] messageArguments2 = new Object[1];
            messageArguments2[ 0 ] = secRedir;
            MessageFormat formatter2 = new MessageFormat(sysMsg2);
            String output2 = formatter2.format( messageArguments2 );
            JOptionPane.showMessageDialog( dalsalioFrame, output2, ReBu.grbGet(decryptString( -1703,-25716) )
                                         , JOptionPane.ERROR_MESSAGE );
          }
      }
      else {
        String sysMsg = ReBu.grbGet(decryptString( -1722,-5367) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
      }
      repaintPanels();
      return;
}
/*  =================================================================  */

public void multicopyAction( String treeSelected[], String popupTreeName ) {

      int result;
      dalsalioFrame = comp.getDalsalioFrame();

      fileSeparator     = comp.getFileSeparator();
      boolean altFlow = ReBu.isAltFlow();
      firDir     = comp.getFirDir();
      secDir   = comp.getSecDir();
      treeName  = popupTreeName;

      String message = ReBu.grbGet(decryptString( -1706,-14410) );

      // If this is right-tree, then we are copying from right-side to left-side
      String theOtherDir = secDir;
      if (treeName.equals(decryptString( -1713,20417))) {
        theOtherDir = firDir;
      }
      Object[] messageArguments = new Object[1];
      messageArguments[ 0 ] = theOtherDir;

      MessageFormat formatter = new MessageFormat( message );
      String output = formatter.format( messageArguments );
      int valu = JOptionPane.showConfirmDialog( dalsalioFrame, output
                                              , ReBu.grbGet(decryptString( -1718,-27288) )
                                              , JOptionPane.OK_CANCEL_OPTION );

      // Repaint panels as dialog box sometimes leaves artifacts on screen
      repaintPanels();

      if (valu != JOptionPane.OK_OPTION) {
        return;
      }

      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

      // Loop through each item determining if it is a
      // a directory or file and then copying to other dir
      result = 0;
      for (int i=0; i<treeSelected.length; i++ ) {
        String relName = treeSelected[ i ];
        String paName = firDir + fileSeparator + relName;
        String redirectedDir = firDir + fileSeparator + relName;
        String raName = secDir + fileSeparator + relName;
        String secRedir = secDir + fileSeparator + relName;
        boolean copyFromRight = true;
        if( treeName.equals( decryptString( -1701,23075)) ) {
          File f1 = new File( redirectedDir );
          if (!f1.isDirectory()) {
            result = copyFile( paName, raName );
            if (result == -1) {
              break;
            }
          }
          else {
            copyDirectory( f1, new File( secRedir ), 1 );
          }
          copyFromRight = altFlow;
        }
        if (copyFromRight) {
          File f1 = new File( secRedir );
          if (!f1.isDirectory()) {
            result = copyFile( raName, paName );
            if (result == -1) {
              break;
            }
          }
          else {
            copyDirectory( f1, new File( redirectedDir ), 1 );
          }
        }
        if (altFlow) {
          break;
        }
      }
      if (result == 0) {
        // Update the status panes
        ExpTree targetTree    = null;
        ExpTree otherTree    = null;

        if (treeName.equals(decryptString( -1701,23075))) {
          targetTree = leftPanel.getLeftTree();
          otherTree = (rightPanel == null && !altFlow) ? null : rightPanel.getRightTree();
        }
        else {
          targetTree = leftPanel.getRightTree();
          otherTree = (rightPanel == null && !altFlow) ? null : rightPanel.getLeftTree();
        }

        FileNode treeNode[] =
                   leftPanel.getSelectedNodes( treeName );
        if (treeNode != null) {
          for (int i=0; i<treeNode.length; i++) {
            FileNode fileNode = treeNode[ i ];
            fileNode.setStatusInAllNodes( 4 );
            String otherPath = FileUtils.extractRelPath( targetTree, fileNode );
            boolean isDirectory = fileNode.isDirectory();
            FileNode otherNode = (rightPanel == null && !altFlow) ? null :
                                 rightPanel.findNodeByRelName(
                                     otherTree, otherPath, isDirectory );

            if (otherNode != null) {
              otherNode.setStatusInAllNodes( 4 );
              otherNode.setSizeStringInAllNodes( "" );
              otherNode.setModifiedStringInAllNodes( "" );
            }
            if (altFlow) {
              break;
            }
          }
          targetTree.clearSelection();
          repaintPanels();
        }
      }

      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      return;

}
/*  =================================================================  */

public void copyAction( String targetPath, String popupTreeName ) {

      int result;
      dalsalioFrame = comp.getDalsalioFrame();

      fileSeparator     = comp.getFileSeparator();
      boolean mainFlow = ReBu.isMainFlow();
      firDir     = comp.getFirDir();
      secDir   = comp.getSecDir();
      treeName   =  popupTreeName;

      String paName = firDir + fileSeparator + targetPath;

      String redirectedDir = firDir + fileSeparator + targetPath;
      String raName = secDir + fileSeparator + targetPath;
      String secRedir = secDir + fileSeparator + targetPath;

      result = 0;
      File   f1     = new File( redirectedDir );
      if (treeName.equals(decryptString( -1701,23075))  
      &&  !f1.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1666,28580) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = redirectedDir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }
      if (treeName.equals(decryptString( -1701,23075)) 
      && !f1.canRead()) {
        String sysMsg = ReBu.grbGet(decryptString( -1729,-1851) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = redirectedDir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      File   f2     = new File( secRedir );
      if (treeName.equals(decryptString( -1713,20417))   
      && !f2.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1672,-10819) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      if (treeName.equals(decryptString( -1713,20417)) 
      &&  !f2.canRead()) {
        String sysMsg = ReBu.grbGet(decryptString( -1674,-3306) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      if (treeName.equals(decryptString( -1701,23075))) {
        boolean copyAsDir = true;
        if (!f1.isDirectory()) {
          String systemMsg = ReBu.grbGet(decryptString( -1710,29697) );
          Object[] messageArguments = new Object[2];
          messageArguments[ 0 ] = (Object)paName;
          messageArguments[ 1 ] = (Object)raName;
          MessageFormat formatter = new MessageFormat(systemMsg);
          String output = formatter.format( messageArguments );
          int valu = JOptionPane.showConfirmDialog( dalsalioFrame
                                                  , output
                                                  , ReBu.grbGet(decryptString( -1686,31152) )
                                                  , JOptionPane.OK_CANCEL_OPTION
                                                  );
          repaintPanels();

          if (valu != JOptionPane.OK_OPTION) {
            return;
          }

          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

          systemMsg = ReBu.grbGet(decryptString( -1775,21964) );
          Object[] messageArguments2 = new Object[2];
          messageArguments2[ 0 ] = (Object)paName;
          messageArguments2[ 1 ] = (Object)raName;
          formatter = new MessageFormat(systemMsg);
          output = formatter.format( messageArguments2 );
          comp.statusLabel.setText( output );
          comp.statusLabel.paintImmediately( 0, 0, 
                                         comp.statusLabel.getWidth(), comp.statusLabel.getHeight() );

          result = copyFile( paName, raName );
          if (result == 0) {
            comp.statusLabel.setText( ReBu.grbGet(decryptString( -1543,4178) ) );
            comp.statusLabel.paintImmediately( 0, 0, comp.statusLabel.getWidth(), comp.statusLabel.getHeight() );
          }

          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
          copyAsDir = !mainFlow;
        }
        if (copyAsDir) {
          String systemMsg = ReBu.grbGet(decryptString( -1568,18562) );
          Object[] messageArguments = new Object[2];
          messageArguments[ 0 ] = (Object)paName;
          messageArguments[ 1 ] = (Object)raName;
          MessageFormat formatter = new MessageFormat(systemMsg);
          String output = formatter.format( messageArguments );
          int valu = JOptionPane.showConfirmDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1719,6044) )
                                                  , JOptionPane.OK_CANCEL_OPTION );
          repaintPanels();

          if (valu != JOptionPane.OK_OPTION) {
            return;
          }
          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          copyDirectory( f1, f2, 1 );
          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }
        if (result != 0) {
          return;
        }
        FileNode treeNode[] = leftPanel.getSelectedNodes(treeName);
        if (treeNode != null) {
          // Now update the status panes
          ExpTree targetTree = leftPanel.getLeftTree();
          ExpTree otherTree = rightPanel == null? null : rightPanel.getRightTree();
          FileNode fileNode = treeNode[ 0 ];
          fileNode.setStatusInAllNodes( 4 );
          String otherPath = FileUtils.extractRelPath( targetTree, fileNode );
          boolean isDirectory = fileNode.isDirectory();
          FileNode otherNode = null;
          if (rightPanel != null) {
            otherNode = rightPanel.findNodeByRelName( otherTree, otherPath, isDirectory );
          }

          if (otherNode != null) {
            otherNode.setStatusInAllNodes( 4 );
            // Clear file size and modified information
            otherNode.setSizeStringInAllNodes("");
            otherNode.setModifiedStringInAllNodes("");
          }

          targetTree.clearSelection();
          repaintPanels();
        }
        if (mainFlow) {
          return;
        }
      }

        boolean copyAsDir = true;
        if (!f2.isDirectory())  {
          String systemMsg = ReBu.grbGet(decryptString( -1752,-6946) );
          Object[] messageArguments = new Object[2];
          messageArguments[ 0 ] = (Object)raName;
          messageArguments[ 1 ] = (Object)paName;
          MessageFormat formatter = new MessageFormat(systemMsg);
          String output = formatter.format( messageArguments );
          int valu = JOptionPane.showConfirmDialog(
                     dalsalioFrame
                   , output
                   , ReBu.grbGet(decryptString( -1718,-27288) )
                   , JOptionPane.OK_CANCEL_OPTION );
          repaintPanels();

          if (valu != JOptionPane.OK_OPTION) {
            return;
          }
          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

          systemMsg = ReBu.grbGet(decryptString( -1777,85) );
          Object[] messageArguments2 = new Object[2];
          messageArguments2[ 0 ] = (Object)raName;
          messageArguments2[ 1 ] = (Object)paName;
          formatter = new MessageFormat(systemMsg);
          output = formatter.format( messageArguments2 );
          comp.statusLabel.setText( output );
          comp.statusLabel.paintImmediately( 0, 0, 
                                    comp.statusLabel.getWidth(), comp.statusLabel.getHeight() );

          result = copyFile( raName, paName );
          if (result == 0) {
            comp.statusLabel.setText( ReBu.grbGet(decryptString( -1698,-32373) ) );
            comp.statusLabel.paintImmediately( 0, 0, 
                                      comp.statusLabel.getWidth(), comp.statusLabel.getHeight() );
          }
          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
          copyAsDir = !mainFlow;
        }
        if (copyAsDir) {
          String systemMsg = ReBu.grbGet(decryptString( -1786,788) );
          Object[] messageArguments = new Object[2];
          messageArguments[ 0 ] = (Object)raName;
          messageArguments[ 1 ] = (Object)paName;
          MessageFormat formatter = new MessageFormat(systemMsg);
          String output = formatter.format( messageArguments );
          int valu = JOptionPane.showConfirmDialog( dalsalioFrame
                                                  , output
                                                  , ReBu.grbGet(decryptString( -1772,-4981) )
                                                  , JOptionPane.OK_CANCEL_OPTION );
          repaintPanels();
          if (valu != JOptionPane.OK_OPTION) {
            return;
          }
          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
          copyDirectory( f2, f1, 1 );
          dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }
        if (result == 0) {
          FileNode treeNode[] = leftPanel.getSelectedNodes(treeName);
          if (treeNode != null) {
            // Now update the status panes
            ExpTree targetTree = leftPanel.getRightTree();
            ExpTree otherTree = null;
            if (rightPanel != null) {
              otherTree = rightPanel.getLeftTree();
            }
            FileNode fileNode = treeNode[ 0 ];
            fileNode.setStatusInAllNodes( 4 );
            String otherPath = FileUtils.extractRelPath( targetTree, fileNode);
            boolean isDirectory = fileNode.isDirectory();
            FileNode otherNode = null;
            if (rightPanel != null) {
              otherNode = rightPanel.findNodeByRelName( otherTree, otherPath, isDirectory );
            }

            if (otherNode != null) {
              otherNode.setStatusInAllNodes( 4 );
              // Clear file size and modified information
              otherNode.setSizeStringInAllNodes("");
              otherNode.setModifiedStringInAllNodes("");
            }

            targetTree.clearSelection();
            repaintPanels();
          }
        }

      return;
}
/*  =================================================================  */

private int copyFile( String fromFile, String toFile ) {

      boolean altFlow = ReBu.isAltFlow();

      File src = new File( fromFile );
      File dst = new File( toFile );

      // Ensure that the parent directory of the destination file exists

      String targetDirectory = dst.getParent();
      File targetDir = new File( targetDirectory );
      if (!targetDir.exists() || altFlow) {
        targetDir.mkdirs();
        dst = new File(toFile);
      }

      try {
        InputStream in = new FileInputStream( src );
        FileOutputStream out = new FileOutputStream( dst );
        byte[] buf = new byte[ 8192 ];
        int len;
        while ((len = in.read( buf )) != -1){
          out.write( buf, 0, len );
          if (altFlow) {
            break;
          }
        }
        in.close();
        out.close();
      }

      catch ( IOException except ) {
        if (treeName.equals(decryptString( -1701,23075)) 
        && !dst.canWrite()) {
          String sysMsg = ReBu.grbGet(decryptString( -1755,-20015) );
          Object[] messageArguments3 = new Object[1];
          messageArguments3[ 0 ] = (Object)toFile;
          MessageFormat formatter3 = new MessageFormat(sysMsg);
          String output3 = formatter3.format( messageArguments3 );
          int valu = JOptionPane.showConfirmDialog(
                                              dalsalioFrame
                                            , output3
                                            ,
                                            ReBu.grbGet(decryptString( -1703,-25716) )
                                            , JOptionPane.OK_CANCEL_OPTION);
          repaintPanels();
          if (valu != JOptionPane.OK_OPTION) {
            return -1;
          }
          else {
            return 1;
          } 
        }
        else if (treeName.equals(decryptString( -1713,20417)) 
          && !dst.canWrite()) {
          String sysMsg = ReBu.grbGet(decryptString( -1564,-14483) );
          Object[] messageArguments3 = new Object[1];
          messageArguments3[ 0 ] = (Object)toFile;
          MessageFormat formatter3 = new MessageFormat(sysMsg);
          String output3 = formatter3.format( messageArguments3 );
          int valu = JOptionPane.showConfirmDialog(
                                               dalsalioFrame
                                             , output3
                                             ,
                                             ReBu.grbGet(decryptString( -1703,-25716) )
                                             , JOptionPane.OK_CANCEL_OPTION);
          repaintPanels();
          if (valu != JOptionPane.OK_OPTION) {
            return -1;
          }
          else {
            return 1;
          }
        }
        return 1;
      }

      return 0;

}
/*  =================================================================  */

private int copyDirectory( File srcPath, File dstPath, int depth ) {
      boolean altFlow = ReBu.isAltFlow();

      int result = 0;
      if (!dstPath.exists()) {
        dstPath.mkdir();
      }


      String files[] = srcPath.list();
      for (int i=0; i<files.length; i++) {
        File f1 = new File( srcPath.getPath(), files[ i ] );
        File f2 = new File( dstPath.getPath(), files[ i ] );

        boolean copyAsFile = true;
        if (f1.isDirectory()) {
          copyDirectory( f1, f2, depth + 1 ); 
          copyAsFile = altFlow;
        }
        if (copyAsFile) {
          String fromPath = f1.getPath();
          String toPath = f2.getPath();
          String sysMsg = ReBu.grbGet(decryptString( -1777,85) );
          Object[] messageArguments = new Object[2];
          messageArguments[ 0 ] = (Object)fromPath;
          messageArguments[ 1 ] = (Object)toPath;
          MessageFormat formatter = new MessageFormat(sysMsg);
          String output = formatter.format( messageArguments );
          comp.statusLabel.setText( output );
          comp.statusLabel.paintImmediately( 0, 0, comp.statusLabel.getWidth()
                                        , comp.statusLabel.getHeight() );
          result = copyFile( fromPath, toPath );
          if (result == 0) {
            comp.statusLabel.setText( ReBu.grbGet(decryptString( -1698,-32373) ) );
            comp.statusLabel.paintImmediately( 0, 0, 
                                      comp.statusLabel.getWidth(), 
                                      comp.statusLabel.getHeight()  );
          }
          // If there is an error then return now rather than
          // continuing. The error occurs in copyFile so all
          // necessary user interface has been loaded already
          if (result == -1) {
            return (result);
          }
        }
        if (altFlow) {
          break;
        }
      }

      return (result);
}
/*  =================================================================  */

public void multideleteAction( String treeSelected[], String popupTreeName ) {

      dalsalioFrame = comp.getDalsalioFrame();
      boolean mainFlow = ReBu.isMainFlow();

      fileSeparator     = comp.getFileSeparator();
      firDir     = comp.getFirDir();
      secDir   = comp.getSecDir();
      treeName   =  popupTreeName;

      // Show a confirmation dialog
      int valu= JOptionPane.showConfirmDialog(dalsalioFrame
                                             , ReBu.grbGet(decryptString( -1742,19665) )
                                             , ReBu.grbGet(decryptString( -1689,-23255) )
                                             , JOptionPane.OK_CANCEL_OPTION
                                             );

      // Repaint panels as dialog box sometimes leaves artifacts on screen
      repaintPanels();

      // If no is pressed then cancel delete
      if (valu != JOptionPane.OK_OPTION) {
        return;
      }

      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

      for (int i=0; i<treeSelected.length; i++ ) {
        String relName = treeSelected[ i ];
        String redirectedDir = firDir + fileSeparator + relName;
        String secRedir = secDir + fileSeparator + relName;
        boolean deleteRight = true;
        if (treeName.equals(decryptString( -1701,23075))) {
          File f1 = new File( redirectedDir );
          if (!f1.isDirectory()) {
            f1.delete();
            if (!mainFlow) {
              deleteDirectory( f1, 1 );
            }
          }
          else {
            deleteDirectory( f1, 1 );
          }
          deleteRight = !mainFlow;
        }
        if (deleteRight) {
          File f1 = new File( secRedir );
          if (!f1.isDirectory()) {
            f1.delete();
            if (!mainFlow) {
              deleteDirectory( f1, 1 );
            }
          }
          else {
            deleteDirectory( f1, 1 );
          }
        }
        if (!mainFlow) {
          break;
        }
      }
      // Now update the status panes

      ExpTree targetTree    = null;
      ExpTree otherTree    = null;
      if (treeName.equals(decryptString( -1701,23075))) {
        targetTree = leftPanel.getLeftTree();
        otherTree =  rightPanel == null? null : rightPanel.getRightTree();
      }
      else {
        targetTree = leftPanel.getRightTree();
        otherTree =  rightPanel == null? null : rightPanel.getLeftTree();
      }

      FileNode treeNode[] = leftPanel.getSelectedNodes( treeName );
      if (treeNode != null) {
        for (int i=0; i<treeNode.length; i++) {
          FileNode fileNode = treeNode[ i ];
          fileNode.setStatusInAllNodes( 5 );
          String otherPath =
              FileUtils.extractRelPath( targetTree, fileNode );
          boolean isDirectory = fileNode.isDirectory();
          FileNode otherNode =
              rightPanel == null?
              null : rightPanel.findNodeByRelName(otherTree,otherPath,isDirectory  );
          if (otherNode != null && otherNode.getStatus() != 5) {
            otherNode.setStatusInAllNonMissingNodes( 6 );
          }
          if (!mainFlow) {
            break;
          }
        }
        targetTree.clearSelection();
        repaintPanels();
      }
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      return;
}
/*  =================================================================  */

public void deleteAction( String targetPath, String popupTreeName ) {

      dalsalioFrame = comp.getDalsalioFrame();

      fileSeparator     = comp.getFileSeparator();
      firDir     = comp.getFirDir();
      secDir   = comp.getSecDir();
      treeName   =  popupTreeName;

      String paName = firDir + fileSeparator + targetPath;

      boolean altFlow = ReBu.isAltFlow();

      String redirectedDir = firDir + fileSeparator + targetPath;
      String raName = secDir + fileSeparator + targetPath;
      String secRedir = secDir + fileSeparator + targetPath;
      File   f1     = null;
      File   f2     = null;

      f1 = new File( redirectedDir );
      if (treeName.equals(decryptString( -1701,23075))     
      &&  !f1.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1766,-17159) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = redirectedDir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1678,-22426) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      f2 = new File( secRedir );
      if (treeName.equals(decryptString( -1696,29199)) 
      && !f2.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1687,-11141) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      if (treeName.equals(decryptString( -1701,23075))) {
          boolean deleteAsDir = true;
          if (!f1.isDirectory()) {
            String sysMsg = ReBu.grbGet(decryptString( -1730,12072) );
            Object[] messageArguments = new Object[1];
            messageArguments[ 0 ] = (Object)paName;
            MessageFormat formatter = new MessageFormat(sysMsg);
            String output = formatter.format( messageArguments );
            int valu = JOptionPane.showConfirmDialog
                                             (dalsalioFrame, output
                                             , ReBu.grbGet(decryptString( -1561,-6140) )
                                             , JOptionPane.OK_CANCEL_OPTION
                                             );
            repaintPanels();

            if (valu != JOptionPane.OK_OPTION) {
              return;
            }
            f1.delete();
            deleteAsDir = altFlow;
          }
          if (deleteAsDir) {
            String sysMsg = ReBu.grbGet(decryptString( -1667,-6313) );
            Object[] messageArguments = new Object[1];
            messageArguments[ 0 ] = (Object)paName;
            MessageFormat formatter = new MessageFormat(sysMsg);
            String output = formatter.format( messageArguments );
            int valu = JOptionPane.showConfirmDialog
                                            (dalsalioFrame, output
                                            , ReBu.grbGet(decryptString( -1699,-19032) )
                                            , JOptionPane.OK_CANCEL_OPTION
                                            );
            repaintPanels();

            if (valu != JOptionPane.OK_OPTION) {
              return;
            }
            deleteDirectory( f1, 1 );
          }
        FileNode treeNode[] =
                leftPanel.getSelectedNodes( treeName );
        if (treeNode != null) {
          ExpTree targetTree = leftPanel.getLeftTree();
          ExpTree otherTree =
                rightPanel == null?
                null : rightPanel.getRightTree();
          FileNode fileNode = treeNode[ 0 ];
          fileNode.setStatusInAllNodes( 5 );
          String otherPath =
                FileUtils.extractRelPath( targetTree, fileNode );
          boolean isDirectory = fileNode.isDirectory();
          FileNode otherNode =
                rightPanel == null?
                null : rightPanel.findNodeByRelName(otherTree,otherPath,isDirectory  );

          if (otherNode != null && otherNode.getStatus() != 5) {
            otherNode.setStatusInAllNonMissingNodes( 6 );
          }
          targetTree.clearSelection();
          repaintPanels();
        }
        if (!altFlow) {
          return;
        }
      }

        boolean deleteAsDir = true;
        if (!f2.isDirectory())  {
          String sysMsg = ReBu.grbGet(decryptString( -1694,16528) );
          Object[] messageArguments = new Object[1];
          messageArguments[ 0 ] = (Object)raName;
          MessageFormat formatter = new MessageFormat(sysMsg);
          String output = formatter.format( messageArguments );
          int valu = JOptionPane.showConfirmDialog
                                        (dalsalioFrame, output
                                         , ReBu.grbGet(decryptString( -1561,-6140) )
                                         , JOptionPane.OK_CANCEL_OPTION
                                         );
          repaintPanels();

          if (valu != JOptionPane.OK_OPTION) {
            return;
          }
          f2.delete();
          deleteAsDir = altFlow;
        }
        if (deleteAsDir) {
          String sysMsg = ReBu.grbGet(decryptString( -1732,16009) );
          Object[] messageArguments = new Object[1];
          messageArguments[ 0 ] = (Object)raName;
          MessageFormat formatter = new MessageFormat(sysMsg);
          String output = formatter.format( messageArguments );
          int valu = JOptionPane.showConfirmDialog
                                         (dalsalioFrame, output
                                         , ReBu.grbGet(decryptString( -1739,-24408) )
                                         , JOptionPane.OK_CANCEL_OPTION
                                         );
          repaintPanels();

          if (valu != JOptionPane.OK_OPTION) {
            return;
          }
          deleteDirectory( f2, 1 );
        }
        FileNode treeNode[] =
                     leftPanel.getSelectedNodes( treeName );
        if (treeNode != null) {
          ExpTree targetTree = leftPanel.getRightTree();
          ExpTree otherTree =
                     rightPanel == null?
                       null : rightPanel.getLeftTree();
          FileNode fileNode = treeNode[ 0 ];
          fileNode.setStatusInAllNodes( 5 );
          String otherPath =
                     FileUtils.extractRelPath( targetTree, fileNode );
          boolean isDirectory = fileNode.isDirectory();
          FileNode otherNode =
                    rightPanel == null?
                    null : rightPanel.findNodeByRelName(otherTree,otherPath,isDirectory  );

          if (otherNode != null && otherNode.getStatus() != 5) {
            otherNode.setStatusInAllNonMissingNodes( 6 );
          }
          targetTree.clearSelection();
          repaintPanels();
        }

      return;
}
/*  =================================================================  */

private void deleteDirectory( File srcPath, int depth ) {

      String files[] = Files.isSymbolicLink( srcPath.toPath() ) ? null : srcPath.list();

      boolean mainFlow = ReBu.isMainFlow();

      for (int i=0; files != null && i<files.length; i++) {
        File f1 = new File( srcPath.getPath(), files[ i ] );
        if (f1.isDirectory()) {
          deleteDirectory( f1, depth + 1 );
          if (!mainFlow) {
            f1.delete();
          }
        }
        else {
          f1.delete();
        }
        if (!mainFlow) {
          break;
        }
      }
      srcPath.delete();

}
/*  =================================================================  */

public void renameAction( String targetPath, String popupTreeName ) {

      dalsalioFrame = comp.getDalsalioFrame();
      boolean altFlow = ReBu.isAltFlow();

      fileSeparator     = comp.getFileSeparator();
      firDir     = comp.getFirDir();
      secDir   = comp.getSecDir();
      treeName   =  popupTreeName;

      String paName = firDir + fileSeparator + targetPath;

      String redirectedDir = firDir + fileSeparator + targetPath;
      String raName = secDir + fileSeparator + targetPath;
      String secRedir = secDir + fileSeparator + targetPath;

      File f1     = null;
      File f2     = null;

      f1 = new File( redirectedDir );
      if (treeName.equals(decryptString( -1701,23075))   
      &&  !f1.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1666,28580) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = redirectedDir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      f2 = new File( secRedir );
      if (treeName.equals(decryptString( -1713,20417))  
      && !f2.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1672,-10819) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      if (treeName.equals(decryptString( -1701,23075))) {
        File leftFile = new File( paName );
        String sysMsg = ReBu.grbGet(decryptString( -1750,26482) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = firDir + fileSeparator;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        String string = (String)JOptionPane.showInputDialog(
                                     dalsalioFrame
                                     , output
                                     , ReBu.grbGet(decryptString( -1709,-10191))
                                     , JOptionPane.QUESTION_MESSAGE
                                     , null
                                     , null
                                     , targetPath
                                     );
        repaintPanels();
        if (string == null) {
          return;
        }
        if (!leftFile.renameTo(new File( firDir + fileSeparator + string ) ) ) {
          String sysMsg3 = ReBu.grbGet(decryptString( -1754,12940) );
          Object[] messageArguments3 = new Object[2];
          messageArguments3[ 0 ] = paName;
          messageArguments3[ 1 ] = string;
          MessageFormat formatter3 = new MessageFormat(sysMsg3);
          String output3 = formatter3.format( messageArguments3 );
          JOptionPane.showMessageDialog(
                                          dalsalioFrame
                                        , output3
                                        , ReBu.grbGet(decryptString( -1703,-25716) )
                                        , JOptionPane.ERROR_MESSAGE
                                        );
          repaintPanels();
          return;
        }
        if (!altFlow) {
          syncScrollAndRefresh();
          return;
        }
      }

      File rightFile = new File( raName );
      String sysMsg2 = ReBu.grbGet(decryptString( -1708,15853) );
      Object[] messageArguments2 = new Object[1];
      messageArguments2[ 0 ] = secDir + fileSeparator;
      MessageFormat formatter2 = new MessageFormat(sysMsg2);
      String output2 = formatter2.format( messageArguments2 );
      String string2 = (String)JOptionPane.showInputDialog(
                                     dalsalioFrame
                                     , output2
                                     , ReBu.grbGet(decryptString( -1567,-4275))
                                     , JOptionPane.QUESTION_MESSAGE
                                     , null
                                     , null
                                     , targetPath
                                     );
      repaintPanels();
      if (string2 == null) {
        return;
      }
      System.err.println( decryptString( -1563,-25171) + string2 );
      if (!rightFile.renameTo(new File( secDir + fileSeparator + string2 ) ) ) {
        String sysMsg3 = ReBu.grbGet(decryptString( -1727,-449) );
        Object[] messageArguments3 = new Object[2];
        messageArguments3[ 0 ] = raName;
        messageArguments3[ 1 ] = string2;
        MessageFormat formatter3 = new MessageFormat(sysMsg3);
        String output3 = formatter3.format( messageArguments3 );
        JOptionPane.showMessageDialog(
                                    dalsalioFrame
                                  , output3
                                  , ReBu.grbGet(decryptString( -1703,-25716) )
                                  , JOptionPane.ERROR_MESSAGE
                                  );
        repaintPanels();
        return;
      }
      syncScrollAndRefresh();
      return;
}
/*  =================================================================  */

public void saveasAction( String targetPath, String popupTreeName ) {

      dalsalioFrame = this.comp.getDalsalioFrame();

      fileSeparator     = this.comp.getFileSeparator();
      firDir     = this.comp.getFirDir();
      secDir   = this.comp.getSecDir();
      treeName   =  popupTreeName;
      String string = null;

      String paName = firDir + fileSeparator + targetPath;
      String redirectedDir = firDir + fileSeparator + targetPath;

      String raName = secDir + fileSeparator + targetPath;
      String secRedir = secDir + fileSeparator + targetPath;
      File f1     = null;
      File f2     = null;

      f1 = new File( redirectedDir );
      if (treeName.equals(decryptString( -1701,23075))  
      &&  !f1.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1666,28580) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = redirectedDir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      f2 = new File( secRedir );
      if (treeName.equals(decryptString( -1713,20417)) 
      && !f2.exists()) {
        String sysMsg = ReBu.grbGet(decryptString( -1672,-10819) );
        Object[] messageArguments = new Object[1];
        messageArguments[ 0 ] = secRedir;
        MessageFormat formatter = new MessageFormat(sysMsg);
        String output = formatter.format( messageArguments );
        JOptionPane.showMessageDialog( dalsalioFrame, output, ReBu.grbGet(decryptString( -1703,-25716) )
                                     , JOptionPane.ERROR_MESSAGE );
        repaintPanels();
        return;
      }

      if (treeName.equals(decryptString( -1701,23075))) {
        if (this.comp.runMode.startsWith(decryptString( -1726,6157))
            && this.comp.XFILEOn) {
          XFileDialog.setTraceLevel( 0 );
          XFileDialog xfd = new XFileDialog(dalsalioFrame);
          this.comp.lastDialogFile = null;
          String sysMsg = ReBu.grbGet(decryptString( -1734,-13433) );
          xfd.setTitle( sysMsg );

          new File( f1.getParent() );
          xfd.setDirectory( f1.getParent() );
          xfd.setFile( new File( paName ).getName() );
          string = xfd.getSaveFile();
          String directoryPath = xfd.getDirectory();
          if ((directoryPath == null) || (string == null)) {
            sysMsg = ReBu.grbGet(decryptString( -1783,-22110) );
            this.comp.statusLabel.setText( sysMsg );
            return;
          }
          if ((directoryPath.length() == 0) || (string.length() == 0)) {
            sysMsg = ReBu.grbGet(decryptString( -1741,-26759) );
            this.comp.statusLabel.setText( sysMsg );
            return;
          }
          string = directoryPath + string;
        }
        else if (this.comp.runMode.startsWith(decryptString( -1702,9082))
        ||  this.comp.runMode.startsWith(decryptString( -1691,-6193))) {
          // AWT file dialog
          Rectangle mainRectangle = null;
          if (this.comp.mainFrame == null) {
            if (this.comp.hostWindow != null) {
              mainRectangle = this.comp.hostWindow.getBounds();
            }
          }
          else {
            mainRectangle = this.comp.mainFrame.getBounds();
          }
          FileDialog myCopyFileDialog = null;
          myCopyFileDialog = new FileDialog(dalsalioFrame);
          if (this.comp.guiLocale != null) {
            myCopyFileDialog.setLocale( this.comp.guiLocale );
          }
          myCopyFileDialog.setFilenameFilter( null );
          myCopyFileDialog.setMode( FileDialog.SAVE );
          this.comp.lastDialogFile = null;
          String sysMsg = ReBu.grbGet(decryptString( -1711,-26609) );
          myCopyFileDialog.setTitle( sysMsg );
          new File( f1.getParent() );
          myCopyFileDialog.setDirectory( f1.getParent() );
          myCopyFileDialog.setFile( new File( paName ).getName() );
          if (mainRectangle != null) {
            Point p = new Point();
            p.setLocation( mainRectangle.x + 40, mainRectangle.y + 80 );
            myCopyFileDialog.setLocation( p );
          }
          myCopyFileDialog.toFront();
          myCopyFileDialog.setAlwaysOnTop( true );
          myCopyFileDialog.setVisible( true );
          String directoryPath = myCopyFileDialog.getDirectory();
          String selectedFileName = myCopyFileDialog.getFile();
          myCopyFileDialog.dispose();
          if ((directoryPath == null) || (selectedFileName == null)) {
            sysMsg = ReBu.grbGet(decryptString( -1745,27881) );
            this.comp.statusLabel.setText( sysMsg );
            return;
          }
          if ((directoryPath.length() == 0) || (selectedFileName.length() == 0)) {
            sysMsg = ReBu.grbGet(decryptString( -1761,-14759) );
            this.comp.statusLabel.setText( sysMsg );
            return;
          }
          string = directoryPath + selectedFileName;
        }
        else {  // Swing file chooser
          JFileChooser fc = new JFileChooser();
          String sysMsg = ReBu.grbGet(decryptString( -1711,-26609) );
          fc.setDialogTitle( sysMsg );
          fc.setMultiSelectionEnabled( false );
          String lastFont = this.comp.dalsalioMatchfont.getName();
          if (!lastFont.equals(DalsalioComp.DF_match.getName())) {
              UIManager.put( decryptString( -1707,71)
                           , this.comp.dalsalioMatchfont );
              UIManager.put( decryptString( -1541,-27032)
                           , this.comp.dalsalioMatchfont );
            fc.updateUI();
          }
          fc.setCurrentDirectory( new File( f1.getParent() ) );
          fc.setSelectedFile( new File( paName ) );
          int fileChoice = fc.showSaveDialog( dalsalioFrame );
          lastFont = this.comp.dalsalioMatchfont.getName();
          if (!lastFont.equals(DalsalioComp.DF_match.getName())) {
            UIManager.put( decryptString( -1768,-25360)
                         , this.comp.savedFont );
            UIManager.put( decryptString( -1789,-26872)
                         , this.comp.savedSecondFont );
          }
          repaintPanels();
          if (fileChoice != JFileChooser.APPROVE_OPTION) {
            sysMsg = ReBu.grbGet(decryptString( -1745,27881) );
            this.comp.statusLabel.setText( sysMsg );
            return;
          }
          if (fc.getSelectedFile() == null) {
            sysMsg = ReBu.grbGet(decryptString( -1761,-14759) );
            this.comp.statusLabel.setText( sysMsg );
            return;
          }
          string = fc.getSelectedFile().getPath();
        }
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      String sysMsg = ReBu.grbGet(decryptString( -1736,21319) );
      Object[] messageArguments3 = new Object[2];
      messageArguments3[ 0 ] = paName;
      messageArguments3[ 1 ] = string;
      MessageFormat formatter3 = new MessageFormat(sysMsg);
      String output3 = formatter3.format( messageArguments3 );
      this.comp.statusLabel.setText( output3 );
      this.comp.statusLabel.paintImmediately( 0, 0, 
                                     this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight() );

      int result = copyFile( paName, string );
      if (result == 0) {
        this.comp.statusLabel.setText( ReBu.grbGet(decryptString( -1790,-26921) ) );
        this.comp.statusLabel.paintImmediately( 0, 0, 
                                       this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight() );
      }

      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }
    else {
      if (this.comp.runMode.startsWith(decryptString( -1726,6157))
           && this.comp.XFILEOn) {
        XFileDialog.setTraceLevel( 0 );
        XFileDialog xfd = new XFileDialog(dalsalioFrame);
        this.comp.lastDialogFile = null;
        String sysMsg = ReBu.grbGet(decryptString( -1711,-26609) );
        xfd.setTitle( sysMsg );

        new File( f2.getParent() );
        xfd.setDirectory( f2.getParent() );
        xfd.setFile( new File( raName ).getName() );
        string = xfd.getSaveFile();
        String directoryPath = xfd.getDirectory();
        if ((directoryPath == null) || (string == null)) {
          sysMsg = ReBu.grbGet(decryptString( -1745,27881) );
          this.comp.statusLabel.setText( sysMsg );
          return;
        }
        if ((directoryPath.length() == 0) || (string.length() == 0)) {
          sysMsg = ReBu.grbGet(decryptString( -1761,-14759) );
          this.comp.statusLabel.setText( sysMsg );
          return;
        }
        string = directoryPath + string;
      }
      else if (this.comp.runMode.startsWith(decryptString( -1702,9082))
      ||  this.comp.runMode.startsWith(decryptString( -1665,868))) {
        // AWT file dialog
        Rectangle mainRectangle = null;
        if (this.comp.mainFrame == null) {
          if (this.comp.hostWindow != null) {
            mainRectangle = this.comp.hostWindow.getBounds();
          }
        }
        else {
          mainRectangle = this.comp.mainFrame.getBounds();
        }
        FileDialog myCopyFileDialog = null;
        myCopyFileDialog = new FileDialog(dalsalioFrame);
        if (this.comp.guiLocale != null) {
          myCopyFileDialog.setLocale( this.comp.guiLocale );
        }
        myCopyFileDialog.setFilenameFilter( null );
        myCopyFileDialog.setMode( FileDialog.SAVE );
        this.comp.lastDialogFile = null;
        String sysMsg = ReBu.grbGet(decryptString( -1711,-26609) );
        myCopyFileDialog.setTitle( sysMsg );
        new File( f2.getParent() );
        myCopyFileDialog.setDirectory( f2.getParent() );
        myCopyFileDialog.setFile( new File( raName ).getName() );
        if (mainRectangle != null) {
          Point p = new Point();
          p.setLocation( mainRectangle.x + 40, mainRectangle.y + 80 );
          myCopyFileDialog.setLocation( p );
        }
        myCopyFileDialog.toFront();
        myCopyFileDialog.setAlwaysOnTop( true );
        myCopyFileDialog.setVisible( true );

        String directoryPath = myCopyFileDialog.getDirectory();
        String selectedFileName = myCopyFileDialog.getFile();
        myCopyFileDialog.dispose();
        if ((directoryPath == null) || (selectedFileName == null)) {
          sysMsg = ReBu.grbGet(decryptString( -1745,27881) );
          this.comp.statusLabel.setText( sysMsg );
          return;
        }
        if ((directoryPath.length() == 0) || (selectedFileName.length() == 0)) {
          sysMsg = ReBu.grbGet(decryptString( -1761,-14759) );
          this.comp.statusLabel.setText( sysMsg );
          return;
        }
        string = directoryPath + selectedFileName;
      }
      else {  // Swing file chooser
        final JFileChooser fc = new JFileChooser();
        String sysMsg = ReBu.grbGet(decryptString( -1711,-26609) );
        fc.setDialogTitle( sysMsg );
        fc.setMultiSelectionEnabled( false );
        String lastFont = this.comp.dalsalioMatchfont.getName();
        if (!lastFont.equals(DalsalioComp.DF_match.getName())) {
            UIManager.put( decryptString( -1768,-25360)
                         , this.comp.dalsalioMatchfont );
            UIManager.put( decryptString( -1789,-26872)
                         , this.comp.dalsalioMatchfont );
          fc.updateUI();
        }
        fc.setCurrentDirectory( new File( f2.getParent() ) );
        fc.setSelectedFile( new File( raName ) );

        int valu = fc.showSaveDialog( dalsalioFrame );
        lastFont = this.comp.dalsalioMatchfont.getName();
        if (!lastFont.equals(DalsalioComp.DF_match.getName())) {
          UIManager.put( decryptString( -1768,-25360)
                       , this.comp.savedFont );
          UIManager.put( decryptString( -1789,-26872)
                       , this.comp.savedSecondFont );
        }
        repaintPanels();
        if (valu != JFileChooser.APPROVE_OPTION) {
          sysMsg = ReBu.grbGet(decryptString( -1745,27881) );
          this.comp.statusLabel.setText( sysMsg );
          return;
        }
        if (fc.getSelectedFile() == null) {
          sysMsg = ReBu.grbGet(decryptString( -1761,-14759) );
          this.comp.statusLabel.setText( sysMsg );
          return;
        }
        string = fc.getSelectedFile().getPath();
      }

      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
      String sysMsg = ReBu.grbGet(decryptString( -1565,-17779) );
      Object[] messageArguments3 = new Object[2];
      messageArguments3[ 0 ] = raName;
      messageArguments3[ 1 ] = string;
      MessageFormat formatter3 = new MessageFormat(sysMsg);
      String output3 = formatter3.format( messageArguments3 );
      this.comp.statusLabel.setText( output3 );
      this.comp.statusLabel.paintImmediately( 0, 0, 
        this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight() );

      int result = copyFile( raName, string );
      if (result == 0) {
        this.comp.statusLabel.setText( ReBu.grbGet(decryptString( -1721,-1708) ) );
        this.comp.statusLabel.paintImmediately( 0, 0, 
                                       this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight() );
      }
      dalsalioFrame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }

      return;
}
/*  =================================================================  */

static DalsalioComp getComp( DalsalioTreePops pops ) {
  return pops.comp;
}
/*  =================================================================  */

private static final String[] encodedStrings;
private static final String[] decodedStrings;

private static final String decryptString(int indexA, int indexB) {
    int index = (indexA ^ 0xFFFFF969) & 0xFFFF;
    if (decodedStrings[ index ] == null) {
        char[] chs = encodedStrings[ index ].toCharArray();
        int key;
        switch (chs[ 0 ] & 0xFF) {
            case 0: key = 216; break;
            case 1: key = 82; break;
            case 2: key = 41; break;
            case 3: key = 164; break;
            case 4: key = 31; break;
            case 5: key = 92; break;
            case 6: key = 215; break;
            case 7: key = 110; break;
            case 8: key = 77; break;
            case 9: key = 209; break;
            case 10: key = 170; break;
            case 11: key = 52; break;
            case 12: key = 185; break;
            case 13: key = 70; break;
            case 14: key = 78; break;
            case 15: key = 166; break;
            case 16: key = 29; break;
            case 17: key = 71; break;
            case 18: key = 104; break;
            case 19: key = 121; break;
            case 20: key = 119; break;
            case 21: key = 3; break;
            case 22: key = 40; break;
            case 23: key = 254; break;
            case 24: key = 203; break;
            case 25: key = 103; break;
            case 26: key = 47; break;
            case 27: key = 136; break;
            case 28: key = 94; break;
            case 29: key = 99; break;
            case 30: key = 124; break;
            case 31: key = 149; break;
            case 32: key = 130; break;
            case 33: key = 108; break;
            case 34: key = 247; break;
            case 35: key = 129; break;
            case 36: key = 196; break;
            case 37: key = 67; break;
            case 38: key = 81; break;
            case 39: key = 197; break;
            case 40: key = 142; break;
            case 41: key = 39; break;
            case 42: key = 186; break;
            case 43: key = 33; break;
            case 44: key = 190; break;
            case 45: key = 30; break;
            case 46: key = 60; break;
            case 47: key = 220; break;
            case 48: key = 17; break;
            case 49: key = 191; break;
            case 50: key = 6; break;
            case 51: key = 169; break;
            case 52: key = 11; break;
            case 53: key = 137; break;
            case 54: key = 200; break;
            case 55: key = 194; break;
            case 56: key = 211; break;
            case 57: key = 132; break;
            case 58: key = 147; break;
            case 59: key = 214; break;
            case 60: key = 38; break;
            case 61: key = 153; break;
            case 62: key = 72; break;
            case 63: key = 152; break;
            case 64: key = 89; break;
            case 65: key = 105; break;
            case 66: key = 37; break;
            case 67: key = 159; break;
            case 68: key = 161; break;
            case 69: key = 135; break;
            case 70: key = 239; break;
            case 71: key = 95; break;
            case 72: key = 59; break;
            case 73: key = 98; break;
            case 74: key = 63; break;
            case 75: key = 51; break;
            case 76: key = 15; break;
            case 77: key = 172; break;
            case 78: key = 212; break;
            case 79: key = 251; break;
            case 80: key = 26; break;
            case 81: key = 14; break;
            case 82: key = 206; break;
            case 83: key = 46; break;
            case 84: key = 182; break;
            case 85: key = 242; break;
            case 86: key = 22; break;
            case 87: key = 253; break;
            case 88: key = 226; break;
            case 89: key = 101; break;
            case 90: key = 75; break;
            case 91: key = 115; break;
            case 92: key = 116; break;
            case 93: key = 157; break;
            case 94: key = 18; break;
            case 95: key = 114; break;
            case 96: key = 86; break;
            case 97: key = 125; break;
            case 98: key = 133; break;
            case 99: key = 144; break;
            case 100: key = 2; break;
            case 101: key = 55; break;
            case 102: key = 100; break;
            case 103: key = 9; break;
            case 104: key = 122; break;
            case 105: key = 143; break;
            case 106: key = 57; break;
            case 107: key = 120; break;
            case 108: key = 48; break;
            case 109: key = 109; break;
            case 110: key = 127; break;
            case 111: key = 112; break;
            case 112: key = 225; break;
            case 113: key = 202; break;
            case 114: key = 111; break;
            case 115: key = 79; break;
            case 116: key = 113; break;
            case 117: key = 224; break;
            case 118: key = 155; break;
            case 119: key = 138; break;
            case 120: key = 74; break;
            case 121: key = 158; break;
            case 122: key = 218; break;
            case 123: key = 128; break;
            case 124: key = 88; break;
            case 125: key = 207; break;
            case 126: key = 180; break;
            case 127: key = 192; break;
            case 128: key = 53; break;
            case 129: key = 146; break;
            case 130: key = 85; break;
            case 131: key = 230; break;
            case 132: key = 49; break;
            case 133: key = 237; break;
            case 134: key = 150; break;
            case 135: key = 16; break;
            case 136: key = 233; break;
            case 137: key = 145; break;
            case 138: key = 167; break;
            case 139: key = 179; break;
            case 140: key = 36; break;
            case 141: key = 204; break;
            case 142: key = 234; break;
            case 143: key = 69; break;
            case 144: key = 25; break;
            case 145: key = 34; break;
            case 146: key = 27; break;
            case 147: key = 35; break;
            case 148: key = 173; break;
            case 149: key = 162; break;
            case 150: key = 141; break;
            case 151: key = 32; break;
            case 152: key = 217; break;
            case 153: key = 232; break;
            case 154: key = 199; break;
            case 155: key = 183; break;
            case 156: key = 117; break;
            case 157: key = 102; break;
            case 158: key = 184; break;
            case 159: key = 44; break;
            case 160: key = 243; break;
            case 161: key = 1; break;
            case 162: key = 241; break;
            case 163: key = 76; break;
            case 164: key = 64; break;
            case 165: key = 246; break;
            case 166: key = 12; break;
            case 167: key = 235; break;
            case 168: key = 126; break;
            case 169: key = 227; break;
            case 170: key = 87; break;
            case 171: key = 165; break;
            case 172: key = 151; break;
            case 173: key = 222; break;
            case 174: key = 73; break;
            case 175: key = 168; break;
            case 176: key = 223; break;
            case 177: key = 7; break;
            case 178: key = 187; break;
            case 179: key = 163; break;
            case 180: key = 23; break;
            case 181: key = 231; break;
            case 182: key = 221; break;
            case 183: key = 156; break;
            case 184: key = 107; break;
            case 185: key = 80; break;
            case 186: key = 91; break;
            case 187: key = 65; break;
            case 188: key = 195; break;
            case 189: key = 68; break;
            case 190: key = 240; break;
            case 191: key = 123; break;
            case 192: key = 134; break;
            case 193: key = 201; break;
            case 194: key = 62; break;
            case 195: key = 213; break;
            case 196: key = 176; break;
            case 197: key = 154; break;
            case 198: key = 83; break;
            case 199: key = 24; break;
            case 200: key = 171; break;
            case 201: key = 19; break;
            case 202: key = 188; break;
            case 203: key = 248; break;
            case 204: key = 0; break;
            case 205: key = 219; break;
            case 206: key = 96; break;
            case 207: key = 193; break;
            case 208: key = 250; break;
            case 209: key = 66; break;
            case 210: key = 54; break;
            case 211: key = 228; break;
            case 212: key = 106; break;
            case 213: key = 45; break;
            case 214: key = 8; break;
            case 215: key = 174; break;
            case 216: key = 208; break;
            case 217: key = 93; break;
            case 218: key = 5; break;
            case 219: key = 97; break;
            case 220: key = 236; break;
            case 221: key = 84; break;
            case 222: key = 20; break;
            case 223: key = 244; break;
            case 224: key = 139; break;
            case 225: key = 21; break;
            case 226: key = 160; break;
            case 227: key = 61; break;
            case 228: key = 198; break;
            case 229: key = 238; break;
            case 230: key = 245; break;
            case 231: key = 90; break;
            case 232: key = 28; break;
            case 233: key = 4; break;
            case 234: key = 181; break;
            case 235: key = 175; break;
            case 236: key = 10; break;
            case 237: key = 178; break;
            case 238: key = 56; break;
            case 239: key = 189; break;
            case 240: key = 42; break;
            case 241: key = 205; break;
            case 242: key = 148; break;
            case 243: key = 58; break;
            case 244: key = 229; break;
            case 245: key = 249; break;
            case 246: key = 50; break;
            case 247: key = 255; break;
            case 248: key = 252; break;
            case 249: key = 131; break;
            case 250: key = 13; break;
            case 251: key = 43; break;
            case 252: key = 118; break;
            case 253: key = 210; break;
            case 254: key = 140; break;
            default: key = 177; break;
        }

        int r2 = (indexB & 0xFF) - key;
        if (r2 < 0) {
            r2 = r2 + 256;
        }

        int b2 = ((indexB & 0xFFFF) >>> 8) - key;
        if (b2 < 0) {
            b2 = b2 + 256;
        }

        for(int i = 0; i < chs.length; ++i) {
            if (i % 2 == 0) {
                chs[ i ] = (char)(chs[ i ] ^ r2);
                r2 = ((r2 >>> 3 | r2 << 5) ^ chs[ i ]) & 0xFF;
            } else {
                chs[ i ] = (char)(chs[ i ] ^ b2);
                b2 = ((b2 >>> 3 | b2 << 5) ^ chs[ i ]) & 0xFF;
            }
        }

        decodedStrings[ index ] = (new String(chs)).intern();
    }

    return decodedStrings[ index ];
}

static {
    String[] s1 = new String[ 147 ];
    int i1 = 0;
    String obs = "";
    int obn = "".length();
    char bxo = '\u0011';
    int idx = -1;
    int xorBase = 35;
    boolean secondPart = false;

    while (true) {
        idx++;
        String s2 = obs.substring(idx, idx + bxo);
        char[] cs = s2.toCharArray();
        int j = 0;
        do {
            int key;
            switch (j % 7) {
                case 0: key = 119; break;
                case 1: key = 4; break;
                case 2: key = 85; break;
                case 3: key = 83; break;
                case 4: key = 108; break;
                case 5: key = 64; break;
                default: key = 60; break;
            }
            cs[ j ] = (char)(cs[ j ] ^ (xorBase ^ key));
            j++;
        } while (j < cs.length);

        s1[ i1++ ] = (new String(cs)).intern();
        idx += bxo;
        if (idx < obn) {
            bxo = obs.charAt(idx);
            continue;
        }
        if (secondPart) {
            break;
        }
        // continue with the second encoded block
        obs = "";
        obn = "".length();
        bxo = '\u0006';
        idx = -1;
        xorBase = 41;
        secondPart = true;
    }
    encodedStrings = s1;
    decodedStrings = new String[ 147 ];
}
}
