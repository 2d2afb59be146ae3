/*
 * Renders each node of an ExpTree as a horizontal panel made of the renderer itself (icon only,
 * text cleared), a 20-pixel strut and a trailing label created empty. For each cell it reads the
 * node's FileNode status and the tree's name. The name picks the side, and with it the colors and
 * the icon used for nodes found only on that side. It then sets the foreground, non-selection
 * background and icon for that status. ExpTree.reversedMode changes how updateIcons picks the open
 * and closed icons, and whether the status checks return early or fall through to later ones.
 */
package pridanor.ecore;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ExpTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Field initializers run before the constructor body, so the constructor's null check on
     * matchingIcon sees the leaf icon fetched here.
     */
    Icon leftOnlyIcon = getDefaultLeafIcon();
    Icon rightOnlyIcon = getDefaultLeafIcon();
    Icon differentIcon = getDefaultLeafIcon();
    Icon unknownIcon = getDefaultLeafIcon();
    Icon matchingIcon = getDefaultLeafIcon();

    /**
     * The panel, not the renderer, is what every call returns; the renderer is one of its
     * children, so one set of components is reused for all cells.
     */
    private JPanel panel;
    private JLabel label;
    private Component strut;

    public ExpTreeCellRenderer() {
        // When the look and feel gives no leaf icon, all five status icons are loaded as resources
        // relative to this class from the same path, strings[2], so they look alike until
        // updateIcons replaces them.
        if (matchingIcon == null) {
            Class cl = this.getClass();
            leftOnlyIcon = new ImageIcon(cl.getResource(strings[2]));
            rightOnlyIcon = new ImageIcon(cl.getResource(strings[2]));
            differentIcon = new ImageIcon(cl.getResource(strings[2]));
            unknownIcon = new ImageIcon(cl.getResource(strings[2]));
            matchingIcon = new ImageIcon(cl.getResource(strings[2]));
        }
        // Panel holding this renderer, a strut and a label
        panel = new JPanel();
        strut = Box.createHorizontalStrut(20);
        label = new JLabel("", JLabel.TRAILING);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        // Adding the renderer as a child is what makes the icon and colors set in
        // getTreeCellRendererComponent appear inside the returned panel.
        panel.add(this);
        panel.add(strut);
        panel.add(label);
        // A non-opaque panel lets the tree's own background show around the renderer and the
        // label.
        panel.setOpaque(false);
    }

    // Resets the icons after a look and feel change
    @Override
    public void updateUI() {
        // JLabel's constructor calls updateUI, so this can run before the field initializers
        // above, which then overwrite the icons set here. When the look and feel's name starts
        // with strings[3], neither the superclass refresh nor updateIcons runs, and the icons keep
        // their earlier values.
        if (UIManager.getLookAndFeel().getName().startsWith(strings[3]))
            return;
        super.updateUI();
        updateIcons();
    }

    /**
     * Open icon: the default open icon when there is one; otherwise, or in reversed mode, the leaf
     * icon. If the leaf icon is null at that point, the method returns early and the closed, leaf
     * and status icons are left unchanged. Closed icon: the default closed icon, replaced by the
     * leaf icon in reversed mode or when no default exists. Example: normal mode with both
     * defaults present keeps the open and closed defaults, and only the leaf and status icons get
     * the leaf icon.
     */
    private void updateIcons() {
        boolean reversed = ExpTree.reversedMode;

        boolean useLeafAsOpen = true;
        if (getDefaultOpenIcon() != null) {
            setOpenIcon(getDefaultOpenIcon());
            useLeafAsOpen = reversed;
        }
        if (useLeafAsOpen) {
            if (getDefaultLeafIcon() == null) {
                return;
            }
            setOpenIcon(getDefaultLeafIcon());
        }

        if (getDefaultClosedIcon() != null) {
            setClosedIcon(getDefaultClosedIcon());
            if (reversed) {
                setClosedIcon(getDefaultLeafIcon());
            }
        }
        else {
            setClosedIcon(getDefaultLeafIcon());
        }

        setLeafIcon(getDefaultLeafIcon());
        leftOnlyIcon = getDefaultLeafIcon();
        rightOnlyIcon = getDefaultLeafIcon();
        differentIcon = getDefaultLeafIcon();
        unknownIcon = getDefaultLeafIcon();
        matchingIcon = getDefaultLeafIcon();
    }

    @Override
    public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {
        boolean reversed = ExpTree.reversedMode;

        Color backgroundDeletedColor = null;

        Icon cellIcon = null;

        // Every tree using this renderer must be an ExpTree; any other JTree fails this cast with
        // a ClassCastException.
        ExpTree trueTree = (ExpTree) tree;

        // The superclass call sets the selection state, the default icon for leaf or expanded
        // nodes, and the node text; the lines below then override the text and colors.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Don't print the name of the node in the label text
        setText("");

        setBackgroundSelectionColor(backgroundSelectionColor);

        // Trees without a name keep the default rendering
        if (tree.getName() == null) {
            // Unnamed trees get only the superclass setup, with an empty text.
            return panel;
        }

        Color deletedColor;

        // Which side are we on?
        if (tree.getName().equals(strings[0])) {
            // On the strings[0] tree, nodes with status THIS_ONLY use the deleted colors and
            // leftOnlyIcon; on the strings[1] tree they use the inserted colors and rightOnlyIcon.
            deletedColor = trueTree.getDeletedColor();
            backgroundDeletedColor = trueTree.getBackgroundDeletedColor();
            cellIcon = leftOnlyIcon;
        }
        else if (tree.getName().equals(strings[1])) {
            deletedColor = trueTree.getInsertedColor();
            backgroundDeletedColor = trueTree.getBackgroundInsertedColor();
            cellIcon = rightOnlyIcon;
        }
        else {
            // Any other named tree gives THIS_ONLY nodes a cyan foreground and leaves their
            // background and icon null.
            deletedColor = new Color(0, 255, 255);
        }

        Color differentColor = trueTree.getDifferentColor();
        Color backgroundDifferentColor = trueTree.getBackgroundDifferentColor();

        // Without own colors, differing nodes take the colors of this side
        boolean checkInsertedSide = true;
        // On the strings[0] tree, null different-colors fall back to the deleted pair. On the
        // strings[1] tree they fall back to the inserted pair. checkInsertedSide only guards that
        // second block.
        if (tree.getName().equals(strings[0])) {
            if (differentColor == null)
                differentColor = trueTree.getDeletedColor();
            checkInsertedSide = false;
            if (backgroundDifferentColor == null) {
                backgroundDifferentColor = trueTree.getBackgroundDeletedColor();
                checkInsertedSide = reversed;
            }
        }
        if (checkInsertedSide && tree.getName().equals(strings[1])) {
            if (differentColor == null)
                differentColor = trueTree.getInsertedColor();
            if (backgroundDifferentColor == null)
                backgroundDifferentColor = trueTree.getBackgroundInsertedColor();
        }

        // Set the colors that this node has as
        // requested, and adjust icon if necessary.

        if (isDifferent(value)) {
            setBackgroundNonSelectionColor(backgroundDifferentColor);
            setForeground(differentColor);
            // Directories return with the folder icon from the superclass call and take only the
            // status colors.
            if (isDirectoryNode(value))
                return panel;
            setIcon(differentIcon);
            if (!reversed)
                return panel;
        }
        if (isThisOnly(value)) {
            setBackgroundNonSelectionColor(backgroundDeletedColor);
            setForeground(deletedColor);
            if (isDirectoryNode(value))
                return panel;
            setIcon(cellIcon);
            if (!reversed)
                return panel;
        }
        // Missing nodes get the opposite side's icon: rightOnlyIcon on the strings[0] tree,
        // leftOnlyIcon elsewhere. In reversed mode the strings[0] case falls through and ends with
        // leftOnlyIcon.
        if (isMissing(value)) {
            setBackgroundNonSelectionColor(trueTree.getBackgroundMissingColor());
            setForeground(trueTree.getMissingColor());
            if (tree.getName().equals(strings[0])) {
                if (isDirectoryNode(value))
                    return panel;
                setIcon(rightOnlyIcon);
                if (!reversed)
                    return panel;
            }
            if (isDirectoryNode(value))
                return panel;
            setIcon(leftOnlyIcon);
            if (!reversed)
                return panel;
        }
        if (isMatching(value)) {
            setBackgroundNonSelectionColor(trueTree.getBackgroundMatchingColor());
            setForeground(trueTree.getMatchingColor());
            if (isDirectoryNode(value))
                return panel;
            setIcon(matchingIcon);
            if (!reversed)
                return panel;
        }
        // In normal mode only UNKNOWN, ROOT, LEFT_ONLY, RIGHT_ONLY and any other value get this
        // far. The non-UNKNOWN ones take the unknown colors from the else branch and keep the
        // superclass icon.
        if (isUnknown(value)) {
            setBackgroundNonSelectionColor(trueTree.getBackgroundUnknownColor());
            setForeground(trueTree.getUnknownColor());
            if (!isDirectoryNode(value)) {
                setIcon(unknownIcon);
                if (reversed) {
                    setBackgroundNonSelectionColor(trueTree.getBackgroundUnknownColor());
                    setForeground(trueTree.getUnknownColor());
                }
            }
        }
        else {
            setBackgroundNonSelectionColor(trueTree.getBackgroundUnknownColor());
            setForeground(trueTree.getUnknownColor());
        }

        return panel;
    }

    /**
     * These helpers cast the value, so every node shown must be a FileNode.
     */
    private boolean isDifferent(Object value) {
        return ((FileNode) value).getStatus() == FileNode.DIFFERENT;
    }

    private boolean isThisOnly(Object value) {
        return ((FileNode) value).getStatus() == FileNode.THIS_ONLY;
    }

    private boolean isMissing(Object value) {
        return ((FileNode) value).getStatus() == FileNode.MISSING;
    }

    private boolean isUnknown(Object value) {
        return ((FileNode) value).getStatus() == FileNode.UNKNOWN;
    }

    private boolean isMatching(Object value) {
        return ((FileNode) value).getStatus() == FileNode.MATCHING;
    }

    private boolean isDirectoryNode(Object value) {
        return ((FileNode) value).isDirectory();
    }

    /**
     * Filled once by the static block below; this class reads indices 0 to 3 as tree names, an
     * icon path and a look-and-feel name prefix.
     */
    private static final String strings[];

    static {
        // Each pass of the outer loop turns the current encoded text into chars. It XORs each char
        // with a key chosen from five constants by position mod 5, interns the result and stores
        // it. step starts at -1, so the default case fills slot 0, then cases 0 and 1 fill slots 1
        // and 2. Case 2 fills slot 3 and publishes the array as strings.
        String[] decoded = new String[4];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;
        decode:
        while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            // The length picks the starting state: state 0 runs one XOR step before the end check,
            // state 1 checks the end first.
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = position;
                    // Because end is non-zero here, the inner loop handles one char per entry and
                    // hands back to the state loop.
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 98;
                                break;
                            case 1:
                                key = 81;
                                break;
                            case 2:
                                key = 33;
                                break;
                            case 3:
                                key = 27;
                                break;
                            default:
                                key = 30;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        position++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                // Once position reaches end, the buffer holds the finished string for the slot
                // chosen by currentStep.
                if (end <= position) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            strings = decoded;
                            break decode;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }
}
