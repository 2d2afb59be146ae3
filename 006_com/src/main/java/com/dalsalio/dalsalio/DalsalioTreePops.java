/*
 * Handles the context menu and the expand and collapse events of one directory tree, or of a left
 * and right pair, that compare two directories. actionPerformed sends each menu command to a
 * compare, merge, copy, delete, rename or save-as method. That method resolves relative names
 * under comp's directories, asks the user, changes the disk and updates node statuses in the
 * trees. Expanding an unexplored node runs prepareExpansion, which has writeDiffFiles list both
 * sides, compare them through a piped Jiffy run and save the result used to rebuild the node.
 * Fields such as treeName, frame and the full paths are scratch state overwritten by each handler,
 * and createPopupMenu must run before any listener method.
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
 * Popup menu and tree expansion handling for the directory comparison trees.
 */
public class DalsalioTreePops implements ActionListener, PopupMenuListener,
	TreeExpansionListener {

	private DalsalioComp comp = null;		// Points to the GUI component.
	private boolean compareMode = false;
	private String fileSeparator;		// File separator character.
	private String firstDir;		// Points to left directory.
	private String secondDir;		// Points to right directory.
	/**
	 * Set from comp.getParDir() by mergeAction; in three-way mode a non-null value adds a parent
	 * path to the merge command.
	 */
	private String parentDir;
	/**
	 * Set from comp.getResDir() by mergeAction; when non-null, a result path under it is appended
	 * to the merge command in either mode.
	 */
	private String resultDir;
	/**
	 * Refreshed from comp.getDalsalioFrame() at the start of actionPerformed and of each action
	 * method; dialogs are attached to it, and its cursor shows the wait state during copies and
	 * deletes.
	 */
	private JFrame frame;
	/**
	 * Name of the tree the current copy, delete, rename or save-as started from. copyFile reads it
	 * to choose its write-failure message, so every caller sets it before copying; it stays null
	 * until one of those actions runs.
	 */
	private String treeName = null;
	/**
	 * Set to 10 by both expansion handlers just before they post their refresh task.
	 */
	int refreshDelay;
	/**
	 * The two trees and the matching nodes for the node being expanded, cleared and refilled by
	 * prepareExpansion for each unexplored node; when the single-tree layout expands its left
	 * tree, only the left pair is filled.
	 */
	ExpTree leftTree;
	ExpTree rightTree;
	FileNode leftNode;
	FileNode rightNode;
	/**
	 * Absolute paths of the expanded or collapsed name under the left and right roots, replaced by
	 * canonical paths where the file exists. prepareExpansion cuts the other tree's spelling from
	 * their tail, so a mirrored expansion reuses the values the direct expansion left behind.
	 */
	String leftFullPath = null;
	String rightFullPath = null;
	String leftOutputPath = null;	// Left temporary listing file.
	String rightOutputPath = null;	// Right temporary listing file.
	/**
	 * Filled by actionPerformed for a single selected node: whether it is a directory, and its
	 * relative path joined from the tree path. compareAction uses the directory flag; selectedPath
	 * replaces an empty first selected name.
	 */
	boolean selectedIsDirectory = false;
	String selectedPath = null;
	/**
	 * leftPanel answers tree and selection queries for both trees; rightPanel is null in the
	 * single-tree layout, and many branches below test it to decide whether a matching node in the
	 * other tree must be looked up and updated.
	 */
	ForestPanel leftPanel;
	ForestPanel rightPanel;
	/**
	 * Created by createPopupMenu and kept so that popupMenuWillBecomeVisible can enable or disable
	 * them each time the menu opens.
	 */
	JMenuItem compareItem;
	JMenuItem mergeLeftItem;
	JMenuItem mergeRightItem;
	JMenuItem copyItem;
	JMenuItem deleteItem;
	JMenuItem renameItem;
	JMenuItem saveAsItem;
	JMenuItem selectAllItem;
	JMenuItem selectStatus4Item;
	JMenuItem selectStatus3Item;
	JMenuItem selectStatus6Item;
	JMenuItem selectStatus5Item;

	// Encoded strings used by this class, decoded once at class load.
	private static final String[] STRINGS;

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
			""
		};
		// STRINGS gets one slot per source entry at the same index; the menu, the dialogs and the
		// tree-name checks below refer to these values only by index.
		STRINGS = new String[encoded.length];
		// Each character is XORed with one of five keys chosen by its position modulo 5: positions
		// 0, 5 and 10 share the first key, and position 7 uses the third (7 % 5 = 2). Applying the
		// same XOR cycle again gives back the input.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 46;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 45;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			// intern() makes equal results share one String instance; the code still compares them
			// with equals, so nothing relies on identity.
			STRINGS[index] = new String(chars).intern();
		}
	}

	/**
	 * Stores the owning component and the compare mode flag.
	 * 
	 */
	public DalsalioTreePops(DalsalioComp comp, boolean compareMode) {
		this.comp = comp;
		this.compareMode = compareMode;
	}

	/**
	 * Constructs and returns the popup menu.
	 * 
	 */
	public JPopupMenu createPopupMenu(ForestPanel leftPanel,
		ForestPanel rightPanel) {
		// The panels are stored only here, and every listener method dereferences leftPanel, so
		// the menu has to be created before a tree fires a popup or expansion event.
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		JPopupMenu popupMenu = new JPopupMenu();
		// Each label comes from ReBu.grbGet, while the action command is a separate STRINGS entry;
		// actionPerformed matches only on the command, so changing a label does not change what
		// the item does.
		compareItem = new JMenuItem(ReBu.grbGet(STRINGS[83]));
		compareItem.addActionListener(this);
		compareItem.setActionCommand(STRINGS[46]);
		popupMenu.add(compareItem);
		mergeLeftItem = new JMenuItem(ReBu.grbGet(STRINGS[86]));
		mergeLeftItem.addActionListener(this);
		mergeLeftItem.setActionCommand(STRINGS[42]);
		// Both merge items are always built and wired, but they are added to the menu only when
		// key_Type is not COMPAREONLY; setMenuItemsEnabled tests the same condition before
		// touching them.
		if (comp.key_Type != DalsalioComp.COMPAREONLY) {
			popupMenu.add(mergeLeftItem);
		}
		mergeRightItem = new JMenuItem(ReBu.grbGet(STRINGS[78]));
		mergeRightItem.addActionListener(this);
		mergeRightItem.setActionCommand(STRINGS[41]);
		if (comp.key_Type != DalsalioComp.COMPAREONLY) {
			popupMenu.add(mergeRightItem);
		}
		popupMenu.addSeparator();
		copyItem = new JMenuItem(ReBu.grbGet(STRINGS[85]));
		copyItem.addActionListener(this);
		copyItem.setActionCommand(STRINGS[47]);
		popupMenu.add(copyItem);
		popupMenu.addSeparator();
		deleteItem = new JMenuItem(ReBu.grbGet(STRINGS[84]));
		deleteItem.addActionListener(this);
		deleteItem.setActionCommand(STRINGS[49]);
		popupMenu.add(deleteItem);
		renameItem = new JMenuItem(ReBu.grbGet(STRINGS[87]));
		renameItem.addActionListener(this);
		renameItem.setActionCommand(STRINGS[48]);
		popupMenu.add(renameItem);
		popupMenu.addSeparator();
		saveAsItem = new JMenuItem(ReBu.grbGet(STRINGS[88]));
		saveAsItem.addActionListener(this);
		saveAsItem.setActionCommand(STRINGS[38]);
		popupMenu.add(saveAsItem);
		popupMenu.addSeparator();
		selectAllItem = new JMenuItem(ReBu.grbGet(STRINGS[82]));
		selectAllItem.addActionListener(this);
		selectAllItem.setActionCommand(STRINGS[40]);
		popupMenu.add(selectAllItem);
		selectStatus4Item = new JMenuItem(ReBu.grbGet(STRINGS[89]));
		selectStatus4Item.addActionListener(this);
		selectStatus4Item.setActionCommand(STRINGS[43]);
		popupMenu.add(selectStatus4Item);
		selectStatus3Item = new JMenuItem(ReBu.grbGet(STRINGS[81]));
		selectStatus3Item.addActionListener(this);
		selectStatus3Item.setActionCommand(STRINGS[39]);
		popupMenu.add(selectStatus3Item);
		selectStatus6Item = new JMenuItem(ReBu.grbGet(STRINGS[80]));
		selectStatus6Item.addActionListener(this);
		selectStatus6Item.setActionCommand(STRINGS[45]);
		popupMenu.add(selectStatus6Item);
		selectStatus5Item = new JMenuItem(ReBu.grbGet(STRINGS[79]));
		selectStatus5Item.addActionListener(this);
		selectStatus5Item.setActionCommand(STRINGS[37]);
		popupMenu.add(selectStatus5Item);
		// Registering this object as the menu listener lets popupMenuWillBecomeVisible recompute
		// the enabled state on every opening instead of keeping the previous state.
		popupMenu.addPopupMenuListener(this);
		return popupMenu;
	}

	/**
	 * Enables or disables every menu item in the popup menu.
	 * 
	 */
	private void setMenuItemsEnabled(boolean b) {
		// Called only by popupMenuWillBecomeVisible, which first turns everything on and then
		// switches items off by selection count and tree.
		compareItem.setEnabled(b);
		if (comp.key_Type != DalsalioComp.COMPAREONLY) {
			mergeLeftItem.setEnabled(b);
			mergeRightItem.setEnabled(b);
		}
		copyItem.setEnabled(b);
		deleteItem.setEnabled(b);
		renameItem.setEnabled(b);
		saveAsItem.setEnabled(b);
		selectAllItem.setEnabled(b);
		selectStatus4Item.setEnabled(b);
		selectStatus3Item.setEnabled(b);
		selectStatus6Item.setEnabled(b);
		selectStatus5Item.setEnabled(b);
	}

	/**
	 * Unused PopupMenuListener implementation.
	 * 
	 */
	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * Enables the menu items that fit the current selection.
	 * 
	 */
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// Determine which tree popped up the menu.
		String firstStr = leftPanel.getPopupTreeName();

		// Enable every menu item initially.
		setMenuItemsEnabled(true);

		// Determine how many tree items are selected.
		int selectionCount = leftPanel.getTree(firstStr).getSelectionCount();

		// If no node is selected, disable the item commands.
		if (selectionCount == 0) {
			// With nothing selected, only the select-all and select-by-status commands stay
			// usable, which makes five enabled items: select all plus four status selections.
			compareItem.setEnabled(false);
			mergeLeftItem.setEnabled(false);
			mergeRightItem.setEnabled(false);
			renameItem.setEnabled(false);
			saveAsItem.setEnabled(false);
			copyItem.setEnabled(false);
			deleteItem.setEnabled(false);
		}

		// If multiple nodes are selected, disable the single-item commands.
		if (selectionCount > 1) {
			// Several selected nodes keep copy and delete enabled because actionPerformed passes
			// the whole name array to multicopyAction or multideleteAction; the other commands act
			// on one name. Example: three selected nodes leave copy, delete and the five select
			// commands.
			compareItem.setEnabled(false);
			mergeLeftItem.setEnabled(false);
			mergeRightItem.setEnabled(false);
			renameItem.setEnabled(false);
			saveAsItem.setEnabled(false);
		}

		// Status 5 selection is not offered in the left tree of a pair.
		if (firstStr.equals(STRINGS[1])) {
			// The status 5 item is disabled in the left tree only when a right panel exists; in
			// the single-tree layout the left tree keeps it.
			if (rightPanel != null) {
				selectStatus5Item.setEnabled(false);
			}
		}

		// Status 6 selection is not offered in the right tree.
		if (firstStr.equals(STRINGS[6])) {
			// Unlike the rule above, this does not test rightPanel.
			selectStatus6Item.setEnabled(false);
		}
	}

	/**
	 * Unused PopupMenuListener implementation.
	 * 
	 */
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	/**
	 * Repaints various graphical components.
	 * 
	 */
	private void repaintPanels() {
		// paintImmediately repaints synchronously instead of queueing. Callers use this right
		// after a dialog closes or node statuses change, so comp, comp.guiffrak, comp.guifrrak,
		// the directory panel and the status panel are redrawn before the handler continues with
		// blocking work.
		comp.paintImmediately(0, 0, comp.getWidth(), comp.getHeight());
		comp.guiffrak
			.paintImmediately(0, 0, comp.guiffrak.getWidth(),
			comp.guiffrak.getHeight());
		comp.guifrrak
			.paintImmediately(0, 0, comp.guifrrak.getWidth(),
			comp.guifrrak.getHeight());
		comp.dirPanel.paintImmediately(0, 0, comp.dirPanel.getWidth(),
			comp.dirPanel.getHeight());
		comp.statusPanel.paintImmediately(0, 0, comp.statusPanel.getWidth(),
			comp.statusPanel.getHeight());
	}

	/**
	 * Refreshes the views on the directories.
	 * 
	 */
	private void refreshSelection() {
		// renameAction calls this after a successful rename, because the trees still show the old
		// name; the scroll bar value is recorded in comp.scrollValue before Dir_CompSel_Action
		// rebuilds the view.
		comp.scrollValue = comp.fsveScroll_Bar.getValue();
		comp.Dir_CompSel_Action();
	}

	/**
	 * Tree expansion listener implementation.
	 * 
	 */
	@Override
	public void treeExpanded(TreeExpansionEvent treeExpansionEvent) {
		// Identify the tree being expanded.
		String firstStr = leftPanel.getExpansionTreeName(treeExpansionEvent);

		// An expansion started from the other tree is not mirrored back.
		boolean flag = false;
		// otherTreeExpanding is a one-shot hand-off. A direct expansion sets it just before
		// posting ExpansionRefreshTask, and the next treeExpanded call clears it and treats its
		// own expansion as mirrored: no listing is written and nothing is mirrored back.
		if (comp.otherTreeExpanding) {
			flag = true;
			comp.otherTreeExpanding = false;
		}

		// Set wait cursor.
		comp.cursorPane.setCursor(comp.waitCursor);

		// Prepare for expansion.
		if (!prepareExpansion(treeExpansionEvent, flag)) {
			// Unless ReBu.flag is set, prepareExpansion returns false both when it refused the
			// node, after showing the error and restoring the default cursor, and when a mirrored
			// expansion has rebuilt an unexplored node. In either case no mirroring or progress
			// task follows.
			return;
		}

		// Calculate relative path name from the node expanded.
		String secondStr = leftPanel.getExpansionName(treeExpansionEvent);

		// Both sides start from the same relative name. Example: firstDir "/a", secondDir "/b",
		// separator "/" and name "src/Main" give "/a/src/Main" and "/b/src/Main".
		String leftName = secondStr;
		String rightName = secondStr;
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();
		leftFullPath = firstDir + fileSeparator + leftName;
		rightFullPath = secondDir + fileSeparator + rightName;
		// Only a direct expansion in the two-tree layout is passed on to the other tree; a
		// mirrored one (flag true) is not, so the two trees do not keep triggering each other.
		if (rightPanel != null && !flag) {
			boolean leftExpanded = firstStr.equals(STRINGS[1]);
			if (leftExpanded) {
				// Match the name through the canonical path in the right directory.
				String matchedName = secondStr;
				// When the right file exists, its canonical path replaces the plain one, and the
				// name for the right tree is cut from its end with the relative name's length.
				// Example: "src/Main" (8 characters) and canonical "/b/src/main" give "src/main",
				// so the right tree is searched with the spelling the file system reports.
				File file = new File(secondDir + fileSeparator + rightName);
				if (file.exists()) {
					try {
						rightFullPath = file.getCanonicalPath();
					} catch (Exception exception) {
					}
				}
				if (rightFullPath != null) {
					int nameLength = secondStr.length();
					int pathLength = rightFullPath.length();
					matchedName = rightFullPath.substring(
						pathLength - nameLength);
				}
				secondStr = matchedName;
			}
			// Mirror image of the branch above: an expansion in the right tree takes the left
			// side's canonical spelling. With ReBu.flag set, both branches run.
			if (!leftExpanded || ReBu.flag) {
				// Match the name through the canonical path in the left directory.
				String matchedName = secondStr;
				File file1 = new File(firstDir + fileSeparator + leftName);
				if (file1.exists()) {
					try {
						leftFullPath = file1.getCanonicalPath();
					} catch (Exception exception1) {
					}
				}
				if (leftFullPath != null) {
					int nameLength = secondStr.length();
					int pathLength = leftFullPath.length();
					matchedName = leftFullPath.substring(pathLength - nameLength);
				}
				secondStr = matchedName;
			}
			// The flag is raised before the task is queued, so the next treeExpanded call is
			// handled as mirrored; the task receives the source tree's name and the matched name.
			comp.otherTreeExpanding = true;
			SwingUtilities.invokeLater(new ExpansionRefreshTask(this,
				firstStr, secondStr));
		}

		// invokeLater runs ProgressUpdateTask after the current event has been handled, not within
		// this call.
		refreshDelay = 10;
		SwingUtilities.invokeLater(new ProgressUpdateTask(this));
	}

	/**
	 * Tree expansion listener implementation.
	 * 
	 */
	@Override
	public void treeCollapsed(TreeExpansionEvent treeExpansionEvent) {
		// Identify the tree being collapsed.
		String firstStr = leftPanel.getExpansionTreeName(treeExpansionEvent);

		// Calculate relative path name from the node collapsed.
		String secondStr = leftPanel.getExpansionName(treeExpansionEvent);
		String leftName = secondStr;
		String rightName = secondStr;
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();
		leftFullPath = firstDir + fileSeparator + leftName;
		rightFullPath = secondDir + fileSeparator + rightName;
		// Collapse uses the same canonical-name matching as expansion but has no
		// otherTreeExpanding check. The other tree is collapsed directly through expandOtherTree
		// with false rather than through a queued task; in the single-tree layout the name passes
		// unchanged.
		if (rightPanel != null) {
			boolean leftCollapsed = firstStr.equals(STRINGS[1]);
			if (leftCollapsed) {
				// Match the name through the canonical path in the right directory.
				String matchedName = secondStr;
				File file = new File(secondDir + fileSeparator + rightName);
				if (file.exists()) {
					try {
						rightFullPath = file.getCanonicalPath();
					} catch (Exception exception) {
					}
				}
				if (rightFullPath != null) {
					int nameLength = secondStr.length();
					int pathLength = rightFullPath.length();
					matchedName = rightFullPath.substring(
						pathLength - nameLength);
				}
				secondStr = matchedName;
			}
			if (!leftCollapsed || ReBu.flag) {
				// Match the name through the canonical path in the left directory.
				String matchedName = secondStr;
				File file1 = new File(firstDir + fileSeparator + leftName);
				if (file1.exists()) {
					try {
						leftFullPath = file1.getCanonicalPath();
					} catch (Exception exception1) {
					}
				}
				if (leftFullPath != null) {
					int nameLength = secondStr.length();
					int pathLength = leftFullPath.length();
					matchedName = leftFullPath.substring(pathLength - nameLength);
				}
				secondStr = matchedName;
			}
		}

		// Collapse the matching node in the other tree.
		leftPanel.expandOtherTree(firstStr, secondStr, false);

		// Only the refresh is queued: CollapseRefreshTask runs after the current event is handled.
		refreshDelay = 10;
		SwingUtilities.invokeLater(new CollapseRefreshTask(this));
	}

	/**
	 * Prepares to expand the selected tree node. Returns false if the
	 * expansion was refused.
	 * 
	 */
	boolean prepareExpansion(TreeExpansionEvent treeExpansionEvent,
		boolean flag) {
		// Get a reference to the tree.
		ExpTree expTree = (ExpTree) treeExpansionEvent.getSource();

		// Get the tree name.
		String firstStr = expTree.getName();

		// Result for an unexplored node: true only after a direct expansion has written the
		// listings. A node that is already explored skips all work and gets true at the end.
		boolean expanded = false;

		// Get the selected node.
		FileNode fn = (FileNode) treeExpansionEvent.getPath().
			getLastPathComponent();

		// Only a node that has not been explored yet needs work.
		if (!fn.isExplored()) {
			// On a direct expansion, refuse listed paths and write the
			// temporary listings.
			if (!flag) {
				// Relative path of the node under its tree's root; null or empty means the root
				// itself, which is refused below.
				String relativePath = FileUtils.extractRelPath(expTree, fn);
				boolean leftSide = false;
				fileSeparator = comp.getFileSeparator();
				firstDir = comp.getFirDir();
				secondDir = comp.getSecDir();
				// thirdStr is the absolute path on the side of the tree that fired the event, used
				// only for the isListed check. Example: from the left tree with relative path
				// "lib", it is firstDir + separator + "lib".
				String thirdStr = secondDir + fileSeparator + relativePath;
				if (expTree.getName().equals(STRINGS[1])) {
					leftSide = true;
					thirdStr = firstDir + fileSeparator + relativePath;
				}
				// A refusal shows an error dialog, restores the default cursor, revalidates and
				// repaints, then returns false without touching the node, so the node stays
				// unexplored.
				if (relativePath == null || relativePath.equals("")
					|| isListed(thirdStr, leftSide)) {
					JOptionPane.showMessageDialog(comp.mainFrame, STRINGS[30], STRINGS[29],
						JOptionPane.ERROR_MESSAGE);
					comp.cursorPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					comp.mainPanel.validate();
					comp.RePaint_Immed();
					return expanded;
				}

				// Write temporary files for subsequent comparison.
				writeDiffFiles(expTree, fn);
				// writeDiffFiles has just set leftFullPath, rightFullPath and comp.diffFilePath,
				// and the name matching and factory calls below read them. A mirrored expansion
				// writes nothing and reuses the values the direct expansion left.
				expanded = true;
			}

			// Calculate relative path name from the node expanded.
			String secondStr = FileUtils.extractRelPath(expTree, fn);

			// Locate the trees and nodes on both sides.
			leftTree = null;
			// All four are cleared first so references from an earlier expansion cannot leak into
			// this one; a side that is not found stays null.
			rightTree = null;
			leftNode = null;
			rightNode = null;
			String leftName = secondStr;
			String rightName = secondStr;
			boolean fromLeftTree = expTree.getName().equals(STRINGS[1]);
			if (fromLeftTree) {
				leftTree = expTree;
				leftNode = fn;
				if (rightPanel != null) {
					// The other tree's name is the tail of rightFullPath with the relative name's
					// length, as in treeExpanded; findNodeByRelName gets true as its last argument
					// because the expanded node is treated as a directory.
					rightTree = rightPanel.getRightTree();
					if (rightFullPath != null) {
						int nameLength = secondStr.length();
						int pathLength = rightFullPath.length();
						rightName = rightFullPath.substring(
							pathLength - nameLength);
					}
					rightNode = rightPanel.findNodeByRelName(
						rightTree, rightName, true);
				}
			}
			// Right-tree branch: the expanded node becomes the right pair, and the left node is
			// looked up by the left side's spelling. With ReBu.flag set, this also runs after the
			// left-tree branch and overrides rightTree and rightNode.
			if (!fromLeftTree || (rightPanel != null && ReBu.flag)) {
				if (rightPanel != null) {
					leftTree = rightPanel.getLeftTree();
					if (leftFullPath != null) {
						int nameLength = secondStr.length();
						int pathLength = leftFullPath.length();
						leftName = leftFullPath.substring(
							pathLength - nameLength);
					}
					leftNode = rightPanel.findNodeByRelName(
						leftTree, leftName, true);
				}
				rightTree = expTree;
				rightNode = fn;
			}
			// When both spellings match, the single relative name drives updateComponents; when
			// they differ, for example "Src" against "src", updateDualComponents receives both.
			// nodeStructureChanged then makes each tree model reload the children of its node.
			if (rightPanel != null) {
				ExpTreeFactory expTreeFactory = new ExpTreeFactory(leftTree,
					rightTree);
				if (leftName.equals(rightName)) {
					expTreeFactory.updateComponents(comp.diffFilePath, secondStr);
					if (ReBu.flag) {
						expTreeFactory.updateDualComponents(
							comp.diffFilePath, leftName, rightName);
					}
				} else {
					expTreeFactory.updateDualComponents(comp.diffFilePath, leftName, rightName);
				}
				((DefaultTreeModel) leftTree.getModel()).nodeStructureChanged(leftNode);
				((DefaultTreeModel) rightTree.getModel()).nodeStructureChanged(rightNode);
			}
			// The single-tree layout instead builds the combined children into the left tree only.
			if (rightPanel == null || ReBu.flag) {
				(new ExpTreeFactory(leftTree)).updateCombinationComponents(comp.diffFilePath, secondStr);
				((DefaultTreeModel) leftTree.getModel()).nodeStructureChanged(leftNode);
			}
			// Without ReBu.flag, an unexplored node returns the value computed above: true after a
			// direct expansion, false after a mirrored one.
			if (!ReBu.flag) {
				return expanded;
			}
		}

		return true;
	}

	/**
	 * Checks whether the given path is in the left or the right path list.
	 * 
	 */
	private boolean isListed(String firstStr, boolean flag) {
		// Exact string match against comp.leftPaths for a left-side path (flag true) and against
		// comp.rightPaths otherwise. Without ReBu.flag, each side searches only its own list and
		// stops at the first hit. Example: "/a/tmp" matches an entry "/a/tmp" but not "/a/tmp/" or
		// "/a/TMP". With ReBu.flag set, each loop inspects one element and both lists are
		// consulted.
		boolean listed = false;
		if (flag) {
			for (int i = 0; i < comp.leftPaths.size(); i++) {
				if (((String) comp.leftPaths
					.elementAt(i)).equals(firstStr)) {
					listed = true;
					if (!ReBu.flag) {
						return listed;
					}
				}
				if (ReBu.flag) {
					break;
				}
			}
			if (!ReBu.flag) {
				return listed;
			}
		}
		for (int j = 0; j < comp.rightPaths.size(); j++) {
			if (((String) comp.rightPaths
				.elementAt(j)).equals(firstStr)) {
				listed = true;
				if (!ReBu.flag) {
					break;
				}
			}
			if (ReBu.flag) {
				break;
			}
		}

		// Return results.
		return listed;
	}

	/**
	 * Writes listings of both directories to temporary files, compares them
	 * and stores the result for the expanded node.
	 * 
	 */
	private void writeDiffFiles(ExpTree tree, FileNode fn) {
		boolean isDirectory = fn.isDirectory();

		// Calculate relative path name from the node expanded.
		String firstStr = FileUtils.extractRelPath(tree, fn);

		// Full paths start as in treeExpanded. In the two-tree layout, the path on the side
		// opposite the firing tree is made canonical where it exists (both sides with ReBu.flag).
		// These paths are the roots listed below and the paths handed to Jiffy.
		String leftName = firstStr;
		String rightName = firstStr;
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();
		leftFullPath = firstDir + fileSeparator + leftName;
		rightFullPath = secondDir + fileSeparator + rightName;
		boolean fromLeftTree = tree.getName().equals(STRINGS[1]);
		if (fromLeftTree && rightPanel != null) {
			File file = new File(secondDir + fileSeparator + rightName);
			if (file.exists()) {
				try {
					rightFullPath = file.getCanonicalPath();
				} catch (Exception exception) {
				}
			}
		}
		if (rightPanel != null && (!fromLeftTree || ReBu.flag)) {
			File file1 = new File(firstDir + fileSeparator + leftName);
			if (file1.exists()) {
				try {
					leftFullPath = file1.getCanonicalPath();
				} catch (Exception exception1) {
				}
			}
		}
		BufferedWriter leftWriter = null;
		String tempBase;
		// Temporary file names are the directory, then tempPrefix, then the separator, then a
		// fixed suffix per file; homeDir replaces tempDir when tempDir is null. The left, right
		// and result files share this base, so they land in one directory and differ only by
		// suffix.
		if (comp.tempDir == null && !ReBu.flag) {
			tempBase = new String(
				comp.homeDir + comp.tempPrefix);
		} else {
			tempBase = new String(
				comp.tempDir + comp.tempPrefix);
		}
		String separator;
		// STRINGS[19] is the default separator, used when comp.tempSeparator is null.
		if (comp.tempSeparator == null) {
			separator = new String(STRINGS[19]);

			if (ReBu.flag) {
				separator = comp.tempSeparator;
			}
		} else {
			separator = comp.tempSeparator;
		}
		leftOutputPath = new String(tempBase + separator + STRINGS[71]);
		// If the left file cannot be opened, the failure is reported and the method returns before
		// any listing or comparison, leaving comp.diffFilePath as it was.
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(
				leftOutputPath);
			leftWriter = new BufferedWriter(
				new OutputStreamWriter(
				fileOutputStream, STRINGS[74]));
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(comp.mainFrame, ioe.getClass().getName()
				+ STRINGS[73] + ioe.getMessage(), STRINGS[76], JOptionPane.ERROR_MESSAGE);
			return;
		}
		Vector vector = new Vector(10, 100);
		File leftDirFile = new File(leftFullPath);
		if (leftDirFile.exists()) {
			// dirLister's leftRoot is swapped for the expanded directory and depth reset to 0 for
			// this listing, then restored, so later users of dirLister see their own root. If the
			// directory is missing on this side, nothing is listed, but the file is still created,
			// empty.
			File savedRoot = comp.dirLister.leftRoot;
			comp.dirLister.leftRoot = leftDirFile;
			comp.dirLister.depth = 0;
			comp.dirLister.listDirectory(leftDirFile, leftWriter, true);
			comp.dirLister.leftRoot = savedRoot;
		}
		// Flush and close errors are reported but do not stop the comparison, which then reads
		// whatever reached the file.
		try {
			leftWriter.flush();
			leftWriter.close();
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(comp.mainFrame, ioe.getClass().getName()
				+ STRINGS[73] + ioe.getMessage(), STRINGS[76], JOptionPane.ERROR_MESSAGE);
		}
		BufferedWriter rightWriter = null;
		// The right listing mirrors the left; if it cannot be opened, the method returns with the
		// left file already written.
		rightOutputPath = new String(tempBase + separator + STRINGS[67]);
		try {
			FileOutputStream fileOutputStream2 = new FileOutputStream(rightOutputPath);
			rightWriter = new BufferedWriter(
				new OutputStreamWriter(
				fileOutputStream2, STRINGS[74]));
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(comp.mainFrame, ioe.getClass().getName()
				+ STRINGS[73] + ioe.getMessage(), STRINGS[72], JOptionPane.ERROR_MESSAGE);
			return;
		}
		File rightDirFile = new File(rightFullPath);
		Vector vector1 = new Vector(10, 100);
		if (rightDirFile.exists()) {
			File savedRoot = comp.dirLister.rightRoot;
			comp.dirLister.rightRoot = rightDirFile;
			comp.dirLister.depth = 0;
			comp.dirLister.listDirectory(rightDirFile, rightWriter, false);
			comp.dirLister.rightRoot = savedRoot;
		}
		try {
			rightWriter.flush();
			rightWriter.close();
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(comp.mainFrame, ioe.getClass().getName()
				+ STRINGS[73] + ioe.getMessage(), STRINGS[72], JOptionPane.ERROR_MESSAGE);
		}
		// The progress bar runs from 0 to 100, and its panel is sized 100 pixels wide at the
		// status label's height. Layouts whose name starts with STRINGS[68] keep their own size
		// constraints; guifsrak is then revalidated so the panel appears at once.
		comp.statusLabel.setText(ReBu.grbGet(STRINGS[69]));
		comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(),
			comp.statusLabel.getHeight());
		comp.progressBar.setMinimum(0);
		comp.progressBar.setMaximum(100);
		comp.progressBar.setValue(0);
		comp.progressBar.setVisible(true);
		comp.progressFinished = false;
		Dimension dimension = comp.progressPanel.getSize();
		dimension.height = comp.statusLabel.getHeight();
		dimension.width = 100;
		if (!comp.layoutName.startsWith(STRINGS[68])) {
			comp.progressPanel.setMaximumSize(dimension);
			comp.progressPanel.setMinimumSize(dimension);
			comp.progressPanel.setPreferredSize(dimension);
		}
		comp.progressPanel.setVisible(true);
		comp.guifsrak.validate();
		comp.progressPanel.paintImmediately(0, 0, dimension.width, dimension.height);
		// compareFlag is passed to Jiffy; it is false when the environment name starts with
		// STRINGS[44], STRINGS[77] or STRINGS[26].
		boolean compareFlag = true;
		if (comp.environmentName.startsWith(STRINGS[44])) {
			compareFlag = false;
		}
		if (comp.environmentName.startsWith(STRINGS[77])) {
			compareFlag = false;
		}
		if (comp.environmentName.startsWith(STRINGS[26])) {
			compareFlag = false;
		}
		// Case sensitivity is the inverse of ignore_Case. The field range is honoured only with
		// ignore_Field; otherwise 0 and 0 are passed.
		boolean caseSensitive;
		if (comp.ignore_Case) {
			caseSensitive = false;
			if (ReBu.flag) {
				caseSensitive = true;
			}
		} else {
			caseSensitive = true;
		}
		int fieldBegin = 0;
		int fieldEnd = 0;
		if (comp.ignore_Field) {
			fieldBegin = comp.ifld_Begi;
			fieldEnd = comp.ifld_Endi;
		}
		// Jiffy writes its report into pipedWriter while this method reads the connected
		// pipedReader; the whole report is collected in stringBuffer before anything is saved.
		PipedWriter pipedWriter = null;
		PipedReader pipedReader = null;
		StringBuffer stringBuffer = new StringBuffer();
		Jiffy jiffy = null;
		try {
			pipedWriter = new PipedWriter();
			pipedReader = new PipedReader(pipedWriter);
		} catch (Exception exception) {
			System.err.println(STRINGS[70] + exception.toString());
		}
		jiffy = new Jiffy(leftOutputPath,
			rightOutputPath, pipedWriter, false, false, false, false, false,
			compareFlag, false, false, 1, comp.igno_mdat, comp.igno_Fsiz,
			comp.veri_Cbxb, comp.veri_Ctxt, true, leftFullPath,
			rightFullPath, 0, 0, comp.tabsat, 0);
		// These settings are applied after construction and before start, so they are in place
		// when the comparison begins.
		jiffy.setkeyRnot(true);
		jiffy.setFileEncoding(STRINGS[74]);
		jiffy.setShowIgnoredDiffs(true);
		if (comp.ignore_Rexps) {
			jiffy.setRegExs(comp.qtreis, comp.qtretp, comp.qtrei);
		}
		jiffy.setBlanks(comp.ignore_Blanklines);
		jiffy.setVeriTxT(caseSensitive, comp.ignore_Whitespace, fieldBegin, fieldEnd,
			comp.ignore_Leadingspace, comp.ignore_Embeddedspace, comp.ignore_Trailingspace);
		jiffy.setMats(comp.show_Mats);
		jiffy.setAdds(comp.show_Adds);
		jiffy.setDels(comp.show_Dels);
		jiffy.setChgs(comp.show_Chgs);
		// verifySub becomes 1 when veri_subf is set and show_Subs and show_Arcs are not both set.
		// Example: veri_subf true, show_Subs true and show_Arcs false give 1, so sub-folder
		// verification and the link, folder, file and type ignore settings are passed on. With
		// show_Arcs also true, it stays 0 and setVerifySub(false) is used instead.
		int verifySub = 0;
		if (comp.veri_subf) {
			if (!comp.show_Subs) {
				verifySub = 1;
			}
			if (comp.show_Subs && !comp.show_Arcs) {
				verifySub = 1;
			}
		}
		if (verifySub == 0) {
			jiffy.setVerifySub(false);
		}
		if (verifySub != 0 || ReBu.flag) {
			jiffy.setVerifySub(comp.veri_subf);
			jiffy.setIgnoreSymbolicLinks(comp.igno_syml);
			jiffy.setIgnoreSubs(comp.igno_Subs);
			jiffy.setIgnoreFils(comp.igno_Fils);
			jiffy.setIgnoreAllFilsExcept(comp.iafe);
			jiffy.setIgnoreTyps(comp.igno_Typs);
			jiffy.setIgnoreAllTypsExcept(comp.iate);
		}
		jiffy.setpipRnot(true);
		jiffy.setDalsalioComp(comp);
		jiffy.setPriority(comp.threadPriority);
		// From here the calling thread blocks reading the pipe; the loop ends when read returns
		// -1, once the writing side has been closed.
		jiffy.start();
		try {
			char[] readBuffer = new char[2048];
			while (true) {
				int readCount;
				if ((readCount = pipedReader.read(readBuffer)) == -1) {
					break;
				}
				stringBuffer.append(readBuffer, 0, readCount);
				// After each chunk of up to 2048 characters, Jiffy's length and pointer are
				// sampled, cast to int and posted as a TreePopsProgressUpdate.
				int length = (int) jiffy.getLength();
				int pointer = (int) jiffy.getPointer();
				SwingUtilities.invokeLater(new TreePopsProgressUpdate(
					this, length, pointer));
				if (ReBu.flag) {
					break;
				}
			}
		} catch (Exception exception2) {
			System.err.println(STRINGS[70] + exception2.toString());
			return;
		}
		finally {
			// Both pipe ends are closed in every case. A read error or a close error returns
			// early, so no result file is written and comp.diffFilePath keeps its previous value.
			try {
				pipedReader.close();
				pipedWriter.close();
			} catch (Exception exception4) {
				System.err.println(STRINGS[70] + exception4.toString());
				return;
			}
		}

		// The completion tasks are queued before the result file is written.
		SwingUtilities.invokeLater(new CopyDoneTask(this));

		SwingUtilities.invokeLater(new ConfirmDoneTask(this));
		// The result path follows the same naming rule as the two listings; storing it in
		// comp.diffFilePath is what lets prepareExpansion hand it to ExpTreeFactory.
		String resultBase;
		if (comp.tempDir == null && !ReBu.flag) {
			resultBase = new String(comp.homeDir + comp.tempPrefix);
		} else {
			resultBase = new String(comp.tempDir + comp.tempPrefix);
		}
		String resultSeparator;
		if (comp.tempSeparator == null) {
			resultSeparator = new String(STRINGS[19]);
			if (ReBu.flag) {
				resultSeparator = comp.tempSeparator;
			}
		} else {
			resultSeparator = comp.tempSeparator;
		}
		comp.diffFilePath = new String(resultBase + resultSeparator + STRINGS[75]);
		BufferedWriter resultWriter = null;
		try {
			FileOutputStream fileOutputStream3 = new FileOutputStream(comp.diffFilePath);
			resultWriter = new BufferedWriter(
				new OutputStreamWriter(
				fileOutputStream3, STRINGS[74]));
			// The collected report is written in one piece with the same encoding as the listings,
			// STRINGS[74]. A write error is only printed, so the file may be partial or empty.
			resultWriter.write(stringBuffer.toString());
		} catch (IOException ioe) {
			System.err.println(ioe.getMessage());
		}
		finally {
			if (resultWriter != null) {
				try {
					resultWriter.close();
				} catch (IOException ioe) {
					System.err.println(ioe.getMessage());
				}
			}
		}

		SwingUtilities.invokeLater(new SaveDoneTask(this));
	}

	/**
	 * Pop-up menu action listener implementation.
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// Determine which tree popped up the menu.
		String firstStr = leftPanel.getPopupTreeName();

		// Get the array of selected relative names.
		String divertStr[] = leftPanel.getSelectedNames(firstStr);

		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// For a single selection, build its relative path from the tree path.
		selectedIsDirectory = false;
		// selectedPath joins the text of every tree-path node after the root with the file
		// separator. Example: root, "src", "main", "A.java" give "src" + sep + "main" + sep +
		// "A.java". It stays null unless exactly one node is selected.
		selectedPath = null;
		FileNode fileNodes[] = leftPanel.getSelectedNodes(firstStr);
		if (fileNodes != null && fileNodes.length == 1) {
			FileNode fileNode = fileNodes[0];
			TreeNode treeNodes[] = fileNode.getPath();
			if (treeNodes != null) {
				fileSeparator = comp.getFileSeparator();
				for (int i = 0; i < treeNodes.length; i++) {
					if (i != 0) {
						if (i == 1) {
							selectedPath = treeNodes[i].toString();
						}
						if (i != 1 || ReBu.flag) {
							selectedPath = selectedPath + treeNodes[i].
								toString();
						}
						if (i < treeNodes.length - 1) {
							selectedPath = selectedPath + fileSeparator;
						}
					}
					if (ReBu.flag) {
						break;
					}
				}
			}
			selectedIsDirectory = fileNode.isDirectory();
		}

		// Selection commands.
		selection: {
			// Unless ReBu.flag is set, each select command leaves the labelled block once handled
			// and then reaches the checks below, where no other command matches.
			if (actionEvent.getActionCommand().equals(STRINGS[40])) {
				comp.RePaint_Immed();
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				leftPanel.selectAll(firstStr);
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (!ReBu.flag) {
					break selection;
				}
			}
			if (actionEvent.getActionCommand().equals(STRINGS[43])) {
				comp.RePaint_Immed();
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				leftPanel.selectByStatus(firstStr, 4, true);
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (!ReBu.flag) {
					break selection;
				}
			}
			if (actionEvent.getActionCommand().equals(STRINGS[39])) {
				comp.RePaint_Immed();
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				leftPanel.selectByStatus(firstStr, 3, true);
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (!ReBu.flag) {
					break selection;
				}
			}
			if (actionEvent.getActionCommand().equals(STRINGS[45])) {
				comp.RePaint_Immed();
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				leftPanel.selectByStatus(firstStr, 6, true);
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (!ReBu.flag) {
					break selection;
				}
			}
			if (actionEvent.getActionCommand().equals(STRINGS[37])) {
				comp.RePaint_Immed();
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// In the two-tree layout, this item selects status 6 nodes; only the single-tree
				// layout selects status 5. With ReBu.flag set, the paired case also selects status
				// 5.
				if (rightPanel != null) {
					leftPanel.selectByStatus(firstStr, 6, true);
					if (ReBu.flag) {
						leftPanel.selectByStatus(firstStr, 5, true);
					}
				} else {
					leftPanel.selectByStatus(firstStr, 5, true);
				}
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}

		// Without selected names there is nothing more to do.
		if (divertStr == null) {
			// No selected names ends the handler here; every command below needs at least one
			// name.
			return;
		}
		// Only the first selected name feeds the single-name commands; copy and delete also
		// receive the whole array.
		String secondStr = divertStr[0];

		// An empty first name is replaced by the path built above.
		if (secondStr.length() < 1) {
			// An empty first name is replaced by the path built above; selectedPath is null unless
			// exactly one node was selected.
			secondStr = selectedPath;
		}

		// Compare Action.
		if (actionEvent.getActionCommand().equals(STRINGS[46])) {
			compareAction(secondStr);
			if (!ReBu.flag) {
				return;
			}
		}

		// Two-way merge action.
		if (actionEvent.getActionCommand().equals(STRINGS[42])) {
			mergeAction(secondStr, 2);
			if (!ReBu.flag) {
				return;
			}
		}

		// Three-way merge action.
		if (actionEvent.getActionCommand().equals(STRINGS[41])) {
			mergeAction(secondStr, 3);
			if (!ReBu.flag) {
				return;
			}
		}

		// Copy Action.
		if (actionEvent.getActionCommand().equals(STRINGS[47])) {
			// One name goes to copyAction, which confirms per item; more names go to
			// multicopyAction, which asks once for the whole set. Delete follows the same split.
			if (divertStr.length == 1) {
				copyAction(secondStr, firstStr);
				if (!ReBu.flag) {
					return;
				}
			}
			multicopyAction(divertStr, firstStr);
			if (!ReBu.flag) {
				return;
			}
		}

		// Delete Action.
		if (actionEvent.getActionCommand().equals(STRINGS[49])) {
			if (divertStr.length == 1) {
				deleteAction(secondStr, firstStr);
				if (!ReBu.flag) {
					return;
				}
			}
			multideleteAction(divertStr, firstStr);
			if (!ReBu.flag) {
				return;
			}
		}

		// Rename Action.
		if (actionEvent.getActionCommand().equals(STRINGS[48])) {
			renameAction(secondStr, firstStr);
			if (!ReBu.flag) {
				return;
			}
		}

		// Save As Action.
		if (actionEvent.getActionCommand().equals(STRINGS[38])) {
			// In environments whose name starts with STRINGS[44], save-as runs on a separate
			// SaveAsThread with the same arguments and this handler returns; elsewhere
			// saveasAction runs on the current thread.
			if (comp.environmentName.startsWith(STRINGS[44])) {
				(new SaveAsThread(this, secondStr, firstStr)).start();
				if (!ReBu.flag) {
					return;
				}
			}
			saveasAction(secondStr, firstStr);
		}
	}

	/**
	 * Compare action.
	 * 
	 */
	public void compareAction(String firstStr) {
		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left directory name, and right directory name.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();
		// firstFile and secondFile are the names passed to the comparison window and may be
		// blanked or replaced; leftPath and rightPath are the paths checked on disk and given to
		// setComparedPaths.
		String firstFile = firstDir + fileSeparator + firstStr;
		String leftPath = firstDir + fileSeparator + firstStr;
		String secondFile = secondDir + fileSeparator + firstStr;
		String rightPath = secondDir + fileSeparator + firstStr;

		// A left name with this prefix is read from the temporary directory.
		if (firstFile.startsWith(STRINGS[15])) {
			// Names starting with STRINGS[15] are looked up in the temporary directory, built as
			// base, separator, tempPrefix and name. Unlike the listing files, the separator here
			// comes before tempPrefix.
			String baseDir;
			if (comp.tempDir == null && !ReBu.flag) {
				baseDir = new String(comp.homeDir);
			} else {
				baseDir = new String(comp.tempDir);
			}
			String separator;
			if (comp.tempSeparator == null) {
				separator = new String(STRINGS[19]);

				if (ReBu.flag) {
					separator = comp.tempSeparator;
				}
			} else {
				separator = comp.tempSeparator;
			}
			leftPath = new String(baseDir + separator + comp.tempPrefix + firstStr);
		}

		// Check existence and readability of the left file.
		File file = new File(leftPath);
		// A side that does not exist is not an error: its name is blanked and its readability is
		// not checked, so a file present on one side only can still be compared. A side that
		// exists but cannot be read stops the compare with an error dialog.
		boolean leftMissing = !file.exists();
		if (leftMissing) {
			firstFile = "";
		}
		if ((!leftMissing || ReBu.flag) && !file.canRead()) {
			String message = ReBu.grbGet(STRINGS[11]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Check existence and readability of the right file.
		File file1 = new File(rightPath);
		boolean rightMissing = !file1.exists();
		if (rightMissing) {
			secondFile = "";
		}
		if ((!rightMissing || ReBu.flag) && !file1.canRead()) {
			String message = ReBu.grbGet(STRINGS[9]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Compare as files unless a directory was selected and neither side is a file.
		if (!selectedIsDirectory || file.isFile() || file1.isFile()) {

			// Reached unless a directory is selected and neither path is a file. Example: a
			// directory on both sides skips to the end and only records the compared paths, while
			// a file present only on the right still opens the comparison with a blank left side.
			int firstPlugin = -1;
			int secondPlugin = -1;

			// Support for comparison plugin filters.
			boolean first = false;
			boolean second = false;
			// The plugin table is loaded once from a FilterPIDialog created on first use and
			// cached on comp, as is the PluginFilters helper.
			if (comp.dalsalioCompareFilterPlugins == null) {
				if (comp.filterPIDialog == null) {
					comp.filterPIDialog = new FilterPIDialog(frame, true, comp);
				}
				comp.dalsalioCompareFilterPlugins = comp.filterPIDialog.
					getCompareFilterPIs();
			}
			if (comp.dalsalioCompareFilterPlugins.length > 0) {
				if (comp.dalsalioPluginFilters == null) {
					comp.dalsalioPluginFilters = new PluginFilters(comp);
				}
				// getPluginFilterForFile gives a plugin index, or -1 for none; the two calls
				// differ only in their last two flags, one per side.
				firstPlugin = comp.dalsalioPluginFilters.getPluginFilterForFile(
					firstFile,
					false, true, false);
				if (firstPlugin != -1) {
					first = true;
				}
				secondPlugin = comp.dalsalioPluginFilters.getPluginFilterForFile(
					secondFile,
					false, false, true);
				if (secondPlugin != -1) {
					second = true;
				}

				// When the same plugin applies to both files and its fifth
				// entry is blank, the plugin process does the comparison.
				if ((firstFile != null
					&& secondFile != null)
					&& (first
					&& second)
					&& firstPlugin == secondPlugin
					&& comp.dalsalioCompareFilterPlugins[firstPlugin][4].
					trim().length() == 0) {
					// first and second are true only when neither index is -1, so the table lookup
					// in the condition uses a real index. The plugin process replaces the
					// comparison window, and nothing else happens.
					comp.dalsalioPluginFilters.execPluginFilterProcess(
						firstFile, secondFile, firstPlugin);
					return;
				}
			}

			// Save settings now.
			comp.save_Sets_Now(true);

			// Launch file comparison window.
			DalsalioSS dalsalioSideBySide = new DalsalioSS();
			// A missing side, blanked earlier, is replaced by placeholder STRINGS[17] or
			// STRINGS[20] so the command always carries two names.
			if (firstFile.equals("")) {
				firstFile = STRINGS[17];
			}
			if (secondFile.equals("")) {
				secondFile = STRINGS[20];
			}
			String quoteStr = "";
			// For a temporary-directory name, the original name is passed after STRINGS[28], and
			// the file actually opened becomes leftPath.
			if (firstFile.startsWith(STRINGS[15])) {
				quoteStr = STRINGS[28] + firstFile + " ";
				firstFile = leftPath;
			}
			// The command is STRINGS[13], the optional quoted part, the left name, STRINGS[21] and
			// the right name, in that order.
			String str = STRINGS[13] + quoteStr + "" + firstFile + STRINGS[21] +
				secondFile + "";
			// Properties built over System.getProperties() uses the system properties as defaults,
			// so getProperty falls back to them.
			Properties properties = new Properties(System.getProperties());
			String propertyValue = properties.getProperty(STRINGS[23]);
			// When property STRINGS[23] starts with STRINGS[26] but not STRINGS[25], the two names
			// are also written after STRINGS[16] to a file whose path comes from properties
			// STRINGS[18] and STRINGS[14]. A write failure is printed, and the fork still happens.
			if (propertyValue.startsWith(STRINGS[26]) && !propertyValue.startsWith(STRINGS[25])) {
				String namePart = properties.getProperty(STRINGS[14]);
				String pathPart = properties.getProperty(STRINGS[18]);
				FileOutputStream fileOutputStream = null;

				try {
					fileOutputStream = new FileOutputStream(pathPart + namePart +
						STRINGS[24] +
						namePart + STRINGS[27]);
					PrintStream printStream = new PrintStream(
						fileOutputStream);
					printStream.println(STRINGS[16]);
					printStream.println(firstFile);
					printStream.println(secondFile);
					printStream.flush();
					printStream.close();
				}

				catch (IOException ioe) {
					System.err.println(STRINGS[22]);
				}
			}
			dalsalioSideBySide.fork(str);
			// The shared running count is raised only while it is at most 1. Example: 0 becomes 1,
			// 1 becomes 2, and 2 stays 2.
			if (DalsalioSS.getrunningCount() <= 1) {
				DalsalioSS.bumprunningCount();
			}
			if (!ReBu.flag) {
				return;
			}
		}
		// Reached for directory selections: nothing is launched, the compare control is enabled,
		// and both paths are recorded on comp.
		comp.compareControl.setEnabled(true);
		comp.setComparedPaths(leftPath, rightPath);
	}

	/**
	 * Merge action; mode 3 also uses the parent directory.
	 * 
	 */
	public void mergeAction(String firstStr, int i) {
		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left, right, parent and result directory names.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();
		parentDir = comp.getParDir();
		resultDir = comp.getResDir();

		// Calculate the paths to test.
		String firstFile = firstDir + fileSeparator + firstStr;
		String leftPath = firstDir + fileSeparator + firstStr;
		String secondFile = secondDir + fileSeparator + firstStr;
		String rightPath = secondDir + fileSeparator + firstStr;
		String parentPath = null;
		String resultPath = null;
		// The parent path is used only in mode 3 with a parent directory set; the result path is
		// used in either mode when a result directory is set.
		if (i == 3 && parentDir != null) {
			parentPath = parentDir + fileSeparator + firstStr;
		}
		if (resultDir != null) {
			resultPath = resultDir + fileSeparator + firstStr;
		}

		// Check existence of left directory/file.
		File file = new File(leftPath);
		// Unlike compareAction, a missing or unreadable side ends the merge with an error dialog;
		// left is checked before right, existence before readability.
		if (!file.exists()) {
			String message = ReBu.grbGet(STRINGS[2]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Ensure that the specified file is readable.
		if (!file.canRead()) {
			String message = ReBu.grbGet(STRINGS[11]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Check existence of right directory/file.
		File file1 = new File(rightPath);
		if (!file1.exists()) {
			String message = ReBu.grbGet(STRINGS[7]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Ensure that the specified file is readable.
		if (!file1.canRead()) {
			String message = ReBu.grbGet(STRINGS[9]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// If both paths are files, proceed with the merge.
		if (file.isFile() && file1.isFile()) {
			// Save settings now.
			comp.save_Sets_Now(true);

			// Launch file merge window.
			DalsalioSS dalsalioSideBySide = new DalsalioSS();
			if (firstFile.equals("")) {
				firstFile = STRINGS[17];
			}
			if (secondFile.equals("")) {
				secondFile = STRINGS[20];
			}
			// Mode 2 uses option STRINGS[51] and mode 3 uses STRINGS[53]; any value other than 2
			// is treated as mode 3.
			String mergeOption;
			if (i == 2) {
				mergeOption = STRINGS[51];
				if (ReBu.flag) {
					mergeOption = STRINGS[53];
				}
			} else {
				mergeOption = STRINGS[53];
			}
			String str = STRINGS[13] + mergeOption + "" + firstFile + STRINGS[21] +
				secondFile + "";
			// Parent and result paths are each appended after STRINGS[50], in that order. Example:
			// mode 3 with both set gives the two names followed by two more STRINGS[50] parts. The
			// property file below lists only the option and the two names.
			if (parentPath != null) {
				str = str + STRINGS[50] + parentPath + "";
			}
			if (resultPath != null) {
				str = str + STRINGS[50] + resultPath + "";
			}
			Properties properties = new Properties(System.getProperties());
			String propertyValue = properties.getProperty(STRINGS[23]);
			if (propertyValue.startsWith(STRINGS[26]) && !propertyValue.startsWith(STRINGS[25])) {
				String namePart = properties.getProperty(STRINGS[14]);
				String pathPart = properties.getProperty(STRINGS[18]);
				FileOutputStream fileOutputStream = null;

				try {
					fileOutputStream = new FileOutputStream(pathPart + namePart +
						STRINGS[24] +
						namePart + STRINGS[27]);
					PrintStream printStream = new PrintStream(
						fileOutputStream);
					printStream.println(STRINGS[16]);
					printStream.println(mergeOption);
					printStream.println(firstFile);
					printStream.println(secondFile);
					printStream.flush();
					printStream.close();
				}

				catch (IOException ioe) {
					System.err.println(STRINGS[22]);
				}
			}
			// Launching and the running-count rule are the same as in compareAction.
			dalsalioSideBySide.fork(str);
			if (DalsalioSS.getrunningCount() <= 1) {
				DalsalioSS.bumprunningCount();
			}
			if (!ReBu.flag) {
				return;
			}
		}

		// Report the path that is not a file.
		if (!file.isFile()) {
			// Reached when the two paths are not both files: the left path is reported if it is
			// not a file, otherwise the right one. Example: a left file against a right directory
			// reports the right path.
			String message = ReBu.grbGet(STRINGS[52]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			if (ReBu.flag) {
				String rightMessage = ReBu.grbGet(STRINGS[52]);
				Object rightArgs[] = new Object[1];
				rightArgs[0] = rightPath;
				JOptionPane.showMessageDialog(frame, MessageFormat.format(rightMessage, rightArgs),
					ReBu.grbGet(STRINGS[4]),
					JOptionPane.ERROR_MESSAGE);
			}
		} else {
			String message = ReBu.grbGet(STRINGS[52]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
		}
		repaintPanels();
	}

	/**
	 * Copy action for several selected names.
	 * 
	 */
	public void multicopyAction(String divertStr[], String firstStr) {
		int copyResult = 0;

		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left directory name, and right directory name.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();

		// Save the tree name for other methods.
		treeName = firstStr;

		// Question the action.
		String message = ReBu.grbGet(STRINGS[90]);
		// The confirmation names the target directory: secondDir when copying from the left tree,
		// firstDir from the right. One answer covers every selected name.
		String destination = secondDir;
		if (treeName.equals(STRINGS[6])) {
			destination = firstDir;
		}
		Object messageArgs[] = new Object[1];
		messageArgs[0] = destination;
		int option = JOptionPane.showConfirmDialog(frame,
			MessageFormat.format(message, messageArgs),
			ReBu.grbGet(STRINGS[3]),
			JOptionPane.OK_CANCEL_OPTION);
		repaintPanels();
		if (option != JOptionPane.OK_OPTION) {
			return;
		}

		// If they approved the operation, set the wait cursor.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// For every file path to copy...
		for (int index = 0; index < divertStr.length; index++) {
			// Calculate the paths to test.
			String secondStr = divertStr[index];
			String firstFile = firstDir + fileSeparator + secondStr;
			String leftPath = firstDir + fileSeparator + secondStr;
			String secondFile = secondDir + fileSeparator + secondStr;
			String rightPath = secondDir + fileSeparator + secondStr;
			boolean fromLeftTree = treeName.equals(STRINGS[1]);
			if (fromLeftTree) {

				File file = new File(leftPath);

				// A file is copied directly, a directory recursively.
				if (!file.isDirectory()) {
					// Each name is copied from the firing tree's side to the other. A -1 from
					// copyFile means the user cancelled at a write-failure prompt and ends the
					// loop; a directory is copied recursively by copyDirectory.
					copyResult = copyFile(firstFile, secondFile);
					if (copyResult == -1) {
						break;
					}
				} else {
					File file1 = new File(rightPath);
					copyDirectory(file, file1, 1);
				}
			}

			if (!fromLeftTree || ReBu.flag) {
				File file2 = new File(rightPath);

				// A file is copied directly, a directory recursively.
				if (!file2.isDirectory()) {
					copyResult = copyFile(secondFile, firstFile);
					if (copyResult == -1) {
						break;
					}
				} else {
					File file3 = new File(leftPath);
					copyDirectory(file2, file3, 1);
				}
			}

			if (ReBu.flag) {
				break;
			}
		}

		// Update the node status only after a successful copy.
		if (copyResult == 0) {
			// Determine the source tree and the tree holding the
			// matching nodes.
			ExpTree sourceTree;
			// After a cancel, copyResult is -1 and no status changes. Otherwise the firing tree
			// supplies the selected nodes, and in the two-tree layout rightPanel supplies the
			// other tree.
			ExpTree surrogateTree = null;
			if (treeName.equals(STRINGS[1])) {
				sourceTree = leftPanel.getLeftTree();
				if (rightPanel != null || ReBu.flag) {
					surrogateTree = rightPanel.getRightTree();
				}
			} else {
				sourceTree = leftPanel.getRightTree();
				if (rightPanel != null || ReBu.flag) {
					surrogateTree = rightPanel.getLeftTree();
				}
			}

			// Get the list of paths to update.
			FileNode selectedNodes[] = leftPanel.getSelectedNodes(
				treeName);
			if (selectedNodes != null) {
				for (int index2 = 0; index2 < selectedNodes.length; index2++) {
					FileNode selectedNode = selectedNodes[index2];

					// Each copied node gets status 4 in all its nodes; its match in the other tree
					// also gets status 4, with blank size and date strings. The selection is then
					// cleared and the panels repainted.
					selectedNode.setStatusInAllNodes(4);

					// Update the matching node in the other tree, if any.
					String relativePath = FileUtils.extractRelPath(
						sourceTree, selectedNode);
					boolean isDirectory = selectedNode.isDirectory();
					FileNode surrogateFileNode = null;
					if (rightPanel != null || ReBu.flag) {
						surrogateFileNode = rightPanel.findNodeByRelName(
							surrogateTree, relativePath, isDirectory);
					}
					if (surrogateFileNode != null) {
						surrogateFileNode.setStatusInAllNodes(4);
						surrogateFileNode.setSizeStringInAllNodes(
							"");
						surrogateFileNode.setModifiedStringInAllNodes(
							"");
					}
					if (ReBu.flag) {
						break;
					}
				}
				sourceTree.clearSelection();
				repaintPanels();
			}
		}

		// Set default cursor.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Copy action for a single selected name.
	 * 
	 */
	public void copyAction(String firstStr, String secondStr) {
		int copyResult = 0;

		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left directory name, and right directory name.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();

		// Save the tree name for other methods.
		treeName = secondStr;

		// Calculate the paths to test.
		String firstFile = firstDir + fileSeparator + firstStr;
		String leftPath = firstDir + fileSeparator + firstStr;
		String secondFile = secondDir + fileSeparator + firstStr;
		String rightPath = secondDir + fileSeparator + firstStr;

		// Only the source side is checked: the left path's existence and readability for the left
		// tree, the right path's for the right tree. The destination may be missing.
		File file = new File(leftPath);

		// The left source must exist and be readable.
		if (treeName.equals(STRINGS[1]) && !file.exists()) {
			String message = ReBu.grbGet(STRINGS[2]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}
		if (treeName.equals(STRINGS[1]) && !file.canRead()) {
			String message = ReBu.grbGet(STRINGS[11]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame,
				MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		File file1 = new File(rightPath);

		// The right source must exist and be readable.
		if (treeName.equals(STRINGS[6]) && !file1.exists()) {
			String message = ReBu.grbGet(STRINGS[7]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame,
				MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}
		if (treeName.equals(STRINGS[6]) && !file1.canRead()) {
			String message = ReBu.grbGet(STRINGS[9]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame,
				MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Copy from left to right.
		if (treeName.equals(STRINGS[1])) {
			// A file and a directory get different confirmation texts and titles; declining either
			// returns before any copy or status change.
			boolean leftIsDirectory = file.isDirectory();
			if (!leftIsDirectory) {
				// Question the action.
				String message = ReBu.grbGet(STRINGS[12]);
				Object messageArgs[] = new Object[2];
				messageArgs[0] = firstFile;
				messageArgs[1] = secondFile;
				int option = JOptionPane.showConfirmDialog(frame,
					MessageFormat.
					format(message, messageArgs),
					ReBu.grbGet(STRINGS[3]),
					JOptionPane.
					OK_CANCEL_OPTION);
				repaintPanels();
				if (option != JOptionPane.OK_OPTION) {
					return;
				}

				// If they approve, set wait cursor.
				frame.setCursor(Cursor.
					getPredefinedCursor(Cursor.WAIT_CURSOR));

				// Inform user of the file being copied.
				String status = ReBu.
					grbGet(STRINGS[10]);
				Object statusArgs[] = new Object[2];
				statusArgs[0] = firstFile;
				statusArgs[1] = secondFile;
				comp.statusLabel.setText(MessageFormat.format(status, statusArgs));
				comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(),
					comp.statusLabel.getHeight());

				// Copy the file.
				copyResult = copyFile(firstFile, secondFile);
				// The status label shows the copy in progress and is reset to STRINGS[0] only on
				// success; a failure leaves the progress text.
				if (copyResult == 0) {
					comp.statusLabel.setText(ReBu.grbGet(STRINGS[0]));
					comp.statusLabel
						.paintImmediately(0, 0, comp.statusLabel.getWidth(),
						comp.statusLabel.getHeight());
				}

				// Set default cursor.
				frame.setCursor(Cursor.
					getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			if (leftIsDirectory || ReBu.flag) {
				// Question the action.
				String message = ReBu.grbGet(STRINGS[8]);
				Object messageArgs[] = new Object[2];
				messageArgs[0] = firstFile;
				messageArgs[1] = secondFile;
				int option = JOptionPane.showConfirmDialog(frame,
					MessageFormat.
					format(message, messageArgs),
					ReBu.grbGet(STRINGS[5]),
					JOptionPane.
					OK_CANCEL_OPTION);
				repaintPanels();
				if (option != JOptionPane.OK_OPTION) {
					return;
				}

				// If they approve, set wait cursor.
				frame.setCursor(Cursor.
					getPredefinedCursor(Cursor.WAIT_CURSOR));

				// Copy the directory.
				copyDirectory(file, file1, 1);

				// Set default cursor.
				frame.setCursor(Cursor.
					getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			// Need to test for success.
			if (copyResult != 0) {
				return;
			}

			// Mark the copied node and its match in the other tree.
			FileNode selectedNodes[] = leftPanel.getSelectedNodes(
				treeName);
			if (selectedNodes != null) {
				ExpTree sourceTree = leftPanel.getLeftTree();
				ExpTree surrogateTree = null;
				if (rightPanel != null) {
					surrogateTree = rightPanel.getRightTree();
				}
				// Only the first selected node is marked, matching the single name copied.
				FileNode selectedNode = selectedNodes[0];

				selectedNode.setStatusInAllNodes(4);

				String relativePath = FileUtils.extractRelPath(
					sourceTree, selectedNode);
				boolean isDirectory = selectedNode.isDirectory();
				FileNode surrogateFileNode = null;
				if (rightPanel != null) {
					surrogateFileNode = rightPanel.findNodeByRelName(
						surrogateTree, relativePath, isDirectory);
				}
				if (surrogateFileNode != null) {
					surrogateFileNode.setStatusInAllNodes(4);
					surrogateFileNode.setSizeStringInAllNodes(
						"");
					surrogateFileNode.setModifiedStringInAllNodes(
						"");
				}
				sourceTree.clearSelection();
				repaintPanels();
			}

			if (!ReBu.flag) {
				return;
			}
		}

		// Copy from right to left.
		boolean rightIsDirectory = file1.isDirectory();
		// Right-to-left copy, reached when the action came from the right tree; source and
		// destination are swapped in the prompts and in the calls.
		if (!rightIsDirectory) {
			// Question the action.
			String message = ReBu.grbGet(STRINGS[12]);
			Object messageArgs[] = new Object[2];
			messageArgs[0] = secondFile;
			messageArgs[1] = firstFile;
			int option = JOptionPane.showConfirmDialog(frame,
				MessageFormat.
				format(message, messageArgs),
				ReBu.grbGet(STRINGS[3]),
				JOptionPane.
				OK_CANCEL_OPTION);
			repaintPanels();
			if (option != JOptionPane.OK_OPTION) {
				return;
			}

			// If they approve, set wait cursor.
			frame.setCursor(Cursor.
				getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Inform user of the file being copied.
			String status = ReBu.
				grbGet(STRINGS[10]);
			Object statusArgs[] = new Object[2];
			statusArgs[0] = secondFile;
			statusArgs[1] = firstFile;
			comp.statusLabel.setText(MessageFormat.format(status, statusArgs));
			comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(),
				comp.statusLabel.getHeight());

			// Copy the file.
			copyResult = copyFile(secondFile, firstFile);
			if (copyResult == 0) {
				comp.statusLabel.setText(ReBu.grbGet(STRINGS[0]));
				comp.statusLabel
					.paintImmediately(0, 0, comp.statusLabel.getWidth(),
					comp.statusLabel.getHeight());
			}

			// Set default cursor.
			frame.setCursor(Cursor.
				getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		if (rightIsDirectory || ReBu.flag) {
			// Question the action.
			String message = ReBu.grbGet(STRINGS[8]);
			Object messageArgs[] = new Object[2];
			messageArgs[0] = secondFile;
			messageArgs[1] = firstFile;
			int option = JOptionPane.showConfirmDialog(frame,
				MessageFormat.
				format(message, messageArgs),
				ReBu.grbGet(STRINGS[5]),
				JOptionPane.
				OK_CANCEL_OPTION);
			repaintPanels();
			if (option != JOptionPane.OK_OPTION) {
				return;
			}

			// If they approve, set wait cursor.
			frame.setCursor(Cursor.
				getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Copy the directory.
			copyDirectory(file1, file, 1);

			// Set default cursor.
			frame.setCursor(Cursor.
				getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		// Need to test for success.
		if (copyResult != 0) {
			return;
		}

		// Mark the copied node and its match in the other tree.
		FileNode selectedNodes[] = leftPanel.getSelectedNodes(
			treeName);
		if (selectedNodes != null) {
			// Here the source is the right tree, and the match is looked up in the left tree.
			ExpTree sourceTree = leftPanel.getRightTree();
			ExpTree surrogateTree = null;
			if (rightPanel != null) {
				surrogateTree = rightPanel.getLeftTree();
			}
			FileNode selectedNode = selectedNodes[0];

			selectedNode.setStatusInAllNodes(4);

			String relativePath = FileUtils.extractRelPath(
				sourceTree, selectedNode);
			boolean isDirectory = selectedNode.isDirectory();
			FileNode surrogateFileNode = null;
			if (rightPanel != null) {
				surrogateFileNode = rightPanel.findNodeByRelName(
					surrogateTree, relativePath, isDirectory);
			}
			if (surrogateFileNode != null) {
				surrogateFileNode.setStatusInAllNodes(4);
				surrogateFileNode.setSizeStringInAllNodes(
					"");
				surrogateFileNode.setModifiedStringInAllNodes(
					"");
			}
			sourceTree.clearSelection();
			repaintPanels();
		}
	}

	/**
	 * Copies a single file. Returns 0 on success, 1 on a failure (accepted
	 * by the user where asked) and -1 if the user cancelled.
	 * 
	 */
	private int copyFile(String firstFile, String secondFile) {
		// multicopyAction and copyDirectory stop at -1, and copyAction treats any nonzero value as
		// failure; no exception leaves this method for stream errors.
		File file = null;
		File file1 = null;

		// Construct the source and destination file objects.
		file = new File(firstFile);
		file1 = new File(secondFile);

		// Ensure that the destination directory exists.
		String destStr = file1.getParent();
		File destParent = new File(destStr);
		if (!destParent.exists() || ReBu.flag) {
			destParent.mkdirs();
			file1 = new File(secondFile);
		}

		// Copy a file.
		try {
			InputStream in = new FileInputStream(file);
			FileOutputStream out = new FileOutputStream(file1);
			byte buffer[] = new byte[8192];
			int readCount;
			// Copies in blocks of up to 8192 bytes until read returns -1; an existing destination
			// is overwritten.
			while ((readCount = in.read(buffer)) != -1) {
				out.write(buffer, 0, readCount);
				if (ReBu.flag) {
					break;
				}
			}
			in.close();
			out.close();
			return 0;
		} catch (IOException ioe) {
			// The prompt appears only when the destination is not writable, and its text depends
			// on treeName, so callers must set treeName first. OK returns 1 (skip this file),
			// Cancel returns -1 (stop). Any other IO error returns 1 without a prompt, as does a
			// treeName matching neither tree.
			if (treeName.equals(STRINGS[1])) {
				if (!file1.canWrite()) {
					String message = ReBu.grbGet(STRINGS[31]);
					Object messageArgs[] = new Object[1];
					messageArgs[0] = secondFile;
					int option = JOptionPane.showConfirmDialog(frame,
						MessageFormat.
						format(message, messageArgs),
						ReBu.grbGet(STRINGS[4]),
						JOptionPane.
						OK_CANCEL_OPTION);
					repaintPanels();
					if (option == JOptionPane.OK_OPTION) {
						return 1;
					}
					return -1;
				}
			}
			if (treeName.equals(STRINGS[6])) {
				if (!file1.canWrite()) {
					String message = ReBu.grbGet(STRINGS[32]);
					Object messageArgs[] = new Object[1];
					messageArgs[0] = secondFile;
					int option = JOptionPane.showConfirmDialog(frame,
						MessageFormat.
						format(message, messageArgs),
						ReBu.grbGet(STRINGS[4]),
						JOptionPane.
						OK_CANCEL_OPTION);
					repaintPanels();
					if (option == JOptionPane.OK_OPTION) {
						return 1;
					}
					return -1;
				}
			}
			return 1;
		}
	}

	/**
	 * Copies a directory, including all sub-levels.
	 * 
	 */
	private int copyDirectory(File sourceDir, File destDir, int depth) {
		int copyResult = 0;

		// Only the destination directory itself is created here; missing parents of copied files
		// are created by copyFile.
		if (!destDir.exists()) {
			destDir.mkdir();
		}
		// Sub-directories are handled by recursion with depth + 1; files are copied one by one,
		// with the status label naming source and destination.
		String names[] = sourceDir.list();
		for (int i = 0; i < names.length; i++) {
			File srcFile = new File(sourceDir.getPath(), names[i]);
			File dstFile = new File(destDir.getPath(), names[i]);

			boolean isDirectory = srcFile.isDirectory();

			// Copy a sub-directory.
			if (isDirectory) {
				copyDirectory(srcFile, dstFile, depth + 1);
			}

			// Copy a file.
			if (!isDirectory || ReBu.flag) {
				String srcPath = srcFile.getPath();
				String dstPath = dstFile.getPath();

				String status = ReBu.grbGet(STRINGS[10]);
				Object copyArgs[] = new Object[2];
				copyArgs[0] = srcPath;
				copyArgs[1] = dstPath;
				comp.statusLabel.setText(MessageFormat.format(status, copyArgs));
				comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(),
					comp.statusLabel.getHeight());
				copyResult = copyFile(srcPath, dstPath);
				if (copyResult == 0) {
					comp.statusLabel.setText(ReBu.grbGet(STRINGS[0]));
					comp.statusLabel
						.paintImmediately(0, 0, comp.statusLabel.getWidth(),
						comp.statusLabel.getHeight());
				}
				// A cancel (-1) from a file copy returns at once and leaves the remaining entries
				// of this directory uncopied; otherwise the last file's result is returned.
				if (copyResult == -1) {
					return copyResult;
				}
			}

			if (ReBu.flag) {
				break;
			}
		}
		return copyResult;
	}

	/**
	 * Delete action for several selected names.
	 * 
	 */
	public void multideleteAction(String divertStr[], String firstStr) {
		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left directory name, and right directory name.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();

		// Save the tree name for other methods.
		treeName = firstStr;

		// Question the action.
		int option = JOptionPane.showConfirmDialog(frame,
			ReBu.grbGet(STRINGS[54]),
			ReBu.grbGet(STRINGS[33]),
			JOptionPane.OK_CANCEL_OPTION);
		// One confirmation covers all selected names and shows none of them.
		repaintPanels();
		if (option != JOptionPane.OK_OPTION) {
			return;
		}

		// If they approved the operation, set the wait cursor.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// For every file path to delete...
		for (int index = 0; index < divertStr.length; index++) {
			// Calculate the paths to test.
			String secondStr = divertStr[index];
			String firstFile = firstDir + fileSeparator + secondStr;
			String leftPath = firstDir + fileSeparator + secondStr;
			String secondFile = secondDir + fileSeparator + secondStr;
			String rightPath = secondDir + fileSeparator + secondStr;
			boolean fromLeftTree = treeName.equals(STRINGS[1]);
			if (fromLeftTree) {

				File file = new File(leftPath);

				// A file is deleted directly, a directory recursively.
				if (!file.isDirectory()) {
					// Each name is removed on the firing tree's side only; a directory goes
					// through deleteDirectory.
					file.delete();
					if (ReBu.flag) {
						deleteDirectory(file, 1);
					}
				} else {
					deleteDirectory(file, 1);
				}
			}

			if (!fromLeftTree || ReBu.flag) {
				File file2 = new File(rightPath);

				// A file is deleted directly, a directory recursively.
				if (!file2.isDirectory()) {
					file2.delete();
					if (ReBu.flag) {
						deleteDirectory(file2, 1);
					}
				} else {
					deleteDirectory(file2, 1);
				}
			}

			if (ReBu.flag) {
				break;
			}
		}

		// Determine the source tree and the tree holding the matching nodes.
		ExpTree sourceTree;
		ExpTree surrogateTree = null;
		if (treeName.equals(STRINGS[1])) {
			sourceTree = leftPanel.getLeftTree();
			if (rightPanel != null) {
				surrogateTree = rightPanel.getRightTree();
			}
		} else {
			sourceTree = leftPanel.getRightTree();
			if (rightPanel != null) {
				surrogateTree = rightPanel.getLeftTree();
			}
		}

		// Get the list of paths to update.
		FileNode selectedNodes[] = leftPanel.getSelectedNodes(
			treeName);
		if (selectedNodes != null) {
			for (int index2 = 0; index2 < selectedNodes.length; index2++) {
				FileNode selectedNode = selectedNodes[index2];

				// Every selected node gets status 5; its match in the other tree gets status 6
				// through setStatusInAllNonMissingNodes, unless the match already has status 5.
				// Example: deleting "a.txt" in the left tree while the right tree has it marks
				// left 5 and right 6.
				selectedNode.setStatusInAllNodes(5);

				String relativePath = FileUtils.extractRelPath(
					sourceTree, selectedNode);
				boolean isDirectory = selectedNode.isDirectory();
				FileNode surrogateFileNode = null;
				if (rightPanel != null) {
					surrogateFileNode = rightPanel.findNodeByRelName(
						surrogateTree, relativePath, isDirectory);
				}
				// A matching node that is not deleted itself gets status 6.
				if (surrogateFileNode != null
					&& surrogateFileNode.getStatus() != 5) {
					surrogateFileNode.setStatusInAllNonMissingNodes(6);
				}
				if (ReBu.flag) {
					break;
				}
			}
			sourceTree.clearSelection();
			repaintPanels();
		}

		// Set default cursor.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Delete action for a single selected name.
	 * 
	 */
	public void deleteAction(String firstStr, String secondStr) {
		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left directory name, and right directory name.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();

		// Save the tree name for other methods.
		treeName = secondStr;

		// Calculate the paths to test.
		String firstFile = firstDir + fileSeparator + firstStr;
		String leftPath = firstDir + fileSeparator + firstStr;
		String secondFile = secondDir + fileSeparator + firstStr;
		String rightPath = secondDir + fileSeparator + firstStr;

		// As in copyAction, only the side of the firing tree must exist; there is no readability
		// check.
		File file = new File(leftPath);

		// The left path must exist.
		if (treeName.equals(STRINGS[1]) && !file.exists()) {
			String message = ReBu.grbGet(STRINGS[2]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		File file1 = new File(rightPath);

		// The right path must exist.
		if (treeName.equals(STRINGS[6]) && !file1.exists()) {
			String message = ReBu.grbGet(STRINGS[7]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame,
				MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Delete in the left tree.
		if (treeName.equals(STRINGS[1])) {
			// Files and directories get different confirmation texts and titles; declining returns
			// before deletion and without status changes.
			boolean leftIsDirectory = file.isDirectory();
			if (!leftIsDirectory) {
				// Question the action.
				String message = ReBu.grbGet(STRINGS[34]);
				Object messageArgs[] = new Object[1];
				messageArgs[0] = firstFile;
				int option = JOptionPane.showConfirmDialog(frame,
					MessageFormat.
					format(message, messageArgs),
					ReBu.grbGet(STRINGS[33]),
					JOptionPane.
					OK_CANCEL_OPTION);
				repaintPanels();
				if (option != JOptionPane.OK_OPTION) {
					return;
				}

				// If they approve, delete it.
				file.delete();
			}
			if (leftIsDirectory || ReBu.flag) {
				// Question the action.
				String message = ReBu.grbGet(STRINGS[35]);
				Object messageArgs[] = new Object[1];
				messageArgs[0] = firstFile;
				int option = JOptionPane.showConfirmDialog(frame,
					MessageFormat.
					format(message, messageArgs),
					ReBu.grbGet(STRINGS[36]),
					JOptionPane.
					OK_CANCEL_OPTION);
				repaintPanels();
				if (option != JOptionPane.OK_OPTION) {
					return;
				}

				// Delete the directory.
				deleteDirectory(file, 1);
			}

			// Mark the deleted node and its match in the other tree.
			FileNode selectedNodes[] = leftPanel.getSelectedNodes(
				treeName);
			if (selectedNodes != null) {
				ExpTree sourceTree = leftPanel.getLeftTree();
				ExpTree surrogateTree = null;
				if (rightPanel != null) {
					surrogateTree = rightPanel.getRightTree();
				}
				FileNode selectedNode = selectedNodes[0];

				// Status handling is the same as in multideleteAction, but for the first selected
				// node only.
				selectedNode.setStatusInAllNodes(5);

				String relativePath = FileUtils.extractRelPath(
					sourceTree, selectedNode);
				boolean isDirectory = selectedNode.isDirectory();
				FileNode surrogateFileNode = null;
				if (rightPanel != null) {
					surrogateFileNode = rightPanel.findNodeByRelName(
						surrogateTree, relativePath, isDirectory);
				}
				// A matching node that is not deleted itself gets status 6.
				if (surrogateFileNode != null
					&& surrogateFileNode.getStatus() != 5) {
					surrogateFileNode.setStatusInAllNonMissingNodes(6);
				}
				sourceTree.clearSelection();
				repaintPanels();
			}

			if (!ReBu.flag) {
				return;
			}
		}

		// Delete in the right tree.
		boolean rightIsDirectory = file1.isDirectory();
		// Right-tree deletion mirrors the left branch, using secondFile and file1.
		if (!rightIsDirectory) {
			// Question the action.
			String message = ReBu.grbGet(STRINGS[34]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = secondFile;
			int option = JOptionPane.showConfirmDialog(frame,
				MessageFormat.
				format(message, messageArgs),
				ReBu.grbGet(STRINGS[33]),
				JOptionPane.
				OK_CANCEL_OPTION);
			repaintPanels();
			if (option != JOptionPane.OK_OPTION) {
				return;
			}

			// If they approve, delete it.
			file1.delete();
		}
		if (rightIsDirectory || ReBu.flag) {
			// Question the action.
			String message = ReBu.grbGet(STRINGS[35]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = secondFile;
			int option = JOptionPane.showConfirmDialog(frame,
				MessageFormat.
				format(message, messageArgs),
				ReBu.grbGet(STRINGS[36]),
				JOptionPane.
				OK_CANCEL_OPTION);
			repaintPanels();
			if (option != JOptionPane.OK_OPTION) {
				return;
			}

			// Delete the directory.
			deleteDirectory(file1, 1);
		}

		// Mark the deleted node and its match in the other tree.
		FileNode selectedNodes[] = leftPanel.getSelectedNodes(
			treeName);
		if (selectedNodes != null) {
			ExpTree sourceTree = leftPanel.getRightTree();
			ExpTree surrogateTree = null;
			if (rightPanel != null) {
				surrogateTree = rightPanel.getLeftTree();
			}
			FileNode selectedNode = selectedNodes[0];

			selectedNode.setStatusInAllNodes(5);

			String relativePath = FileUtils.extractRelPath(
				sourceTree, selectedNode);
			boolean isDirectory = selectedNode.isDirectory();
			FileNode surrogateFileNode = null;
			if (rightPanel != null) {
				surrogateFileNode = rightPanel.findNodeByRelName(
					surrogateTree, relativePath, isDirectory);
			}
			// A matching node that is not deleted itself gets status 6.
			if (surrogateFileNode != null
				&& surrogateFileNode.getStatus() != 5) {
				surrogateFileNode.setStatusInAllNonMissingNodes(6);
			}
			sourceTree.clearSelection();
			repaintPanels();
		}
	}

	/**
	 * Deletes a directory, including all sub-levels.
	 * 
	 */
	private void deleteDirectory(File sourceDir, int depth) {
		// A symbolic link is never listed, so the final delete removes only the link and its
		// target's contents stay. A null list, as for an unreadable directory, also skips the
		// loop.
		String names[] = Files.isSymbolicLink(sourceDir.toPath()) ? null : sourceDir.list();
		for (int index = 0; names != null && index < names.length; index++) {
			File sourceFile = new File(sourceDir.getPath(), names[index]);
			// Children go first, deeper levels before their parents, because each directory is
			// deleted only after its loop.
			if (sourceFile.isDirectory()) {
				// Delete a sub-directory.
				deleteDirectory(sourceFile, depth + 1);
				if (ReBu.flag) {
					sourceFile.delete();
				}
			} else {
				// Delete a file.
				sourceFile.delete();
			}
			if (ReBu.flag) {
				break;
			}
		}
		sourceDir.delete();
	}

	/**
	 * Rename action.
	 * 
	 */
	public void renameAction(String firstStr, String secondStr) {
		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left directory name, and right directory name.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();

		// Save the tree name for other methods.
		treeName = secondStr;

		// Calculate the paths to test.
		String firstFile = firstDir + fileSeparator + firstStr;
		String leftPath = firstDir + fileSeparator + firstStr;
		String secondFile = secondDir + fileSeparator + firstStr;
		String rightPath = secondDir + fileSeparator + firstStr;

		// Only the side of the firing tree must exist.
		File file = new File(leftPath);

		// The left path must exist.
		if (treeName.equals(STRINGS[1]) && !file.exists()) {
			String message = ReBu.grbGet(STRINGS[2]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		File file1 = new File(rightPath);

		// The right path must exist.
		if (treeName.equals(STRINGS[6]) && !file1.exists()) {
			String message = ReBu.grbGet(STRINGS[7]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame,
				MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Rename in the left tree.
		if (treeName.equals(STRINGS[1])) {
			// File to be renamed.
			File file2 = new File(firstFile);

			// Question for new name.
			String message = ReBu.grbGet(STRINGS[66]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = firstDir + fileSeparator;
			// The prompt starts with the relative name and shows the side's directory. The answer
			// is resolved against that directory, so it may contain sub-directory parts; Cancel
			// gives null and ends the action with no change.
			String newName = (String) JOptionPane.showInputDialog(
				frame,
				MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[65]),
				JOptionPane.QUESTION_MESSAGE,
				null, null, firstStr);
			repaintPanels();
			if (newName == null) {
				return;
			}

			// Rename the file.
			File file3 = new File(firstDir + fileSeparator + newName);
			boolean result = file2.renameTo(file3);
			// renameTo reports failure by returning false, shown here with the old path and the
			// new name; the trees are refreshed only after success.
			if (!result) {
				String failure = ReBu.grbGet(STRINGS[64]);
				Object failureArgs[] = new Object[2];
				failureArgs[0] = firstFile;
				failureArgs[1] = newName;
				JOptionPane.showMessageDialog(frame,
					MessageFormat.format(failure, failureArgs),
					ReBu.grbGet(STRINGS[4]),
					JOptionPane.ERROR_MESSAGE);
				repaintPanels();
				return;
			}

			// Refresh the selection.
			if (!ReBu.flag) {
				refreshSelection();
				return;
			}
		}

		// File to be renamed.
		File file4 = new File(secondFile);

		// Question for new name.
		String message = ReBu.grbGet(STRINGS[66]);
		Object messageArgs[] = new Object[1];
		messageArgs[0] = secondDir + fileSeparator;
		String newName = (String) JOptionPane.showInputDialog(
			frame,
			MessageFormat.format(message, messageArgs),
			ReBu.grbGet(STRINGS[65]),
			JOptionPane.QUESTION_MESSAGE,
			null, null, firstStr);
		repaintPanels();
		if (newName == null) {
			return;
		}

		// Rename the file.
		System.err.println(STRINGS[63] + newName);
		// Right-tree rename mirrors the left branch; the chosen name is also printed to standard
		// error after STRINGS[63].
		File file5 = new File(secondDir + fileSeparator + newName);
		boolean result2 = file4.renameTo(file5);
		if (!result2) {
			String failure = ReBu.grbGet(STRINGS[64]);
			Object failureArgs[] = new Object[2];
			failureArgs[0] = secondFile;
			failureArgs[1] = newName;
			JOptionPane.showMessageDialog(frame,
				MessageFormat.format(failure, failureArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Refresh the selection.
		refreshSelection();
	}

	/**
	 * Save As action.
	 * 
	 */
	public void saveasAction(String firstStr, String secondStr) {
		// Get main application frame. This may be used to attach modal dialogs.
		frame = comp.getDalsalioFrame();

		// Get file separator, left directory name, and right directory name.
		fileSeparator = comp.getFileSeparator();
		firstDir = comp.getFirDir();
		secondDir = comp.getSecDir();

		// Save the tree name for other methods.
		treeName = secondStr;

		// Destination file path name.
		String destPath = null;

		// Calculate the paths to test.
		String firstFile = firstDir + fileSeparator + firstStr;
		// Only the path on the firing tree's side serves as source; the other side's existence is
		// checked only when the action came from the other tree.
		String leftPath = firstDir + fileSeparator + firstStr;
		String secondFile = secondDir + fileSeparator + firstStr;
		String rightPath = secondDir + fileSeparator + firstStr;

		File file = new File(leftPath);

		// The left path must exist.
		if (treeName.equals(STRINGS[1]) && !file.exists()) {
			String message = ReBu.grbGet(STRINGS[2]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = leftPath;
			JOptionPane.showMessageDialog(frame, MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		File file1 = new File(rightPath);

		// The right path must exist.
		if (treeName.equals(STRINGS[6]) && !file1.exists()) {
			String message = ReBu.grbGet(STRINGS[7]);
			Object messageArgs[] = new Object[1];
			messageArgs[0] = rightPath;
			JOptionPane.showMessageDialog(frame,
				MessageFormat.format(message, messageArgs),
				ReBu.grbGet(STRINGS[4]),
				JOptionPane.ERROR_MESSAGE);
			repaintPanels();
			return;
		}

		// Save the left file.
		if (treeName.equals(STRINGS[1])) {
			if (0 != 1) {
				// The destination chooser depends on the environment: the native XFileDialog when
				// the name starts with STRINGS[44] and comp.XFILEOn is set, the AWT FileDialog for
				// names starting with STRINGS[26] or STRINGS[55], and a JFileChooser otherwise.
				// Each starts in the source's directory with its file name.
				if (comp.environmentName.
					startsWith(STRINGS[44])
					&& comp.XFILEOn) {
					// Get the destination path name from the native dialog.
					XFileDialog.setTraceLevel(0);
					XFileDialog xFileDialog = new XFileDialog(frame);
					// comp.selectedSaveFile is cleared before every dialog.
					comp.selectedSaveFile = null;
					xFileDialog.setTitle(ReBu.
						grbGet(STRINGS[57]));
					File parentFile = new File(file.getParent());
					xFileDialog.setDirectory(file.getParent());
					xFileDialog.setFile((new File(leftPath)).
						getName());
					String saveFile = xFileDialog.getSaveFile();
					String saveDir = xFileDialog.getDirectory();
					// A null directory or file means the dialog was cancelled (status
					// STRINGS[56]); an empty one gets status STRINGS[62]. Both return without
					// copying.
					if (saveDir == null || saveFile == null) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[56]));
						return;
					}
					if (saveDir.length() == 0 || saveFile.length() == 0) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[62]));
						return;
					}
					destPath = saveDir + saveFile;
				} else if (comp.environmentName.
					startsWith(STRINGS[26])
					|| comp.environmentName.startsWith(STRINGS[55])) {
					// Get the destination path name from the AWT dialog.
					Rectangle mainBounds = null;
					// The dialog is placed 40 pixels right of and 80 pixels below the main frame's
					// corner, or the host frame's when there is no main frame. Example: a frame at
					// (100, 50) puts the dialog at (140, 130); without either frame, the platform
					// chooses the place.
					if (comp.mainFrame != null) {
						mainBounds = comp.mainFrame.getBounds();
					} else if (comp.hostFrame != null) {
						mainBounds = comp.hostFrame.getBounds();
					}
					FileDialog fileDialog = new FileDialog(frame);

					if (comp.guiLocale != null) {
						fileDialog.setLocale(comp.guiLocale);

					}
					fileDialog.setFilenameFilter(null);
					fileDialog.setMode(FileDialog.SAVE);
					comp.selectedSaveFile = null;
					fileDialog.setTitle(ReBu.
						grbGet(STRINGS[57]));
					File parentFile = new File(file.getParent());
					fileDialog.setDirectory(file.getParent());
					fileDialog.setFile((new File(leftPath)).
						getName());
					if (mainBounds != null) {
						Point origin = new Point();
						origin.setLocation(mainBounds.x + 40, mainBounds.y + 80);
						fileDialog.setLocation(origin);
					}
					fileDialog.toFront();
					fileDialog.setAlwaysOnTop(true);
					fileDialog.show();
					String saveDir = fileDialog.getDirectory();
					String saveFile = fileDialog.getFile();
					fileDialog.dispose();
					if (saveDir == null || saveFile == null) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[56]));
						return;
					}
					if (saveDir.length() == 0 || saveFile.
						length() == 0) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[62]));
						return;
					}
					destPath = saveDir + saveFile;
				} else {
					// Get the destination path name from the Swing chooser.
					JFileChooser fileChooser = new JFileChooser();
					fileChooser.setDialogTitle(ReBu.
						grbGet(STRINGS[57]));
					fileChooser.setMultiSelectionEnabled(false);
					String fontName = comp.dalsalioMatchfont.getName();
					if (!fontName.
						equals(DalsalioComp.DF_match.getName())) {
						// When the match font differs from DF_match, it is put under UIManager
						// keys STRINGS[59] and STRINGS[58], and updateUI applies it to this
						// chooser. The original fonts are put back right after the dialog, because
						// UIManager defaults affect every component created later.
						UIManager.put(STRINGS[59],
							comp.dalsalioMatchfont);
						UIManager.put(STRINGS[58],
							comp.dalsalioMatchfont);
						fileChooser.updateUI();
					}
					fileChooser.setCurrentDirectory(new File(file.
						getParent()));
					fileChooser.setSelectedFile(new File(leftPath));
					int returnVal = fileChooser.showSaveDialog(frame);
					fontName = comp.dalsalioMatchfont.getName();
					if (!fontName.
						equals(DalsalioComp.DF_match.getName())) {
						UIManager.put(STRINGS[59], comp.originalFont);
						UIManager.put(STRINGS[58], comp.originalSecondFont);
					}
					repaintPanels();
					// Any answer other than approve, including closing the dialog, counts as
					// cancel.
					if (returnVal != JFileChooser.APPROVE_OPTION) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[56]));
						return;
					}
					if (fileChooser.getSelectedFile() == null) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[62]));
						return;
					}
					destPath = (fileChooser.getSelectedFile()).
						getPath();
				}
			}

			// Set wait cursor.
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Copy the file.
			String status = ReBu.grbGet(STRINGS[60]);
			Object statusArgs[] = new Object[2];
			statusArgs[0] = leftPath;
			statusArgs[1] = destPath;
			comp.statusLabel.setText(MessageFormat.format(status, statusArgs));
			comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(),
				comp.statusLabel.getHeight());
			// copyFile's write-failure prompt uses treeName, set at the start of this method; the
			// status changes to STRINGS[61] only on success.
			int copyResult = copyFile(leftPath, destPath);
			if (copyResult == 0) {
				comp.statusLabel
					.setText(ReBu.grbGet(STRINGS[61]));
				comp.statusLabel
					.paintImmediately(0, 0, comp.statusLabel.getWidth(),
					comp.statusLabel.getHeight());
			}

			// Set default cursor.
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {

			if (0 != 1) {
				// The right-tree branch repeats the left one with file1 and rightPath as the
				// source.
				if (comp.environmentName.
					startsWith(STRINGS[44])
					&& comp.XFILEOn) {
					// Get the destination path name from the native dialog.
					XFileDialog.setTraceLevel(0);
					XFileDialog xFileDialog2 = new XFileDialog(frame);
					comp.selectedSaveFile = null;
					xFileDialog2.setTitle(ReBu.
						grbGet(STRINGS[57]));
					File parentFile = new File(file1.getParent());
					xFileDialog2.setDirectory(file1.getParent());
					xFileDialog2.setFile((new File(rightPath)).
						getName());
					String saveFile = xFileDialog2.getSaveFile();
					String saveDir = xFileDialog2.getDirectory();
					if (saveDir == null || saveFile == null) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[56]));
						return;
					}
					if (saveDir.length() == 0 || saveFile.length()
						== 0) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[62]));
						return;
					}
					destPath = saveDir + saveFile;
				} else if (comp.environmentName.
					startsWith(STRINGS[26])
					|| comp.environmentName.startsWith(STRINGS[55])) {
					// Get the destination path name from the AWT dialog.
					Rectangle mainBounds = null;
					if (comp.mainFrame != null) {
						mainBounds = comp.mainFrame.getBounds();
					} else if (comp.hostFrame != null) {
						mainBounds = comp.hostFrame.getBounds();
					}
					FileDialog fileDialog2 = new FileDialog(frame);

					if (comp.guiLocale != null) {
						fileDialog2.setLocale(comp.guiLocale);

					}
					fileDialog2.setFilenameFilter(null);
					fileDialog2.setMode(FileDialog.SAVE);
					comp.selectedSaveFile = null;
					fileDialog2.setTitle(ReBu.
						grbGet(STRINGS[57]));
					File parentFile = new File(file1.getParent());
					fileDialog2.setDirectory(file1.getParent());
					fileDialog2.setFile((new File(rightPath)).
						getName());
					if (mainBounds != null) {
						Point origin = new Point();
						origin.setLocation(mainBounds.x + 40, mainBounds.y + 80);
						fileDialog2.setLocation(origin);
					}
					fileDialog2.toFront();
					fileDialog2.setAlwaysOnTop(true);
					fileDialog2.show();
					String saveDir = fileDialog2.getDirectory();
					String saveFile = fileDialog2.getFile();
					fileDialog2.dispose();
					if (saveDir == null || saveFile == null) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[56]));
						return;
					}
					if (saveDir.length() == 0 || saveFile.length()
						== 0) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[62]));
						return;
					}
					destPath = saveDir + saveFile;
				} else {
					// Get the destination path name from the Swing chooser.
					JFileChooser fileChooser2 = new JFileChooser();
					fileChooser2.setDialogTitle(ReBu.
						grbGet(STRINGS[57]));
					fileChooser2.setMultiSelectionEnabled(false);
					String fontName = comp.dalsalioMatchfont.getName();
					if (!fontName.
						equals(DalsalioComp.DF_match.getName())) {
						UIManager.put(STRINGS[59],
							comp.dalsalioMatchfont);
						UIManager.put(STRINGS[58],
							comp.dalsalioMatchfont);
						fileChooser2.updateUI();
					}
					fileChooser2.setCurrentDirectory(new File(file1.
						getParent()));
					fileChooser2.setSelectedFile(new File(rightPath));
					int returnVal = fileChooser2.showSaveDialog(frame);
					fontName = comp.dalsalioMatchfont.getName();
					if (!fontName.
						equals(DalsalioComp.DF_match.getName())) {
						UIManager.put(STRINGS[59], comp.originalFont);
						UIManager.put(STRINGS[58], comp.originalSecondFont);
					}
					repaintPanels();
					if (returnVal != JFileChooser.APPROVE_OPTION) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[56]));
						return;
					}
					if (fileChooser2.getSelectedFile() == null) {
						comp.statusLabel.setText(ReBu.
							grbGet(STRINGS[62]));
						return;
					}
					destPath = (fileChooser2.getSelectedFile()).
						getPath();
				}
			}

			// Set wait cursor.
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Copy the file.
			String status = ReBu.grbGet(STRINGS[60]);
			Object statusArgs[] = new Object[2];
			statusArgs[0] = rightPath;
			statusArgs[1] = destPath;
			comp.statusLabel.setText(MessageFormat.format(status, statusArgs));
			comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(),
				comp.statusLabel.getHeight());
			int copyResult = copyFile(rightPath, destPath);
			if (copyResult == 0) {
				comp.statusLabel
					.setText(ReBu.grbGet(STRINGS[61]));
				comp.statusLabel
					.paintImmediately(0, 0, comp.statusLabel.getWidth(),
					comp.statusLabel.getHeight());
			}

			// Set default cursor.
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Gives the helper tasks access to the owning component.
	 * 
	 */
	static DalsalioComp getComp(DalsalioTreePops pops) {
		// Static so the helper tasks, which receive this instance, can reach the private comp
		// field.
		return pops.comp;
	}

}
