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
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Panel which contains two ExpTree components and a split pane between them.
 * A header component can be added.
 * ForestPanel has its own layout with gluing.
 */
public class ForestPanel extends JPanel {
    public final static int LEFT_TREE = 1;
    public final static int RIGHT_TREE = 2;
    public final static int BOTH_TREES = 3;

    private int viewMode;

    private DiffCaller diffCaller;

    private StyleColors styleColors;
    private StyleFonts styleFonts;
    private boolean showExtraColumns = false;

    private JSplitPane treeSplitPane;
    private JSplitPane headerSplitPane;
    private JScrollPane scrollPane;
    private ExpTree leftTree;
    private ExpTree rightTree;
    private HeaderPanel leftHeader;
    private HeaderPanel rightHeader;
    private JToolBar leftAddressBar;
    private JToolBar rightAddressBar;
    private JTextField firstFolderField;    // display left root name among address bar
    private JTextField secondFolderField;    // display right root name among address bar

    private boolean allowPopupWhenNoSelection = false;
    private JPopupMenu popupMenu = null;

    private boolean detailsVisible = false;     // show/hide header
    private String popupTreeName = null;        //name of the tree which has the popup active on it

    private ResourceBundle resourceBundle = null;   //resource bundle
    private boolean exploreOnExpansion = true;

    private volatile boolean stopped;

    private static final String[] strings;

    static {
        //encoded string table, decoded with a rotating XOR key
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", ""
        };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                        key = 124;
                        break;
                    case 3:
                        key = 127;
                        break;
                    default:
                        key = 45;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            strings[n] = new String(chars).intern();
        }
    }

    /**
     * Create ForestPanel with default look (colors, etc).
     * @param diffCaller ptr to object that acts like DiffCaller.
     * @param bundle ResourceBundle that points to .properties file for internationalization.
     * @param detailsVisible true if details have to be shown.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle bundle, boolean detailsVisible) {
        this.diffCaller = diffCaller;
        this.resourceBundle = bundle;
        this.detailsVisible = detailsVisible;
        this.viewMode = BOTH_TREES;

        this.styleFonts = new StyleFonts(strings[15]);

        diffCaller.registerForestPanel(this);

        ExpTreeFactory expTreeFactory = new ExpTreeFactory();
        expTreeFactory.createEmptyComponents();

        buildComponents(expTreeFactory.getFirstModel(),
                expTreeFactory.getFirstHashtable(),
                expTreeFactory.getSecondModel(),
                expTreeFactory.getSecondHashtable());
    }

    /**
     * Create ForestPanel with default look (colors, etc).
     * @param diffCaller ptr to object that acts like DiffCaller.
     * @param bundle ResourceBundle that points to .properties file for internationalization.
     * @param detailsVisible true if details have to be shown.
     * @param viewMode Allowable value: ForestPanel.LEFT_TREE or ForestPanel.RIGHT_TREE or ForestPanel.BOTH_TREES.
     * @param firstModel model for left tree.
     * @param firstHashtable hashtable for left tree.
     * @param secondModel model for right tree.
     * @param secondHashtable hashtable for right tree.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle bundle, boolean detailsVisible, int viewMode, DefaultTreeModel firstModel, Hashtable firstHashtable, DefaultTreeModel secondModel, Hashtable secondHashtable) {
        this.diffCaller = diffCaller;
        this.resourceBundle = bundle;
        this.detailsVisible = detailsVisible;
        this.viewMode = viewMode;

        this.exploreOnExpansion = false;

        this.styleFonts = new StyleFonts(strings[15]);

        diffCaller.registerForestPanel(this);

        buildComponents(firstModel, firstHashtable, secondModel, secondHashtable);
    }

    /**
     * Create ForestPanel with customized look passed through parameters (colors, etc).
     * @param diffCaller ptr to object that acts like DiffCaller.
     * @param bundle ResourceBundle that points to .properties file for internationalization.
     * @param detailsVisible true if details have to be shown.
     * @param viewMode Allowable value: ForestPanel.LEFT_TREE or ForestPanel.RIGHT_TREE or ForestPanel.BOTH_TREES.
     * @param firstModel model for left tree.
     * @param firstHashtable hashtable for left tree.
     * @param secondModel model for right tree.
     * @param secondHashtable hashtable for right tree.
     * @param styleFonts styled fonts to apply.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle bundle, boolean detailsVisible, int viewMode, DefaultTreeModel firstModel, Hashtable firstHashtable, DefaultTreeModel secondModel, Hashtable secondHashtable, StyleFonts styleFonts) {
        this.diffCaller = diffCaller;
        this.resourceBundle = bundle;
        this.detailsVisible = detailsVisible;
        this.viewMode = viewMode;

        this.exploreOnExpansion = false;

        this.styleFonts = styleFonts;

        diffCaller.registerForestPanel(this);

        buildComponents(firstModel, firstHashtable, secondModel, secondHashtable);
    }

    /**
     * Create ForestPanel with default look (colors, etc).
     * @param diffCaller ptr to object that acts like DiffCaller.
     * @param bundle ResourceBundle that points to .properties file for internationalization.
     * @param detailsVisible true if details have to be shown.
     * @param viewMode Allowable value: ForestPanel.LEFT_TREE or ForestPanel.RIGHT_TREE or ForestPanel.BOTH_TREES.
     * @param firstModel model for left tree.
     * @param firstHashtable hashtable for left tree.
     * @param secondModel model for right tree.
     * @param secondHashtable hashtable for right tree.
     * @param showExtraColumns true if size and modify extra columns have to be shown.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle bundle, boolean detailsVisible, int viewMode, DefaultTreeModel firstModel, Hashtable firstHashtable, DefaultTreeModel secondModel, Hashtable secondHashtable, boolean showExtraColumns) {
        this.diffCaller = diffCaller;
        this.resourceBundle = bundle;
        this.detailsVisible = detailsVisible;
        this.viewMode = viewMode;

        this.exploreOnExpansion = false;

        this.styleFonts = new StyleFonts(strings[15]);

        this.showExtraColumns = showExtraColumns;

        diffCaller.registerForestPanel(this);

        buildComponents(firstModel, firstHashtable, secondModel, secondHashtable);
    }

    /**
     * Create ForestPanel with customized look passed through parameters (colors, etc).
     * @param diffCaller ptr to object that acts like DiffCaller.
     * @param bundle ResourceBundle that points to .properties file for internationalization.
     * @param detailsVisible true if details have to be shown.
     * @param viewMode Allowable value: ForestPanel.LEFT_TREE or ForestPanel.RIGHT_TREE or ForestPanel.BOTH_TREES.
     * @param firstModel model for left tree.
     * @param firstHashtable hashtable for left tree.
     * @param secondModel model for right tree.
     * @param secondHashtable hashtable for right tree.
     * @param showExtraColumns true if size and modify extra columns have to be shown.
     * @param styleFonts styled fonts to apply.
     */
    public ForestPanel(DiffCaller diffCaller, ResourceBundle bundle, boolean detailsVisible, int viewMode, DefaultTreeModel firstModel, Hashtable firstHashtable, DefaultTreeModel secondModel, Hashtable secondHashtable, boolean showExtraColumns, StyleFonts styleFonts) {
        this.diffCaller = diffCaller;
        this.resourceBundle = bundle;
        this.detailsVisible = detailsVisible;
        this.viewMode = viewMode;

        this.exploreOnExpansion = false;

        this.styleFonts = styleFonts;

        this.showExtraColumns = showExtraColumns;

        diffCaller.registerForestPanel(this);

        buildComponents(firstModel, firstHashtable, secondModel, secondHashtable);
    }

    /**
     * Return the name of the tree which has the popup is currently active on.
     * @return the name of the tree which has the popup is currently active on.
     */
    public String getPopupTreeName() {
        return popupTreeName;
    }

    /**
     * Get a reference to a tree.
     * @param treeName rootName that unequivocally identifies the tree.
     * @return a reference to a tree.
     */
    public ExpTree getTree(String treeName) {
        if (treeName.equals(leftTree.getName()))
            return leftTree;
        else if (treeName.equals(rightTree.getName()))
            return rightTree;

        return null;
    }

    /**
     * Return leftHeader.
     * @return leftHeader.
     */
    public HeaderPanel getLeftHeader() {
        return leftHeader;
    }

    /**
     * Return rightHeader.
     * @return rightHeader.
     */
    public HeaderPanel getRightHeader() {
        return rightHeader;
    }

    public ExpTree getLeftTree() {
        return leftTree;
    }

    public ExpTree getRightTree() {
        return rightTree;
    }

    public void setDiffCaller(DiffCaller diffCaller) {
        this.diffCaller = diffCaller;
    }

    public void setResourceBundle(ResourceBundle bundle) {
        this.resourceBundle = bundle;

        refreshColumnTitles(leftTree, leftHeader);
        refreshColumnTitles(rightTree, rightHeader);
    }

    /**
     * Set header message titles according to left folder position, right folder position or filter status.
     * @param leftFolderText First folder header title.
     * @param rightFolderText Second folder header title.
     * @param filterStatusText Status header title.
     */
    public void setHeaderText(String leftFolderText, String rightFolderText, String filterStatusText) {
        setColumnTitles(leftTree, leftHeader,
                leftFolderText,
                rightFolderText,
                filterStatusText);

        setColumnTitles(rightTree, rightHeader,
                leftFolderText,
                rightFolderText,
                filterStatusText);
    }

    /**
     * Set string to be displayed in the left address bar.
     * @param text First folder address string.
     */
    public void setFirstFolder(String text) {
        firstFolderField.setText(text);
    }

    /**
     * Set string to be displayed in the right address bar.
     * @param text Second folder address string.
     */
    public void setSecondFolder(String text) {
        secondFolderField.setText(text);
    }

    private void refreshColumnTitles(ExpTree tree, HeaderPanel header) {
        for (int i = 0; i < tree.getColumnCount(); i++) {
            TreeColumn column = tree.getColumn(i);

            column.text = resourceBundle.getString(strings[34] + column.name + strings[33]);
            if (ExpTree.guardCount != 0)
                break;
        }

        header.revalidate();
        header.repaint();
    }

    private void setColumnTitles(ExpTree tree, HeaderPanel header, String leftFolderText, String rightFolderText, String filterStatusText) {
        for (int i = 0; i < tree.getColumnCount(); i++) {
            TreeColumn column = tree.getColumn(i);

            if (column.name.startsWith(strings[0]))
                column.text = leftFolderText;
            else if (column.name.startsWith(strings[1]))
                column.text = rightFolderText;
            else if (column.name.startsWith(strings[2]))
                column.text = filterStatusText;

            if (ExpTree.guardCount != 0)
                break;
        }

        header.revalidate();
        header.repaint();
    }

    /**
     * Set SplitPane divider in middle position (50% for each component).
     */
    public void setDividerInMiddle() {
        int total = treeSplitPane.getSize().width;
        int half = total / 2;
        int location = half - treeSplitPane.getDividerSize() / 2;

        treeSplitPane.setDividerLocation(location);
        setHeadersDividerLocation();
    }

    /**
     * Set the current divider location.
     */
    public void setDividerLocation() {
        int location = headerSplitPane.getDividerLocation();

        treeSplitPane.setDividerLocation(location);
    }

    /**
     * Set the current headers divider location.
     */
    public void setHeadersDividerLocation() {
        int location = treeSplitPane.getDividerLocation();

        headerSplitPane.setDividerLocation(location);
    }

    /**
     * Show/hide vertical split pane (between trees).
     * @param show True or false.
     */
    public void setSplitPaneVisible(boolean show) {
        treeSplitPane.setVisible(show);
    }

    /**
     * Set the popup menu to be displayed on right-click.
     * @param popupMenu Popup menu to be displayed.
     */
    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    /**
     * Set flag to true if right-click anyway has to show popup menu even when no selection exists.
     * @param allow
     */
    public void setAllowPopupWhenNoSelection(boolean allow) {
        allowPopupWhenNoSelection = allow;
    }

    /**
     * Return true if right-click anyway has to show popup menu even when no selection exists.
     */
    public boolean isAllowPopupWhenNoSelection() {
        return allowPopupWhenNoSelection;
    }

    /**
     * Show/hide address bar.
     * @param show True or false.
     */
    public void showAddressBar(boolean show) {
        leftAddressBar.setVisible(show);
        rightAddressBar.setVisible(show);
    }

    /**
     * Show/hide details (headers and leftmost columns, etc).
     * @param show True or false.
     */
    public void showDetails(boolean show) {
        this.detailsVisible = show;

        leftHeader.setVisible(show);
        rightHeader.setVisible(show);

        leftTree.setShowDetails(show);
        rightTree.setShowDetails(show);

        leftTree.repaint();
        rightTree.repaint();
    }

    /**
     * Return color scheme.
     * @return color scheme.
     */
    public StyleColors getStyleColors() {
        return styleColors;
    }

    /**
     * Set color scheme.
     */
    public void setStyleColors(StyleColors styleColors) {
        this.styleColors = styleColors;

        leftTree.setStyleColors(styleColors);
        rightTree.setStyleColors(styleColors);

        leftTree.repaint();
        rightTree.repaint();
    }

    /**
     * Return font scheme.
     * @return font scheme.
     */
    public StyleFonts getStyleFonts() {
        return this.styleFonts;
    }

    public void setStyleFonts(StyleFonts styleFonts) {
        this.styleFonts = styleFonts;

        leftTree.setStyleFonts(styleFonts);
        rightTree.setStyleFonts(styleFonts);

        leftTree.updateUI();
        rightTree.updateUI();

        //set vscroll increment size
        scrollPane.getVerticalScrollBar().setUnitIncrement(leftTree.getRowHeight());
    }

    /**
     * Build ForestPanel components (header, trees, scrollpane, etc).
     */
    private void buildComponents(DefaultTreeModel firstModel, Hashtable firstHashtable, DefaultTreeModel secondModel, Hashtable secondHashtable) {
        JPanel gluePanel;

        //create child border layout manager
        setLayout(new BorderLayout());
        setBackground(Color.yellow);

        //create glue panel with custom layout manager (BoxLayout)
        gluePanel = new JPanel();
        gluePanel.setBackground(UIManager.getColor(strings[19]));
        gluePanel.setLayout(new BoxLayout(gluePanel, BoxLayout.Y_AXIS));
        gluePanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        gluePanel.add(Box.createHorizontalGlue());
        add(gluePanel, strings[29]);

        //create glue panel with custom layout manager (BoxLayout)
        gluePanel = new JPanel();
        gluePanel.setBackground(UIManager.getColor(strings[19]));
        gluePanel.setLayout(new BoxLayout(gluePanel, BoxLayout.Y_AXIS));
        gluePanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        gluePanel.add(Box.createHorizontalGlue());
        add(gluePanel, strings[26]);

        //create glue panel with custom layout manager (BoxLayout)
        gluePanel = new JPanel();
        gluePanel.setBackground(UIManager.getColor(strings[19]));
        gluePanel.setLayout(new BoxLayout(gluePanel, BoxLayout.Y_AXIS));
        gluePanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        gluePanel.add(Box.createHorizontalGlue());
        add(gluePanel, strings[17]);

        //create left and right trees and register them into leftTree and rightTree
        leftTree = new ExpTree(firstModel, firstHashtable, detailsVisible, strings[5], showExtraColumns);
        leftTree.setExploreOnExpansion(exploreOnExpansion);
        FileNode rootNode = (FileNode) leftTree.getModel().getRoot();
        rootNode.setTreeInAllNodes(leftTree);
        rootNode.initStatus(-1);
        leftTree.insertInHashtable(rootNode);
        rightTree = new ExpTree(secondModel, secondHashtable, detailsVisible, strings[16], showExtraColumns);
        rightTree.setExploreOnExpansion(exploreOnExpansion);
        rootNode = (FileNode) rightTree.getModel().getRoot();
        rootNode.setTreeInAllNodes(rightTree);
        rootNode.initStatus(-1);
        rightTree.insertInHashtable(rootNode);

        // Set custom cell painters
        leftTree.setCellRenderer(new ExpTreeCellRenderer());
        rightTree.setCellRenderer(new ExpTreeCellRenderer());

        //Add tree listeners
        TreeExpansionHandler treeExpansionHandler = new TreeExpansionHandler(this);
        leftTree.addTreeExpansionListener(treeExpansionHandler);
        leftTree.setRootVisible(false);
        leftTree.setShowsRootHandles(true);
        leftTree.setVisibleRowCount(10);
        //register a selection listener
        addSelectionListener(leftTree);
        leftTree.addMouseListener(new TreeMouseListener(this));
        leftTree.addComponentListener(new LeftTreeResizeListener(this));
        rightTree.addTreeExpansionListener(treeExpansionHandler);
        rightTree.setRootVisible(false);
        rightTree.setShowsRootHandles(true);
        rightTree.setVisibleRowCount(10);
        //register a selection listener
        addSelectionListener(rightTree);
        rightTree.addMouseListener(new TreeMouseListener(this));
        rightTree.addComponentListener(new RightTreeResizeListener(this));

        //Set fonts before setting columns
        leftTree.setStyleFonts(this.styleFonts);
        rightTree.setStyleFonts(this.styleFonts);

        //max width of the status text among the status fonts
        int statusWidth = getMaxStatusWidth();

        // Add columns to the trees
        if (resourceBundle != null) {   //internationalized version
            //add columns description with sizes for both trees
            leftTree.addColumn(new TreeColumn(strings[0], resourceBundle.getString(strings[32]), 200));
            leftTree.addColumn(new TreeColumn(strings[1], resourceBundle.getString(strings[31]), 60, 1));
            leftTree.addColumn(new TreeColumn(strings[2], resourceBundle.getString(strings[20]), statusWidth));
            if (showExtraColumns) {
                leftTree.addColumn(new TreeColumn(strings[25], resourceBundle.getString(strings[22]), 60, 1));
                leftTree.addColumn(new TreeColumn(strings[27], resourceBundle.getString(strings[23]), statusWidth));
            }

            rightTree.addColumn(new TreeColumn(strings[0], resourceBundle.getString(strings[32]), 200));
            rightTree.addColumn(new TreeColumn(strings[1], resourceBundle.getString(strings[31]), 60, 1));
            rightTree.addColumn(new TreeColumn(strings[2], resourceBundle.getString(strings[20]), statusWidth));
            if (showExtraColumns) {
                rightTree.addColumn(new TreeColumn(strings[25], resourceBundle.getString(strings[22]), 60, 1));
                rightTree.addColumn(new TreeColumn(strings[27], resourceBundle.getString(strings[23]), statusWidth));
            }
        }
        else {  //default not internationalized version
            //add columns description with sizes for both trees
            leftTree.addColumn(new TreeColumn(strings[0], 200));
            leftTree.addColumn(new TreeColumn(strings[1], 60, 1));
            leftTree.addColumn(new TreeColumn(strings[2], strings[24], statusWidth));
            if (showExtraColumns) {
                leftTree.addColumn(new TreeColumn(strings[25], strings[1], 60, 1));
                leftTree.addColumn(new TreeColumn(strings[27], strings[24], statusWidth));
            }

            rightTree.addColumn(new TreeColumn(strings[0], 200));
            rightTree.addColumn(new TreeColumn(strings[1], 60, 1));
            rightTree.addColumn(new TreeColumn(strings[2], strings[18], statusWidth));
            if (showExtraColumns) {
                rightTree.addColumn(new TreeColumn(strings[25], strings[1], 60, 1));
                rightTree.addColumn(new TreeColumn(strings[27], strings[24], statusWidth));
            }
        }

        //create the scroll pane and add the tree split pane to it.
        scrollPane = new JScrollPane();
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.getViewport().setBackground(Color.white);
        //set vscroll increment size
        scrollPane.getVerticalScrollBar().setUnitIncrement(leftTree.getRowHeight()); //same for both trees

        //create split pane for trees
        treeSplitPane = new JSplitPane();
        treeSplitPane.setBorder(BorderFactory.createEmptyBorder());
        treeSplitPane.setBackground(Color.white);
        treeSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        treeSplitPane.setLeftComponent(leftTree);
        treeSplitPane.setRightComponent(rightTree);
        //register a listener for resizing events so that headers can be updated accordingly
        treeSplitPane.addComponentListener(new SplitPaneResizeListener(this));

        //add tree(s) to scrollpane
        if (viewMode == BOTH_TREES)
            scrollPane.getViewport().add(treeSplitPane);
        else if (viewMode == LEFT_TREE)
            scrollPane.getViewport().add(leftTree);
        else if (viewMode == RIGHT_TREE)
            scrollPane.getViewport().add(rightTree);

        //create header panels for all trees
        leftHeader = new HeaderPanel(leftTree, UIManager.getColor(strings[28]));
        rightHeader = new HeaderPanel(rightTree, UIManager.getColor(strings[28]));

        //show/hide header
        leftHeader.setVisible(detailsVisible);
        rightHeader.setVisible(detailsVisible);

        // register resize listener for header
        leftHeader.addComponentListener(new LeftHeaderResizeListener(this));
        rightHeader.addComponentListener(new RightHeaderResizeListener(this));

        //create top address bars
        leftAddressBar = new JToolBar();
        leftAddressBar.setFloatable(false);
        leftAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        firstFolderField = new JTextField(20);
        firstFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        leftAddressBar.add(firstFolderField);

        //create left header panel
        JPanel leftHeaderPanel = new JPanel();
        leftHeaderPanel.setBorder(BorderFactory.createEmptyBorder());
        leftHeaderPanel.setLayout(new BorderLayout());
        leftHeaderPanel.add(leftAddressBar, strings[21]);
        leftHeaderPanel.add(leftHeader, strings[30]);

        //create top address bars
        rightAddressBar = new JToolBar();
        rightAddressBar.setFloatable(false);
        rightAddressBar.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        secondFolderField = new JTextField(20);
        secondFolderField.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        rightAddressBar.add(secondFolderField);

        //create right header panel
        JPanel rightHeaderPanel = new JPanel();
        rightHeaderPanel.setBorder(BorderFactory.createEmptyBorder());
        rightHeaderPanel.setLayout(new BorderLayout());
        rightHeaderPanel.add(rightAddressBar, strings[21]);
        rightHeaderPanel.add(rightHeader, strings[30]);

        //create header panel and place it on top
        headerSplitPane = new JSplitPane();
        headerSplitPane.setBorder(BorderFactory.createEmptyBorder());
        headerSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        headerSplitPane.setLeftComponent(leftHeaderPanel);
        headerSplitPane.setRightComponent(rightHeaderPanel);

        //create all panels container
        JPanel container = new JPanel();
        container.setBorder(BorderFactory.createEmptyBorder());
        container.setLayout(new BorderLayout());
        if (viewMode == BOTH_TREES) {
            container.add(headerSplitPane, strings[21]);
            container.add(scrollPane, strings[30]);
            add(container, strings[30]);
        }
        else if (viewMode == LEFT_TREE) {
            container.add(leftHeaderPanel, strings[21]);
            container.add(scrollPane, strings[30]);
            add(container, strings[30]);
        }
        else if (viewMode == RIGHT_TREE) {
            container.add(rightHeaderPanel, strings[21]);
            container.add(scrollPane, strings[30]);
            add(container, strings[30]);
        }
        else {
            container.add(scrollPane, strings[30]);
            add(container, strings[30]);
        }
    }

    private int getMaxStatusWidth() {
        //max width of the status text among the status fonts
        int statusWidth = 0;
        int size = 0;
        String text = strings[42];      //sample text for status

        if (styleFonts.matchingFont != null) {
            FontMetrics fm = getFontMetrics(styleFonts.matchingFont);
            size = fm.stringWidth(text);
            statusWidth = size > statusWidth ? size : statusWidth;
        }

        if (styleFonts.insertedFont != null) {
            FontMetrics fm = getFontMetrics(styleFonts.insertedFont);
            size = fm.stringWidth(text);
            statusWidth = size > statusWidth ? size : statusWidth;
        }

        if (styleFonts.deletedFont != null) {
            FontMetrics fm = getFontMetrics(styleFonts.deletedFont);
            size = fm.stringWidth(text);
            statusWidth = size > statusWidth ? size : statusWidth;
        }

        if (styleFonts.changedFont != null) {
            FontMetrics fm = getFontMetrics(styleFonts.changedFont);
            size = fm.stringWidth(text);
            statusWidth = size > statusWidth ? size : statusWidth;
        }

        if (styleFonts.missingFont != null) {
            FontMetrics fm = getFontMetrics(styleFonts.missingFont);
            size = fm.stringWidth(text);
            statusWidth = size > statusWidth ? size : statusWidth;
        }

        if (styleFonts.unknownFont != null) {
            FontMetrics fm = getFontMetrics(styleFonts.unknownFont);
            size = fm.stringWidth(text);
            statusWidth = size > statusWidth ? size : statusWidth;
        }

        return statusWidth;
    }

    /**
     * Remove all information contained inside left tree and reset its root to passed path.
     * @param newRootPath Path of the new tree-root directory node.
     */
    public void resetLeftTree(String newRootPath) {
        resetTreeRoot(leftTree, newRootPath);
    }

    /**
     * Remove all information contained inside right tree and reset its root to passed path.
     * @param newRootPath Path of the new tree-root directory node.
     */
    public void resetRightTree(String newRootPath) {
        resetTreeRoot(rightTree, newRootPath);
    }

    /**
     * Remove all information contained inside specified tree and reset its root to passed path.
     * @param tree Tree to be reset.
     * @param newRootPath  Path of the new tree-root directory node.
     */
    private void resetTreeRoot(ExpTree tree, String newRootPath) {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        FileNode rootNode = (FileNode) model.getRoot();
        rootNode.removeAllChildren();
        tree.resetHashtable();
        tree.insertInHashtable(rootNode);
        model.nodeStructureChanged(rootNode);

        rootNode.reset();
        rootNode.setFile(new File(newRootPath));
        rootNode.setDirWannaBe(true);
        rootNode.explore();
        model.nodeStructureChanged(rootNode);
        tree.expandPath(new TreePath(rootNode.getPath()));
        tree.scrollPathToVisible(new TreePath(rootNode.getPath()));
    }

    /**
     * Expand all nodes in trees.
     */
    public void expandAllNodes() {
        exploreBothTrees();
        expandTree(leftTree);
        expandTree(rightTree);
    }

    /**
     * Collapse all nodes in trees. Root node is anyway expanded
     * in order to have at least one visible row.
     */
    public void collapseAllNodes() {
        collapseTree(leftTree);
        collapseTree(rightTree);
    }

    /**
     * View next insert or delete position.
     */
    public void viewNextChangeInsertOrDelete() {
        scrollToChangeInsertOrDelete(true);
    }

    /**
     * View previous insert or delete position.
     */
    public void viewPreviousChangeInsertOrDelete() {
        scrollToChangeInsertOrDelete(false);
    }

    public void scrollToChangeInsertOrDelete(boolean scrollForward) {
        //get x,y of viewport top-left corner
        JViewport viewport = scrollPane.getViewport();
        Point viewPos = viewport.getViewPosition();

        //get path
        TreePath path = leftTree.getClosestPathForLocation(viewPos.x, viewPos.y);
        if (path == null)
            return;
        FileNode selNode = (FileNode) path.getLastPathComponent();
        FileNode node;
        if (scrollForward) {
            node = (FileNode) selNode.getNextNode();    //should not be the current one
            if (ExpTree.guardCount != 0)
                node = (FileNode) selNode.getPreviousNode();
        }
        else {
            node = (FileNode) selNode.getPreviousNode();    //should not be the current one
        }
        while (node != null) {
            int status = node.getStatus();
            //changed, inserted or deleted node
            if (status == 3
                    || status == 5
                    || status == 6) {
                break;
            }
            if (scrollForward) {
                node = (FileNode) node.getNextNode();   //should not be the current one
                if (ExpTree.guardCount != 0)
                    node = (FileNode) node.getPreviousNode();
            }
            else {
                node = (FileNode) node.getPreviousNode();   //should not be the current one
            }
            if (ExpTree.guardCount != 0)
                break;
        }
        if (node == null) {
            return;
        }
        //scroll to node now
        int row = leftTree.getRowForPath(new TreePath(node.getPath()));
        if (row != -1) {
            int rowHeight = leftTree.getRowHeight();
            viewport = scrollPane.getViewport();
            viewPos = viewport.getViewPosition();
            Dimension viewSize = viewport.getViewSize();
            Dimension extentSize = viewport.getExtentSize();
            viewPos.y = row * rowHeight;
            //not more than view size
            if (viewPos.y > viewSize.height - extentSize.height) {
                viewPos.y = viewSize.height - extentSize.height;
            }
            viewport.setViewPosition(viewPos);
        }
    }

    /**
     * Expand all descendants of a specified tree.
     * @param treeName Distinctive name that unequivocally defines tree.
     */
    public void expandAllNodes(String treeName) {
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);

        expandTree(tree);
    }

    /**
     * Expand all descendants of a specified tree.
     * @param tree ExpTree to be expanded.
     */
    private void expandTree(ExpTree tree) {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) model.getRoot();
        FileNode currentNode;
        Long msec;

        long start = System.currentTimeMillis();

        //make every node visible, in depth-first order
        Enumeration depthEnum = root.depthFirstEnumeration();
        while (depthEnum.hasMoreElements()) {
            currentNode = (FileNode) depthEnum.nextElement();
            tree.makeVisible(new TreePath(currentNode.getPath()));
            if (ExpTree.guardCount != 0)
                break;
        }

        long endtime = System.currentTimeMillis();
        msec = new Long(endtime - start);
    }

    /**
     * Collapse all descendants of a specified tree.
     * @param tree ExpTree to be collapsed. Root node is anyway expanded
     * in order to have at least one visible row.
     */
    private void collapseTree(ExpTree tree) {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) model.getRoot();
        FileNode currentNode;

        Enumeration depthEnum = root.depthFirstEnumeration();
        while (depthEnum.hasMoreElements()) {
            currentNode = (FileNode) depthEnum.nextElement();
            tree.collapsePath(new TreePath(currentNode.getPath()));
            if (ExpTree.guardCount != 0)
                break;
        }

        //Re-expand the root node in order to have at least one visible row.
        tree.expandPath(new TreePath(root.getPath()));
    }

    /**
     * Dump all ForestPanel components to the console.
     */
    public void dumpComponents() {
        Component parent;
        Component child;

        child = rightTree;
        parent = child.getParent();
        while (parent != null) {
            System.out.println(strings[14] + child);
            child = parent;
            parent = child.getParent();
            if (ExpTree.guardCount != 0)
                break;
        }
        System.out.println(strings[13] + child);
        dumpComponent(child);
    }

    /**
     * Dump all specified component's subcomponents.
     * @param component Component to be dumped.
     */
    public void dumpComponent(Component component) {
        if (component instanceof JComponent
                && ((JComponent) component).getBorder() != null)
            System.out.println(strings[4] + component);
        if (component instanceof JMenu) {
            System.out.println(strings[3]);
            return;
        }

        if (component instanceof Container) {
            Container container = (Container) component;
            for (int i = 0; i < container.getComponentCount(); i++) {
                dumpComponent(container.getComponent(i));
                if (ExpTree.guardCount != 0)
                    break;
            }
        }
    }

    /**
     * Dump specified tree to the console.
     * @param treeName Distinctive name that unequivocally defines tree.
     */
    public void dumpTree(String treeName) {
        System.out.println(strings[52] + treeName);
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) model.getRoot();

        dumpNode(tree, root, 1, true);
    }

    /**
     * Dump specified tree rows to the console.
     * @param treeName Distinctive name that unequivocally defines tree.
     */
    public void dumpTreeRows(String treeName) {
        System.out.println(strings[35] + treeName);
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);
        int rowCount = tree.getRowCount();
        int row = 0;
        TreePath path;
        FileNode node;

        while (row < rowCount) {
            path = tree.getPathForRow(row);
            if (path != null) {
                node = (FileNode) path.getLastPathComponent();
                dumpNode(tree, node, 1, false);
                if (ExpTree.guardCount != 0)
                    System.out.println(strings[36]);
            }
            else {
                System.out.println(strings[36]);
            }
            row++;
            if (ExpTree.guardCount != 0)
                break;
        }
    }

    public FileNode[] getRowNodes(String treeName) {
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);
        int rowCount = tree.getRowCount();
        int row = 0;
        TreePath path;
        FileNode node;
        FileNode[] nodes = new FileNode[rowCount];

        while (row < rowCount) {
            path = tree.getPathForRow(row);
            node = (path != null ? (FileNode) path.getLastPathComponent() : null);
            if (ExpTree.guardCount != 0)
                node = null;

            nodes[row] = node;

            row++;
            if (ExpTree.guardCount != 0)
                break;
        }

        return nodes;
    }

    private void dumpNode(ExpTree tree, FileNode node, int level, boolean expandAll) {
        printIndent(level);
        System.out.println(strings[44]);
        printIndent(level);
        System.out.println(strings[49] + node.getFile().getName());
        printIndent(level);
        System.out.println(strings[45] + node.getFile().getPath());
        printIndent(level);
        System.out.println(strings[46] + node.getFile().getAbsolutePath());
        TreePath path = new TreePath(node.getPath());
        printIndent(level);
        System.out.println(strings[43] + path);
        printIndent(level);
        System.out.println(strings[47] + node.isExplored());
        printIndent(level);
        System.out.println(strings[50] + node.getStatus()
                + "" + node.getStatusString() + "");
        printIndent(level);
        System.out.println(strings[48] + tree.isVisible(path));

        if (expandAll
                && node.getChildCount() != 0) {
            level++;
            Enumeration depthEnum = node.children();
            while (depthEnum.hasMoreElements()) {
                FileNode child = (FileNode) depthEnum.nextElement();
                dumpNode(tree, child, level, expandAll);
                if (ExpTree.guardCount != 0)
                    break;
            }
        }
    }

    private void printIndent(int level) {
        for (int i = 0; i < level; i++) {
            System.out.print(strings[53]);
            if (ExpTree.guardCount != 0)
                break;
        }
    }

    /**
     * Dump the specified hashtable associated to a tree.
     * @param treeName Distinctive name that unequivocally defines tree.
     */
    public void dumpHashtable(String treeName) {
        System.out.println(strings[40] + treeName);
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);
        Enumeration keysEnum = tree.getKeyEnumeration();
        int nodes;
        String pathName;

        nodes = tree.getNodeCount();
        System.out.println(strings[39] + treeName + strings[37] + nodes);
        while (keysEnum.hasMoreElements()) {
            pathName = (String) keysEnum.nextElement();

            System.out.println(strings[38] + pathName);
            if (ExpTree.guardCount != 0)
                break;
        }
    }

    /**
     * Utility routine to register for listening to tree selections.
     * @param tree JTree passed.
     */
    private void addSelectionListener(JTree tree) {
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));
    }

    public void compareSelectedItems(JTree tree, boolean recurse) {
        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null)
            return; // nothing selected, nothing to compare
        for (int i = 0; i < paths.length; i++) {
            System.out.println(strings[8] + i + strings[7] + paths[i]);
            if (ExpTree.guardCount != 0)
                break;
        }

        startCompareSelected(tree, paths, recurse);
    }

    /**
     * Read entire directory structure of the given tree.
     */
    private void exploreTree(JTree tree) {
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) treeModel.getRoot();
        root.exploreAll();
    }

    /**
     * Read entire directory structure for both trees and refresh
     * nodes status on both models.
     */
    private void prepareComparison() {
        exploreBothTrees();
        refreshModels();
        diffCaller.setStatusLater("");
    }

    private void exploreBothTrees() {
        diffCaller.setStatusLater(strings[10]);
        exploreTree(leftTree);

        diffCaller.setStatusLater(strings[9]);
        exploreTree(rightTree);
    }

    /**
     * Detect missing nodes (both new and deleted).
     */
    private void refreshModels() {
        diffCaller.setStatusLater(strings[12]);
        compareAllNodes(leftTree, rightTree, false);

        diffCaller.setStatusLater(strings[11]);
        compareAllNodes(rightTree, leftTree, false);

        DefaultTreeModel treeModel = (DefaultTreeModel) leftTree.getModel();
        treeModel.nodeStructureChanged((FileNode) treeModel.getRoot());

        treeModel = (DefaultTreeModel) rightTree.getModel();
        treeModel.nodeStructureChanged((FileNode) treeModel.getRoot());
    }

    /**
     * Add a new node to tree, given its absolute path.
     * @param tree JTree passed to the function.
     * @param path Absolute path.
     * @param isDir true if the new node has to be treated as a directory.
     * @param visible true if modified trees must be visible on screen.
     * @return the added node.
     */
    private FileNode addNodeForPath(ExpTree tree, String path, boolean isDir, boolean visible) {
        return addNodeForFile(tree, new File(path), isDir, visible);
    }

    /**
     * Add a new node to tree, given its File object.
     * @param tree JTree passed to the function.
     * @param file File object passed to the function.
     * @param isDir true if the new node has to be treated as a directory.
     * @param visible true if modified trees must be visible on screen.
     * @return the added node.
     */
    private FileNode addNodeForFile(ExpTree tree, File file, boolean isDir, boolean visible) {
        FileNode node = new FileNode(file, tree);

        node.setDirWannaBe(isDir);
        return addNodeWithParents(tree, node, visible);
    }

    /**
     * Add a new node to tree, given its absolute path. All not-existing parent nodes are also added.
     * @param tree JTree passed to the function.
     * @param node FileNode to add to the tree.
     * @param visible true if modified trees must be visible on screen.
     * @return the added node.
     */
    private FileNode addNodeWithParents(ExpTree tree, FileNode node, boolean visible) {
        String parentPath = FileUtils.calcParentNameFromPath(node.getFile().getAbsolutePath());
        FileNode parent = findNodeInTree(tree, parentPath, true);
        //add the parent first if it is missing
        if (parent == null) {
            parent = addNodeForPath(tree, parentPath, true, visible);
        }

        return insertNode(tree, node, parent, visible);
    }

    /**
     * Add a new node to tree, giving its parent node.
     * @param tree JTree passed to the function.
     * @param newNode Node to be added.
     * @param parent Parent node.
     * @param visible true if modified trees must be visible on screen.
     */
    private FileNode insertNode(ExpTree tree, FileNode newNode, FileNode parent, boolean visible) {
        DefaultTreeModel treeModel;
        int childIndex;

        childIndex = parent.findInsertionIndex(newNode);
        parent.insert(newNode, childIndex);
        tree.insertInHashtable(newNode);
        treeModel = (DefaultTreeModel) tree.getModel();
        if (visible)
            treeModel.nodeStructureChanged(parent);   //refresh model

        return newNode;
    }

    /**
     * Compare one tree against the other in order to check that all nodes of first are present on the second.
     * Missing nodes are added to the other tree, and both sides get a status.
     * @param tree Reference to tree containing nodes to be checked.
     * @param otherTree Reference to reference tree containing the nodes.
     * @param visible true if modified trees must be visible on screen.
     */
    private void compareAllNodes(ExpTree tree, ExpTree otherTree, boolean visible) {
        DefaultTreeModel leftModel = (DefaultTreeModel) tree.getModel();
        FileNode root = (FileNode) leftModel.getRoot();
        Long msec;

        long start = System.currentTimeMillis();

        FileNode currentNode;
        boolean isDir;

        Enumeration depthEnum = root.depthFirstEnumeration();
        while (depthEnum.hasMoreElements()) {
            currentNode = (FileNode) depthEnum.nextElement();
            isDir = currentNode.isDirectory();
            findOrCreateCounterpart(tree, otherTree, currentNode, isDir, visible);
            if (ExpTree.guardCount != 0)
                break;
        }

        long endtime = System.currentTimeMillis();

        msec = new Long(endtime - start);
    }

    private FileNode findOrCreateCounterpart(ExpTree tree, ExpTree otherTree, FileNode node, boolean isDir, boolean visible) {
        FileNode counterpart;
        String relPath = FileUtils.extractRelPath(tree, node);
        String otherFileName = getFullPath(otherTree, relPath);

        //look if on the other side a corresponding file exists
        counterpart = findNodeByRelName(otherTree, relPath, isDir);
        if (counterpart == null) {
            //counterpart does NOT exist: add it to the other tree
            counterpart = addNodeForPath(otherTree, otherFileName, isDir, visible);
            counterpart.setStatus(5);
            node.setStatus(6);
        }
        //else both counterpart and node exist
        return counterpart;
    }

    /**
     * Find a node in a tree given absolute path.
     * @param tree References to tree on which to make the search.
     * @param path Absolute path.
     * @param isDir distinguishes between file and directory with equal names.
     * @return the found node.
     */
    private FileNode findNodeInTree(ExpTree tree, String path, boolean isDir) {
        String relPath = FileUtils.extractRelPath(tree, path);

        return findNodeByRelName(tree, relPath, isDir);
    }

    /**
     * Find a node in a tree given relative path.
     * @param tree References to tree on which to make the search.
     * @param rel Relative path.
     * @param isDir distinguishes between file and directory with equal names.
     * @return the found node.
     */
    public FileNode findNodeByRelName(ExpTree tree, String rel, boolean isDir) {
        return tree.findInHashtable(rel, isDir);
    }

    /**
     * Get the selected nodes rel path
     * @param treeName Distinctive name that unequivocally defines tree.
     * @return the selected nodes rel path.
     */
    public String[] getSelectedNames(String treeName) {
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);

        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null)
            return null;

        String[] rels = new String[paths.length];
        FileNode node;
        TreePath path;

        for (int i = 0; i < paths.length; i++) {
            path = paths[i];
            node = (FileNode) path.getLastPathComponent();
            if (node != null) {
                rels[i] = FileUtils.extractRelPath(tree, node);
            }
            if (ExpTree.guardCount != 0)
                break;
        }

        return rels;
    }

    /**
     * Get the selected nodes.
     * @param treeName Distinctive name that unequivocally defines tree.
     * @return the selected nodes.
     */
    public FileNode[] getSelectedNodes(String treeName) {
        FileNode[] nodes;

        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);

        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null)
            return null;

        String rel;

        nodes = new FileNode[paths.length];

        for (int i = 0; i < paths.length; i++) {
            if (ExpTree.guardCount != 0)
                break;
        }
        for (int i = 0; i < paths.length; i++) {
            FileNode node = (FileNode) paths[i].getLastPathComponent();
            if (node != null) {
                rel = FileUtils.extractRelPath(tree, node);
                nodes[i] = node;
            }
            if (ExpTree.guardCount != 0)
                break;
        }

        return nodes;
    }

    /**
     * Select all tree rows.
     * @param treeName Distinctive name that unequivocally defines tree.
     */
    public void selectAll(String treeName) {
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);
        Enumeration nodesEnum = tree.getNodeEnumeration();
        FileNode node;
        TreePath path;
        int nodeCount = tree.getNodeCount();
        TreePath[] paths = new TreePath[nodeCount];
        int count = 0;

        while (nodesEnum.hasMoreElements()) {
            node = (FileNode) nodesEnum.nextElement();
            if (node.getStatus() != -1) {
                //add to the list of paths
                path = new TreePath(node.getPath());
                paths[count++] = path;
            }
            if (ExpTree.guardCount != 0)
                break;
        }
        tree.addSelectionPaths(paths);
    }

    /**
     * Select all tree rows having a given status. Do not clear previous selections if passed flag to false.
     * @param treeName Distinctive name that unequivocally defines tree.
     * @param status Node status to select.
     * @param clearSelection True if you required to clear selection before selecting
     */
    public void selectByStatus(String treeName, int status, boolean clearSelection) {
        ExpTree tree = (treeName.equals(strings[5]) ?
                leftTree : rightTree);

        if (clearSelection)
            tree.clearSelection();

        Enumeration nodesEnum = tree.getNodeEnumeration();
        FileNode node;
        TreePath path;
        int nodeCount = tree.getNodeCount();
        TreePath[] paths = new TreePath[nodeCount];
        int count = 0;

        while (nodesEnum.hasMoreElements()) {
            node = (FileNode) nodesEnum.nextElement();
            if (node.getStatus() == status) {
                //add to the list of paths
                path = new TreePath(node.getPath());
                paths[count++] = path;
            }
            if (ExpTree.guardCount != 0)
                break;
        }
        tree.addSelectionPaths(paths);
    }

    /**
     * Deselect all tree rows.
     * @param treeName Distinctive name that unequivocally defines tree.
     */
    public void clearSelections(String treeName) {
        if (treeName.equals(strings[5])) {
            leftTree.clearSelection();
            if (ExpTree.guardCount == 0)
                return;
        }
        if (treeName.equals(strings[16])) {
            rightTree.clearSelection();
        }
    }

    /**
     * Get name identifying the tree to be expanded.
     * @param e TreeExpansionEvent to be analyzed.
     * @return name identifying the tree to be expanded.
     */
    public String getExpansionTreeName(TreeExpansionEvent e) {
        ExpTree tree = (ExpTree) e.getSource();

        return tree.getName();
    }

    /**
     * Get the relative path of the node to be expanded.
     * @param e TreeExpansionEvent to be analyzed.
     * @return the relative path.
     */
    public String getExpansionName(TreeExpansionEvent e) {
        ExpTree tree = (ExpTree) e.getSource();
        TreePath path = e.getPath();
        String treeName = tree.getName();

        FileNode node = (FileNode) path.getLastPathComponent();
        String relPath = FileUtils.extractRelPath(tree, node);

        return relPath;
    }

    /**
     * Get the children of the node to be expanded.
     * @param e TreeExpansionEvent to be analyzed.
     * @return the children.
     */
    public FileNode[] getExpansionNodes(TreeExpansionEvent e) {
        TreePath path = e.getPath();
        FileNode selNode = (FileNode) path.getLastPathComponent();
        FileNode[] children = null;
        int size = selNode.getChildCount();

        if (size != 0) {
            //copy all the node's children in a new array
            children = new FileNode[size];
            Enumeration childenEnum = selNode.children();
            int index = 0;
            while (childenEnum.hasMoreElements()) {
                FileNode node = (FileNode) childenEnum.nextElement();
                children[index++] = node;
                if (ExpTree.guardCount != 0)
                    break;
            }
        }

        return children;
    }

    /**
     * Get row number of the node to be expanded.
     * @param e TreeExpansionEvent to be analyzed.
     * @return row number.
     */
    public int getExpansionRow(TreeExpansionEvent e) {
        TreePath path = e.getPath();
        ExpTree tree = (ExpTree) e.getSource();
        FileNode selNode = (FileNode) path.getLastPathComponent();

        return tree.getRowForPath(path);
    }

    /**
     * Expand/collapse the opposite node to the one expanded on the current side.
     * @param treeName Distinctive name that unequivocally defines tree.
     * @param relPath Relative path of the expanded node.
     * @param expand true if mode chosen is expanding.
     */
    public void expandOtherTree(String treeName, String relPath, boolean expand) {
        ExpTree otherTree = (treeName.equals(strings[5]) ?
                rightTree : leftTree);

        FileNode node = findNodeByRelName(otherTree, relPath, true);
        if (node != null) {
            if (expand) {
                otherTree.expandPath(new TreePath(node.getPath()));
                if (ExpTree.guardCount == 0)
                    return;
            }

            otherTree.collapsePath(new TreePath(node.getPath()));
        }
        //else the node is missing on the other side
    }

    private String getFullPath(JTree tree, String relPath) {
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        FileNode rootNode = (FileNode) treeModel.getRoot();
        File rootFile = rootNode.getFile();
        String rootFilePath = rootFile.getAbsolutePath();
        String fileName = rootFilePath + File.separator + relPath;

        return fileName;
    }

    public void compareAll() {
        prepareComparison();

        expandTree(leftTree);
        expandTree(rightTree);

        DefaultTreeModel treeModel = (DefaultTreeModel) leftTree.getModel();

        stopped = false;
        diffCaller.onStart();
        diffCaller.setProgressVisible(true);
        diffCaller.setProgressMinimum(0);
        startCompareAll(leftTree, (FileNode) treeModel.getRoot(), true);
    }

    /**
     * Fast compare (without content) files only
     * @param leftTreeRootName Left folder name.
     * @param rightTreeRootName Right folder name.
     */
    public void compareAllFast(String leftTreeRootName, String rightTreeRootName) {
        DefaultTreeModel treeModel;

        treeModel = (DefaultTreeModel) leftTree.getModel();
        stopped = false;
        diffCaller.onStart();
        diffCaller.setProgressVisible(true);
        diffCaller.setProgressMinimum(0);
        boolean instant = true;
        startCompareFast(leftTreeRootName, rightTreeRootName, leftTree, (FileNode) treeModel.getRoot(), instant);
    }

    /**
     * Start comparing selected nodes on the thread.
     * @param tree Ptr to the tree whose items have to be compared.
     * @param paths Paths relative to ROOTs of nodes to be compared
     * @param recurse true if recursion is required.
     */
    private void startCompareSelected(JTree tree, TreePath[] paths, boolean recurse) {
        stopped = false;
        diffCaller.onStart();
        startSelectedThread(tree, paths, recurse);
    }

    private void startSelectedThread(JTree tree, TreePath[] paths, boolean recurse) {
        Thread compareThread;

        compareThread = new SelectedCompareThread(this, tree, paths, recurse);
        compareThread.setPriority(Thread.MIN_PRIORITY);
        compareThread.start();
    }

    /**
     * Start comparing of all nodes on the thread.
     * @param tree Ptr to the tree whose items have to be compared.
     * @param fileNode File corresponding to the starting node to be compared.
     * @param recurse true if recursion is required.
     */
    private void startCompareAll(JTree tree, FileNode fileNode, boolean recurse) {
        Thread compareThread;

        compareThread = new CompareAllThread(this, tree, fileNode, recurse);
        compareThread.setPriority(Thread.MIN_PRIORITY);
        compareThread.start();
    }

    /**
     * Start refreshing all nodes on the thread.
     * @param leftRoot File path of left tree root.
     * @param rightRoot File path of right tree root.
     * @param tree Ptr to the tree whose items have to be compared.
     * @param fileNode File corresponding to the starting node to be compared.
     * @param recurse true if recursion is required.
     */
    private void startCompareFast(String leftRoot, String rightRoot, JTree tree, FileNode fileNode, boolean recurse) {
        Thread compareThread;

        compareThread = new TreeRefreshThread(this, leftRoot, rightRoot, tree, fileNode, recurse);
        compareThread.setPriority(Thread.MIN_PRIORITY);
        compareThread.start();
    }

    /**
     * Compare selected paths recursively if required.
     * @param tree Tree whose items have to be compared.
     * @param paths Array of paths to be compared.
     * @param recurse true if recursion is required.
     */
    private void compareSelectedPaths(JTree tree, TreePath[] paths, boolean recurse) {
        TreePath path;
        FileNode node;
        String relPath;

        for (int i = 0; i < paths.length; i++) {
            path = paths[i];
            node = (FileNode) path.getLastPathComponent();
            relPath = FileUtils.extractRelPath(tree, node);
            compareRelativePath(relPath, recurse);

            if (stopped && ExpTree.guardCount == 0)
                break;
            if (ExpTree.guardCount != 0)
                break;
        }

        diffCaller.onStopped();
        diffCaller.setStatusLater(strings[6]);
        diffCaller.setProgressVisible(false);
        diffCaller.setProgressValue(0);
        diffCaller.showCompareFilesTab();
    }

    /**
     * Compare recursively if required all nodes descending from the passed node.
     * @param tree Tree whose items have to be compared.
     * @param fileNode Node whose descendants have to be compared.
     * @param recurse true if recursion is required.
     */
    private void compareNodeTree(JTree tree, FileNode fileNode, boolean recurse) {
        long i, leafCount;
        Long msec;

        long start = System.currentTimeMillis();

        FileNode source = fileNode;
        leafCount = source.getLeafCount();
        diffCaller.setProgressMaximum((int) leafCount);

        FileNode currentNode;
        String relPath;
        i = 0;

        Enumeration leafsEnum = source.depthFirstEnumeration();
        while (leafsEnum.hasMoreElements()) {
            currentNode = (FileNode) leafsEnum.nextElement();
            relPath = FileUtils.extractRelPath(tree, currentNode);
            compareRelativePath(relPath, recurse);

            if (stopped
                    && ExpTree.guardCount == 0)
                break;

            i++;
            if ((i % 50) == 0)
            {
                diffCaller.setProgressValue((int) i);
            }
            if (ExpTree.guardCount != 0)
                break;
        }

        diffCaller.setProgressValue((int) i);
        leftTree.repaint();
        rightTree.repaint();

        long endtime = System.currentTimeMillis();
        msec = new Long(endtime - start);

        diffCaller.onStopped();
        diffCaller.setProgressVisible(false);
        diffCaller.setProgressValue(0);
        diffCaller.setStatusLater(strings[41] + msec.toString());
    }

    /**
     * Compare relative paths without emptying the messages buffer for each path.
     * @param name Relative path.
     * @param recurse true if it is being used in a recursive compare.
     */
    private void compareRelativePath(String name, boolean recurse) {
        if (!recurse) {
            clearResults();
            diffCaller.setStatusLater(strings[51] + name);
        }

        compareRelativeFiles(name, recurse);
    }

    /**
     * Compare (recursively if required) the contents of files having a
     * specified relative path.
     * @param relPath Relative path name of files.
     * @param recurse true if recursion is required.
     */
    private void compareRelativeFiles(String relPath, boolean recurse) {
        String name = relPath;
        DefaultTreeModel treeModel = (DefaultTreeModel) leftTree.getModel();
        FileNode rootNode = (FileNode) treeModel.getRoot();
        String leftFile = rootNode.getFile().getAbsolutePath() + File.separator + name;

        treeModel = (DefaultTreeModel) rightTree.getModel();
        rootNode = (FileNode) treeModel.getRoot();
        String rightFile = rootNode.getFile().getAbsolutePath() + File.separator + name;

        compareFiles(leftFile, rightFile, recurse);
    }

    /**
     * Compare files given absolute path.
     * Node status updating depends on the "recurse" flag.
     * @param leftFileName Name of left file.
     * @param rightFileName Name of right file.
     * @param recurse true if it is being used in a recursive compare.
     */
    private void compareFiles(String leftFileName, String rightFileName, boolean recurse) {
        DiffResult result;
        FileNode leftNode, rightNode;

        result = diffCaller.compare(leftFileName, rightFileName, recurse);
        if (result.status == 0) {
            leftNode = findNodeInTree(leftTree, leftFileName, false);
            rightNode = findNodeInTree(rightTree, rightFileName, false);

            if (result.filesMatch) {
                leftNode.setStatus(4);
                rightNode.setStatus(4);
                if (ExpTree.guardCount != 0) {
                    leftNode.setStatus(3);
                    rightNode.setStatus(3);
                }
            }
            else {
                leftNode.setStatus(3);
                rightNode.setStatus(3);
            }

            //results are shown only for a single (non recursive) compare
            if (!recurse)
                showResults(result.stringBuffer);
        }
    }

    public void Stop() {
        stopped = true;
    }

    private void showResults(StringBuffer stringBuffer) {
        SwingUtilities.invokeLater(new ResultsDisplayTask(this, stringBuffer));
    }

    private void appendResults(StringBuffer stringBuffer) {
        diffCaller.appendResultsBuffer(stringBuffer);
    }

    private void clearResults() {
        diffCaller.clearResultsDisplay();
    }
}
