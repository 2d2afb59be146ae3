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

public class DalsalioTreePops implements ActionListener, PopupMenuListener, TreeExpansionListener {
    
    private DalsalioComp dalsalioComp = null;
    private boolean readOnlyMode = false;

    private String fileSeparator;
    private String firstDir;
    private String secondDir;
    private String parentDir;
    private String resultDir;
    private JFrame frame;
    private String operationTree = null;
    
    int refreshDelay;
    ExpTree leftTree;
    ExpTree rightTree;
    FileNode leftNode;
    FileNode rightNode;
    String leftPath = null;
    String rightPath = null;
    String leftOutputFile = null;
    String rightOutputFile = null;
    
    boolean isDirectorySelected = false;
    String selectedPath = null;
        
    ForestPanel leftPanel;
    ForestPanel rightPanel;
    
    JMenuItem compareItem;
    JMenuItem mergeLeftItem;
    JMenuItem mergeRightItem;
    JMenuItem copyItem;
    JMenuItem deleteItem;
    JMenuItem renameItem;
    JMenuItem saveAsItem;
    JMenuItem selectAllItem;
    JMenuItem selectStatusFourItem;
    JMenuItem selectStatusThreeItem;
    JMenuItem selectStatusSixItem;
    JMenuItem selectStatusFiveItem;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the string table; each entry is decoded on first use by lookupString.
    static {
        String[] table = new String[91];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0003';
        int position = -1;
        int seed = 88;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0: mask = 115; break;
                    case 1: mask = 44; break;
                    case 2: mask = 127; break;
                    case 3: mask = 116; break;
                    case 4: mask = 77; break;
                    case 5: mask = 84; break;
                    default: mask = 126; break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u000b';
            position = -1;
            seed = 53;
            lastPart = true;
        }
        encodedStrings = table;
        decodedStrings = new String[91];
    }


    public DalsalioTreePops(DalsalioComp g, boolean readOnlyMode) {
        this.dalsalioComp = g;
        this.readOnlyMode = readOnlyMode;
    }


    public JPopupMenu createPopupMenu(ForestPanel forestPanel, ForestPanel left) {

        leftPanel = forestPanel;
        rightPanel = left;
        JPopupMenu popupMenu = new JPopupMenu();

        compareItem = new JMenuItem(ReBu.grbGet(lookupString(15480, 30584)));
        compareItem.addActionListener(this);
        compareItem.setActionCommand(lookupString(15418, 28195));
        popupMenu.add(compareItem);

        mergeLeftItem = new JMenuItem(ReBu.grbGet(lookupString(15483, 7236)));
        mergeLeftItem.addActionListener(this);
        mergeLeftItem.setActionCommand(lookupString(15430, 1193));
        if (dalsalioComp.key_Type != DalsalioComp.COMPAREONLY) {
            popupMenu.add(mergeLeftItem);
        }

        mergeRightItem = new JMenuItem(ReBu.grbGet(lookupString(15462, -17078)));
        mergeRightItem.addActionListener(this);
        mergeRightItem.setActionCommand(lookupString(15427, -24367));
        if (dalsalioComp.key_Type != DalsalioComp.COMPAREONLY) {
            popupMenu.add(mergeRightItem);
        }

        popupMenu.addSeparator();
        copyItem = new JMenuItem(ReBu.grbGet(lookupString(15402, 3270)));
        copyItem.addActionListener(this);
        copyItem.setActionCommand(lookupString(15481, 32309));
        popupMenu.add(copyItem);

        popupMenu.addSeparator();
        deleteItem = new JMenuItem(ReBu.grbGet(lookupString(15417, 23029)));
        deleteItem.addActionListener(this);
        deleteItem.setActionCommand(lookupString(15421, -3407));
        popupMenu.add(deleteItem);

        renameItem = new JMenuItem(ReBu.grbGet(lookupString(15448, 29368)));
        renameItem.addActionListener(this);
        renameItem.setActionCommand(lookupString(15474, 17028));
        popupMenu.add(renameItem);

        popupMenu.addSeparator();

        saveAsItem = new JMenuItem(ReBu.grbGet(lookupString(15447, -6169)));
        saveAsItem.addActionListener(this);
        saveAsItem.setActionCommand(lookupString(15477, 668));
        popupMenu.add(saveAsItem);

        popupMenu.addSeparator();
        selectAllItem = new JMenuItem(ReBu.grbGet(lookupString(15407, 14863)));
        selectAllItem.addActionListener(this);
        selectAllItem.setActionCommand(lookupString(15437, 9929));
        popupMenu.add(selectAllItem);

        selectStatusFourItem = new JMenuItem(ReBu.grbGet(lookupString(15412, 5990)));
        selectStatusFourItem.addActionListener(this);
        selectStatusFourItem.setActionCommand(lookupString(15484, -28319));
        popupMenu.add(selectStatusFourItem);

        selectStatusThreeItem = new JMenuItem(ReBu.grbGet(lookupString(15435, -5024)));
        selectStatusThreeItem.addActionListener(this);
        selectStatusThreeItem.setActionCommand(lookupString(15453, 24565));
        popupMenu.add(selectStatusThreeItem);

        selectStatusSixItem = new JMenuItem(ReBu.grbGet(lookupString(15452, 27788)));
        selectStatusSixItem.addActionListener(this);
        selectStatusSixItem.setActionCommand(lookupString(15444, -10954));
        popupMenu.add(selectStatusSixItem);

        selectStatusFiveItem = new JMenuItem(ReBu.grbGet(lookupString(15404, -21777)));
        selectStatusFiveItem.addActionListener(this);
        selectStatusFiveItem.setActionCommand(lookupString(15438, -12449));
        popupMenu.add(selectStatusFiveItem);

        popupMenu.addPopupMenuListener(this);

        return popupMenu;
    }

    private void setMenuItemsEnabled(boolean enabled) {
       
        compareItem.setEnabled(enabled);
        if (dalsalioComp.key_Type != DalsalioComp.COMPAREONLY) { 
            mergeLeftItem.setEnabled(enabled);
            mergeRightItem.setEnabled(enabled);
        }
        copyItem.setEnabled(enabled);
        deleteItem.setEnabled(enabled);
        renameItem.setEnabled(enabled);
        saveAsItem.setEnabled(enabled);
        selectAllItem.setEnabled(enabled);
        selectStatusFourItem.setEnabled(enabled);
        selectStatusThreeItem.setEnabled(enabled);
        selectStatusSixItem.setEnabled(enabled);
        selectStatusFiveItem.setEnabled(enabled);
    }

    public void popupMenuCanceled(PopupMenuEvent evt) { }


    public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {

        String ptreeName = leftPanel.getPopupTreeName();
        setMenuItemsEnabled(true);

        // none selected 
        int selectionCount = leftPanel.getTree(ptreeName).getSelectionCount();
        if (selectionCount == 0) {
            compareItem.setEnabled(false);
            mergeLeftItem.setEnabled(false);
            mergeRightItem.setEnabled(false);
            renameItem.setEnabled(false);
            saveAsItem.setEnabled(false);
            copyItem.setEnabled(false);
            deleteItem.setEnabled(false);
        }

        // multi selected
        if (selectionCount > 1) {
            compareItem.setEnabled(false);
            mergeLeftItem.setEnabled(false);
            mergeRightItem.setEnabled(false);
            renameItem.setEnabled(false);
            saveAsItem.setEnabled(false);
        }
        // status selections that don't apply to the tree the menu was opened on
        if (ptreeName.equals(lookupString(15424, -8333)) && rightPanel != null) {
            selectStatusFiveItem.setEnabled(false);
        }
        if (ptreeName.equals(lookupString(15468, 350))) {
            selectStatusSixItem.setEnabled(false);
        }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) { }


    private void repaintAll() {

        dalsalioComp.paintImmediately(0, 0, dalsalioComp.getWidth(), dalsalioComp.getHeight());

        dalsalioComp.guiffrak.paintImmediately(0, 0, dalsalioComp.guiffrak.getWidth(), dalsalioComp.guiffrak.getHeight());
        dalsalioComp.guifrrak.paintImmediately(0, 0, dalsalioComp.guifrrak.getWidth(), dalsalioComp.guifrrak.getHeight());
        dalsalioComp.upperPanel.paintImmediately(0, 0, dalsalioComp.upperPanel.getWidth(), dalsalioComp.upperPanel.getHeight());
        dalsalioComp.lowerPanel.paintImmediately(0, 0, dalsalioComp.lowerPanel.getWidth(), dalsalioComp.lowerPanel.getHeight());
    }


    private void syncScrollSelection() {

        dalsalioComp.savedScrollValue = dalsalioComp.fsveScroll_Bar.getValue();
        dalsalioComp.Dir_CompSel_Action();
    }


    @Override
    public void treeExpanded(TreeExpansionEvent evt) {

        // Remember whether a compare was already running and clear the flag
         String ptreeName = leftPanel.getExpansionTreeName(evt);
         boolean docompare = false;
        if (dalsalioComp.compareRunning) {  
            dalsalioComp.compareRunning = false;
            docompare = true;
       }

        dalsalioComp.treePanel.setCursor(dalsalioComp.busyCursor);
        boolean expanded = syncExpansion(evt, docompare);
        if (!expanded) return;
        String expansionName = leftPanel.getExpansionName(evt);
        String rightExpansionName = expansionName;
        fileSeparator = dalsalioComp.getFileSeparator();
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
         String reName = expansionName;
        leftPath = firstDir + fileSeparator + reName;
        rightPath = secondDir + fileSeparator + rightExpansionName;
        if (rightPanel != null && !docompare)  { 
             if ( (ptreeName.equals(lookupString(15424, -8333)))) {
                 File rtFile = null;
                 rtFile = new File(secondDir + fileSeparator + rightExpansionName); 
                 if (rtFile .exists()) {
                    try { rightPath = rtFile .getCanonicalPath(); } catch (Exception sfnf ) { } 
                 }
                 if (rightPath != null) {
                     int e8 = expansionName.length();
                     int l8 = rightPath.length();
                     rightExpansionName = rightPath.substring(l8 -e8);
                 }
                expansionName = rightExpansionName ;
             } 
             else { 
                 File tfile = new File(firstDir + fileSeparator + reName); 
                 if (tfile.exists()) {
                    try { leftPath = tfile.getCanonicalPath(); } catch (Exception sfnf ) { } 
                 }
                 if (leftPath != null) {
                     int e8 = expansionName.length();
                     int l8 = leftPath.length();
                     expansionName = leftPath.substring(l8 -e8);
                 }
             }
        
		    // The Dalsalio compare isn't running, go for it
            dalsalioComp.compareRunning = true;
            SwingUtilities.invokeLater(new ExpandTreeTask(this, ptreeName, expansionName));
        }   
        refreshDelay = 10;
        SwingUtilities.invokeLater(new TreeExpandDoneTask(this));

    } 
    

    @Override
    public void treeCollapsed(TreeExpansionEvent evt) {
                 
        String ptreeName = leftPanel.getExpansionTreeName(evt);         
        String expansionName = leftPanel.getExpansionName(evt);
        String rightExpansionName = expansionName;
        fileSeparator = dalsalioComp.getFileSeparator();
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        String reName = expansionName;
        leftPath = firstDir + fileSeparator + reName;
        rightPath = secondDir + fileSeparator + rightExpansionName;
        if (rightPanel != null )  { 
             if ( (ptreeName.equals(lookupString(15424, -8333)))) {
                 File rtFile = null;
                 rtFile = new File(secondDir + fileSeparator + rightExpansionName); 
                 if (rtFile .exists()) {
                    try { rightPath = rtFile .getCanonicalPath(); } catch (Exception sfnf ) { } 
                 }
                 if (rightPath != null) {
                     int e8 = expansionName.length();
                     int l8 = rightPath.length();
                     rightExpansionName = rightPath.substring(l8 -e8);
                 }
                expansionName = rightExpansionName ;
             } 
             else { 
                 File tfile = new File(firstDir + fileSeparator + reName); 
                 if (tfile.exists()) {
                    try { leftPath = tfile.getCanonicalPath(); } catch (Exception sfnf ) { } 
                 }
                 if (leftPath != null) {
                     int e8 = expansionName.length();
                     int l8 = leftPath.length();
                     expansionName = leftPath.substring(l8 -e8);
                 }
             }
        }

        leftPanel.expandOtherTree(ptreeName, expansionName, false);
        refreshDelay = 10;
        SwingUtilities.invokeLater(new TreeCollapseDoneTask(this));
    } 


    boolean syncExpansion(TreeExpansionEvent evt, boolean docompare) {

        ExpTree expTree = (ExpTree) evt.getSource();
        expTree.getName();
        FileNode node = (FileNode) evt.getPath().getLastPathComponent();
         boolean expanded = false;
         
        if (!node.isExplored()) {
            if (!docompare) {
                 // Get relative directory name and sync path name
                String relPath = FileUtils.extractRelPath(expTree, node);
                boolean matchFound = false;
                fileSeparator = dalsalioComp.getFileSeparator();
                firstDir = dalsalioComp.getFirDir();
                secondDir = dalsalioComp.getSecDir();
                String secDirPath = secondDir + fileSeparator + relPath;
                if (expTree.getName().equals(lookupString(15424, -8333))) {
                    matchFound = true;
                    secDirPath = firstDir + fileSeparator + relPath;
                }
                // expansion path is empty or already listed -> don't go on
                if (relPath == null || relPath.equals("") || containsPath(secDirPath, matchFound)) {
                    JOptionPane.showMessageDialog(dalsalioComp.mainFrame, lookupString(15458, 25594), lookupString(15409, -27665), JOptionPane.ERROR_MESSAGE);
                    dalsalioComp.treePanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    dalsalioComp.mainPanel.validate();
                    dalsalioComp.RePaint_Immed();
                    return expanded;
                }
                
                compareExpandedFiles(expTree, node);
                expanded = true;
            }  
           
            // Get relative directory name and sync path name
            String relPath = FileUtils.extractRelPath(expTree, node);
            leftTree = null;
            rightTree = null; 
            leftNode = null; 
            rightNode = null; 
            String leftRel = relPath; 
            String rightRel = relPath; 
            if (expTree.getName().equals(lookupString(15424, -8333))) {
                leftTree = expTree;
                leftNode = node;
                if (rightPanel != null ) { 
                    rightTree = rightPanel.getRightTree();
    
                     if (rightPath != null ) {
                         int e8 = relPath.length();
                         int l8 = rightPath.length();
                         rightRel = rightPath.substring(l8 -e8);
                     }
                    rightNode = rightPanel.findNodeByRelName(rightTree, rightRel, true);   
                }
            } else { 
                if (rightPanel != null ) { 
                    leftTree = rightPanel.getLeftTree();   
                    if (leftPath != null) {
                         int e8 = relPath.length();
                         int l8 = leftPath.length();
                         leftRel = leftPath.substring(l8 -e8);
                    }                   
                    leftNode = rightPanel.findNodeByRelName(leftTree, leftRel, true);   
                }
                rightTree = expTree;
                rightNode  = node; 
            }

            if (rightPanel != null ) { 
                ExpTreeFactory etf = new ExpTreeFactory(leftTree, rightTree);
                if (leftRel.equals(rightRel)) {    
                    etf.updateComponents(dalsalioComp.diffFilePath, relPath);  
                }
                else {
                    etf.updateDualComponents(dalsalioComp.diffFilePath, leftRel, rightRel); 
                }  
                ((DefaultTreeModel)leftTree.getModel()).nodeStructureChanged(leftNode);
                ((DefaultTreeModel)rightTree.getModel()).nodeStructureChanged(rightNode);
                    
            }
            else {
                // Create factory - single tree
                ExpTreeFactory factory = new ExpTreeFactory(leftTree); 
                factory.updateCombinationComponents(dalsalioComp.diffFilePath, relPath);
                ((DefaultTreeModel)leftTree.getModel()).nodeStructureChanged(leftNode);
            }   
        } else {
            expanded = true;
        }
        return expanded;
    }
    
    private boolean containsPath(String dirPath, boolean matchFirst ) {
        
        boolean containsPath = false;
        if (matchFirst) {
            for (int i=0; i < dalsalioComp.firstDirPaths.size(); i++) {
                String oPath =  (String) dalsalioComp.firstDirPaths.elementAt(i);
                if (oPath .equals(dirPath) ) {
                    containsPath = true;
                    break;
                }   
            }
        }  else { 
            for (int i=0; i < dalsalioComp.secondDirPaths.size(); i++) {
                String oPath =  (String) dalsalioComp.secondDirPaths.elementAt(i);
                if (oPath .equals(dirPath) ) {
                    containsPath = true;
                    break;
                }   
            }
        }
        return containsPath;
    } 

    
    private void compareExpandedFiles( ExpTree expTree, FileNode node) {

        node.isDirectory();

        // Get relative directory name and sync path name
        String relPath = FileUtils.extractRelPath(expTree, node);
              
         String leftRel = relPath; 
         String rightRel = relPath; 
        fileSeparator = dalsalioComp.getFileSeparator();
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        leftPath = firstDir + fileSeparator + leftRel;
        rightPath = secondDir + fileSeparator + rightRel;
        if (expTree.getName().equals(lookupString(15424, -8333))) {
                File rtFile = null;
             if (rightPanel != null) { 
                 rtFile = new File(secondDir + fileSeparator + rightRel); 
                 if (rtFile .exists()) {
                    try { rightPath = rtFile .getCanonicalPath(); } catch (Exception sfnf ) { } 
                 }
            }
        } else {
             File tfile = null;
             if (rightPanel != null) { 
                 tfile = new File(firstDir + fileSeparator + leftRel); 
                 if (tfile.exists()) {
                    try { leftPath = tfile.getCanonicalPath(); } catch (Exception sfnf ) { } 
                 }
             }
        }
         
        // Write the directory listings to work files
        BufferedWriter writer = null;
        BufferedWriter writer2 = null;
        String outputDir;
        if (dalsalioComp.workDir == null) {
            outputDir = new String(dalsalioComp.homeDir + dalsalioComp.dirSeparator);
        }
        else {
            outputDir = new String(dalsalioComp.workDir + dalsalioComp.dirSeparator);
        }
        String firstName;
        if (dalsalioComp.workFilePrefix == null) {
            firstName = new String(lookupString(15428, 26280));
        }
        else {
            firstName = dalsalioComp.workFilePrefix;
        }
        leftOutputFile = new String(outputDir + firstName + lookupString(15434, 22468));
        try {
            FileOutputStream out = new FileOutputStream(leftOutputFile); 
            writer = new BufferedWriter(new OutputStreamWriter(out, lookupString(15465, 23327)));
        } catch (IOException f) {
            JOptionPane.showMessageDialog(dalsalioComp.mainFrame, f.getClass().getName() + lookupString(15469, -12201) + f.getMessage(), lookupString(15415, -31142), JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        new Vector(10, 100);

        File tFile = new File(leftPath);
        
        if (tFile.exists()) {
             File svTfile = dalsalioComp.dirLister.firstRoot;
             dalsalioComp.dirLister.firstRoot = tFile;
             dalsalioComp.dirLister.entryCount = 0;
             dalsalioComp.dirLister.writeListing(tFile, writer, true);
             dalsalioComp.dirLister.firstRoot = svTfile;
        }    
        try {
            writer.flush();
            writer.close();
        } catch (IOException f) {
            JOptionPane.showMessageDialog(dalsalioComp.mainFrame, f.getClass().getName() + lookupString(15469, -12201) + f.getMessage(), lookupString(15415, -31142), JOptionPane.ERROR_MESSAGE);
        }
        
        rightOutputFile = new String(outputDir + firstName + lookupString(15486, 32609));
        try {
             FileOutputStream out = new FileOutputStream(rightOutputFile); 
            writer2 = new BufferedWriter(new OutputStreamWriter(out, lookupString(15465, 23327)));
        } catch (IOException f) {
            JOptionPane.showMessageDialog(dalsalioComp.mainFrame, f.getClass().getName() + lookupString(15469, -12201) + f.getMessage(), lookupString(15450, -24035), JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        File rtFile = new File( rightPath );
        new Vector(10, 100);

        if (rtFile.exists()) {
            File tfile2 = dalsalioComp.dirLister.secondRoot;
            dalsalioComp.dirLister.secondRoot = rtFile;
             dalsalioComp.dirLister.entryCount = 0;
             dalsalioComp.dirLister.writeListing(rtFile, writer2 , false);
            dalsalioComp.dirLister.secondRoot = tfile2;
        }
        try {
            writer2.flush();
            writer2.close();
        } catch (IOException f) {
            JOptionPane.showMessageDialog(dalsalioComp.mainFrame, f.getClass().getName() + lookupString(15469, -12201) + f.getMessage(), lookupString(15450, -24035), JOptionPane.ERROR_MESSAGE);
        }
        
        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15446, 26677)));
        dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
        dalsalioComp.progressBar.setMinimum(0);
        dalsalioComp.progressBar.setMaximum(100);
        dalsalioComp.progressBar.setValue(0);
        dalsalioComp.progressBar.setVisible(true);
        dalsalioComp.progressStopped = false;

        // Show the progress bar
        Dimension size;
        size = dalsalioComp.progressPanel.getSize();
        size.height = dalsalioComp.statusLabel.getHeight();
        size.width = 100;
        if (!dalsalioComp.uiPlatform.startsWith(lookupString(15397, 21226))) {
            dalsalioComp.progressPanel.setMaximumSize(size);
            dalsalioComp.progressPanel.setMinimumSize(size);
            dalsalioComp.progressPanel.setPreferredSize(size);
        }
        dalsalioComp.progressPanel.setVisible(true);
        dalsalioComp.guifsrak.validate();
        dalsalioComp.progressPanel.paintImmediately(0, 0, size.width, size.height);

        // Create a new piped reader for the stream on the Compare thread
        PipedWriter pout = null;
        PipedReader pin = null;
        StringBuffer diffs = new StringBuffer();

        try {
            pout = new PipedWriter();
            pin = new PipedReader(pout);
        } catch (Exception ex) {
            System.err.println(lookupString(15454, -2156) + ex.toString());
        }
        
        // Settings for the various comparison options
        boolean sub = true;
        if (dalsalioComp.osPlatform.startsWith(lookupString(15485, -11055))) {
            sub = false;
        }
        if (dalsalioComp.osPlatform.startsWith(lookupString(15451, 31428))) {
            sub = false;
        }
      if (dalsalioComp.osPlatform.startsWith(lookupString(15426, 28294))) {
            sub = false;
        }
        boolean igno_case = true;
        if (dalsalioComp.ignore_Case) {
            igno_case = false;
        }
        int i1 = 0;
        int i2 = 0;
        if (dalsalioComp.ignore_Field) {
            i1 = dalsalioComp.ifld_Begi;
            i2 = dalsalioComp.ifld_Endi;
        }

        // Compare the two listings with Jiffy on its own thread
         Jiffy jif = new Jiffy(leftOutputFile, rightOutputFile, pout, false, false, false, false, false, sub, false, false, 1, dalsalioComp.igno_mdat, dalsalioComp.igno_Fsiz, dalsalioComp.veri_Cbxb, dalsalioComp.veri_Ctxt, true, leftPath, rightPath, 0, 0,  dalsalioComp.tabsat, 0 );
        jif.setkeyRnot(true);
        jif.setFileEncoding(lookupString(15465, 23327));
        jif.setShowIgnoredDiffs (true);
        if (dalsalioComp.ignore_Rexps) {
            jif.setRegExs(dalsalioComp.qtreis, dalsalioComp.qtretp, dalsalioComp.qtrei);
        }
        jif.setBlanks(dalsalioComp.ignore_Blanklines);
        jif.setVeriTxT(igno_case, dalsalioComp.ignore_Whitespace, i1, i2, dalsalioComp.ignore_Leadingspace, dalsalioComp.ignore_Embeddedspace, dalsalioComp.ignore_Trailingspace);
        jif.setMats(dalsalioComp.show_Mats);
        jif.setAdds(dalsalioComp.show_Adds);
        jif.setDels(dalsalioComp.show_Dels);
        jif.setChgs(dalsalioComp.show_Chgs);
        // subdirectories are only verified when archives aren't shown with them
        boolean subonlyOK = false;
        if (dalsalioComp.veri_subf) {
            if (!dalsalioComp.show_Subs) subonlyOK = true;
            else if (dalsalioComp.show_Subs && !dalsalioComp.show_Arcs) subonlyOK = true;
        }
        if (!subonlyOK ) jif.setVerifySub(false);
        else {
            jif.setVerifySub(dalsalioComp.veri_subf);
            jif.setIgnoreSymbolicLinks(dalsalioComp.igno_syml);
            jif.setIgnoreSubs(dalsalioComp.igno_Subs);
            jif.setIgnoreFils(dalsalioComp.igno_Fils);
            jif.setIgnoreAllFilsExcept(dalsalioComp.iafe);
            jif.setIgnoreTyps(dalsalioComp.igno_Typs);
            jif.setIgnoreAllTypsExcept(dalsalioComp.iate);
        }
        jif.setpipRnot(true); 
        
        jif.setDalsalioComp(dalsalioComp);
        jif.setPriority(dalsalioComp.comparePriority);
        jif.start();
        
        try {
            char[] diffbuf = new char[2048];
            int charCtrt = 0;
            while ((charCtrt = pin.read(diffbuf)) != -1) {
                // update the progress bar
                diffs.append(diffbuf, 0, charCtrt);
                int maxprog = (int) jif.getLength();
                int currprog = (int) jif.getPointer();
                java.lang.Runnable cprd = new CompareProgressTask(this, maxprog, currprog);
                SwingUtilities.invokeLater(cprd);
            }
        } catch (Exception ex) {
            System.err.println(lookupString(15454, -2156) + ex.toString());
            return;
        } finally {
            try {
                pin.close();
                pout.close();
            } catch (Exception ex) {
                System.err.println(lookupString(15454, -2156) + ex.toString());
                return;
            }
        }
        java.lang.Runnable tddt = new CompareDoneTask(this);
        SwingUtilities.invokeLater(tddt);
        // Done with compare - clean-up
        java.lang.Runnable cftt = new CompareFinishTask(this);
        SwingUtilities.invokeLater(cftt);
        // Write diffs to file
        if (dalsalioComp.workDir == null) {
            dalsalioComp.diffFilePath = new String(dalsalioComp.homeDir + dalsalioComp.dirSeparator);
        }
        else {
            dalsalioComp.diffFilePath = new String(dalsalioComp.workDir + dalsalioComp.dirSeparator);
        }
        String diffName;
        if (dalsalioComp.workFilePrefix == null) {
            diffName = new String(lookupString(15428, 26280));
        }
        else {
            diffName = dalsalioComp.workFilePrefix;
        }

        dalsalioComp.diffFilePath = new String(dalsalioComp.diffFilePath + diffName + lookupString(15473, 6769));
        
        BufferedWriter wout = null;
        try {
            FileOutputStream out = new FileOutputStream(dalsalioComp.diffFilePath); 
            wout = new BufferedWriter(new OutputStreamWriter(out, lookupString(15465, 23327)));
            wout.write(diffs.toString());
        } catch (java.io.IOException ex) {
            System.err.println(ex.getMessage());

        } finally {
            if (wout != null) {
                try {
                    wout.close();
                } catch (java.io.IOException ex) {
                    System.err.println(ex.getMessage());
                }
            }
        }
         java.lang.Runnable tmtd = new MergeDoneTask(this);
        SwingUtilities.invokeLater(tmtd);
    }


    
    /**
     *  A handler for item generated actions. First checks for special actions such
     *  as select all then branches off the specific action wanted.
     */
    public void actionPerformed(ActionEvent evt) {

        String ptreeName = leftPanel.getPopupTreeName();
        String[] selectedPaths = leftPanel.getSelectedNames(ptreeName);

        frame = dalsalioComp.getDalsalioFrame();
        isDirectorySelected = false;
        selectedPath = null;
        FileNode[] selNodes = leftPanel.getSelectedNodes(ptreeName);
        if (selNodes != null && selNodes.length == 1) {
            FileNode selNode = selNodes[0];    
            TreeNode[] pathNodes = selNode.getPath();
            if (pathNodes != null) {
                fileSeparator = dalsalioComp.getFileSeparator();
                int i = 0;
                while (i < pathNodes.length) {
                    if (i != 0) {
                        if (i == 1)   selectedPath = pathNodes[i].toString();
                        else selectedPath = selectedPath + pathNodes[i].toString();
                        if (i < pathNodes.length - 1) selectedPath = selectedPath + fileSeparator;
                    }
                    i++;
                }
            }
            isDirectorySelected = selNode.isDirectory();
        }

        if (evt.getActionCommand().equals(lookupString(15437, 9929))) {
            dalsalioComp.RePaint_Immed();
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            leftPanel.selectAll(ptreeName);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        if (evt.getActionCommand().equals(lookupString(15484, -28319))) {
            dalsalioComp.RePaint_Immed();
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            leftPanel.selectByStatus(ptreeName, 4, true);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        if (evt.getActionCommand().equals(lookupString(15453, 24565))) {
            dalsalioComp.RePaint_Immed();
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            leftPanel.selectByStatus(ptreeName, 3, true);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        if (evt.getActionCommand().equals(lookupString(15444, -10954))) {
            dalsalioComp.RePaint_Immed();
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            leftPanel.selectByStatus(ptreeName, 6, true);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        if (evt.getActionCommand().equals(lookupString(15438, -12449))) {
            dalsalioComp.RePaint_Immed();
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (rightPanel != null) leftPanel.selectByStatus(ptreeName, 6, true);
            if (rightPanel == null) leftPanel.selectByStatus(ptreeName, 5, true);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        if (selectedPaths == null) {
            return;
        }
        String selectedName = selectedPaths[0];
        if (selectedName.length() < 1) {
            selectedName = selectedPath;
        }
        if (evt.getActionCommand().equals(lookupString(15418, 28195))) {
            compareAction( selectedName);
        }
        if (evt.getActionCommand().equals(lookupString(15430, 1193))) {
            mergeAction( selectedName, 2);
        }
        if (evt.getActionCommand().equals(lookupString(15427, -24367))) {
            mergeAction( selectedName, 3);
        }
        if (evt.getActionCommand().equals(lookupString(15481, 32309))) {
            if (selectedPaths.length == 1)   copyAction( selectedName, ptreeName);
            else  multicopyAction(selectedPaths, ptreeName);
        }
        if (evt.getActionCommand().equals(lookupString(15421, -3407))) {
            if (selectedPaths.length == 1)   deleteAction( selectedName, ptreeName);
            else multideleteAction(selectedPaths, ptreeName); 
        }
        if (evt.getActionCommand().equals(lookupString(15474, 17028))) {
            renameAction( selectedName, ptreeName);
        }

        if (evt.getActionCommand().equals(lookupString(15477, 668))) {
            String sName = selectedName ;
            String sTree = ptreeName;
            // On this platform the save dialog runs on its own thread
            if (dalsalioComp.osPlatform.startsWith(lookupString(15485, -11055))) {
                (new SaveAsThread(this, sName, sTree)).start();
            } else {
                this.saveasAction(selectedName, ptreeName);
            }
        }
    }


    public void compareAction(String selectedName) {

        frame = dalsalioComp.getDalsalioFrame();
        fileSeparator = dalsalioComp.getFileSeparator();
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        String firstDirFileName = firstDir + fileSeparator + selectedName;
        String theLeftFileName = firstDir + fileSeparator + selectedName;
        String secondDirFileName = secondDir + fileSeparator + selectedName;
        String theRightFileName = secondDir + fileSeparator + selectedName;
        
            // Quick and dirty working file names
            if (firstDirFileName.startsWith(lookupString(15487, 17549))) {
                String emptyDirPath = "";
                if (dalsalioComp.workDir == null) {
                    emptyDirPath = new String(dalsalioComp.homeDir);
                }
                else {
                    emptyDirPath = new String(dalsalioComp.workDir);
                }
                String firstName = null;
                if (dalsalioComp.workFilePrefix == null) {
                    firstName = new String(lookupString(15428, 26280));
                }
                else {
                    firstName = dalsalioComp.workFilePrefix;
                }
                theLeftFileName = new String(emptyDirPath + firstName + dalsalioComp.dirSeparator + selectedName);
            }
            
            // a missing 1st file is passed on as empty, an unreadable one stops here
            File f1 = new File(theLeftFileName);
            if (!f1.exists()) {
                firstDirFileName = "";
            } else if (f1.canRead() == false) {
                String message = ReBu.grbGet(lookupString(15400, 13853));
                Object[] messageArguments = {theLeftFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
            
            // a missing 2nd file is passed on as empty, an unreadable one stops here
            File f2 = new File(theRightFileName);
            if (!f2.exists()) {
                secondDirFileName = "";
            } else if (f2.canRead() == false) {
                String message = ReBu.grbGet(lookupString(15406, -21941));
                Object[] messageArguments = {theRightFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
            if ( !isDirectorySelected || f1.isFile() ||  f2.isFile() ) {
                
                // see if there any DalsalioCompareFilterPIs registered
                int gcfpLeftIndex = -1;
                int gcfpRightIndex = -1;
                boolean leftfilterFound = false;
                boolean rightfilterFound = false;
                if (dalsalioComp.dalsalioCompareFilterPlugins == null) {
                     if (dalsalioComp.filterPIDialog == null)  dalsalioComp.filterPIDialog = new FilterPIDialog ( frame, true, dalsalioComp);
                    dalsalioComp.dalsalioCompareFilterPlugins = dalsalioComp.filterPIDialog.getCompareFilterPIs();
                } 
                if (dalsalioComp.dalsalioCompareFilterPlugins.length > 0) {
                    if (dalsalioComp.dalsalioPluginFilters == null) dalsalioComp.dalsalioPluginFilters = new PluginFilters(dalsalioComp);
                    // Find the plugin filter, if any, to use on the left side
                    gcfpLeftIndex = dalsalioComp.dalsalioPluginFilters.getPluginFilterForFile(firstDirFileName, false, true, false);
                    if (gcfpLeftIndex != -1) leftfilterFound = true;
                    // Find the plugin filter, if any, to use on the right side
                    gcfpRightIndex = dalsalioComp.dalsalioPluginFilters.getPluginFilterForFile(secondDirFileName, false, false, true);
                    if (gcfpRightIndex != -1) rightfilterFound = true;
                        
                    // Use the filter on both sides if we have on both sides, it
                    // is the same for both, and the Auto name out check box
                    // is NOT checked    
                    if (firstDirFileName != null && secondDirFileName != null &&
                        leftfilterFound == true && rightfilterFound == true && 
                        gcfpLeftIndex == gcfpRightIndex &&
                        dalsalioComp.dalsalioCompareFilterPlugins[gcfpLeftIndex][4].trim().length() == 0 ) {
                        
                        dalsalioComp.dalsalioPluginFilters.execPluginFilterProcess( firstDirFileName, secondDirFileName, gcfpLeftIndex );
                        return;
                    }  
                } 
                 // save settings
                dalsalioComp.save_Sets_Now(true);
                // Fork a new jiffy process
                DalsalioSS execCommand = new DalsalioSS();
                if (firstDirFileName.equals("")) {
                    firstDirFileName = lookupString(15425, -4023);
                }
                if (secondDirFileName.equals("")) {
                    secondDirFileName = lookupString(15399, -15201);
                }

                String emptyFilePath = "";
                if (firstDirFileName.startsWith(lookupString(15487, 17549))) {
                    emptyFilePath = lookupString(15471, -17412) + firstDirFileName + " ";
                    firstDirFileName = theLeftFileName;
                }
                String cmd_line = "";
                cmd_line = lookupString(15467, 6337);
                cmd_line = cmd_line + emptyFilePath + "";
                cmd_line = cmd_line + firstDirFileName ;
                cmd_line = cmd_line + lookupString(15455, 32730);
                cmd_line = cmd_line + secondDirFileName;
                cmd_line = cmd_line + "";

                Properties dalsalioProps = new Properties(System.getProperties());
                String propValue = dalsalioProps.getProperty(lookupString(15463, 14844));
                if (propValue.startsWith(lookupString(15426, 28294)) && !propValue.startsWith(lookupString(15443, -18437))) {
                    String spsFleNme = dalsalioProps.getProperty(lookupString(15464, -21207));
                    String spsFl = dalsalioProps.getProperty(lookupString(15457, 2183));
                    PrintStream pStrm = null;
                    try {
                        FileOutputStream outFl = new FileOutputStream(spsFl + spsFleNme + lookupString(15416, 4620) + spsFleNme + lookupString(15420, 9078));
                        pStrm = new PrintStream(outFl);
                        pStrm.println(lookupString(15439, -31061));
                        pStrm.println(firstDirFileName);
                        pStrm.println(secondDirFileName);
                        pStrm.flush();
                        pStrm.close();
                    } catch (java.io.IOException ex) {
                        System.err.println(lookupString(15429, -16297));
                    }
                }

                execCommand.fork(cmd_line);
                if (DalsalioSS.getrunningCount() <= 1)   DalsalioSS.bumprunningCount();
                return;
            } 
                
            dalsalioComp.fileCompareItem.setEnabled(true);
            dalsalioComp.compareFiles(theLeftFileName, theRightFileName);

    }


    public void mergeAction(String selectedName, int merge_ctrl) {
        frame = dalsalioComp.getDalsalioFrame();
        fileSeparator = dalsalioComp.getFileSeparator();
        String firstDirFileName = "";
        String secondDirFileName = "";
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        parentDir = dalsalioComp.getParDir();
        resultDir = dalsalioComp.getResDir();
        String theparentFileName = null;
        String theresultFileName = null;

        firstDirFileName = firstDir + fileSeparator + selectedName;
        String theLeftFileName = firstDir + fileSeparator + selectedName;
        secondDirFileName = secondDir + fileSeparator + selectedName;
        String theRightFileName = secondDir + fileSeparator + selectedName;
            if (merge_ctrl == 3 && parentDir != null) {
                theparentFileName = parentDir + fileSeparator + selectedName;
            }
            if (resultDir != null) {
                theresultFileName = resultDir + fileSeparator + selectedName;
            }
            
            // quit if first file does not exist
            File f1 = new File(theLeftFileName);
            if (!f1.exists()) {
                String message = ReBu.grbGet(lookupString(15403, -19766));
                Object[] messageArguments = {theLeftFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
            
            // quit if first file not readable
            if (f1.canRead() == false) {
                String message = ReBu.grbGet(lookupString(15400, 13853));
                Object[] messageArguments = {theLeftFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
             File f2 = new File(theRightFileName);
            if (!f2.exists()) {
                String message = ReBu.grbGet(lookupString(15460, 7766));
                Object[] messageArguments = {theRightFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
            
            // quit if second file not readable
            if (f2.canRead() == false) {
                String message = ReBu.grbGet(lookupString(15406, -21941));
                Object[] messageArguments = {theRightFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
            
            
            if ( f1.isFile() &&  f2.isFile() ) {
                
                // save settings
                dalsalioComp.save_Sets_Now(true);
                // Fork a new jiffy process
                DalsalioSS execCommand = new DalsalioSS();
                if (firstDirFileName.equals("")) {
                    firstDirFileName = lookupString(15425, -4023);
                }
                if (secondDirFileName.equals("")) {
                    secondDirFileName = lookupString(15399, -15201);
                }

                String mergeOption;
                if (merge_ctrl == 2) mergeOption = lookupString(15459, -29087);
                else mergeOption = lookupString(15442, -3777);
                String cmd_line = "";
                cmd_line = lookupString(15467, 6337);
                cmd_line = cmd_line + mergeOption + "";
                cmd_line = cmd_line + firstDirFileName ;
                cmd_line = cmd_line + lookupString(15455, 32730);
                cmd_line = cmd_line + secondDirFileName;
                cmd_line = cmd_line + "";
                if (theparentFileName != null) cmd_line = cmd_line + lookupString(15475, -15650) + theparentFileName + "";
                if (theresultFileName != null) cmd_line = cmd_line + lookupString(15475, -15650) + theresultFileName  + "";

                Properties dalsalioProps = new Properties(System.getProperties());
                String propValue = dalsalioProps.getProperty(lookupString(15463, 14844));
                if (propValue.startsWith(lookupString(15426, 28294)) && !propValue.startsWith(lookupString(15443, -18437))) {
                    String spsFleNme = dalsalioProps.getProperty(lookupString(15464, -21207));
                    String spsFl = dalsalioProps.getProperty(lookupString(15457, 2183));
                    PrintStream pStrm = null;
                    try {
                        FileOutputStream outFl = new FileOutputStream(spsFl + spsFleNme + lookupString(15416, 4620) + spsFleNme + lookupString(15420, 9078));
                        pStrm = new PrintStream(outFl);
                        pStrm.println(lookupString(15439, -31061));
                        pStrm.println(mergeOption);
                        pStrm.println(firstDirFileName);
                        pStrm.println(secondDirFileName);
                        pStrm.flush();
                        pStrm.close();
                    } catch (java.io.IOException ex) {
                        System.err.println(lookupString(15429, -16297));
                    }
                }

                execCommand.fork(cmd_line);
                if (DalsalioSS.getrunningCount() <= 1)  DalsalioSS.bumprunningCount();
                
            } else { 
                if (!f1.isFile() ) {
                    String message = ReBu.grbGet(lookupString(15436, -19377));
                    Object[] messageArguments = {theLeftFileName};
                    MessageFormat formatter = new MessageFormat(message);
                    String output = formatter.format(messageArguments);
                    JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                    repaintAll();
                    return;
                }
                    String message = ReBu.grbGet(lookupString(15436, -19377));
                    Object[] messageArguments = {theRightFileName};
                    MessageFormat formatter = new MessageFormat(message);
                    String output = formatter.format(messageArguments);
                    JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                    repaintAll();
                    return;
            }
          
     }


    public void multicopyAction(String[] selectedNames, String treeName) {

        frame = dalsalioComp.getDalsalioFrame();
        int confirmed;
        fileSeparator = dalsalioComp.getFileSeparator();
        int return_code = 0;
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        operationTree = treeName;

        String message = ReBu.grbGet(lookupString(15422, 23846));
        String msgTarget = secondDir;
        if (operationTree.equals(lookupString(15468, 350)) ) {
            msgTarget = firstDir;
        }
        Object[] messageArguments = {msgTarget};
        MessageFormat formatter = new MessageFormat(message);
        String output = formatter.format(messageArguments);
        confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15440, 3891)), JOptionPane.OK_CANCEL_OPTION);
        repaintAll();
        if (confirmed != JOptionPane.OK_OPTION) {
            return;
        }
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
        for (int i = 0; i < selectedNames.length; i++) {
            String selectedName = selectedNames[i];
            String firstDirFileName = firstDir + fileSeparator + selectedName;
            String theleftFileName = firstDir + fileSeparator + selectedName;
            String secondDirFileName = secondDir + fileSeparator + selectedName;
            String therightFileName = secondDir + fileSeparator + selectedName;
            if (operationTree.equals(lookupString(15424, -8333))) {
                File f1 = new File(theleftFileName);
                if (!f1.isDirectory()) {
                    return_code = copyFile(firstDirFileName, secondDirFileName);
                    if (return_code == -1) {
                        break;
                    }
                }
                else {
                    File f2 = new File(therightFileName);
                    copyDirectory(f1, f2, 1);
                }
            }
            else {
                File f2 = new File(therightFileName);
                if (!f2.isDirectory()) {
                    return_code = copyFile(secondDirFileName, firstDirFileName);
                    if (return_code == -1) {
                        break;
                    }
                }
                else {
                    File f1 = new File(theleftFileName);
                    copyDirectory(f2, f1, 1);
                }
            }
        }
        if (return_code == 0) {
            FileNode selectedNode = null;
            ExpTree selTree = null;
            ExpTree other = null;
            if (operationTree.equals(lookupString(15424, -8333))) {
                selTree = leftPanel.getLeftTree();
                if (rightPanel == null)other = null;
                else  other= rightPanel.getRightTree();
            }                 
            else {
                selTree = leftPanel.getRightTree();
                if (rightPanel == null)other = null;
                else  other = rightPanel.getLeftTree();
            }                 
            
            FileNode[] selNodes = leftPanel.getSelectedNodes(operationTree);
            if (selNodes != null) { 
                for (int i = 0; i < selNodes.length; i++) {     
                    selectedNode =  selNodes[i];
                    selectedNode.setStatusInAllNodes(4);     
                    String relPath = FileUtils.extractRelPath(selTree, selectedNode);
                    boolean doBranch =  selectedNode.isDirectory();
                    FileNode otherNode = null;
                    if (rightPanel == null)otherNode = null;
                    else otherNode = rightPanel.findNodeByRelName(other, relPath, doBranch);   

                    if (otherNode != null ) {
                         otherNode.setStatusInAllNodes(4);  
                         otherNode.setSizeStringInAllNodes("");   
                         otherNode.setModifiedStringInAllNodes(""); 
                    }  
                }
                selTree.clearSelection();
                repaintAll();
            }
        }
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
    }


    /**
     *  Action handler for the Copy function. Copies from the source specified a file
     *  to the destination or the reverse.
     */
    public void copyAction(String selectedName, String treeName) {

        frame = dalsalioComp.getDalsalioFrame();
        fileSeparator = dalsalioComp.getFileSeparator();
        String firstDirFileName = "";
        String secondDirFileName = null;
        String firstFileName = null;
        String secondFileName = null;
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        operationTree = treeName;
        int confirmed;
        int return_code = 0;
        firstFileName = firstDir + fileSeparator + selectedName;
        firstDirFileName = firstDir + fileSeparator + selectedName;
        secondFileName = secondDir + fileSeparator + selectedName;
        secondDirFileName = secondDir + fileSeparator + selectedName;
        
        File f1 = new File(firstDirFileName);
         if (operationTree.equals(lookupString(15424, -8333)) && !f1.exists()) {
            String message = ReBu.grbGet(lookupString(15403, -19766));
            Object[] messageArguments = {firstDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
        if (operationTree.equals(lookupString(15424, -8333)) && !f1.canRead()) {
            String message = ReBu.grbGet(lookupString(15400, 13853));
            Object[] messageArguments = {firstDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
        File f2 = new File(secondDirFileName);
        if (operationTree.equals(lookupString(15468, 350)) && !f2.exists()) {
            String message = ReBu.grbGet(lookupString(15460, 7766));
            Object[] messageArguments = {secondDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);

            repaintAll();
            return;
        }
        if (operationTree.equals(lookupString(15468, 350)) && !f2.canRead()) {
            String message = ReBu.grbGet(lookupString(15406, -21941));
            Object[] messageArguments = {secondDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);

            repaintAll();
            return;
        }
               
        if (operationTree.equals(lookupString(15424, -8333))) {
            if (!f1.isDirectory()) {
                String message = ReBu.grbGet(lookupString(15414, 18945));
                Object[] messageArguments = {firstFileName, secondFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15440, 3891)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
                String msg = ReBu.grbGet(lookupString(15441, 24997));
                Object[] msgArgs = {firstFileName, secondFileName};
                MessageFormat msgFrmt = new MessageFormat(msg);
                String msgOutput = msgFrmt.format(msgArgs);
                dalsalioComp.statusLabel.setText(msgOutput);
                dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                return_code = copyFile(firstDirFileName, secondDirFileName);
                if (return_code == 0) {
                    dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15396, -6283)));
                    dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
            }
            else {
                String message = ReBu.grbGet(lookupString(15461, -2631));
                Object[] messageArguments = {firstFileName, secondFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15472, 861)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
                copyDirectory(f1, f2, 1);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
            }
            if (return_code == 0) {
                FileNode selectedNode = null;
                ExpTree selTree = null;
                ExpTree other = null;
                selTree = leftPanel.getLeftTree();
                if (rightPanel != null)  other = rightPanel.getRightTree();
                FileNode[] selNodes = leftPanel.getSelectedNodes(operationTree);
                if (selNodes != null) { 
                    selectedNode =  selNodes[0];
                    selectedNode.setStatusInAllNodes(4); 
                      String relPath = FileUtils.extractRelPath(selTree, selectedNode);
                    boolean doBranch =  selectedNode.isDirectory();
                    FileNode otherNode = null;
                    if  (rightPanel != null) otherNode = rightPanel.findNodeByRelName(other, relPath, doBranch);   
                    if ( otherNode != null ) {
                        otherNode.setStatusInAllNodes(4);  
                        otherNode.setSizeStringInAllNodes("");   
                        otherNode.setModifiedStringInAllNodes(""); 
                    }
                    selTree.clearSelection();
                    repaintAll();
                }
            }
        }
        else {
            File fsndr = new File(secondDirFileName);
          if (!fsndr.isDirectory()) {
              String sndrfile = secondDirFileName;
              String firsfile = firstDirFileName;
                String message = ReBu.grbGet(lookupString(15414, 18945));
                Object[] messageArguments = {sndrfile, firsfile};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15440, 3891)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
                String msg = ReBu.grbGet(lookupString(15441, 24997));
                Object[] msgArgs = {secondFileName, firstFileName};
                MessageFormat msgFrmt = new MessageFormat(msg);
                String msgOutput = msgFrmt.format(msgArgs);
                dalsalioComp.statusLabel.setText(msgOutput);
                dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                return_code = copyFile(secondDirFileName, firstDirFileName);
                if (return_code == 0) {
                    dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15396, -6283)));
                    dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
            }
            else {
                String sndrfile = secondDirFileName;
              String firsfile = firstDirFileName;
                String message = ReBu.grbGet(lookupString(15461, -2631));
                Object[] messageArguments = {sndrfile, firsfile};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15472, 861)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
                copyDirectory(f2, f1, 1);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
            }
            
            if (return_code == 0) {
                FileNode selectedNode = null;
                ExpTree selTree = null;
                ExpTree other = null;
                selTree = leftPanel.getRightTree();
                if (rightPanel != null)  other = rightPanel.getLeftTree();
                FileNode[] selNodes = leftPanel.getSelectedNodes(operationTree);
                if (selNodes != null) { 
                    selectedNode =  selNodes[0];
                    selectedNode.setStatusInAllNodes(4); 
                      String relPath = FileUtils.extractRelPath(selTree, selectedNode);
                    boolean doBranch =  selectedNode.isDirectory();
                    FileNode otherNode = null;
                    if  (rightPanel != null) otherNode = rightPanel.findNodeByRelName(other, relPath, doBranch);   
                    if ( otherNode != null ) {
                        otherNode.setStatusInAllNodes(4);  
                        otherNode.setSizeStringInAllNodes("");   
                        otherNode.setModifiedStringInAllNodes(""); 
                    }
                    selTree.clearSelection();
                    repaintAll();
                }
            }
        }
    }


    private int copyFile(String firsFlPth, String scndFlPth) {

        int rt_cd = 0;
        InputStream in = null;
        FileOutputStream out = null;
        File first = new File(firsFlPth);
        File second = new File(scndFlPth);
        String pth = second.getParent();
        File f2 = new File(pth);
        if (!f2.exists()) {
            f2.mkdirs();
            second = new File(scndFlPth);
        }
        String output = "";
        
        try {
                in = new FileInputStream(first);
                out = new FileOutputStream(second);

                byte[] content = new byte[8*1024];
                int bytesRead = 0;
                while ((bytesRead = in.read(content)) != -1) {
                    out.write(content, 0, bytesRead);
                }

                in.close();
                out.close();
        } catch (IOException e) {
            rt_cd = 1;
            if (operationTree.equals(lookupString(15424, -8333)) && !second.canWrite()) {
                String message = ReBu.grbGet(lookupString(15405, -13750));
                Object[] messageArguments = {scndFlPth};
                MessageFormat formatter = new MessageFormat(message);
                output = formatter.format(messageArguments);
                int confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return -1;
                }
                rt_cd = 1;
            }
            if (operationTree.equals(lookupString(15468, 350)) && !second.canWrite()) {
                String message = ReBu.grbGet(lookupString(15408, 12584));
                Object[] messageArguments = {scndFlPth};
                MessageFormat formatter = new MessageFormat(message);
                output = formatter.format(messageArguments);
                int confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return -1;
                }
                rt_cd = 1;
            }
        } 
        return rt_cd;
    }


    private int copyDirectory(File f1, File f2, int lvl) {

        int rt_cd = 0;
        int level = lvl;
        
        if (!f2.exists()) {
            f2.mkdir();
        }
        String files[] = f1.list();
        for (int i = 0; i < files.length; i++) {
            File src = new File(f1.getPath(), files[i]);
            File dest = new File(f2.getPath(), files[i]);
            if (src.isDirectory()) {
                copyDirectory(src, dest, level + 1);
            }
            else {
                String srcpath = src.getPath();
                String destpath = dest.getPath();
                java.text.MessageFormat tmf;
                tmf = new java.text.MessageFormat(ReBu.grbGet(lookupString(15441, 24997)));
            
                Object[] zfargs = {srcpath, destpath};
                String datastring = tmf.format(zfargs);
                dalsalioComp.statusLabel.setText(datastring);
                dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                rt_cd = copyFile(srcpath, destpath);
                if (rt_cd == 0) {
                    dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15396, -6283)));
                    dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                }
                if (rt_cd == -1) break;
            }
        }
        return rt_cd;
    }

    public void multideleteAction(String[] selectedNames, String treeName) {

        frame = dalsalioComp.getDalsalioFrame();
        int confirmed;
        fileSeparator = dalsalioComp.getFileSeparator();
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        operationTree = treeName;
        String message = ReBu.grbGet(lookupString(15478, -15792));

        confirmed = JOptionPane.showConfirmDialog(frame, message, ReBu.grbGet(lookupString(15456, -28329)), JOptionPane.OK_CANCEL_OPTION);
        repaintAll();
        if (confirmed != JOptionPane.OK_OPTION) {
            return;
        }
         frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
        for (int i = 0; i < selectedNames.length; i++) {
            String selectedName = selectedNames[i];
            String theleftFileName = firstDir + fileSeparator + selectedName;
            String therightFileName = secondDir + fileSeparator + selectedName;
            if (operationTree.equals(lookupString(15424, -8333))) {
                File f1 = new File(theleftFileName);
                if (!f1.isDirectory()) f1.delete(); 
                else deleteDirectory(f1, 1);
            }
            else {
                 File f2 = new File(therightFileName);
                 if (!f2.isDirectory()) f2.delete(); 
                 else deleteDirectory(f2, 1);
            }
        }
        ExpTree selTree = null;
        ExpTree other = null;
        if (operationTree.equals(lookupString(15424, -8333))) {
            selTree = leftPanel.getLeftTree();
            if (rightPanel == null)other = null;
            else  other= rightPanel.getRightTree();
        }                 
        else {
            selTree = leftPanel.getRightTree();
            if (rightPanel == null)other = null;
            else  other = rightPanel.getLeftTree();
        }                 
        FileNode selectedNode = null;
        FileNode[] selNodes = leftPanel.getSelectedNodes(operationTree);
        if (selNodes != null) { 
            for (int i = 0; i < selNodes.length; i++) { 
                selectedNode =  selNodes[i];
                selectedNode.setStatusInAllNodes(5); 
                String relPath = FileUtils.extractRelPath(selTree, selectedNode);
                boolean doBranch =  selectedNode.isDirectory();
                FileNode otherNode = null;
                if (rightPanel == null) otherNode = null;
                else otherNode = rightPanel.findNodeByRelName(other, relPath, doBranch);
                if (otherNode != null  && otherNode.getStatus() !=5)
                    otherNode.setStatusInAllNonMissingNodes(6);  
            }
            selTree.clearSelection();
            repaintAll();
        }
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
    }
            
    /**
     *  Action handler for the Delete function. Deletes a directory and it's contents,
     *  or deletes files.
     */
    public void deleteAction(String selectedName, String treeName) {

        frame = dalsalioComp.getDalsalioFrame();
        fileSeparator = dalsalioComp.getFileSeparator();
        String firstDirFileName = "";
        String secondDirFileName = null;
        String firstFileName = null;
        String secondFileName = null;
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        operationTree = treeName;

        int confirmed;
        firstFileName = firstDir + fileSeparator + selectedName;
        firstDirFileName = firstDir + fileSeparator + selectedName;
        secondFileName = secondDir + fileSeparator + selectedName;
        secondDirFileName = secondDir + fileSeparator + selectedName;

        File f1 = new File(firstDirFileName);
        if (operationTree.equals(lookupString(15424, -8333)) && !f1.exists()) {
            String message = ReBu.grbGet(lookupString(15403, -19766));
            Object[] messageArguments = {firstDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
        File f2 = new File(secondDirFileName);
         if (operationTree.equals(lookupString(15468, 350)) && !f2.exists()) {
            String message = ReBu.grbGet(lookupString(15460, 7766));
            Object[] messageArguments = {secondDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
        
        if (operationTree.equals(lookupString(15424, -8333))) {   
            if (!f1.isDirectory()) {
                String message = ReBu.grbGet(lookupString(15466, 24163));
                Object[] messageArguments = {firstFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15456, -28329)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                f1.delete();
            }
            else {
                String message = ReBu.grbGet(lookupString(15432, -11508));
                Object[] messageArguments = {firstFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15423, -20427)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                deleteDirectory(f1, 1);
            }
            
            FileNode selectedNode = null;
            ExpTree selTree = null;
            ExpTree other = null;
            selTree = leftPanel.getLeftTree();
            if (rightPanel != null)  other = rightPanel.getRightTree();
            FileNode[] selNodes = leftPanel.getSelectedNodes(operationTree);
            if (selNodes != null) { 
                selectedNode =  selNodes[0];
                selectedNode.setStatusInAllNodes(5); 
                String relPath = FileUtils.extractRelPath(selTree, selectedNode);
                boolean doBranch =  selectedNode.isDirectory();
                FileNode otherNode = null;
                if  (rightPanel != null)   otherNode = rightPanel.findNodeByRelName(other, relPath, doBranch);   
                if (otherNode != null  && otherNode.getStatus() !=5)
                    otherNode.setStatusInAllNonMissingNodes(6);
                selTree.clearSelection();
                repaintAll();
            }
        }   
        else {
            if (!f2.isDirectory()) {
                String message = ReBu.grbGet(lookupString(15466, 24163));
                Object[] messageArguments = {secondFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15456, -28329)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                f2.delete();
            }
            else {
                String message = ReBu.grbGet(lookupString(15432, -11508));
                Object[] messageArguments = {secondFileName};
                MessageFormat formatter = new MessageFormat(message);
                String output = formatter.format(messageArguments);
                confirmed = JOptionPane.showConfirmDialog(frame, output, ReBu.grbGet(lookupString(15423, -20427)), JOptionPane.OK_CANCEL_OPTION);
                repaintAll();
                if (confirmed != JOptionPane.OK_OPTION) {
                    return;
                }
                deleteDirectory(f2, 1);
            }
           
            FileNode selectedNode = null;
            ExpTree selTree = null;
            ExpTree other = null;
            selTree = leftPanel.getRightTree();
            if (rightPanel != null)  other = rightPanel.getLeftTree();
            FileNode[] selNodes = leftPanel.getSelectedNodes(operationTree);
            if (selNodes != null) { 
                selectedNode =  selNodes[0];
                selectedNode.setStatusInAllNodes(5); 
                String relPath = FileUtils.extractRelPath(selTree, selectedNode);
                boolean doBranch =  selectedNode.isDirectory();
                FileNode otherNode = null;
                if  (rightPanel != null) otherNode = rightPanel.findNodeByRelName(other, relPath, doBranch);   
                if (otherNode != null  && otherNode.getStatus() !=5)
                    otherNode.setStatusInAllNonMissingNodes(6);
                selTree.clearSelection();
                repaintAll();
            }
        } 
    }


    private void deleteDirectory(File f, int lvl) {

        String files[] = Files.isSymbolicLink(f.toPath()) ? null : f.list();
        for (int i = 0; files != null && i < files.length; i++) {
            File file = new File(f.getPath(), files[i]);
            if (file.isDirectory()) {
                deleteDirectory(file, lvl + 1);
            }
            else {
                file.delete();
            }
        }

        f.delete();
    }


    /**
     *  Action handler for the Rename function. Renames a file or a directory.
     *  User is prompted for new name.
     */
    public void renameAction(String selectedName, String treeName) {

        frame = dalsalioComp.getDalsalioFrame();
        fileSeparator = dalsalioComp.getFileSeparator();
        String firstDirFileName = "";
        String secondDirFileName = null;
        String firstFileName = null;
        String secondFileName = null;
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        operationTree = treeName;
        
        firstFileName = firstDir + fileSeparator + selectedName;
        firstDirFileName = firstDir + fileSeparator + selectedName;
        secondFileName = secondDir + fileSeparator + selectedName;
        secondDirFileName = secondDir + fileSeparator + selectedName;

         File f1 = new File(firstDirFileName);
         if (operationTree.equals(lookupString(15424, -8333)) && !f1.exists()) {
            String message = ReBu.grbGet(lookupString(15403, -19766));
            Object[] messageArguments = {firstDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
        File f2 = new File(secondDirFileName);
        if (operationTree.equals(lookupString(15468, 350)) && !f2.exists()) {
            String message = ReBu.grbGet(lookupString(15460, 7766));
            Object[] messageArguments = {secondDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
        
        String sseparator = fileSeparator;

        if (operationTree.equals(lookupString(15424, -8333)) ) {
            File f11 = new File(firstFileName);
            String message = ReBu.grbGet(lookupString(15413, -12443));
            Object[] messageArguments = {firstDir + sseparator};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            String renameTo = (String) JOptionPane.showInputDialog(frame, output,
                    ReBu.grbGet(lookupString(15410, -23170)), JOptionPane.QUESTION_MESSAGE,
                    null, null, selectedName);
            repaintAll();
            if (renameTo == null) {
                return;
            }
            if (f11.renameTo(new File(firstDir + sseparator + renameTo)) == false) {
                String msg = ReBu.grbGet(lookupString(15470, -16205));
                Object[] msgArgs = {firstFileName, renameTo};
                MessageFormat msgFrmt = new MessageFormat(msg);
                String msgOutput = msgFrmt.format(msgArgs);
                JOptionPane.showMessageDialog(frame, msgOutput, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
            else {
                syncScrollSelection();
            }
        }   
        else {
            File f22 = new File(secondFileName);
            String message = ReBu.grbGet(lookupString(15413, -12443));
            Object[] messageArguments = {secondDir + sseparator};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            String renameTo = (String) JOptionPane.showInputDialog(frame, output,
                    ReBu.grbGet(lookupString(15410, -23170)), JOptionPane.QUESTION_MESSAGE,
                    null, null, selectedName);
            repaintAll();
            if (renameTo == null) {
                return;
            }
            System.err.println(lookupString(15449, 5759) + renameTo);
            if (f22.renameTo(new File(secondDir + sseparator + renameTo)) == false) {
                String msg = ReBu.grbGet(lookupString(15470, -16205));
                Object[] msgArgs = {secondFileName, renameTo};
                MessageFormat msgFrmt = new MessageFormat(msg);
                String msgOutput = msgFrmt.format(msgArgs);
                JOptionPane.showMessageDialog(frame, msgOutput, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
                repaintAll();
                return;
            }
            else {
                syncScrollSelection();
            }
        }
              
    }


    /**
     *  Action handler for the Save As function. Prompts the user for a destination
     *  file and then copies the selected file to it.
     */
    public void saveasAction(String selectedName, String treeName) {

        frame = dalsalioComp.getDalsalioFrame();
        fileSeparator = dalsalioComp.getFileSeparator();
        String firstDirFileName = "";
        String secondDirFileName = null;
        String firstFileName = null;
        String secondFileName = null;
        firstDir = dalsalioComp.getFirDir();
        secondDir = dalsalioComp.getSecDir();
        operationTree = treeName;
        int return_code = 0;
        
         firstFileName = firstDir + fileSeparator + selectedName;
        firstDirFileName = firstDir + fileSeparator + selectedName;
        secondFileName = secondDir + fileSeparator + selectedName;
        secondDirFileName = secondDir + fileSeparator + selectedName;

        File f1 = new File(firstDirFileName);
        if (operationTree.equals(lookupString(15424, -8333)) && !f1.exists()) {
            String message = ReBu.grbGet(lookupString(15403, -19766));
            Object[] messageArguments = {firstDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
        File f2 = new File(secondDirFileName);
        if (operationTree.equals(lookupString(15468, 350)) && !f2.exists()) {
             String message = ReBu.grbGet(lookupString(15460, 7766));
            Object[] messageArguments = {secondDirFileName};
            MessageFormat formatter = new MessageFormat(message);
            String output = formatter.format(messageArguments);
            JOptionPane.showMessageDialog(frame, output, ReBu.grbGet(lookupString(15431, 28939)), JOptionPane.ERROR_MESSAGE);
            repaintAll();
            return;
        }
       
         if (operationTree.equals(lookupString(15424, -8333)) ) {
                if (dalsalioComp.osPlatform.startsWith(lookupString(15485, -11055))) {
                    XFileDialog.setTraceLevel(0);
                    XFileDialog fd = new XFileDialog(frame);
                    dalsalioComp.chooserResult = null;
                    fd.setTitle(ReBu.grbGet(lookupString(15476, -25544)));
                    new File(f1.getParent());
                    fd.setDirectory(f1.getParent());
                    File file = new File(firstFileName);
                    fd.setFile(file.getName());
                    String name = fd.getSaveFile();
                    String dir = fd.getDirectory();
                    if (dir == null || name == null) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15445, 24056)));
                        return;
                    }
                    else if (dir.length() == 0 || name.length() == 0) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15401, 2548)));
                        return;
                    }
                    secondFileName = dir + name;
                } else if (dalsalioComp.osPlatform.startsWith(lookupString(15426, 28294)) ||  dalsalioComp.osPlatform.startsWith(lookupString(15482, 10060))) { 
                    Rectangle bounds = null;
                    if ( dalsalioComp.mainFrame != null)  bounds =  dalsalioComp.mainFrame.getBounds();
                    else if ( dalsalioComp.altWindow != null) bounds =  dalsalioComp.altWindow.getBounds();
                    FileDialog fd = new FileDialog(frame);
                    if ( dalsalioComp.guiLocale != null)  fd.setLocale( dalsalioComp.guiLocale);
                    fd.setFilenameFilter(null);
                    fd.setMode(FileDialog.SAVE);
                    dalsalioComp.chooserResult = null;
                    fd.setTitle(ReBu.grbGet(lookupString(15476, -25544)));
                    new File(f1.getParent());
                    fd.setDirectory(f1.getParent());
                    File file = new File(firstFileName);
                    fd.setFile(file.getName());
                     if (bounds != null) {
                        Point pt = new Point();
                        pt.setLocation(bounds.x+40, bounds.y+80);
                        fd.setLocation(pt);
                    }
                    fd.toFront();
                    fd.setAlwaysOnTop(true);
                    fd.show();
                    String secondFileDir = fd.getDirectory();
                    String secondFleName = fd.getFile();
                    fd.dispose();
                    if (secondFileDir == null || secondFleName == null) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15445, 24056)));
                        return;
                    }
                    else if (secondFileDir.length() == 0 || secondFleName.length() == 0) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15401, 2548)));
                        return;
                    }
                    secondFileName = secondFileDir + secondFleName;
                }  else { 
                    JFileChooser chooser = new JFileChooser();
                    chooser.setDialogTitle (ReBu.grbGet(lookupString(15476, -25544)));
                    chooser.setMultiSelectionEnabled(false);
                    // set fileChooser font to match selection for both label and button
                    // this will reset to default if no match is found         
                     if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))  {
                        UIManager.put(lookupString(15433, -12354), dalsalioComp.dalsalioMatchfont);
                        UIManager.put(lookupString(15411, -8980), dalsalioComp.dalsalioMatchfont);
                        chooser.updateUI();
                   }
                    File cpath = new File(f1.getParent());
                    chooser.setCurrentDirectory(cpath);
                    File file = new File(firstFileName);
                    chooser.setSelectedFile(file);
                    int tc = chooser.showSaveDialog(frame);
                    //reset to the UI fonts
                    if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
                        UIManager.put(lookupString(15433, -12354), dalsalioComp.defaultListFont);
                        UIManager.put(lookupString(15411, -8980), dalsalioComp.defaultDetailsFont);
                    }
                    repaintAll();
                    if (tc != 0) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15445, 24056)));
                        return;
                    }
                    if (chooser.getSelectedFile() == null) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15401, 2548)));
                        return;
                    }
                    secondFileName = chooser.getSelectedFile().getPath();
                    
                } 
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
                String msg = ReBu.grbGet(lookupString(15419, 29759));
                Object[] msgArgs = {firstFileName, secondFileName};
                MessageFormat msgFrmt = new MessageFormat(msg);
                String msgOutput = msgFrmt.format(msgArgs);
                dalsalioComp.statusLabel.setText(msgOutput);
                dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                return_code = copyFile(firstFileName, secondFileName);
                if (return_code == 0) {
                    dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15479, 2073)));
                    dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
         
        }   
        else {
                if (dalsalioComp.osPlatform.startsWith(lookupString(15485, -11055))) {
                    XFileDialog.setTraceLevel(0);
                    XFileDialog fd = new XFileDialog(frame);
                    dalsalioComp.chooserResult = null;
                    fd.setTitle(ReBu.grbGet(lookupString(15476, -25544)));
                    new File(f2.getParent());
                    fd.setDirectory(f2.getParent());
                    File file = new File(secondFileName);
                    fd.setFile(file.getName());
                    String name = fd.getSaveFile();
                    String dir = fd.getDirectory();
                    if (dir == null || name == null) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15445, 24056)));
                        return;
                    }
                    else if (dir.length() == 0 || name.length() == 0) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15401, 2548)));
                        return;
                    }
                    firstFileName = dir + name;
                } else if (dalsalioComp.osPlatform.startsWith(lookupString(15426, 28294)) ||  dalsalioComp.osPlatform.startsWith(lookupString(15482, 10060))) {  
                    Rectangle bounds = null;
                    if ( dalsalioComp.mainFrame != null)  bounds =  dalsalioComp.mainFrame.getBounds();
                    else if ( dalsalioComp.altWindow != null) bounds =  dalsalioComp.altWindow.getBounds();
                    FileDialog fd = new FileDialog(frame);
                    if ( dalsalioComp.guiLocale != null)  fd.setLocale( dalsalioComp.guiLocale);
                    fd.setFilenameFilter(null);
                    fd.setMode(FileDialog.SAVE);
                    dalsalioComp.chooserResult = null;
                    fd.setTitle(ReBu.grbGet(lookupString(15476, -25544)));
                    new File(f2.getParent());
                    fd.setDirectory(f2.getParent());
                    File file = new File(secondFileName);
                    fd.setFile(file.getName());
                    if (bounds != null) {
                        Point pt = new Point();
                        pt.setLocation(bounds.x+40, bounds.y+80);
                        fd.setLocation(pt);
                    }
                    fd.toFront();
                    fd.setAlwaysOnTop(true);
                    fd.show();
                    String firstFileDir = fd.getDirectory();
                    String firstFleName = fd.getFile();
                    fd.dispose();
                    if (firstFileDir == null || firstFleName == null) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15445, 24056)));
                        return;
                    }
                    else if (firstFileDir.length() == 0 || firstFleName.length() == 0) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15401, 2548)));
                        return;
                    }
                    firstFileName = firstFileDir + firstFleName;
                }  else { 
                    JFileChooser chooser = new JFileChooser();
                    chooser.setDialogTitle (ReBu.grbGet(lookupString(15476, -25544)));
                    chooser.setMultiSelectionEnabled(false);
                    // set fileChooser font to match selection for both label and button
                    // this will reset to default if no match is found           
                     if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))  {
                        UIManager.put(lookupString(15433, -12354), dalsalioComp.dalsalioMatchfont);
                        UIManager.put(lookupString(15411, -8980), dalsalioComp.dalsalioMatchfont);
                        chooser.updateUI();
                   }
                    File cpath = new File(f2.getParent());
                    chooser.setCurrentDirectory(cpath);
                    File file = new File(secondFileName);
                    chooser.setSelectedFile(file);
                    int tc = chooser.showSaveDialog(frame);
                    //reset to the UI fonts
                    if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
                        UIManager.put(lookupString(15433, -12354), dalsalioComp.defaultListFont);
                        UIManager.put(lookupString(15411, -8980), dalsalioComp.defaultDetailsFont);
                    }
                    repaintAll();
                    if (tc != 0) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15445, 24056)));
                        return;
                    }
                    if (chooser.getSelectedFile() == null) {
                        dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15401, 2548)));
                        return;
                    }
                    firstFileName = chooser.getSelectedFile().getPath();
                } 
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
                String msg = ReBu.grbGet(lookupString(15419, 29759));
                Object[] msgArgs = {secondFileName, firstFileName};
                MessageFormat msgFrmt = new MessageFormat(msg);
                String msgOutput = msgFrmt.format(msgArgs);
                dalsalioComp.statusLabel.setText(msgOutput);
                dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                return_code = copyFile(secondFileName, firstFileName);   
                if (return_code == 0) {
                    dalsalioComp.statusLabel.setText(ReBu.grbGet(lookupString(15479, 2073)));
                    dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
        }
    }

    static DalsalioComp getDalsalioComp(DalsalioTreePops pops) {
        return pops.dalsalioComp;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String lookupString(int id, int seed) {
        int index = (id ^ 0x3c7d) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int key;
            switch (chars[0] & 0xff) {
                case 0: key = 171; break;
                case 1: key = 245; break;
                case 2: key = 41; break;
                case 3: key = 210; break;
                case 4: key = 103; break;
                case 5: key = 39; break;
                case 6: key = 11; break;
                case 7: key = 191; break;
                case 8: key = 158; break;
                case 9: key = 222; break;
                case 10: key = 147; break;
                case 11: key = 160; break;
                case 12: key = 72; break;
                case 13: key = 154; break;
                case 14: key = 218; break;
                case 15: key = 186; break;
                case 16: key = 18; break;
                case 17: key = 198; break;
                case 18: key = 35; break;
                case 19: key = 17; break;
                case 20: key = 142; break;
                case 21: key = 177; break;
                case 22: key = 63; break;
                case 23: key = 215; break;
                case 24: key = 51; break;
                case 25: key = 22; break;
                case 26: key = 32; break;
                case 27: key = 253; break;
                case 28: key = 90; break;
                case 29: key = 233; break;
                case 30: key = 29; break;
                case 31: key = 196; break;
                case 32: key = 121; break;
                case 33: key = 33; break;
                case 34: key = 110; break;
                case 35: key = 130; break;
                case 36: key = 66; break;
                case 37: key = 185; break;
                case 38: key = 159; break;
                case 39: key = 92; break;
                case 40: key = 70; break;
                case 41: key = 235; break;
                case 42: key = 129; break;
                case 43: key = 24; break;
                case 44: key = 0; break;
                case 45: key = 10; break;
                case 46: key = 249; break;
                case 47: key = 211; break;
                case 48: key = 7; break;
                case 49: key = 99; break;
                case 50: key = 206; break;
                case 51: key = 141; break;
                case 52: key = 120; break;
                case 53: key = 168; break;
                case 54: key = 136; break;
                case 55: key = 187; break;
                case 56: key = 244; break;
                case 57: key = 82; break;
                case 58: key = 155; break;
                case 59: key = 213; break;
                case 60: key = 170; break;
                case 61: key = 119; break;
                case 62: key = 126; break;
                case 63: key = 97; break;
                case 64: key = 49; break;
                case 65: key = 132; break;
                case 66: key = 76; break;
                case 67: key = 123; break;
                case 68: key = 221; break;
                case 69: key = 61; break;
                case 70: key = 182; break;
                case 71: key = 143; break;
                case 72: key = 139; break;
                case 73: key = 217; break;
                case 74: key = 54; break;
                case 75: key = 181; break;
                case 76: key = 247; break;
                case 77: key = 195; break;
                case 78: key = 104; break;
                case 79: key = 236; break;
                case 80: key = 208; break;
                case 81: key = 127; break;
                case 82: key = 251; break;
                case 83: key = 71; break;
                case 84: key = 161; break;
                case 85: key = 30; break;
                case 86: key = 102; break;
                case 87: key = 223; break;
                case 88: key = 152; break;
                case 89: key = 166; break;
                case 90: key = 153; break;
                case 91: key = 137; break;
                case 92: key = 62; break;
                case 93: key = 200; break;
                case 94: key = 65; break;
                case 95: key = 167; break;
                case 96: key = 250; break;
                case 97: key = 156; break;
                case 98: key = 28; break;
                case 99: key = 37; break;
                case 100: key = 162; break;
                case 101: key = 85; break;
                case 102: key = 46; break;
                case 103: key = 145; break;
                case 104: key = 190; break;
                case 105: key = 100; break;
                case 106: key = 240; break;
                case 107: key = 109; break;
                case 108: key = 214; break;
                case 109: key = 179; break;
                case 110: key = 31; break;
                case 111: key = 216; break;
                case 112: key = 20; break;
                case 113: key = 73; break;
                case 114: key = 12; break;
                case 115: key = 98; break;
                case 116: key = 13; break;
                case 117: key = 204; break;
                case 118: key = 2; break;
                case 119: key = 59; break;
                case 120: key = 47; break;
                case 121: key = 27; break;
                case 122: key = 108; break;
                case 123: key = 219; break;
                case 124: key = 15; break;
                case 125: key = 93; break;
                case 126: key = 125; break;
                case 127: key = 128; break;
                case 128: key = 146; break;
                case 129: key = 189; break;
                case 130: key = 94; break;
                case 131: key = 227; break;
                case 132: key = 138; break;
                case 133: key = 74; break;
                case 134: key = 111; break;
                case 135: key = 55; break;
                case 136: key = 105; break;
                case 137: key = 68; break;
                case 138: key = 205; break;
                case 139: key = 157; break;
                case 140: key = 21; break;
                case 141: key = 149; break;
                case 142: key = 52; break;
                case 143: key = 173; break;
                case 144: key = 40; break;
                case 145: key = 197; break;
                case 146: key = 225; break;
                case 147: key = 117; break;
                case 148: key = 89; break;
                case 149: key = 254; break;
                case 150: key = 42; break;
                case 151: key = 96; break;
                case 152: key = 237; break;
                case 153: key = 234; break;
                case 154: key = 45; break;
                case 155: key = 60; break;
                case 156: key = 151; break;
                case 157: key = 238; break;
                case 158: key = 230; break;
                case 159: key = 229; break;
                case 160: key = 80; break;
                case 161: key = 246; break;
                case 162: key = 88; break;
                case 163: key = 75; break;
                case 164: key = 176; break;
                case 165: key = 184; break;
                case 166: key = 112; break;
                case 167: key = 255; break;
                case 168: key = 220; break;
                case 169: key = 14; break;
                case 170: key = 209; break;
                case 171: key = 248; break;
                case 172: key = 242; break;
                case 173: key = 199; break;
                case 174: key = 67; break;
                case 175: key = 48; break;
                case 176: key = 194; break;
                case 177: key = 95; break;
                case 178: key = 118; break;
                case 179: key = 26; break;
                case 180: key = 116; break;
                case 181: key = 16; break;
                case 182: key = 58; break;
                case 183: key = 231; break;
                case 184: key = 38; break;
                case 185: key = 252; break;
                case 186: key = 228; break;
                case 187: key = 64; break;
                case 188: key = 207; break;
                case 189: key = 34; break;
                case 190: key = 36; break;
                case 191: key = 178; break;
                case 192: key = 201; break;
                case 193: key = 8; break;
                case 194: key = 1; break;
                case 195: key = 131; break;
                case 196: key = 23; break;
                case 197: key = 3; break;
                case 198: key = 77; break;
                case 199: key = 193; break;
                case 200: key = 192; break;
                case 201: key = 122; break;
                case 202: key = 114; break;
                case 203: key = 106; break;
                case 204: key = 134; break;
                case 205: key = 175; break;
                case 206: key = 148; break;
                case 207: key = 91; break;
                case 208: key = 78; break;
                case 209: key = 164; break;
                case 210: key = 43; break;
                case 211: key = 124; break;
                case 212: key = 79; break;
                case 213: key = 4; break;
                case 214: key = 9; break;
                case 215: key = 5; break;
                case 216: key = 144; break;
                case 217: key = 183; break;
                case 218: key = 239; break;
                case 219: key = 84; break;
                case 220: key = 226; break;
                case 221: key = 107; break;
                case 222: key = 19; break;
                case 223: key = 243; break;
                case 224: key = 163; break;
                case 225: key = 101; break;
                case 226: key = 174; break;
                case 227: key = 135; break;
                case 228: key = 133; break;
                case 229: key = 202; break;
                case 230: key = 83; break;
                case 231: key = 232; break;
                case 232: key = 87; break;
                case 233: key = 69; break;
                case 234: key = 172; break;
                case 235: key = 224; break;
                case 236: key = 188; break;
                case 237: key = 50; break;
                case 238: key = 165; break;
                case 239: key = 86; break;
                case 240: key = 169; break;
                case 241: key = 150; break;
                case 242: key = 57; break;
                case 243: key = 140; break;
                case 244: key = 113; break;
                case 245: key = 56; break;
                case 246: key = 203; break;
                case 247: key = 6; break;
                case 248: key = 53; break;
                case 249: key = 115; break;
                case 250: key = 25; break;
                case 251: key = 44; break;
                case 252: key = 241; break;
                case 253: key = 180; break;
                case 254: key = 81; break;
                default: key = 212; break;
            }
            int evenKey = (seed & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char) (chars[pos] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (chars[pos] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
