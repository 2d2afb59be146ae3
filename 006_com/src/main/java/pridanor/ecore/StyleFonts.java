package pridanor.ecore;

import java.awt.Font;

import javax.swing.UIManager;

public class StyleFonts implements Cloneable {


    /** Font to use when matching  */
    public Font matchingFont = null;
    
    /** Font to use when inserting  */
    public Font insertedFont = null;
    
    /** Font to use when deleting*/
    public Font deletedFont = null;
    
    /** Font to use when changing */
    public Font changedFont = null;

    /** Font to use for missing lines */
    public Font missingFont = null;

    /** Font to use for unknown lines */
    public Font unknownFont = null;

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
         
    public StyleFonts() {
      applyFontScheme(StyleFonts.strings[0]);
    }
     
    public StyleFonts(String name) {
      applyFontScheme(name);
    }
    
    /**
       Applies the named font scheme, falling back to the default scheme.
    */
    private void applyFontScheme(String name) {
      int flag = ExpTree.flowFlag;
      String cname = name;
      if (cname == null || cname.equals("") || 
                           cname.equals(StyleFonts.strings[0]) ) {
        cname = StyleFonts.strings[0];
      }
      this.name = cname;
      if (cname.equals(StyleFonts.strings[0])) {
        Font normfnt = UIManager.getFont(StyleFonts.strings[2]);
        matchingFont = normfnt;
        insertedFont = normfnt;
        deletedFont = normfnt;
        changedFont = normfnt;
        missingFont = normfnt;
        unknownFont = normfnt;

        if (flag == 0) {
          return;
        }
      }
        
      if (cname.equals(StyleFonts.strings[5])) {
        Font normfnt = new Font(StyleFonts.strings[3], Font.PLAIN, 10);
        matchingFont = normfnt;
        insertedFont = normfnt;
        deletedFont = normfnt;
        changedFont = normfnt;
        missingFont = normfnt;
        unknownFont = normfnt;
        if (flag == 0) {
          return;
        }
      }
  
      if (cname.equals(StyleFonts.strings[1])) {
        Font normfnt = new Font(StyleFonts.strings[3], Font.PLAIN, 12);
        matchingFont = normfnt;
        insertedFont = normfnt;
        deletedFont = normfnt;
        changedFont = normfnt;
        missingFont = normfnt;
        unknownFont = normfnt;
        if (flag == 0) {
          return;
        }
      }

      if (cname.equals(StyleFonts.strings[4])) {
        Font normfnt = new Font(StyleFonts.strings[3], Font.PLAIN, 10);
        Font mediumfnt = new Font(StyleFonts.strings[3], Font.PLAIN, 12);
        Font bigfnt = new Font(StyleFonts.strings[3], Font.PLAIN, 18);
        matchingFont = mediumfnt;
        insertedFont = normfnt;
        deletedFont = normfnt;
        changedFont = bigfnt;
        missingFont = mediumfnt;
        unknownFont = mediumfnt;
      }
         
    }
    // Each entry is XOR-decoded with a repeating five-character key.
	  private static final String strings[] = new String[6];
	  static { String[] encoded = { "", "", "", "", "", "" };
		  for (int n = 0; n < strings.length; n++) {
			  char[] c = encoded[n].toCharArray();
		      for (int j = 0; j < c.length; j++) {
    			  c[j] ^= "6 \t\2U".charAt(j % "6 \t\2U".length());
		      }// end-for
		      strings[n] = new String(c).intern();
		  }
	  } // end-static
 
  } // end-class
// vim:ts=4:sw=4:et
