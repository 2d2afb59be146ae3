/*
 * Builds and serves the right-click menu of one or two file trees in a directory comparison, and
 * keeps the two trees' expansion in step. createPopupMenu must run first: it stores the panes and
 * creates the items whose enabled state popupMenuWillBecomeVisible then sets from the current
 * selection. actionPerformed turns a chosen command into compare, merge, copy, delete, rename or
 * save-as work on the matching entries under the two root directories, and then updates node
 * status in both trees. treeExpanded and expandNode load an unexplored directory lazily:
 * runDiffForNode lists and diffs both sides, and the tree nodes are rebuilt from the result. Many
 * methods share scratch fields such as the roots, paths, tree name and frame, which the handlers
 * refill from comp before use.
 */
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

/**
 * Acts as the action listener of every menu item it creates and as the listener of its popup. The
 * expansion callbacks learn which tree fired from the event, through leftPane.
 */
public class DalsalioTreePops implements ActionListener, PopupMenuListener,
	TreeExpansionListener {

    /**
     * Owning comparison component. It supplies the root directories, settings and status widgets,
     * and receives results such as expandTrees, expOther and tree_Pos.
     */
    private DalsalioComp comp = null;
    private boolean readOnly = false;
    /**
     * Scratch copies of comp's separator and roots. Most handlers re-read them at entry, so their
     * values only hold during the current call.
     */
    private String fileSeparator;
    private String firDir;
    private String secDir;
    /**
     * Parent and result roots. Only mergeAction reads them from comp, and a null value simply
     * leaves that path out of the merge arguments.
     */
    private String parDir;
    private String resDir;
    /**
     * Parent of every dialog and owner of the wait cursor; each action re-reads it from comp.
     */
    private JFrame dalsalioFrame;
    /**
     * Tree name of the current copy, delete, rename or save-as call. copyFile reads it in its
     * error path, so those callers assign it before copying anything.
     */
    private String treeName = null;

    /**
     * Set to 10 each time an ExpansionDoneTask is queued after an expansion or collapse.
     */
    int pendingTicks;

    /**
     * Filled by expandNode with the expanded tree and node and their counterparts in the other
     * pane. A side stays null when there is no second pane or no match is found.
     */
    ExpTree leftTree;
    ExpTree rightTree;
    FileNode leftNode;
    FileNode rightNode;
    /**
     * Absolute paths of the current entry under each root. treeExpanded, treeCollapsed and
     * runDiffForNode rewrite them, and the partner side becomes canonical when it exists.
     * expandNode later reads them to derive the counterpart's relative name.
     */
    String leftPath = null;
    String rightPath = null;

    /**
     * Temporary listing files that runDiffForNode writes and hands to the Jiffy job as its two
     * inputs.
     */
    String leftOutputPath = null;
    String rightOutputPath = null;

    /**
     * Describe the single selected node as seen by the last actionPerformed. They are reset to
     * false and null on each call and stay so when zero or several nodes are selected.
     */
    boolean selectedIsDirectory = false;
    String selectedPath = null;

    /**
     * rightPane is null when only one tree is shown, and every two-sided step checks for that
     * before using it.
     */
    ForestPanel leftPane;
    ForestPanel rightPane;

    /**
     * Created by createPopupMenu and null before it runs, so setMenuEnabled and the visibility
     * handler depend on that call having happened.
     */
    JMenuItem compareItem;
    JMenuItem mergeItem;
    JMenuItem mergeParentItem;
    JMenuItem copyItem;
    JMenuItem deleteItem;
    JMenuItem renameItem;
    JMenuItem saveAsItem;
    JMenuItem selectAllItem;
    JMenuItem selectSingleSideItem;
    JMenuItem selectAddedItem;
    JMenuItem selectDeletedItem;
    JMenuItem selectMissingItem;

    /**
     * Decoded text table indexed by position. It holds the keys passed to ReBu.grbGet, the action
     * commands, the names that tree names are compared against, dialog texts and file-name parts.
     */
    private static final String[] strings;

    // The texts are stored XOR-masked and unmasked once at class load.
    static {
	String[] encoded = {
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "",
		"" };
	// One decoded entry per encoded entry, so an index means the same entry in both arrays.
	strings = new String[encoded.length];
	for (int index = 0; index < encoded.length; index++) {
	    strings[index] = decode(encoded[index]);
	}
    }

    /**
     * XORs each character with a mask chosen by its position modulo 5, cycling through 96, 18,
     * 112, 113 and 87. For example, the character at index 7 uses 7 % 5 = 2 and therefore mask
     * 112. XOR is its own inverse, so applying the same masks again returns the input. The result
     * is interned, so equal texts share one instance.
     */
    private static String decode(String encoded) {
	char[] chars = encoded.toCharArray();
	for (int index = 0; index < chars.length; index++) {
	    int mask;
	    switch (index % 5) {
	    case 0:
		mask = 96;
		break;
	    case 1:
		mask = 18;
		break;
	    case 2:
		mask = 112;
		break;
	    case 3:
		mask = 113;
		break;
	    default:
		mask = 87;
		break;
	    }
	    chars[index] = (char) (chars[index] ^ mask);
	}
	return new String(chars).intern();
    }

    /**
     * Only stores its arguments. The panes, menu items and all other state arrive later through
     * createPopupMenu and the event handlers.
     */
    public DalsalioTreePops(DalsalioComp comp, boolean readOnly) {
	this.comp = comp;
	this.readOnly = readOnly;
    }

    /**
     * Each item gets a ReBu.grbGet label, this object as listener, and an action command from the
     * table that actionPerformed matches later. Both merge items are always created and wired, but
     * they are added to the popup only when comp.key_Type is not COMPAREONLY. The popup listener
     * is registered last, so enabling is recomputed every time the menu opens.
     */
    public JPopupMenu createPopupMenu(ForestPanel leftPane, ForestPanel rightPane) {
	this.leftPane = leftPane;
	this.rightPane = rightPane;

	JPopupMenu popup = new JPopupMenu();

	compareItem = new JMenuItem(ReBu.grbGet(strings[70]));

	compareItem.addActionListener(this);
	compareItem.setActionCommand(strings[60]);
	popup.add(compareItem);

	mergeItem = new JMenuItem(ReBu.grbGet(strings[71]));

	mergeItem.addActionListener(this);
	mergeItem.setActionCommand(strings[52]);
	if (comp.key_Type != DalsalioComp.COMPAREONLY)
	    popup.add(mergeItem);

	mergeParentItem = new JMenuItem(ReBu.grbGet(strings[77]));

	mergeParentItem.addActionListener(this);
	mergeParentItem.setActionCommand(strings[62]);
	if (comp.key_Type != DalsalioComp.COMPAREONLY)
	    popup.add(mergeParentItem);

	// Separators split the menu into compare/merge, copy, delete/rename, save-as and the selection
	// commands.
	popup.addSeparator();

	copyItem = new JMenuItem(ReBu.grbGet(strings[75]));

	copyItem.addActionListener(this);
	copyItem.setActionCommand(strings[55]);
	popup.add(copyItem);

	popup.addSeparator();

	deleteItem = new JMenuItem(ReBu.grbGet(strings[66]));

	deleteItem.addActionListener(this);
	deleteItem.setActionCommand(strings[56]);
	popup.add(deleteItem);

	renameItem = new JMenuItem(ReBu.grbGet(strings[67]));

	renameItem.addActionListener(this);
	renameItem.setActionCommand(strings[54]);
	popup.add(renameItem);

	popup.addSeparator();

	saveAsItem = new JMenuItem(ReBu.grbGet(strings[74]));

	saveAsItem.addActionListener(this);
	saveAsItem.setActionCommand(strings[63]);
	popup.add(saveAsItem);

	popup.addSeparator();

	selectAllItem = new JMenuItem(ReBu.grbGet(strings[68]));

	selectAllItem.addActionListener(this);
	selectAllItem.setActionCommand(strings[53]);
	popup.add(selectAllItem);

	selectSingleSideItem = new JMenuItem(ReBu.grbGet(strings[69]));

	selectSingleSideItem.addActionListener(this);
	selectSingleSideItem.setActionCommand(strings[57]);
	popup.add(selectSingleSideItem);

	selectAddedItem = new JMenuItem(ReBu.grbGet(strings[73]));

	selectAddedItem.addActionListener(this);
	selectAddedItem.setActionCommand(strings[58]);
	popup.add(selectAddedItem);

	selectDeletedItem = new JMenuItem(ReBu.grbGet(strings[76]));

	selectDeletedItem.addActionListener(this);
	selectDeletedItem.setActionCommand(strings[61]);
	popup.add(selectDeletedItem);

	selectMissingItem = new JMenuItem(ReBu.grbGet(strings[72]));

	selectMissingItem.addActionListener(this);
	selectMissingItem.setActionCommand(strings[59]);
	popup.add(selectMissingItem);

	popup.addPopupMenuListener(this);

	return popup;
    }

    /**
     * Sets every item to val. The merge items are skipped in COMPAREONLY mode because they are not
     * in the popup then.
     */
    private void setMenuEnabled(boolean val) {
	compareItem.setEnabled(val);
	if (comp.key_Type != DalsalioComp.COMPAREONLY) {
	    mergeItem.setEnabled(val);
	    mergeParentItem.setEnabled(val);
	}
	copyItem.setEnabled(val);
	deleteItem.setEnabled(val);
	renameItem.setEnabled(val);
	saveAsItem.setEnabled(val);
	selectAllItem.setEnabled(val);
	selectSingleSideItem.setEnabled(val);
	selectAddedItem.setEnabled(val);
	selectDeletedItem.setEnabled(val);
	selectMissingItem.setEnabled(val);
    }

    /**
     * Nothing needs undoing when the menu closes or is cancelled; enabling is only recalculated on
     * opening.
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    /**
     * Starts with everything enabled and then switches off what the selection in the popup's tree
     * cannot support. With 3 nodes selected, compare, both merges, rename and save-as are
     * disabled, while copy, delete and the select entries stay on. With none selected, copy and
     * delete are disabled as well. The select entries never depend on the count.
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	String treeName = leftPane.getPopupTreeName();
	setMenuEnabled(true);
	ExpTree tree = leftPane.getTree(treeName);
	int selectionCount = tree.getSelectionCount();
	if (selectionCount == 0) {
	    compareItem.setEnabled(false);
	    mergeItem.setEnabled(false);
	    mergeParentItem.setEnabled(false);
	    renameItem.setEnabled(false);
	    saveAsItem.setEnabled(false);
	    copyItem.setEnabled(false);
	    deleteItem.setEnabled(false);
	}
	if (selectionCount > 1) {
	    compareItem.setEnabled(false);
	    mergeItem.setEnabled(false);
	    mergeParentItem.setEnabled(false);
	    renameItem.setEnabled(false);
	    saveAsItem.setEnabled(false);
	}
	// In the tree named by strings[9], select-missing is disabled only when a second pane exists.
	// In the tree named by strings[1], select-deleted is always disabled.
	if (treeName.equals(strings[9])) {
	    if (rightPane != null)
		selectMissingItem.setEnabled(false);
	}
	if (treeName.equals(strings[1])) {
	    selectDeletedItem.setEnabled(false);
	}
    };

    /**
     * Paints comp, its two tree panels and two bars synchronously rather than queuing repaints, so
     * the area under a just-closed dialog is redrawn before the handler goes on.
     */
    private void repaintAll() {
	comp.paintImmediately(0, 0, comp.getWidth(), comp.getHeight());
	comp.guiffrak.paintImmediately(0, 0, comp.guiffrak.getWidth(),
		comp.guiffrak.getHeight());
	comp.guifrrak.paintImmediately(0, 0, comp.guifrrak.getWidth(),
		comp.guifrrak.getHeight());
	comp.guiftbar.paintImmediately(0, 0, comp.guiftbar.getWidth(),
		comp.guiftbar.getHeight());
	comp.guiffbar.paintImmediately(0, 0, comp.guiffbar.getWidth(),
		comp.guiffbar.getHeight());
    }

    /**
     * Keeps the current scroll bar value in comp.tree_Pos and then reruns the directory
     * comparison. It is called after each successful rename, because the renamed entry changes the
     * listings both trees were built from.
     */
    private void refreshComparison() {
	comp.tree_Pos = comp.fsveScroll_Bar.getValue();
	comp.Dir_CompSel_Action();
    }

    /**
     * Mirrors an expansion in one tree onto the other. comp.expOther is set just before the sync
     * task is queued. The next call here sees it, clears it and treats that expansion as the
     * mirrored one: expandNode skips the diff, and no further sync is queued, so the two trees do
     * not keep re-expanding each other.
     */
    @Override
    public void treeExpanded(TreeExpansionEvent event) {
	String treeName = leftPane.getExpansionTreeName(event);
	boolean syncPending = false;
	if (comp.expOther) {
	    syncPending = true;
	    comp.expOther = false;
	}
	// The busy cursor covers the diff that may follow. On expandNode's error path, expandNode
	// restores the default cursor itself.
	comp.pcom.setCursor(comp.busy_Cursor);
	// expandNode returns false both for a rejected node and for a mirrored node it just loaded,
	// and in either case neither the sync task nor the done task is queued.
	if (!expandNode(event, syncPending))
	    return;
	String expansionName = leftPane.getExpansionName(event);
	String origExpansionName = expansionName;
	String origLeftExpansionName = expansionName;
	String origRightExpansionName = expansionName;
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	// Entry path under each root. When the partner on the other side exists, it is replaced by its
	// canonical form below.
	leftPath = firDir + fileSeparator + origLeftExpansionName;
	rightPath = secDir + fileSeparator + origRightExpansionName;
	if (rightPane != null && !syncPending) {
	    File file;
	    // The counterpart's name is the tail of the canonical path with the original name's
	    // length, so only its spelling can change. For example, name "src/Main" (8 chars) and
	    // canonical path "/b/Src/Main" (11 chars) give substring(3) = "Src/Main". If the partner
	    // does not exist, the tail equals the original name.
	    if (treeName.equals(strings[9])) {
		String secondPath = secDir + fileSeparator + origRightExpansionName;
		file = new File(secondPath);
		if (file.exists()) {
		    try {
			rightPath = file.getCanonicalPath();
		    } catch (Exception err) {
		    }
		}
		if (rightPath != null) {
		    int origLen = origExpansionName.length();
		    int pathLen = rightPath.length();
		    expansionName = rightPath.substring(pathLen - origLen);
		}
	    } else {
		String firstPath = firDir + fileSeparator + origLeftExpansionName;
		file = new File(firstPath);
		if (file.exists()) {
		    try {
			leftPath = file.getCanonicalPath();
		    } catch (Exception err) {
		    }
		}
		if (leftPath != null) {
		    int origLen = origExpansionName.length();
		    int pathLen = leftPath.length();
		    expansionName = leftPath.substring(pathLen - origLen);
		}
	    }
	    // Flag first, then queue: the sync task runs later, and the expansion it causes must
	    // already find the flag set.
	    comp.expOther = true;
	    SwingUtilities.invokeLater(new ExpansionSyncTask(this, treeName,
		    expansionName));
	}

	// Queued after any sync task, so on the event thread it runs after that task.
	pendingTicks = 10;
	SwingUtilities.invokeLater(new ExpansionDoneTask(this));

    }

    /**
     * Mirrors a collapse onto the other tree, deriving the counterpart name exactly as
     * treeExpanded does. It calls expandOtherTree(..., false) directly instead of queuing a task,
     * and it does not read comp.expOther. With no second pane, expansionName stays the original
     * name.
     */
    @Override
    public void treeCollapsed(TreeExpansionEvent event) {
	String treeName = leftPane.getExpansionTreeName(event);
	String expansionName = leftPane.getExpansionName(event);
	String origExpansionName = expansionName;
	String origLeftExpansionName = expansionName;
	String origRightExpansionName = expansionName;
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	leftPath = firDir + fileSeparator + origLeftExpansionName;
	rightPath = secDir + fileSeparator + origRightExpansionName;
	if (rightPane != null) {
	    File file;
	    if (treeName.equals(strings[9])) {
		String secondPath = secDir + fileSeparator + origRightExpansionName;
		file = new File(secondPath);
		if (file.exists()) {
		    try {
			rightPath = file.getCanonicalPath();
		    } catch (Exception err) {
		    }
		}
		if (rightPath != null) {
		    int origLen = origExpansionName.length();
		    int pathLen = rightPath.length();
		    expansionName = rightPath.substring(pathLen - origLen);
		}
	    } else {
		String firstPath = firDir + fileSeparator + origLeftExpansionName;
		file = new File(firstPath);
		if (file.exists()) {
		    try {
			leftPath = file.getCanonicalPath();
		    } catch (Exception err) {
		    }
		}
		if (leftPath != null) {
		    int origLen = origExpansionName.length();
		    int pathLen = leftPath.length();
		    expansionName = leftPath.substring(pathLen - origLen);
		}
	    }
	}
	leftPane.expandOtherTree(treeName, expansionName, false);
	pendingTicks = 10;
	SwingUtilities.invokeLater(new ExpansionDoneTask(this));
    }

    /**
     * Loads the children of a directory node the first time it is expanded. Already explored nodes
     * return true at once. For a user expansion (syncPending false), the node is validated and
     * runDiffForNode writes the diff file named by comp.expandTrees. A mirrored call skips both
     * and uses whatever comp.expandTrees, leftPath and rightPath already hold. ExpTreeFactory then
     * rebuilds the children from that file.
     */
    boolean expandNode(TreeExpansionEvent event, boolean syncPending) {

	ExpTree tree = (ExpTree) event.getSource();
	String name = tree.getName();
	boolean retval = false;

	FileNode selectedNode = (FileNode) event.getPath()
		.getLastPathComponent();

	if (selectedNode.isExplored()) {
	    return (true);
	}

	// Only the user's own expansion is checked and diffed; the mirrored one relies on the file the
	// first call produced.
	if (!syncPending) {
	    String dirName = FileUtils.extractRelPath(tree, selectedNode);

	    boolean sourceIsLeft = false;
	    fileSeparator = comp.getFileSeparator();
	    firDir = comp.getFirDir();
	    secDir = comp.getSecDir();
	    // The full path is looked up in leftPathList for the tree named by strings[9] and in
	    // rightPathList otherwise.
	    String expansionInFileList = secDir + fileSeparator + dirName;
	    if (tree.getName().equals(strings[9])) {
		sourceIsLeft = true;
		expansionInFileList = firDir + fileSeparator + dirName;
	    }
	    // An empty relative name, or a path already present in that side's list, is refused with
	    // an error dialog. The cursor is reset and the window repainted here because the caller
	    // returns without queuing anything.
	    if (dirName == null || dirName.equals("")
		    || isInFileList(expansionInFileList, sourceIsLeft)) {
		JOptionPane.showMessageDialog(comp.afr,
			strings[65],
			strings[64], JOptionPane.ERROR_MESSAGE);
		comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		comp.gcon.validate();
		comp.RePaint_Immed();
		return retval;
	    }

	    runDiffForNode(tree, selectedNode);
	    retval = true;
	}

	String dirName = FileUtils.extractRelPath(tree, selectedNode);

	leftTree = null;
	rightTree = null;
	leftNode = null;
	rightNode = null;
	String leftDirName = dirName;
	String rightDirName = dirName;
	// The expanded tree supplies one side. The other side's node is looked up in the other pane by
	// relative name, using the canonical tail of the stored path so that a differently spelled
	// name on that side can still match.
	if (tree.getName().equals(strings[9])) {
	    leftTree = tree;
	    leftNode = selectedNode;
	    if (rightPane != null) {
		rightTree = rightPane.getRightTree();
		if (rightPath != null) {
		    int origLen = dirName.length();
		    int pathLen = rightPath.length();
		    rightDirName = rightPath.substring(pathLen - origLen);
		}
		rightNode = rightPane.findNodeByRelName(rightTree, rightDirName,
			true);
	    }
	} else {
	    if (rightPane != null) {
		leftTree = rightPane.getLeftTree();
		if (leftPath != null) {
		    int origLen = dirName.length();
		    int pathLen = leftPath.length();
		    leftDirName = leftPath.substring(pathLen - origLen);
		}
		leftNode = rightPane.findNodeByRelName(leftTree, leftDirName,
			true);
	    }
	    rightTree = tree;
	    rightNode = selectedNode;
	}

	// Different names on the two sides need updateDualComponents, and a single pane uses
	// updateCombinationComponents on its one tree. nodeStructureChanged tells each
	// DefaultTreeModel's listeners that the children under that node were replaced, so the JTree
	// redraws them.
	if (rightPane != null) {
	    ExpTreeFactory etf = new ExpTreeFactory(leftTree, rightTree);
	    if (!leftDirName.equals(rightDirName)) {
		etf.updateDualComponents(comp.expandTrees, leftDirName,
			rightDirName);
	    } else {
		etf.updateComponents(comp.expandTrees, dirName);
	    }
	    ((DefaultTreeModel) leftTree.getModel())
		    .nodeStructureChanged((TreeNode) leftNode);
	    ((DefaultTreeModel) rightTree.getModel())
		    .nodeStructureChanged((TreeNode) rightNode);
	} else {
	    ExpTreeFactory etf = new ExpTreeFactory(leftTree);
	    etf.updateCombinationComponents(comp.expandTrees, dirName);
	    ((DefaultTreeModel) leftTree.getModel())
			    .nodeStructureChanged((TreeNode) leftNode);

	}

	return retval;
    }

    /**
     * Linear search for an exact, case-sensitive match of the full path in comp.leftPathList (left
     * side) or comp.rightPathList. An empty list yields false.
     */
    private boolean isInFileList(String expansionInFileList,
	    boolean sourceIsLeft) {

	boolean retval = false;
	if (sourceIsLeft) {
	    for (int i = 0; i < comp.leftPathList.size(); i++) {
		if (((String) comp.leftPathList.elementAt(i)).equals(expansionInFileList)) {
		    retval = true;
		    break;
		}
	    }
	    return (retval);
	}

	for (int i = 0; i < comp.rightPathList.size(); i++) {
	    if (((String) comp.rightPathList.elementAt(i)).equals(expansionInFileList)) {
		retval = true;
		break;
	    }
	}
	return (retval);
    }

    /*
     * Writes listings of both directories of the node, compares them with
     * Jiffy and stores the result in comp.expandTrees.
     */
    private void runDiffForNode(ExpTree tree, FileNode ourNode) {

	// Works in four steps on the calling thread: write both listings to temporary files, start a
	// Jiffy job on them, drain its piped output into sb while posting progress, and save sb to the
	// file named by comp.expandTrees. expandNode hands that name to ExpTreeFactory right after
	// this returns, so the file is written before the method ends.
	boolean isDir = ourNode.isDirectory();
	String shortName = FileUtils.extractRelPath(tree, ourNode);
	String origShortName = shortName;
	String origLeftShortName = shortName;
	String origRightShortName = shortName;

	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	// The selected side keeps its plain path; only the partner side, when a second pane exists and
	// the entry is there, is replaced by its canonical path.
	leftPath = firDir + fileSeparator + origShortName;
	rightPath = secDir + fileSeparator + origLeftShortName;
	File file;
	if (tree.getName().equals(strings[9])) {
	    if (rightPane != null) {
		String secondPath = secDir + fileSeparator + origLeftShortName;
		file = new File(secondPath);
		if (file.exists()) {
		    try {
			rightPath = file.getCanonicalPath();
		    } catch (Exception err) {
		    }
		}
	    }
	} else {
	    if (rightPane != null) {
		String firstPath = firDir + fileSeparator + origRightShortName;
		file = new File(firstPath);
		if (file.exists()) {
		    try {
			leftPath = file.getCanonicalPath();
		    } catch (Exception err) {
		    }
		}
	    }
	}

	PrintStream leftInspectOutput = null;
	PrintStream rightInspectOutput = null;

	// Temporary files go to comp.tmp_Dir, or to the home directory when that is null. Their names
	// start with the user name, or with a fixed table text when the name is unknown.
	String fileprefix;
	if (comp.tmp_Dir == null) {
	    fileprefix = new String(comp.user_Home + comp.w_fileSeparator);
	} else {
	    fileprefix = new String(comp.tmp_Dir + comp.w_fileSeparator);
	}
	String fileSuffix;
	if (comp.user_Name == null) {
	    fileSuffix = new String(strings[21]);
	} else {
	    fileSuffix = comp.user_Name;
	}

	// A failure to open the left listing shows the exception class and message and returns before
	// anything else is written.
	leftOutputPath = new String(fileprefix + fileSuffix + strings[22]);
	try {
	    FileOutputStream fos = new FileOutputStream(leftOutputPath);
	    leftInspectOutput = new PrintStream(fos, false,
		    strings[20]);
	} catch (IOException ee) {
	    JOptionPane.showMessageDialog(comp.afr, (ee.getClass()).getName()
		    + strings[16]
		    + ee.getMessage(), strings[26],
		    JOptionPane.ERROR_MESSAGE);
	    return;
	}

	Vector simbols = new Vector(10, 100);
	file = new File(leftPath);
	// A missing directory on this side still leaves an empty listing file. folDiff.firstDir points
	// at the scanned directory only during the scan, with level reset to 0, and is restored
	// afterwards so later comparisons see the old setting.
	if (file.exists()) {
	    java.io.File defaultDir = comp.folDiff.firstDir;
	    comp.folDiff.firstDir = file;
	    comp.folDiff.level = 0;
	    comp.folDiff.scanDirectory(file, leftInspectOutput, true);
	    comp.folDiff.firstDir = defaultDir;
	}
	try {
	    leftInspectOutput.flush();
	    leftInspectOutput.close();
	} catch (Exception ee) {
	    JOptionPane.showMessageDialog(comp.afr, (ee.getClass()).getName()
		    + strings[16]
		    + ee.getMessage(), strings[26],
		    JOptionPane.ERROR_MESSAGE);
	}

	rightOutputPath = new String(fileprefix + fileSuffix + strings[17]);
	try {
	    FileOutputStream fos = new FileOutputStream(rightOutputPath);
	    rightInspectOutput = new PrintStream(fos, false,
		    strings[20]);
	} catch (IOException ee) {
	    JOptionPane.showMessageDialog(comp.afr, (ee.getClass()).getName()
		    + strings[16]
		    + ee.getMessage(), strings[23],
		    JOptionPane.ERROR_MESSAGE);
	    return;
	}

	file = new File(rightPath);

	simbols = new Vector(10, 100);

	// Same as the left side, but it swaps folDiff.secondDir and passes false to scanDirectory.
	if (file.exists()) {
	    java.io.File defaultDir = comp.folDiff.secondDir;
	    comp.folDiff.secondDir = file;
	    comp.folDiff.level = 0;
	    comp.folDiff.scanDirectory(file, rightInspectOutput, false);
	    comp.folDiff.secondDir = defaultDir;
	}
	try {
	    rightInspectOutput.flush();
	    rightInspectOutput.close();
	} catch (Exception ee) {
	    JOptionPane.showMessageDialog(comp.afr, (ee.getClass()).getName()
		    + strings[16]
		    + ee.getMessage(), strings[23],
		    JOptionPane.ERROR_MESSAGE);
	}

	// Shows a status text, a 0 to 100 progress bar and a cancel button, and clears
	// comp.jifCancel_wasHit. The button is sized to 100 pixels by the status bar's height, except
	// when the look-and-feel name starts with strings[25].
	comp.jifStatus.setText(ReBu
		.grbGet(strings[19]));
	comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
		comp.jifStatus.getHeight());

	comp.jifProgress.setMinimum(0);
	comp.jifProgress.setMaximum(100);
	comp.jifProgress.setValue(0);
	comp.jifProgress.setVisible(true);

	comp.jifCancel_wasHit = false;

	Dimension dim = comp.jifCancel.getSize();
	dim.height = comp.jifStatus.getHeight();
	dim.width = 100;

	if (!comp.LAFName.startsWith(strings[25])) {
	    comp.jifCancel.setMaximumSize(dim);
	    comp.jifCancel.setMinimumSize(dim);
	    comp.jifCancel.setPreferredSize(dim);
	}
	comp.jifCancel.setVisible(true);
	comp.guifsrak.validate();
	comp.jifCancel.paintImmediately(0, 0, dim.width, dim.height);

	// false when the OS name starts with any of three table entries, true otherwise; it is passed
	// to the Jiffy constructor.
	boolean bbool = true;
	if (comp.OSName.startsWith(strings[13])) {
	    bbool = false;
	}
	if (comp.OSName.startsWith(strings[24])) {
	    bbool = false;
	}
	if (comp.OSName.startsWith(strings[15])) {
	    bbool = false;
	}

	// Case-sensitive matching is the opposite of comp.ignore_Case.
	boolean matches_case;
	if (comp.ignore_Case) {
	    matches_case = false;
	} else {
	    matches_case = true;
	}

	// The ignored field range stays 0..0 unless comp.ignore_Field is set.
	int ifieldbegin = 0;
	int ifieldend = 0;
	if (comp.ignore_Field) {
	    ifieldbegin = comp.ifld_Begi;
	    ifieldend = comp.ifld_Endi;
	}

	PipedReader pipedReader = null;
	PipedWriter pipedWriter = null;

	StringBuffer sb = new StringBuffer();
	BufferedWriter out = null;

	// The Jiffy job writes its result into pipedWriter, and this thread reads it back from
	// pipedReader. A PipedReader blocks until data arrives, and read returns -1 once the writer is
	// closed.
	try {
	    pipedWriter = new PipedWriter();
	    pipedReader = new PipedReader(pipedWriter);
	} catch (Exception ef) {
	    System.err.println(strings[18] + ef.toString());
	}

	// Start the Comparer task
	Jiffy Jiffy_job = new Jiffy(leftOutputPath, rightOutputPath,
		pipedWriter, false, false, false, false, false, bbool, false,
		false, 1, comp.igno_mdat, comp.igno_Fsiz,
		comp.veri_Cbxb, comp.veri_Ctxt, true, leftPath, rightPath,
		0, 0, comp.tabsat, 0);

	Jiffy_job.setkeyRnot(true);
	Jiffy_job.setFileEncoding(strings[20]);
	if (comp.ignore_Rexps) {
	    Jiffy_job.setRegExs(comp.qtreis, comp.qtrei);
	}
	Jiffy_job.setBlanks(comp.ignore_Blanklines);
	Jiffy_job.setVeriTxT(matches_case, comp.ignore_Whitespace,
		ifieldbegin, ifieldend);
	Jiffy_job.setMats(comp.show_Mats);
	Jiffy_job.setAdds(comp.show_Adds);
	Jiffy_job.setDels(comp.show_Dels);
	Jiffy_job.setChgs(comp.show_Chgs);
	Jiffy_job.setpipRnot(true);

	Jiffy_job.setDalsalioComp(comp);
	Jiffy_job.setPriority(comp.ifferPri);
	Jiffy_job.start();

	char[] buffer = new char[2048];
	int charsRead = 0;
	try {
	    // Each chunk of up to 2048 chars is appended to sb. A progress update built from the job's
	    // current length and pointer is queued with invokeLater, so the bar is updated on the
	    // event thread.
	    while ((charsRead = pipedReader.read(buffer)) != -1) {
		sb.append(buffer, 0, charsRead);

		/* Post the current progress to the progress bar */
		int len = (int) Jiffy_job.getLength();
		int pointer = (int) Jiffy_job.getPointer();

		SwingUtilities.invokeLater(new ProgressUpdateTask(comp, len,
			pointer));

	    }
	} catch (Exception e) {
	    System.err.println(strings[18] + e.toString());
	    return;
	} finally {
	    try {
		pipedReader.close();
		pipedWriter.close();
	    } catch (Exception e) {
		System.err.println(strings[18] + e.toString());
		return;
	    }
	}

	// These run on the event thread in the order queued, after the compare-done and UI tasks and
	// before the expansion-done task queued at the end.
	SwingUtilities.invokeLater(new CompareDoneTask(comp));
	SwingUtilities.invokeLater(new CompareUiTask(this));

	// The prefix and suffix are rebuilt exactly as for the listing files. The diff file name ends
	// with strings[14] and is stored in comp.expandTrees for ExpTreeFactory.
	fileprefix = null;
	if (comp.tmp_Dir == null) {
	    fileprefix = new String(comp.user_Home + comp.w_fileSeparator);
	} else {
	    fileprefix = new String(comp.tmp_Dir + comp.w_fileSeparator);
	}
	fileSuffix = null;
	if (comp.user_Name == null) {
	    fileSuffix = new String(strings[21]);
	} else {
	    fileSuffix = comp.user_Name;
	}

	comp.expandTrees = new String(fileprefix + fileSuffix + strings[14]);

	out = null;
	try {
	    FileOutputStream fos = new FileOutputStream(comp.expandTrees);
	    out = new BufferedWriter(new OutputStreamWriter(fos,
		    strings[20]));

	    // The whole collected output is written at once, in the encoding from strings[20], which
	    // is also used for the listings and given to the job.
	    out.write(sb.toString());

	} catch (IOException ex) {
	    System.err.println(ex.getMessage());
	} finally {
	    if (out != null) {
		try {
		    out.close();
		} catch (IOException ex) {
		    System.err.println(ex.getMessage());
		}
	    }
	}

	SwingUtilities.invokeLater(new ExpansionDoneTask(this));

    }

    /**
     * Dispatches on the action command. It first records the single selected node's path and
     * directory flag, then handles the four select commands, which need no file path. The
     * remaining commands need selectedNames, and each returns after its own action.
     */
    @Override
    public void actionPerformed(ActionEvent ev) {

	String popupTreeName = leftPane.getPopupTreeName();
	String[] selectedNames = leftPane.getSelectedNames(popupTreeName);
	dalsalioFrame = comp.getDalsalioFrame();
	this.selectedIsDirectory = false;
	this.selectedPath = null;
	FileNode[] nodes = leftPane.getSelectedNodes(popupTreeName);
	if (nodes != null && nodes.length == 1) {
	    FileNode node = nodes[0];
	    TreeNode[] pathArray = node.getPath();
	    if (pathArray != null) {
		fileSeparator = comp.getFileSeparator();
		// Joins the node path without the root, with separators only between parts. For example,
		// [root, "a", "b.txt"] with "/" gives "a/b.txt". A path holding only the root leaves
		// selectedPath null.
		for (int i = 0; i < pathArray.length; i++) {
		    if (i != 0) {
			if (i == 1) {
			    selectedPath = pathArray[i].toString();
			} else {
			    selectedPath += pathArray[i].toString();
			}
			if (i < pathArray.length - 1) {
			    selectedPath += fileSeparator;
			}
		    }
		}
	    }
	    this.selectedIsDirectory = node.isDirectory();
	}

	// Select commands run under a wait cursor and do not return. Control falls through to the
	// selectedNames check, where none of the file commands matches them.
	if (ev.getActionCommand().equals(strings[53])) {
	    comp.RePaint_Immed();
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    leftPane.selectAll(popupTreeName);
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} else if (ev.getActionCommand().equals(strings[57])) {
	    comp.RePaint_Immed();
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    leftPane.selectByStatus(popupTreeName, 4, true);
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} else if (ev.getActionCommand().equals(strings[58])) {
	    comp.RePaint_Immed();
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    leftPane.selectByStatus(popupTreeName, 3, true);
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} else if (ev.getActionCommand().equals(strings[61])) {
	    comp.RePaint_Immed();
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    leftPane.selectByStatus(popupTreeName, 6, true);
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} else if (ev.getActionCommand().equals(strings[59])) {
	    comp.RePaint_Immed();
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    // Select-missing selects status 6 when a second pane exists and status 5 in the
	    // single-tree view.
	    if (rightPane != null) {
		leftPane.selectByStatus(popupTreeName, 6, true);
	    } else {
		leftPane.selectByStatus(popupTreeName, 5, true);
	    }
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	if (selectedNames == null) {
	    return;
	}
	// An empty first name falls back to selectedPath, which is itself null when there was no
	// single selection.
	String selPath = selectedNames[0];
	if (selPath.length() < 1) {
	    selPath = selectedPath;
	}
	if (ev.getActionCommand().equals(strings[60])) {
	    compareAction(selPath);
	    return;
	}
	if (ev.getActionCommand().equals(strings[52])) {
	    mergeAction(selPath, 2);
	    return;
	}
	if (ev.getActionCommand().equals(strings[62])) {
	    mergeAction(selPath, 3);
	    return;
	}
	// Copy and delete pick the single or multi variant by the number of selected names. Compare,
	// merge, rename and save-as use only the first name.
	if (ev.getActionCommand().equals(strings[55])) {
	    if (selectedNames.length == 1) {
		copyAction(selPath, popupTreeName);
		return;
	    }
	    multicopyAction(selectedNames, popupTreeName);
	    return;

	}
	if (ev.getActionCommand().equals(strings[56])) {
	    if (selectedNames.length == 1) {
		deleteAction(selPath, popupTreeName);
		return;
	    }
	    multideleteAction(selectedNames, popupTreeName);
	    return;
	}
	if (ev.getActionCommand().equals(strings[54])) {
	    renameAction(selPath, popupTreeName);
	    return;
	}
	// On systems whose name starts with strings[13], the work goes to a new SaveAsTask that is
	// started with start(). Elsewhere saveasAction runs directly in this handler.
	if (ev.getActionCommand().equals(strings[63])) {
	    final String fpath = selPath;
	    final String fPopupTreeName = popupTreeName;
	    if (comp.OSName.startsWith(strings[13])) {
		new SaveAsTask(this, fpath, fPopupTreeName).start();
		return;
	    }
	    saveasAction(selPath, popupTreeName);
	}
    }

    /**
     * Compares the selected entry of both roots. A non-directory selection, or a plain file on
     * either side, goes to a matching compare plugin or to DalsalioSS.fork. Otherwise
     * comp.compareFiles handles the pair. A side that does not exist is sent as an empty path,
     * later replaced by a table placeholder, while an unreadable side aborts with an error dialog.
     */
    public void compareAction(String selPath) {
	String tem = "";
	String tem2 = "";
	File file;
	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	String firstPath = firDir + fileSeparator + selPath;
	String orifirstPath = firDir + fileSeparator + selPath;
	String secondPath = secDir + fileSeparator + selPath;
	String orisecondPath = secDir + fileSeparator + selPath;

	// When the first path starts with strings[33], the file is looked up under the temp or home
	// directory plus the user name instead. The command later gets strings[28] and the unchanged
	// path in front of that rebuilt path.
	if (firstPath.startsWith(strings[33])) {
	    String fileprefix;
	    if (comp.tmp_Dir == null) {
		fileprefix = new String(comp.user_Home);
	    } else {
		fileprefix = new String(comp.tmp_Dir);
	    }
	    String fileSuffix;
	    if (comp.user_Name == null) {
		fileSuffix = new String(strings[21]);
	    } else {
		fileSuffix = comp.user_Name;
	    }

	    orifirstPath = new String(fileprefix + fileSuffix + comp.w_fileSeparator + selPath);
	}

	file = new File(orifirstPath);
	if (!(file.exists())) {
	    firstPath = "";
	} else {
	    if (!(file.canRead())) {
		tem = ReBu
			.grbGet(strings[12]);
		Object[] messageArguments = {orifirstPath};
		JOptionPane
			.showMessageDialog(
				dalsalioFrame,
				MessageFormat.format(tem,
				messageArguments),
				ReBu
				.grbGet(strings[3]),
				JOptionPane.ERROR_MESSAGE);

		repaintAll();

		return;
	    }
	}
	File secondFile = new File(orisecondPath);
	if (!(secondFile.exists())) {
	    secondPath = "";
	} else {
	    if (!(secondFile.canRead())) {
		tem2 = ReBu
			.grbGet(strings[6]);
		Object[] messageArguments = {orisecondPath};
		JOptionPane
			.showMessageDialog(
				dalsalioFrame,
				MessageFormat.format(tem2,
				messageArguments),
				ReBu
				.grbGet(strings[3]),
				JOptionPane.ERROR_MESSAGE);

		repaintAll();

		return;
	    }
	}

	// Only a directory selection with no plain file on either side falls through to compareFiles;
	// everything else takes the file route below.
	if (!selectedIsDirectory || file.isFile() || secondFile.isFile()) {
	    boolean isPlugin1 = false;
	    boolean isPlugin2 = false;
	    int foundFilterIdx1 = -1;
	    int foundFilterIdx2 = -1;

	    // The plugin list and the PluginFilters helper are created once and cached on comp.
	    if (comp.dalsalioCompareFilterPlugins == null) {
		if (comp.filterPIDialog == null) {
		    comp.filterPIDialog = new FilterPIDialog(dalsalioFrame,
			    true, comp);
		}
		comp.dalsalioCompareFilterPlugins = comp.filterPIDialog
			.getCompareFilterPIs();
	    }
	    if (comp.dalsalioCompareFilterPlugins.length > 0) {
		if (comp.dalsalioPluginFilters == null) {
		    comp.dalsalioPluginFilters = new PluginFilters(comp);
		}

		foundFilterIdx1 = comp.dalsalioPluginFilters
			.getPluginFilterForFile(firstPath, false, true, false);
		if (foundFilterIdx1 != -1) {
		    isPlugin1 = true;
		}

		foundFilterIdx2 = comp.dalsalioPluginFilters
			.getPluginFilterForFile(secondPath, false, false, true);
		if (foundFilterIdx2 != -1) {
		    isPlugin2 = true;
		}

		// A plugin handles the pair only when both sides map to the same filter index and column 4
		// of that filter's row is blank. For example, indices 2 and 2 with an empty column 4 run
		// plugin 2, while indices 2 and 3 fall through to the normal viewer.
		if (firstPath != null && secondPath != null && isPlugin1 && isPlugin2
			&& foundFilterIdx1 == foundFilterIdx2) {
		    if (comp.dalsalioCompareFilterPlugins[foundFilterIdx1][4]
			    .trim()
			    .length() == 0) {
			comp.dalsalioPluginFilters.execPluginFilterProcess(firstPath,
				secondPath, foundFilterIdx1);
			return;
		    }
		}
	    }

	    // Settings are saved before the external call is made.
	    comp.save_Sets_Now(true);

	    DalsalioSS p = new DalsalioSS();
	    if (firstPath.equals("")) {
		firstPath = strings[31];
	    }
	    if (secondPath.equals("")) {
		secondPath = strings[34];
	    }

	    String sx = "";
	    if (firstPath.startsWith(strings[33])) {
		sx = strings[28] + firstPath + " ";
		firstPath = orifirstPath;
	    }

	    // Arguments are concatenated as strings[39], sx, first path, strings[30] and second path;
	    // the empty literals add nothing.
	    String fd = strings[39] + sx + "" + firstPath
		    + strings[30] + secondPath + "";

	    // The Properties object has the system properties as defaults, so getProperty falls back
	    // to them. The paths are also logged to a file under logDir when the property named by
	    // strings[40] starts with strings[15] but not with strings[35]. A failure to open that log
	    // only prints a message.
	    Properties props = new Properties(System.getProperties());
	    String propertyValue = props.getProperty(strings[40]);

	    if (propertyValue.startsWith(strings[15])) {
		if (!propertyValue.startsWith(strings[35])) {
		    String logName = props.getProperty(strings[36]);
		    String logDir = props.getProperty(strings[37]);

		    PrintStream logfile = null;
		    try {
			FileOutputStream fos = new FileOutputStream(logDir
				+ logName + strings[32]
				+ logName + strings[38]);
			logfile = new PrintStream(fos);

			logfile.println(strings[29]);
			logfile.println(firstPath);
			logfile.println(secondPath);

			logfile.flush();
			logfile.close();

		    } catch (IOException ioe) {
			System.err.println(strings[27]);
		    }
		}
	    }

	    // fork receives the whole argument string. The running count is bumped only while it is at
	    // most 1.
	    p.fork(fd);
	    int rc = DalsalioSS.getrunningCount();
	    if (rc <= 1) {
		DalsalioSS.bumprunningCount();
	    }
	    return;
	}
	// Two directory sides, or a directory selection with any side missing, are compared inside the
	// main view.
	comp.opupButton.setEnabled(true);

	comp.compareFiles(orifirstPath, orisecondPath);

    }

    /**
     * Unlike compare, merge needs both sides to exist and be readable, and each failed check shows
     * its own message naming the path. mt 2 (merge) and 3 (merge with parent) choose the mode
     * text. Only mt 3 adds the parent path, and only when par_CompareDir is set.
     */
    public void mergeAction(String selPath, int mt) {
	String tem = "";
	String tem2 = "";
	File file;
	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	parDir = comp.par_CompareDir;
	resDir = comp.res_CompareDir;
	String firstPath = firDir + fileSeparator + selPath;
	String orifirstPath = firDir + fileSeparator + selPath;
	String secondPath = secDir + fileSeparator + selPath;
	String orisecondPath = secDir + fileSeparator + selPath;
	String parPath = null;
	String resPath = null;
	if (mt == 3 && parDir != null) {
	    parPath = parDir + fileSeparator + selPath;
	}
	if (resDir != null) {
	    resPath = resDir + fileSeparator + selPath;
	}
	file = new File(orifirstPath);
	if (!(file.exists())) {
	    tem = ReBu
		    .grbGet(strings[5]);
	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}
	if (!(file.canRead())) {
	    tem = ReBu
		    .grbGet(strings[12]);
	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}
	File secondFile = new File(orisecondPath);
	if (!(secondFile.exists())) {
	    tem2 = ReBu
		    .grbGet(strings[11]);
	    Object[] messageArguments = {orisecondPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem2,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}
	if (!(secondFile.canRead())) {
	    tem2 = ReBu
		    .grbGet(strings[6]);
	    Object[] messageArguments = {orisecondPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem2,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}
	// Only two plain files are merged, by building an argument string and handing it to
	// DalsalioSS.fork.
	if (file.isFile() && secondFile.isFile()) {
	    comp.save_Sets_Now(true);

	    DalsalioSS p = new DalsalioSS();
	    if (firstPath.equals("")) {
		firstPath = strings[31];
	    }
	    if (secondPath.equals("")) {
		secondPath = strings[34];
	    }

	    String sx = "";
	    if (mt == 2) {
		sx = strings[44];
	    } else {
		sx = strings[42];
	    }

	    String fd = strings[39] + sx + "" + firstPath
		    + strings[30] + secondPath + "";
	    // The optional parent path, then the optional result path, are each appended after
	    // strings[43]. With mt 3 and both roots set, the string ends with strings[43] + parPath +
	    // strings[43] + resPath.
	    if (parPath != null) {
		fd = fd + strings[43] + parPath + "";
	    }
	    if (resPath != null) {
		fd = fd + strings[43] + resPath + "";
	    }

	    Properties props = new Properties(System.getProperties());
	    String propertyValue = props.getProperty(strings[40]);
	    if (propertyValue.startsWith(strings[15])) {
		if (!propertyValue.startsWith(strings[35])) {
		    String logName = props.getProperty(strings[36]);
		    String logDir = props.getProperty(strings[37]);

		    PrintStream logfile = null;
		    try {
			FileOutputStream fos = new FileOutputStream(logDir
				+ logName + strings[32]
				+ logName + strings[38]);
			logfile = new PrintStream(fos);

			logfile.println(strings[29]);
			logfile.println(sx);
			logfile.println(firstPath);
			logfile.println(secondPath);

			logfile.flush();
			logfile.close();

		    } catch (IOException ioe) {
			System.err.println(strings[27]);
		    }
		}
	    }

	    p.fork(fd);
	    int rc = DalsalioSS.getrunningCount();
	    if (rc <= 1) {
		DalsalioSS.bumprunningCount();
	    }
	    return;
	}

	// At least one side is not a plain file. The message names the first path when it is not a
	// file, and the second path otherwise.
	if (!(file.isFile())) {
	    tem = ReBu
		    .grbGet(strings[45]);
	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);
	} else {
	    tem = ReBu
		    .grbGet(strings[45]);
	    Object[] messageArg2 = {orisecondPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArg2),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);
	}

	repaintAll();

    }

    /**
     * Copies several entries toward the other root after one confirmation, then marks the selected
     * nodes and their counterparts as copied.
     */
    public void multicopyAction(String[] selPath, String treename) {

	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	this.treeName = treename;

	String tem = ReBu
		.grbGet(strings[41]);
	// The confirmation names the destination root: secDir, or firDir when copying from the tree
	// named by strings[1].
	String dest_tree = secDir;
	if (treeName.equals(strings[1])) {
	    dest_tree = firDir;
	}
	Object[] messageArguments = {dest_tree};
	int ans = JOptionPane.showConfirmDialog(
		dalsalioFrame,
		MessageFormat.format(tem, messageArguments),
		ReBu
		.grbGet(strings[0]),
		JOptionPane.OK_CANCEL_OPTION);

	repaintAll();

	if (ans != JOptionPane.YES_OPTION) {
	    return;
	}

	dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	int rc = 0;
	// Direction follows the tree: from the tree named by strings[9], first root to second,
	// otherwise second to first. A file copy returning -1 (user cancelled after a write error)
	// stops the loop. Directory copies go through copyTree, and their result is not kept.
	for (int ii = 0; ii < selPath.length; ii++) {
	    String selectedPath = selPath[ii];

	    String firstPath = firDir + fileSeparator + selectedPath;
	    String orifirstPath = firDir + fileSeparator + selectedPath;
	    String secondPath = secDir + fileSeparator + selectedPath;
	    String orisecondPath = secDir + fileSeparator + selectedPath;

	    if (treeName.equals(strings[9])) {
		File file = new File(orifirstPath);
		if (!(file.isDirectory())) {
		    rc = copyFile(firstPath, secondPath);
		    if (rc == -1) {
			break;
		    }
		} else {
		    File destFile = new File(orisecondPath);
		    copyTree(file, destFile, 1);
		}
		continue;
	    }

	    File file = new File(orisecondPath);
	    if (!(file.isDirectory())) {
		rc = copyFile(secondPath, firstPath);
		if (rc == -1) {
		    break;
		}
	    } else {
		File destFile = new File(orifirstPath);
		copyTree(file, destFile, 1);
	    }
	}

	ExpTree sourceTree;
	ExpTree destinationTree;

	// rc holds only the last file copy's result, so nodes are updated only when that copy returned
	// 0 or no file was copied; a result of 1 skips the update. Each selected node and its
	// counterpart get status 4, and the counterpart's size and date texts are blanked.
	if (rc == 0) {
	    if (treeName.equals(strings[9])) {
		sourceTree = leftPane.getLeftTree();
		if (rightPane == null) {
		    destinationTree = null;
		} else {
		    destinationTree = rightPane.getRightTree();
		}
	    } else {
		sourceTree = leftPane.getRightTree();
		if (rightPane == null) {
		    destinationTree = null;
		} else {
		    destinationTree = rightPane.getLeftTree();
		}
	    }

	    FileNode[] fileNodes = leftPane.getSelectedNodes(treeName);
	    if (fileNodes != null) {
		for (int i = 0; i < fileNodes.length; i++) {
		    FileNode node = fileNodes[i];
		    node.setStatusInAllNodes(4);
		    String relativePathOfNode = FileUtils
			    .extractRelPath(sourceTree, node);
		    boolean isDirectory = node.isDirectory();
		    FileNode counterpart = null;
		    if (rightPane == null) {
			counterpart = null;
		    } else {
			counterpart = rightPane.findNodeByRelName(
				destinationTree, relativePathOfNode,
				isDirectory);
		    }
		    if (counterpart != null) {
			counterpart.setStatusInAllNodes(4);
			counterpart.setSizeStringInAllNodes("");
			counterpart.setModifiedStringInAllNodes("");
		    }
		}
		sourceTree.clearSelection();

		repaintAll();
	    }
	}

	dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Copies one entry toward the other root. Only the source side is checked for existence and
     * readability. Files and directories get different confirmation texts, and a file copy shows
     * its progress and result in comp.jifStatus.
     */
    public void copyAction(String selPath, String treename) {
	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	this.treeName = treename;

	String firstPath = firDir + fileSeparator + selPath;
	String orifirstPath = firDir + fileSeparator + selPath;
	String secondPath = secDir + fileSeparator + selPath;
	String orisecondPath = secDir + fileSeparator + selPath;
	int rc = 0;

	File file = new File(orifirstPath);
	if (treeName.equals(strings[9]) && !(file.exists())) {
	    String tem = ReBu
		    .grbGet(strings[5]);
	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	if (treeName.equals(strings[9]) && !(file.canRead())) {
	    String tem = ReBu
		    .grbGet(strings[12]);
	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	File secondFile = new File(orisecondPath);
	if (treeName.equals(strings[1]) && !(secondFile.exists())) {
	    String tem = ReBu
		    .grbGet(strings[11]);

	    Object[] messageArguments = {orisecondPath};

	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	if (treeName.equals(strings[1]) && !(secondFile.canRead())) {
	    String tem = ReBu
		    .grbGet(strings[6]);
	    Object[] messageArguments = {orisecondPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	// Copy from the tree named by strings[9], first root to second; the mirrored branch after this
	// block copies the other way.
	if (treeName.equals(strings[9])) {

	    if (!(file.isDirectory())) {
		String tem = ReBu
			.grbGet(strings[7]);
		Object[] messageArguments = {firstPath, secondPath};
		int ans = JOptionPane.showConfirmDialog(
			dalsalioFrame,
			MessageFormat.format(tem,
			messageArguments),
			ReBu
			.grbGet(strings[0]),
			JOptionPane.OK_CANCEL_OPTION);

		repaintAll();

		if (ans != JOptionPane.YES_OPTION) {
		    return;
		}
		dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		tem = ReBu.grbGet(strings[2]);
		Object[] messageArgs = {firstPath, secondPath};
		comp.jifStatus.setText(MessageFormat.format(tem, messageArgs));
		comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
			comp.jifStatus.getHeight());
		rc = copyFile(firstPath, secondPath);
		if (rc == 0) {
		    tem = ReBu
			    .grbGet(strings[10]);
		    comp.jifStatus.setText(tem);
		    comp.jifStatus.paintImmediately(0, 0,
			    comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
		}
		dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    } else {
		String tem = ReBu
			.grbGet(strings[8]);
		Object[] messageArguments = {firstPath, secondPath};
		int ans = JOptionPane.showConfirmDialog(
			dalsalioFrame,
			MessageFormat.format(tem,
			messageArguments),
			ReBu
			.grbGet(strings[4]),
			JOptionPane.OK_CANCEL_OPTION);

		repaintAll();

		if (ans != JOptionPane.YES_OPTION) {
		    return;
		}
		dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		copyTree(file, secondFile, 1);
		dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }

	    // The status update runs after a file copy that returned 0 or after any directory copy,
	    // because rc stays 0 when copyTree is used.
	    if (rc != 0) {
		return;
	    }
	    FileNode[] fileNodes = leftPane.getSelectedNodes(treeName);
	    if (fileNodes != null) {
		// The source is leftPane's left tree and the counterpart is looked up in the second pane's
		// right tree. The node gets status 4, and the counterpart gets status 4 with blank size
		// and date.
		ExpTree sourceTree = leftPane.getLeftTree();
		ExpTree destinationTree = null;
		if (rightPane != null) {
		    destinationTree = rightPane.getRightTree();
		}
		FileNode node = fileNodes[0];
		node.setStatusInAllNodes(4);
		String relativePathOfNode = FileUtils.extractRelPath(
			sourceTree, node);
		boolean isDirectory = node.isDirectory();
		FileNode counterpart = null;
		if (rightPane != null) {
		    counterpart = rightPane.findNodeByRelName(
			    destinationTree,
			    relativePathOfNode, isDirectory);
		}
		if (counterpart != null) {
		    counterpart.setStatusInAllNodes(4);
		    counterpart.setSizeStringInAllNodes("");
		    counterpart.setModifiedStringInAllNodes("");
		}
		sourceTree.clearSelection();
		repaintAll();
	    }
	    return;
	}

	// Copy from the other tree, second root to first, with the same confirmation, progress texts
	// and node update as above.
	if (!(secondFile.isDirectory())) {
	    String tem = ReBu
		    .grbGet(strings[7]);
	    Object[] messageArguments = {secondPath, firstPath};
	    int ans = JOptionPane.showConfirmDialog(
		    dalsalioFrame,
		    MessageFormat.format(tem,
		    messageArguments),
		    ReBu
		    .grbGet(strings[0]),
		    JOptionPane.OK_CANCEL_OPTION);

	    repaintAll();

	    if (ans != JOptionPane.YES_OPTION) {
		return;
	    }
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	    tem = ReBu.grbGet(strings[2]);
	    Object[] messageArg = {secondPath, firstPath};
	    comp.jifStatus.setText(MessageFormat.format(tem, messageArg));
	    comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
		    comp.jifStatus.getHeight());
	    rc = copyFile(secondPath, firstPath);
	    if (rc == 0) {
		tem = ReBu
			.grbGet(strings[10]);
		comp.jifStatus.setText(tem);
		comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
			comp.jifStatus.getHeight());
	    }
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} else {
	    String tem = ReBu
		    .grbGet(strings[8]);
	    Object[] messageArguments = {secondPath, firstPath};
	    int ans = JOptionPane.showConfirmDialog(
		    dalsalioFrame,
		    MessageFormat.format(tem,
		    messageArguments),
		    ReBu
		    .grbGet(strings[4]),
		    JOptionPane.OK_CANCEL_OPTION);

	    repaintAll();

	    if (ans != JOptionPane.YES_OPTION) {
		return;
	    }
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    copyTree(secondFile, file, 1);
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	if (rc == 0) {
	    FileNode[] fileNodes = leftPane.getSelectedNodes(treeName);
	    if (fileNodes != null) {
		ExpTree sourceTree = leftPane.getRightTree();
		ExpTree destinationTree = null;
		if (rightPane != null) {
		    destinationTree = rightPane.getLeftTree();
		}
		FileNode node = fileNodes[0];
		node.setStatusInAllNodes(4);
		String relativePathOfNode = FileUtils.extractRelPath(sourceTree,
			node);
		boolean isDirectory = node.isDirectory();
		FileNode counterpart = null;
		if (rightPane != null) {
		    counterpart = rightPane.findNodeByRelName(destinationTree,
			    relativePathOfNode, isDirectory);
		}
		if (counterpart != null) {
		    counterpart.setStatusInAllNodes(4);
		    counterpart.setSizeStringInAllNodes("");
		    counterpart.setModifiedStringInAllNodes("");
		}
		sourceTree.clearSelection();
		repaintAll();
	    }
	}
	
    }

    /**
     * Copies one file byte for byte in 8 KB blocks, creating missing parent directories first, and
     * returns 0 on success. After an IOException, when outFile.canWrite() is false and treeName
     * matches either tree name, the user is asked whether to go on: cancel gives -1, which callers
     * treat as stop, and OK gives 1. Any other failure also ends with 1.
     */
    private int copyFile(String inFileName, String outFileName) {
	InputStream in = null;
	FileOutputStream out = null;

	File inFile = new File(inFileName);
	File outFile = new File(outFileName);

	String managedDirectory = outFile.getParent();

	// create the target's parent directories when they are missing
	File managedDirFile = new File (managedDirectory);
	if (!managedDirFile.exists()) {
	    managedDirFile.mkdirs();
	    outFile = new File(outFileName);
	}
	try {

	    in = new FileInputStream(inFile);
	    out = new FileOutputStream(outFile);

	    byte[] buffer = new byte[8192];
	    int bytesRead = 0;
	    while ((bytesRead = in.read(buffer)) != -1) {
		out.write(buffer, 0, bytesRead);
	    }
	    in.close();
	    out.close();
	    return 0;
	} catch (IOException e) {
	    // The message shown depends on this.treeName, which the calling action assigned before
	    // copying.
	    if (treeName.equals(strings[9]) && !outFile.canWrite()) {
		String tem = ReBu
			.grbGet(strings[47]);
		Object[] messageArguments = {outFileName};
		int ans = JOptionPane.showConfirmDialog(
			dalsalioFrame,
			MessageFormat.format(tem,
			messageArguments),
			ReBu
			.grbGet(strings[3]),
			JOptionPane.OK_CANCEL_OPTION);

		repaintAll();

		if (ans != JOptionPane.YES_OPTION) {
		    return -1;
		}
		return 1;
	    }
	    if (treeName.equals(strings[1]) && !outFile.canWrite()) {
		String tem = ReBu
			.grbGet(strings[46]);
		Object[] messageArguments = {outFileName};
		int ans = JOptionPane.showConfirmDialog(
			dalsalioFrame,
			MessageFormat.format(tem,
			messageArguments),
			ReBu
			.grbGet(strings[3]),
			JOptionPane.OK_CANCEL_OPTION);

		repaintAll();

		if (ans != JOptionPane.YES_OPTION) {
		    return -1;
		}
		return 1;
	    }
	} finally {
	    // The streams are closed on every path; after a successful copy they are already closed,
	    // and close exceptions are ignored.
	    try {
		if (in != null) in.close();
		if (out != null) out.close();
	    } catch (IOException ce) {
	    }
	}

	return 1;
    }

    /**
     * Recursively mirrors sourceFile into destFile. The destination is made with mkdir, so its
     * parent must exist; nested calls meet this because the parent was created first. Returns -1
     * as soon as any copy returns -1. Otherwise it returns the result of the last file copied at
     * this level, or 0 when there is none, including an unlistable source.
     */
    private int copyTree(File sourceFile, File destFile, int depth) {
	int rc = 0;
	if (!(destFile.exists())) {
	    destFile.mkdir();
	}
	String[] list = sourceFile.list();
	for (int i = 0; list != null && i < list.length; i++) {
	    File sFile = new File(sourceFile.getPath(), list[i]);
	    File dFile = new File(destFile.getPath(), list[i]);
	    if (sFile.isDirectory() == true) {
		if (copyTree(sFile, dFile, depth + 1) == -1)
		    return -1; // user gave up
	    } else {

		// Each file's copy is announced in comp.jifStatus and painted at once, since the event
		// thread is busy until the tree copy ends.
		String firsi = sFile.getPath();
		String orisi = dFile.getPath();
		String tem = ReBu
			.grbGet(strings[2]);
		Object[] messageArgs = {firsi, orisi};
		comp.jifStatus.setText(MessageFormat.format(tem, messageArgs));
		comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
			comp.jifStatus.getHeight());
		rc = copyFile(firsi, orisi);
		if (rc == 0) {
		    tem = ReBu.grbGet(strings[10]);
		    comp.jifStatus.setText(tem);
		    comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
			    comp.jifStatus.getHeight());
		}
		if (rc == -1) {
		    return rc;
		}
	    }
	}
	return rc;
    }

    /**
     * Deletes several entries from the root of the popup's tree after one confirmation. Files use
     * delete and directories use deleteRecursive, and the results are not checked.
     */
    public void multideleteAction(String[] selPath, String treename) {

	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	this.treeName = treename;

	String tem = "";
	tem = ReBu.grbGet(strings[82]);
	int ans = JOptionPane.showConfirmDialog(
		dalsalioFrame,
		tem,
		ReBu
		.grbGet(strings[51]),
		JOptionPane.OK_CANCEL_OPTION);

	repaintAll();

	if (ans != JOptionPane.YES_OPTION) {
	    return;
	}

	dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	for (int ii = 0; ii < selPath.length; ii++) {
	    String file1Path = selPath[ii];

	    String firstPath = firDir + fileSeparator + file1Path;
	    String orifirstPath = firDir + fileSeparator + file1Path;
	    String secondPath = secDir + fileSeparator + file1Path;
	    String orisecondPath = secDir + fileSeparator + file1Path;

	    if (treeName.equals(strings[9])) {
		File file = new File(orifirstPath);
		if (!(file.isDirectory())) {
		    file.delete();
		} else {
		    deleteRecursive(file, 1);
		}
		continue;
	    }

	    File file = new File(orisecondPath);
	    if (!(file.isDirectory())) {
		file.delete();
	    } else {
		deleteRecursive(file, 1);
	    }
	}

	ExpTree sourceTree = null;
	ExpTree destinationTree = null;

	if (treeName.equals(strings[9])) {
	    sourceTree = leftPane.getLeftTree();
	    if (rightPane != null) {
		destinationTree = rightPane.getRightTree();
	    }
	} else {
	    sourceTree = leftPane.getRightTree();
	    if (rightPane != null) {
		destinationTree = rightPane.getLeftTree();
	    }
	}
	// Each selected node gets status 5. A counterpart whose status is not already 5 gets status 6
	// through setStatusInAllNonMissingNodes.
	FileNode[] fileNodes = leftPane.getSelectedNodes(treeName);
	if (fileNodes != null) {
	    for (int i = 0; i < fileNodes.length; i++) {
		FileNode node = fileNodes[i];
		node.setStatusInAllNodes(5);

		String relativePathOfNode = FileUtils.extractRelPath(sourceTree,
			node);
		boolean isDirectory = node.isDirectory();
		FileNode counterpart = null;
		if (rightPane != null) {
		    counterpart = rightPane.findNodeByRelName(destinationTree,
			    relativePathOfNode, isDirectory);
		}
		if (counterpart != null &&
			counterpart.getStatus() != 5) {
		    counterpart.setStatusInAllNonMissingNodes(6);
		}
	    }
	    sourceTree.clearSelection();
	    repaintAll();
	}

	dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Deletes one entry after a confirmation whose texts differ for files and directories. Only
     * the side being deleted is checked for existence, and the nodes are then marked as in
     * multideleteAction.
     */
    public void deleteAction(String selPath, String treename) {
	String tem = "";

	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	this.treeName = treename;

	String firstPath = firDir + fileSeparator
		+ selPath;
	String orifirstPath = firDir + fileSeparator
		+ selPath;
	String secondPath = secDir + fileSeparator
		+ selPath;
	String orisecondPath = secDir + fileSeparator
		+ selPath;
	File file = new File(orifirstPath);

	if (treeName.equals(strings[9]) && !(file.exists())) {

	    tem = ReBu
		    .grbGet(strings[5]);
	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	File secondFile = new File(orisecondPath);
	if (treeName.equals(strings[1]) && !(secondFile.exists())) {
	    tem = ReBu
		    .grbGet(strings[11]);

	    Object[] messageArguments = {orisecondPath};

	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	// Delete in the tree named by strings[9], under the first root; the branch after this block
	// handles the second root.
	if (treeName.equals(strings[9])) {
	    if (!(file.isDirectory())) {
		tem = ReBu
			.grbGet(strings[48]);
		Object[] messageArguments = {firstPath};

		int ans = JOptionPane.showConfirmDialog(
			dalsalioFrame,
			MessageFormat.format(tem,
			messageArguments),
			ReBu
			.grbGet(strings[51]),
			JOptionPane.OK_CANCEL_OPTION);

		repaintAll();

		if (ans != JOptionPane.YES_OPTION) {
		    return;
		}

		file.delete();
	    } else {
		tem = ReBu
			.grbGet(strings[50]);
		Object[] messageArguments = {firstPath};

		int ans = JOptionPane.showConfirmDialog(
			dalsalioFrame,
			MessageFormat.format(tem,
			messageArguments),
			ReBu
			.grbGet(strings[49]),
			JOptionPane.OK_CANCEL_OPTION);

		repaintAll();

		if (ans != JOptionPane.YES_OPTION) {
		    return;
		}
		deleteRecursive(file, 1);

	    }
	    FileNode[] fileNodes = leftPane.getSelectedNodes(treeName);
	    if (fileNodes != null) {
		ExpTree sourceTree = leftPane.getLeftTree();
		ExpTree destinationTree = null;
		if (rightPane != null) {
		    destinationTree = rightPane.getRightTree();
		}
		FileNode node = fileNodes[0];
		node.setStatusInAllNodes(5);

		String relativePathOfNode = FileUtils.extractRelPath(sourceTree,
			node);
		boolean isDirectory = node.isDirectory();
		FileNode counterpart = null;
		if (rightPane != null) {
		    counterpart = rightPane.findNodeByRelName(destinationTree,
			    relativePathOfNode, isDirectory);
		}
		if (counterpart != null &&
			counterpart.getStatus() != 5) {
		    counterpart.setStatusInAllNonMissingNodes(6);
		}
		sourceTree.clearSelection();
		repaintAll();
	    }
	    return;
	}

	if (!(secondFile.isDirectory())) {
	    tem = ReBu
		    .grbGet(strings[48]);
	    Object[] messageArguments = {secondPath};

	    int ans = JOptionPane.showConfirmDialog(
		    dalsalioFrame,
		    MessageFormat.format(tem,
		    messageArguments),
		    ReBu
		    .grbGet(strings[51]),
		    JOptionPane.OK_CANCEL_OPTION);

	    repaintAll();

	    if (ans == JOptionPane.YES_OPTION) {
		secondFile.delete();
	    } else {
		return;
	    }

	} else {
	    tem = ReBu
		    .grbGet(strings[50]);
	    Object[] messageArguments = {secondPath};
	    int ans = JOptionPane.showConfirmDialog(
		    dalsalioFrame,
		    MessageFormat.format(tem,
		    messageArguments),
		    ReBu
		    .grbGet(strings[49]),
		    JOptionPane.OK_CANCEL_OPTION);

	    repaintAll();

	    if (ans == JOptionPane.YES_OPTION) {
		deleteRecursive(secondFile, 1);
	    } else {
		return;
	    }
	}

	FileNode[] fileNodes = leftPane.getSelectedNodes(treeName);
	if (fileNodes != null) {
	    ExpTree sourceTree = leftPane.getRightTree();
	    ExpTree destinationTree = null;
	    if (rightPane != null) {
		destinationTree = rightPane.getLeftTree();
	    }
	    FileNode node = fileNodes[0];
	    node.setStatusInAllNodes(5);

	    String relativePathOfNode = FileUtils.extractRelPath(sourceTree,
		    node);
	    boolean isDirectory = node.isDirectory();
	    FileNode counterpart = null;
	    if (rightPane != null) {
		counterpart = rightPane.findNodeByRelName(destinationTree,
			relativePathOfNode, isDirectory);
	    }
	    if (counterpart != null &&
		    counterpart.getStatus() != 5) {
		counterpart.setStatusInAllNonMissingNodes(6);
	    }
	    sourceTree.clearSelection();
	    repaintAll();
	}

    }

    /**
     * Deletes children first, then the entry itself. A symbolic link is never listed, so a link to
     * a directory is removed as a link and its target's contents stay. A child link to a directory
     * passes isDirectory, but the recursive call stops at the link check.
     */
    private void deleteRecursive(File sourceFile, int depth) {
	String[] list = Files.isSymbolicLink(sourceFile.toPath()) ? null : sourceFile.list();
	for (int i = 0; list != null && i < list.length; i++) {
	    File sFile = new File(sourceFile.getPath(), list[i]);
	    if (sFile.isDirectory() == true) {
		deleteRecursive(sFile, depth + 1);
	    } else {
		sFile.delete();
	    }
	}
	sourceFile.delete();
    }

    /**
     * Renames within the same root. The dialog shows the root plus separator and suggests the
     * current relative path, and the answer is used as a new relative path under that root. A name
     * containing separators therefore points into another folder of that root.
     */
    public void renameAction(String selPath, String treename) {
	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	this.treeName = treename;

	String firstPath = firDir + fileSeparator
		+ selPath;
	String orifirstPath = firDir + fileSeparator
		+ selPath;
	String secondPath = secDir + fileSeparator
		+ selPath;
	String orisecondPath = secDir + fileSeparator
		+ selPath;
	String tem = "";
	File file = new File(orifirstPath);
	if (treeName.equals(strings[9]) && !(file.exists())) {
	    tem = ReBu
		    .grbGet(strings[5]);
	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}
	file = new File(orisecondPath);
	if (treeName.equals(strings[1]) && !(file.exists())) {
	    tem = ReBu
		    .grbGet(strings[11]);
	    Object[] messageArguments = {orisecondPath};

	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	if (treeName.equals(strings[9])) {
	    file = new File(firstPath);

	    tem = ReBu
		    .grbGet(strings[78]);
	    Object[] messageArguments = {firDir + fileSeparator};

	    String newName = (String) JOptionPane.showInputDialog(
		    dalsalioFrame,
		    MessageFormat.format(tem,
		    messageArguments),
		    ReBu
		    .grbGet(strings[81]),
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    null,
		    selPath);

	    repaintAll();

	    // showInputDialog returns null when the dialog is cancelled, and nothing is renamed then.
	    if (newName == null) {
		return;
	    }
	    boolean success = file.renameTo(new File(firDir
		    + fileSeparator + newName));
	    if (!success) {
		tem = ReBu
			.grbGet(strings[79]);

		Object[] params = {firstPath, newName};

		JOptionPane
			.showMessageDialog(
				dalsalioFrame,
				MessageFormat.format(tem, params),
				ReBu
				.grbGet(strings[3]),
				JOptionPane.ERROR_MESSAGE);

		repaintAll();

		return;
	    }
	    // A successful rename reruns the comparison, because the trees still show the old name.
	    refreshComparison();
	    return;
	}
	file = new File(secondPath);
	tem = ReBu
		.grbGet(strings[78]);
	Object[] messageArguments = {secDir + fileSeparator};
	String newName = (String) JOptionPane.showInputDialog(
		dalsalioFrame,
		MessageFormat.format(tem,
		messageArguments),
		ReBu
		.grbGet(strings[81]),
		JOptionPane.QUESTION_MESSAGE,
		null,
		null,
		selPath);

	repaintAll();

	if (newName == null) {
	    return;
	}
	// Only the rename in the second root writes the new name to stderr.
	System.err.println(strings[80] + newName);

	boolean success = file.renameTo(new File(secDir + fileSeparator
		+ newName));
	if (!success) {
	    tem = ReBu.grbGet(strings[79]);

	    Object[] params = {secondPath, newName};

	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem, params),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}
	refreshComparison();
    }

    /**
     * Copies the selected entry of the popup's tree to a location the user picks. The dialog type
     * follows the OS name: XFileDialog for strings[13], AWT FileDialog for strings[15] or
     * strings[83], and JFileChooser otherwise. A cancelled dialog or an empty choice only sets a
     * status text.
     */
    public void saveasAction(String selPath, String treename) {
	int returnVal;
	String tem = "";

	dalsalioFrame = comp.getDalsalioFrame();
	fileSeparator = comp.getFileSeparator();
	firDir = comp.getFirDir();
	secDir = comp.getSecDir();
	this.treeName = treename;

	boolean approved = false;
	int rc = 0;
	String firstPath = firDir + fileSeparator
		+ selPath;
	String orifirstPath = firDir + fileSeparator
		+ selPath;
	String secondPath = secDir + fileSeparator
		+ selPath;
	String orisecondPath = secDir + fileSeparator
		+ selPath;
	String dest = null;
	File file = new File(orifirstPath);

	if (treeName.equals(strings[9]) && !(file.exists())) {
	    tem = ReBu
		    .grbGet(strings[5]);

	    Object[] messageArguments = {orifirstPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}
	file = new File(orisecondPath);
	if (treeName.equals(strings[1]) && !(file.exists())) {
	    tem = ReBu
		    .grbGet(strings[11]);
	    Object[] messageArguments = {orisecondPath};
	    JOptionPane
		    .showMessageDialog(
			    dalsalioFrame,
			    MessageFormat.format(tem,
			    messageArguments),
			    ReBu
			    .grbGet(strings[3]),
			    JOptionPane.ERROR_MESSAGE);

	    repaintAll();

	    return;
	}

	if (treeName.equals(strings[9])) {
	    file = new File(orifirstPath);

	    // All three dialogs open in the entry's folder, prefilled with its name.
	    if (comp.OSName.startsWith(strings[13])) {
		File dummyDir;
		XFileDialog.setTraceLevel(0);
		XFileDialog fd = new XFileDialog(dalsalioFrame);
		comp.dialogSource = null;
		fd.setTitle(ReBu.grbGet(strings[86]));
		dummyDir = new File(file.getParent());
		fd.setDirectory(file.getParent());
		fd.setFile(new File(firstPath).getName());
		dest = fd.getSaveFile();
		String directory = fd.getDirectory();
		if ((directory != null) && (dest != null)) {
		    if ((directory.length() == 0)
			    || (dest.length() == 0)) {
			comp.jifStatus.setText(ReBu.grbGet(strings[88]));
			return;
		    }

		    // Folder and file name are concatenated directly, with no separator added.
		    dest = directory + dest;

		} else {
		    comp.jifStatus.setText(ReBu.grbGet(strings[87]));
		    return;
		}
	    } else if (comp.OSName.startsWith(strings[15])
		    || comp.OSName.startsWith(strings[83])) {
		File dummyDir;
		Rectangle jr = null;
		// When comp.afr exists, the AWT dialog is placed 40 pixels right of and 80 below its
		// corner. show blocks until the dialog closes, and dispose then frees it.
		if (comp.afr != null) {
		    jr = comp.afr.getBounds();
		} else if (comp.afr != null) {
		    jr = comp.afr.getBounds();
		}
		FileDialog fd = new FileDialog(dalsalioFrame);
		if (comp.guiLocale != null) {
		    fd.setLocale(comp.guiLocale);
		}
		fd.setFilenameFilter(null);
		fd.setMode(FileDialog.SAVE);
		comp.dialogSource = null;
		fd.setTitle(ReBu.grbGet(strings[86]));
		dummyDir = new File(file.getParent());
		fd.setDirectory(file.getParent());
		fd.setFile(new File(firstPath).getName());
		Point xy = null;
		if (jr != null) {
		    xy = new Point();
		    xy.setLocation(jr.x + 40, jr.y + 80);
		    fd.setLocation(xy);
		}
		fd.toFront();
		fd.setAlwaysOnTop(true);

		fd.show();
		String title = (String) fd.getDirectory();
		dest = (String) fd.getFile();

		fd.dispose();
		if ((title != null) && (dest != null)) {

		    // A null folder or name means cancelled (strings[87]); an empty one means nothing was
		    // chosen (strings[88]).
		    if ((title.length() == 0) || (dest.length() == 0)) {
			comp.jifStatus.setText(ReBu.grbGet(strings[88]));
			return;
		    }
		    dest = title + dest;
		} else {
		    comp.jifStatus.setText(ReBu.grbGet(strings[87]));
		    return;
		}

	    } else {

		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(ReBu.grbGet(strings[86]));
		chooser.setMultiSelectionEnabled(false);

		// When the match font differs from DF_match, two UIManager entries are pointed at it and
		// the chooser's UI is rebuilt. After the dialog both entries are restored to comp's saved
		// fonts, so later Swing components do not inherit them.
		String fontname = comp.dalsalioMatchfont.getName();
		if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
		    UIManager.put(strings[90],
			    comp.dalsalioMatchfont);
		    UIManager.put(strings[85],
			    comp.dalsalioMatchfont);

		    chooser.updateUI();
		}
		chooser.setCurrentDirectory(new File(file.getParent()));
		chooser.setSelectedFile(new File(firstPath));

		returnVal = chooser.showSaveDialog(dalsalioFrame);

		fontname = comp.dalsalioMatchfont.getName();
		if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
		    UIManager.put(strings[90], comp.originalChooserFont);
		    UIManager.put(strings[85], comp.originalChooserListFont);
		}

		repaintAll();

		if (returnVal != JFileChooser.APPROVE_OPTION) {
		    comp.jifStatus.setText(ReBu.grbGet(strings[87]));
		    return;
		} else {
		    approved = true;
		}

		if (approved) {
		    if (chooser.getSelectedFile() == null) {
			comp.jifStatus.setText(ReBu.grbGet(strings[88]));
			return;
		    } else {
			dest = chooser.getSelectedFile().getPath();
		    }
		}
	    }
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	    tem = ReBu
		    .grbGet(strings[89]);
	    Object[] messageArguments = {firstPath, dest};
	    comp.jifStatus.setText(MessageFormat.format(tem, messageArguments));
	    comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
		    comp.jifStatus.getHeight());
	    // The copy goes through copyFile, so a write error may ask the user whether to continue;
	    // success is reported with strings[84].
	    rc = copyFile(firstPath, dest);
	    if (rc == 0) {
		comp.jifStatus.setText(ReBu.grbGet(strings[84]));
		comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
			comp.jifStatus.getHeight());
	    }
	    dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    return;
	}
	// Second-root branch: the same dialogs and copy, with the source taken from orisecondPath,
	// which holds the same text as secondPath.
	file = new File(orisecondPath);

	if (comp.OSName.startsWith(strings[13])) {
	    File dummyDir;
	    XFileDialog.setTraceLevel(0);
	    XFileDialog fd = new XFileDialog(dalsalioFrame);
	    comp.dialogSource = null;
	    fd.setTitle(ReBu.grbGet(strings[86]));
	    dummyDir = new File(file.getParent());
	    fd.setDirectory(file.getParent());
	    fd.setFile(new File(secondPath).getName());
	    dest = fd.getSaveFile();
	    String directory = fd.getDirectory();
	    if ((directory != null) && (dest != null)) {
		if ((directory.length() == 0)
			|| (dest.length() == 0)) {
		    comp.jifStatus.setText(ReBu.grbGet(strings[88]));
		    return;
		}

		dest = directory + dest;

	    } else {
		comp.jifStatus.setText(ReBu.grbGet(strings[87]));
		return;
	    }
	} else if (comp.OSName.startsWith(strings[15])
		|| comp.OSName.startsWith(strings[83])) {
	    File dummyDir;
	    Rectangle jr = null;
	    if (comp.afr != null) {
		jr = comp.afr.getBounds();
	    } else if (comp.afr != null) {
		jr = comp.afr.getBounds();
	    }
	    FileDialog fd = new FileDialog(dalsalioFrame);
	    if (comp.guiLocale != null) {
		fd.setLocale(comp.guiLocale);
	    }
	    fd.setFilenameFilter(null);
	    fd.setMode(FileDialog.SAVE);
	    comp.dialogSource = null;
	    fd.setTitle(ReBu.grbGet(strings[86]));
	    dummyDir = new File(file.getParent());
	    fd.setDirectory(file.getParent());
	    fd.setFile(new File(secondPath).getName());
	    Point xy = null;
	    if (jr != null) {
		xy = new Point();
		xy.setLocation(jr.x + 40, jr.y + 80);
		fd.setLocation(xy);
	    }
	    fd.toFront();
	    fd.setAlwaysOnTop(true);

	    fd.show();
	    String title = (String) fd.getDirectory();
	    dest = (String) fd.getFile();

	    fd.dispose();
	    if ((title != null) && (dest != null)) {

		if ((title.length() == 0) || (dest.length() == 0)) {
		    comp.jifStatus.setText(ReBu.grbGet(strings[88]));
		    return;
		}
		dest = title + dest;
	    } else {
		comp.jifStatus.setText(ReBu.grbGet(strings[87]));
		return;
	    }

	} else {

	    JFileChooser chooser = new JFileChooser();
	    chooser.setDialogTitle(ReBu.grbGet(strings[86]));
	    chooser.setMultiSelectionEnabled(false);

	    String fontname = comp.dalsalioMatchfont.getName();
	    if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
		UIManager.put(strings[90], comp.dalsalioMatchfont);
		UIManager.put(strings[85],
			comp.dalsalioMatchfont);

		chooser.updateUI();
	    }
	    chooser.setCurrentDirectory(new File(file.getParent()));
	    chooser.setSelectedFile(new File(secondPath));

	    returnVal = chooser.showSaveDialog(dalsalioFrame);

	    fontname = comp.dalsalioMatchfont.getName();
	    if (!(fontname.equals(DalsalioComp.DF_match.getName()))) {
		UIManager.put(strings[90], comp.originalChooserFont);
		UIManager.put(strings[85], comp.originalChooserListFont);
	    }

	    repaintAll();

	    if (returnVal != JFileChooser.APPROVE_OPTION) {
		comp.jifStatus.setText(ReBu.grbGet(strings[87]));
		return;
	    } else {
		approved = true;
	    }

	    if (approved) {
		if (chooser.getSelectedFile() == null) {
		    comp.jifStatus.setText(ReBu.grbGet(strings[88]));
		    return;
		} else {
		    dest = chooser.getSelectedFile().getPath();
		}
	    }
	}
	dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	tem = ReBu.grbGet(strings[89]);
	Object[] messageArguments = {orisecondPath, dest};
	comp.jifStatus.setText(MessageFormat.format(tem, messageArguments));
	comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
		comp.jifStatus.getHeight());
	rc = copyFile(orisecondPath, dest);
	if (rc == 0) {
	    comp.jifStatus.setText(ReBu.grbGet(strings[84]));
	    comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(),
		    comp.jifStatus.getHeight());
	}
	dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Static accessor to the private comp field of the given instance.
     */
    static DalsalioComp getComp(DalsalioTreePops dalsalioTreePops) {
	return dalsalioTreePops.comp;
    }


}
