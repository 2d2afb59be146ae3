package pridanor.ecore;

import java.awt.Color;

/** The structure used to access a specific set of color definitions for the
    the ExpTree Diff display.
 */
      public class StyleColors implements Cloneable {

    /** Color attributes for use when difference has been matched */
    public Color matchingText = null;
    public Color matchingBackground = null;
    
    /** Color attributes for use when difference was an insertion*/
    public Color insertedText = null;
    public Color insertedBackground = null;
    
    /** Color attributes for use when difference was deleted*/
    public Color deletedText = null;
    public Color deletedBackground = null;
    
    /** Color attributes for use when difference was changed*/
    public Color changedText = null;
    public Color changedBackground = null;

    /** Color attributes for use when difference is selected/highlighted*/
    public Color selectedText = null;
    public Color selectedBackground = null;

    /** Color attributes for missing line segments*/
    public Color missingText = null;
    public Color missingBackground = null;

    /** Color attributes for unknown line segments*/
    public Color unknownText = null;
    public Color unknownBackground = null;

    /** Color attributes for the "only" state*/
    public Color onlyText = null;
    public Color onlyBackground = null;
    
    /** Name of the scheme to be set */
    public String name = null;
    
    /**
      Cloned copy used as an instance of an object.  This 
      satisfies the cloneable interface.
      
      @return A reference to the cloned object
    */
    public Object clone()
    {
      Object ret = null;
      try {
        ret = super.clone();
      } catch (CloneNotSupportedException ex) {};
      return ret;
    }
    
    /**
      Class constructor.
      
      @param name A name for this colorscheme.
     */
    public StyleColors(String name) {
      applyColorScheme(name);
    } // end-method StyleColors(String)
    /**
       Applies the named color scheme, falling back to the default scheme.
    */
    private void applyColorScheme(String name) {
      int flag = ExpTree.flowFlag;
      String cname = name;
      if (cname == null || cname.equals("") ||
        cname.equals((StyleColors.strings[4]))) {
        cname = StyleColors.strings[3];
      }
      this.name = cname;

      if (cname.equals(StyleColors.strings[1])) {
        matchingText = new Color(48,48,48);
        matchingBackground =  new Color(255,255,255);
        insertedText = new Color(0,102,0);
        insertedBackground =  new Color(205,235,205);
        deletedText = new Color(204,0,51);
        deletedBackground = new Color(235,205,205);
        changedText = null;
        changedBackground = new Color(205, 205, 245);
        selectedText = new Color(255, 255, 102);
        selectedBackground = new Color(105, 105, 240);
        missingText = null;
        missingBackground = null;
        unknownText = null;
        unknownBackground = null;
        onlyText = null;
        onlyBackground = null;
        if (flag == 0) {
          return;
        }
      }

      if (cname.equals(StyleColors.strings[2])) {
        matchingText = new Color(180,230,180);  //b4e6b4
        matchingBackground =  new Color(0, 20, 0);
        insertedText = new Color(0,255,0);
        insertedBackground =  new Color(0, 20, 0);
        deletedText = new Color(50,100,0);
        deletedBackground = new Color(0, 20, 0);
        changedText = null;
        changedBackground = new Color(0, 20, 0);
        selectedText = new Color(0, 20, 0);
        selectedBackground = new Color(0, 255, 0);
        
        missingText = Color.black;
        missingBackground = new Color(0, 20, 0);
        unknownText = Color.yellow;
        unknownBackground = new Color(0,20,0);

        onlyText = null;
        onlyBackground = null;    
        if (flag == 0) {
          return;
        }
      }
            	    
      if (cname.equals(StyleColors.strings[3])) {
        matchingText = Color.black;
        matchingBackground = Color.white;
        insertedText = Color.black;
        insertedBackground = new Color(204,255,204);
        deletedText = Color.black;
        deletedBackground = new Color(255,204,204);
        changedText = null;
        changedBackground = new Color(153, 204, 255);
        selectedText = Color.white;
        selectedBackground = new Color(0, 0, 153);
        
        missingText = new Color(225,225,225);
        missingBackground = new Color(225,225,225);

        unknownText = Color.black;
        unknownBackground = new Color(255, 255, 204);
        onlyText = null;
        onlyBackground = null;        
        if (flag == 0) {
          return;
        }
      }

      if (cname.equals(StyleColors.strings[0])) {
          matchingText = Color.black;
          matchingBackground = Color.white;
          insertedText = Color.blue;
          insertedBackground = Color.white;
          deletedText = Color.blue;
          deletedBackground = Color.white;
          changedText = Color.red;
          changedBackground = new Color(204, 255, 204);
          selectedText = Color.white;
          selectedBackground = Color.black;
          missingText = Color.white;
          missingBackground = Color.white;
          unknownText = Color.black;
          unknownBackground = new Color(255, 255, 204);
          onlyText = null;
          onlyBackground = null;        
      }
      
    }
    
    // Each entry is XOR-decoded with a repeating five-character key.
	  private static final String strings[] = new String[5];
	  static { String[] encoded = { "", "", "", "", "" };
		  for (int n = 0; n < strings.length; n++) {
			  char[] c = encoded[n].toCharArray();
		      for (int j = 0; j < c.length; j++) {
    			  	c[j] ^= "I'[;r".charAt(j % "I'[;r".length());
		      }// end-for
		      strings[n] = new String(c).intern();
		  }
	  } // end-static
  } // end-class
