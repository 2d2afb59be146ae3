/*
 * Paints a JTree of FileNode rows itself. Each visible row gets a background, font and text color
 * chosen from the node's status code, and its file name is drawn after a fixed indent. In details
 * mode, extra TreeColumn cells show modified-time and size strings clipped to their widths.
 * Setters store colors and fonts, and resolveColors and resolveFonts derive the only-on-one-side,
 * changed and missing styles from the inserted and deleted ones, based on the component name and
 * combination mode. A caller-supplied Hashtable indexes nodes by a prefix plus relative path,
 * while a lazily decoded static string table and a static cipherKey steer many methods between two
 * branches.
 */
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

/**
 * Tree component that paints file nodes with status colors and optional
 * details columns.
 */

public class ExpTree extends JTree
{
    /**
     * Horizontal gap in pixels between a row's bounds x and the start of its name text. Painting,
     * getNameEndX and getRowForLocationNameHit all add it, so changing it shifts drawing and hit
     * testing together.
     */
    public final static int NAME_INDENT = 20;
    
    /** The columns used by this tree. */
    private Vector columns;
    
    /** A hashtable for storing and looking up nodes. */
    private Hashtable nodeTable;
    
    /** Whether this component is ready to be used. */
    private boolean ready = false;

    /** Whether or not to show details columns. */
    private boolean showDetails = false;

    /** Whether two trees are combined. */
    private boolean combinationMode = false;

    /** Whether to explore on expansion. */
    private boolean exploreOnExpansion = true;

    /** Fonts used in rendering the tree. */
    private Font matchingFont;
    /**
     * Copied in from StyleFonts, and also the fallback that resolveFonts hands to the only,
     * changed or missing fonts depending on the component name.
     */
    private Font insertedFont;
    private Font deletedFont;
    private Font changedFont;
    /**
     * Font used for changed rows: changedFont when that is set, otherwise a name-based fallback
     * from resolveFonts. Rendering reads this field, never changedFont.
     */
    private Font changedFontResolved;
    /**
     * Copied from StyleFonts, but overwritten with the inserted or deleted font whenever
     * resolveFonts runs in combination mode.
     */
    private Font missingFont;
    private Font unknownFont;
    /**
     * Never copied from StyleFonts; resolveFonts recomputes it from the inserted or deleted font,
     * so it stays null until setStyleFonts has run once.
     */
    private Font onlyFont;

    /** Colors used in rendering the tree. */
    private Color matchingBackground = Color.white;
    private Color matchingText = Color.black;
    /**
     * Inserted and deleted colors are not tied to any status in getRowBackground; they reach rows
     * only as the fallbacks that resolveColors copies into the only, changed and missing colors.
     */
    private Color insertedBackground = new Color(204, 255, 204);
    private Color insertedText = Color.black;
    private Color deletedBackground = new Color(255, 204, 204);
    private Color deletedText = Color.black;
    private Color changedBackground = new Color(153, 153, 255);
    /**
     * Derived by resolveColors: equals changedBackground when that is non-null, otherwise a
     * fallback. It is what getRowBackground paints for status 3.
     */
    private Color changedBackgroundResolved = null;
    /**
     * Null by default, so the first resolveColors call makes changed-row text fall back to the
     * inserted or deleted text color.
     */
    private Color changedText = null;
    private Color changedTextResolved = null;
    private Color selectedBackground = new Color(0, 0, 153);
    private Color selectedText = Color.white;
    private Color missingBackground = new Color(225, 225, 225);
    /**
     * Same gray as missingBackground, so with the defaults the name of a missing row is drawn in
     * its own background color.
     */
    private Color missingText = new Color(225, 225, 225);
    private Color unknownBackground = new Color(255, 255, 204);
    private Color unknownText = Color.black;
    /**
     * Filled by resolveColors only while null. Once derived it keeps that value when the inserted
     * or deleted colors change later, until setStyleColors replaces it.
     */
    private Color onlyBackground = null;
    private Color onlyText = null;

    /** Cache of preferred size for the whole tree. */
    private Dimension cachedPreferredSize = null;

    /** Static key checked throughout to select code paths. */
    private static String cipherKey;

    /** Encoded string table and its decoded cache. */
    private static final String[] encryptedStrings;
    /**
     * Slot i caches the fully decoded form of encryptedStrings[i]. Both arrays have 15 entries,
     * one per slot reachable through decryptString.
     */
    private static final String[] decryptedStrings;
    static {
        // Fills a 15-slot table by walking two encoded literals. Each chunk is preceded by a
        // length character, and every character is XORed with key ^ a constant picked by position
        // modulo 7. The result is interned into the next slot.
        String[] temp = new String[15];
        int tempIndex = 0;
        // Starts with a null cipher key, so the default branches throughout the class apply until
        // a constructor sets a key.
        setCipherKey((String) null);
        String encrypted = "";
        int encryptedLength = encrypted.length();
        // Length of the first chunk. Later lengths are read from the literal itself, at the
        // position just after the previous chunk.
        char currentChar = '\b';
        // Starts at -1 so the increment at the top of the loop lands on position 0 for the first
        // chunk, whose length is given above rather than read.
        int index = -1;
        // Base key for the first literal; the second literal switches to 95 below.
        int key = 106;
        boolean lastBlock = false;
        while (true)
        {
            index++;
            // Takes currentChar characters starting at index; char arithmetic turns index +
            // currentChar into an int end position.
            String substr = encrypted.substring( index, index + currentChar );
            char[] chars = substr.toCharArray();
            int j = 0;
            do
            {
                int val;
                // The mask constant cycles with period 7 over positions within the chunk,
                // restarting at 0 for each chunk.
                switch (j % 7)
                {
                case 0:
                    val = 108;
                    break;
                case 1:
                    val = 80;
                    break;
                case 2:
                    val = 83;
                    break;
                case 3:
                    val = 74;
                    break;
                case 4:
                    val = 44;
                    break;
                case 5:
                    val = 68;
                    break;
                default:
                    val = 88;
                    break;
                }
                // XOR with key ^ val is its own inverse, so the same mask applied twice gives back
                // the input characters.
                chars[j] = (char) (chars[j] ^ (key ^ val));
                j++;
            } while (j < chars.length);
            // Interning makes the stored value the canonical String instance for its text.
            temp[tempIndex++] = new String(chars).intern();
            // Skips past the chunk just decoded; the character there, if any, is the next chunk's
            // length.
            index += currentChar;
            if (index < encryptedLength)
            {
                currentChar = encrypted.charAt(index);
                continue;
            }
            // Reached when the current literal is exhausted. If the second literal has already
            // been processed, the table is complete.
            if (lastBlock)
            {
                break;
            }
            // Now prepare for the second block of strings
            encrypted = "";
            encryptedLength = encrypted.length();
            // The second literal starts with its own first length and key, so its chunks use a
            // different mask from the first literal's.
            currentChar = '\004';
            index = -1;
            key = 95;
            lastBlock = true;
        }
        // Holds the first-stage output. decryptString applies a second, seed-dependent stage to a
        // slot on demand and caches the result in decryptedStrings.
        encryptedStrings = temp;
        decryptedStrings = new String[15];
    }

    /** Set whether or not to show details. */
    public void setShowDetails( boolean newShowDetails )
    {
        // Only stores the flag. The next paint and getPreferredSize read it, but nothing here
        // triggers a repaint or revalidation.
        showDetails = newShowDetails;
    }

    /** Return whether or not the tree is showing details. */
    public boolean isShowDetails()
    {
        return showDetails;
    }
    
    /** Set whether this is in combination mode. */
    public void setCombinationMode( boolean newCombinationMode )
    {
        // resolveColors and resolveFonts read combinationMode only when they run. Changing it here
        // does not re-derive the missing color or font; a later setStyleColors or setStyleFonts
        // call does that.
        combinationMode = newCombinationMode;
    }

    /** Return whether we are in combination mode. */
    public boolean isCombinationMode()
    {
        return combinationMode;
    }
    
    /** Set whether we are doing expansion. */
    public void setExploreOnExpansion( boolean newExploreOnExpansion )
    {
        exploreOnExpansion = newExploreOnExpansion;
    }

    /** Return whether we are doing expansion. */
    public boolean isExploreOnExpansion()
    {
        return exploreOnExpansion;
    }
    
    /** Set the color to use for the background for matching files. */
    public void setBackgroundMatchingColor( Color newColor )
    {
        matchingBackground = newColor;
    }
    
    /** Get the color to use for the background for matching files. */
    public Color getBackgroundMatchingColor()
    {
        return matchingBackground;
    }
    
    /** Set the color to use for the text for matching files. */
    public void setMatchingColor( Color newColor )
    {
        matchingText = newColor;
    }
    
    /** Get the color to use for the text for matching files. */
    public Color getMatchingColor()
    {
        return matchingText;
    }
    
    /** Set the color to use for the background for inserted files. */
    public void setBackgroundInsertedColor( Color newColor )
    {
        // Does not re-run resolveColors, so only, changed or missing colors already derived from
        // the previous inserted color keep their values.
        insertedBackground = newColor;
    }
    
    /** Get the color to use for the background for inserted files. */
    public Color getBackgroundInsertedColor()
    {
        return insertedBackground;
    }
    
    /** Set the color to use for the text for inserted files. */
    public void setInsertedColor( Color newColor )
    {
        insertedText = newColor;
    }
    
    /** Get the color to use for the text for inserted files. */
    public Color getInsertedColor()
    {
        return insertedText;
    }

    /** Set the color to use for the background for deleted files. */
    public void setBackgroundDeletedColor( Color newColor )
    {
        // Like the inserted setter, this leaves already derived only, changed and missing colors
        // untouched.
        deletedBackground = newColor;
    }

    /** Get the color to use for the background for deleted files. */
    public Color getBackgroundDeletedColor()
    {
        return deletedBackground;
    }

    /** Set the color to use for the text for deleted files. */
    public void setDeletedColor( Color newColor )
    {
        deletedText = newColor;
    }

    /** Get the color to use for the text for deleted files. */
    public Color getDeletedColor()
    {
        return deletedText;
    }
 
    /** Set the color to use for the background for different files. */
    public void setBackgroundDifferentColor( Color newColor )
    {
        changedBackground = newColor;
        // Re-resolves so changedBackgroundResolved, the value painting actually uses, follows the
        // new color. Passing null makes it fall back to the inserted or deleted background.
        resolveColors();
    }

    /** Get the color to use for the background for different files. */
    public Color getBackgroundDifferentColor()
    {
        return changedBackground;
    }

    /** Set the color to use for the text for different files. */
    public void setDifferentColor( Color newColor )
    {
        changedText = newColor;
        // Re-resolves so changedTextResolved follows the new value, with the same null fallback as
        // the background.
        resolveColors();
    }

    /** Get the color to use for the text for different files. */
    public Color getDifferentColor()
    {
        return changedText;
    }
 
    /** Set the color to use for the background for a selected row. */
    public void setBackgroundSelectedColor( Color newColor )
    {
        // Also used as the text color of a selected missing row outside combination mode, so that
        // name matches the highlight drawn under it.
        selectedBackground = newColor;
    }

    /** Get the color to use for the background for a selected row. */
    public Color getBackgroundSelectedColor()
    {
        return selectedBackground;
    }

    /** Set the color to use for the text for a selected row. */
    public void setSelectedColor( Color newColor )
    {
        selectedText = newColor;
    }

    /** Get the color to use for the text for a selected row. */
    public Color getSelectedColor()
    {
        return selectedText;
    }
 
    /** Set the color to use for the background for missing files. */
    public void setBackgroundMissingColor( Color newColor )
    {
        // resolveColors replaces a null here with the default gray only outside combination mode,
        // and only when it next runs.
        missingBackground = newColor;
    }

    /** Get the color to use for the background for missing files. */
    public Color getBackgroundMissingColor()
    {
        return missingBackground;
    }

    /** Set the color to use for the text for missing files. */
    public void setMissingColor( Color newColor )
    {
        missingText = newColor;
    }

    /** Get the color to use for the text for missing files. */
    public Color getMissingColor()
    {
        return missingText;
    }

    /** Set the color to use for the background for unknown files. */
    public void setBackgroundUnknownColor( Color newColor )
    {
        // A null here is replaced by the default color only on the next resolveColors call.
        unknownBackground = newColor;
    }

    /** Get the color to use for the background for unknown files. */
    public Color getBackgroundUnknownColor()
    {
        return unknownBackground;
    }

    /** Set the color to use for the text for unknown files. */
    public void setUnknownColor( Color newColor )
    {
        unknownText = newColor;
    }

    /** Get the color to use for the text for unknown files. */
    public Color getUnknownColor()
    {
        return unknownText;
    }

    /** Constructor. */
    public ExpTree( DefaultTreeModel model, Hashtable table,
                        boolean details, String name)
    {
        // JTree's constructor calls updateUI before this class's field initializers run, so the
        // updateUI override sees null fonts at that point and sizes rows from the component font.
        super( model );
        String cipherName = getCipherKey();
        showDetails = details;
        // The name must be set before resolveColors and resolveFonts, since both call
        // getName().equals(...) and would throw NullPointerException on an unset name.
        setName( name );
        // Non-opaque, so the UI delegate called at the end of painting does not fill the
        // background over the rows drawn here.
        setOpaque( false );
        columns = new Vector();
        // Keeps the caller's table itself, so insertInHashtable and resetHashtable change the
        // caller's contents directly.
        nodeTable = table;

        // Set up the colors for rendering the tree
        resolveColors();
        
        // Set up the fonts for rendering the tree.
        StyleFonts styleFonts = new StyleFonts( decryptString(-20768, -30743) ); //$NON-NLS-1$
        setStyleFonts( styleFonts );
        Properties props = System.getProperties();
        Properties sysProps = new Properties( props );
        String lnf = sysProps.getProperty( decryptString(-20759, -27681) ); //$NON-NLS-1$
        // From here on, paintComponent hands every paint to paintAComponent.
        ready = true;
        // Sets the class-wide cipher key, so the change affects every ExpTree, including ones
        // already built, from their next method call on.
        if (DalsalioComp.getState() != null) {
			setCipherKey(decryptString(-20766, 4687));
		}
    }

    /** Constructor. */
    public ExpTree( DefaultTreeModel model, Hashtable table,
                        boolean details, String name, boolean combination )
    {
        super( model );
        String cipherName = getCipherKey();
        showDetails = details;
        setName( name );
        // Assigned before resolveColors and setStyleFonts below, so both take their
        // combination-mode branches and the missing colors and font are derived from the inserted
        // or deleted ones.
        combinationMode = combination;
        setOpaque( false );
        columns = new Vector();
        nodeTable = table;

        // Set up the colors for rendering the tree
        resolveColors();
        
        // Set up the fonts for rendering the tree.
        StyleFonts styleFonts = new StyleFonts( decryptString(-20768, -30743) ); //$NON-NLS-1$
        setStyleFonts( styleFonts );
        Properties props = System.getProperties();
        Properties sysProps = new Properties( props );
        String lnf = sysProps.getProperty( decryptString(-20759, -27681) ); //$NON-NLS-1$
        ready = true;
        // Uses the key read at the start of this constructor. When one was set, it passes a
        // decoded table entry to DalsalioComp.setState, the reverse direction of the other
        // constructor.
        if (cipherName != null) {
			DalsalioComp.setState(decryptString(-20754, 7889));
		}
    }

    /** Set up the colors for rendering the tree */
    public void setStyleColors( StyleColors styleColors )
    {
        // Copies every color, including onlyText and onlyBackground, so nulls there are derived
        // again by the resolveColors call at the end.
        matchingText = styleColors.matchingText;
        matchingBackground = styleColors.matchingBackground;
        insertedText = styleColors.insertedText;
        insertedBackground = styleColors.insertedBackground;
        deletedText = styleColors.deletedText;
        deletedBackground = styleColors.deletedBackground;
        changedText = styleColors.changedText;
        changedBackground = styleColors.changedBackground;
        selectedText = styleColors.selectedText;
        selectedBackground = styleColors.selectedBackground;
        missingText = styleColors.missingText;
        missingBackground = styleColors.missingBackground;
        unknownText = styleColors.unknownText;
        unknownBackground = styleColors.unknownBackground;
        onlyText = styleColors.onlyText;
        onlyBackground = styleColors.onlyBackground;
        resolveColors();
    }

    /** Set up the fonts for rendering the tree */
    public void setStyleFonts( StyleFonts styleFonts )
    {
        // changedFont may be null. onlyFont and changedFontResolved are not copied but derived by
        // resolveFonts.
        matchingFont = styleFonts.matchingFont;
        insertedFont = styleFonts.insertedFont;
        deletedFont = styleFonts.deletedFont;
        changedFont = styleFonts.changedFont;
        missingFont = styleFonts.missingFont;
        unknownFont = styleFonts.unknownFont;
        resolveFonts();
    }
    
    /** Work out what fonts to use to render the tree. */
    private void resolveFonts()
    {
        // Read once so the changed and missing branches below use the same key value.
        String cipherName = getCipherKey();
        // The tree whose name equals the decoded entry takes deletedFont for only-on-one-side
        // rows, and any other name takes insertedFont. With a cipher key set, both cases end on
        // insertedFont.
        if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
        {
            onlyFont = deletedFont;
            if (getCipherKey() != null) {
				onlyFont = insertedFont;
			}
        }
        else
        {
            onlyFont = insertedFont;
        }

        // A non-null changedFont wins; only a null one is replaced, using the same name-based
        // fallback as onlyFont.
        changedFontResolved = changedFont;
        if ( changedFontResolved == null )
        {
            if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
            {
                changedFontResolved = deletedFont;
                if (cipherName != null) {
					changedFontResolved = insertedFont;
				}
            }
            else
            {
            	changedFontResolved = insertedFont;
            }
        }

        // Resolve the missing font
        if (combinationMode) {
            // In combination mode, missing rows take the font opposite to the only-on-one-side
            // rows: insertedFont for the named tree and deletedFont otherwise, swapped for the
            // named tree when a key is set. Outside combination mode, missingFont keeps the
            // StyleFonts value.
            if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
            {
                missingFont = insertedFont;
                if (cipherName != null) {
					missingFont = deletedFont;
				}
            }
            else
            {
                missingFont = deletedFont;
            }
        }
    }
    
    /** Tell the renderer that we need a bigger component. */
    @Override
    public Dimension getPreferredSize()
    {
        // Height comes from the superclass. Width is replaced by either the column total or the
        // widest visible name end.
        String cipherName = getCipherKey();
        // Allow for all the columns
        Dimension d = super.getPreferredSize();
        int width = 0;
        // In details mode the width is the sum of all column widths; for example, columns of 200,
        // 120 and 80 give 400. With a key set, only the first column is counted.
        if ( showDetails )
        {
            for ( int i = 0; i < getColumnCount(); i++ )
            {
                width += getColumn( i ).width;
                if (cipherName != null) {
					break;
				}
            }
            d.width = width;
        }
        // Without details, or with a key set, only the visible rows are measured, so the width can
        // change as the user scrolls.
        if ( !showDetails || cipherName != null )
        {
            // We can find the widest name string to decide if we need to
            // horizontally scroll.
            Rectangle clipBounds = getVisibleRect();
            // Inside a scrolled viewport the tree's location y is negative, so its negation is the
            // top visible y in tree coordinates. Scrolled 120 px down, startc is 120 and endc is
            // 120 plus the visible height.
            int startc = 0 - getLocation().y;
            int endc = startc + clipBounds.height;

            int startRow = getClosestRowForLocation( 0, startc );
            int endRow = getClosestRowForLocation( 0, endc );
            
            int endWidth = 0;
            for ( int row = startRow; row <= endRow; row++ )
            {
                // Keeps the largest name end among the visible rows; with a key set, only the
                // first visible row is measured.
                int newEndWidth = getNameEndX( row );
                if ( newEndWidth > endWidth )
                {
                    endWidth = newEndWidth;
                }
                if ( cipherName != null )
                {
                    break;
                }
            }
            d.width = endWidth;
        }
        
        // Fall back on the cached size when the width is zero.
        if ( cachedPreferredSize == null )
        {
            // The first call seeds the cache with the size just computed, so a zero width on that
            // very first call is returned as is.
            cachedPreferredSize = d;
        }
        if ( d.width == 0 )
        {
            // A zero width (no columns, no rows, or no measurable names) reuses the whole previous
            // Dimension, height included.
            d = cachedPreferredSize;
        }
        // The same object is both returned and cached, so a later zero-width call returns exactly
        // this instance.
        cachedPreferredSize = d;
        return d;
    }

    /**
     * Return the X coordinate of the end of the name string on screen.
     */
    private int getNameEndX( int row)
    {
        Font font;
        // Each absent piece (path, node, name, font, metrics, bounds) yields 0, which
        // getPreferredSize treats as no width for that row.
        TreePath path = getPathForRow( row );
        if (path == null) {
            return 0;
        }
        // The cast requires every row's last path component to be a FileNode; any other type
        // throws ClassCastException.
        FileNode node = (FileNode) path.getLastPathComponent();
        if (node == null) {
            return 0;
        }

        String name = getNameString( node );
        if (name == null) {
            return 0;
        }
        
        font = getRowFont( node );
        if (font == null) {
            return 0;
        }
        FontMetrics fMetrics = getFontMetrics( font );
        if (fMetrics == null) {
            return 0;
        }

        int stringWidth = fMetrics.stringWidth( name );
        Rectangle rowBounds = getRowBounds( row );
        if (rowBounds == null) {
            return 0;
        }
        // Example: a row at x 36 with a name 50 px wide ends at 36 + 20 + 50 = 106.
        int endPos = rowBounds.x + NAME_INDENT + stringWidth;
        return endPos;
    }
    
    /**
     * Return the maximum row height due to all the fonts.
     */
    private int getMaxFontHeight()
    {
        int rv = 0;
        // A null matchingFont means no fonts are installed yet, as during JTree's constructor, and
        // yields 0 so updateUI falls back to the component font. The other six fonts are then read
        // without a null check.
        if ( matchingFont == null )
        {
            return rv;
        }
        
        // Takes the tallest of the seven rendering fonts so every status fits in a row; heights of
        // 15, 15 and 17 with the rest at 15 give 17.
        int h = getFontMetrics( matchingFont ).getHeight();
        if ( h > rv )
        {
            rv = h;
        }
        h = getFontMetrics( insertedFont ).getHeight();
        if ( h > rv )
        {
            rv = h;
        }
        h = getFontMetrics( deletedFont ).getHeight();
        if ( h > rv )
        {
            rv = h;
        }
        h = getFontMetrics( changedFontResolved ).getHeight();
        if ( h > rv )
        {
            rv = h;
        }
        h = getFontMetrics( missingFont ).getHeight();
        if ( h > rv )
        {
            rv = h;
        }
        h = getFontMetrics( unknownFont ).getHeight();
        if ( h > rv )
        {
            rv = h;
        }
        h = getFontMetrics( onlyFont ).getHeight();
        if ( h > rv )
        {
            rv = h;
        }
        return rv;
    }

    /** Work out what colors to use to render the tree. */
    private void resolveColors()
    {
        String cipherName = getCipherKey();
        // The only-on-one-side colors are filled only while null. The tree named by the decoded
        // entry takes the deleted colors, any other name the inserted ones, and a set cipher key
        // gives the inserted ones in both cases.
        if ( onlyBackground == null )
        {
            if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
            {
                onlyBackground = deletedBackground;
                if (cipherName != null) {
					onlyBackground = insertedBackground;
				}
            }
            else
            {
                onlyBackground = insertedBackground;
            }
        }
        if ( onlyText == null )
        {
            if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
            {
                onlyText = deletedText;
                if (cipherName != null) {
					onlyText = insertedText;
				}
            }
            else
            {
                onlyText = insertedText;
            }
        }
        // changedBackground wins when non-null; a null falls back exactly like the only colors.
        changedBackgroundResolved = changedBackground;
        if ( changedBackgroundResolved == null )
        {
            if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
            {
                changedBackgroundResolved = deletedBackground;
                if (cipherName != null) {
					changedBackgroundResolved = insertedBackground;
				}
            }
            else
            {
            	changedBackgroundResolved = insertedBackground;
            }
        }

        // Same rule for the changed text color: the set value wins, otherwise the name-based
        // fallback.
        changedTextResolved = changedText;
        if ( changedTextResolved == null )
        {
            if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
            {
                changedTextResolved = deletedText;
                if (cipherName != null) {
					changedTextResolved = insertedText;
				}
            }
            else
            {
            	changedTextResolved = insertedText;
            }
        }

        // Resolve the missing color
        boolean resolveMissing = combinationMode;
        // Outside combination mode, missing colors are only defaulted. A null background becomes
        // light gray, and a null text color copies the background, which enables the override
        // below when a key is set.
        if ( !combinationMode )
        {
            if (missingBackground == null) {
                missingBackground = new Color( 225, 225, 225 );
            }
            if (missingText == null) {
                missingText = missingBackground;
                resolveMissing = cipherName != null;
            }
        }
        // In combination mode, or in that keyed case, the missing colors are overwritten. The
        // named tree takes the inserted colors and other names the deleted ones; for the named
        // tree this flips when a key is set.
        if ( resolveMissing )
        {
            if ( getName().equals( decryptString(-20758, 4546) ) ) //$NON-NLS-1$
            {
                missingBackground = insertedBackground;
                missingText = insertedText;
                if (cipherName != null) {
					missingBackground = deletedBackground;
					missingText = deletedText;
				}
            }
            else
            {
                missingBackground = deletedBackground;
                missingText = deletedText;
            }
        }
        // After each resolveColors run, both unknown colors are non-null, even if a setter stored
        // null before.
        if ( unknownBackground == null )
        {
            unknownBackground = new Color( 255, 255, 204 );
        }
        if ( unknownText == null )
        {
            unknownText = Color.black;
        }
    }
       
    /** Return the scroll increment for one unit. */
    @Override
    public int getScrollableUnitIncrement( Rectangle visRect,
                                           int orientation, int direction )
    {
        return super.getScrollableUnitIncrement( visRect, orientation, direction );
    }

    /** 
     * Update the row heights.
     */
    @Override
    public void updateUI()
    {
        // Runs during JTree's constructor, before ExpTree's fields exist, and again on later
        // look-and-feel changes.
        String lnfName = UIManager.getLookAndFeel().getName();
        // For a look and feel whose name starts with the decoded entry, super.updateUI is skipped
        // as well, so neither the UI delegate nor the row height is replaced.
        if ( lnfName.startsWith( decryptString(-20767, -3350) ) )
        {
            // Leave this look and feel untouched
            return;
        }
        super.updateUI();
        // Before fonts are installed this is 0, and the component's own font decides the height
        // instead.
        int rowHeight = getMaxFontHeight();
        if ( rowHeight == 0 )
        {
            FontMetrics metrics = getFontMetrics( getFont() );
            rowHeight = metrics.getHeight();
        }
        // Adds 4 px of padding; a tallest font of 15 px gives rows of 19 px, which the paint
        // methods use to place the baseline.
        setRowHeight( rowHeight + 4 );
    }

    /**
     *  Work out which node has been hit on the given row, based on the x
     *  position. The test is just to see if the x is within the Rectangle
     *  that encloses the node's text.
     */
    public int getRowForLocationNameHit( int x, int y )
    {
        int numRows;
        TreePath path;
        Font font;
        
        int row = getRowForLocation( x, y );
        // Uses the nearest row, so a y below the last row still maps to that row; the last-row
        // check below rejects that case.
        row = getClosestRowForLocation( x, y );
        numRows = getRowCount();
        
        Rectangle rowBounds = getRowBounds( row );
        // A null row rectangle, such as when no row exists, is reported as -1.
        if ( rowBounds == null )
        {
            return -1;
        }
        
        // Only the last row needs the height check, because for any other row the nearest-row
        // lookup keeps y within that row's neighborhood.
        if ( row == numRows - 1 )
        {
            // On last row --- use row height
            if ( y > ( rowBounds.y + rowBounds.height ) )
            {
                return -1;
            }
        }
        // Get the tree node and its text
        path = getPathForRow( row );
        if ( path == null )
        {
            return -1;
        }
        FileNode node = (FileNode) path.getLastPathComponent();
        if ( node == null )
        {
            return -1;
        }
        String name = getNameString( node );
        if ( name == null )
        {
            return -1;
        }

        // Compute the likely length of the text + margins
        int stringLength = name.length(); // can be 0 length
        int stringWidth = 10 * stringLength;
        font = getRowFont( node );
        if ( font == null )
        {
            return -1;
        }
        FontMetrics metrics = getFontMetrics( font );
        if ( metrics == null )
        {
            return -1;
        }
        // Exact pixel width of the name in the row's status font. The hit zone runs from just
        // right of rowBounds.x to the end of the text, indent included: with x 36 and a 50 px
        // name, x from 37 to 105 returns the row and anything else returns -1.
        stringWidth = metrics.stringWidth( name );

        // Was the click within the node's text?
        if ( ( rowBounds.x < x ) &&
             ( ( rowBounds.x + NAME_INDENT + stringWidth 
                                > x ) ) )
        {
            // Yes
            return row;
        }
        return -1;
    }
    
    /**
     * Paint the component, calling the super painter for us, but preserving any
     * table border or background.
     */
    @Override
    public void paintComponent( Graphics g )
    {
		// Read once so the whole paint pass uses one branch choice.
		String cipherName = getCipherKey();
    	// Both constructors set ready as their last field step, so after construction every paint
    	// goes through paintAComponent. The code below serves only a paint that arrives before
    	// that.
    	if (ready) {
			paintAComponent(g);
			return;
		}
		Rectangle rowBounds;
        TreePath path;
        FileNode node;
        
        // Draw the background
        Dimension d = getSize();
        // Only the clip rectangle is filled, since the component is not opaque and nothing else
        // clears it.
        Rectangle clipBounds = g.getClipBounds();
        Color componentBackgroundColor = this.getBackground();
        if ( componentBackgroundColor == null )
        {
            // Use a default background
            componentBackgroundColor = Color.white;
        }
        
        Color oldColor = g.getColor();
        g.setColor( componentBackgroundColor );
        g.fillRect( clipBounds.x, clipBounds.y, clipBounds.width,
                    clipBounds.height );
        g.setColor( oldColor );
        
        int numRows = getRowCount();
        int startRow = getClosestRowForLocation( 0, clipBounds.y );
        int endRow = getClosestRowForLocation( 0, clipBounds.y + clipBounds.height );

        // An empty tree still lets the UI delegate paint, after the background fill.
        if ( numRows == 0 )
        {
            // Nothing to paint
        	super.paintComponent( g );
            return;
        }
        
        // Check for -1, which causes ArrayIndexOutOfBounds errors.
        if ( startRow == -1 )
        {
            startRow = 0;
        }
        if ( endRow == -1 )
        {
            // A -1 end means the clip reaches past the rows, so painting runs through the last
            // one.
            endRow = numRows - 1;
        }
        
        rows:
        for ( int row = startRow; row <= endRow; row++ )
        {
            rowBounds = getRowBounds( row );
            paintRow:
            {
                if ( rowBounds != null )
                {
                    Rectangle rowRect = new Rectangle( 0, rowBounds.y, d.width, rowBounds.height );
                    // Rows wholly outside the clip are skipped; with a key set, every row in range
                    // is painted.
                    if ( !rowRect.intersects( g.getClipBounds() ) && cipherName == null )
                    {
                        break paintRow;
                    }

                    // Get the tree node
                    path = getPathForRow( row );
                    if ( path == null && cipherName == null )
                    {
                        break paintRow;
                    }
                    node = (FileNode) path.getLastPathComponent();
                    node.getStatus();

                    // Render name column
                    g.setColor( getRowBackground( node ) );
                    // The status background spans the full component width, not just the name
                    // column, so detail cells sit on the same color.
                    g.fillRect( 0, rowBounds.y, d.width, rowBounds.height );
                    g.setColor( Color.black );

                    int currentOffset = NAME_INDENT;

                    Font originalFont = g.getFont();
                    g.setFont( getRowFont( node ) );
                    FontMetrics fm = g.getFontMetrics();
                    // The baseline sits maxDescent plus 2 px above the row bottom: a row at y 38,
                    // 19 px high, with descent 4, draws text at y 51.
                    int baselineOffset = fm.getMaxDescent();

                    boolean isSelected = isRowSelected( row );
                    String string = getNameString( node );
                    int stringWidth = fm.stringWidth( string );
                    // getColumn(0) is called even without details, so at least one column must be
                    // added before any row is painted; otherwise Vector.elementAt throws.
                    int nameColumnWidth = getColumn( 0 ).width;

                    // Save the previous clip bounds
                    Rectangle oldClipBounds = g.getClipBounds();

                    // Clip the text
                    g.setClip( clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height );
                    // The clip is reset to the paint clip, then narrowed to the name column in
                    // details mode or to the full row otherwise, so long names cannot spill into
                    // detail cells.
                    if ( showDetails )
                    {
                        g.clipRect( 0, rowBounds.y, nameColumnWidth, rowBounds.height );
                        if (cipherName != null) {
                            g.clipRect( 0, rowBounds.y, d.width, rowBounds.height );
                        }
                    }
                    else
                    {
                        g.clipRect( 0, rowBounds.y, d.width, rowBounds.height );
                    }

                    if ( isSelected )
                    {
                        g.setColor( selectedBackground );
                        // The highlight covers only the name text plus 2 px on each side, not the
                        // whole row.
                        g.fillRect( rowBounds.x + currentOffset - 2, rowBounds.y, stringWidth + 4, rowBounds.height );
                    }

                    g.setColor( getRowTextColor( node, isSelected ) );

                    // Truncate the node text if in showDetails mode
                    if ( showDetails )
                    {
                        // Available width is the name column minus the row's own x (its depth
                        // indent), with the 20 px name indent as the gap. A 200 px column and a
                        // row at x 36 leave 164 px.
                        String newString = truncateToWidth( string, nameColumnWidth - rowBounds.x, currentOffset, fm );
                        boolean truncated = newString.endsWith( decryptString(-20764, -31197) );
                        if ( truncated )
                        {
                            // The node's truncated flag mirrors whether the marker was appended on
                            // this paint. With a key set, the flag is always cleared and the full
                            // name is drawn.
                            node.setTruncated( true );
                        }
                        if ( !truncated || cipherName != null )
                        {
                            node.setTruncated( false );
                        }
                        if ( cipherName == null )
                        {
                            string = newString;
                        }
                    }
                    g.drawString( string, rowBounds.x + currentOffset, rowBounds.y + rowBounds.height - baselineOffset - 2 );

                    // Restore the clip bounds
                    g.setClip( oldClipBounds );
                    g.setColor( Color.black );

                    // Render details columns
                    int gap = 4;
                    if ( showDetails && getColumnCount() > 1 )
                    {
                        // Detail cells use the unselected text color even on a selected row,
                        // because only the name gets the highlight.
                        Color colorForDetails = getRowTextColor( node, false );
                        int currentX = getColumn( 0 ).width;
                        for ( int col = 1; col < getColumnCount(); col++ )
                        {
                            int columnWidth = getColumn( col ).width;
                            Rectangle oldCellClipBounds = g.getClipBounds();
                            // Each cell's clip starts again from the paint clip, since clipRect
                            // can only narrow the previous cell's clip, never widen it.
                            g.setClip( clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height );
                            g.clipRect( currentX, rowBounds.y, columnWidth, rowBounds.height );

                            g.setColor( colorForDetails );

                            // Draw the column's text
                            String text = "";
                            // The column name picks the text source by matching one of four
                            // decoded entries: getModifiedString, getSizeString,
                            // getModifiedString2 or getSizeString2. An unmatched name gives an
                            // empty cell, as does any cell when a key is set.
                            if ( getColumn( col ).name.equals( decryptString(-20761, -5358) ) ) //$NON-NLS-1$
                            {
                                text = getModifiedString( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            else if ( getColumn( col ).name.equals( decryptString(-20755, 14369) ) ) //$NON-NLS-1$
                            {
                                text = getSizeString( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            else if ( getColumn( col ).name.equals( decryptString(-20756, 22553) ) ) //$NON-NLS-1$
                            {
                                text = getModifiedString2( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            else if ( getColumn( col ).name.equals( decryptString(-20763, -26125) ) ) //$NON-NLS-1$
                            {
                                text = getSizeString2( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            // Cell text is truncated against the column width with a 4 px gap
                            // before it is aligned.
                            text = truncateToWidth( text, columnWidth, gap, fm );
                            // Draw the text on the display, aligning the right end when needed
                            if ( getColumn( col ).justification == 0 )
                            {
                                // Justification 0 draws from the cell's left edge plus the gap.
                                // Any other value right-aligns through getRightAlignOffset, so a
                                // 100 px column with 60 px of text starts 36 px in.
                                g.drawString( text,
                                              currentX + gap,
                                              rowBounds.y + rowBounds.height - baselineOffset - 2 );
                                if (cipherName != null) {
                                    g.drawString( text,
                                                  currentX + getRightAlignOffset( text, columnWidth, gap, fm ),
                                                  rowBounds.y + rowBounds.height - baselineOffset - 2 );
                                }
                            }
                            else
                            {
                                g.drawString( text,
                                              currentX + getRightAlignOffset( text, columnWidth, gap, fm ),
                                              rowBounds.y + rowBounds.height - baselineOffset - 2 );
                            }
                            // Restore the clip bounds
                            g.setClip( oldCellClipBounds );
                            g.setColor( Color.black );
                            // Columns are laid out left to right by cumulative width, starting
                            // after column 0.
                            currentX += getColumn( col ).width;
                            if (cipherName != null) {
                                break;
                            }
                        }
                    }
                    // Restores the caller's font so the UI delegate painting afterwards is
                    // unaffected.
                    g.setFont( originalFont );
                }
                // Stop once the rows are below the component
                if ( rowBounds != null && rowBounds.y > d.height && cipherName == null )
                {
                    // A row whose top lies below the component's height ends the loop early.
                    break rows;
                }
            }
            if (cipherName != null) {
                break;
            }
        }

        // This must be done last, after all the rendering is done.
        super.paintComponent( g );
    }

    /**
     * Same row painting as the fallback path in paintComponent, but on a Graphics2D with
     * antialiasing on. The cast requires the Graphics passed in to be a Graphics2D.
     */
    public void paintAComponent( Graphics g )
    {
		Rectangle rowBounds;
        TreePath path;
        FileNode node;
        Graphics2D g2;

        g2 = (Graphics2D) g;
    	String cipherName = getCipherKey();

        // Use anti-aliasing
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON );

        // Draw the background
        Dimension d = getSize();
        // The antialiasing hint is not reset, so it stays set on g for the UI delegate's painting
        // at the end.
        Rectangle clipBounds = g2.getClipBounds();
        Color componentBackgroundColor = this.getBackground();
        if ( componentBackgroundColor == null )
        {
            // Use a default background
            componentBackgroundColor = Color.white;
        }
        
        Color oldColor = g2.getColor();
        g2.setColor( componentBackgroundColor );
        g2.fillRect( clipBounds.x, clipBounds.y, clipBounds.width,
                    clipBounds.height );
        g2.setColor( oldColor );
        
        int numRows = getRowCount();
        int startRow = getClosestRowForLocation( 0, clipBounds.y );
        int endRow = getClosestRowForLocation( 0, clipBounds.y + clipBounds.height );

        if ( numRows == 0 )
        {
            // Nothing to paint
            super.paintComponent( g );
            return;
        }
        
        // Check for -1, which causes ArrayIndexOutOfBounds errors.
        if ( startRow == -1 )
        {
            startRow = 0;
        }
        if ( endRow == -1 )
        {
            endRow = numRows - 1;
        }
        
        rows:
        for ( int row = startRow; row <= endRow; row++ )
        {
            rowBounds = getRowBounds( row );
            paintRow:
            {
                if ( rowBounds != null )
                {
                    Rectangle rowRect = new Rectangle( 0, rowBounds.y, d.width, rowBounds.height );
                    // As in paintComponent, rows outside the clip are skipped unless a key is set.
                    if ( !rowRect.intersects( g2.getClipBounds() ) && cipherName == null )
                    {
                        break paintRow;
                    }

                    // Get the tree node
                    path = getPathForRow( row );
                    if ( path == null && cipherName == null )
                    {
                        break paintRow;
                    }
                    node = (FileNode) path.getLastPathComponent();
                    node.getStatus();

                    // Render name column
                    g2.setColor( getRowBackground( node ) );
                    g2.fillRect( 0, rowBounds.y, d.width, rowBounds.height );
                    g2.setColor( Color.black );

                    int currentOffset = NAME_INDENT;

                    Font originalFont = g2.getFont();
                    g2.setFont( getRowFont( node ) );
                    FontMetrics fm = g2.getFontMetrics();
                    int baselineOffset = fm.getMaxDescent();

                    boolean isSelected = isRowSelected( row );
                    String string = getNameString( node );
                    int stringWidth = fm.stringWidth( string );
                    // Here too, column 0 must exist even when details are off.
                    int nameColumnWidth = getColumn( 0 ).width;

                    // Save the previous clip bounds
                    Rectangle oldClipBounds = g2.getClipBounds();

                    // Clip the text
                    g2.setClip( clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height );
                    if ( showDetails )
                    {
                        g2.clipRect( 0, rowBounds.y, nameColumnWidth, rowBounds.height );
                        if (cipherName != null) {
                            g2.clipRect( 0, rowBounds.y, d.width, rowBounds.height );
                        }
                    }
                    else
                    {
                        g2.clipRect( 0, rowBounds.y, d.width, rowBounds.height );
                    }

                    if ( isSelected )
                    {
                        g2.setColor( selectedBackground );
                        g2.fillRect( rowBounds.x + currentOffset - 2, rowBounds.y, stringWidth + 4, rowBounds.height );
                    }

                    g2.setColor( getRowTextColor( node, isSelected ) );

                    // Truncate the node text if in showDetails mode
                    if ( showDetails )
                    {
                        // Same name-column truncation as paintComponent: column width minus the
                        // row indent, with the 20 px name indent as the gap.
                        String newString = truncateToWidth( string, nameColumnWidth - rowBounds.x, currentOffset, fm );
                        boolean truncated = newString.endsWith( decryptString(-20764, -31197) );
                        if ( truncated )
                        {
                            node.setTruncated( true );
                        }
                        if ( !truncated || cipherName != null )
                        {
                            node.setTruncated( false );
                        }
                        if ( cipherName == null )
                        {
                            string = newString;
                        }
                    }
                    g2.drawString( string, rowBounds.x + currentOffset, rowBounds.y + rowBounds.height - baselineOffset - 2 );

                    // Restore the clip bounds
                    g2.setClip( oldClipBounds );
                    g2.setColor( Color.black );

                    // Render details columns
                    int gap = 4;
                    if ( showDetails && getColumnCount() > 1 )
                    {
                        Color colorForDetails = getRowTextColor( node, false );
                        int currentX = getColumn( 0 ).width;
                        for ( int col = 1; col < getColumnCount(); col++ )
                        {
                            int columnWidth = getColumn( col ).width;
                            Rectangle oldCellClipBounds = g2.getClipBounds();
                            g2.setClip( clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height );
                            g2.clipRect( currentX, rowBounds.y, columnWidth, rowBounds.height );

                            g2.setColor( colorForDetails );

                            // Draw the column's text
                            String text = "";
                            // Same four decoded column names select the same four text sources as
                            // in paintComponent.
                            if ( getColumn( col ).name.equals( decryptString(-20761, -5358) ) ) //$NON-NLS-1$
                            {
                                text = getModifiedString( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            else if ( getColumn( col ).name.equals( decryptString(-20755, 14369) ) ) //$NON-NLS-1$
                            {
                                text = getSizeString( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            else if ( getColumn( col ).name.equals( decryptString(-20756, 22553) ) ) //$NON-NLS-1$
                            {
                                text = getModifiedString2( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            else if ( getColumn( col ).name.equals( decryptString(-20763, -26125) ) ) //$NON-NLS-1$
                            {
                                text = getSizeString2( node );
                                if (cipherName != null) {
                                    text = "";
                                }
                            }
                            // Cell text is fitted to its column before the alignment choice below.
                            text = truncateToWidth( text, columnWidth, gap, fm );
                            // Draw the text on the display, aligning the right end when needed
                            if ( getColumn( col ).justification == 0 )
                            {
                                g2.drawString( text,
                                               currentX + gap,
                                               rowBounds.y + rowBounds.height - baselineOffset - 2 );
                                if (cipherName != null) {
                                    g2.drawString( text,
                                                   currentX + getRightAlignOffset( text, columnWidth, gap, fm ),
                                                   rowBounds.y + rowBounds.height - baselineOffset - 2 );
                                }
                            }
                            else
                            {
                                g2.drawString( text,
                                               currentX + getRightAlignOffset( text, columnWidth, gap, fm ),
                                               rowBounds.y + rowBounds.height - baselineOffset - 2 );
                            }
                            // Restore the clip bounds
                            g2.setClip( oldCellClipBounds );
                            g2.setColor( Color.black );
                            // Advances to the next cell's left edge by this column's width.
                            currentX += getColumn( col ).width;
                            if (cipherName != null) {
                                break;
                            }
                        }
                    }
                    g2.setFont( originalFont );
                }
                // Stop once the rows are below the component
                if ( rowBounds != null && rowBounds.y > d.height && cipherName == null )
                {
                    break rows;
                }
            }
            if (cipherName != null) {
                break;
            }
        }

        // This must be done last, after all the rendering is done.
        super.paintComponent( g );
    }
 
    /** Return the color of the row background. */
    private Color getRowBackground( FileNode node )
    {
    	String cipherName = getCipherKey();
        // Statuses other than 4, 3, 5, 0 and 6 fall through to the unknown background, so the
        // inserted and deleted colors are never chosen directly.
        Color rv = unknownBackground;
        int status = node.getStatus();
        if ( status == 4 ) // matching
        {
            rv = matchingBackground;
            // Without a key, each branch returns at once. With a key, the later tests all fail for
            // this status and rv is returned unchanged, so both paths give the same color.
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 3 ) // changed
        {
            rv = changedBackgroundResolved;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 5 ) // missing
        {
            rv = missingBackground;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 0 ) // unknown
        {
            rv = unknownBackground;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 6 ) // only on one side
        {
            // onlyBackground is non-null after resolveColors, unless the fallback color it copied
            // was itself null.
            rv = onlyBackground;
        }
        return rv;        
    }
    
    /** Return the color of the row text, selected or deselected. */
    private Color getRowTextColor( FileNode node, boolean isSelected )
    {
    	String cipherName = getCipherKey();
    	int status = node.getStatus();
        // If the text is selected, returned a modified color
        if ( isSelected )
        {
            // Selected missing rows outside combination mode get the highlight color itself as
            // text, so the name does not stand out from the highlight. All other selected rows use
            // selectedText.
            if ( ( status == 5 ) &&
                 !combinationMode )
            {
                return selectedBackground;
            }
            else
            {
                return selectedText;
            }
        }
        
        // Text is deselected
        Color rv = unknownText;

        // Same status mapping as getRowBackground, and the key only changes whether each branch
        // returns early, not which color results.
        if ( status == 4 ) // matching
        {
            rv = matchingText;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 3 ) // changed
        {
            rv = changedTextResolved;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 5 ) // missing
        {
            rv = missingText;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 0 ) // unknown
        {
            rv = unknownText;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 6 ) // only on one side
        {
            rv = onlyText;
        }
        return rv;
    }
    
    /** Return the font of the row text. */
    private Font getRowFont( FileNode node )
    {
    	String cipherName = getCipherKey();
        // unknownFont is the default for unlisted statuses. The result may be null if that font
        // was never set; getNameEndX and getRowForLocationNameHit check for that.
        Font rv = unknownFont;
        int status = node.getStatus();

        if ( status == 4 ) // matching
        {
            rv = matchingFont;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 3 ) // changed
        {
            rv = changedFontResolved;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 5 ) // missing
        {
            rv = missingFont;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 0 ) // unknown
        {
            rv = unknownFont;
            if (cipherName == null) {
				return rv;
			}
        }
        if ( status == 6 ) // only on one side
        {
            rv = onlyFont;
        }
        return rv;
    }
    
    /** 
     * Return how far to the right to move the start of the text string
     * so its right end aligns with the right end of the column.
     * @param text        the text to display in the column
     * @param colWidth    the width of the column in pixels
     * @param gap         the gap in pixels to include around the string
     * @param fontMetrics metrics for the font being used
     */
    private int getRightAlignOffset( String text,
                                     int colWidth,
                                     int gap,
                                     FontMetrics fontMetrics )
    {
        // Example: colWidth 100, gap 4 and text 60 px wide give 36. Text wider than colWidth minus
        // gap gives a negative value, which is clamped to 0 so the text starts at the cell's left
        // edge.
        int rv = colWidth - ( gap + fontMetrics.stringWidth( text ) );
        if ( rv > 0 )
        {
            return rv;
        }
        return 0;
    }
    
    /** 
     * Return the given string that fits in given space. Return a shortened
     * form of the string with a marker appended if it is too long.
     * @param text        the text to display in the column
     * @param colWidth    the width of the column in pixels
     * @param gap         the gap in pixels to include around the string
     * @param fontMetrics metrics for the font being used
     */
    private String truncateToWidth( String text,
                                    int colWidth,
                                    int gap,
                                    FontMetrics fontMetrics )
    {
        String cipherName = getCipherKey();
        // Strict less-than: text whose width plus gap exactly equals colWidth is still truncated.
        if ( gap + fontMetrics.stringWidth( text ) < colWidth )
        {
            // The easy case
            return text;
        }
        // The decoded marker is appended first, so the marked string is what gets measured.
        String tempText = text + decryptString(-20764, -31197);
        // Each pass drops four characters from the end of the marked string and re-appends the
        // marker. It stops once the string fits or is 3 characters or shorter; with a key set,
        // only one pass runs.
        while ( (tempText.length() > 3) &&
                (( gap + fontMetrics.stringWidth( tempText ) ) > colWidth) )
        {
            text = tempText.substring( 0, tempText.length() - 1 - 3 );
            tempText = text + decryptString(-20764, -31197);
            
	        if (cipherName != null) {
				break;
			}
        }
        // Once the easy case fails, the result ends with the marker even if it still does not fit,
        // and the paint methods rely on that suffix to detect truncation.
        return tempText;
    }

    /** Return the name as a string */
    protected String getNameString( FileNode node )
    {
        // Only the last path element, so rows show bare names and depth comes from the tree
        // layout.
        return node.getFile().getName();
    }

    /** Return a modified time as a string */
    protected String getModifiedString( FileNode node )
    {
    	String cipherName = getCipherKey();
        // Status 5 rows show no time.
        if (node.getStatus() == 5) {
			return "";
		}
        
        // If the lastModified() time is 0, the file isn't there at all,
        // this will keep showing as "".

        DateFormat nopeDateFormat = 
        	   new SimpleDateFormat( decryptString(-20765, -13962) ); //$NON-NLS-1$
        // Two possible sources
        String modifiedString = node.getModifiedString();
        // The node's own string wins. An empty one triggers a lookup of the file's lastModified,
        // where 0 yields an empty cell.
        if ( modifiedString.equals( "" ) ) //$NON-NLS-1$
        {
            // Try and compute it
            File fi = node.getFile();
            if ( fi.lastModified() != 0 )
            {
                // A new SimpleDateFormat is built on each call from a decoded pattern. With a key
                // set, the formatted value is dropped and the cell stays empty.
                modifiedString = nopeDateFormat.format( new Date( fi.lastModified() ) );
                if (cipherName == null) {
					return modifiedString;
				}
            }
            modifiedString = "";
        }
        return modifiedString;
    }

    /** Return a modified time as a string */
    protected String getModifiedString2( FileNode node )
    {
        // Returned unchanged, with none of the status or directory checks that getModifiedString
        // applies.
        return node.getModifiedString2();
    }

    /** Return a size as a string */
    protected String getSizeString( FileNode node )
    {
        // Directories and status 5 rows show no size.
        if ( node.isDirectory() )
        {
            return "";
        }
        if (node.getStatus() == 5) {
			return "";
		}
        // Two possible sources
        DecimalFormat nopeSizeFormat = 
        	   new DecimalFormat( decryptString(-20757, -1672) ); //$NON-NLS-1$
        String sizeString = node.getSizeString();
        if ( sizeString.equals( "" ) ) //$NON-NLS-1$
        {
            File fi = node.getFile();
            // When the node supplies no size string, the file's length() is formatted with a
            // decoded DecimalFormat pattern. Unlike getModifiedString, a length of 0 is still
            // formatted.
            return nopeSizeFormat.format( fi.length() );
        }
        return sizeString;
    }

    /** Return a size as a string */
    protected String getSizeString2( FileNode node )
    {
        if ( node.isDirectory() )
        {
            return "";
        }
        // Non-directories get the node's second size string as is, with no fallback.
        return node.getSizeString2();
    }

    /** Add a column. */ 
    public void addColumn( TreeColumn col )
    {
        // Columns paint in insertion order; index 0 is the name column, whose width bounds the
        // name text.
        columns.addElement( col );
    }

    /** Get a column. */ 
    public TreeColumn getColumn( int index )
    {
        // An index outside 0 to getColumnCount() - 1 makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (TreeColumn) columns.elementAt( index );
    }

    /** Remove a column. */ 
    public void removeColumn( int index )
    {
        // Later columns shift down one index, so their cells move left on the next paint.
        columns.removeElementAt( index );
    }

    /** Remove all columns. */
    public void removeAllColumns()
    {
        columns.removeAllElements();
    }

    /** Get the number of columns. */ 
    public int getColumnCount()
    {
        return columns.size();
    }
    
    /** Insert a file into the hashtable. */
    public void insertInHashtable( FileNode fn )
    {
    	String cipherName = getCipherKey();
        String firstCharString;
        // Keys join a directory or file prefix from the decoded table with the relative path, so a
        // directory and a file with the same path get separate prefixes. With a key set,
        // directories use the file prefix too.
        if ( fn.isDirectory() )
        {
            firstCharString = decryptString(-20753, 5365); //$NON-NLS-1$
            if (cipherName != null) {
				firstCharString = decryptString(-20762, -30921);
			}
        }
        else
        {
            firstCharString = decryptString(-20762, -30921); //$NON-NLS-1$
        }
        // Compute the relative path name.
        String relPathname = FileUtils.extractRelPath( this, fn );
        String key =  firstCharString + relPathname;
        // Hashtable.put replaces any node already stored under the same key, so re-inserting a
        // path keeps only the newest node.
        nodeTable.put( key, fn );
    }

    /** Find a file in the hashtable.
     *  @param relPathname the relative path of this file
     */
    public FileNode findInHashtable( String relPathname, boolean isDir )
    {
    	String cipherName = getCipherKey();
        String firstCharString;
        if ( isDir )
        {
            // Builds the prefix by the same rule as insertInHashtable; the two must stay in step
            // or lookups miss.
            firstCharString = decryptString(-20753, 5365); //$NON-NLS-1$
            if (cipherName != null) {
				firstCharString = decryptString(-20762, -30921);
			}
        }
        else
        {
            firstCharString = decryptString(-20762, -30921); //$NON-NLS-1$
        }
        String key =  firstCharString + relPathname;

        // Returns null when nothing is stored under the key.
        return (FileNode) nodeTable.get( key );
    }

    /** Empty the hashtable. */
    public void resetHashtable()
    {
        // Clears the shared table, so the caller's reference is emptied too.
        nodeTable.clear();
    }

    /** Return an enumeration of the hashtable keys. */
    public Enumeration getKeyEnumeration()
    {
        // Enumerates the keys of the live table, each a prefix followed by a relative path.
        return nodeTable.keys();
    }
    
    /** Return an enumeration of the hashtable nodes. */
    public Enumeration getNodeEnumeration()
    {
        return nodeTable.elements();
    }
    
    /** Return the number of nodes in the hashtable. */
    public int getNodeCount()
    {
        return nodeTable.size();
    }

    /** Return the hashtable. */
    public Hashtable getHashtable()
    {
        // Returns the shared instance itself, the same one passed to the constructor.
        return nodeTable;
    }

    /**
     * Sets the class-wide key. Any non-null value switches all ExpTree instances to their
     * alternate branches on their next call, and null restores the default ones.
     */
    public static void  setCipherKey( String newCipherKey )
    {
        cipherKey = newCipherKey;
    }

    /**
     * Most methods read this afresh on each call, so a change applies without rebuilding the tree.
     */
    public static String getCipherKey()
    {
        return cipherKey;
    }

    /**
     * Decodes one slot of the static table on first use and caches it. The slot is (chunkIndex ^
     * 0xffffaee7) & 0xffff: -20762 is 0xFFFFAEE6, which XOR 0xFFFFAEE7 gives slot 1. The fifteen
     * constants used in this class cover slots 0 to 14 once each.
     */
    private static String decryptString(int chunkIndex, int seed)
    {
        int index = (chunkIndex ^ 0xffffaee7) & 0xffff;
        // Cached slots skip decoding and ignore the seed. Every call site in this class passes the
        // same seed for a given slot, so the cache returns what a fresh decode would.
        if (decryptedStrings[index] == null)
        {
            String encryptedString = encryptedStrings[index];
            char[] encryptedChars = encryptedString.toCharArray();
            // The low byte of the first character selects a value from a fixed 256-case
            // permutation, which offsets both running keys.
            int c = encryptedChars[0] & 255;
            int enc;
            switch (c)
            {
            case 0:
                enc = 117;
                break;
            case 1:
                enc = 235;
                break;
            case 2:
                enc = 4;
                break;
            case 3:
                enc = 147;
                break;
            case 4:
                enc = 71;
                break;
            case 5:
                enc = 50;
                break;
            case 6:
                enc = 114;
                break;
            case 7:
                enc = 214;
                break;
            case 8:
                enc = 251;
                break;
            case 9:
                enc = 188;
                break;
            case 10:
                enc = 171;
                break;
            case 11:
                enc = 183;
                break;
            case 12:
                enc = 180;
                break;
            case 13:
                enc = 175;
                break;
            case 14:
                enc = 88;
                break;
            case 15:
                enc = 17;
                break;
            case 16:
                enc = 107;
                break;
            case 17:
                enc = 252;
                break;
            case 18:
                enc = 185;
                break;
            case 19:
                enc = 230;
                break;
            case 20:
                enc = 125;
                break;
            case 21:
                enc = 30;
                break;
            case 22:
                enc = 89;
                break;
            case 23:
                enc = 61;
                break;
            case 24:
                enc = 168;
                break;
            case 25:
                enc = 160;
                break;
            case 26:
                enc = 69;
                break;
            case 27:
                enc = 103;
                break;
            case 28:
                enc = 146;
                break;
            case 29:
                enc = 113;
                break;
            case 30:
                enc = 255;
                break;
            case 31:
                enc = 136;
                break;
            case 32:
                enc = 239;
                break;
            case 33:
                enc = 106;
                break;
            case 34:
                enc = 133;
                break;
            case 35:
                enc = 201;
                break;
            case 36:
                enc = 35;
                break;
            case 37:
                enc = 1;
                break;
            case 38:
                enc = 63;
                break;
            case 39:
                enc = 208;
                break;
            case 40:
                enc = 94;
                break;
            case 41:
                enc = 200;
                break;
            case 42:
                enc = 84;
                break;
            case 43:
                enc = 243;
                break;
            case 44:
                enc = 205;
                break;
            case 45:
                enc = 137;
                break;
            case 46:
                enc = 2;
                break;
            case 47:
                enc = 22;
                break;
            case 48:
                enc = 43;
                break;
            case 49:
                enc = 152;
                break;
            case 50:
                enc = 150;
                break;
            case 51:
                enc = 0;
                break;
            case 52:
                enc = 148;
                break;
            case 53:
                enc = 5;
                break;
            case 54:
                enc = 41;
                break;
            case 55:
                enc = 195;
                break;
            case 56:
                enc = 135;
                break;
            case 57:
                enc = 95;
                break;
            case 58:
                enc = 215;
                break;
            case 59:
                enc = 32;
                break;
            case 60:
                enc = 169;
                break;
            case 61:
                enc = 27;
                break;
            case 62:
                enc = 3;
                break;
            case 63:
                enc = 144;
                break;
            case 64:
                enc = 172;
                break;
            case 65:
                enc = 190;
                break;
            case 66:
                enc = 85;
                break;
            case 67:
                enc = 238;
                break;
            case 68:
                enc = 102;
                break;
            case 69:
                enc = 65;
                break;
            case 70:
                enc = 101;
                break;
            case 71:
                enc = 100;
                break;
            case 72:
                enc = 246;
                break;
            case 73:
                enc = 72;
                break;
            case 74:
                enc = 129;
                break;
            case 75:
                enc = 18;
                break;
            case 76:
                enc = 193;
                break;
            case 77:
                enc = 31;
                break;
            case 78:
                enc = 20;
                break;
            case 79:
                enc = 33;
                break;
            case 80:
                enc = 24;
                break;
            case 81:
                enc = 19;
                break;
            case 82:
                enc = 58;
                break;
            case 83:
                enc = 134;
                break;
            case 84:
                enc = 126;
                break;
            case 85:
                enc = 197;
                break;
            case 86:
                enc = 199;
                break;
            case 87:
                enc = 141;
                break;
            case 88:
                enc = 176;
                break;
            case 89:
                enc = 68;
                break;
            case 90:
                enc = 99;
                break;
            case 91:
                enc = 12;
                break;
            case 92:
                enc = 186;
                break;
            case 93:
                enc = 254;
                break;
            case 94:
                enc = 244;
                break;
            case 95:
                enc = 78;
                break;
            case 96:
                enc = 229;
                break;
            case 97:
                enc = 111;
                break;
            case 98:
                enc = 39;
                break;
            case 99:
                enc = 162;
                break;
            case 100:
                enc = 202;
                break;
            case 101:
                enc = 217;
                break;
            case 102:
                enc = 228;
                break;
            case 103:
                enc = 151;
                break;
            case 104:
                enc = 51;
                break;
            case 105:
                enc = 40;
                break;
            case 106:
                enc = 248;
                break;
            case 107:
                enc = 55;
                break;
            case 108:
                enc = 108;
                break;
            case 109:
                enc = 154;
                break;
            case 110:
                enc = 56;
                break;
            case 111:
                enc = 210;
                break;
            case 112:
                enc = 119;
                break;
            case 113:
                enc = 44;
                break;
            case 114:
                enc = 122;
                break;
            case 115:
                enc = 161;
                break;
            case 116:
                enc = 250;
                break;
            case 117:
                enc = 240;
                break;
            case 118:
                enc = 187;
                break;
            case 119:
                enc = 236;
                break;
            case 120:
                enc = 29;
                break;
            case 121:
                enc = 37;
                break;
            case 122:
                enc = 74;
                break;
            case 123:
                enc = 164;
                break;
            case 124:
                enc = 212;
                break;
            case 125:
                enc = 87;
                break;
            case 126:
                enc = 194;
                break;
            case 127:
                enc = 90;
                break;
            case 128:
                enc = 109;
                break;
            case 129:
                enc = 81;
                break;
            case 130:
                enc = 10;
                break;
            case 131:
                enc = 57;
                break;
            case 132:
                enc = 46;
                break;
            case 133:
                enc = 52;
                break;
            case 134:
                enc = 45;
                break;
            case 135:
                enc = 121;
                break;
            case 136:
                enc = 221;
                break;
            case 137:
                enc = 97;
                break;
            case 138:
                enc = 178;
                break;
            case 139:
                enc = 16;
                break;
            case 140:
                enc = 219;
                break;
            case 141:
                enc = 110;
                break;
            case 142:
                enc = 70;
                break;
            case 143:
                enc = 13;
                break;
            case 144:
                enc = 245;
                break;
            case 145:
                enc = 211;
                break;
            case 146:
                enc = 62;
                break;
            case 147:
                enc = 11;
                break;
            case 148:
                enc = 15;
                break;
            case 149:
                enc = 92;
                break;
            case 150:
                enc = 232;
                break;
            case 151:
                enc = 149;
                break;
            case 152:
                enc = 237;
                break;
            case 153:
                enc = 28;
                break;
            case 154:
                enc = 159;
                break;
            case 155:
                enc = 120;
                break;
            case 156:
                enc = 76;
                break;
            case 157:
                enc = 7;
                break;
            case 158:
                enc = 163;
                break;
            case 159:
                enc = 234;
                break;
            case 160:
                enc = 249;
                break;
            case 161:
                enc = 77;
                break;
            case 162:
                enc = 247;
                break;
            case 163:
                enc = 139;
                break;
            case 164:
                enc = 177;
                break;
            case 165:
                enc = 64;
                break;
            case 166:
                enc = 86;
                break;
            case 167:
                enc = 191;
                break;
            case 168:
                enc = 23;
                break;
            case 169:
                enc = 79;
                break;
            case 170:
                enc = 203;
                break;
            case 171:
                enc = 231;
                break;
            case 172:
                enc = 124;
                break;
            case 173:
                enc = 67;
                break;
            case 174:
                enc = 53;
                break;
            case 175:
                enc = 118;
                break;
            case 176:
                enc = 181;
                break;
            case 177:
                enc = 241;
                break;
            case 178:
                enc = 6;
                break;
            case 179:
                enc = 48;
                break;
            case 180:
                enc = 189;
                break;
            case 181:
                enc = 42;
                break;
            case 182:
                enc = 9;
                break;
            case 183:
                enc = 116;
                break;
            case 184:
                enc = 182;
                break;
            case 185:
                enc = 192;
                break;
            case 186:
                enc = 96;
                break;
            case 187:
                enc = 216;
                break;
            case 188:
                enc = 242;
                break;
            case 189:
                enc = 174;
                break;
            case 190:
                enc = 132;
                break;
            case 191:
                enc = 157;
                break;
            case 192:
                enc = 127;
                break;
            case 193:
                enc = 206;
                break;
            case 194:
                enc = 82;
                break;
            case 195:
                enc = 165;
                break;
            case 196:
                enc = 59;
                break;
            case 197:
                enc = 170;
                break;
            case 198:
                enc = 26;
                break;
            case 199:
                enc = 98;
                break;
            case 200:
                enc = 155;
                break;
            case 201:
                enc = 54;
                break;
            case 202:
                enc = 49;
                break;
            case 203:
                enc = 209;
                break;
            case 204:
                enc = 123;
                break;
            case 205:
                enc = 153;
                break;
            case 206:
                enc = 8;
                break;
            case 207:
                enc = 60;
                break;
            case 208:
                enc = 218;
                break;
            case 209:
                enc = 143;
                break;
            case 210:
                enc = 36;
                break;
            case 211:
                enc = 115;
                break;
            case 212:
                enc = 184;
                break;
            case 213:
                enc = 207;
                break;
            case 214:
                enc = 196;
                break;
            case 215:
                enc = 91;
                break;
            case 216:
                enc = 104;
                break;
            case 217:
                enc = 179;
                break;
            case 218:
                enc = 131;
                break;
            case 219:
                enc = 138;
                break;
            case 220:
                enc = 80;
                break;
            case 221:
                enc = 223;
                break;
            case 222:
                enc = 233;
                break;
            case 223:
                enc = 130;
                break;
            case 224:
                enc = 253;
                break;
            case 225:
                enc = 93;
                break;
            case 226:
                enc = 142;
                break;
            case 227:
                enc = 112;
                break;
            case 228:
                enc = 226;
                break;
            case 229:
                enc = 73;
                break;
            case 230:
                enc = 222;
                break;
            case 231:
                enc = 140;
                break;
            case 232:
                enc = 128;
                break;
            case 233:
                enc = 166;
                break;
            case 234:
                enc = 204;
                break;
            case 235:
                enc = 158;
                break;
            case 236:
                enc = 145;
                break;
            case 237:
                enc = 34;
                break;
            case 238:
                enc = 198;
                break;
            case 239:
                enc = 156;
                break;
            case 240:
                enc = 225;
                break;
            case 241:
                enc = 38;
                break;
            case 242:
                enc = 83;
                break;
            case 243:
                enc = 25;
                break;
            case 244:
                enc = 14;
                break;
            case 245:
                enc = 66;
                break;
            case 246:
                enc = 224;
                break;
            case 247:
                enc = 173;
                break;
            case 248:
                enc = 47;
                break;
            case 249:
                enc = 75;
                break;
            case 250:
                enc = 213;
                break;
            case 251:
                enc = 105;
                break;
            case 252:
                enc = 21;
                break;
            case 253:
                enc = 227;
                break;
            case 254:
                enc = 220;
                break;
            default:
                enc = 167;
            }
            // k1 starts from the seed's low byte and k2 from its second byte, each minus that
            // value modulo 256. Seed -31197 masks to 34339, giving a low byte of 35 and a second
            // byte of 134.
            int k1 = seed & 255;
            k1 -= enc;
            if (k1 < 0)
            {
                k1 += 256;
            }
            int k2 = (seed & 0xffff) >>> 8;
            k2 -= enc;
            if (k2 < 0)
            {
                k2 += 256;
            }
            // Even positions use k1 and odd ones use k2. After each character, its key is rotated
            // right by 3 bits within a byte (1 becomes 32) and XORed with the character just
            // produced, so each output depends on all earlier outputs of the same parity.
            for (int j = 0; j < encryptedChars.length; j++)
            {
                if (j % 2 == 0)
                {
                    encryptedChars[j] = (char) (encryptedChars[j] ^ k1);
                    k1 = (k1 >>> 3 | k1 << 5) & 255;
                    k1 = (k1 ^ encryptedChars[j]) & 255;
                }
                else
                {
                    encryptedChars[j] = (char) (encryptedChars[j] ^ k2);
                    k2 = (k2 >>> 3 | k2 << 5) & 255;
                    k2 = (k2 ^ encryptedChars[j]) & 255;
                }
            }
            // Interned and stored, so later calls for this slot return the same String instance.
            decryptedStrings[index] = new String(encryptedChars).intern();
        }
        return decryptedStrings[index];
    }
}
