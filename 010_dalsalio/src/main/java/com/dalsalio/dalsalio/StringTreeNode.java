/*
 * Keeps a process-wide, unbalanced binary search tree of names under the static root. In this
 * tree, mark records whether each name was seen with flag true, with flag false, or with both. The
 * class also offers static helpers that open a URL in a browser and sort string arrays.
 * compareNames reads javaVersion and mrjVersion, which in this class only sortStrings sets, so
 * sortStrings must have run first.
 */
package com.dalsalio.dalsalio;

import com.apple.mrj.MRJFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class StringTreeNode
{
    /**
     * Holds names that sort after this node's name; larger holds those that sort before it.
     */
    public StringTreeNode smaller;
    public StringTreeNode larger = null;
    public  int     depth;
    /**
     * 0 means unseen, 1 marked once with true, 2 marked once with false, and 3 marked with both. 4
     * follows a repeat of the same flag or any mark after 3.
     */
    public int     state;
    public String  name;
    /**
     * Shared by all callers; mark with depth 1 and flag true discards the whole tree before
     * looking up the name.
     */
    public static StringTreeNode root = null;
    public static String javaVersion, mrjVersion;

    public StringTreeNode( String jname ) {
    	smaller = null;
    	state = 0;
        this.name = jname;
    }

    /**
     * Finds or adds jname and advances its state. Example: mark("x", true, 2) then mark("x",
     * false, 2) leaves state 3, so isMarked is true, and a third mark moves it to 4. Only true
     * marks update depth.
     */
    public static StringTreeNode mark( String jname, boolean flag, int jdepth ) {
	    if (jdepth==1 && flag) root = null ;
        StringTreeNode node = find( jname );
        if ( node.state == 0 ) {
	       node.state = flag ? 1 : 2;
        }
        else if ( ((node.state == 1) && !flag) || ((node.state == 2) && flag)) {
	       node.state = 3;
        }
        else {
	       node.state = 4;
        }
        if (flag) node.depth = jdepth;
        return node;
    }

    public final String getName() {
        return name;
    }

    /**
     * Walks down from root and returns the node with an equal name, adding jname as a new leaf if
     * it is absent; an empty tree gets jname as its root.
     */
    public static StringTreeNode find( String jname ) {
        StringTreeNode node = root;
        if ( root == null ) {
	        node = root = new StringTreeNode( jname );
        }
        else {
            for ( ;; ) {
    		   int rc = node.name.compareTo( jname );
    		   if ( rc == 0 ) break;
    		   if ( rc < 0 ) {
        	     if ( node.smaller == null ) {
	                 node.smaller = new StringTreeNode( jname );
	                node = node.smaller;
                    break;
                 }
                 else {
    	             node = node.smaller;
                 }
            }
            // Reached with a positive rc only when the smaller branch above was not taken.
            if ( rc > 0 ) {
                if (node.larger == null) {
                     node.larger = new StringTreeNode( jname );
                     node = node.larger;
                     break;
                }
                else {
                    node = node.larger;
                }
            }
        }
        }
        return node;
    }

    public final boolean isMarked() {
        return ( state == 3 );
    }



/**
 * Returns 0 once a program starts, without waiting for it. Windows tries explorer and then
 * netscape, and other non-Mac systems try the reverse. On a Mac the MRJ URL helper is used. -1
 * means the Mac call or the fallback also threw IOException.
 */
public static int openInBrowser(String url) {
    Runtime r = Runtime.getRuntime();
    int returnCode = 0;
	String str = null;
	String str1 = null;
	String osType = System.getProperty( "os.name" );
    try {
		if ((osType.startsWith("Win"))) {
			try {
        	    str = "explorer " + url;
        	    r.exec( new String[] { "explorer", url } );
			}
			catch (IOException e) {
				System.err.println("Could not invoke browser, command=" + str);
				System.err.println("Caught: " + e);
				str1 = new String(str);
        	    str = "netscape "+ url;
        	    r.exec( new String[] { "netscape", url } );
			}
    	}
    	else {
    		if ((osType.startsWith("Mac"))) {
				try {
        	        str = "openURL=" + url;
        	        MRJFileUtils.openURL(url);
				}
				catch (IOException e) {
					System.err.println("Could not openURL with browser, URL=" + url);
					System.err.println("Caught: " + e);
					str1 = new String(str);
					returnCode = -1;
				}
			}
    		else {
                  try {
    		  	      str = "netscape "+ url;
    		  	      r.exec( new String[] { "netscape", url } );
			      }
			      catch (IOException e) {
				      System.err.println("Could not invoke browser, command=" + str);
				      System.err.println("Caught: " + e);
				      str1 = new String(str);
        	          str = "explorer " + url;
        	          r.exec( new String[] { "explorer", url } );
			      }
    		}
    	}
    }
        catch (IOException e) {
        System.err.println("Could not invoke browser, command=" + str);
        System.err.println("Caught: " + e);
        returnCode = -1;
        }
    return returnCode;
}

public static int compareNames ( String nameX, String nameY ) {
	 return compareByPlatform( nameX, nameY );
  }

/**
 * On Java 1.1 or under MRJ, compares case-insensitively on backslash-separator systems and MRJ,
 * and case-sensitively elsewhere. On later Java, File.compareTo applies the platform's own path
 * ordering.
 */
private static int compareByPlatform( String nameX, String nameY ) {
   int rtnCode;
       if ( javaVersion.startsWith("1.1") || mrjVersion != null) {
            if ( File.separatorChar == '\\' || mrjVersion != null) {
                rtnCode = nameX.toLowerCase().compareTo( nameY.toLowerCase() );
            }
            else {
                rtnCode = ( nameX.compareTo( nameY ));
            }
          }
          else {
              File xFile = new File(nameX);
              File yFile = new File(nameY);
              rtnCode = xFile.compareTo(yFile);
          }
          return rtnCode;
  }

   public static void sortStrings(String nameArray[]) {
	if (nameArray == null || nameArray.length < 2) return;
	// Uses the system properties as defaults, so getProperty falls back to them.
	Properties systemProperties = new Properties( System.getProperties() );
	javaVersion = systemProperties.getProperty("java.version");
	mrjVersion = systemProperties.getProperty("mrj.version");
	LineOrderComparator li = new LineOrderComparator();
	quickSort(nameArray,0,nameArray.length-1, true, li);
}

	/**
	 * Sorts nameArray in place from leftBnd to rightBnd inclusive by compareLines, using the
	 * middle element's value as pivot. The low and high indices move inward past elements already
	 * on their side, out-of-place pairs are swapped, and both remaining sub-ranges are sorted
	 * recursively.
	 */
	public static void quickSort
	(String nameArray[], int leftBnd, int rightBnd, boolean ascending,
		  LineOrderComparator lc)
{
		  if (nameArray == null || nameArray.length < 2) return;
    	  int lowReplace = leftBnd;
    	  int highReplace = rightBnd;
    	  // The value is held here, so swaps that move the middle element do not change the pivot.
    	  String jstring = nameArray[(leftBnd + rightBnd) / 2];
    	  // Example, if compareLines orders a before b before c: ["c","a","b"] with pivot "a"
    	  // stops low at 0 and high at 1. The swap gives ["a","c","b"], the indices step to low 1
    	  // and high 0, and only range 1..2 is sorted next.
    	  do {
        	    if ( ascending ) {
            	    while ((lowReplace < rightBnd) &&
                	    (lc.compareLines(jstring,nameArray[lowReplace])>0)) ++lowReplace;
            	    while ((highReplace > leftBnd) &&
                	    (lc.compareLines(jstring,nameArray[highReplace])<0)) --highReplace;
        	    } else {
            	    // Descending order reverses both comparisons.
            	    while ((lowReplace < rightBnd) &&
                		(lc.compareLines(jstring,nameArray[lowReplace])<0)) ++lowReplace;
            	    while ((highReplace > leftBnd) &&
                		(lc.compareLines(jstring,nameArray[highReplace])>0)) --highReplace;
        	    }
        	    if (lowReplace < highReplace) {
            	    String temp = nameArray[lowReplace];
            	    nameArray[lowReplace] = nameArray[highReplace];
            	    nameArray[highReplace] = temp;
        	    }
        	    if (lowReplace <= highReplace) {
            	    ++lowReplace; --highReplace;
        	    }
    	   } while (lowReplace <= highReplace);
    	   if (leftBnd < highReplace) {
        	  quickSort(nameArray, leftBnd, highReplace, ascending, lc);
    	   }
    	   if (lowReplace < rightBnd) {
        		quickSort(nameArray, lowReplace, rightBnd, ascending, lc);
    	   }
	}

}
