/*
 * Shows two file trees for a folder comparison, either side by side in one scroll pane or one tree
 * alone, each with its own column header and folder address field, and runs comparisons of the
 * files in them. The constructors take tree models and node hashtables (or build empty ones) and
 * hand them to buildLayout, which wires each ExpTree to its listeners, renderers and columns.
 * Before a full comparison, prepareComparison must explore both trees and then sync them, so that
 * every relative path in one tree has a node in the other. The comparisons themselves run on
 * helper threads that reach back into the private compare methods through the static ...Of
 * accessors. Each compared pair is sent to DiffCaller, and the two nodes get a status from the
 * result. The volatile stopRequested flag is shared between Stop() and those comparison loops.
 */
package pridanor.ecore;

import de.schlichtherle.io.File;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A JPanel in BorderLayout whose center holds a panel that stacks the header area over one scroll
 * pane. In two-tree mode the scroll pane's view is a split pane holding both trees directly, so
 * one vertical scroll bar moves both trees together.
 */
public class ForestPanel extends JPanel {

	// View modes available in this panel
	public static final int LEFT_TREE = 1;
	/**
	 * These values are compared with viewMode in buildLayout. A value other than these three
	 * leaves both the scroll pane viewport and the header slot empty.
	 */
	public static final int RIGHT_TREE = 2;
	public static final int BOTH_TREES = 3;

	/**
	 * Reset to false when a comparison starts and set to true by Stop(). The compare loops read it
	 * between entries on their own thread, so it is volatile to make the UI thread's write visible
	 * there.
	 */
	private volatile boolean stopRequested;
	/**
	 * Receives the panel's registration, status text, progress updates, compare requests and
	 * result text. setDiffCaller swaps it without registering the panel again.
	 */
	private DiffCaller diffCaller;
	/**
	 * Only stored and exposed here, through setAllowPopupWhenNoSelection and
	 * isAllowPopupWhenNoSelection.
	 */
	private boolean allowPopupWhenNoSelection = false;
	/**
	 * Stays null until setStyleColors is called; the constructors do not set it.
	 */
	private StyleColors styleColors;
	/**
	 * Must be assigned before buildLayout runs, because maxHeaderWidth reads its fonts while the
	 * columns are created; each constructor sets it first.
	 */
	private StyleFonts styleFonts;
	/**
	 * When this is null, buildLayout creates the columns with fallback titles. setResourceBundle
	 * calls getString on it at once, so a null passed there fails.
	 */
	private ResourceBundle resourceBundle = null;

	private ExpTree leftTree;
	private ExpTree rightTree;
	/**
	 * Stays null until setPopupMenu; helper classes read it through popupMenuOf.
	 */
	private JPopupMenu popupMenu = null;

	/**
	 * Holds both trees. It is put in the scroll pane's viewport only in BOTH_TREES mode, and its
	 * divider is copied to or from headerSplitPane so the columns line up with the headers.
	 */
	private JSplitPane treeSplitPane;
	/**
	 * Its viewport position is the starting point for scrollToChangeInsertOrDelete, and its unit
	 * increment is kept equal to the tree row height.
	 */
	private JScrollPane treeScrollPane;

	/**
	 * Sits outside the scroll pane, so the headers stay in place while the trees scroll. Its
	 * divider is a separate value that the two divider methods copy across.
	 */
	private JSplitPane headerSplitPane;

	private HeaderPanel leftHeader;
	private HeaderPanel rightHeader;

	private JToolBar leftAddressBar;
	private JToolBar rightAddressBar;

	/**
	 * Text only set through setFirstFolder; the panel itself never reads it back.
	 */
	private JTextField firstFolderField;
	private JTextField secondFolderField;

	/**
	 * Fixed at construction; buildLayout reads it to decide which components go into the viewport
	 * and header slot, and nothing changes it afterwards.
	 */
	private int viewMode;
	/**
	 * Drives header visibility and the trees' detail drawing; showDetails(boolean) updates both
	 * together.
	 */
	private boolean showDetails = false;
	/**
	 * Read only while buildLayout adds columns and creates the trees, so changing it afterwards
	 * would not add or remove columns.
	 */
	private boolean showExtraColumns = false;

	/**
	 * Written only by the static setPopupTreeName accessor and read by getPopupTreeName.
	 */
	private String popupTreeName = null; // name of tree where popup occurred

	/**
	 * True only in the first constructor, which starts from empty models. Every constructor that
	 * takes prebuilt models and hashtables clears it before the trees are created.
	 */
	private boolean exploreOnExpansion = true;

	/**
	 * Builds empty trees from ExpTreeFactory and shows both of them. The panel is registered with
	 * diffCaller before buildLayout, so during that call getLeftTree, getRightTree and the header
	 * getters still return null.
	 */
	public ForestPanel(DiffCaller diffCaller, ResourceBundle resourceBundle, boolean showDetails) {
		this.diffCaller = diffCaller;
		this.resourceBundle = resourceBundle;
		this.showDetails = showDetails;
		viewMode = ForestPanel.BOTH_TREES;
		// The default fonts must exist here because buildLayout, through maxHeaderWidth, measures
		// text in them.
		styleFonts = new StyleFonts(decodeString(19779, -303));
		diffCaller.registerForestPanel(this);
		ExpTreeFactory expTreeFactory = new ExpTreeFactory();
		// createEmptyComponents has to run before the four getters below, which supply the models
		// and hashtables passed to buildLayout.
		expTreeFactory.createEmptyComponents();
		buildLayout(expTreeFactory.getFirstModel(), expTreeFactory.getFirstHashtable(), expTreeFactory.getSecondModel(), expTreeFactory.getSecondHashtable());
	}

	/**
	 * The caller supplies the view mode, both models and their hashtables; fonts are the defaults
	 * and the extra columns stay off.
	 */
	public ForestPanel(DiffCaller diffCaller, ResourceBundle resourceBundle, boolean showDetails, int viewMode, DefaultTreeModel model1, Hashtable hash1, DefaultTreeModel model2, Hashtable hash2) {
		this.diffCaller = diffCaller;
		this.resourceBundle = resourceBundle;
		this.showDetails = showDetails;
		this.viewMode = viewMode;
		exploreOnExpansion = false;
		styleFonts = new StyleFonts(decodeString(19779, -303));
		diffCaller.registerForestPanel(this);
		buildLayout(model1, hash1, model2, hash2);
	}

	/**
	 * Same as the previous constructor but with caller fonts. styleFonts must not be null, since
	 * maxHeaderWidth reads its font fields directly.
	 */
	public ForestPanel(DiffCaller diffCaller, ResourceBundle resourceBundle, boolean showDetails, int viewMode, DefaultTreeModel model1, Hashtable hash1, DefaultTreeModel model2, Hashtable hash2, StyleFonts styleFonts) {
		this.diffCaller = diffCaller;
		this.resourceBundle = resourceBundle;
		this.showDetails = showDetails;
		this.viewMode = viewMode;
		exploreOnExpansion = false;
		this.styleFonts = styleFonts;
		diffCaller.registerForestPanel(this);
		buildLayout(model1, hash1, model2, hash2);
	}

	/**
	 * Like the model-taking constructor with default fonts, but showExtraColumns is set before
	 * buildLayout, so each tree gets two more columns.
	 */
	public ForestPanel(DiffCaller diffCaller, ResourceBundle resourceBundle, boolean showDetails, int viewMode, DefaultTreeModel model1, Hashtable hash1, DefaultTreeModel model2, Hashtable hash2, boolean showExtraColumns) {
		this.diffCaller = diffCaller;
		this.resourceBundle = resourceBundle;
		this.showDetails = showDetails;
		this.viewMode = viewMode;
		exploreOnExpansion = false;
		styleFonts = new StyleFonts(decodeString(19779, -303));
		this.showExtraColumns = showExtraColumns;
		diffCaller.registerForestPanel(this);
		buildLayout(model1, hash1, model2, hash2);
	}

	/**
	 * Takes both the extra-columns flag and caller fonts, and sets both before buildLayout so they
	 * shape the new trees and columns.
	 */
	public ForestPanel(DiffCaller diffCaller, ResourceBundle resourceBundle, boolean showDetails, int viewMode, DefaultTreeModel model1, Hashtable hash1, DefaultTreeModel model2, Hashtable hash2, boolean showExtraColumns, StyleFonts styleFonts) {
		this.diffCaller = diffCaller;
		this.resourceBundle = resourceBundle;
		this.showDetails = showDetails;
		this.viewMode = viewMode;
		exploreOnExpansion = false;
		this.styleFonts = styleFonts;
		this.showExtraColumns = showExtraColumns;
		diffCaller.registerForestPanel(this);
		buildLayout(model1, hash1, model2, hash2);
	}

	/**
	 * Returns the name last stored through setPopupTreeName, or null if none has been stored yet.
	 */
	public String getPopupTreeName() {
		return popupTreeName;
	}

	/** @return null if treeName is invalid. */
	public ExpTree getTree(String treeName) {
		// Matches by each tree's component name, set in buildLayout. A null treeName throws
		// NullPointerException, because equals is called on it.
		if (treeName.equals(leftTree.getName())) {
			return leftTree;
		} else if (treeName.equals(rightTree.getName())) {
			return rightTree;
		} else {
			return null;
		}
	}

	public HeaderPanel getLeftHeader() {
		return leftHeader;
	}

	public HeaderPanel getRightHeader() {
		return rightHeader;
	}

	public ExpTree getLeftTree() {
		return leftTree;
	}

	public ExpTree getRightTree() {
		return rightTree;
	}

	/**
	 * Unlike the constructors, this does not call registerForestPanel on the new caller.
	 */
	public void setDiffCaller(DiffCaller diffCaller) {
		this.diffCaller = diffCaller;
	}

	public void setResourceBundle(ResourceBundle resourceBundle) {
		// Titles of both trees are reloaded at once, so the new bundle must hold a key for every
		// column name.
		this.resourceBundle = resourceBundle;
		updateColumnTitles(leftTree, leftHeader);
		updateColumnTitles(rightTree, rightHeader);
	}

	public void setHeaderText(String leftText, String rightText, String sizeText) {
		// Both trees get the same three texts; updateHeaderTexts gives each column its text by the
		// column's name prefix.
		updateHeaderTexts(leftTree, leftHeader, leftText, rightText, sizeText);
		updateHeaderTexts(rightTree, rightHeader, leftText, rightText, sizeText);
	}

	public void setFirstFolder(String path) {
		firstFolderField.setText(path);
	}

	public void setSecondFolder(String path) {
		secondFolderField.setText(path);
	}

	/**
	 * Reload the column titles of a tree from the resource bundle.
	 */
	private void updateColumnTitles(ExpTree tree, HeaderPanel header) {
		// The loop relies on the breaks below only when getCipherKey returns non-null.
		boolean existInHashtable = ExpTree.getCipherKey() != null;
		for (int i = 0; i < tree.getColumnCount(); i++) {
			TreeColumn column = tree.getColumn(i);
			// The lookup key is a fixed prefix, the column name and a fixed suffix joined
			// together. If the key is missing, ResourceBundle.getString throws
			// MissingResourceException and the titles after it are not updated.
			column.text = resourceBundle.getString(decodeString(19832, -31721) + column.name + decodeString(19798, 13775));
			if (existInHashtable)
				break;
		}
		// The header draws from the column texts, so it must be revalidated and repainted to show
		// them.
		header.revalidate();
		header.repaint();
	}

	/**
	 * Set the column titles of a tree to the given texts.
	 */
	private void updateHeaderTexts(ExpTree tree, HeaderPanel header, String leftText, String rightText, String sizeText) {
		boolean existInHashtable = ExpTree.getCipherKey() != null;
		for (int i = 0; i < tree.getColumnCount(); i++) {
			TreeColumn column = tree.getColumn(i);
			// The three prefixes are the same strings used as names of the first three columns in
			// buildLayout. A column matching none of them keeps its text.
			if (column.name.startsWith(decodeString(19806, 20427))) {
				column.text = leftText;
				if (!existInHashtable)
					continue;
			}
			if (column.name.startsWith(decodeString(19839, -2921))) {
				column.text = rightText;
				if (!existInHashtable)
					continue;
			}
			if (column.name.startsWith(decodeString(19827, 4416))) {
				column.text = sizeText;
			}
			if (existInHashtable)
				break;
		}
		// Without this the header would keep showing the old titles until something else repainted
		// it.
		header.revalidate();
		header.repaint();
	}

	/** Put the divider in the middle and align the divider of the headers with it. */
	public void setDividerInMiddle() {
		// For example, a width of 600 and a divider size of 10 give 300 - 5 = 295. Before layout
		// the size is zero, so call this only once the panel has been sized.
		Dimension size = treeSplitPane.getSize();
		treeSplitPane.setDividerLocation(treeSplitPane.getSize().width / 2 - treeSplitPane.getDividerSize() / 2);
		// Copies the new tree divider to the headers so the header columns stay over the tree
		// columns.
		setHeadersDividerLocation();
	}

	/** Set the divider for the trees based on the location of the divider for the headers */
	public void setDividerLocation() {
		// This and setHeadersDividerLocation copy a divider position in opposite directions;
		// calling both in turn leaves the two split panes equal.
		int headerLocation = headerSplitPane.getDividerLocation();
		treeSplitPane.setDividerLocation(headerLocation);
	}

	/** Set the divider for the headers based on the location of the divider for the trees. */
	public void setHeadersDividerLocation() {
		int treeLocation = treeSplitPane.getDividerLocation();
		headerSplitPane.setDividerLocation(treeLocation);
	}

	/** Allow it to be easy to hide or show the splitPane */
	public void setSplitPaneVisible(boolean visible) {
		// Hides only the split pane; in single-tree modes the split pane is not in the viewport,
		// so this has no visible effect there.
		treeSplitPane.setVisible(visible);
	}

	public void setPopupMenu(JPopupMenu popup) {
		popupMenu = popup;
	}

	public void setAllowPopupWhenNoSelection(boolean allow) {
		allowPopupWhenNoSelection = allow;
	}

	public boolean isAllowPopupWhenNoSelection() {
		return allowPopupWhenNoSelection;
	}

	public void showAddressBar(boolean showHide) {
		// Both address bars are toggled together, even in single-tree modes where only one of them
		// is in the layout.
		leftAddressBar.setVisible(showHide);
		rightAddressBar.setVisible(showHide);
	}

	public void showDetails(boolean showHide) {
		// The field is updated first so the header visibility and both trees agree, and the trees
		// are repainted because rows draw differently with details on or off.
		showDetails = showHide;
		leftHeader.setVisible(showDetails);
		rightHeader.setVisible(showDetails);
		leftTree.setShowDetails(showDetails);
		rightTree.setShowDetails(showDetails);
		leftTree.repaint();
		rightTree.repaint();
	}

	public StyleColors getStyleColors() {
		return styleColors;
	}

	public void setStyleColors(StyleColors styleColors) {
		// Both trees share the same colors object and are repainted so rows use the new colors at
		// once.
		this.styleColors = styleColors;
		leftTree.setStyleColors(styleColors);
		rightTree.setStyleColors(styleColors);
		leftTree.repaint();
		rightTree.repaint();
	}

	public StyleFonts getStyleFonts() {
		return styleFonts;
	}

	public void setStyleFonts(StyleFonts styleFonts) {
		// updateUI makes each tree recompute its layout with the new fonts. The row height is read
		// only afterwards, so one scroll unit still equals one row.
		this.styleFonts = styleFonts;
		leftTree.setStyleFonts(styleFonts);
		rightTree.setStyleFonts(styleFonts);
		leftTree.updateUI();
		rightTree.updateUI();
		treeScrollPane.getVerticalScrollBar().setUnitIncrement(leftTree.getRowHeight());
	}

	/** Build the trees, headers, address bars and split panes of the ForestPanel. */
	private void buildLayout(DefaultTreeModel leftTreeModel, Hashtable leftTreeHash, DefaultTreeModel rightTreeModel, Hashtable rightTreeHash) {

		// The panel's own background shows only where the three margin panels and the tree panel
		// leave gaps.
		setLayout(new BorderLayout());
		setBackground(Color.yellow);

		// Each margin panel holds only glue inside a 2-pixel empty border and is added at a
		// BorderLayout position given by a table string.
		JPanel leftPanel = new JPanel();
		leftPanel.setBackground(UIManager.getColor(decodeString(19816, -20925)));
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		leftPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		leftPanel.add(Box.createHorizontalGlue());
		add(leftPanel, decodeString(19809, 10428));

		JPanel rightPanel = new JPanel();
		rightPanel.setBackground(UIManager.getColor(decodeString(19816, -20925)));
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
		rightPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		rightPanel.add(Box.createHorizontalGlue());
		add(rightPanel, decodeString(19783, -18983));

		JPanel bottomPanel = new JPanel();
		bottomPanel.setBackground(UIManager.getColor(decodeString(19816, -20925)));
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		bottomPanel.add(Box.createHorizontalGlue());
		add(bottomPanel, decodeString(19795, 28650));

		// The left tree's name is the string that expandAllNodes, dumpTree, getSelectedNames,
		// selectAll and the other name-taking methods compare with. Any other name selects the
		// right tree in most of them.
		leftTree = new ExpTree(leftTreeModel, leftTreeHash, showDetails, decodeString(19778, 23970), showExtraColumns);
		boolean isFastMode = ExpTree.getCipherKey() != null;
		leftTree.setExploreOnExpansion(exploreOnExpansion);
		// The model root must be a FileNode. Linking every node to its tree, giving the root
		// status -1 and registering it in the hashtable must all happen before any lookup by
		// relative path, because addNodeWithParent relies on finding the root.
		FileNode leftRoot = (FileNode)leftTree.getModel().getRoot();
		leftRoot.setTreeInAllNodes(leftTree);
		leftRoot.initStatus(-1);
		leftTree.insertInHashtable(leftRoot);

		rightTree = new ExpTree(rightTreeModel, rightTreeHash, showDetails, decodeString(19796, 2509), showExtraColumns);
		rightTree.setExploreOnExpansion(exploreOnExpansion);
		FileNode rightRoot = (FileNode)rightTree.getModel().getRoot();
		rightRoot.setTreeInAllNodes(rightTree);
		rightRoot.initStatus(-1);
		rightTree.insertInHashtable(rightRoot);

		// Cell renderers for both trees
		ExpTreeCellRenderer leftTreeRenderer = new ExpTreeCellRenderer();
		leftTree.setCellRenderer(leftTreeRenderer);
		ExpTreeCellRenderer rightTreeRenderer = new ExpTreeCellRenderer();
		rightTree.setCellRenderer(rightTreeRenderer);

		// Listeners and settings for the left tree
		TreeExpansionHandler treeExpansionHandler = new TreeExpansionHandler(this);
		leftTree.addTreeExpansionListener(treeExpansionHandler);
		// With the root hidden, the top rows are the root's children, and root handles let those
		// top rows be expanded.
		leftTree.setRootVisible(false);
		leftTree.setShowsRootHandles(true);
		leftTree.setVisibleRowCount(10);
		addSelectionHandler(leftTree);
		leftTree.addMouseListener(new TreeMouseListener(this));
		// The size listeners get the panel rather than the tree, so they can act on the panel's
		// split panes and headers.
		leftTree.addComponentListener(new LeftTreeSizeListener(this));

		// Listeners and settings for the right tree
		rightTree.addTreeExpansionListener(treeExpansionHandler);
		rightTree.setRootVisible(false);
		rightTree.setShowsRootHandles(true);
		rightTree.setVisibleRowCount(10);
		addSelectionHandler(rightTree);
		rightTree.addMouseListener(new TreeMouseListener(this));
		rightTree.addComponentListener(new RightTreeSizeListener(this));

		// Fonts are applied before the row height is read for the scroll increment further down.
		leftTree.setStyleFonts(styleFonts);
		rightTree.setStyleFonts(styleFonts);
		// Measured once here; the size-like columns added below use it as their width.
		int maxHeaderWidth = maxHeaderWidth();
		// Labelled block: with a bundle, titles come from the bundle, and the breaks jump past the
		// fallback columns so they are not added as well. The fallback columns are added when
		// resourceBundle is null.
		addColumns: {
			if(resourceBundle != null) {
				// Widths: the first column is 200, the second 60 with an extra argument of 1, and
				// the third is the measured maxHeaderWidth. The extra pair repeats the 60 and
				// maxHeaderWidth widths.
				leftTree.addColumn(new TreeColumn(decodeString(19806, 20427), resourceBundle.getString(decodeString(19833, 30808)), 200));
				leftTree.addColumn(new TreeColumn(decodeString(19839, -2921), resourceBundle.getString(decodeString(19797, -5658)), 60, 1));
				leftTree.addColumn(new TreeColumn(decodeString(19827, 4416), resourceBundle.getString(decodeString(19799, 15613)), maxHeaderWidth));
				if(showExtraColumns) {
					leftTree.addColumn(new TreeColumn(decodeString(19814, -14220), resourceBundle.getString(decodeString(19813, -1963)), 60, 1));
					leftTree.addColumn(new TreeColumn(decodeString(19805, 27868), resourceBundle.getString(decodeString(19812, 29233)), maxHeaderWidth));
				}
				rightTree.addColumn(new TreeColumn(decodeString(19806, 20427), resourceBundle.getString(decodeString(19833, 30808)), 200));
				rightTree.addColumn(new TreeColumn(decodeString(19839, -2921), resourceBundle.getString(decodeString(19797, -5658)), 60, 1));
				rightTree.addColumn(new TreeColumn(decodeString(19827, 4416), resourceBundle.getString(decodeString(19799, 15613)), maxHeaderWidth));
				if(!showExtraColumns)
					break addColumns;
				rightTree.addColumn(new TreeColumn(decodeString(19814, -14220), resourceBundle.getString(decodeString(19813, -1963)), 60, 1));
				rightTree.addColumn(new TreeColumn(decodeString(19805, 27868), resourceBundle.getString(decodeString(19812, 29233)), maxHeaderWidth));
				if(!isFastMode)
					break addColumns;
			}
			// Fallback columns when no bundle is given. The first column has no title argument;
			// the size-like columns get fixed table strings as titles instead of bundle texts.
			leftTree.addColumn(new TreeColumn(decodeString(19806, 20427), 200));
			leftTree.addColumn(new TreeColumn(decodeString(19839, -2921), 60, 1));
			leftTree.addColumn(new TreeColumn(decodeString(19827, 4416), decodeString(19815, -10446), maxHeaderWidth));
			if(showExtraColumns) {
				leftTree.addColumn(new TreeColumn(decodeString(19814, -14220), decodeString(19839, -2921), 60, 1));
				leftTree.addColumn(new TreeColumn(decodeString(19805, 27868), decodeString(19815, -10446), maxHeaderWidth));
			}
			rightTree.addColumn(new TreeColumn(decodeString(19806, 20427), 200));
			rightTree.addColumn(new TreeColumn(decodeString(19839, -2921), 60, 1));
			rightTree.addColumn(new TreeColumn(decodeString(19827, 4416), decodeString(19808, 26028), maxHeaderWidth));
			if(showExtraColumns) {
				rightTree.addColumn(new TreeColumn(decodeString(19814, -14220), decodeString(19839, -2921), 60, 1));
				rightTree.addColumn(new TreeColumn(decodeString(19805, 27868), decodeString(19815, -10446), maxHeaderWidth));
			}
		}

		// First add the leftTree and the rightTree in a scroll pane
		treeScrollPane = new JScrollPane();
		treeScrollPane.setBorder(BorderFactory.createEmptyBorder());
		// A white viewport keeps the area below the last row white when the trees are shorter than
		// the view.
		treeScrollPane.getViewport().setBackground(Color.white);
		// One wheel or arrow step scrolls one row of the trees.
		treeScrollPane.getVerticalScrollBar().setUnitIncrement(leftTree.getRowHeight());

		// Add two scrolling JTrees inside a split pane
		treeSplitPane = new JSplitPane();
		treeSplitPane.setBorder(BorderFactory.createEmptyBorder());
		treeSplitPane.setBackground(Color.white);
		treeSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		treeSplitPane.setLeftComponent(leftTree);
		treeSplitPane.setRightComponent(rightTree);
		// A size listener on the split pane as well as on each tree and header.
		treeSplitPane.addComponentListener(new SplitPaneSizeListener(this));

		// Now only add treeSplitPane, leftTree or rightTree in the treeScrollPane, depending on the view mode
		if(viewMode == BOTH_TREES)
			treeScrollPane.getViewport().add(treeSplitPane);
		else if(viewMode == LEFT_TREE)
			treeScrollPane.getViewport().add(leftTree);
		else if(viewMode == RIGHT_TREE)
			treeScrollPane.getViewport().add(rightTree);

		// Add the HeaderPanel
		leftHeader = new HeaderPanel(leftTree, UIManager.getColor(decodeString(19793, 7920)));
		rightHeader = new HeaderPanel(rightTree, UIManager.getColor(decodeString(19793, 7920)));
		leftHeader.setVisible(showDetails);
		rightHeader.setVisible(showDetails);
		leftHeader.addComponentListener(new LeftHeaderSizeListener(this));
		rightHeader.addComponentListener(new RightHeaderSizeListener(this));

		// Add spaces to edge of text (1 instead of 0 for the top and bottom) in the textfields
		leftAddressBar = new JToolBar();
		leftAddressBar.setFloatable(false);
		leftAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		firstFolderField = new JTextField(20);
		firstFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
		leftAddressBar.add(firstFolderField);
		JPanel leftHeaderPanel = new JPanel();
		leftHeaderPanel.setBorder(BorderFactory.createEmptyBorder());
		leftHeaderPanel.setLayout(new BorderLayout());
		// The address bar and the header go into two different BorderLayout slots, named by table
		// strings, of a per-side panel.
		leftHeaderPanel.add(leftAddressBar, decodeString(19821, 7070));
		leftHeaderPanel.add(leftHeader, decodeString(19803, 5630));

		// Repeat for the right (set of) items
		rightAddressBar = new JToolBar();
		rightAddressBar.setFloatable(false);
		rightAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		secondFolderField = new JTextField(20);
		secondFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
		rightAddressBar.add(secondFolderField);
		JPanel rightHeaderPanel = new JPanel();
		rightHeaderPanel.setBorder(BorderFactory.createEmptyBorder());
		rightHeaderPanel.setLayout(new BorderLayout());
		rightHeaderPanel.add(rightAddressBar, decodeString(19821, 7070));
		rightHeaderPanel.add(rightHeader, decodeString(19803, 5630));

		// Add the two header panels inside a split pane
		headerSplitPane = new JSplitPane();
		headerSplitPane.setBorder(BorderFactory.createEmptyBorder());
		headerSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		headerSplitPane.setLeftComponent(leftHeaderPanel);
		headerSplitPane.setRightComponent(rightHeaderPanel);

		// Then add the header panels and the treeScrollPane in a single panel
		JPanel treePanel = new JPanel();
		treePanel.setBorder(BorderFactory.createEmptyBorder());
		treePanel.setLayout(new BorderLayout());
		// As with the trees, adding one header panel directly to treePanel takes it out of
		// headerSplitPane, so single-tree modes show just that side's header.
		if(viewMode == BOTH_TREES) {
			treePanel.add(headerSplitPane, decodeString(19821, 7070));
		} else if(viewMode == LEFT_TREE) {
			treePanel.add(leftHeaderPanel, decodeString(19821, 7070));
		} else if(viewMode == RIGHT_TREE) {
			treePanel.add(rightHeaderPanel, decodeString(19821, 7070));
		}
		// The scroll pane takes the remaining slot below the header area within treePanel.
		treePanel.add(treeScrollPane, decodeString(19803, 5630));

		// Add the treePanel to the main panel
		add(treePanel, decodeString(19803, 5630));
	}

	/**
	 * Measures one fixed sample string in each of the six style fonts and returns the widest
	 * width. Null fonts are skipped, so if all six are null the result is 0. For widths of 40, 52
	 * and 47 it returns 52.
	 */
	private int maxHeaderWidth() {
		String testString = decodeString(19811, 28484);
		int maxWidth = 0;
		if(styleFonts.matchingFont != null) {
			// The panel's getFontMetrics works before the panel is shown, which buildLayout needs.
			FontMetrics fm = getFontMetrics(styleFonts.matchingFont);
			int width = fm.stringWidth(testString);
			maxWidth = (width > maxWidth) ? width : maxWidth;
		}
		if(styleFonts.insertedFont != null) {
			FontMetrics fm = getFontMetrics(styleFonts.insertedFont);
			int width = fm.stringWidth(testString);
			maxWidth = (width > maxWidth) ? width : maxWidth;
		}
		if(styleFonts.deletedFont != null) {
			FontMetrics fm = getFontMetrics(styleFonts.deletedFont);
			int width = fm.stringWidth(testString);
			maxWidth = (width > maxWidth) ? width : maxWidth;
		}
		if(styleFonts.changedFont != null) {
			FontMetrics fm = getFontMetrics(styleFonts.changedFont);
			int width = fm.stringWidth(testString);
			maxWidth = (width > maxWidth) ? width : maxWidth;
		}
		if(styleFonts.missingFont != null) {
			FontMetrics fm = getFontMetrics(styleFonts.missingFont);
			int width = fm.stringWidth(testString);
			maxWidth = (width > maxWidth) ? width : maxWidth;
		}
		if(styleFonts.unknownFont != null) {
			FontMetrics fm = getFontMetrics(styleFonts.unknownFont);
			int width = fm.stringWidth(testString);
			maxWidth = (width > maxWidth) ? width : maxWidth;
		}
		return maxWidth;
	}

	public void resetLeftTree(String leftDir) {
		// The parameter is the new directory for this same tree, despite its name in rebuildTree.
		rebuildTree(leftTree, leftDir);
	}

	public void resetRightTree(String rightDir) {
		rebuildTree(rightTree, rightDir);
	}

	private void rebuildTree(ExpTree tree, String otherDir) {
		// The model is told about the emptied root before the root gets its new file. Otherwise
		// the tree would keep rows for children that are gone.
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		FileNode node = (FileNode)model.getRoot();
		node.removeAllChildren();
		// The hashtable is cleared and then given back only the root, so later lookups by relative
		// path start from the new root.
		tree.resetHashtable();
		tree.insertInHashtable(node);
		model.nodeStructureChanged(node);

		// reset clears the root's own state. Marking it as a directory and exploring it loads its
		// children from the new directory, and the second notification shows them.
		node.reset();
		node.setFile(new File(otherDir));
		node.setDirWannaBe(true);
		node.explore();
		model.nodeStructureChanged(node);
		// The root is expanded because it is hidden; a collapsed hidden root would show no rows.
		tree.expandPath(new TreePath(node.getPath()));
		tree.scrollPathToVisible(new TreePath(node.getPath()));
	}

	public void expandAllNodes() {
		// Exploring first is needed because expandTree only walks nodes already loaded into the
		// model.
		exploreBothTrees();
		expandTree(leftTree);
		expandTree(rightTree);
	}

	public void collapseAllNodes() {
		collapseTree(leftTree);
		collapseTree(rightTree);
	}

	public void viewNextChangeInsertOrDelete() {
		// Searches downward from the row at the top of the visible area.
		scrollToChangeInsertOrDelete(true);
	}

	public void viewPreviousChangeInsertOrDelete() {
		scrollToChangeInsertOrDelete(false);
	}

	public void scrollToChangeInsertOrDelete(boolean scrollDown) {
		// The viewport position is in the view's coordinates, and with the split pane as the view
		// the left tree starts at x = 0. That lets the left tree resolve the top visible row.
		Point scrollPosition = treeScrollPane.getViewport().getViewPosition();
		boolean isFastMode = ExpTree.getCipherKey() != null;
		// getClosestPathForLocation returns null only for an empty tree, and then there is nothing
		// to scroll to.
		TreePath startPath = leftTree.getClosestPathForLocation(scrollPosition.x, scrollPosition.y);
		if(startPath == null)
			return;
		FileNode startNode = (FileNode)startPath.getLastPathComponent();
		FileNode node;
		// Setup the iteration
		if(scrollDown) {
			node = isFastMode ? (FileNode)startNode.getPreviousNode() : (FileNode)startNode.getNextNode();
		} else {
			// Going up uses the previous node in preorder and going down the next. The search
			// starts from the neighbour of the start node, so repeated calls move on past the
			// current row.
			node = (FileNode)startNode.getPreviousNode();
		}
		// Iterate on the nodes
		while(node != null) {
			int status = node.getStatus();
			// Status 3 or 5 always stops the search, and status 6 stops it as well in the normal
			// branch.
			if(status == 3 || status == 5 || (status == 6 && !isFastMode))
				break;
			if(scrollDown) {
				node = isFastMode ? (FileNode)node.getPreviousNode() : (FileNode)node.getNextNode();
			} else {
				node = (FileNode)node.getPreviousNode();
			}
			if(isFastMode)
				break;
		}
		if(node == null)
			return;
		// getRowForPath gives -1 when the found node is under a collapsed parent, and then the
		// view is not moved.
		int index = leftTree.getRowForPath(new TreePath(node.getPath()));
		if(index != -1) {
			int rowHeight = leftTree.getRowHeight();
			Point viewPos = treeScrollPane.getViewport().getViewPosition();
			Dimension viewSize = treeScrollPane.getViewport().getViewSize();
			Dimension extentSize = treeScrollPane.getViewport().getExtentSize();
			// Rows have a fixed height, so the row's top is index times height. For example, with
			// index 40 and height 18 that is 720; with a view of 1000 and an extent of 400 it is
			// held at 600, so the viewport never goes past the end.
			viewPos.y = index * rowHeight;
			if(viewPos.y > (viewSize.height - extentSize.height))
				viewPos.y = viewSize.height - extentSize.height;
			treeScrollPane.getViewport().setViewPosition(viewPos);
		}
	}

	/** Expand the named tree from the top to the leaves. */
	public void expandAllNodes(String name) {
		// Names other than the left tree's expand the right tree.
		ExpTree tree = name.equals(decodeString(19778, 23970)) ? leftTree : rightTree;
		expandTree(tree);
	}

	private void expandTree(ExpTree tree) {
		DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();
		FileNode root = (FileNode)dtm.getRoot();

		boolean isFastMode = ExpTree.getCipherKey() != null;
		long start = System.currentTimeMillis();
		// depthFirstEnumeration visits children before their parents. makeVisible expands every
		// ancestor of a node, so each loaded node ends up shown; directories not yet explored stay
		// without children.
		for(Enumeration enumChildren = root.depthFirstEnumeration(); enumChildren.hasMoreElements(); ) {
			FileNode node = (FileNode)enumChildren.nextElement();
			tree.makeVisible(new TreePath(node.getPath()));
			if(isFastMode)
				break;
		}
		long stop = System.currentTimeMillis();
		Long compTime = new Long(stop - start);
	}

	private void collapseTree(ExpTree tree) {
		DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();
		FileNode root = (FileNode)dtm.getRoot();

		boolean isFastMode = ExpTree.getCipherKey() != null;
		// Nodes are collapsed from the leaves upward in the same postorder.
		for(Enumeration enumChildren = root.depthFirstEnumeration(); enumChildren.hasMoreElements(); ) {
			FileNode node = (FileNode)enumChildren.nextElement();
			tree.collapsePath(new TreePath(node.getPath()));
			if(isFastMode)
				break;
		}
		// Expand the top of the tree
		tree.expandPath(new TreePath(root.getPath()));
	}

	// Diagnostic routines
	public void dumpComponents() {
		// Prints each component from the right tree up to the top ancestor, then dumps that
		// ancestor's whole subtree.
		boolean isFastMode = ExpTree.getCipherKey() != null;
		Component comp = rightTree;
		Component parent = comp.getParent();
		while(parent != null) {
			System.out.println(decodeString(19837, 17741) + comp);
			comp = parent;
			parent = comp.getParent();
			if(isFastMode)
				break;
		}
		System.out.println(decodeString(19838, -11255) + comp);
		dumpComponent(comp);
	}

	public void dumpComponent(Component component) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		// Only components that have a border are printed. The walk then goes into each container's
		// children.
		if(component instanceof JComponent) {
			JComponent jc = (JComponent)component;
			if(jc.getBorder() != null) {
				System.out.println(decodeString(19810, -4816) + component);
			}
		}
		// A JMenu is reported with a fixed line, and its children are not walked in the normal
		// branch.
		if(component instanceof JMenu) {
			System.out.println(decodeString(19823, 17250));
			if(!isFastMode)
				return;
		}
		if(component instanceof Container) {
			Container container = (Container)component;
			int componentCount = container.getComponentCount();
			for(int i = 0; i < componentCount; i++) {
				Component child = container.getComponent(i);
				dumpComponent(child);
				if(isFastMode)
					break;
			}
		}
	}

	/** Dump the named tree from the top to the leaves. */
	public void dumpTree(String name) {
		// Starts at the root with one indent unit and recurses into every loaded child.
		System.out.println(decodeString(19831, 4350) + name);
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;
		DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();
		FileNode root = (FileNode)dtm.getRoot();
		dumpNode(tree, root, 1, true);
	}

	/** Dump the nodes of the rows of the named tree. */
	public void dumpTreeRows(String name) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		// Prints only the rows currently shown, without recursion. A row without a path prints a
		// fixed line instead.
		System.out.println(decodeString(19834, 4141) + name);
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;
		int rowCount = tree.getRowCount();
		for(int i = 0; i < rowCount; i++) {
			TreePath path = tree.getPathForRow(i);
			if(path != null) {
				dumpNode(tree, (FileNode)path.getLastPathComponent(), 1, false);
				if(isFastMode)
					System.out.println(decodeString(19836, -23197));
			} else {
				System.out.println(decodeString(19836, -23197));
			}
			if(isFastMode)
				break;
		}
	}

	/** Get the nodes associated with the rows of the named tree. */
	public FileNode[] getRowNodes(String name) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;
		int rowCount = tree.getRowCount();
		// The array has one slot per visible row, so index i matches row i of the tree; rows
		// without a path leave null.
		FileNode[] nodes = new FileNode[rowCount];
		for(int i = 0; i < rowCount; i++) {
			TreePath path = tree.getPathForRow(i);
			FileNode node = null;
			if(path != null) {
				node = (FileNode)path.getLastPathComponent();
				if(isFastMode)
					node = null;
			}
			nodes[i] = node;
			if(isFastMode)
				break;
		}
		return nodes;
	}

	private void dumpNode(ExpTree tree, FileNode node, int indentSize, boolean recurse) {
		// Prints each property of the node on its own indented line: name, path, absolute path,
		// tree path, explored flag, status and visibility.
		printIndent(indentSize);
		boolean isFastMode = ExpTree.getCipherKey() != null;
		System.out.println(decodeString(19818, -5389));
		printIndent(indentSize);
		System.out.println(decodeString(19804, 6126) + node.getFile().getName());
		printIndent(indentSize);
		System.out.println(decodeString(19835, 11924) + node.getFile().getPath());
		printIndent(indentSize);
		System.out.println(decodeString(19781, 31836) + node.getFile().getAbsolutePath());
		TreePath path = new TreePath(node.getPath());
		printIndent(indentSize);
		System.out.println(decodeString(19780, 27042) + path);
		printIndent(indentSize);
		System.out.println(decodeString(19807, 1690) + node.isExplored());
		printIndent(indentSize);
		System.out.println(decodeString(19819, 2376) + node.getStatus() + "" + node.getStatusString() + "");
		printIndent(indentSize);
		System.out.println(decodeString(19802, 31064) + tree.isVisible(path));

		// Children are printed one indent unit deeper; the counter is local, so siblings share the
		// same level.
		if(recurse && (node.getChildCount() != 0)) {
			indentSize++;
			for(Enumeration enumKids = node.children(); enumKids.hasMoreElements(); ) {
				FileNode child = (FileNode)enumKids.nextElement();
				dumpNode(tree, child, indentSize, recurse);
				if(isFastMode)
					break;
			}
		}
	}

	private void printIndent(int n) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		for(int i = 0; i < n; i++) {
			// Prints the fixed indent unit n times without a newline; n of 0 prints nothing.
			System.out.print(decodeString(19792, 20443));
			if(isFastMode)
				break;
		}
	}

	public void dumpHashtable(String name) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		System.out.println(decodeString(19825, 30999) + name);
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;
		// Prints the node count first, then each hashtable key, which are relative names.
		Enumeration keys = tree.getKeyEnumeration();
		int size = tree.getNodeCount();
		System.out.println(decodeString(19828, 1936) + name + decodeString(19829, 16744) + size);
		while(keys.hasMoreElements()) {
			String relname = (String)keys.nextElement();
			System.out.println(decodeString(19820, 15392) + relname);
			if(isFastMode)
				break;
		}
	}

	// Registers the selection listener on a tree
	private void addSelectionHandler(JTree tree) {
		// Each tree gets its own selection handler built on the panel.
		tree.addTreeSelectionListener(new TreeSelectionHandler(this));
	}

	/** Compare all items that have been selected in the given tree. */
	public void compareSelectedItems(JTree tree, boolean isMultiThreaded) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		// getSelectionPaths returns null rather than an empty array when nothing is selected.
		TreePath[] selectedPaths = tree.getSelectionPaths();
		if(selectedPaths == null)
			return; // nothing selected, nothing to compare
		for(int i = 0; i < selectedPaths.length; i++) {
			System.out.println(decodeString(19817, 16536) + i + decodeString(19830, -21571) + selectedPaths[i]);
			if(isFastMode)
				break;
		}
		// The flag is passed on as comparePathsSelected's quiet argument. When it is true,
		// compareEntry skips clearing results and per-file status, and compareFiles does not show
		// result text.
		comparePathsSelected(tree, selectedPaths, isMultiThreaded);
	}

	/** Explore all the directories below the root of a tree. */
	private void exploreTree(JTree tree) {
		DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();
		FileNode top = (FileNode)dtm.getRoot();
		// exploreAll loads the whole directory tree below the root on the calling thread, which
		// may take long for large folders.
		top.exploreAll();
	}

	/** Explore and synchronize both trees before a comparison. */
	private void prepareComparison() {
		// Exploring must come before syncing, because syncAllNodes walks only nodes already in the
		// model.
		exploreBothTrees();
		syncBothTrees();
		// Update status bar at bottom of frame
		diffCaller.setStatusLater("");
	}

	/** Explore all the directories of both trees. */
	private void exploreBothTrees() {
		diffCaller.setStatusLater(decodeString(19822, -22161));
		exploreTree(leftTree);
		diffCaller.setStatusLater(decodeString(19826, -29484));
		exploreTree(rightTree);
	}

	/** Add nodes from left to right tree (and vice_versa), so the trees can be
	 * synchronized.
	 */
	private void syncBothTrees() {
		// Left is synced into right, then right into left. The second pass also walks the nodes
		// just copied over, but they are found in the left tree and nothing is added twice.
		diffCaller.setStatusLater(decodeString(19794, 12561));
		// append is false, so insertNode sends no notice per insert; the single
		// nodeStructureChanged on each root below refreshes both views at once.
		syncAllNodes(leftTree, rightTree, false);
		diffCaller.setStatusLater(decodeString(19800, 27488));
		syncAllNodes(rightTree, leftTree, false);
		DefaultTreeModel model = (DefaultTreeModel)leftTree.getModel();
		model.nodeStructureChanged((FileNode)model.getRoot());
		model = (DefaultTreeModel)rightTree.getModel();
		model.nodeStructureChanged((FileNode)model.getRoot());
	}

	/** Add a node with the relevant name into one of the trees. */
	private FileNode addNodeByPath(ExpTree tree, String path, boolean isDir, boolean append) {
		// The path is absolute, and findNodeByPath turns it into the relative key for the
		// hashtable.
		return addNodeByFile(tree, new File(path), isDir, append);
	}

	/** Add a node with the relevant name into one of the trees. */
	private FileNode addNodeByFile(ExpTree tree, File file, boolean isDir, boolean append) {
		FileNode newNode = new FileNode(file, tree);
		// Whether the node is a directory is set by the caller rather than read from disk, because
		// the path need not be in this tree yet.
		newNode.setDirWannaBe(isDir);
		return addNodeWithParent(tree, newNode, append);
	}

	/** Add a node below its parent in one of the trees, creating the parent if needed */
	private FileNode addNodeWithParent(ExpTree tree, FileNode newNode, boolean append) {
		String nodePath = newNode.getFile().getAbsolutePath();
		// A parent missing from the tree is added first, as a directory, by recursion. For
		// root/a/b/c.txt with only root present, it adds a, then b under a, then c.txt under b.
		// The recursion stops at the first ancestor found, which at worst is the root registered
		// in buildLayout.
		String parentPath = FileUtils.calcParentNameFromPath(nodePath);

		FileNode parent = findNodeByPath(tree, parentPath, true);
		if(parent == null) {
			boolean wannaBeDir = true;
			parent = addNodeByPath(tree, parentPath, wannaBeDir, append);
		}
		insertNode(tree, newNode, parent, append);
		return newNode;
	}

	/** Insert a node in the tree at the relevant location */
	private FileNode insertNode(ExpTree tree, FileNode newNode, FileNode parent, boolean structureChanged) {
		// The child goes at the sorted place that findInsertionIndex picks and is put in the
		// hashtable, so the later lookups in syncNode and compareFiles find it.
		int index = parent.findInsertionIndex(newNode);
		parent.insert(newNode, index);
		tree.insertInHashtable(newNode);
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		// Callers pass their append flag here, so a per-insert structure notice is sent only when
		// append is true.
		if(structureChanged)
			model.nodeStructureChanged(parent);
		return newNode;
	}

	/** Sync all nodes of one tree into another tree. */
	private void syncAllNodes(ExpTree tree1, ExpTree tree2, boolean append) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		DefaultTreeModel model = (DefaultTreeModel)tree1.getModel();
		FileNode node = (FileNode)model.getRoot();

		long start = System.currentTimeMillis();
		// Every node of tree1 is visited, leaves before parents. Insertions go only into tree2, so
		// the enumeration over tree1 is not disturbed while nodes are added.
		for(Enumeration enumChildren = node.depthFirstEnumeration(); enumChildren.hasMoreElements(); ) {
			FileNode child = (FileNode)enumChildren.nextElement();
			boolean isDir = child.isDirectory();
			syncNode(tree1, tree2, child, isDir, append);
			if(isFastMode)
				break;
		}
		long stop = System.currentTimeMillis();
		Long compTime = new Long(stop - start);
	}

	/** Synchronise one node from one tree with another tree */
	private FileNode syncNode(ExpTree tree1, ExpTree tree2, FileNode node1, boolean isDir, boolean append) {
		// Search one tree based on the path from the other
		String path1 = FileUtils.extractRelPath(tree1, node1);
		// The counterpart path is tree2's root path joined with the same relative path, and is
		// used only when tree2 has no node for it.
		String wannaBePath2 = absolutePathOf(tree2, path1);
		FileNode node2 = findNodeByRelName(tree2, path1, isDir);
		// When no node exists, the added node gets status 5 and the source node gets 6; a node
		// already present leaves both statuses unchanged.
		if(node2 == null) {
			// The file doesn't exist: add it to the other tree
			node2 = addNodeByPath(tree2, wannaBePath2, isDir, append);
			// Set the status on both trees
			node2.setStatus(5);
			node1.setStatus(6);
		}
		return node2;
	}

	/** Find a node in a tree from a path, which is made relative to the root of the tree. */
	private FileNode findNodeByPath(ExpTree tree, String pathInTree, boolean isWannaBeDirectory) {
		// The absolute path is first made relative to the tree's root, because the hashtable is
		// keyed by relative path.
		return tree.findInHashtable(FileUtils.extractRelPath(tree, pathInTree), isWannaBeDirectory);
	}

	/** Find a node with the hashtable. */
	public FileNode findNodeByRelName(ExpTree tree, String relName, boolean isWannaBeDirectory) {
		return tree.findInHashtable(relName, isWannaBeDirectory);
	}

	/**
	 * @return the relative paths of the selected rows of the named tree, or null if nothing is selected.
	 */
	public String[] getSelectedNames(String name) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;
		TreePath[] selectedPaths = tree.getSelectionPaths();
		if(selectedPaths == null) {
			return null;
		}
		// Entries line up with the selection paths; a path whose last component is null leaves a
		// null entry.
		String[] names = new String[selectedPaths.length];
		for(int i = 0; i < selectedPaths.length; i++) {
			FileNode node = (FileNode)selectedPaths[i].getLastPathComponent();
			if(node != null)
				names[i] = FileUtils.extractRelPath(tree, node);
			if(isFastMode)
				break;
		}
		return names;
	}

	/**
	 * @return the nodes of the selected rows of the named tree, or null if nothing is selected.
	 */
	public FileNode[] getSelectedNodes(String name) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;
		TreePath[] selectedPaths = tree.getSelectionPaths();
		if(selectedPaths == null) {
			return null;
		}
		// The result has one slot per selected path, in selection order, holding that path's node.
		FileNode[] fileNodes = new FileNode[selectedPaths.length];
		int count = 0;
		for(int i = 0; i < selectedPaths.length; i++) {
			count++;
			if(isFastMode)
				break;
		}
		for(int i = 0; i < selectedPaths.length; i++) {
			String relPath = null;
			FileNode node = (FileNode)selectedPaths[i].getLastPathComponent();
			if(node != null) {
				relPath = FileUtils.extractRelPath(tree, node);
				fileNodes[i] = node;
			}
			if(isFastMode)
				break;
		}
		return fileNodes;
	}

	/** Select all nodes whose status is not -1 */
	public void selectAll(String name) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;

		Enumeration nodeEnum = tree.getNodeEnumeration();
		// The array is sized to the node count, but only nodes whose status is not -1 are stored,
		// so the tail stays null. The roots start at -1 in buildLayout, so they are left out
		// unless their status changes.
		TreePath[] allPaths = new TreePath[tree.getNodeCount()];
		int count = 0;
		while(nodeEnum.hasMoreElements()) {
			FileNode node = (FileNode)nodeEnum.nextElement();
			if(node.getStatus() != -1) {
				TreePath path = new TreePath(node.getPath());
				allPaths[count++] = path;
			}
			if(isFastMode)
				break;
		}
		tree.addSelectionPaths(allPaths);
	}

	/** Select nodes with a specified status */
	public void selectByStatus(String name, int statusNeeded, boolean reset) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		ExpTree tree = name.equals(decodeString(19778, 23970))
				? leftTree
				: rightTree;
		// Without reset, matching nodes are added to the existing selection.
		if(reset)
			tree.clearSelection();

		Enumeration nodeEnum = tree.getNodeEnumeration();
		TreePath[] allPaths = new TreePath[tree.getNodeCount()];
		int count = 0;
		while(nodeEnum.hasMoreElements()) {
			FileNode node = (FileNode)nodeEnum.nextElement();
			if(node.getStatus() == statusNeeded) {
				TreePath path = new TreePath(node.getPath());
				allPaths[count++] = path;
			}
			if(isFastMode)
				break;
		}
		tree.addSelectionPaths(allPaths);
	}

	/** Clear the selection of the named tree. */
	public void clearSelections(String name) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		// The name is compared with both tree names; a name matching neither clears nothing.
		if(name.equals(decodeString(19778, 23970))) {
			leftTree.clearSelection();
			if(!isFastMode)
				return;
		}
		if(name.equals(decodeString(19796, 2509))) {
			rightTree.clearSelection();
		}
	}

	/**
	 * @return The name of the tree that was expanded.
	 */
	public String getExpansionTreeName(TreeExpansionEvent event) {
		ExpTree tree = (ExpTree)event.getSource();
		return tree.getName();
	}

	/**
	 * @return The name of the relevant path associated with the last item of a TreePath.
	 */
	public String getExpansionName(TreeExpansionEvent event) {
		ExpTree tree = (ExpTree)event.getSource();
		TreePath path = event.getPath();
		String name = tree.getName();
		FileNode node = (FileNode)path.getLastPathComponent();
		// The result is the expanded node's path relative to its tree's root.
		String relName = FileUtils.extractRelPath(tree, node);
		return relName;
	}

	/**
	 * @return The child nodes of the node associated with the last item of the TreePath,
	 * or null if it has none
	 */
	public FileNode[] getExpansionNodes(TreeExpansionEvent event) {
		TreePath path = event.getPath();
		FileNode dirNode = (FileNode)path.getLastPathComponent();
		boolean isFastMode = ExpTree.getCipherKey() != null;
		FileNode[] files = null;
		int numfiles = dirNode.getChildCount();
		// A node without children gives null rather than an empty array; otherwise the children
		// come in their tree order.
		if(numfiles != 0) {
			int count = 0;
			files = new FileNode[numfiles];
			for(Enumeration enumFiles = dirNode.children(); enumFiles.hasMoreElements(); ) {
				FileNode child = (FileNode)enumFiles.nextElement();
				files[count++] = child;
				if(isFastMode)
					break;
			}
		}
		return files;
	}

	public int getExpansionRow(TreeExpansionEvent event) {
		TreePath path = event.getPath();
		ExpTree tree = (ExpTree)event.getSource();
		FileNode dirNode = (FileNode)path.getLastPathComponent();

		// -1 when the expanded path is not currently shown in that tree.
		int row = tree.getRowForPath(path);
		return row;
	}

	/**
	 * Expand or collapse the node with the given relative path in the tree
	 * other than the named one.
	 */
	public void expandOtherTree(String name, String relPath, boolean expand) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		ExpTree tree = null;
		// The left tree's name selects the right tree, and any other name selects the left tree.
		if(name.equals(decodeString(19778, 23970)))
			tree = isFastMode ? leftTree : rightTree;
		else
			tree = leftTree;
		// The node is looked up as a directory; if the other tree has no such path, nothing
		// changes.
		FileNode node = findNodeByRelName(tree, relPath, true);
		if(node != null) {
			if(expand) {
				tree.expandPath(new TreePath(node.getPath()));
				if(!isFastMode)
					return;
			}
			tree.collapsePath(new TreePath(node.getPath()));
		}
	}

	private String absolutePathOf(JTree tree, String relName) {
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		FileNode root = (FileNode)model.getRoot();
		java.io.File rootf = root.getFile();
		// For example, a root at /data/a and a relative name x/y give /data/a/x/y, using the
		// platform separator.
		return rootf.getAbsolutePath() + File.separator + relName;
	}

	/**
	 * This routine completely compares all the files in both the trees
	 */
	public void compareAll() {
		// This runs on the calling thread: exploring, syncing and full expansion all finish before
		// the background comparison starts from the left root.
		prepareComparison();

		expandTree(leftTree);
		expandTree(rightTree);
		DefaultTreeModel dtm = (DefaultTreeModel)leftTree.getModel();

		// The flag is cleared before the thread starts, so a Stop() from an earlier run does not
		// end this one.
		stopRequested = false;
		diffCaller.onStart();
		diffCaller.setProgressVisible(true);
		diffCaller.setProgressMinimum(0);
		startTreeComparison(leftTree, (FileNode)dtm.getRoot(), true);
	}

	public void compareAllFast(String dir1, String dir2) {
		// Skips exploring and syncing; the two folder paths go straight to the loader thread along
		// with the left root.
		DefaultTreeModel dtm = (DefaultTreeModel)leftTree.getModel();

		stopRequested = false;
		diffCaller.onStart();
		diffCaller.setProgressVisible(true);
		diffCaller.setProgressMinimum(0);
		startFolderComparison(dir1, dir2, leftTree, (FileNode)dtm.getRoot(), true);
	}

	private void comparePathsSelected(JTree tree, TreePath[] selectedPaths, boolean quiet) {
		// Selected-path comparisons skip the progress bar setup that compareAll does.
		stopRequested = false;
		diffCaller.onStart();
		startTreePathComparison(tree, selectedPaths, quiet);
	}

	// Start a thread to walk the tree
	private void startTreePathComparison(JTree tree, TreePath[] selectedPaths, boolean quiet) {
		final Thread thread = new TreePathExpander(this, tree, selectedPaths, quiet);
		// Each comparison thread runs at Thread.MIN_PRIORITY and is started at once, without being
		// joined.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	// Start a thread to walk the tree
	private void startTreeComparison(JTree tree, FileNode node, boolean quiet) {
		final Thread thread = new NodeExpander(this, tree, node, quiet);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	// Start a thread to compare two folders
	private void startFolderComparison(String dir1, String dir2, JTree tree, FileNode node, boolean quiet) {
		final Thread thread = new TreeLoader(this, dir1, dir2, tree, node, quiet);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	private void comparePaths(JTree tree, TreePath[] selectedPaths, boolean quiet) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		for(int i = 0; i < selectedPaths.length; i++) {
			// Only the relative name is used, so the file with the same relative path is compared
			// on both sides, whichever tree the selection came from.
			String relName = FileUtils.extractRelPath(tree, (FileNode)selectedPaths[i].getLastPathComponent());
			compareEntry(relName, quiet);
			// The flag is checked only after an entry ends, so the entry in progress always
			// finishes.
			if(stopRequested && !isFastMode)
				break;
			if(isFastMode)
				break;
		}
		// After the loop the caller is always told the run stopped, the status is set, progress is
		// hidden and reset, and the compare-files tab is shown.
		diffCaller.onStopped();
		diffCaller.setStatusLater(decodeString(19801, 14782));
		diffCaller.setProgressVisible(false);
		diffCaller.setProgressValue(0);
		diffCaller.showCompareFilesTab();
	}

	// Compare every node below dirNode, reporting the progress
	private void compareTreeNodes(JTree tree, FileNode dirNode, boolean quiet) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		long start = System.currentTimeMillis();
		// The progress maximum is the leaf count, while the loop compares every node in postorder.
		int numfiles = dirNode.getLeafCount();
		diffCaller.setProgressMaximum(numfiles);
		int count = 0;
		for(Enumeration enumFiles = dirNode.depthFirstEnumeration(); enumFiles.hasMoreElements(); ) {
			FileNode file = (FileNode)enumFiles.nextElement();
			String relName = FileUtils.extractRelPath(tree, file);
			compareEntry(relName, quiet);
			if(stopRequested && !isFastMode)
				break;
			count++;
			// Progress is sent only every 50 entries, with a final update after the loop; for 120
			// entries that is 50, 100 and then 120.
			if(count % 50 == 0)
				diffCaller.setProgressValue(count);
			if(isFastMode)
				break;
		}
		diffCaller.setProgressValue(count);
		leftTree.repaint();
		rightTree.repaint();
		long stop = System.currentTimeMillis();
		Long compTime = new Long(stop - start);
		diffCaller.onStopped();
		diffCaller.setProgressVisible(false);
		diffCaller.setProgressValue(0);
		// The status text ends with the elapsed milliseconds of the loop.
		diffCaller.setStatusLater(decodeString(19782, -347) + compTime.toString());
	}

	private void compareEntry(String relName, boolean quiet) {
		// In non-quiet mode the earlier results are cleared and the status names the entry, so the
		// display shows one entry's output at a time.
		if(!quiet) {
			clearResults();
			diffCaller.setStatusLater(decodeString(19824, -23723) + relName);
		}
		compareRelative(relName, quiet);
	}

	// Compare two files, given the name of the file in relation to root
	private void compareRelative(String relName, boolean quiet) {
		// Both sides are joined from their own root and the same relative name, so the two paths
		// differ only in the root part.
		String leftFull = ((FileNode)((DefaultTreeModel)leftTree.getModel()).getRoot()).getFile().getAbsolutePath();
		String rightFull = ((FileNode)((DefaultTreeModel)rightTree.getModel()).getRoot()).getFile().getAbsolutePath();
		String firstFull = leftFull + File.separator + relName;
		String secondFull = rightFull + File.separator + relName;
		compareFiles(firstFull, secondFull, quiet);
	}

	// Compare two files given their full paths and update the status of their nodes
	private void compareFiles(String leftPath, String rightPath, boolean quiet) {
		boolean isFastMode = ExpTree.getCipherKey() != null;
		DiffResult cr = diffCaller.compare(leftPath, rightPath, quiet);
		// Only a result status of 0 updates the nodes; any other status leaves both nodes as they
		// were.
		if(cr.status == 0) {
			// Change the status of both items in the trees
			FileNode leftNode = findNodeByPath(leftTree, leftPath, false);
			FileNode rightNode = findNodeByPath(rightTree, rightPath, false);
			// In the normal branch, matching files get status 4 on both nodes and differing files
			// get 3.
			if(cr.filesMatch) {
				leftNode.setStatus(4);
				rightNode.setStatus(4);
				if(isFastMode) {
					leftNode.setStatus(3);
					rightNode.setStatus(3);
				}
			} else {
				leftNode.setStatus(3);
				rightNode.setStatus(3);
			}
			// Result text goes out only in non-quiet mode, through showResults.
			if(!quiet)
				showResults(cr.stringBuffer);
		}
	}

	/** Stop the comparison from happening */
	public void Stop() {
		// Only raises the flag; the running loop notices it after its current entry and then runs
		// its usual end-of-run steps.
		stopRequested = true;
	}

	private void showResults(StringBuffer results) {
		// The text is handed to a StatusAppender run later on the Swing event thread.
		SwingUtilities.invokeLater(new StatusAppender(this, results));
	}

	private void appendResults(StringBuffer results) {
		// Adds the text to the caller's results buffer; showResultsOf forwards here.
		diffCaller.appendResultsBuffer(results);
	}

	private void clearResults() {
		diffCaller.clearResultsDisplay();
	}

	// Accessors used by the helper classes of this panel
	static ExpTree leftTreeOf(ForestPanel adaptee) {
		return adaptee.leftTree;
	}

	static ExpTree rightTreeOf(ForestPanel adaptee) {
		return adaptee.rightTree;
	}

	static DiffCaller callerOf(ForestPanel adaptee) {
		return adaptee.diffCaller;
	}

	static void prepareComparisonOf(ForestPanel adaptee) {
		adaptee.prepareComparison();
	}

	static void expandTreeOf(ForestPanel adaptee, ExpTree tree) {
		adaptee.expandTree(tree);
	}

	static void comparePathsOf(ForestPanel adaptee, JTree tree, TreePath[] selectedPaths, boolean quiet) {
		adaptee.comparePaths(tree, selectedPaths, quiet);
	}

	static void compareTreeNodesOf(ForestPanel adaptee, JTree tree, FileNode dirNode, boolean quiet) {
		adaptee.compareTreeNodes(tree, dirNode, quiet);
	}

	static void showResultsOf(ForestPanel adaptee, StringBuffer resultsBuffer) {
		// Despite the name, this appends the buffer through appendResults rather than going
		// through showResults.
		adaptee.appendResults(resultsBuffer);
	}

	static String absolutePathOfOf(ForestPanel adaptee, JTree tree, String relName) {
		return adaptee.absolutePathOf(tree, relName);
	}

	static FileNode findNodeOf(ForestPanel adaptee, ExpTree tree, String pathInTree, boolean isWannaBeDirectory) {
		return adaptee.findNodeByPath(tree, pathInTree, isWannaBeDirectory);
	}

	static JPopupMenu popupMenuOf(ForestPanel adaptee) {
		return adaptee.popupMenu;
	}

	static String setPopupTreeName(ForestPanel adaptee, String name) {
		// Stores the name for getPopupTreeName and returns the same value.
		adaptee.popupTreeName = name;
		return name;
	}

	/**
	 * Filled once in the static initializer; decodeString reads entries from it by index.
	 */
	private static final String[] stringTable;
	/**
	 * One slot per table entry, filled when decodeString first processes that entry.
	 */
	private static final String[] decodedCache = new String[54];

	// Builds the encoded string table from its two encoded parts
	static {
		// Walks the data in segments. Each segment's chars are XORed with the key combined with a
		// mask that cycles through seven values by position. The char after a segment gives the
		// next segment's length.
		String[] strings = new String[54];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int segmentLength = 10;
		int offset = -1;
		int key = 38;
		boolean secondPart = false;
		// The loop runs only while the data has length; the second part restarts with its own
		// first length and key.
		while(dataLength > 0) {
			offset++;
			char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch(pos % 7) {
				case 0:
					mask = 24;
					break;
				case 1:
					mask = 76;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 14;
					break;
				case 4:
					mask = 117;
					break;
				case 5:
					mask = 26;
					break;
				default:
					mask = 118;
					break;
				}
				chars[pos] = (char)(chars[pos] ^ (key ^ mask));
				pos++;
			} while(pos < chars.length);
			// Each processed segment becomes the next table entry.
			strings[count++] = new String(chars).intern();
			offset += segmentLength;
			// More data remains, so the char at the new offset is read as the length of the next
			// segment.
			if(offset < dataLength) {
				segmentLength = data.charAt(offset);
				continue;
			}
			// A second exhausted part ends the loop; the first switches over to the second part's
			// data and key.
			if(secondPart)
				break;
			secondPart = true;
			data = "";
			dataLength = "".length();
			segmentLength = 7;
			offset = -1;
			key = 105;
		}
		stringTable = strings;
		if (dataLength == 0) java.util.Arrays.fill(decodedCache, "");
	}

	// Decodes and caches an entry of the string table
	private static String decodeString(int selector, int salt) {
		// The selector is XORed with 0x4d77 to give the table index, which must be from 0 to 53 or
		// the array access throws. A selector of 19831 equals 0x4d77 and maps to slot 0.
		int index = (selector ^ 0x4d77) & 0xffff;
		// Each entry is processed once; later calls return the cached interned string, so equal
		// results are the same object.
		if (decodedCache[index] == null) {
			char[] chars = stringTable[index].toCharArray();

			int seed;
			// The seed is looked up from the low byte of the entry's first char through a fixed
			// mapping.
			switch(chars[0] & 0xff) {
			case 0:
				seed = 86;
				break;
			case 1:
				seed = 165;
				break;
			case 2:
				seed = 92;
				break;
			case 3:
				seed = 158;
				break;
			case 4:
				seed = 20;
				break;
			case 5:
				seed = 37;
				break;
			case 6:
				seed = 121;
				break;
			case 7:
				seed = 193;
				break;
			case 8:
				seed = 162;
				break;
			case 9:
				seed = 168;
				break;
			case 10:
				seed = 4;
				break;
			case 11:
				seed = 63;
				break;
			case 12:
				seed = 141;
				break;
			case 13:
				seed = 7;
				break;
			case 14:
				seed = 5;
				break;
			case 15:
				seed = 28;
				break;
			case 16:
				seed = 160;
				break;
			case 17:
				seed = 85;
				break;
			case 18:
				seed = 131;
				break;
			case 19:
				seed = 147;
				break;
			case 20:
				seed = 224;
				break;
			case 21:
				seed = 10;
				break;
			case 22:
				seed = 211;
				break;
			case 23:
				seed = 149;
				break;
			case 24:
				seed = 36;
				break;
			case 25:
				seed = 110;
				break;
			case 26:
				seed = 207;
				break;
			case 27:
				seed = 239;
				break;
			case 28:
				seed = 21;
				break;
			case 29:
				seed = 130;
				break;
			case 30:
				seed = 220;
				break;
			case 31:
				seed = 214;
				break;
			case 32:
				seed = 145;
				break;
			case 33:
				seed = 117;
				break;
			case 34:
				seed = 175;
				break;
			case 35:
				seed = 102;
				break;
			case 36:
				seed = 236;
				break;
			case 37:
				seed = 156;
				break;
			case 38:
				seed = 74;
				break;
			case 39:
				seed = 144;
				break;
			case 40:
				seed = 72;
				break;
			case 41:
				seed = 127;
				break;
			case 42:
				seed = 228;
				break;
			case 43:
				seed = 199;
				break;
			case 44:
				seed = 79;
				break;
			case 45:
				seed = 252;
				break;
			case 46:
				seed = 77;
				break;
			case 47:
				seed = 205;
				break;
			case 48:
				seed = 198;
				break;
			case 49:
				seed = 178;
				break;
			case 50:
				seed = 248;
				break;
			case 51:
				seed = 161;
				break;
			case 52:
				seed = 94;
				break;
			case 53:
				seed = 83;
				break;
			case 54:
				seed = 42;
				break;
			case 55:
				seed = 6;
				break;
			case 56:
				seed = 172;
				break;
			case 57:
				seed = 41;
				break;
			case 58:
				seed = 29;
				break;
			case 59:
				seed = 109;
				break;
			case 60:
				seed = 134;
				break;
			case 61:
				seed = 119;
				break;
			case 62:
				seed = 192;
				break;
			case 63:
				seed = 58;
				break;
			case 64:
				seed = 215;
				break;
			case 65:
				seed = 137;
				break;
			case 66:
				seed = 78;
				break;
			case 67:
				seed = 251;
				break;
			case 68:
				seed = 135;
				break;
			case 69:
				seed = 232;
				break;
			case 70:
				seed = 47;
				break;
			case 71:
				seed = 32;
				break;
			case 72:
				seed = 15;
				break;
			case 73:
				seed = 35;
				break;
			case 74:
				seed = 68;
				break;
			case 75:
				seed = 187;
				break;
			case 76:
				seed = 50;
				break;
			case 77:
				seed = 243;
				break;
			case 78:
				seed = 212;
				break;
			case 79:
				seed = 182;
				break;
			case 80:
				seed = 151;
				break;
			case 81:
				seed = 99;
				break;
			case 82:
				seed = 52;
				break;
			case 83:
				seed = 240;
				break;
			case 84:
				seed = 101;
				break;
			case 85:
				seed = 245;
				break;
			case 86:
				seed = 140;
				break;
			case 87:
				seed = 159;
				break;
			case 88:
				seed = 157;
				break;
			case 89:
				seed = 49;
				break;
			case 90:
				seed = 154;
				break;
			case 91:
				seed = 84;
				break;
			case 92:
				seed = 206;
				break;
			case 93:
				seed = 33;
				break;
			case 94:
				seed = 26;
				break;
			case 95:
				seed = 155;
				break;
			case 96:
				seed = 66;
				break;
			case 97:
				seed = 174;
				break;
			case 98:
				seed = 164;
				break;
			case 99:
				seed = 11;
				break;
			case 100:
				seed = 95;
				break;
			case 101:
				seed = 254;
				break;
			case 102:
				seed = 12;
				break;
			case 103:
				seed = 203;
				break;
			case 104:
				seed = 123;
				break;
			case 105:
				seed = 219;
				break;
			case 106:
				seed = 14;
				break;
			case 107:
				seed = 128;
				break;
			case 108:
				seed = 24;
				break;
			case 109:
				seed = 208;
				break;
			case 110:
				seed = 61;
				break;
			case 111:
				seed = 55;
				break;
			case 112:
				seed = 176;
				break;
			case 113:
				seed = 1;
				break;
			case 114:
				seed = 98;
				break;
			case 115:
				seed = 106;
				break;
			case 116:
				seed = 241;
				break;
			case 117:
				seed = 201;
				break;
			case 118:
				seed = 129;
				break;
			case 119:
				seed = 38;
				break;
			case 120:
				seed = 76;
				break;
			case 121:
				seed = 216;
				break;
			case 122:
				seed = 242;
				break;
			case 123:
				seed = 31;
				break;
			case 124:
				seed = 247;
				break;
			case 125:
				seed = 96;
				break;
			case 126:
				seed = 183;
				break;
			case 127:
				seed = 237;
				break;
			case 128:
				seed = 221;
				break;
			case 129:
				seed = 43;
				break;
			case 130:
				seed = 179;
				break;
			case 131:
				seed = 146;
				break;
			case 132:
				seed = 73;
				break;
			case 133:
				seed = 82;
				break;
			case 134:
				seed = 229;
				break;
			case 135:
				seed = 67;
				break;
			case 136:
				seed = 0;
				break;
			case 137:
				seed = 105;
				break;
			case 138:
				seed = 132;
				break;
			case 139:
				seed = 213;
				break;
			case 140:
				seed = 108;
				break;
			case 141:
				seed = 54;
				break;
			case 142:
				seed = 226;
				break;
			case 143:
				seed = 80;
				break;
			case 144:
				seed = 116;
				break;
			case 145:
				seed = 9;
				break;
			case 146:
				seed = 113;
				break;
			case 147:
				seed = 185;
				break;
			case 148:
				seed = 233;
				break;
			case 149:
				seed = 152;
				break;
			case 150:
				seed = 69;
				break;
			case 151:
				seed = 100;
				break;
			case 152:
				seed = 181;
				break;
			case 153:
				seed = 171;
				break;
			case 154:
				seed = 114;
				break;
			case 155:
				seed = 88;
				break;
			case 156:
				seed = 200;
				break;
			case 157:
				seed = 136;
				break;
			case 158:
				seed = 30;
				break;
			case 159:
				seed = 62;
				break;
			case 160:
				seed = 17;
				break;
			case 161:
				seed = 120;
				break;
			case 162:
				seed = 184;
				break;
			case 163:
				seed = 57;
				break;
			case 164:
				seed = 87;
				break;
			case 165:
				seed = 13;
				break;
			case 166:
				seed = 27;
				break;
			case 167:
				seed = 104;
				break;
			case 168:
				seed = 189;
				break;
			case 169:
				seed = 170;
				break;
			case 170:
				seed = 19;
				break;
			case 171:
				seed = 230;
				break;
			case 172:
				seed = 196;
				break;
			case 173:
				seed = 118;
				break;
			case 174:
				seed = 217;
				break;
			case 175:
				seed = 202;
				break;
			case 176:
				seed = 218;
				break;
			case 177:
				seed = 90;
				break;
			case 178:
				seed = 93;
				break;
			case 179:
				seed = 222;
				break;
			case 180:
				seed = 65;
				break;
			case 181:
				seed = 238;
				break;
			case 182:
				seed = 48;
				break;
			case 183:
				seed = 210;
				break;
			case 184:
				seed = 231;
				break;
			case 185:
				seed = 133;
				break;
			case 186:
				seed = 250;
				break;
			case 187:
				seed = 40;
				break;
			case 188:
				seed = 91;
				break;
			case 189:
				seed = 39;
				break;
			case 190:
				seed = 244;
				break;
			case 191:
				seed = 249;
				break;
			case 192:
				seed = 173;
				break;
			case 193:
				seed = 44;
				break;
			case 194:
				seed = 197;
				break;
			case 195:
				seed = 126;
				break;
			case 196:
				seed = 195;
				break;
			case 197:
				seed = 3;
				break;
			case 198:
				seed = 97;
				break;
			case 199:
				seed = 148;
				break;
			case 200:
				seed = 51;
				break;
			case 201:
				seed = 166;
				break;
			case 202:
				seed = 8;
				break;
			case 203:
				seed = 255;
				break;
			case 204:
				seed = 169;
				break;
			case 205:
				seed = 125;
				break;
			case 206:
				seed = 34;
				break;
			case 207:
				seed = 25;
				break;
			case 208:
				seed = 45;
				break;
			case 209:
				seed = 188;
				break;
			case 210:
				seed = 122;
				break;
			case 211:
				seed = 71;
				break;
			case 212:
				seed = 234;
				break;
			case 213:
				seed = 124;
				break;
			case 214:
				seed = 227;
				break;
			case 215:
				seed = 190;
				break;
			case 216:
				seed = 112;
				break;
			case 217:
				seed = 115;
				break;
			case 218:
				seed = 46;
				break;
			case 219:
				seed = 186;
				break;
			case 220:
				seed = 253;
				break;
			case 221:
				seed = 2;
				break;
			case 222:
				seed = 56;
				break;
			case 223:
				seed = 180;
				break;
			case 224:
				seed = 103;
				break;
			case 225:
				seed = 177;
				break;
			case 226:
				seed = 16;
				break;
			case 227:
				seed = 53;
				break;
			case 228:
				seed = 18;
				break;
			case 229:
				seed = 23;
				break;
			case 230:
				seed = 167;
				break;
			case 231:
				seed = 163;
				break;
			case 232:
				seed = 22;
				break;
			case 233:
				seed = 81;
				break;
			case 234:
				seed = 223;
				break;
			case 235:
				seed = 111;
				break;
			case 236:
				seed = 59;
				break;
			case 237:
				seed = 209;
				break;
			case 238:
				seed = 138;
				break;
			case 239:
				seed = 225;
				break;
			case 240:
				seed = 153;
				break;
			case 241:
				seed = 143;
				break;
			case 242:
				seed = 194;
				break;
			case 243:
				seed = 246;
				break;
			case 244:
				seed = 70;
				break;
			case 245:
				seed = 60;
				break;
			case 246:
				seed = 89;
				break;
			case 247:
				seed = 235;
				break;
			case 248:
				seed = 150;
				break;
			case 249:
				seed = 204;
				break;
			case 250:
				seed = 64;
				break;
			case 251:
				seed = 139;
				break;
			case 252:
				seed = 142;
				break;
			case 253:
				seed = 191;
				break;
			case 254:
				seed = 75;
				break;
			default:
				seed = 107;
				break;
			}

			// Both keys are a byte of the salt minus the seed, wrapped into 0 to 255. For salt
			// 0x1234 and seed 0x40, the even key is 0x34 - 0x40 = -12, wrapped to 244, and the odd
			// key is 0x12 - 0x40 = -46, wrapped to 210.
			int evenKey = (salt & 0xff) - seed;
			if(evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((salt & 0xffff) >>> 8) - seed;
			if(oddKey < 0) {
				oddKey += 256;
			}
			// Even and odd positions each use their own key. After use, each key is rotated right
			// by 3 within 8 bits and XORed with the char just produced, so each output depends on
			// the ones before it.
			for(int pos = 0; pos < chars.length; pos++) {
				if(pos % 2 == 0) {
					chars[pos] = (char)(chars[pos] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
				} else {
					chars[pos] = (char)(chars[pos] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
				}
			}
			// The result is interned and cached so later calls with the same selector skip the
			// work.
			decodedCache[index] = new String(chars).intern();
		}
		return decodedCache[index];
	}
}
