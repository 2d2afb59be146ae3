package pridanor.ecore;

import com.dalsalio.dalsalio.DalsalioComp;

import de.schlichtherle.io.File;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ExpTree extends JTree
{
	
	public static final int	NAME_INDENT			= 20;

	private Vector			columns;

	private Hashtable		nodeTable;

	// Set to true at the end of the constructors; paintComponent() then
	// delegates to paintAComponent()
	private boolean			ready				= false;

	private boolean			showDetails			= false;

	private boolean			combinationMode		= false;

	private boolean			exploreOnExpansion	= true	;
	
    public void setShowDetails(boolean flag) { showDetails=flag;}
    public boolean isShowDetails() { return showDetails;}
	
    public void setCombinationMode(boolean flag) { combinationMode=flag;}
    public boolean isCombinationMode() { return combinationMode;}

    public void setExploreOnExpansion(boolean flag) { exploreOnExpansion=flag;}
    public boolean isExploreOnExpansion() { return exploreOnExpansion;}

	private Font	matchingFont;
	private Font	insertedFont;
	private Font	deletedFont;
	private Font	changedFont;
	private Font			changedNameFont;
	private Font			missingFont;
	private Font			unknownFont;
	private Font			onlyFont;		// deletedFont or insertedFont, depending on the tree's name

	private Color			matchingBackgroundColor	= Color.white;
	private Color			matchingColor			= Color.black;
	private Color			insertedBackgroundColor	= new Color(0xCC, 0xFF, 0xCC); // LightEmerald
	private Color			insertedColor			= Color.black;
	private Color			deletedBackgroundColor	= new Color(0xFF, 0xCC, 0xCC); // MistyRose
	private Color			deletedColor			= Color.black;
	private Color			changedBackgroundColor	= new Color(0x99, 0x99, 0xFF); // DarkLilac
	private Color			changedRowBackground	= null;							// changedBackgroundColor, else the inserted or deleted background
	private Color			changedColor			= null;
	private Color			changedRowText			= null;							// changedColor, else the inserted or deleted text color
	private Color			selectedBackgroundColor	= new Color(0x00, 0x00, 0x99); // default to Blue
	private Color			selectedColor			= Color.white;
	private Color			missingBackgroundColor	= new Color(0xE1, 0xE1, 0xE1); // ~Grey
	private Color			missingColor			= new Color(0xE1, 0xE1, 0xE1); // ~Grey
	private Color			unknownBackgroundColor	= new Color(0xFF, 0xFF, 0xCC); // LightYellow
	private Color			unknownColor			= Color.black;
	private Color			onlyBackgroundColor		= null;							// resolved from the inserted or deleted background unless specified
	private Color			onlyColor				= null;							// resolved from the inserted or deleted text color unless specified

	public void setBackgroundMatchingColor(Color color) { this.matchingBackgroundColor = color; }

	public Color getBackgroundMatchingColor() { return this.matchingBackgroundColor; }

	public void setMatchingColor(Color color) { this.matchingColor = color; }

	public Color getMatchingColor() { return this.matchingColor; }

	public void setBackgroundInsertedColor(Color color) { this.insertedBackgroundColor = color; }

	public Color getBackgroundInsertedColor() { return this.insertedBackgroundColor; }

	public void setInsertedColor(Color color) { this.insertedColor = color; }

	public Color getInsertedColor() { return this.insertedColor; }

	public void setBackgroundDeletedColor(Color color) { this.deletedBackgroundColor = color; }

	public Color getBackgroundDeletedColor() { return this.deletedBackgroundColor; }

	public void setDeletedColor(Color color) { this.deletedColor = color; }

	public Color getDeletedColor() { return this.deletedColor; }

	public void setBackgroundDifferentColor(Color color) { this.changedBackgroundColor = color; resolveColors(); }

	public Color getBackgroundDifferentColor() { return this.changedBackgroundColor; }

	public void setDifferentColor(Color color) { this.changedColor = color; resolveColors(); }

	public Color getDifferentColor() { return this.changedColor; }

	public void setBackgroundSelectedColor(Color color) { this.selectedBackgroundColor = color; }

	public Color getBackgroundSelectedColor() { return this.selectedBackgroundColor; }

	public void setSelectedColor(Color color) { this.selectedColor = color; }

	public Color getSelectedColor() { return this.selectedColor; }

	public void setBackgroundMissingColor(Color color) { this.missingBackgroundColor = color; }

	public Color getBackgroundMissingColor() { return this.missingBackgroundColor; }

	public void setMissingColor(Color color) { this.missingColor = color; }

	public Color getMissingColor() { return this.missingColor; }

	public void setBackgroundUnknownColor(Color color) { this.unknownBackgroundColor = color; }

	public Color getBackgroundUnknownColor() { return this.unknownBackgroundColor; }

	public void setUnknownColor(Color color) { this.unknownColor = color; }

	public Color getUnknownColor() { return this.unknownColor; }
	
    ////////////////////
    // constructor
    ////////////////////

	public ExpTree(DefaultTreeModel treeModel, Hashtable hTable,  boolean showDetails ,	String name	)
	{	
		super(treeModel);
		
	    this.showDetails = showDetails;
	    
		setName	(name);
		
		setOpaque	(false);

		columns			= new Vector();
		nodeTable		= hTable;
		resolveColors	();
		
		StyleFonts sFonts = new StyleFonts(strings[2]);
		setStyleFonts	(sFonts);

		Properties systemProperties = new Properties(System.getProperties());
		systemProperties.getProperty(strings[3]);

		ready = true; // signal to paintComponent() that header is ready

		if (DalsalioComp.guardFlag) {
			guardCount++;
		}
	}

	public ExpTree(DefaultTreeModel treeModel, Hashtable hTable ,  boolean showDetails,	String name,  boolean combinationMode	)
	{	
		super(treeModel);
		
	    this.showDetails = showDetails;
	    
		setName	(name);
		this.combinationMode = combinationMode;

		setOpaque	(false);

		columns			= new Vector();
		nodeTable		= hTable;
		resolveColors	();

		StyleFonts sFonts = new StyleFonts(strings[2]);
		setStyleFonts	(sFonts);

		Properties systemProperties = new Properties(System.getProperties());
		systemProperties.getProperty(strings[3]);

		ready = true; // signal to paintComponent() that header is ready

		if (guardCount != 0) {
			DalsalioComp.guardFlag = !DalsalioComp.guardFlag;
		}
	}

	public void setStyleColors	(StyleColors scolors)
	{
		matchingColor			= scolors.matchingText;
		matchingBackgroundColor	= scolors.matchingBackground;

		insertedColor			= scolors.insertedText;
		insertedBackgroundColor	= scolors.insertedBackground;

		deletedColor			= scolors.deletedText;
		deletedBackgroundColor	= scolors.deletedBackground;

		changedColor			= scolors.changedText;
		changedBackgroundColor	= scolors.changedBackground;

		selectedColor			= scolors.selectedText;
		selectedBackgroundColor	= scolors.selectedBackground;

		missingColor			= scolors.missingText;
		missingBackgroundColor	= scolors.missingBackground;

		unknownColor			= scolors.unknownText;
		unknownBackgroundColor	= scolors.unknownBackground;

		onlyColor				= scolors.onlyText;
		onlyBackgroundColor		= scolors.onlyBackground;
		
		resolveColors	();
	}
	public void setStyleFonts	(StyleFonts sfonts)
	{
		matchingFont	= sfonts.matchingFont;
		insertedFont	= sfonts.insertedFont;
		deletedFont		= sfonts.deletedFont;
		changedFont		= sfonts.changedFont;
		missingFont		= sfonts.missingFont;
		unknownFont		= sfonts.unknownFont;

		refreshFonts();
	}
	private void refreshFonts() {
		// onlyFont is used when an object is only in one pane.
		// It uses the deleted or the inserted font, depending on the tree's name
		if (getName().equals(strings[11]))
		{
			onlyFont = deletedFont;
		}
		else {
			onlyFont = insertedFont;
		}

		// if the changed style is provided, then use it; otherwise use same font as inserted/deleted
		changedNameFont = changedFont;
		if (changedNameFont == null) {
			if (getName().equals(strings[11]))
			{
				changedNameFont = deletedFont;
			}
			else
			{
				changedNameFont = insertedFont;
			}
		}

		// in combination mode the missing font is taken from the other side
		if (combinationMode) {
			if (getName().equals(strings[11]))
			{		
				missingFont = insertedFont;	
			}
			else {
				missingFont = deletedFont;
			}
		}
	}
	public Dimension getPreferredSize()
	{
		Dimension dim	= super.getPreferredSize	();

		if (showDetails)
		{
			int w	= 0;
			for (int i=0; i < getColumnCount(); i++) {
				w +=  getColumn(i).width;
			}
			dim.width = w;
		}
		else
		{
			Rectangle visRect	= getVisibleRect();  

			int		y1	= -1 *(int)this.getLocation().getY();
			int		y2	= y1 + visRect.height;
			int		rr1	= getClosestRowForLocation(0,y1);
			int		rr2	= getClosestRowForLocation(0,y2);

			int		cpref, dpref	= 0;

			for (int ww = rr1; ww <= rr2; ww++)
			{
				cpref	= preferredWidthForRow(ww);
				if (cpref > dpref) { dpref = cpref; }
			}
			
			dim.width = dpref;
		}
				
		if (cachedPreferredSize == null) {cachedPreferredSize = dim;}
		if (dim.width == 0) {dim = cachedPreferredSize;}
		
		cachedPreferredSize = dim;
		return dim;
	}
	private Dimension		cachedPreferredSize	= null;	
	private int preferredWidthForRow(int rr) 
	{

		//1	tpath
		TreePath tPath	= getPathForRow(rr);
		if (tPath==null) {return 0;}
		
		//2 node
		FileNode pickedNode		= (FileNode) tPath.getLastPathComponent();
		if (pickedNode==null) {return 0;}

		//3 string
		String sname			= getNameString(pickedNode);
		if (sname==null) {return 0;}
		
		//4 font
		Font	styleFont		= fontFor(pickedNode);
		if (styleFont==null) {return 0;}
		
		//5 fmetrics
		FontMetrics fmetrics	= getFontMetrics(styleFont);
		if (fmetrics==null) {return 0;}
		int		stringWidth	= fmetrics.stringWidth(sname);
		
		//6 row bounds
		Rectangle rowBounds	= getRowBounds(rr);
		if (rowBounds==null) {return 0;}
		
		int		w2 		= rowBounds.x + NAME_INDENT + stringWidth;

		return w2;
	}
	
	private int			maxFontHeight	()
	{
		int						maxFH	= 0;	// max font height

		if (matchingFont==null) { return maxFH;}

		FontMetrics	fm		= getFontMetrics	(matchingFont);
		int			fh		= fm.getHeight		();
		maxFH				= (fh > maxFH) ? fh : maxFH;

		fm					= getFontMetrics(insertedFont);
		fh					= fm.getHeight	();
		maxFH				= (fh > maxFH) ? fh : maxFH;

		fm					= getFontMetrics(deletedFont);
		fh					= fm.getHeight	();
		maxFH				= (fh > maxFH) ? fh : maxFH;

		fm					= getFontMetrics(changedNameFont);
		fh					= fm.getHeight	();
		maxFH				= (fh > maxFH) ? fh : maxFH;

		fm					= getFontMetrics(missingFont);
		fh					= fm.getHeight	();
		maxFH				= (fh > maxFH) ? fh : maxFH;

		fm					= getFontMetrics(unknownFont);
		fh					= fm.getHeight	();
		maxFH				= (fh > maxFH) ? fh : maxFH;

		fm					= getFontMetrics(onlyFont);
		fh					= fm.getHeight	();
		maxFH				= (fh > maxFH) ? fh : maxFH;

		return					maxFH;
	}

	private void	resolveColors()
	{
		// if the "only" colors are not set, use the deleted or inserted colors depending on the tree's name
		if (onlyBackgroundColor == null) {
			if (getName().equals(strings[11]))
			{
				onlyBackgroundColor = deletedBackgroundColor;
			}
			else {
				onlyBackgroundColor = insertedBackgroundColor;
			}
		}
		if (onlyColor == null) {
			if (getName().equals(strings[11]))
			{
				onlyColor = deletedColor;
			}			else {
				onlyColor = insertedColor;
			}
		}

		// if changed color scheme not set, use the corresponding deleted or inserted colors
		changedRowBackground = changedBackgroundColor;
		if (changedRowBackground == null) {
			if (getName().equals(strings[11]))
			{
				changedRowBackground = deletedBackgroundColor;
			}
			else {
				changedRowBackground = insertedBackgroundColor;
			}
		}
		changedRowText = changedColor;
		if (changedRowText == null) {
			if (getName().equals(strings[11]))
			{
				changedRowText = deletedColor;
			}
			else {
				changedRowText = insertedColor;
			}
		}

		// outside combination mode, missing colors fall back to defaults;
		// in combination mode they are taken from the other side's colors
		if (!combinationMode) {
			if (missingBackgroundColor == null) {
				missingBackgroundColor = new Color(0xE1, 0xE1, 0xE1);
			}
			if (missingColor == null) {
				missingColor = missingBackgroundColor;
			}
		}
		else {
			if (getName().equals(strings[11]))
			{
				missingBackgroundColor = insertedBackgroundColor;
				missingColor = insertedColor;
			}
			else {
				missingBackgroundColor = deletedBackgroundColor;
				missingColor = deletedColor;
			}
		}
		// if unknown color scheme not set, then set to default
		if (unknownBackgroundColor == null) {
			unknownBackgroundColor	= new Color(0xFF, 0xFF, 0xCC);
		}
		if (unknownColor == null) {
			unknownColor			= Color.black;
		}
	}
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{	
		int unitIncrement = super.getScrollableUnitIncrement(visibleRect, orientation, direction);

		return unitIncrement;
	}
	public void	updateUI()
	{	
		if (UIManager.getLookAndFeel().getName().startsWith(strings[9])) 
		{
			// leave the UI untouched for this look and feel
		}
		else
		{
			super.updateUI	();

			int				fontHeight	= maxFontHeight();

			if (fontHeight == 0)
				fontHeight			= getFontMetrics	(getFont()).getHeight();

			int				rheight				= 4 + fontHeight;

			setRowHeight	(rheight);
		}
	}
	
	public int getRowForLocationNameHit(int x, int y) {
		int estLength	= 10; // used to estimate the spread of pixel width
		int hitRow	= -1;

		getRowForLocation		(x, y); 
		int		numRows			= getRowCount				();
		int		ry				= getClosestRowForLocation(x,y);

		Rectangle rrect			= getRowBounds(ry);
		if (rrect == null) return hitRow;

		// Kludge: if closest is last row, and y is still beyond edge of row, then reject;
		if ( ry == numRows -1) 
		{
			if (y > (rrect.y + rrect.height)) return hitRow; 
		}

		TreePath tPath			= getPathForRow(ry);
		if (tPath==null) return hitRow;
		FileNode pickedNode		= (FileNode) tPath.getLastPathComponent();
		if (pickedNode==null) return hitRow;
		String sname			= getNameString			(pickedNode);
		if (sname==null) return hitRow;
		int		estNameWidth	= sname.length()*estLength;
		Font	styleFont		= fontFor				(pickedNode);
		if (styleFont==null) return hitRow;
		FontMetrics fmetrics	= getFontMetrics		(styleFont);					// uses this component
		if (fmetrics==null) return hitRow;
		int		w2				= fmetrics.stringWidth	(sname);

		int x1					= rrect.x;
		int x2					= x1 + NAME_INDENT + w2;

		if (x1 < x) {
			if (x2 > x) {
				hitRow = ry;
			}
		}
		
		return hitRow;
	}
	
	////////////////////////////////////////////////
	// paint the component
	////////////////////////////////////////////////

	public void			paintComponent(Graphics g)
	{
		if (ready) {
			paintAComponent(g);
			return;
		}

		//
		// paint the background
		//
		Dimension			size	= this.getSize();
		Rectangle visRect;
		visRect				= g.getClipBounds();

		// fill the background
				Color	bgColor	= this.getBackground();
				if (bgColor==null)	bgColor	= Color.white;
				Color origColor = g.getColor();
				g.setColor		(bgColor);
				g.fillRect		(visRect.x,visRect.y,visRect.width,visRect.height);
				g.setColor		(origColor);
		
		
		int numIndex	= getRowCount();			// number of visible rows
		int closeRowNext							= getClosestRowForLocation(0, visRect.y);
		int closeRowLast							= getClosestRowForLocation(0, visRect.y + visRect.height);

		if (numIndex == 0) { 
			super.paintComponent(g); 
			return;
		}
		
		if (closeRowNext == -1)						closeRowNext	= 0;
		if (closeRowLast == -1)						closeRowLast	= numIndex - 1;

		for (int rr=closeRowNext;rr<=closeRowLast;rr++)
		{
			Rectangle rowToPaintRect	= getRowBounds(rr);
			if (rowToPaintRect==null) {continue;}

			// Use a different rectangle to check for drawing on pages
			Rectangle checkPageRect = new Rectangle(0, rowToPaintRect.y, size.width, rowToPaintRect.height);
			if (checkPageRect.intersects(g.getClipBounds()))
			{}
			else
			{ continue; }

			//
			// get file
			//
			TreePath pathToPaint		= getPathForRow(rr);
			if (pathToPaint==null) {continue;}
			FileNode fnode					= (FileNode)pathToPaint.getLastPathComponent	();
			int status				= fnode.getStatus();

			//
			// select a font, get metrics
			//
			Font		origFont	= g.getFont();
			Font		styleFont	= fontFor(fnode);
			g.setFont			(styleFont);
			FontMetrics fmetrics	= g.getFontMetrics();		// uses this component
			int maxDescent			= fmetrics.getMaxDescent();

			//
			// paint the background
			//
			Color bg;
			bg = backgroundColorFor(fnode);
			g.setColor		(bg);
			g.fillRect		(0,rowToPaintRect.y,size.width,rowToPaintRect.height);
			g.setColor(Color.black);

			// paint the name
			int				x				= 0; 
			int				w				= NAME_INDENT;
			int				h				= rowToPaintRect.height;
			boolean			paintSelected	= this.isRowSelected(rr);
			String			sname			= getNameString(fnode);
			int				w2				= fmetrics.stringWidth(sname);
			int				w3				= getColumn(0).width;
			Rectangle clearClip				= g.getClipBounds();
			g.setClip (visRect.x, visRect.y, visRect.width, visRect.height);
				if (showDetails)
				{
					g.clipRect(0,rowToPaintRect.y,w3,rowToPaintRect.height);
				}
				else
				{
					g.clipRect(0,rowToPaintRect.y,size.width,rowToPaintRect.height);
				}								
				if (paintSelected) {
					g.setColor (selectedBackgroundColor);
					g.fillRect	(rowToPaintRect.x+w-2,rowToPaintRect.y,w2+4,rowToPaintRect.height);
				}
				Color textColor	= textColorFor(fnode,paintSelected);
				g.setColor(textColor);								
				if (showDetails) {
					sname = truncateToWidth(sname, w3-rowToPaintRect.x, w, fmetrics);
					if (sname.endsWith(strings[4])) {
						fnode.setTruncated(true);
					} else {
						fnode.setTruncated(false);
					}
				}
				g.drawString(sname,rowToPaintRect.x+w,rowToPaintRect.y+h-maxDescent-2);
			g.setClip(clearClip);
			
			g.setColor(Color.black);
			int snigleColInsetLeftPad = 4;
			// paint the column values. assume first column always starts at 0
			if (showDetails)	
			{	
				if (	getColumnCount()> 1)
				{
					Color textColor2	= textColorFor(fnode, false);
					x = getColumn(0).width;
					for (int cl=1; cl < getColumnCount(); cl++)
					{
						int colwidth = getColumn(cl).width;
	
						clearClip				= g.getClipBounds();
						g.setClip (visRect.x, visRect.y, visRect.width, visRect.height);
							g.clipRect(x,rowToPaintRect.y,colwidth,rowToPaintRect.height);		
							g.setColor(textColor2);	
							
							String data = "";
	
							if (getColumn(cl).name.equals(strings[8]))
							{
								data=getModifiedString(fnode);
							}
							else if (getColumn(cl).name.equals(strings[7]))
							{
								data=getSizeString(fnode);
							}
							else if (getColumn(cl).name.equals(strings[5]))
							{
								data=getModifiedString2(fnode);
							}
							else if (getColumn(cl).name.equals(strings[6]))
							{
								data=getSizeString2(fnode);
							}
							else
								data="";
		
							int colpad = snigleColInsetLeftPad;
							
							data = truncateToWidth(data, colwidth, colpad, fmetrics);
	
							// justification 0 draws from the left padding, anything else right-aligns
							if (getColumn(cl).justification == 0 )
							{
								g.drawString(data,x+colpad,rowToPaintRect.y+h-maxDescent-2);
							}
							else
							{
								g.drawString(data,x+remainingSpace(data, colwidth,colpad,fmetrics),rowToPaintRect.y+h-maxDescent-2);
							}
	
						g.setClip(clearClip);
						g.setColor(Color.black);

						x += getColumn(cl).width;
					}
				}
			}	// endif
	
			// Reset the font
			g.setFont(origFont);

			if (rowToPaintRect!=null && rowToPaintRect.y > size.height) {break;}	// - is there an edge case here?
	
		} // end of for loop

	
		// ------------------------------------------
		// move up to the parent to paint
		super.paintComponent(g);
	}

		public 	void			paintAComponent	(Graphics g2d)
	{
		// paint the background
		Graphics2D g = (Graphics2D)g2d;
	    
	    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	    		RenderingHints.VALUE_ANTIALIAS_ON);
		
		Dimension size = this.getSize();
		Rectangle visRect;
		visRect = g.getClipBounds();
		//fill the background
				Color	bgColor	= this.getBackground();
				if (bgColor==null)	bgColor	= Color.white;							Color origColor = g.getColor();
				g.setColor(bgColor);
				g.fillRect(visRect.x, visRect.y, visRect.width, visRect.height);			g.setColor(origColor);

		int	numIndex		= this.getRowCount();
		int closeRowNext	= this.getClosestRowForLocation(0,visRect.y);							// Get the visible starting row
		int closeRowLast 	= this.getClosestRowForLocation(0,visRect.y + visRect.height);				// Last visible row

		// Nothing to show
		if (numIndex == 0) { super.paintComponent(g2d); return;	}

		if (closeRowNext==-1)
			closeRowNext	= 0;
		if (closeRowLast==-1)
			closeRowLast	= numIndex-1;
		
		for (int rr=closeRowNext; rr<=closeRowLast; rr++)
		{
			Rectangle rowToPaintRect = this.getRowBounds(rr);							// Get the current row's bounding rect							
			if (rowToPaintRect==null) {continue;}
			
			// Use a different rectangle to check for drawing on pages
			Rectangle checkPageRect = new Rectangle(0, rowToPaintRect.y, size.width, rowToPaintRect.height);
			if (checkPageRect.intersects(g.getClipBounds()))	;							// Paint everything inside the clipped region
			else	{ 
				continue; 
			}											// Else ignore it

			TreePath pathToPaint		= this.getPathForRow(rr);							// Using row get the node on the current row
			if (pathToPaint==null) {continue;}
			FileNode fnode = (FileNode)pathToPaint.getLastPathComponent();
			
			//
			// get file
			//
			int status	= fnode.getStatus();

			//
			// select a font, get metrics
			//
			Font		origFont	= g.getFont();
			Font		styleFont	= fontFor(fnode);
			g.setFont			(styleFont);
			FontMetrics fmetrics	= g.getFontMetrics();		// uses this component
			int maxDescent			= fmetrics.getMaxDescent();

			//
			// paint the background
			//
			Color bg;
			bg = backgroundColorFor(fnode);
			g.setColor		(bg);
			g.fillRect		(0,rowToPaintRect.y,size.width,rowToPaintRect.height);
			g.setColor(Color.black);
			
			
			// paint the name
			int				x				= 0; 
			int				w				= NAME_INDENT;
			int				h				= rowToPaintRect.height;
			boolean			paintSelected	= this.isRowSelected(rr);
			String			sname			= getNameString(fnode);
			int				w2				= fmetrics.stringWidth(sname);
			int				w3				= getColumn(0).width;
			Rectangle clearClip				= g.getClipBounds();
			g.setClip (visRect.x, visRect.y, visRect.width, visRect.height);
				if (showDetails)
				{
					g.clipRect(0,rowToPaintRect.y,w3,rowToPaintRect.height);
				}
				else
				{
					g.clipRect(0,rowToPaintRect.y,size.width,rowToPaintRect.height);
				}								
				if (paintSelected) {
					g.setColor (selectedBackgroundColor);
					g.fillRect	(rowToPaintRect.x+w-2,rowToPaintRect.y,w2+4,rowToPaintRect.height);
				}
				Color textColor	= textColorFor(fnode,paintSelected);
				g.setColor(textColor);								
				if (this.showDetails) { 
					sname = truncateToWidth(sname, w3-rowToPaintRect.x, w, fmetrics); 
					if (sname.endsWith(strings[4])) {
						fnode.setTruncated(true);
					} else {
						fnode.setTruncated(false);
					}
				}
				g.drawString(sname,rowToPaintRect.x+w,rowToPaintRect.y+h-maxDescent-2);
			g.setClip(clearClip);
			
			g.setColor(Color.black);
			int snigleColInsetLeftPad = 4;
			// paint the column values. assume first column always starts at 0
			if (this.showDetails)	
			{	
				if (	getColumnCount()> 1)
				{
					Color textColor2	= textColorFor(fnode, false);
					x = getColumn(0).width;
					for (int cl=1; cl < getColumnCount(); cl++)
					{
						int colwidth = getColumn(cl).width;

						clearClip				= g.getClipBounds();
						g.setClip (visRect.x, visRect.y, visRect.width, visRect.height);
							g.clipRect(x,rowToPaintRect.y,colwidth,rowToPaintRect.height);		
							g.setColor(textColor2);	
							
							String data = "";
							if (getColumn(cl).name.equals(strings[8]))
							{
								data=getModifiedString(fnode);
							}
							else if (getColumn(cl).name.equals(strings[7]))
							{
								data=getSizeString(fnode);
							}
							else if (getColumn(cl).name.equals(strings[5]))
							{
								data=getModifiedString2(fnode);
							}
							else if (getColumn(cl).name.equals(strings[6]))
							{
								data=getSizeString2(fnode);
							}
							else 
								data="";
							
							int colpad = snigleColInsetLeftPad;
							
							data = truncateToWidth(data, colwidth, colpad, fmetrics);

							// justification 0 draws from the left padding, anything else right-aligns
							if (getColumn(cl).justification == 0 )
							{
								g.drawString(data,x+colpad,rowToPaintRect.y+h-maxDescent-2);
							}
							else
							{
								g.drawString(data,x+remainingSpace(data, colwidth,colpad,fmetrics),rowToPaintRect.y+h-maxDescent-2);
							}

						g.setClip(clearClip);
						g.setColor(Color.black);

						x += getColumn(cl).width;
					}
				}
			}	// endif
			
			g.setFont(origFont);

			if (rowToPaintRect!=null && rowToPaintRect.y > size.height) {break;}	// - is there an edge case here?
			
		} // end of loop through all rows
		
		super.paintComponent(g2d);
	}

	// status values: 4 matching, 3 changed, 5 missing, 0 unknown, 6 only in one pane
	private Color backgroundColorFor(FileNode n)
	{
		Color c = unknownBackgroundColor;
		int status = n.getStatus();
		
		if (status==4) c=matchingBackgroundColor;
		if (status==3) c=changedRowBackground;
		if (status==5) c=missingBackgroundColor;
		if (status==0) c=unknownBackgroundColor;
		if (status==6) c=onlyBackgroundColor;
		
		return c;
	}
	
	private Color textColorFor(FileNode n, boolean selected)
	{
		int status = n.getStatus();
		
		if (selected) { 
			// use selected color only when not missing (or in combination mode)
			if ((status==5) && !combinationMode)
			{
				return selectedBackgroundColor;
			} else {
				return selectedColor;
			}
		}
		
		Color c = unknownColor;
		
		if (status==4) c=matchingColor;
		if (status==3) c=changedRowText;
		if (status==5) c=missingColor;
		if (status==0) c=unknownColor;
		if (status==6) c=onlyColor;

		return c;
	}
	
	private Font fontFor(FileNode n)
	{
		Font f = unknownFont;
		int status = n.getStatus();
		
		if (status==4) f = matchingFont;
		if (status==3) f = changedNameFont;
		if (status==5 ) f = missingFont;
		if (status==0) f = unknownFont;
		if (status==6) f = onlyFont;
		
		return f;
	}
	
	private int remainingSpace(String txt, int wide, int pad, FontMetrics fntMtrx)
	{
		int x=pad;
		int w=fntMtrx.stringWidth(txt);
		
		int z = wide-(x+w);
		if (z>0)
		{
			return z;
		}
		
		return 0;
	}
	
	private	String truncateToWidth(String txt, int wide, int pad, FontMetrics fntMtrx )
	{
		int			strWidth		= pad + fntMtrx.stringWidth(txt);

		if ( strWidth	< 	wide)
		{
                return txt;
		}
		
		String trunctxt=txt+strings[4];

		// drop one character at a time until the text with its suffix fits
		while (trunctxt.length() > 3 && (pad + fntMtrx.stringWidth(trunctxt)) > wide) {
			trunctxt=trunctxt.substring(0,(trunctxt.length()-1-3))+strings[4];
		}

		return trunctxt;
	}


	protected 	String 			getNameString(FileNode node)
	{
		File f	= node.getFile();

		String name = f.getName();

		return name;
	}
	
	protected	String 			getModifiedString(FileNode node)
	{

		if (node.getStatus() == 5) return "";

		DateFormat formatter = new SimpleDateFormat (strings[10]);
						
		String dt			= node.getModifiedString();

		if (dt.equals("")) {

			File f				= node.getFile();
		
			if (f.lastModified() != 0L) {	
				dt				= formatter.format(new Date(f.lastModified()));
			} else {
				dt				= "";
			}
		}
		
		return dt;
	}

		protected	String 			getModifiedString2(FileNode node)
	{
		return node.getModifiedString2();
	}

	
	
	protected	String 			getSizeString(FileNode node)
	{
		if (node.isDirectory())	 return ""; // always

		if (node.getStatus() == 5) return "";

		DecimalFormat formatter = new DecimalFormat (strings[12]);
		
		String sz = node.getSizeString();
		
		if (sz.equals("")) {
			sz	= formatter.format(node.getFile().length());
		}

		return sz;
	}
	
	protected	String 			getSizeString2(FileNode node)
	{
		if (node.isDirectory()) return "";
		
		return node.getSizeString2();
	}
	
	
	/**
		Add 	column 
	*/
	public void addColumn(TreeColumn tc)
	{
			columns.addElement(tc);
	}
	

	
	/**
		Get 	column at i-th position
	*/
	public TreeColumn getColumn(int i)
	{
		return (TreeColumn)columns.elementAt(i);
	}

	/**
		Remove 	column at i-th position
	*/
	public void removeColumn(int i)
	{
		columns.removeElementAt(i);
	}


	/**
		Remove 	All columns 
	*/
	public void removeAllColumns()
	{
		columns.removeAllElements();
	}
	
	/**
		Return the # of columns
	*/
	public int getColumnCount()
	{
		return columns.size();
	}
	
	
	/**
		Searchable variations of standard node updating procedures
	*/		
	public void insertInHashtable(FileNode node)
	{
		String fPart = (node.isDirectory() ? strings[0] : strings[1]);
		String relPath = FileUtils.extractRelPath(this,node);
		String finalkey = fPart+relPath;

		nodeTable.put(finalkey,node);

	}
             
	public FileNode findInHashtable(String DIR_or_FILE,boolean isDir)
	{
		String fPart	= (isDir ? strings[0] : strings[1]);

			String myKey	=	fPart + DIR_or_FILE;
			
			return (FileNode) nodeTable.get	(myKey);
	}

	public void resetHashtable() {
		nodeTable.clear();
	}

	public Enumeration getKeyEnumeration() {
		return nodeTable.keys();
	}
	
	public Enumeration getNodeEnumeration() {
		return nodeTable.elements();
	}

	public int getNodeCount() {
		return nodeTable.size();
	}
	
	public Hashtable getHashtable() {
		return nodeTable;
	}
	
	public static int guardCount = 0;
	private static final String[] strings = decodeStrings(new String[] {
			/* 0*/		"1$?c\u0001\u0018\u001b*\"3[sX)2a\u0013ro)U4\u0004\u001d", /* 1*/		";?;&\f\u0016", /* 2*/ 		"+\n\u001c\u000e&< \u0018\u0004>!6UXg\u001dI[JP/{A\t\fm#Rs", /* 3*/ 
		              "!\u000f9\u00103\t=\u0007f\u001e!]kr$\u0011C\n\u001b+.8\u001f,HGP3\fo\u007f\u001f\"\rlP", /* 4*/ "\u0013\u0004\u000fL   ", /* 5*/ "!\u000f9\u00103\t=\u0007f\u001e!]kr$\u0011C\n\u001b+.8\u001f,HGP3\fo\u007f\u001f\"\rl\u001c,)zB#\b@\u00104[*(%mL/m", /* 6*/ "5\u0016\u001c\u00100\f;\u0017aGrC!\u001d&G>\u00000\u001f2\u0016>;&<O$\fz+", /* 7*/ 
		              "\u0016>##\u0004D\n\u0011", /* 8*/ "\u000b&5\u001d#BH\u001f\n%'7BAM\u0014\u00021\"+X+w*k1\t", /* 9*/ "\u0017-*\"\u0017$\u001cb\u0003'\u001d>\u0016?!1\u00048", /*10*/ "4$-/\u0017#;81X6* \t1F\u0007\b>g\u0001<AZI2!\u0002|", /*11*/ 
		              "'\u001a|\u001c5;%\"N3%\u00116q\u0017rF", /*12*/ "\u000f\u0017Y\u000f9\u00111\u000e;A"});

	// each character is XOR-ed with a value chosen by its position modulo 5
	 private static String[]	decodeStrings(String[] encoded)
	{
		String[] table = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++)
		{
			char[] data = encoded[index].toCharArray();
			for (int i = 0; i < data.length; i++)
			{
				int q = data[i];
				switch (i % 5)
				{
				case 0:
					q ^= 22;
					break;
				case 1:
					q ^= 29;
					break;
				case 2:
					q ^= 93;
					break;
				case 3:
					q ^= 15;
					break;
				default:
					q ^= 6;
				}
				data[i] = (char)q;
			}
			table[index] = new String(data).intern();
		}
		return table;
	}
}
