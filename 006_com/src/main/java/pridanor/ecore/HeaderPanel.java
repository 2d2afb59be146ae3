package pridanor.ecore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/** 
 * Panel that serves as a header for one or more tree controls.
 * It displays the header for one of the trees only (the columnTree).
 * @see ExpTree
 * @see TreeColumn
 */
public class HeaderPanel extends JPanel  {
  private ExpTree columnTree;  // Reference tree for the component
  private Vector trees;    // Stores the trees controlled by this instance
  private Color color;  // Color to use on this header
  
  /**
   * Class Constructor.
   * @param columnTree Reference tree from which this component will provide some 
   *                   user-interface elements.
   * @param color Color that this component will use.
   */
  public HeaderPanel(ExpTree columnTree, Color color) {
    super();
    this.columnTree = columnTree;
    this.color = color;
    trees = new Vector();
    initialize();
  }
  
  /**
   * Remember a tree as one that we want to maintain changing column widths 
   * on (if the user does so on the columnTree).
   * @param tree Tree object controlled by this instance to be remembered
   * @see #removeTree
   * @see #getTree
   * @see #getTree
   * @see #getTreeCount
   */
  public void addTree(ExpTree tree) {
	  int flag = ExpTree.flowFlag;
	  trees.addElement(tree);
	  for (int i = 0; i < this.columnTree.getColumnCount(); i++) {
		  TreeColumn tcol = this.columnTree.getColumn(i);
		  if (i < tree.getColumnCount()) {
			  TreeColumn tcol2 = tree.getColumn(i);
			  tcol2.width = tcol.width;
		  }
		  if (flag != 0) {
			  break;
		  }
	  }// end-for
  }
 
  /**
   * Remove a tree from our list of managed trees.
   * @param tree Tree to be forgotten about.  If never added, we will hardly
   * 			 notice.
   * @see #addTree
   * @see #getTree
   * @see #getTreeCount
   */
  public void removeTree(ExpTree tree) {
    trees.removeElement(tree);
  }

  /**
   * Retrieve a particular tree stored by this instance.
   * @param index Index of the tree to retrieve.
   * @return Tree that we can find.
   * @see #getTreeCount
   * @see #addTree
   * @see #removeTree
   */
  public ExpTree getTree(int index) {
    return (ExpTree)trees.get(index);
  }
  
  /**
   * Poll and determine the number of trees registered with this instance
   * @return Integer count of the number of trees being managed.
   * @see #getTree
   * @see #addTree
   * @see #removeTree
   */
  public int getTreeCount() {
    return trees.size();
  }
  
  /**
   * Updates the look and feel of the control.
   * @see JComponent#updateUI
   */
  public void updateUI() {
    super.updateUI();
    updateLookAndFeel();
  }
  
  /**
   * Updates the border and font of the control for the current look and feel.
   */
  private void updateLookAndFeel() {
	  int flag = ExpTree.flowFlag;
	  String stylesX = UIManager.getLookAndFeel().getName();
	  if (stylesX.equals(HeaderPanel.strings[0])) {
		  this.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0,  UIManager.getColor (HeaderPanel.strings[4])));
		  if (flag == 0) {
			  this.setFont (UIManager.getFont (HeaderPanel.strings[2]));
			  return;
		  }
	  }
	  if (stylesX.equals(HeaderPanel.strings[3])) {
		  this.setBorder (BorderFactory.createEtchedBorder ());
		  if (flag == 0) {
			  this.setFont (UIManager.getFont (HeaderPanel.strings[2]));
			  return;
		  }
	  }
	  if (stylesX.equals(HeaderPanel.strings[1])) {
		    this.setBorder (BorderFactory.createRaisedBevelBorder ());
		    if (flag != 0) {
		      this.setBorder (BorderFactory.createRaisedBevelBorder ());
		    }
	  } else{
	    this.setBorder (BorderFactory.createRaisedBevelBorder ());
	  }
	  this.setFont (UIManager.getFont (HeaderPanel.strings[2]));
  	  
  }
  
  /**
   * Summary information screen dimensions for this component.
   * @return Dimension retrieved
   * @see JComponent#getPreferredSize
   */
  public Dimension getPreferredSize() {
    int wdth = this.getParent().getSize().width;
    Dimension d = columnTree.getPreferredSize();
    FontMetrics fm = this.getFontMetrics(this.getFont());
    int hgt = fm.getHeight() + 2 * 2;
    return new Dimension(d.width, hgt); 
  }
  
  /**
   * Setup the GUI for this component.
   */
  private void initialize () {
	  FlowLayout fl = new FlowLayout (FlowLayout.LEFT);
	  this.setLayout (fl);
	  updateLookAndFeel ();
	  HeaderResizeListener rl = new HeaderResizeListener (this);
	  this.addMouseListener (rl);
	  this.addMouseMotionListener (rl);
  }
    
  /**
   * Draw the GUI for this component.
   * @see JComponent#paintComponent
   */
  public void paintComponent(Graphics g) {
    int flag = ExpTree.flowFlag;
    super.paintComponent(g);
    FontMetrics fm = g.getFontMetrics();
    int scent = fm.getMaxDescent();
    
    g.setColor(UIManager.getColor(HeaderPanel.strings[7]));
    //Fill in so we don't see the normal panelbg showing through
    Dimension d = this.getSize();
    Rectangle rc = g.getClipBounds();
    g.fillRect(rc.x, rc.y, rc.width, rc.height);
        
    int margin = 4;
    int startX = 0;

    for (int i = 0; i < columnTree.getColumnCount(); i++) {
      TreeColumn tcol = columnTree.getColumn(i);

      g.setColor(UIManager.getColor(HeaderPanel.strings[8])); 
      String txt = fitText(tcol.text,tcol.width,margin,fm);

      // 1 = right-justified column
      if (tcol.justification == 1) {
        int sX = startX + getJustifyOffset(txt, tcol.width, margin, fm);
        g.drawString(txt, sX, d.height - scent - 2);
        if (flag != 0) {
          g.drawString(txt, startX+margin, d.height - scent - 2);    
        }
      } else {
        g.drawString(txt, startX+margin, d.height - scent - 2);                  
      }// end-if align 
      
      startX += tcol.width;
      //Draw separator as two adjacent lines in different colors.
      g.setColor(UIManager.getColor(HeaderPanel.strings[4])); 
      g.drawLine(startX, 2, startX, d.height - 2);
      g.setColor(UIManager.getColor(HeaderPanel.strings[6])); 
      g.drawLine(startX + 1, 2, startX + 1, d.height - 2);
      
      if (flag != 0) {
        break;
      }
    }//end-for

  }// end-method
  
  /**
   * Determine the required offset of a line segment based on justify attribute.
   * @param txt Text string to check
   * @param wdth Width to use for the offset
   * @param margin Spacing for the left or right side
   * @param fm Metrics object used in the computation.
   * @return Integer offset value.
   */
  private int getJustifyOffset(String txt, int wdth, int margin, FontMetrics fm) {
      //Determine Right Adj.
      //Right Side is width - Right Margin
      //Right Adjustment is then rightside - stringWidth
      int strWdth = fm.stringWidth(txt);
      int sX = wdth - (margin + strWdth);
      if (sX > 0) {
        return sX;
      } else {
        return 0;
      }
  }// end-method

  /**
   * Determine if the text string can be displayed in the given space and if not
   * chop off characters, etc.., 
   * @param txt Text string to be reviewed
   * @param wdth Horizontal space available
   * @param margin Spacing for the left or right side
   * @param fm Metrics object used in the computation.
   * @return Text limited to the space available.
   */
  private String fitText(String txt, int wdth, int margin, FontMetrics fm) {
    int flag = ExpTree.flowFlag;
    int strWdth = fm.stringWidth(txt);
    String limText = txt;
    if (margin + strWdth < wdth) {
      return limText;
    }
    //else we need to fix up the string so it ends with the suffix
    limText = limText + HeaderPanel.strings[5]; 
    while ((limText.length() > 3) && (margin + 
           fm.stringWidth(limText) > wdth)) {
              
      limText = limText.substring(0,limText.length() - 1 - 3);
      limText = limText + HeaderPanel.strings[5]; 
      if (flag != 0) {
        break;
      }
    }
    return limText;
  }// end-method
  /**
   *  Globals used across the class
   */
  private static final String[] strings;

  // Each entry is XOR-decoded with a repeating five-character key.
  static {
	  String[] encoded = { "", "", "", "", "", "", "", "", "" };
	  String[] ss = new String[9];
	  for( int n = 0; n < ss.length; n++ ) {
		  char[] cs = encoded[n].toCharArray();

		  for( int j = 0; j < cs.length; j++ )
			  cs[j] = (char)( cs[j] ^ "&k\24h\25"
					          .charAt( j % "&k\24h\25".length() ) );

		  ss[n] = new String( cs ).intern();
	  }
	  strings = ss;
  }
  static ExpTree getColumnTree(HeaderPanel _this) {
	  return _this.columnTree;
  }

} // end-class
