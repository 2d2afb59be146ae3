/*
 * Shows two file trees side by side so two folders can be compared, with optional detail columns,
 * header panels and folder address bars above the trees, and runs the comparison between them.
 * Each side is an ExpTree whose root FileNode is hidden, and every node is also indexed in that
 * tree's hashtable by its path relative to the root; that index is how a node on one side finds
 * its counterpart on the other. Before a full compare, both trees are fully explored, and each
 * entry that exists on only one side gets a placeholder node added on the other side. The compare
 * work runs on threads started at the lowest priority. The per-node loops send each relative path
 * to the DiffCaller and mark both matching nodes with a status code, and the volatile stop flag
 * lets Stop end such a loop between items.
 */
package pridanor.ecore;

import de.schlichtherle.io.File;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * All UI and tree state lives on the instance. The only static state is lookupStrings, which the
 * static initializer fills once, before any constructor can read it.
 */
public class ForestPanel extends JPanel {
    /**
     * Shows only the left tree and its top panel.
     */
    public static final int LEFT_TREE = 1;
    
    /**
     * Shows only the right tree and its top panel.
     */
    public static final int RIGHT_TREE = 2;
    
    /**
     * BOTH_TREES is 1 + 2 = 3. buildLayout tests treeMode for equality with each of the three
     * values, so any other number puts no tree and no top panel into the layout.
     */
    public static final int BOTH_TREES = LEFT_TREE + RIGHT_TREE;
    /**
     * Fixed at construction; it only decides which components buildLayout places, while both trees
     * are always built and filled.
     */
    private int treeMode;
    /**
     * When true, buildLayout adds two more columns to each tree after the three standard ones.
     * Only the constructors set it, and they do so before buildLayout runs.
     */
    private boolean extraColumns = false;
    private StyleColors styleColors;
    private StyleFonts styleFonts;
    private DiffCaller diffCaller;
    private ExpTree leftTree;
    private ExpTree rightTree;
    private JSplitPane treeSplitPane;
    private JScrollPane treeScrollPane;
    private JSplitPane headerSplitPane;
    private HeaderPanel leftHeader;
    private HeaderPanel rightHeader;
    private JToolBar leftAddressBar;
    private JToolBar rightAddressBar;
    private JTextField firstFolderField;
    private JTextField secondFolderField;
    /**
     * Only stored here and read back through the accessors.
     */
    private boolean allowPopupWhenNoSelection = false;
    private JPopupMenu popupMenu = null;
    /**
     * Written by Stop and read by the compare loops, which can run on worker threads. Being
     * volatile, the write is visible to those threads without locking. Every compare start resets
     * it to false.
     */
    private volatile boolean stopRequested;
    private ResourceBundle resourceBundle = null;
    
    private boolean showDetails = false;
    private String popupTreeName = null;
    /**
     * Passed to both trees in buildLayout. Only the first constructor leaves it true; every
     * constructor that takes models sets it to false before building.
     */
    private boolean exploreOnExpansion = true;
    /**
     * Holds 54 entries filled by the static initializer: tree names, column names, resource keys,
     * layout constraints and console labels. Throughout the class, the left tree is recognized by
     * comparing a name with entry 2.
     */
    private static final String[] lookupStrings;
    
    /**
     * Builds an empty comparison that shows both trees and explores on expansion, using the models
     * and hashtables from ExpTreeFactory. registerForestPanel runs before buildLayout, so the
     * DiffCaller holds this panel before the trees and headers exist.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle rb, boolean showDetails) {
        this.diffCaller = diffCaller;
        this.resourceBundle = rb;
        this.showDetails = showDetails;
        this.treeMode = BOTH_TREES;
        // styleFonts must be set before buildLayout, because the trees receive it and
        // measureStatusWidth reads its fonts to size the status columns.
        this.styleFonts = new StyleFonts(lookupStrings[1]);
        diffCaller.registerForestPanel(this);
        ExpTreeFactory etf = new ExpTreeFactory();
        // Must run before the getters below, so that they return the factory's freshly created
        // models and hashtables.
        etf.createEmptyComponents();
        buildLayout(etf.getFirstModel(), etf.getFirstHashtable(), etf.getSecondModel(), etf.getSecondHashtable());
        return;
    }
    
    /**
     * Takes prebuilt models and hashtables for the two sides and turns exploreOnExpansion off for
     * both trees. Fonts come from a new StyleFonts built from a fixed entry, as in the first
     * constructor.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle rb, boolean showDetails, int treeMode, DefaultTreeModel treeModel1, Hashtable hashtable1, DefaultTreeModel treeModel2, Hashtable hashtable2) {
        this.diffCaller = diffCaller;
        this.resourceBundle = rb;
        this.showDetails = showDetails;
        this.treeMode = treeMode;
        this.exploreOnExpansion = false;
        this.styleFonts = new StyleFonts(lookupStrings[1]);
        diffCaller.registerForestPanel(this);
        buildLayout(treeModel1, hashtable1, treeModel2, hashtable2);
        return;
    }
    
    /**
     * Same as the model-taking constructor above, but uses the caller's StyleFonts. That object is
     * shared with both trees and also sizes the status columns.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle rb, boolean showDetails, int treeMode, DefaultTreeModel treeModel1, Hashtable hashtable1, DefaultTreeModel treeModel2, Hashtable hashtable2, StyleFonts styleFonts) {
        this.diffCaller = diffCaller;
        this.resourceBundle = rb;
        this.showDetails = showDetails;
        this.treeMode = treeMode;
        this.exploreOnExpansion = false;
        this.styleFonts = styleFonts;
        diffCaller.registerForestPanel(this);
        buildLayout(treeModel1, hashtable1, treeModel2, hashtable2);
        return;
    }
    
    /**
     * extraColumns is assigned before buildLayout, so the two extra columns are created along with
     * the standard three.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle rb, boolean showDetails, int treeMode, DefaultTreeModel treeModel1, Hashtable hashtable1, DefaultTreeModel treeModel2, Hashtable hashtable2, boolean extraColumnsFlag) {
        this.diffCaller = diffCaller;
        this.resourceBundle = rb;
        this.showDetails = showDetails;
        this.treeMode = treeMode;
        this.exploreOnExpansion = false;
        this.styleFonts = new StyleFonts(lookupStrings[1]);
        this.extraColumns = extraColumnsFlag;
        diffCaller.registerForestPanel(this);
        buildLayout(treeModel1, hashtable1, treeModel2, hashtable2);
        return;
    }
    
    /**
     * Combines the caller's StyleFonts with the extra-columns flag. Both are set before
     * buildLayout reads them.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle rb, boolean showDetails, int treeMode, DefaultTreeModel treeModel1, Hashtable hashtable1, DefaultTreeModel treeModel2, Hashtable hashtable2, boolean extraColumnsFlag, StyleFonts styleFonts) {
        this.diffCaller = diffCaller;
        this.resourceBundle = rb;
        this.showDetails = showDetails;
        this.treeMode = treeMode;
        this.exploreOnExpansion = false;
        this.styleFonts = styleFonts;
        this.extraColumns = extraColumnsFlag;
        diffCaller.registerForestPanel(this);
        buildLayout(treeModel1, hashtable1, treeModel2, hashtable2);
        return;
    }
    
    public String getPopupTreeName() {
        return popupTreeName;
    }
    
    /**
     * Compares treeName with each tree's component name, checking the left tree first. Any other
     * name returns null, and a null treeName throws NullPointerException.
     */
    public ExpTree getTree(String treeName) {
        if (treeName.equals(leftTree.getName())) return leftTree;
        if (treeName.equals(rightTree.getName())) return rightTree;
        return null;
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
     * Only swaps the reference. Unlike the constructors, it does not call registerForestPanel on
     * the new caller.
     */
    public void setDiffCaller(DiffCaller diffCaller) {
        this.diffCaller = diffCaller;
    }
    
    /**
     * The bundle must be assigned before localizeColumns runs, because both calls read the field.
     * If a column key is missing, ResourceBundle.getString throws MissingResourceException, and
     * the columns after it keep their old text.
     */
    public void setResourceBundle(ResourceBundle rb) {
        this.resourceBundle = rb;
        localizeColumns(leftTree, leftHeader);
        localizeColumns(rightTree, rightHeader);
    }
    
    /**
     * Both sides get the same three texts. Each header is revalidated and repainted after its
     * tree's columns change.
     */
    public void setHeaderText(String newModificationTime, String newModificationDate, String newStatus) {
        applyHeaderTexts(leftTree, leftHeader, newModificationTime, newModificationDate, newStatus);
        applyHeaderTexts(rightTree, rightHeader, newModificationTime, newModificationDate, newStatus);
    }
    
    public void setFirstFolder(String name) {
        firstFolderField.setText(name);
    }
    
    public void setSecondFolder(String name) {
        secondFolderField.setText(name);
    }
    
    /**
     * Rebuilds each column's display text from a resource key made of a fixed prefix, the column's
     * name and a fixed suffix. The header is then revalidated and repainted so it picks up the new
     * text and widths. In ExpTree.reversedMode only column 0 is updated.
     */
    private void localizeColumns(ExpTree pTree, HeaderPanel pHeader) {
        boolean anchor = ExpTree.reversedMode;
        int i = 0;
        while (true) {
            if (i >= pTree.getColumnCount()) break;
            TreeColumn tc = pTree.getColumn(i);
            tc.text = resourceBundle.getString(lookupStrings[16] + tc.name + lookupStrings[15]);
            if (anchor) break;
            i += 1;
        }
        pHeader.revalidate();
        pHeader.repaint();
    }
    
    /**
     * Assigns text by the prefix of each column's name. Names starting with entry 23 get
     * newModificationTime, names starting with entry 22 get newModificationDate, and names
     * starting with entry 21 get newStatus; these are the names buildLayout gives the first three
     * columns. Columns matching none of the prefixes keep their text.
     */
    private void applyHeaderTexts(ExpTree pTree, HeaderPanel pHeader, String newModificationTime, String newModificationDate, String newStatus) {
        boolean anchor = ExpTree.reversedMode;
        int i = 0;
        while (true) {
            if (i >= pTree.getColumnCount()) break;
            TreeColumn tc = pTree.getColumn(i);
            // Leaving the labeled block at the first match means a name matching several prefixes
            // gets only the first text. In reversedMode every test runs, and the last match wins.
            columnText: {
                if (tc.name.startsWith(lookupStrings[23])) {
                    tc.text = newModificationTime;
                    if (!anchor) break columnText;
                }
                if (tc.name.startsWith(lookupStrings[22])) {
                    tc.text = newModificationDate;
                    if (!anchor) break columnText;
                }
                if (tc.name.startsWith(lookupStrings[21])) {
                    tc.text = newStatus;
                }
            }
            if (anchor) break;
            i += 1;
        }
        pHeader.revalidate();
        pHeader.repaint();
    }
    
    /**
     * Sets the tree divider to half the split pane width minus half the divider size, then copies
     * that location to the header split pane so the headers line up with the trees. For a width of
     * 800 and a divider of 10, this gives 400 - 5 = 395. The width is 0 before the pane is laid
     * out.
     */
    public void setDividerInMiddle() {
        treeSplitPane.getSize();
        treeSplitPane.setDividerLocation(treeSplitPane.getSize().width / 2 - treeSplitPane.getDividerSize() / 2);
        setHeadersDividerLocation();
    }
    
    /**
     * Copies the header divider to the tree divider. setHeadersDividerLocation copies in the
     * opposite direction, so either split pane can follow the other.
     */
    public void setDividerLocation() {
        int dividerLocation = headerSplitPane.getDividerLocation();
        treeSplitPane.setDividerLocation(dividerLocation);
    }
    
    public void setHeadersDividerLocation() {
        int dividerLocation = treeSplitPane.getDividerLocation();
        headerSplitPane.setDividerLocation(dividerLocation);
    }
    
    public void setSplitPaneVisible(boolean splitPaneVisible) {
        treeSplitPane.setVisible(splitPaneVisible);
    }
    
    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }
    
    public void setAllowPopupWhenNoSelection(boolean b) {
        allowPopupWhenNoSelection = b;
    }
    
    public boolean isAllowPopupWhenNoSelection() {
        return allowPopupWhenNoSelection;
    }
    
    /**
     * Both address bars always change together. The folder fields keep their text while hidden.
     */
    public void showAddressBar(boolean aFlag) {
        leftAddressBar.setVisible(aFlag);
        rightAddressBar.setVisible(aFlag);
    }
    
    /**
     * The flag, both headers and both trees change together. The trees are then repainted so their
     * rows redraw with or without the detail columns.
     */
    public void showDetails(boolean aFlag) {
        showDetails = aFlag;
        leftHeader.setVisible(aFlag);
        rightHeader.setVisible(aFlag);
        leftTree.setShowDetails(aFlag);
        rightTree.setShowDetails(aFlag);
        leftTree.repaint();
        rightTree.repaint();
        return;
    }
    
    public StyleColors getStyleColors() {
        return styleColors;
    }
    
    /**
     * The same StyleColors object is handed to both trees, then both are repainted to show the new
     * colors.
     */
    public void setStyleColors(StyleColors styleColors) {
        this.styleColors = styleColors;
        leftTree.setStyleColors(styleColors);
        rightTree.setStyleColors(styleColors);
        leftTree.repaint();
        rightTree.repaint();
        return;
    }
    
    public StyleFonts getStyleFonts() {
        return styleFonts;
    }
    
    /**
     * updateUI makes each tree reinstall its UI with the new fonts, which can change the row
     * height. The scroll unit increment is then reset to the left tree's row height, so one scroll
     * step still moves one row.
     */
    public void setStyleFonts(StyleFonts styleFonts) {
        this.styleFonts = styleFonts;
        leftTree.setStyleFonts(styleFonts);
        rightTree.setStyleFonts(styleFonts);
        leftTree.updateUI();
        rightTree.updateUI();
        treeScrollPane.getVerticalScrollBar().setUnitIncrement(leftTree.getRowHeight());
        return;
    }
    
    /**
     * Creates both trees, their columns, headers and address bars, and arranges them according to
     * treeMode. The trees receive styleFonts before measureStatusWidth reads those fonts, and the
     * columns are added before the HeaderPanels are built over the trees.
     */
    private void buildLayout(DefaultTreeModel treeModel1, Hashtable hashtable1, DefaultTreeModel treeModel2, Hashtable hashtable2) {
        boolean anchor = ExpTree.reversedMode;
        setLayout(new BorderLayout());
        setBackground(Color.yellow);
        // Three identical margin panels, each with a 2-pixel empty border and a vertical BoxLayout
        // (axis 1 is BoxLayout.Y_AXIS), fill three BorderLayout positions around the content. The
        // content takes the position given by entry 40.
        JPanel firstMargin = new JPanel();
        firstMargin.setBackground(UIManager.getColor(lookupStrings[46]));
        firstMargin.setLayout(new BoxLayout(firstMargin, 1));
        firstMargin.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        firstMargin.add(Box.createHorizontalGlue());
        add(firstMargin, lookupStrings[41]);
        JPanel secondMargin = new JPanel();
        secondMargin.setBackground(UIManager.getColor(lookupStrings[46]));
        secondMargin.setLayout(new BoxLayout(secondMargin, 1));
        secondMargin.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        secondMargin.add(Box.createHorizontalGlue());
        add(secondMargin, lookupStrings[44]);
        JPanel thirdMargin = new JPanel();
        thirdMargin.setBackground(UIManager.getColor(lookupStrings[46]));
        thirdMargin.setLayout(new BoxLayout(thirdMargin, 1));
        thirdMargin.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        thirdMargin.add(Box.createHorizontalGlue());
        add(thirdMargin, lookupStrings[47]);
        // Entry 2 is the left tree's name. Every method that takes a display name compares against
        // it to choose the left side.
        leftTree = new ExpTree(treeModel1, hashtable1, showDetails, lookupStrings[2], extraColumns);
        leftTree.setExploreOnExpansion(exploreOnExpansion);
        // The root is linked to this tree in all its nodes, given status -1 and entered in the
        // hashtable, so lookups by relative path can find it. selectAll skips nodes with status
        // -1, so the root is never selected that way.
        FileNode leftRoot = (FileNode) leftTree.getModel().getRoot();
        leftRoot.setTreeInAllNodes(leftTree);
        leftRoot.initStatus(-1);
        leftTree.insertInHashtable(leftRoot);
        // Same setup as the left side, with entry 45 as the right tree's name. clearSelections
        // matches against that name.
        rightTree = new ExpTree(treeModel2, hashtable2, showDetails, lookupStrings[45], extraColumns);
        rightTree.setExploreOnExpansion(exploreOnExpansion);
        FileNode rightRoot = (FileNode) rightTree.getModel().getRoot();
        rightRoot.setTreeInAllNodes(rightTree);
        rightRoot.initStatus(-1);
        rightTree.insertInHashtable(rightRoot);
        // Each tree gets its own renderer instance.
        leftTree.setCellRenderer(new ExpTreeCellRenderer());
        rightTree.setCellRenderer(new ExpTreeCellRenderer());
        // one expansion handler is shared by both trees
        TreeExpansionHandler expansionHandler = new TreeExpansionHandler(this);
        leftTree.addTreeExpansionListener(expansionHandler);
        // With the root hidden and root handles shown, the top-level entries become the first rows
        // and have their own expand handles. This is why collapseAllIn re-expands the root at the
        // end.
        leftTree.setRootVisible(false);
        leftTree.setShowsRootHandles(true);
        leftTree.setVisibleRowCount(10);
        // The selection, mouse and resize handlers each receive this panel, so they can call back
        // into it.
        addTreeSelectionHandler(leftTree);
        leftTree.addMouseListener(new TreeMouseHandler(this));
        leftTree.addComponentListener(new LeftTreeResizeHandler(this));
        rightTree.addTreeExpansionListener(expansionHandler);
        rightTree.setRootVisible(false);
        rightTree.setShowsRootHandles(true);
        rightTree.setVisibleRowCount(10);
        addTreeSelectionHandler(rightTree);
        rightTree.addMouseListener(new TreeMouseHandler(this));
        rightTree.addComponentListener(new RightTreeResizeHandler(this));
        // Both trees share one StyleFonts. It must be in place here because measureStatusWidth
        // reads its fonts on the next step.
        leftTree.setStyleFonts(styleFonts);
        rightTree.setStyleFonts(styleFonts);
        // The same width is used for every status column on both sides, so the widest status text
        // fits in each of them.
        int statusWidth = measureStatusWidth();
        TreeColumn column;
        // With a resource bundle, column texts come from the bundle. Without one, the columns use
        // fixed texts. Each tree gets a first column 200 wide, a second column 60 wide and a
        // status column statusWidth wide, plus two extra columns when extraColumns is set.
        columns: {
            if (resourceBundle != null) {
                column = new TreeColumn(lookupStrings[23], resourceBundle.getString(lookupStrings[48]), 200);
                leftTree.addColumn(column);
                column = new TreeColumn(lookupStrings[22], resourceBundle.getString(lookupStrings[34]), 60, 1);
                leftTree.addColumn(column);
                column = new TreeColumn(lookupStrings[21], resourceBundle.getString(lookupStrings[43]), statusWidth);
                leftTree.addColumn(column);
                if (extraColumns) {
                    column = new TreeColumn(lookupStrings[38], resourceBundle.getString(lookupStrings[37]), 60, 1);
                    leftTree.addColumn(column);
                    column = new TreeColumn(lookupStrings[33], resourceBundle.getString(lookupStrings[42]), statusWidth);
                    leftTree.addColumn(column);
                }
                column = new TreeColumn(lookupStrings[23], resourceBundle.getString(lookupStrings[48]), 200);
                rightTree.addColumn(column);
                column = new TreeColumn(lookupStrings[22], resourceBundle.getString(lookupStrings[34]), 60, 1);
                rightTree.addColumn(column);
                column = new TreeColumn(lookupStrings[21], resourceBundle.getString(lookupStrings[43]), statusWidth);
                rightTree.addColumn(column);
                // Without extra columns, the block is left here, so the columns below are not
                // added to the trees a second time.
                if (!extraColumns) break columns;
                column = new TreeColumn(lookupStrings[38], resourceBundle.getString(lookupStrings[37]), 60, 1);
                rightTree.addColumn(column);
                column = new TreeColumn(lookupStrings[33], resourceBundle.getString(lookupStrings[42]), statusWidth);
                rightTree.addColumn(column);
                if (!anchor) break columns;
            }
            // Reached when there is no bundle. The first column gets only a name and a width,
            // while the others get fixed text entries.
            column = new TreeColumn(lookupStrings[23], 200);
            leftTree.addColumn(column);
            column = new TreeColumn(lookupStrings[22], 60, 1);
            leftTree.addColumn(column);
            column = new TreeColumn(lookupStrings[21], lookupStrings[36], statusWidth);
            leftTree.addColumn(column);
            if (extraColumns) {
                column = new TreeColumn(lookupStrings[38], lookupStrings[22], 60, 1);
                leftTree.addColumn(column);
                column = new TreeColumn(lookupStrings[33], lookupStrings[36], statusWidth);
                leftTree.addColumn(column);
            }
            column = new TreeColumn(lookupStrings[23], 200);
            rightTree.addColumn(column);
            column = new TreeColumn(lookupStrings[22], 60, 1);
            rightTree.addColumn(column);
            column = new TreeColumn(lookupStrings[21], lookupStrings[39], statusWidth);
            rightTree.addColumn(column);
            if (extraColumns) {
                column = new TreeColumn(lookupStrings[38], lookupStrings[22], 60, 1);
                rightTree.addColumn(column);
                column = new TreeColumn(lookupStrings[33], lookupStrings[36], statusWidth);
                rightTree.addColumn(column);
            }
        }
        // The unit increment equals one row height, so each scroll step moves one row. The white
        // viewport matches the split pane background behind the trees.
        treeScrollPane = new JScrollPane();
        treeScrollPane.setBorder(BorderFactory.createEmptyBorder());
        treeScrollPane.getViewport().setBackground(Color.white);
        treeScrollPane.getVerticalScrollBar().setUnitIncrement(leftTree.getRowHeight());
        // The split pane holds the two trees side by side. It is placed in the viewport only in
        // BOTH_TREES mode.
        treeSplitPane = new JSplitPane();
        treeSplitPane.setBorder(BorderFactory.createEmptyBorder());
        treeSplitPane.setBackground(Color.white);
        treeSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        treeSplitPane.setLeftComponent(leftTree);
        treeSplitPane.setRightComponent(rightTree);
        treeSplitPane.addComponentListener(new SplitPaneResizeHandler(this));
        // treeMode picks what the viewport shows: the split pane with both trees, or a single
        // tree. The other tree is still built and filled, so methods that touch both trees work in
        // every mode.
        if (treeMode == BOTH_TREES) {
            treeScrollPane.getViewport().add(treeSplitPane);
        }
        if (treeMode == LEFT_TREE) {
            treeScrollPane.getViewport().add(leftTree);
        }
        if (treeMode == RIGHT_TREE) {
            treeScrollPane.getViewport().add(rightTree);
        }
        // Each header is built over its own tree and starts visible only when showDetails is true.
        // showDetails(boolean) later toggles the headers and the trees together.
        leftHeader = new HeaderPanel(leftTree, UIManager.getColor(lookupStrings[35]));
        rightHeader = new HeaderPanel(rightTree, UIManager.getColor(lookupStrings[35]));
        leftHeader.setVisible(showDetails);
        rightHeader.setVisible(showDetails);
        leftHeader.addComponentListener(new LeftHeaderResizeHandler(this));
        rightHeader.addComponentListener(new RightHeaderResizeHandler(this));
        // A non-floatable toolbar holding a 20-column text field. setFirstFolder and
        // setSecondFolder write into these fields.
        leftAddressBar = new JToolBar();
        leftAddressBar.setFloatable(false);
        leftAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        firstFolderField = new JTextField(20);
        firstFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        leftAddressBar.add(firstFolderField);
        // Stacks the address bar above the header, using the constraints from entries 49 and 40.
        JPanel leftTopPanel = new JPanel();
        leftTopPanel.setBorder(BorderFactory.createEmptyBorder());
        leftTopPanel.setLayout(new BorderLayout());
        leftTopPanel.add(leftAddressBar, lookupStrings[49]);
        leftTopPanel.add(leftHeader, lookupStrings[40]);
        rightAddressBar = new JToolBar();
        rightAddressBar.setFloatable(false);
        rightAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        secondFolderField = new JTextField(20);
        secondFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        rightAddressBar.add(secondFolderField);
        JPanel rightTopPanel = new JPanel();
        rightTopPanel.setBorder(BorderFactory.createEmptyBorder());
        rightTopPanel.setLayout(new BorderLayout());
        rightTopPanel.add(rightAddressBar, lookupStrings[49]);
        rightTopPanel.add(rightHeader, lookupStrings[40]);
        // Mirrors treeSplitPane above the trees, so the header columns can line up with the tree
        // columns. setDividerLocation and setHeadersDividerLocation keep the two dividers equal.
        headerSplitPane = new JSplitPane();
        headerSplitPane.setBorder(BorderFactory.createEmptyBorder());
        headerSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        headerSplitPane.setLeftComponent(leftTopPanel);
        headerSplitPane.setRightComponent(rightTopPanel);
        JPanel contentPanel = new JPanel();
        contentPanel.setBorder(BorderFactory.createEmptyBorder());
        contentPanel.setLayout(new BorderLayout());
        // The same treeMode choice as for the viewport. The top area shows both top panels through
        // the header split pane, or just one of them.
        if (treeMode == BOTH_TREES) {
            contentPanel.add(headerSplitPane, lookupStrings[49]);
        }
        if (treeMode == LEFT_TREE) {
            contentPanel.add(leftTopPanel, lookupStrings[49]);
        }
        if (treeMode == RIGHT_TREE) {
            contentPanel.add(rightTopPanel, lookupStrings[49]);
        }
        contentPanel.add(treeScrollPane, lookupStrings[40]);
        add(contentPanel, lookupStrings[40]);
        return;
    }
    
    /**
     * Returns the widest pixel width of one fixed sample string among the six status fonts in
     * styleFonts, skipping any null font. If all six are null, it returns 0. For example, widths
     * of 70, 82 and 76 in three fonts, with the other three null, give 82.
     */
    private int measureStatusWidth() {
        String longestText = lookupStrings[32];
        int maxWidth = 0;
        int statusWidth = 0;
        int stringWidth = 0;
        Font matchingFont = styleFonts.matchingFont;
        if (matchingFont != null) {
            stringWidth = getFontMetrics(matchingFont).stringWidth(longestText);
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth;
            }
        }
        Font insertedFont = styleFonts.insertedFont;
        if (insertedFont != null) {
            stringWidth = getFontMetrics(insertedFont).stringWidth(longestText);
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth;
            }
        }
        Font deletedFont = styleFonts.deletedFont;
        if (deletedFont != null) {
            stringWidth = getFontMetrics(deletedFont).stringWidth(longestText);
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth;
            }
        }
        Font changedFont = styleFonts.changedFont;
        if (changedFont != null) {
            stringWidth = getFontMetrics(changedFont).stringWidth(longestText);
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth;
            }
        }
        Font missingFont = styleFonts.missingFont;
        if (missingFont != null) {
            stringWidth = getFontMetrics(missingFont).stringWidth(longestText);
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth;
            }
        }
        Font unknownFont = styleFonts.unknownFont;
        if (unknownFont != null) {
            stringWidth = getFontMetrics(unknownFont).stringWidth(longestText);
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth;
            }
        }
        statusWidth = maxWidth;
        return statusWidth;
    }
    
    /**
     * Points the left tree at a new folder and rebuilds it from scratch.
     */
    public void resetLeftTree(String pathName) {
        rebuildTree(leftTree, pathName);
        return;
    }
    
    /**
     * Points the right tree at a new folder and rebuilds it from scratch.
     */
    public void resetRightTree(String pathName) {
        rebuildTree(rightTree, pathName);
        return;
    }
    
    /**
     * Clears the tree and points its root at a new directory. The first nodeStructureChanged tells
     * the JTree that the children are gone before root.reset runs. The root is re-entered in the
     * freshly reset hashtable, so later lookups still find it.
     */
    private void rebuildTree(ExpTree tree, String pathName) {
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        root.removeAllChildren();
        tree.resetHashtable();
        tree.insertInHashtable(root);
        treeModel.nodeStructureChanged(root);
        root.reset();
        File rootFile = new File(pathName);
        root.setFile(rootFile);
        // Flagged as a directory before explore, so the new root is treated as a folder even
        // before its file is checked.
        root.setDirWannaBe(true);
        root.explore();
        // A second notification makes the tree show the children that explore added. The root path
        // is then expanded and scrolled into view.
        treeModel.nodeStructureChanged(root);
        TreePath rootPath = new TreePath(root.getPath());
        tree.expandPath(rootPath);
        tree.scrollPathToVisible(rootPath);
    }
    
    /**
     * Explores both trees first, because expandAllIn can only make nodes visible once they are in
     * the model.
     */
    public void expandAllNodes() {
        exploreBothTrees();
        expandAllIn(leftTree);
        expandAllIn(rightTree);
    }
    
    /**
     * Collapses every node in both trees, leaving only the top-level rows visible.
     */
    public void collapseAllNodes() {
        collapseAllIn(leftTree);
        collapseAllIn(rightTree);
    }
    
    /**
     * Jumps to the next node whose status marks a difference or a one-sided entry.
     */
    public void viewNextChangeInsertOrDelete() {
        scrollToChangeInsertOrDelete(true);
        return;
    }
    
    /**
     * Jumps to the previous such node.
     */
    public void viewPreviousChangeInsertOrDelete() {
        scrollToChangeInsertOrDelete(false);
        return;
    }
    
    /**
     * Starts at the left tree row closest to the viewport's top edge and steps to the next node
     * (forward) or the previous one until it finds status 3, 5 or 6. compareAndMark gives 3 to
     * differing files, and markNodeInOther gives 5 and 6 to one-sided entries. That node's row is
     * then scrolled to the top. Only the left tree is searched, but in BOTH_TREES mode the shared
     * viewport moves both trees together.
     */
    public void scrollToChangeInsertOrDelete(boolean forward) {
        boolean anchor = ExpTree.reversedMode;
        TreePath selectionPath = null;
        FileNode currentNode = null;
        JViewport viewport = treeScrollPane.getViewport();
        Point ourPoint = viewport.getViewPosition();
        selectionPath = leftTree.getClosestPathForLocation(ourPoint.x, ourPoint.y);
        // getClosestPathForLocation returns null when the tree has no rows, and then the view
        // stays where it is.
        if (selectionPath == null) return;
        currentNode = (FileNode) selectionPath.getLastPathComponent();
        FileNode ourNode = null;
        if (forward) {
            ourNode = (FileNode) currentNode.getNextNode();
            if (anchor) {
                ourNode = (FileNode) currentNode.getPreviousNode();
            }
        } else {
            ourNode = (FileNode) currentNode.getPreviousNode();
        }
        int i = 0;
        while (true) {
            if (ourNode == null) break;
            i = ourNode.getStatus();
            // && binds tighter than ||, so this reads i == 3 || i == 5 || (i == 6 && !anchor).
            // reversedMode changes only the test for 6.
            if (i == 3 || i == 5 || i == 6 && !anchor) {
                break;
            }
            if (forward) {
                ourNode = (FileNode) ourNode.getNextNode();
                if (anchor) {
                    ourNode = (FileNode) ourNode.getPreviousNode();
                }
            } else {
                ourNode = (FileNode) ourNode.getPreviousNode();
            }
            if (anchor) break;
        }
        // When no matching node exists in that direction, the view does not move.
        if (ourNode == null) return;
        TreePath ourPath = new TreePath(ourNode.getPath());
        // getRowForPath gives -1 when the node is under a collapsed parent and has no row. In that
        // case the view stays put and nothing is expanded.
        int row = leftTree.getRowForPath(ourPath);
        if (row == -1) return;
        int rowHeight = leftTree.getRowHeight();
        Point c = viewport.getViewPosition();
        Dimension viewSize = viewport.getViewSize();
        Dimension extentSize = viewport.getExtentSize();
        // All rows share one height here, so a row's top is its index times that height: row 12 at
        // height 18 gives 216. The value is capped at view height minus extent height, the
        // furthest the view can scroll. With a view of 400 and an extent of 300, 216 becomes 100.
        c.y = row * rowHeight;
        if (c.y > viewSize.height - extentSize.height) {
            c.y = viewSize.height - extentSize.height;
        }
        viewport.setViewPosition(c);
        return;
    }
    
    /**
     * Any name other than entry 2 selects the right tree. Unlike the no-argument form, this one
     * does not explore first, so only nodes already in the model are shown.
     */
    public void expandAllNodes(String treeName) {
        ExpTree et = treeName.equals(lookupStrings[2]) ? leftTree : rightTree;
        expandAllIn(et);
    }
    
    /**
     * Calls makeVisible on every node in the tree's model, which expands all of that node's
     * ancestors. Nodes that have not been explored are not in the model, so they stay out of view.
     */
    private void expandAllIn(ExpTree pTree) {
        boolean anchor = ExpTree.reversedMode;
        DefaultTreeModel treeModel = (DefaultTreeModel) pTree.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        long startMs = System.currentTimeMillis();
        Enumeration nodes = root.depthFirstEnumeration();
        while (true) {
            boolean current_ = nodes.hasMoreElements();
            if (current_ == true) {
                FileNode element = null;
                Object obj = nodes.nextElement();
                element = (FileNode) obj;
                TreePath et = new TreePath(element.getPath());
                pTree.makeVisible(et);
                if (anchor) break;
            } else {
                break;
            }
        }
        long millis = System.currentTimeMillis() - startMs;
        Long millisObj = new Long(millis);
    }
    
    /**
     * Collapses the path of every node in the model, in the order the enumeration gives them.
     */
    private void collapseAllIn(ExpTree pTree) {
        boolean anchor = ExpTree.reversedMode;
        DefaultTreeModel treeModel = (DefaultTreeModel) pTree.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        Enumeration nodes = root.depthFirstEnumeration();
        while (true) {
            boolean current_ = nodes.hasMoreElements();
            if (current_ == true) {
                FileNode element = null;
                Object obj = nodes.nextElement();
                element = (FileNode) obj;
                TreePath et = new TreePath(element.getPath());
                pTree.collapsePath(et);
                if (anchor) break;
            } else {
                break;
            }
        }
        // The root is re-expanded last. Because the root is hidden, a collapsed root would leave
        // the tree with no rows at all.
        TreePath rootPath = new TreePath(root.getPath());
        pTree.expandPath(rootPath);
    }
    
    /**
     * Debug aid that prints each component on the chain from the right tree up to its top-level
     * ancestor. It then dumps that ancestor's whole component subtree to standard output.
     */
    public void dumpComponents() {
        boolean anchor = ExpTree.reversedMode;
        Component comp = rightTree;
        Container parent = comp.getParent();
        while (parent != null) {
            System.out.println(lookupStrings[53] + comp);
            comp = parent;
            parent = comp.getParent();
            if (anchor) break;
        }
        System.out.println(lookupStrings[52] + comp);
        dumpComponent(comp);
    }
    
    /**
     * Recursively prints every JComponent that has a border. Recursion stops at a JMenu, whose
     * items are not walked. Each nested container adds one level of recursion.
     */
    public void dumpComponent(Component comp) {
        boolean anchor = ExpTree.reversedMode;
        Component component = null;
        if (comp instanceof JComponent) {
            JComponent jComp = (JComponent) comp;
            if (jComp.getBorder() != null) {
                System.out.println(lookupStrings[20] + comp);
            }
        }
        if (comp instanceof JMenu) {
            System.out.println(lookupStrings[19]);
            if (!anchor) return;
        }
        Container container = null;
        if (comp instanceof Container) {
            container = (Container) comp;
            int count = container.getComponentCount();
            int i = 0;
            while (i < count) {
                component = container.getComponent(i);
                dumpComponent(component);
                if (anchor) return;
                i += 1;
            }
        }
        return;
    }
    
    /**
     * Prints every node now in the model, recursing from the root at indent 1. Nodes that have not
     * been explored are not in the model, so they do not appear.
     */
    public void dumpTree(String displayName) {
        System.out.println(lookupStrings[28] + displayName);
        boolean leftSide = displayName.equals(lookupStrings[2]);
        ExpTree et = leftSide ? leftTree : rightTree;
        DefaultTreeModel treeModel = (DefaultTreeModel) et.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        dumpNodeTree(et, root, 1, true);
    }
    
    /**
     * Prints only the rows the tree displays now, one node per row, without recursing into
     * children. A marker line stands in for any row that has no path.
     */
    public void dumpTreeRows(String displayName) {
        boolean anchor = ExpTree.reversedMode;
        System.out.println(lookupStrings[51] + displayName);
        boolean leftSide = displayName.equals(lookupStrings[2]);
        ExpTree et = leftSide ? leftTree : rightTree;
        int rows = et.getRowCount();
        int i = 0;
        while (i < rows) {
            TreePath path = et.getPathForRow(i);
            if (path != null) {
                FileNode node = (FileNode) path.getLastPathComponent();
                dumpNodeTree(et, node, 1, false);
                if (anchor) {
                    System.out.println(lookupStrings[50]);
                }
            } else {
                System.out.println(lookupStrings[50]);
            }
            if (anchor) break;
            i += 1;
        }
    }
    
    /**
     * Returns one slot per displayed row, in row order. A slot is null when the tree gives no path
     * for that row. Any name other than entry 2 selects the right tree.
     */
    public FileNode[] getRowNodes(String displayName) {
        boolean anchor = ExpTree.reversedMode;
        boolean leftSide = displayName.equals(lookupStrings[2]);
        ExpTree et = leftSide ? leftTree : rightTree;
        int rows = et.getRowCount();
        FileNode[] rowNodes = new FileNode[rows];
        int i = 0;
        while (i < rows) {
            TreePath path = et.getPathForRow(i);
            FileNode node = null;
            if (path != null) {
                node = (FileNode) path.getLastPathComponent();
                if (anchor) {
                    node = null;
                }
            } else {
                node = null;
            }
            rowNodes[i] = node;
            if (anchor) break;
            i += 1;
        }
        return rowNodes;
    }
    
    /**
     * Prints a block for one node: file name, path, absolute path, tree path, explored flag,
     * status code with its string, and visibility. Each line is preceded by the indent. With
     * recursive set, the children follow one level deeper; with it clear, only this node is
     * printed.
     */
    private void dumpNodeTree(ExpTree et, FileNode node, int indent, boolean recursive) {
        boolean anchor = ExpTree.reversedMode;
        printIndent(indent);
        System.out.println(lookupStrings[13]);
        printIndent(indent);
        System.out.println(lookupStrings[12] + node.getFile().getName());
        printIndent(indent);
        System.out.println(lookupStrings[10] + node.getFile().getPath());
        printIndent(indent);
        System.out.println(lookupStrings[8] + node.getFile().getAbsolutePath());
        TreePath path = new TreePath(node.getPath());
        printIndent(indent);
        System.out.println(lookupStrings[11] + path);
        printIndent(indent);
        boolean explored = node.isExplored();
        System.out.println(lookupStrings[9] + explored);
        printIndent(indent);
        int status = node.getStatus();
        String statusStr = node.getStatusString();
        System.out.println(lookupStrings[7] + status + "" + statusStr + "");
        printIndent(indent);
        boolean visible = et.isVisible(path);
        System.out.println(lookupStrings[6] + visible);
        int childCount = node.getChildCount();
        if (!recursive || childCount == 0) return;
        indent += 1;
        Enumeration children = node.children();
        while (true) {
            boolean current = children.hasMoreElements();
            if (current == true) {
                FileNode child = null;
                Object obj = children.nextElement();
                child = (FileNode) obj;
                dumpNodeTree(et, child, indent, recursive);
                if (anchor) break;
            } else {
                break;
            }
        }
    }
    
    /**
     * Prints entry 0 once per indent level, with no line break, so the caller's println finishes
     * the line.
     */
    private void printIndent(int indent) {
        boolean anchor = ExpTree.reversedMode;
        int i = 0;
        while (i < indent) {
            System.out.print(lookupStrings[0]);
            if (anchor) break;
            i += 1;
        }
    }
    
    /**
     * Prints the tree's node count, then each key from its hashtable. Keys are cast to String, so
     * a key of any other type throws ClassCastException.
     */
    public void dumpHashtable(String displayName) {
        boolean anchor = ExpTree.reversedMode;
        System.out.println(lookupStrings[25] + displayName);
        boolean leftSide = displayName.equals(lookupStrings[2]);
        ExpTree et = leftSide ? leftTree : rightTree;
        Enumeration keys = et.getKeyEnumeration();
        int displayNodeCount = et.getNodeCount();
        System.out.println(lookupStrings[27] + displayName + lookupStrings[26] + displayNodeCount);
        int i = 0;
        while (true) {
            boolean current = keys.hasMoreElements();
            if (current == true) {
                String key = null;
                Object obj = keys.nextElement();
                key = (String) obj;
                System.out.println(lookupStrings[24] + key);
                if (anchor) break;
            } else {
                break;
            }
            i += 1;
        }
    }
    
    /**
     * Each tree gets its own handler instance, bound to this panel.
     */
    private void addTreeSelectionHandler(JTree tree) {
        TreeSelectionHandler selListener = new TreeSelectionHandler(this);
        tree.addTreeSelectionListener(selListener);
    }
    
    /**
     * Returns at once when nothing is selected. Otherwise it prints each selected path to standard
     * output and starts a compare of the selected paths on a new thread. status is passed through
     * unchanged; when it is false, each file's result text is cleared and then shown.
     */
    public void compareSelectedItems(JTree tree, boolean status) {
        boolean anchor = ExpTree.reversedMode;
        TreePath[] selectedPaths = tree.getSelectionPaths();
        if (selectedPaths == null) return; // nothing selected, nothing to compare
        int i = 0;
        while (i < selectedPaths.length) {
            System.out.println(lookupStrings[29] + i + lookupStrings[30] + selectedPaths[i]);
            if (anchor) break;
            i += 1;
        }
        compareSelectedPaths(tree, selectedPaths, status);
    }
    
    /**
     * exploreAll is called on the root, so the model comes to hold every entry under that folder.
     */
    private void exploreTree(JTree tree) {
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        root.exploreAll();
    }
    
    /**
     * Explores both trees fully, adds placeholders for one-sided entries, then clears the status
     * text. Exploring must come first, because markMissingInOther only sees nodes that are already
     * in the model.
     */
    private void prepareComparison() {
        exploreBothTrees();
        markMissingNodes();
        diffCaller.setStatusLater("");
    }
    
    /**
     * A status message is posted before each tree is explored, so the user can see which side is
     * being read.
     */
    private void exploreBothTrees() {
        diffCaller.setStatusLater(lookupStrings[4]);
        JTree leftJTree = leftTree;
        exploreTree(leftJTree);
        diffCaller.setStatusLater(lookupStrings[5]);
        JTree rightJTree = rightTree;
        exploreTree(rightJTree);
    }
    
    /**
     * Runs a left-to-right pass first, then a right-to-left pass. The placeholders added to the
     * right tree in the first pass find their left originals already present in the second. notify
     * is false in both passes, so each model is told once per root at the end instead of at every
     * insert.
     */
    private void markMissingNodes() {
        diffCaller.setStatusLater(lookupStrings[18]);
        markMissingInOther(leftTree, rightTree, false);
        diffCaller.setStatusLater(lookupStrings[17]);
        markMissingInOther(rightTree, leftTree, false);
        DefaultTreeModel leftTreeModel = (DefaultTreeModel) leftTree.getModel();
        FileNode leftRoot = (FileNode) leftTreeModel.getRoot();
        leftTreeModel.nodeStructureChanged(leftRoot);
        DefaultTreeModel rightTreeModel = (DefaultTreeModel) rightTree.getModel();
        FileNode rightRoot = (FileNode) rightTreeModel.getRoot();
        rightTreeModel.nodeStructureChanged(rightRoot);
    }
    
    /**
     * Wraps the path in the imported File type and adds a node for it, creating parents as needed.
     */
    private FileNode addNodeByPath(ExpTree treeInto, String path, boolean isDir, boolean notify) {
        File file = new File(path);
        return addNodeForFile(treeInto, file, isDir, notify);
    }
    
    /**
     * The new node is bound to treeInto and given the directory flag before insertion, so
     * findInsertionIndex and the hashtable entry can see both.
     */
    private FileNode addNodeForFile(ExpTree treeInto, File file, boolean isDir, boolean notify) {
        FileNode node = new FileNode(file, treeInto);
        node.setDirWannaBe(isDir);
        return addNodeWithParents(treeInto, node, notify);
    }
    
    /**
     * Finds the parent node by the parent's absolute path. If it is missing, the parent is added
     * first through addNodeByPath, which comes back here, so the whole chain of missing folders is
     * created top-down. Example: adding R/x/y/z.txt where only R exists adds R/x under R, then
     * R/x/y under R/x, then z.txt under R/x/y.
     */
    private FileNode addNodeWithParents(ExpTree treeInto, FileNode node, boolean notify) {
        String path = node.getFile().getAbsolutePath();
        String absParentPath = FileUtils.calcParentNameFromPath(path);
        FileNode parentNode = findNodeByPath(treeInto, absParentPath, true);
        if (parentNode == null) {
            parentNode = addNodeByPath(treeInto, absParentPath, true, notify);
        }
        return insertNodeUnder(treeInto, node, parentNode, notify);
    }
    
    /**
     * Inserts the node at the index the parent chooses and registers it in the hashtable, so later
     * lookups by relative path find it. The model is told only when notify is set; callers that
     * insert in batches must call nodeStructureChanged themselves.
     */
    private FileNode insertNodeUnder(ExpTree pTree, FileNode node, FileNode parentNode, boolean notify) {
        int index = parentNode.findInsertionIndex(node);
        parentNode.insert(node, index);
        pTree.insertInHashtable(node);
        DefaultTreeModel treeModel = (DefaultTreeModel) pTree.getModel();
        if (notify) treeModel.nodeStructureChanged(parentNode);
        return node;
    }
    
    /**
     * Visits every node of the first tree and makes sure the second tree has a node at the same
     * relative path. The elapsed time in milliseconds is measured around the walk.
     */
    private void markMissingInOther(ExpTree firstTree, ExpTree secondTree, boolean notify) {
        boolean anchor = ExpTree.reversedMode;
        DefaultTreeModel treeModel = (DefaultTreeModel) firstTree.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        long startMs = System.currentTimeMillis();
        Enumeration nodes = root.depthFirstEnumeration();
        while (true) {
            boolean current_ = nodes.hasMoreElements();
            if (current_ == true) {
                FileNode element = null;
                Object obj = nodes.nextElement();
                element = (FileNode) obj;
                markNodeInOther(firstTree, secondTree, element, element.isDirectory(), notify);
                if (anchor) break;
            } else {
                break;
            }
        }
        long millis = System.currentTimeMillis() - startMs;
        Long millisObj = new Long(millis);
    }
    
    /**
     * Looks up the node's relative path in the other tree. If it is absent, a node is added there
     * at the same relative path under that tree's root, along with any missing parents; the new
     * node gets status 5 and the original gets status 6. Returns the counterpart, whether found or
     * created.
     */
    private FileNode markNodeInOther(ExpTree first, ExpTree another, FileNode node, boolean isDir, boolean notify) {
        String relPath = FileUtils.extractRelPath(first, node);
        JTree anotherTree = another;
        // The absolute path in the other tree is built before the lookup, but it is used only when
        // a placeholder has to be added.
        String path = joinRootPath(anotherTree, relPath);
        FileNode anotherNode = findNodeByRelName(another, relPath, isDir);
        if (anotherNode == null) {
            anotherNode = addNodeByPath(another, path, isDir, notify);
            anotherNode.setStatus(5);
            node.setStatus(6);
        }
        return anotherNode;
    }
    
    /**
     * Converts an absolute pathname to a path relative to the tree's root, then looks it up in the
     * hashtable. dirWannaBe is passed through to findInHashtable.
     */
    private FileNode findNodeByPath(ExpTree tree, String pathName, boolean dirWannaBe) {
        String relName = FileUtils.extractRelPath(tree, pathName);
        return tree.findInHashtable(relName, dirWannaBe);
    }
    
    /**
     * Looks up an already relative name directly in the tree's hashtable.
     */
    public FileNode findNodeByRelName(ExpTree tree, String relName, boolean dirWannaBe) {
        return tree.findInHashtable(relName, dirWannaBe);
    }
    
    /**
     * Returns null when nothing is selected. Otherwise it returns the relative path of each
     * selected node, in selection order.
     */
    public String[] getSelectedNames(String display_name) {
        boolean anchor = ExpTree.reversedMode;
        boolean left = display_name.equals(lookupStrings[2]);
        ExpTree inTree = left ? leftTree : rightTree;
        TreePath[] selPaths = inTree.getSelectionPaths();
        if (selPaths == null) return null;
        String[] names = new String[selPaths.length];
        int i = 0;
        while (i < selPaths.length) {
            TreePath path = selPaths[i];
            FileNode node = null;
            node = (FileNode) path.getLastPathComponent();
            if (node != null) {
                String name = FileUtils.extractRelPath(inTree, node);
                names[i] = name;
            }
            if (anchor) break;
            i += 1;
        }
        return names;
    }
    
    /**
     * Returns null when nothing is selected. Otherwise it returns the selected nodes in selection
     * order, one slot per selected path.
     */
    public FileNode[] getSelectedNodes(String display_name) {
        boolean anchor = ExpTree.reversedMode;
        boolean left = display_name.equals(lookupStrings[2]);
        ExpTree inTree = left ? leftTree : rightTree;
        TreePath[] selPaths = inTree.getSelectionPaths();
        if (selPaths == null) return null;
        FileNode[] nodes = new FileNode[selPaths.length];
        int i = 0;
        while (i < selPaths.length) {
            if (anchor) break;
            i += 1;
        }
        int n = 0;
        while (n < selPaths.length) {
            TreePath path = selPaths[n];
            FileNode node = null;
            node = (FileNode) path.getLastPathComponent();
            if (node != null) {
                FileUtils.extractRelPath(inTree, node);
                nodes[n] = node;
            }
            if (anchor) break;
            n += 1;
        }
        return nodes;
    }
    
    /**
     * Adds to the current selection every node from getNodeEnumeration whose status is not -1, so
     * the root, given -1 in buildLayout, is left out. The array is sized to the node count and
     * filled from the front, so skipped nodes leave null slots at the end.
     */
    public void selectAll(String display_name) {
        boolean anchor = ExpTree.reversedMode;
        boolean left = display_name.equals(lookupStrings[2]);
        ExpTree inTree = left ? leftTree : rightTree;
        Enumeration nodes = inTree.getNodeEnumeration();
        TreePath[] selPaths = new TreePath[inTree.getNodeCount()];
        int n = 0;
        while (true) {
            boolean current_ = nodes.hasMoreElements();
            if (current_ == true) {
                FileNode node = null;
                Object obj = nodes.nextElement();
                node = (FileNode) obj;
                if (node.getStatus() != -1) {
                    TreePath path = new TreePath(node.getPath());
                    selPaths[n++] = path;
                }
                if (anchor) break;
            } else {
                break;
            }
        }
        inTree.addSelectionPaths(selPaths);
    }
    
    /**
     * With newSelection the selection is cleared first; otherwise the matches are added to it. As
     * in selectAll, non-matching nodes leave null slots at the end of the array.
     */
    public void selectByStatus(String display_name, int status, boolean newSelection) {
        boolean anchor = ExpTree.reversedMode;
        boolean left = display_name.equals(lookupStrings[2]);
        ExpTree inTree = left ? leftTree : rightTree;
        if (newSelection) {
            inTree.clearSelection();
        }
        Enumeration nodes = inTree.getNodeEnumeration();
        TreePath[] selPaths = new TreePath[inTree.getNodeCount()];
        int n = 0;
        while (true) {
            boolean current_ = nodes.hasMoreElements();
            if (current_ == true) {
                FileNode node = null;
                Object obj = nodes.nextElement();
                node = (FileNode) obj;
                if (node.getStatus() == status) {
                    TreePath path = new TreePath(node.getPath());
                    selPaths[n++] = path;
                }
                if (anchor) break;
            } else {
                break;
            }
        }
        inTree.addSelectionPaths(selPaths);
        return;
    }
    
    /**
     * Clears only a tree whose name matches exactly. Any other name does nothing.
     */
    public void clearSelections(String display_name) {
        boolean anchor = ExpTree.reversedMode;
        if (display_name.equals(lookupStrings[2])) {
            leftTree.clearSelection();
            if (!anchor) return;
        }
        if (display_name.equals(lookupStrings[45])) {
            rightTree.clearSelection();
        }
    }
    
    /**
     * Returns the component name of the tree that fired the event, which is entry 2 or entry 45.
     */
    public String getExpansionTreeName(TreeExpansionEvent event) {
        ExpTree theTree = (ExpTree) event.getSource();
        String name = theTree.getName();
        return name;
    }
    
    /**
     * Returns the expanded node's path relative to its tree's root, the form findNodeByRelName
     * takes for the other tree.
     */
    public String getExpansionName(TreeExpansionEvent event) {
        ExpTree theTree = (ExpTree) event.getSource();
        TreePath path = event.getPath();
        theTree.getName();
        FileNode node = (FileNode) path.getLastPathComponent();
        return FileUtils.extractRelPath(theTree, node);
    }
    
    /**
     * Returns the expanded node's children in order, or null when it has none rather than an empty
     * array.
     */
    public FileNode[] getExpansionNodes(TreeExpansionEvent event) {
        boolean anchor = ExpTree.reversedMode;
        TreePath path = event.getPath();
        FileNode node = (FileNode) path.getLastPathComponent();
        FileNode[] nodes = null;
        int childCount = node.getChildCount();
        if (childCount != 0) {
            int i = 0;
            nodes = new FileNode[childCount];
            Enumeration children = node.children();
            while (true) {
                boolean current = children.hasMoreElements();
                if (current == true) {
                    FileNode child = null;
                    Object obj = children.nextElement();
                    child = (FileNode) obj;
                    nodes[i++] = child;
                    if (anchor) break;
                } else {
                    break;
                }
            }
        }
        return nodes;
    }
    
    /**
     * Returns the row of the expanded path in the tree that fired the event.
     */
    public int getExpansionRow(TreeExpansionEvent event) {
        TreePath path = event.getPath();
        ExpTree theTree = (ExpTree) event.getSource();
        FileNode node = (FileNode) path.getLastPathComponent();
        return theTree.getRowForPath(path);
    }
    
    /**
     * Mirrors an expand or collapse onto the opposite tree. A name equal to entry 2 means the
     * event came from the left tree, so the right tree changes; any other name changes the left
     * tree. The node is looked up by relative name as a directory, and nothing happens if the
     * other side has no such node.
     */
    public void expandOtherTree(String leftOrRight, String filename, boolean expand) {
        boolean anchor = ExpTree.reversedMode;
        boolean isLeftTree = leftOrRight.equals(lookupStrings[2]);
        ExpTree tree = leftTree;
        if (isLeftTree) {
            tree = rightTree;
            if (anchor) {
                tree = leftTree;
            }
        } else {
            tree = leftTree;
        }
        FileNode node = findNodeByRelName(tree, filename, true);
        if (node == null) return;
        if (expand) {
            TreePath path = new TreePath(node.getPath());
            tree.expandPath(path);
            if (!anchor) return;
        }
        TreePath path = new TreePath(node.getPath());
        tree.collapsePath(path);
    }
    
    /**
     * Joins the root's absolute path, the platform separator and the relative name. A root R and
     * the name sub/f.txt give R/sub/f.txt on a system whose separator is '/'.
     */
    private String joinRootPath(JTree tree, String relName) {
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        File rootFile = root.getFile();
        String result = rootFile.getAbsolutePath() + File.separator + relName;
        return result;
    }
    
    /**
     * Full compare: explores both trees and fills in missing entries, expands every node in both
     * trees, resets the stop flag, notifies the DiffCaller and shows progress starting at 0. It
     * then starts a thread on the left root with status true.
     */
    public void compareAll() {
        prepareComparison();
        expandAllIn(leftTree);
        expandAllIn(rightTree);
        DefaultTreeModel treeModel = (DefaultTreeModel) leftTree.getModel();
        stopRequested = false;
        diffCaller.onStart();
        diffCaller.setProgressVisible(true);
        diffCaller.setProgressMinimum(0);
        JTree leftJTree = leftTree;
        FileNode leftRoot = (FileNode) treeModel.getRoot();
        startAllCompare(leftJTree, leftRoot, true);
    }
    
    /**
     * Skips exploring, placeholder marking and expanding. It passes the two paths straight to the
     * fast compare thread, which starts at the left root.
     */
    public void compareAllFast(String path1, String path2) {
        DefaultTreeModel treeModel = (DefaultTreeModel) leftTree.getModel();
        stopRequested = false;
        diffCaller.onStart();
        diffCaller.setProgressVisible(true);
        diffCaller.setProgressMinimum(0);
        FileNode leftRoot = (FileNode) treeModel.getRoot();
        startFastCompare(path1, path2, leftTree, leftRoot, true);
    }
    
    /**
     * Resets the stop flag before the thread starts, so an earlier Stop does not end the new run.
     */
    private void compareSelectedPaths(JTree tree, TreePath[] selectedPaths, boolean status) {
        stopRequested = false;
        diffCaller.onStart();
        startSelectedCompare(tree, selectedPaths, status);
    }
    
    /**
     * Priority 1 is Thread.MIN_PRIORITY, so compare threads run at the lowest priority.
     */
    private void startSelectedCompare(JTree tree, TreePath[] selectedPaths, boolean status) {
        Thread thread = new CompareSelectedThread(this, tree, selectedPaths, status);
        thread.setPriority(1);
        thread.start();
    }
    
    private void startAllCompare(JTree tree, FileNode startNode, boolean status) {
        Thread thread = new CompareAllThread(this, tree, startNode, status);
        thread.setPriority(1);
        thread.start();
    }
    
    private void startFastCompare(String path1, String path2, JTree tree, FileNode startNode, boolean status) {
        Thread thread = new CompareFastThread(this, path1, path2, tree, startNode, status);
        thread.setPriority(1);
        thread.start();
    }
    
    /**
     * Compares each selected node by its relative path and checks the stop flag after each one. It
     * then reports the end to the DiffCaller, hides and zeroes the progress bar, and switches to
     * the compare-files tab.
     */
    private void compareEachPath(JTree tree, TreePath[] selectedPaths, boolean status) {
        boolean anchor = ExpTree.reversedMode;
        int i = 0;
        while (i < selectedPaths.length) {
            TreePath treePath = selectedPaths[i];
            FileNode node = (FileNode) treePath.getLastPathComponent();
            String relName = FileUtils.extractRelPath(tree, node);
            compareRelativePath(relName, status);
            if (stopRequested && !anchor) break;
            if (anchor) break;
            i += 1;
        }
        diffCaller.onStopped();
        diffCaller.setStatusLater(lookupStrings[31]);
        diffCaller.setProgressVisible(false);
        diffCaller.setProgressValue(0);
        diffCaller.showCompareFilesTab();
    }
    
    /**
     * Walks every node under rootNode and compares each by its relative path, with the leaf count
     * as the progress maximum. When Stop is called, the loop ends after the current node and the
     * wrap-up below still runs. The final status text ends with the elapsed milliseconds.
     */
    private void compareEachNode(JTree tree, FileNode rootNode, boolean status) {
        boolean anchor = ExpTree.reversedMode;
        long startMs = System.currentTimeMillis();
        int leafCount = rootNode.getLeafCount();
        diffCaller.setProgressMaximum(leafCount);
        int steps = 0;
        Enumeration nodes = rootNode.depthFirstEnumeration();
        while (true) {
            boolean current = nodes.hasMoreElements();
            if (current != true) break;
            FileNode element = (FileNode) nodes.nextElement();
            String relName = FileUtils.extractRelPath(tree, element);
            compareRelativePath(relName, status);
            if (stopRequested && !anchor) break;
            ++steps;
            // Progress is sent at steps 50, 100, 150 and so on, and the call after the loop sends
            // the final count.
            if (steps % 50 == 0) {
                diffCaller.setProgressValue(steps);
            }
            if (anchor) break;
        }
        diffCaller.setProgressValue(steps);
        // Both trees are repainted so the new status codes show in their rows.
        leftTree.repaint();
        rightTree.repaint();
        long millis = System.currentTimeMillis() - startMs;
        Long millisObj = new Long(millis);
        diffCaller.onStopped();
        diffCaller.setProgressVisible(false);
        diffCaller.setProgressValue(0);
        StringBuffer sb = new StringBuffer();
        sb.append(lookupStrings[14]);
        sb.append(millisObj.toString());
        String msgStatus = sb.toString();
        diffCaller.setStatusLater(msgStatus);
    }
    
    /**
     * When status is false, the results display is cleared and a message naming the path is posted
     * before the compare. When status is true, only the compare and marking run.
     */
    private void compareRelativePath(String relName, boolean status) {
        if (!status) {
            clearResults();
            StringBuffer sb = new StringBuffer();
            sb.append(lookupStrings[3]);
            sb.append(relName);
            String msg = sb.toString();
            diffCaller.setStatusLater(msg);
        }
        compareInBothRoots(relName, status);
    }
    
    /**
     * Builds each side's full pathname from that side's root absolute path, a separator and the
     * shared relative path. With roots A and B and the name sub/f.txt, the pair is A/sub/f.txt and
     * B/sub/f.txt on a '/' system.
     */
    private void compareInBothRoots(String relName, boolean status) {
        String relPath = relName;
        DefaultTreeModel treeModel = (DefaultTreeModel) leftTree.getModel();
        FileNode leftRoot = (FileNode) treeModel.getRoot();
        File leftFile = leftRoot.getFile();
        String leftPath = leftFile.getAbsolutePath();
        DefaultTreeModel rightTreeModel = (DefaultTreeModel) rightTree.getModel();
        FileNode rightRoot = (FileNode) rightTreeModel.getRoot();
        File rightFile = rightRoot.getFile();
        String rightPath = rightFile.getAbsolutePath();
        StringBuffer leftPathBuf = new StringBuffer();
        leftPathBuf.append(leftPath);
        leftPathBuf.append(File.separator);
        leftPathBuf.append(relPath);
        String leftPathname = leftPathBuf.toString();
        StringBuffer rightPathBuf = new StringBuffer();
        rightPathBuf.append(rightPath);
        rightPathBuf.append(File.separator);
        rightPathBuf.append(relPath);
        String rightPathname = rightPathBuf.toString();
        compareAndMark(leftPathname, rightPathname, status);
    }
    
    /**
     * Asks the DiffCaller to compare the pair; a nonzero result status leaves both nodes unmarked.
     * Otherwise both nodes are found through their hashtables as non-directories and marked 4 when
     * the files match or 3 when they differ; in reversedMode both end at 3.
     */
    private void compareAndMark(String leftPathname, String rightPathname, boolean status) {
        DiffResult result = diffCaller.compare(leftPathname, rightPathname, status);
        if (result.status != 0) return;
        FileNode leftNode = findNodeByPath(leftTree, leftPathname, false);
        FileNode rightNode = findNodeByPath(rightTree, rightPathname, false);
        if (result.filesMatch) {
            leftNode.setStatus(4);
            rightNode.setStatus(4);
            if (ExpTree.reversedMode) {
                leftNode.setStatus(3);
                rightNode.setStatus(3);
            }
        } else {
            leftNode.setStatus(3);
            rightNode.setStatus(3);
        }
        // The result text is shown only when status is false. showResults posts it with
        // invokeLater, so the display update happens on the event dispatch thread.
        if (!status) {
            StringBuffer results = result.stringBuffer;
            showResults(results);
        }
    }
    
    /**
     * Only raises the flag. A running compare loop notices it after finishing its current item.
     */
    public void Stop() {
        stopRequested = true;
    }
    
    private void showResults(StringBuffer results) {
        Runnable doShowResults = new ResultsDisplayTask(this, results);
        SwingUtilities.invokeLater(doShowResults);
    }
    
    /**
     * Forwards the buffer to the DiffCaller.
     */
    private void appendResults(StringBuffer results) {
        diffCaller.appendResultsBuffer(results);
    }
    
    /**
     * Asks the DiffCaller to empty its results display.
     */
    private void clearResults() {
        diffCaller.clearResultsDisplay();
    }
    
    // Strings are stored XOR-encoded and decoded once when the class is loaded.
    static {
        // The loop reads one encoded entry for each of the 54 decoded slots, so the array needs at
        // least 54 entries.
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
        };
        String[] decoded = new String[54];
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        lookupStrings = decoded;
    }
    
    /**
     * XORs each character with one of five keys chosen by its index modulo 5. Indexes 0, 5 and 10
     * share the first key, and index 7 uses the third.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
