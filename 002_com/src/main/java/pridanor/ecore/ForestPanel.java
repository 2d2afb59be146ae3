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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ForestPanel extends JPanel {

    public static final int LEFT_TREE = 1;

    public static final int RIGHT_TREE = 2;

    public static final int BOTH_TREES = 3;

    private int viewMode;

    private boolean showExtraColumns = false;

    private StyleColors styleColors;

    private StyleFonts styleFonts;

    private DiffCaller diffCaller;

    private ExpTree leftTree;

    private ExpTree rightTree;

    private JSplitPane treeSplitPane;

    private JScrollPane treeScrollPane;

    private JSplitPane headersSplitPane;

    private HeaderPanel leftHeader;
    private HeaderPanel rightHeader;

    private JToolBar firstAddressBar;
    private JToolBar secondAddressBar;
    private JTextField firstFolderField;
    private JTextField secondFolderField;

    private boolean allowPopupWhenNoSelection = false; // def value

    private JPopupMenu popupMenu = null;

    private volatile boolean stopRequested;

    private ResourceBundle resourceBundle = null;

    private boolean showDetails = false;

    private String popupTreeName = null;

    private boolean exploreOnExpansion = true;

    public ForestPanel(DiffCaller cd, ResourceBundle res, boolean showDetails) {

        this.diffCaller = cd;
        this.resourceBundle = res;
        this.showDetails = showDetails;

        // view mode.
        this.viewMode = ForestPanel.BOTH_TREES;

        // default fonts.
        this.styleFonts = new StyleFonts(decryptString(-14506, 29536));

        // connections.
        cd.registerForestPanel(this);

        // models and hashtables. minimal data. only roots.
        ExpTreeFactory exf = new ExpTreeFactory();
        exf.createEmptyComponents();

        // assemble layout.
        this.buildLayout(exf.getFirstModel(), exf.getFirstHashtable(),
                exf.getSecondModel(), exf.getSecondHashtable());
    }

    public ForestPanel(DiffCaller cd, ResourceBundle res, boolean showDetails,
            int viewMode, DefaultTreeModel leftModel, Hashtable leftHashtable,
            DefaultTreeModel rightModel, Hashtable rightHashtable) {

        this.diffCaller = cd;
        this.resourceBundle = res;
        this.showDetails = showDetails;

        // view mode.
        this.viewMode = viewMode;

        // do not explore the tree on expansion.
        this.exploreOnExpansion = false;

        // default fonts.
        this.styleFonts = new StyleFonts(decryptString(-14506, 29536));

        // connections.
        cd.registerForestPanel(this);

        // assemble layout.
        this.buildLayout(leftModel, leftHashtable, rightModel, rightHashtable);
    }

    public ForestPanel(DiffCaller cd, ResourceBundle res, boolean showDetails,
            int viewMode, DefaultTreeModel leftModel, Hashtable leftHashtable,
            DefaultTreeModel rightModel, Hashtable rightHashtable,
            StyleFonts sf) {

        this.diffCaller = cd;
        this.resourceBundle = res;
        this.showDetails = showDetails;

        // view mode.
        this.viewMode = viewMode;

        // do not explore the tree on expansion.
        this.exploreOnExpansion = false;

        // set fonts.
        this.styleFonts = sf;

        // connections.
        cd.registerForestPanel(this);

        // assemble layout.
        this.buildLayout(leftModel, leftHashtable, rightModel, rightHashtable);
    }

    public ForestPanel(DiffCaller cd, ResourceBundle res, boolean showDetails,
            int viewMode, DefaultTreeModel leftModel, Hashtable leftHashtable,
            DefaultTreeModel rightModel, Hashtable rightHashtable,
            boolean showExtraColumns) {

        this.diffCaller = cd;
        this.resourceBundle = res;
        this.showDetails = showDetails;

        // view mode.
        this.viewMode = viewMode;

        // do not explore the tree on expansion.
        this.exploreOnExpansion = false;

        // default fonts.
        this.styleFonts = new StyleFonts(decryptString(-14487, 6072));

        // extra columns.
        this.showExtraColumns = showExtraColumns;

        // connections.
        cd.registerForestPanel(this);

        // assemble layout.
        this.buildLayout(leftModel, leftHashtable, rightModel, rightHashtable);
    }

    public ForestPanel(DiffCaller cd, ResourceBundle res, boolean showDetails,
            int viewMode, DefaultTreeModel leftModel, Hashtable leftHashtable,
            DefaultTreeModel rightModel, Hashtable rightHashtable,
            boolean showExtraColumns, StyleFonts sf) {

        this.diffCaller = cd;
        this.resourceBundle = res;
        this.showDetails = showDetails;

        // view mode.
        this.viewMode = viewMode;

        // do not explore the tree on expansion.
        this.exploreOnExpansion = false;

        // set fonts.
        this.styleFonts = sf;

        // extra columns.
        this.showExtraColumns = showExtraColumns;

        // connections.
        cd.registerForestPanel(this);

        // assemble layout.
        this.buildLayout(leftModel, leftHashtable, rightModel, rightHashtable);
    }

    public String getPopupTreeName() {
        return popupTreeName;
    }

    public ExpTree getTree(String treeName) {
        ExpTree tree = null;

        if (treeName.equals(this.leftTree.getName())) {
            tree = this.leftTree;
        } else if (treeName.equals(this.rightTree.getName())) {
            tree = this.rightTree;
        }

        return tree;
    }

    public HeaderPanel getLeftHeader() {
        return this.leftHeader;
    }

    public HeaderPanel getRightHeader() {
        return this.rightHeader;
    }

    public ExpTree getLeftTree() {
        return this.leftTree;
    }

    public ExpTree getRightTree() {
        return this.rightTree;
    }

    public void setDiffCaller(DiffCaller diffCaller) {
        this.diffCaller = diffCaller;
    }

    public void setResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;

        resetColumnTitles(this.leftTree, this.leftHeader);
        resetColumnTitles(this.rightTree, this.rightHeader);
    }

    public void setHeaderText(String name, String size, String date) {
        setColumnHeaders(this.leftTree, this.leftHeader, name, size, date);
        setColumnHeaders(this.rightTree, this.rightHeader, name, size, date);
    }

    public void setFirstFolder(String firstFolder) {
        this.firstFolderField.setText(firstFolder);
    }

    public void setSecondFolder(String secondFolder) {
        this.secondFolderField.setText(secondFolder);
    }

    private void resetColumnTitles(ExpTree tree, HeaderPanel header) {

        TreeColumn tcmod;

        for (int x = 0; x < tree.getColumnCount(); x++) {

            tcmod = tree.getColumn(x);
            tcmod.text = resourceBundle
                    .getString(decryptString(-14512, -23810) + tcmod.name + decryptString(-14574, 30646));
        }

        // repaint the header now.
        header.revalidate();
        header.repaint();
    }

    private void setColumnHeaders(ExpTree tree, HeaderPanel header, String name, String size, String date) {

        TreeColumn tcmod;

        for (int x = 0; x < tree.getColumnCount(); x++) {

            tcmod = tree.getColumn(x);

            if (tcmod.name.startsWith(decryptString(-14483, 32413))) {
                tcmod.text = name;
                continue;
            }

            if (tcmod.name.startsWith(decryptString(-14486, -13743))) {
                tcmod.text = size;
                continue;
            }

            if (tcmod.name.startsWith(decryptString(-14521, -27177))) {
                tcmod.text = date;
                continue;
            }
        }

        // repaint the header now.
        header.revalidate();
        header.repaint();
    }

    public void setDividerInMiddle() {
        treeSplitPane.getSize();
        treeSplitPane.setDividerLocation(treeSplitPane.getSize().width / 2
                - treeSplitPane.getDividerSize() / 2);

        setHeadersDividerLocation();
    }

    public void setDividerLocation() {
        int dividerLoc = headersSplitPane.getDividerLocation();
        treeSplitPane.setDividerLocation(dividerLoc);
    }

    public void setHeadersDividerLocation() {
        int dividerLoc = treeSplitPane.getDividerLocation();
        headersSplitPane.setDividerLocation(dividerLoc);
    }

    public void setSplitPaneVisible(boolean visible) {
        treeSplitPane.setVisible(visible);
    }

    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    public void setAllowPopupWhenNoSelection(boolean allowPopupWhenNoSelection) {
        this.allowPopupWhenNoSelection = allowPopupWhenNoSelection;
    }

    public boolean isAllowPopupWhenNoSelection() {
        return this.allowPopupWhenNoSelection;
    }

    public void showAddressBar(boolean toBeShown) {
        firstAddressBar.setVisible(toBeShown);
        secondAddressBar.setVisible(toBeShown);
    }

    public void showDetails(boolean toBeShown) {

        this.showDetails = toBeShown;

        leftHeader.setVisible(toBeShown);
        rightHeader.setVisible(toBeShown);

        leftTree.setShowDetails(toBeShown);
        rightTree.setShowDetails(toBeShown);

        leftTree.repaint();
        rightTree.repaint();
    }

    public StyleColors getStyleColors() {
        return styleColors;
    }

    public void setStyleColors(StyleColors styleColors) {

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

        this.styleFonts = styleFonts;
        leftTree.setStyleFonts(styleFonts);
        rightTree.setStyleFonts(styleFonts);

        leftTree.updateUI();
        rightTree.updateUI();

        treeScrollPane.getVerticalScrollBar().setUnitIncrement(
                leftTree.getRowHeight());
    }

    private void buildLayout(DefaultTreeModel leftModel,
            Hashtable leftHashtable, DefaultTreeModel rightModel,
            Hashtable rightHashtable) {

        // Panel.
        setLayout(new BorderLayout());
        setBackground(Color.yellow);

        // Border panel.
        JPanel c0Panel = new JPanel();
        c0Panel.setBackground(UIManager
                .getColor(decryptString(-14499, -29582)));
        c0Panel.setLayout(new BoxLayout(c0Panel, BoxLayout.Y_AXIS));
        c0Panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        c0Panel.add(Box.createHorizontalGlue());
        add(c0Panel, decryptString(-14573, 25617));

        // Border panel.
        JPanel c1Panel = new JPanel();
        c1Panel.setBackground(UIManager
                .getColor(decryptString(-14476, -18365)));
        c1Panel.setLayout(new BoxLayout(c1Panel, BoxLayout.Y_AXIS));
        c1Panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        c1Panel.add(Box.createHorizontalGlue());
        add(c1Panel, decryptString(-14473, 10477));

        // Border panel.
        JPanel c2Panel = new JPanel();
        c2Panel.setBackground(UIManager
                .getColor(decryptString(-14476, -18365)));
        c2Panel.setLayout(new BoxLayout(c2Panel, BoxLayout.Y_AXIS));
        c2Panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        c2Panel.add(Box.createHorizontalGlue());
        add(c2Panel, decryptString(-14570, 14615));

        // Trees.
        leftTree = new ExpTree(leftModel, leftHashtable, showDetails,
                decryptString(-14523, 1615), showExtraColumns);
        leftTree.setExploreOnExpansion(this.exploreOnExpansion);

        FileNode lftNd = (FileNode)leftTree.getModel().getRoot();
        lftNd.setTreeInAllNodes(leftTree);
        lftNd.initStatus(-1);
        leftTree.insertInHashtable(lftNd);

        rightTree = new ExpTree(rightModel, rightHashtable, showDetails,
                decryptString(-14491, 25298), showExtraColumns);
        rightTree.setExploreOnExpansion(this.exploreOnExpansion);

        FileNode rtNd = (FileNode)rightTree.getModel().getRoot();
        rtNd.setTreeInAllNodes(rightTree);
        rtNd.initStatus(-1);
        rightTree.insertInHashtable(rtNd);

        leftTree.setCellRenderer(new ExpTreeCellRenderer());
        rightTree.setCellRenderer(new ExpTreeCellRenderer());

        ExpansionListener expLst = new ExpansionListener(this);

        leftTree.addTreeExpansionListener(expLst);
        leftTree.setRootVisible(false);
        leftTree.setShowsRootHandles(true);
        leftTree.setVisibleRowCount(10);
        addSelectionListener(leftTree);
        leftTree.addMouseListener(new MouseHandler(this));
        leftTree.addComponentListener(new LeftTreeResizeListener(this));

        rightTree.addTreeExpansionListener(expLst);
        rightTree.setRootVisible(false);
        rightTree.setShowsRootHandles(true);
        rightTree.setVisibleRowCount(10);
        addSelectionListener(rightTree);
        rightTree.addMouseListener(new MouseHandler(this));
        rightTree.addComponentListener(new RightTreeResizeListener(this));

        // update fonts in trees.
        leftTree.setStyleFonts(styleFonts);
        rightTree.setStyleFonts(styleFonts);

        int columnSize = getMaxFontWidth();

        // columns.
        if (this.resourceBundle != null) {

            // ====================== left column setup ======================.

            leftTree.addColumn(new TreeColumn(decryptString(-14484, 1602), resourceBundle
                    .getString(decryptString(-14503, -5760)), 200));

            leftTree.addColumn(new TreeColumn(decryptString(-14470, -14711), resourceBundle
                            .getString(decryptString(-14526, -6530)), 60,
                    1));

            leftTree.addColumn(new TreeColumn(decryptString(-14494, -28683), resourceBundle
                    .getString(decryptString(-14510, -18838)), columnSize));

            // extra columns.
            if (this.showExtraColumns) {

                leftTree.addColumn(new TreeColumn(decryptString(-14489, -22540), resourceBundle
                        .getString(decryptString(-14471, 13514)), 60,
                                1));

                leftTree.addColumn(new TreeColumn(decryptString(-14478, -11298), resourceBundle
                        .getString(decryptString(-14571, -10609)),
                        columnSize));
            }

            // ====================== right column setup =====================.

            rightTree.addColumn(new TreeColumn(decryptString(-14484, 1602), resourceBundle
                    .getString(decryptString(-14481, 9649)), 200));

            rightTree.addColumn(new TreeColumn(decryptString(-14470, -14711), resourceBundle
                            .getString(decryptString(-14498, -21153)), 60,
                    1));

            rightTree.addColumn(new TreeColumn(decryptString(-14494, -28683), resourceBundle
                    .getString(decryptString(-14480, 32247)), columnSize));

            // extra columns.
            if (this.showExtraColumns) {

                rightTree.addColumn(new TreeColumn(decryptString(-14518, -29395), resourceBundle
                        .getString(decryptString(-14520, 23039)), 60,
                                1));

                rightTree.addColumn(new TreeColumn(decryptString(-14474, -14734), resourceBundle
                        .getString(decryptString(-14501, 27811)),
                        columnSize));
            }

        } else { // no resource bundle set.

            // ====================== left column setup ======================.

            leftTree.addColumn(new TreeColumn(decryptString(-14484, 1602), 200));

            leftTree.addColumn(new TreeColumn(decryptString(-14470, -14711), 60, 1));

            leftTree.addColumn(new TreeColumn(decryptString(-14494, -28683),
                    decryptString(-14475, -23530), columnSize));

            // extra columns.
            if (this.showExtraColumns) {

                leftTree.addColumn(new TreeColumn(decryptString(-14518, -29395),
                        decryptString(-14470, -14711), 60, 1));

                leftTree.addColumn(new TreeColumn(decryptString(-14474, -14734),
                        decryptString(-14527, -23452), columnSize));
            }

            // ====================== right column setup ======================.

            rightTree.addColumn(new TreeColumn(decryptString(-14484, 1602), 200));

            rightTree.addColumn(new TreeColumn(decryptString(-14470, -14711), 60,
                            1));

            rightTree.addColumn(new TreeColumn(decryptString(-14494, -28683),
                    decryptString(-14469, -17875), columnSize));

            // extra columns.
            if (this.showExtraColumns) {

                rightTree.addColumn(new TreeColumn(decryptString(-14518, -29395),
                        decryptString(-14470, -14711), 60, 1));

                rightTree.addColumn(new TreeColumn(decryptString(-14474, -14734),
                        decryptString(-14527, -23452), columnSize));
            }
        }

        // Tree panel.
        treeScrollPane = new JScrollPane();
        treeScrollPane.setBorder(BorderFactory.createEmptyBorder());
        treeScrollPane.getViewport().setBackground(Color.white);
        treeScrollPane.getVerticalScrollBar().setUnitIncrement(
                leftTree.getRowHeight());

        // Tree split pane.
        treeSplitPane = new JSplitPane();
        treeSplitPane.setBorder(BorderFactory.createEmptyBorder());
        treeSplitPane.setBackground(Color.white);
        treeSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        treeSplitPane.setLeftComponent(leftTree);
        treeSplitPane.setRightComponent(rightTree);
        treeSplitPane.addComponentListener(new SplitPaneResizeListener(this));

        // which tree to show ?
        if (viewMode == ForestPanel.BOTH_TREES) {
            treeScrollPane.getViewport().add(treeSplitPane);
        } else if (viewMode == ForestPanel.LEFT_TREE) {
            treeScrollPane.getViewport().add(leftTree);
        } else if (viewMode == ForestPanel.RIGHT_TREE) {
            treeScrollPane.getViewport().add(rightTree);
        }

        // Headers.
        leftHeader = new HeaderPanel(leftTree, UIManager
                .getColor(decryptString(-14502, -3789)));

        rightHeader = new HeaderPanel(rightTree, UIManager
                .getColor(decryptString(-14477, -20573)));

        leftHeader.setVisible(showDetails);
        rightHeader.setVisible(showDetails);
        leftHeader.addComponentListener(new LeftHeaderResizeListener(this));
        rightHeader.addComponentListener(new RightHeaderResizeListener(this));

        // 1, first address bar.
        firstAddressBar = new JToolBar();
        firstAddressBar.setFloatable(false);
        firstAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));

        firstFolderField = new JTextField(20);
        firstFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        firstAddressBar.add(firstFolderField);

        JPanel leftHolder = new JPanel();
        leftHolder.setBorder(BorderFactory.createEmptyBorder());
        leftHolder.setLayout(new BorderLayout());
        leftHolder.add(firstAddressBar, decryptString(-14467, -1690));
        leftHolder.add(leftHeader, decryptString(-14497, 22411));

        // 2, second address bar.
        secondAddressBar = new JToolBar();
        secondAddressBar.setFloatable(false);
        secondAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));

        secondFolderField = new JTextField(20);
        secondFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        secondAddressBar.add(secondFolderField);

        JPanel rightHolder = new JPanel();
        rightHolder.setBorder(BorderFactory.createEmptyBorder());
        rightHolder.setLayout(new BorderLayout());
        rightHolder.add(secondAddressBar, decryptString(-14576, 8563));
        rightHolder.add(rightHeader, decryptString(-14490, -2668));

        // Headers split pane.
        headersSplitPane = new JSplitPane();
        headersSplitPane.setBorder(BorderFactory.createEmptyBorder());
        headersSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        headersSplitPane.setLeftComponent(leftHolder);
        headersSplitPane.setRightComponent(rightHolder);

        // content.
        JPanel contentPanel = new JPanel();
        contentPanel.setBorder(BorderFactory.createEmptyBorder());
        contentPanel.setLayout(new BorderLayout());
        if (viewMode == ForestPanel.BOTH_TREES) {
            contentPanel.add(headersSplitPane, decryptString(-14576, 8563));
            contentPanel.add(treeScrollPane, decryptString(-14490, -2668));
            add(contentPanel, decryptString(-14490, -2668));
        } else if (viewMode == ForestPanel.LEFT_TREE) {
            contentPanel.add(leftHolder, decryptString(-14576, 8563));
            contentPanel.add(treeScrollPane, decryptString(-14490, -2668));
            add(contentPanel, decryptString(-14490, -2668));
        } else if (viewMode == ForestPanel.RIGHT_TREE) {
            contentPanel.add(rightHolder, decryptString(-14576, 8563));
            contentPanel.add(treeScrollPane, decryptString(-14490, -2668));
            add(contentPanel, decryptString(-14490, -2668));
        } else {
            contentPanel.add(treeScrollPane, decryptString(-14490, -2668));
            add(contentPanel, decryptString(-14490, -2668));
        }
    }

    private int getMaxFontWidth() {

        int maxWidth = 0;

        int currWidth;

        // fixed test string for the width taken up.
        String theString = decryptString(-14508, 4511);

        Font font;

        // matching one.
        font = styleFonts.matchingFont;
        if (font != null) {
            currWidth = this.getFontMetrics(font).stringWidth(theString);
            maxWidth = (currWidth > maxWidth) ? currWidth : maxWidth;
        }

        // inserted one.
        font = styleFonts.insertedFont;
        if (font != null) {
            currWidth = this.getFontMetrics(font).stringWidth(theString);
            maxWidth = (currWidth > maxWidth) ? currWidth : maxWidth;
        }

        // deleted one.
        font = styleFonts.deletedFont;
        if (font != null) {
            currWidth = this.getFontMetrics(font).stringWidth(theString);
            maxWidth = (currWidth > maxWidth) ? currWidth : maxWidth;
        }

        // changed one.
        font = styleFonts.changedFont;
        if (font != null) {
            currWidth = this.getFontMetrics(font).stringWidth(theString);
            maxWidth = (currWidth > maxWidth) ? currWidth : maxWidth;
        }

        // missing one.
        font = styleFonts.missingFont;
        if (font != null) {
            currWidth = this.getFontMetrics(font).stringWidth(theString);
            maxWidth = (currWidth > maxWidth) ? currWidth : maxWidth;
        }

        // unknown one.
        font = styleFonts.unknownFont;
        if (font != null) {
            currWidth = this.getFontMetrics(font).stringWidth(theString);
            maxWidth = (currWidth > maxWidth) ? currWidth : maxWidth;
        }

        return maxWidth;
    }

    public void resetLeftTree(String rootPath) {
        resetTree(leftTree, rootPath);
    }

    public void resetRightTree(String rootPath) {
        resetTree(rightTree, rootPath);
    }

    private void resetTree(ExpTree tree, String rootPath) {

        DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
        FileNode root = (FileNode)model.getRoot();

        // wipe the root clean.
        root.removeAllChildren();
        tree.resetHashtable();
        tree.insertInHashtable(root);

        model.nodeStructureChanged(root);

        // set info.
        root.reset();
        root.setFile(new File(rootPath));
        root.setDirWannaBe(true);

        // explore.
        root.explore();

        model.nodeStructureChanged(root);
        tree.expandPath(new TreePath(root.getPath()));
        tree.scrollPathToVisible(new TreePath(root.getPath()));
    }

    public void expandAllNodes() {

        exploreBothTrees();
        expandTree(leftTree);
        expandTree(rightTree);
    }

    public void collapseAllNodes() {

        collapseTree(leftTree);
        collapseTree(rightTree);
    }

    public void viewNextChangeInsertOrDelete() {
        scrollToChangeInsertOrDelete(true);
    }

    public void viewPreviousChangeInsertOrDelete() {
        scrollToChangeInsertOrDelete(false);
    }

    public void scrollToChangeInsertOrDelete(boolean nextOnly) {

        Point currViewLoc = treeScrollPane.getViewport().getViewPosition();
        TreePath currVisPath = leftTree.getClosestPathForLocation(
                currViewLoc.x, currViewLoc.y);

        if (currVisPath == null) {
            return;
        }

        FileNode currVisNode = (FileNode)currVisPath.getLastPathComponent();
        FileNode temp;

        // iterate only in this tree.
        if (nextOnly) {
            temp = (FileNode)currVisNode.getNextNode();
        } else {
            temp = (FileNode)currVisNode.getPreviousNode();
        }

        while (temp != null) {

            if ((temp.getStatus() == 3) || (temp.getStatus() == 5)
                    || (temp.getStatus() == 6)) {
                break;
            }

            // next or previous.
            if (nextOnly) {
                temp = (FileNode)temp.getNextNode();
            } else {
                temp = (FileNode)temp.getPreviousNode();
            }
        }

        if (temp == null) {
            return;
        }

        // now commit the visit.
        int thePath = leftTree.getRowForPath(new TreePath(temp.getPath()));

        if (thePath != -1) {
            // only for vis tree (left).
            // Scroll to a visible item.
            int rowHeight = leftTree.getRowHeight();

            Point pos = treeScrollPane.getViewport().getViewPosition();
            Dimension vsize = treeScrollPane.getViewport().getViewSize();
            Dimension esize = treeScrollPane.getViewport().getExtentSize();

            pos.y = thePath * rowHeight;
            if (pos.y > (vsize.height - esize.height)) {
                pos.y = vsize.height - esize.height;
            }

            treeScrollPane.getViewport().setViewPosition(pos);
        }
    }

    public void expandAllNodes(String treeName) {

        ExpTree theTree = (treeName.equals(decryptString(-14515, 6498))) ? leftTree : rightTree;
        expandTree(theTree);
    }

    private void expandTree(ExpTree theTree) {

        DefaultTreeModel model = (DefaultTreeModel)theTree.getModel();
        FileNode root = (FileNode)model.getRoot();

        long t1 = System.currentTimeMillis();

        Enumeration ne = root.depthFirstEnumeration();
        FileNode fnd;

        while (ne.hasMoreElements()) {
            fnd = (FileNode)ne.nextElement();
            theTree.makeVisible(new TreePath(fnd.getPath()));
        }

        Long dtime = System.currentTimeMillis() - t1;
    }

    private void collapseTree(ExpTree theTree) {

        DefaultTreeModel model = (DefaultTreeModel)theTree.getModel();
        FileNode root = (FileNode)model.getRoot();

        Enumeration ne = root.depthFirstEnumeration();
        FileNode fnd;

        while (ne.hasMoreElements()) {
            fnd = (FileNode)ne.nextElement();
            theTree.collapsePath(new TreePath(fnd.getPath()));
        }

        theTree.expandPath(new TreePath(root.getPath()));
    }

    public void dumpComponents() {
        Component c = (Component)rightTree;
        Component p = c.getParent();

        while (p != null) {
            System.out.println(decryptString(-14472, 14507) + c);
            c = p;
            p = c.getParent();
        }

        System.out.println(decryptString(-14500, 8786) + c);
        dumpComponent(c);
    }

    public void dumpComponent(Component c) {

        if ((c instanceof JComponent) && (((JComponent)c).getBorder() != null)) {
            System.out.println(decryptString(-14507, 4418) + c);
        }

        if (c instanceof JMenu) {
            System.out.println(decryptString(-14525, -26284));
            return;
        }

        // subs.
        if (c instanceof Container) {

            Container par = (Container)c;
            Component child;
            int nc = par.getComponentCount();

            for (int x = 0; x < nc; x++) {
                child = par.getComponent(x);
                dumpComponent(child);
            }
        }
    }

    public void dumpTree(String treeName) {

        System.out.println(decryptString(-14465, 12033) + treeName);
        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;

        DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
        FileNode root = (FileNode)model.getRoot();

        dumpNode(tree, root, 1, true);
    }

    public void dumpTreeRows(String treeName) {

        System.out.println(decryptString(-14522, -28576) + treeName);
        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;

        int rows = tree.getRowCount();

        for (int x = 0; x < rows; x++) {

            TreePath tp = tree.getPathForRow(x);

            if (tp != null) {
                FileNode node = (FileNode)tp.getLastPathComponent();
                dumpNode(tree, node, 1, false);
            } else {
                System.out.println(decryptString(-14468, -25023));
            }
        }
    }

    public FileNode[] getRowNodes(String treeName) {

        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;
        FileNode fnd;

        int rows = tree.getRowCount();
        FileNode[] fnds = new FileNode[rows];

        for (int x = 0; x < rows; x++) {

            TreePath tp = tree.getPathForRow(x);

            if (tp != null) {
                fnd = (FileNode)tp.getLastPathComponent();
            } else {
                fnd = null;
            }

            fnds[x] = fnd;
        }

        return fnds;
    }

    private void dumpNode(ExpTree tree, FileNode node, int ib, boolean showKids) {
        printIndent(ib);
        System.out.println(decryptString(-14493, 25422));

        printIndent(ib);
        System.out.println(decryptString(-14575, -20938) + node.getFile().getName());

        printIndent(ib);
        System.out.println(decryptString(-14482, 29864) + node.getFile().getPath());

        printIndent(ib);
        System.out.println(decryptString(-14519, -25524) + node.getFile().getAbsolutePath());

        TreePath tp = new TreePath(node.getPath());
        printIndent(ib);
        System.out.println(decryptString(-14516, 31771) + tp);

        printIndent(ib);
        System.out.println(decryptString(-14569, -106) + node.isExplored());

        printIndent(ib);
        System.out.println(decryptString(-14513, -20612) + node.getStatus() + "" + node.getStatusString() + "");

        printIndent(ib);
        System.out.println(decryptString(-14509, -3279) + tree.isVisible(tp));

        if (showKids && (node.getChildCount() != 0)) {

            ib++;
            FileNode temp;

            Enumeration e = node.children();

            while (e.hasMoreElements()) {
                temp = (FileNode)e.nextElement();
                dumpNode(tree, temp, ib, showKids);
            }
        }
    }

    private void printIndent(int ib) {
        for (int x = 0; x < ib; x++) {
            System.out.print(decryptString(-14505, -9664));
        }
    }

    public void dumpHashtable(String treeName) {

        System.out.println(decryptString(-14504, 18857) + treeName);
        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;

        Enumeration keys = tree.getKeyEnumeration();
        int volatileSize = tree.getNodeCount();
        System.out.println(decryptString(-14492, -25125) + treeName + decryptString(-14485, -20853)
                + volatileSize);

        int eleCount = 0;
        String temp;

        while (keys.hasMoreElements()) {
            temp = (String)keys.nextElement();
            System.out.println(decryptString(-14572, 27185) + temp);
        }
    }

    private void addSelectionListener(JTree tree) {
        tree.addTreeSelectionListener(new SelectionHandler(this));
    }

    public void compareSelectedItems(JTree sourceTree, boolean silent) {

        TreePath[] paths = sourceTree.getSelectionPaths();
        if (paths == null) {
            return; // nothing selected, nothing to compare
        }

        for (int x = 0; x < paths.length; x++) {
            System.out.println(decryptString(-14528, 21106) + x + decryptString(-14479, 14687) + paths[x]);
        }

        compareSelectedPaths(sourceTree, paths, silent);
    }

    private void exploreTree(JTree tree) {

        DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
        FileNode root = (FileNode)model.getRoot();
        root.exploreAll();
    }

    private void prepareComparison() {

        exploreBothTrees();
        syncTreeStatuses();

        // back to empty.
        diffCaller.setStatusLater("");
    }

    private void exploreBothTrees() {

        diffCaller.setStatusLater(decryptString(-14488, 15177));
        exploreTree(leftTree);
        diffCaller.setStatusLater(decryptString(-14524, -1600));
        exploreTree(rightTree);
    }

    private void syncTreeStatuses() {

        diffCaller.setStatusLater(decryptString(-14517, -1486));
        markUnmatchedNodes(leftTree, rightTree, false); // update status only.

        diffCaller.setStatusLater(decryptString(-14511, 24143));
        markUnmatchedNodes(rightTree, leftTree, false); // update status only.

        // refresh the whole left tree.
        DefaultTreeModel leftModel = (DefaultTreeModel)leftTree.getModel();
        FileNode fnd = (FileNode)leftModel.getRoot();
        leftModel.nodeStructureChanged(fnd);

        // refresh the whole right tree.
        DefaultTreeModel rightModel = (DefaultTreeModel)rightTree.getModel();
        fnd = (FileNode)rightModel.getRoot();
        rightModel.nodeStructureChanged(fnd);
    }

    // utils.
    // ////////////////////////////////////////////////////////////////////////////.

    private FileNode addFileNode(ExpTree tree, String addPath, boolean isExplored, boolean byInsert) {

        File file = new File(addPath);
        return (createFileNode(tree, file, isExplored, byInsert));
    }

    private FileNode createFileNode(ExpTree tree, File file, boolean isExplored, boolean byInsert) {

        FileNode newNode = new FileNode(file, tree);
        newNode.setDirWannaBe(isExplored);

        return (addNodeWithParent(tree, newNode, byInsert));
    }

    private FileNode addNodeWithParent(ExpTree tree, FileNode node, boolean byInsert) {

        String parPath = FileUtils.calcParentNameFromPath(
                node.getFile().getAbsolutePath());

        FileNode parentNode = findNodeByPath(tree, parPath, true);
        if (parentNode == null) {
            parentNode = addFileNode(tree, parPath, true, byInsert);
        }

        return (insertNode(tree, node, parentNode, byInsert));
    }

    private FileNode insertNode(ExpTree tree, FileNode addNode, FileNode parNode, boolean byInsert) {

        parNode.insert(addNode, parNode.findInsertionIndex(addNode));
        tree.insertInHashtable(addNode);

        DefaultTreeModel model = (DefaultTreeModel)tree.getModel();

        if (byInsert == true) {
            model.nodeStructureChanged(parNode);
        }

        return (addNode);
    }

    private void markUnmatchedNodes(ExpTree mainTree, ExpTree refTree, boolean byInsert) {

        DefaultTreeModel model = (DefaultTreeModel)mainTree.getModel();

        FileNode root = (FileNode)model.getRoot();

        FileNode loopNode;
        boolean isNodeDir;

        long t1 = System.currentTimeMillis();

        Enumeration ne = root.depthFirstEnumeration();

        while (ne.hasMoreElements()) {

            loopNode = (FileNode)ne.nextElement();
            isNodeDir = loopNode.isDirectory();

            matchNode(mainTree, refTree, loopNode, isNodeDir, byInsert);
        }

        Long dtime = System.currentTimeMillis() - t1;
    }

    private FileNode matchNode(ExpTree mainTree, ExpTree refTree, FileNode fromNode, boolean isNodeDir, boolean byInsert) {

        String relPath = FileUtils.extractRelPath(mainTree, fromNode);
        String absTemp = resolveAbsolutePath(refTree, relPath);

        FileNode refNode = findNodeByRelName(refTree, relPath, isNodeDir);

        if (refNode == null) { // ele not found in refTree.

            refNode = addFileNode(refTree, absTemp, isNodeDir, byInsert);

            refNode.setStatus(5);
            fromNode.setStatus(6);
        }

        return (refNode);
    }

    private FileNode findNodeByPath(ExpTree fromTree, String refPath, boolean isNodeDir) {
        String relPath = FileUtils.extractRelPath(fromTree, refPath);
        return (fromTree.findInHashtable(relPath, isNodeDir));
    }

    public FileNode findNodeByRelName(ExpTree fromTree, String relName, boolean isNodeDir) {
        return (fromTree.findInHashtable(relName, isNodeDir));
    }

    public String[] getSelectedNames(String treeName) {

        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;

        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null) {
            return null;
        }

        String[] selectedNames = new String[paths.length];
        FileNode fnd;

        for (int x = 0; x < paths.length; x++) {

            fnd = (FileNode)paths[x].getLastPathComponent();

            if (fnd != null) {
                selectedNames[x] = FileUtils.extractRelPath(tree, fnd);
            }
        }

        return selectedNames;
    }

    public FileNode[] getSelectedNodes(String treeName) {

        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;

        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null) {
            return null;
        }

        FileNode[] selectedNodes = new FileNode[paths.length];
        String temp;
        FileNode fnd;

        for (int x = 0; x < paths.length; x++) {
            temp = "";
        }

        for (int x = 0; x < paths.length; x++) {

            fnd = (FileNode)paths[x].getLastPathComponent();

            if (fnd != null) {
                temp = FileUtils.extractRelPath(tree, fnd);
                selectedNodes[x] = fnd;
            }
        }

        return selectedNodes;
    }

    public void selectAll(String treeName) {

        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;

        Enumeration e = tree.getNodeEnumeration();
        TreePath[] paths = new TreePath[tree.getNodeCount()];
        FileNode temp;
        int counter = 0;

        while (e.hasMoreElements()) {
            temp = (FileNode)e.nextElement();

            if (temp.getStatus() != -1) {
                paths[counter++] = new TreePath(temp.getPath());
            }
        }

        tree.addSelectionPaths(paths);
    }

    public void selectByStatus(String treeName, int selStatus, boolean clearPrevious) {

        ExpTree tree = (treeName.equals(decryptString(-14523, 1615))) ? leftTree : rightTree;

        if (clearPrevious) {
            tree.clearSelection();
        }

        Enumeration e = tree.getNodeEnumeration();

        TreePath[] paths = new TreePath[tree.getNodeCount()];
        FileNode temp;
        int counter = 0;

        while (e.hasMoreElements()) {
            temp = (FileNode)e.nextElement();

            if (temp.getStatus() == selStatus) {
                paths[counter++] = new TreePath(temp.getPath());
            }
        }

        tree.addSelectionPaths(paths);
    }

    public void clearSelections(String treeName) {
        if (treeName.equals(decryptString(-14523, 1615))) {
            leftTree.clearSelection();
        } else if (treeName.equals(decryptString(-14496, -18674))) {
            rightTree.clearSelection();

        }
    }

    public String getExpansionTreeName(TreeExpansionEvent event) {
        ExpTree fromTree = (ExpTree)event.getSource();
        return fromTree.getName();
    }

    public String getExpansionName(TreeExpansionEvent event) {

        ExpTree fromTree = (ExpTree)event.getSource();
        TreePath path = event.getPath();

        String treeName = fromTree.getName();
        FileNode node = (FileNode)path.getLastPathComponent();

        return FileUtils.extractRelPath(fromTree, node);
    }

    public FileNode[] getExpansionNodes(TreeExpansionEvent event) {

        FileNode fnd = (FileNode)event.getPath().getLastPathComponent();
        FileNode[] elements = null;

        int numChildren = fnd.getChildCount();
        if (numChildren != 0) {
            elements = new FileNode[numChildren];

            // collect the direct children.
            Enumeration children = fnd.children();
            FileNode temp;
            int counter = 0;

            while (children.hasMoreElements()) {
                temp = (FileNode)children.nextElement();
                elements[counter++] = temp;
            }
        }

        return elements;
    }

    public int getExpansionRow(TreeExpansionEvent event) {
        TreePath path = event.getPath();
        ExpTree fromTree = (ExpTree)event.getSource();

        FileNode node = (FileNode)path.getLastPathComponent();
        return fromTree.getRowForPath(path);
    }

    public void expandOtherTree(String treeName, String relName, boolean expand) {

        ExpTree toTree = (treeName.equals(decryptString(-14523, 1615))) ? rightTree : leftTree;

        FileNode node = findNodeByRelName(toTree, relName, true);
        if (node != null) {

            if (expand) {
                toTree.expandPath(new TreePath(node.getPath()));
            } else {
                toTree.collapsePath(new TreePath(node.getPath()));
            }
        }
    }

    // utils.
    // ////////////////////////////////////////////////////////////////////////////////////////////.

    private String resolveAbsolutePath(JTree fromTree, String relPath) {

        DefaultTreeModel model = (DefaultTreeModel)fromTree.getModel();
        FileNode fromRoot = (FileNode)model.getRoot();

        return fromRoot.getFile().getAbsolutePath() + File.separator + relPath;
    }

    public void compareAll() {

        prepareComparison();

        expandTree(leftTree);
        expandTree(rightTree);

        DefaultTreeModel model = (DefaultTreeModel)leftTree.getModel();
        stopRequested = false;

        diffCaller.onStart();
        diffCaller.setProgressVisible(true);
        diffCaller.setProgressMinimum(0);
        startCompareAllThread(leftTree, (FileNode)model.getRoot(), true);
    }

    public void compareAllFast(String lftPath, String rtPath) {

        DefaultTreeModel model = (DefaultTreeModel)leftTree.getModel();
        stopRequested = false;

        diffCaller.onStart();
        diffCaller.setProgressVisible(true);
        diffCaller.setProgressMinimum(0);
        startCompareFastThread(lftPath, rtPath, leftTree, (FileNode)model
                .getRoot(), true);
    }

    private void compareSelectedPaths(JTree requestingTree, TreePath[] paths, boolean silent) {

        stopRequested = false;
        diffCaller.onStart();

        startCompareSelectedThread(requestingTree, paths, silent);
    }

    private void startCompareSelectedThread(JTree requestingTree, TreePath[] paths, boolean silent) {

        Thread tbg = new CompareSelectedThread(this, requestingTree, paths,
                silent);
        tbg.setPriority(Thread.MIN_PRIORITY);
        tbg.start();
    }

    private void startCompareAllThread(JTree requestingTree, FileNode root, boolean silent) {

        Thread tbg = new CompareAllThread(this, requestingTree, root, silent);
        tbg.setPriority(Thread.MIN_PRIORITY);
        tbg.start();
    }

    private void startCompareFastThread(String s1, String s2, JTree requestingTree, FileNode root, boolean silent) {

        Thread tbg = new CompareFastThread(this, s1, s2, requestingTree, root,
                silent);
        tbg.setPriority(Thread.MIN_PRIORITY);
        tbg.start();
    }

    private void runCompareSelected(JTree requestingTree, TreePath[] paths, boolean silent) {

        for (int x = 0; x < paths.length; x++) {

            compareRelativePath(FileUtils.extractRelPath(requestingTree,
                    (FileNode)paths[x].getLastPathComponent()), silent);

            if (stopRequested) {
                break;
            }
        }

        diffCaller.onStopped();

        diffCaller.setStatusLater(decryptString(-14514, -3994));
        diffCaller.setProgressVisible(false);
        diffCaller.setProgressValue(0);
        diffCaller.showCompareFilesTab();
    }

    private void runCompareAll(JTree requestingTree, FileNode startNode, boolean silent) {

        long t1 = System.currentTimeMillis();

        int leafCount = startNode.getLeafCount();
        diffCaller.setProgressMaximum(leafCount);
        int progressIndex = 0;

        Enumeration nodes = startNode.depthFirstEnumeration();
        FileNode fnd;

        while (nodes.hasMoreElements()) {

            fnd = (FileNode)nodes.nextElement();
            compareRelativePath(FileUtils.extractRelPath(requestingTree, fnd),
                    silent);

            if (stopRequested) {
                break;
            }

            if ((++progressIndex % 50) == 0) {
                diffCaller.setProgressValue(progressIndex);
            }
        }

        diffCaller.setProgressValue(progressIndex);

        // final painting for leaves.
        leftTree.repaint();
        rightTree.repaint();

        Long dtime = System.currentTimeMillis() - t1;

        diffCaller.onStopped();

        diffCaller.setProgressVisible(false);
        diffCaller.setProgressValue(0);
        diffCaller.setStatusLater(decryptString(-14495, 27719) + dtime.toString());
    }

    private void compareRelativePath(String relName, boolean silent) {

        if (!silent) {

            clearResults();
            diffCaller.setStatusLater(decryptString(-14466, -20415) + relName);
        }

        compareInBothRoots(relName, silent);
    }

    private void compareInBothRoots(String relName, boolean silent) {

        String leftRoot = ((FileNode)((DefaultTreeModel)leftTree.getModel())
                .getRoot()).getFile().getAbsolutePath();
        String rightRoot = ((FileNode)((DefaultTreeModel)rightTree.getModel())
                .getRoot()).getFile().getAbsolutePath();

        String leftPath = leftRoot + File.separator + relName;
        String rightPath = rightRoot + File.separator + relName;

        compareFilePair(leftPath, rightPath, silent);
    }

    private void compareFilePair(String file1, String file2, boolean silent) {

        DiffResult dr = diffCaller.compare(file1, file2, silent);

        if (dr.status == 0) {

            FileNode leftNode = findNodeByPath(leftTree, file1, false);
            FileNode rightNode = findNodeByPath(rightTree, file2, false);

            if (dr.filesMatch) {
                leftNode.setStatus(4);
                rightNode.setStatus(4);
            } else {
                leftNode.setStatus(3);
                rightNode.setStatus(3);
            }

            // show results.
            if (!silent) {
                showResults(dr.stringBuffer);
            }
        }
    }

    public void Stop() {
        stopRequested = true;
    }

    private void showResults(StringBuffer sb) {
        SwingUtilities.invokeLater(new ShowResultsRunnable(this, sb));
    }

    private void appendResults(StringBuffer sb) {
        diffCaller.appendResultsBuffer(sb);
    }

    private void clearResults() {
        diffCaller.clearResultsDisplay();
    }


    //---- String decryption ------------------------------------------------

    private static final String[] encryptedStrings;

    /* Cache for decrypted strings. */
    private static final String[] decryptedCache;

    static {
        String[] strings = new String[72];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0004';
        int pos = -1;
        int key = 125;
        boolean secondPart = false;

        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();

            // every part is decoded at least once.
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 94;
                    break;
                case 3:
                    mask = 38;
                    break;
                case 4:
                    mask = 84;
                    break;
                case 5:
                    mask = 3;
                    break;
                default:
                    mask = 60;
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);

            strings[count++] = new String(chars).intern();

            // each following part is prefixed with its length.
            if ((pos += partLength) < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }

            if (secondPart) {
                break;
            }

            packed = "";
            packedLength = "".length();
            partLength = '\u000f';
            pos = -1;
            key = 67;
            secondPart = true;
        }

        encryptedStrings = strings;
        decryptedCache = new String[72];
    }

    private static String decryptString(final int x, final int y) {

        final int index = (x ^ 0xffffc757) & 0xffff;
        if (decryptedCache[index] != null) {
            return decryptedCache[index];
        }

        final char[] chars = encryptedStrings[index].toCharArray();

        int i = 0;
        int xorwith;

        // the first character picks the key.
        switch (chars[0] & 0xFF) {
        case 0:
            xorwith = 99;
            break;
        case 1:
            xorwith = 7;
            break;
        case 2:
            xorwith = 175;
            break;
        case 3:
            xorwith = 2;
            break;
        case 4:
            xorwith = 236;
            break;
        case 5:
            xorwith = 233;
            break;
        case 6:
            xorwith = 49;
            break;
        case 7:
            xorwith = 25;
            break;
        case 8:
            xorwith = 146;
            break;
        case 9:
            xorwith = 116;
            break;
        case 10:
            xorwith = 14;
            break;
        case 11:
            xorwith = 153;
            break;
        case 12:
            xorwith = 57;
            break;
        case 13:
            xorwith = 63;
            break;
        case 14:
            xorwith = 126;
            break;
        case 15:
            xorwith = 77;
            break;
        case 16:
            xorwith = 231;
            break;
        case 17:
            xorwith = 243;
            break;
        case 18:
            xorwith = 160;
            break;
        case 19:
            xorwith = 133;
            break;
        case 20:
            xorwith = 20;
            break;
        case 21:
            xorwith = 252;
            break;
        case 22:
            xorwith = 69;
            break;
        case 23:
            xorwith = 195;
            break;
        case 24:
            xorwith = 62;
            break;
        case 25:
            xorwith = 229;
            break;
        case 26:
            xorwith = 10;
            break;
        case 27:
            xorwith = 12;
            break;
        case 28:
            xorwith = 138;
            break;
        case 29:
            xorwith = 35;
            break;
        case 30:
            xorwith = 171;
            break;
        case 31:
            xorwith = 129;
            break;
        case 32:
            xorwith = 75;
            break;
        case 33:
            xorwith = 81;
            break;
        case 34:
            xorwith = 250;
            break;
        case 35:
            xorwith = 58;
            break;
        case 36:
            xorwith = 156;
            break;
        case 37:
            xorwith = 95;
            break;
        case 38:
            xorwith = 21;
            break;
        case 39:
            xorwith = 29;
            break;
        case 40:
            xorwith = 38;
            break;
        case 41:
            xorwith = 18;
            break;
        case 42:
            xorwith = 194;
            break;
        case 43:
            xorwith = 59;
            break;
        case 44:
            xorwith = 127;
            break;
        case 45:
            xorwith = 210;
            break;
        case 46:
            xorwith = 125;
            break;
        case 47:
            xorwith = 119;
            break;
        case 48:
            xorwith = 230;
            break;
        case 49:
            xorwith = 219;
            break;
        case 50:
            xorwith = 51;
            break;
        case 51:
            xorwith = 183;
            break;
        case 52:
            xorwith = 33;
            break;
        case 53:
            xorwith = 88;
            break;
        case 54:
            xorwith = 98;
            break;
        case 55:
            xorwith = 189;
            break;
        case 56:
            xorwith = 196;
            break;
        case 57:
            xorwith = 207;
            break;
        case 58:
            xorwith = 131;
            break;
        case 59:
            xorwith = 151;
            break;
        case 60:
            xorwith = 113;
            break;
        case 61:
            xorwith = 222;
            break;
        case 62:
            xorwith = 255;
            break;
        case 63:
            xorwith = 84;
            break;
        case 64:
            xorwith = 130;
            break;
        case 65:
            xorwith = 188;
            break;
        case 66:
            xorwith = 104;
            break;
        case 67:
            xorwith = 150;
            break;
        case 68:
            xorwith = 23;
            break;
        case 69:
            xorwith = 32;
            break;
        case 70:
            xorwith = 174;
            break;
        case 71:
            xorwith = 4;
            break;
        case 72:
            xorwith = 172;
            break;
        case 73:
            xorwith = 93;
            break;
        case 74:
            xorwith = 48;
            break;
        case 75:
            xorwith = 108;
            break;
        case 76:
            xorwith = 240;
            break;
        case 77:
            xorwith = 103;
            break;
        case 78:
            xorwith = 139;
            break;
        case 79:
            xorwith = 78;
            break;
        case 80:
            xorwith = 201;
            break;
        case 81:
            xorwith = 5;
            break;
        case 82:
            xorwith = 149;
            break;
        case 83:
            xorwith = 228;
            break;
        case 84:
            xorwith = 135;
            break;
        case 85:
            xorwith = 28;
            break;
        case 86:
            xorwith = 212;
            break;
        case 87:
            xorwith = 152;
            break;
        case 88:
            xorwith = 55;
            break;
        case 89:
            xorwith = 128;
            break;
        case 90:
            xorwith = 184;
            break;
        case 91:
            xorwith = 220;
            break;
        case 92:
            xorwith = 200;
            break;
        case 93:
            xorwith = 237;
            break;
        case 94:
            xorwith = 137;
            break;
        case 95:
            xorwith = 92;
            break;
        case 96:
            xorwith = 249;
            break;
        case 97:
            xorwith = 165;
            break;
        case 98:
            xorwith = 179;
            break;
        case 99:
            xorwith = 248;
            break;
        case 100:
            xorwith = 216;
            break;
        case 101:
            xorwith = 71;
            break;
        case 102:
            xorwith = 157;
            break;
        case 103:
            xorwith = 74;
            break;
        case 104:
            xorwith = 185;
            break;
        case 105:
            xorwith = 221;
            break;
        case 106:
            xorwith = 245;
            break;
        case 107:
            xorwith = 215;
            break;
        case 108:
            xorwith = 112;
            break;
        case 109:
            xorwith = 155;
            break;
        case 110:
            xorwith = 27;
            break;
        case 111:
            xorwith = 80;
            break;
        case 112:
            xorwith = 182;
            break;
        case 113:
            xorwith = 90;
            break;
        case 114:
            xorwith = 163;
            break;
        case 115:
            xorwith = 44;
            break;
        case 116:
            xorwith = 192;
            break;
        case 117:
            xorwith = 246;
            break;
        case 118:
            xorwith = 34;
            break;
        case 119:
            xorwith = 166;
            break;
        case 120:
            xorwith = 214;
            break;
        case 121:
            xorwith = 225;
            break;
        case 122:
            xorwith = 141;
            break;
        case 123:
            xorwith = 120;
            break;
        case 124:
            xorwith = 132;
            break;
        case 125:
            xorwith = 82;
            break;
        case 126:
            xorwith = 105;
            break;
        case 127:
            xorwith = 86;
            break;
        case 128:
            xorwith = 239;
            break;
        case 129:
            xorwith = 181;
            break;
        case 130:
            xorwith = 110;
            break;
        case 131:
            xorwith = 54;
            break;
        case 132:
            xorwith = 178;
            break;
        case 133:
            xorwith = 39;
            break;
        case 134:
            xorwith = 187;
            break;
        case 135:
            xorwith = 208;
            break;
        case 136:
            xorwith = 91;
            break;
        case 137:
            xorwith = 154;
            break;
        case 138:
            xorwith = 87;
            break;
        case 139:
            xorwith = 168;
            break;
        case 140:
            xorwith = 52;
            break;
        case 141:
            xorwith = 199;
            break;
        case 142:
            xorwith = 206;
            break;
        case 143:
            xorwith = 111;
            break;
        case 144:
            xorwith = 67;
            break;
        case 145:
            xorwith = 143;
            break;
        case 146:
            xorwith = 76;
            break;
        case 147:
            xorwith = 109;
            break;
        case 148:
            xorwith = 85;
            break;
        case 149:
            xorwith = 13;
            break;
        case 150:
            xorwith = 227;
            break;
        case 151:
            xorwith = 46;
            break;
        case 152:
            xorwith = 167;
            break;
        case 153:
            xorwith = 11;
            break;
        case 154:
            xorwith = 193;
            break;
        case 155:
            xorwith = 8;
            break;
        case 156:
            xorwith = 9;
            break;
        case 157:
            xorwith = 53;
            break;
        case 158:
            xorwith = 6;
            break;
        case 159:
            xorwith = 101;
            break;
        case 160:
            xorwith = 145;
            break;
        case 161:
            xorwith = 164;
            break;
        case 162:
            xorwith = 226;
            break;
        case 163:
            xorwith = 60;
            break;
        case 164:
            xorwith = 242;
            break;
        case 165:
            xorwith = 37;
            break;
        case 166:
            xorwith = 16;
            break;
        case 167:
            xorwith = 3;
            break;
        case 168:
            xorwith = 0;
            break;
        case 169:
            xorwith = 147;
            break;
        case 170:
            xorwith = 56;
            break;
        case 171:
            xorwith = 50;
            break;
        case 172:
            xorwith = 79;
            break;
        case 173:
            xorwith = 41;
            break;
        case 174:
            xorwith = 241;
            break;
        case 175:
            xorwith = 31;
            break;
        case 176:
            xorwith = 209;
            break;
        case 177:
            xorwith = 17;
            break;
        case 178:
            xorwith = 232;
            break;
        case 179:
            xorwith = 191;
            break;
        case 180:
            xorwith = 235;
            break;
        case 181:
            xorwith = 47;
            break;
        case 182:
            xorwith = 36;
            break;
        case 183:
            xorwith = 1;
            break;
        case 184:
            xorwith = 144;
            break;
        case 185:
            xorwith = 197;
            break;
        case 186:
            xorwith = 234;
            break;
        case 187:
            xorwith = 254;
            break;
        case 188:
            xorwith = 114;
            break;
        case 189:
            xorwith = 117;
            break;
        case 190:
            xorwith = 124;
            break;
        case 191:
            xorwith = 40;
            break;
        case 192:
            xorwith = 100;
            break;
        case 193:
            xorwith = 213;
            break;
        case 194:
            xorwith = 238;
            break;
        case 195:
            xorwith = 121;
            break;
        case 196:
            xorwith = 134;
            break;
        case 197:
            xorwith = 169;
            break;
        case 198:
            xorwith = 158;
            break;
        case 199:
            xorwith = 186;
            break;
        case 200:
            xorwith = 45;
            break;
        case 201:
            xorwith = 162;
            break;
        case 202:
            xorwith = 115;
            break;
        case 203:
            xorwith = 204;
            break;
        case 204:
            xorwith = 190;
            break;
        case 205:
            xorwith = 211;
            break;
        case 206:
            xorwith = 43;
            break;
        case 207:
            xorwith = 19;
            break;
        case 208:
            xorwith = 26;
            break;
        case 209:
            xorwith = 244;
            break;
        case 210:
            xorwith = 102;
            break;
        case 211:
            xorwith = 148;
            break;
        case 212:
            xorwith = 96;
            break;
        case 213:
            xorwith = 106;
            break;
        case 214:
            xorwith = 97;
            break;
        case 215:
            xorwith = 205;
            break;
        case 216:
            xorwith = 15;
            break;
        case 217:
            xorwith = 177;
            break;
        case 218:
            xorwith = 107;
            break;
        case 219:
            xorwith = 180;
            break;
        case 220:
            xorwith = 64;
            break;
        case 221:
            xorwith = 118;
            break;
        case 222:
            xorwith = 170;
            break;
        case 223:
            xorwith = 247;
            break;
        case 224:
            xorwith = 61;
            break;
        case 225:
            xorwith = 123;
            break;
        case 226:
            xorwith = 94;
            break;
        case 227:
            xorwith = 217;
            break;
        case 228:
            xorwith = 253;
            break;
        case 229:
            xorwith = 224;
            break;
        case 230:
            xorwith = 70;
            break;
        case 231:
            xorwith = 72;
            break;
        case 232:
            xorwith = 176;
            break;
        case 233:
            xorwith = 198;
            break;
        case 234:
            xorwith = 218;
            break;
        case 235:
            xorwith = 68;
            break;
        case 236:
            xorwith = 173;
            break;
        case 237:
            xorwith = 142;
            break;
        case 238:
            xorwith = 66;
            break;
        case 239:
            xorwith = 122;
            break;
        case 240:
            xorwith = 65;
            break;
        case 241:
            xorwith = 30;
            break;
        case 242:
            xorwith = 251;
            break;
        case 243:
            xorwith = 136;
            break;
        case 244:
            xorwith = 161;
            break;
        case 245:
            xorwith = 73;
            break;
        case 246:
            xorwith = 24;
            break;
        case 247:
            xorwith = 202;
            break;
        case 248:
            xorwith = 140;
            break;
        case 249:
            xorwith = 83;
            break;
        case 250:
            xorwith = 223;
            break;
        case 251:
            xorwith = 42;
            break;
        case 252:
            xorwith = 159;
            break;
        case 253:
            xorwith = 22;
            break;
        case 254:
            xorwith = 89;
            break;
        default:
            xorwith = 203;
        }

        final int x2 = xorwith;

        int k1 = (y & 0xFF) - x2;
        if (k1 < 0)
            k1 += 256;
        int k2 = ((y & 0xFFFF) >>> 8) - x2;
        if (k2 < 0)
            k2 += 256;
        i = 0;
        do {
            if (i % 2 == 0) {
                chars[i] ^= k1;
                k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xFF;
            } else {
                chars[i] ^= k2;
                k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xFF;
            }
            i++;
        } while (i < chars.length);

        decryptedCache[index] = new String(chars).intern();
        return decryptedCache[index];
    }
}
