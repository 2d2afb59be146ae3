package pridanor.ecore;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * One Font is defined for each unit of difference from the 
 * XML Viewer.
 * 
 */
public class StyleFonts implements Cloneable 
{
	/** Font to use for matching blocks */
    public Font matchingFont = null;
    /** Font to use for inserted blocks */
	public Font insertedFont = null;
    /** Font to use for deleted blocks */
	public Font deletedFont = null;
    /** Font to use for changed blocks */
	public Font changedFont = null;
    /** Font to use for blocks that are not present either for
     * LHS or RHS 
     */
    public Font missingFont = null;
    /** Font to use for blocks of unknown kind */
	public Font unknownFont = null;
	
	/** Name of the styles */
	public String name = null;
	
	
	/**
	 * Default Constructor. 
	 */
	public StyleFonts()
	{
		super();
		initFonts("default");
	}
	
	/**
	 * Constructor with a predefined Set of
	 * styles and fonts. 
	 */
	public StyleFonts(String style)
	{
		super();
		initFonts(style);
	}

	/**
	 * Add the capabilty to be cloneable.
	 * {@inheritDoc}
	 */
	public Object clone()
	{
	      Object clone = null;
	      try {
	         // This cannot throw because the class implements Cloneable, so null is never
	         // returned. The copy is shallow and shares the same Font objects and name.
	         clone = super.clone();
	      } catch(CloneNotSupportedException e) {
	      }
	      return clone;
	}

	
	
	
	
	/**
	 * Initializes the Difference-Font for the XML-Viewer
	 * -possible values are <br>
	 * "default","small","large" and "mixed"
	 *  
	 * 
	 * @param theme name of the preset
	 */
	private void initFonts(String theme) 
	{
		if (theme==null || theme.equals(""))
			theme="default";
		
		if (theme.equals("default"))
			theme="default";
		
		// The name is stored even for an unrecognised theme. No branch below then matches, so all
		// six fonts stay null.
		name = theme;
		
		if (theme.equals("default")) 
		{

			// This comes from the current look and feel. UIManager returns null when it has no
			// "Tree.font" entry, and then every font is null.
			Font base = UIManager.getFont("Tree.font");
			
		    
		    matchingFont    = base;
			insertedFont    = base;
			deletedFont     = base;
			changedFont     = base;
			missingFont     = base;
			unknownFont     = base;

		}
			
		else if (theme.equals("small")) 
		{
		    
		    Font small  = new Font("Lucida Console", Font.PLAIN, 10);
	        
	        matchingFont    = small;
			insertedFont    = small;
			deletedFont     = small;
			changedFont     = small;
			missingFont     = small;
			unknownFont     = small;
	        
		} 
			
		else if (theme.equals("large")) 
		{
		    Font large  = new Font("Lucida Console", Font.PLAIN, 12);
	        
	        matchingFont    = large;
			insertedFont    = large;
			deletedFont     = large;
			changedFont     = large;
			missingFont     = large;
			unknownFont     = large;
	        
		}
            

		else if (theme.equals("mixed")) 
		{
		    // three sizes of the same font
		    Font smallFont  = new Font("Lucida Console", Font.PLAIN, 10);
		    Font mediumFont = new Font("Lucida Console", Font.PLAIN, 12);
		    Font largeFont  = new Font("Lucida Console", Font.PLAIN, 18);
		           
		    
		    // Changed blocks are drawn at 18pt and inserted or deleted blocks at 10pt. All others
		    // stay at 12pt.
		    matchingFont    = mediumFont;
			insertedFont    = smallFont;
			deletedFont     = smallFont;
			changedFont     = largeFont;
			missingFont     = mediumFont;
			unknownFont     = mediumFont;
		        
        }
		
	}

}
