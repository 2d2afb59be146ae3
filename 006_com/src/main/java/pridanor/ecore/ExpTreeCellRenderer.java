/*
 * Renders each node of an ExpTree as a horizontal panel that holds this renderer's label, a
 * 20-pixel strut and a second, empty, right-aligned label. getTreeCellRendererComponent lets the
 * default renderer set up the label and then clears its text. It then picks the foreground,
 * non-selection background and icon from the ExpTree's color getters, based on the tree's name and
 * the node's FileNode status. updateUI, which Swing calls on look-and-feel changes, resets the
 * open, closed, leaf and status icons through updateIcons. The same panel instance is returned for
 * every cell.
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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class is used to paint each item in the ExpTree.
 *
 */
public class ExpTreeCellRenderer extends DefaultTreeCellRenderer {
	
	/**
	 * All five status icons start as the default leaf icon. Field initializers run after the
	 * superclass constructor, so they replace anything an updateUI call assigned while the
	 * superclass was being built.
	 */
	Icon missingIcon = getDefaultLeafIcon();
	Icon insertedIcon = getDefaultLeafIcon();
	Icon changedIcon = getDefaultLeafIcon();
	Icon unknownIcon = getDefaultLeafIcon();
	Icon matchingIcon = getDefaultLeafIcon();
	
	private JPanel panel;
	private JLabel label;
	private Component strut;
	
	
	public ExpTreeCellRenderer() {
		
		// This branch runs only when the look and feel gives no default leaf icon. Every status
		// icon is then loaded from the one class-relative resource named by strings[3].
		if (matchingIcon == null) {
			Class clazz = this.getClass();
			
			missingIcon = new ImageIcon(clazz.getResource(strings[3]));
			insertedIcon = new ImageIcon(clazz.getResource(strings[3]));
			changedIcon = new ImageIcon(clazz.getResource(strings[3]));
			unknownIcon = new ImageIcon(clazz.getResource(strings[3]));
			matchingIcon = new ImageIcon(clazz.getResource(strings[3]));
		}
		
		// Create the base panel
		panel = new JPanel();
		strut = Box.createHorizontalStrut(20);
		label = new JLabel("", SwingConstants.RIGHT);
		
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		// The renderer itself is the first child, so the icon and colors set on this in
		// getTreeCellRendererComponent appear inside the returned panel.
		panel.add(this);
		panel.add(strut);
		panel.add(label);
		
		// A non-opaque panel paints no background of its own behind its children.
		panel.setOpaque(false);
		
	}
	
	
	@Override
	public void updateUI() {
        // Under a look and feel whose name starts with strings[0], both the default UI refresh and
        // the icon reset are skipped.
        if ((UIManager.getLookAndFeel().getName()).startsWith(strings[0])) {
        	return;
        }
        
        super.updateUI();
        
        // Override the standard icons
        updateIcons();
    }
    
    
    /**
     * Reset all the icons everytime the cellrenderer is updated
     */
    private void updateIcons() {
        // The open icon falls back to the leaf icon. If neither default exists, the method returns
        // and leaves every icon unchanged.
        if ( getDefaultOpenIcon() != null ) {
            setOpenIcon(getDefaultOpenIcon());
        } else if ( getDefaultLeafIcon() != null ) {
            setOpenIcon(getDefaultLeafIcon());
        } else {
        	return;
        }
        
        if ( getDefaultClosedIcon() != null ) {
            setClosedIcon(getDefaultClosedIcon());
            
            // While ExpTree.guardCount is nonzero, collapsed folders get the leaf icon instead of
            // the closed icon.
            if (ExpTree.guardCount != 0) {
            	setClosedIcon(getDefaultLeafIcon());
        	}
        } else {
            setClosedIcon(getDefaultLeafIcon());
        }
        
        setLeafIcon(getDefaultLeafIcon());
        // The status icons follow the current default leaf icon, so a look-and-feel change
        // replaces any icons loaded in the constructor.
        missingIcon = getDefaultLeafIcon();
        insertedIcon = getDefaultLeafIcon();
        changedIcon = getDefaultLeafIcon();
        unknownIcon = getDefaultLeafIcon();
        matchingIcon = getDefaultLeafIcon();
    }
	
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Color backgroundNSC = null;
		Color foreground;
		Icon icon = null;
		// The tree must be an ExpTree and value a FileNode, or the casts here and in the status
		// helpers throw ClassCastException.
		ExpTree expTree = (ExpTree) tree;
		
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		
		// The default renderer filled in the node's text; clearing it leaves only the icon and
		// colors on the label.
		setText("");
		
		setBackgroundSelectionColor(backgroundSelectionColor);
		
		// An unnamed tree gets the default styling only, because the choices below compare the
		// tree's name.
		if (tree.getName() == null) {
			return panel;
		}
		
		//
		// Get the correct color for the specific tree
		//
		if (tree.getName().equals(strings[2])) {
			foreground = expTree.getDeletedColor();
			backgroundNSC = expTree.getBackgroundDeletedColor();
			icon = missingIcon;
		} else if (tree.getName().equals(strings[1])) {
			foreground = expTree.getInsertedColor();
			backgroundNSC = expTree.getBackgroundInsertedColor();
			icon = insertedIcon;
		}else {
			// Any other tree name gets cyan text and leaves backgroundNSC and icon null, so a
			// deleted node there gets a null background and no icon.
			foreground = new Color(0, 255, 255);
		}
		// The different colors are used for nodes that isAdded accepts. When they are unset, they
		// fall back to the deleted or inserted colors depending on the tree name.
		Color differentForeground = expTree.getDifferentColor();
		Color differentBackground = expTree.getBackgroundDifferentColor();
		
		if (tree.getName().equals(strings[2])) {
			// Set differen colors for the deleted branch
			if (differentForeground == null) {
				differentForeground = expTree.getDeletedColor();
			}
			if (differentBackground == null) {
				differentBackground = expTree.getBackgroundDeletedColor();
			}	
		} 
		
		if (tree.getName().equals(strings[1])) {
			// Set differen colors for the inserted branch
			if (differentForeground == null) {
				differentForeground = expTree.getInsertedColor();
			}
			
			if (differentBackground == null) {
				differentBackground = expTree.getBackgroundInsertedColor();
			}
			
		}
		
		//
		// Select the correct icon for the FileNode
		//
		if (isAdded(value)) {
			// The status checks run in a fixed order (added, deleted, missing, matching, unknown),
			// and only the first match styles the node. Directories keep the folder icon from the
			// default renderer.
			setBackgroundNonSelectionColor(differentBackground);
			setForeground(differentForeground);
			
			// We do not have a directory so we have to set an icon
			if (! isDirectory2(value)) {
				setIcon(changedIcon);
			}
		} else if (isDeleted(value)) {
			setBackgroundNonSelectionColor(backgroundNSC);
			setForeground(foreground);
			
			// We do not have a directory so we have to set an icon
			if (! isDirectory2(value)) {
				setIcon(icon);
			}
		} else if (isMissing(value)) {
			setBackgroundNonSelectionColor(expTree.getBackgroundMissingColor());
			setForeground(expTree.getMissingColor());
			
			// We do not have a directory so we have to set an icon
			if (tree.getName().equals(strings[2])) {
				// In the tree named strings[2], missing files show the inserted icon; elsewhere
				// they show the missing icon.
				if (! isDirectory2(value)) {
					setIcon(insertedIcon);
				}
			} else {
				if (! isDirectory2(value)) {
					setIcon(missingIcon);
				}
			}
		} else if (isMatching(value)) {
			setBackgroundNonSelectionColor(expTree.getBackgroundMatchingColor());
			setForeground(expTree.getMatchingColor());
			
			// We do not have a directory so we have to set an icon
			if (! isDirectory2(value)) {
				setIcon(matchingIcon);
			}
		} else if (isUnknown(value)) {
			setBackgroundNonSelectionColor(expTree.getBackgroundUnknownColor());
			setForeground(expTree.getUnknownColor());
			
			// We do not have a directory so we have to set an icon
			if (! isDirectory2(value)) {
				setIcon(unknownIcon);
			}
		} else {
			// Unmatched status codes are colored like unknown ones but keep the default renderer's
			// icon.
			setBackgroundNonSelectionColor(expTree.getBackgroundUnknownColor());
			setForeground(expTree.getUnknownColor());
		}
		
		return panel;
	}
	
	private boolean isAdded(Object value) {
		FileNode node = (FileNode) value;
		// Each status helper tests getStatus against one fixed code; the link between codes and
		// states exists only in these methods.
		return node.getStatus() == 3;
	}
	
	private boolean isDeleted(Object value) {
		FileNode node = (FileNode) value;
		return node.getStatus() == 6;
	}
	
	private boolean isMissing(Object value) {
		FileNode node = (FileNode) value;
		return node.getStatus() == 5;
	}
	
	private boolean isUnknown(Object value) {
		FileNode node = (FileNode) value;
		return node.getStatus() == 0;
	}
	
	private boolean isMatching(Object value) {
		FileNode node = (FileNode) value;
		return node.getStatus() == 4;
	}
	
	private boolean isDirectory2(Object value) {
		FileNode node = (FileNode) value;
		return node.isDirectory();
	}
	
	/**
	 * Holds a look-and-feel name prefix (index 0), two tree names (1 and 2) and an icon resource
	 * path (3). Each is built once at class initialization through the XOR routine below and then
	 * interned.
	 */
	private static final String[] strings = {
		new String(deobfuscate("".toCharArray())).intern(),
		new String(deobfuscate("".toCharArray())).intern(),
		new String(deobfuscate("".toCharArray())).intern(),
		new String(deobfuscate("".toCharArray())).intern()
	};
	
	// XORs each character with a repeating five-value key
	private static char[] deobfuscate(char[] data) {
	    char[] tempData = new char[data.length];
	    for (int i = 0; i < tempData.length; i++) {
	        // The key cycles with i % 5. For example, at i = 7, 7 % 5 = 2, so that character is
	        // XORed with 0x6b. The output always has the input's length.
	        tempData[i] = (char) (data[i] ^ ((i % 5 == 0) ? 0x66 : (i % 5 == 1) ? 0x2b : (i % 5 == 2) ? 0x6b : (i % 5 == 3) ? 0x6d : 0x32));

	    }
	    return tempData;
	}
	
}
