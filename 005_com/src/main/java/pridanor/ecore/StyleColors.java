/*
 * Holds a palette of text and background colors, one pair for each comparison state plus the
 * selection, chosen by a style name. The constructor clears every slot to null and then initColors
 * fills one of four built-in palettes. A slot left null means the palette defines no color for it.
 * clone is Object's field-by-field copy, so copies share the Color objects, which java.awt.Color
 * makes immutable.
 */
package pridanor.ecore;

import java.awt.Color;

/*
 * Define colors for setting up various styles.
 *
 */
public class StyleColors implements Cloneable {
    /**
     * Each state has a text and a background slot; several palettes leave some of them null.
     */
    public Color matchingText;
    public Color matchingBackground;
    public Color insertedText;
    public Color insertedBackground;
    public Color deletedText;
    public Color deletedBackground;
    public Color changedText;
    public Color changedBackground;
    public Color selectedText;
    public Color selectedBackground;
    public Color missingText;
    public Color missingBackground;
    public Color unknownText;
    public Color unknownBackground;
    public Color onlyText;
    public Color onlyBackground;
    /**
     * Holds the name after default mapping, so a null or "default" request stores "axis".
     */
    public String name;

    public StyleColors(String styleName) {
        matchingText = null;
        matchingBackground = null;
        insertedText = null;
        insertedBackground = null;
        deletedText = null;
        deletedBackground = null;
        changedText = null;
        changedBackground = null;
        selectedText = null;
        selectedBackground = null;
        missingText = null;
        missingBackground = null;
        unknownText = null;
        unknownBackground = null;
        onlyText = null;
        onlyBackground = null;
        name = null;
        initColors(styleName);
    }

    /**
     * Because the class implements Cloneable, super.clone does not throw here, so the null return
     * is never reached.
     */
    public Object clone() {
        Object newMs = null;
        try {
            newMs = super.clone();
        } catch (CloneNotSupportedException e) {
            // Ignore this exception
        }
        return newMs;
    }

    /**
     * Null, "" and "default" map to "axis". Matching is case-sensitive, and an unknown name such
     * as "Axis" keeps that name with every color still null from the constructor.
     */
    private void initColors(String styleName) {

        // Set a default style, if style name is undefined
        if (styleName == null || styleName.equals("")
            || styleName.equals("default")) {
            styleName = "axis";
        }

        name = styleName;

        // Light palette; changed lines get only a pale blue background, with no text color.
        if (styleName.equals("plastic")) {

            matchingText = new Color(48, 48, 48);
            matchingBackground = new Color(255, 255, 255);
            insertedText = new Color(0, 102, 0);
            insertedBackground = new Color(205, 235, 205);
            deletedText = new Color(204, 0, 51);
            deletedBackground = new Color(235, 205, 205);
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

        } else if (styleName.equals("3270")) {

            matchingText = new Color(180, 230, 180);
            matchingBackground = new Color(0, 20, 0);
            insertedText = new Color(0, 255, 0);
            insertedBackground = new Color(0, 20, 0);
            deletedText = new Color(50, 100, 0);
            deletedBackground = new Color(0, 20, 0);
            changedText = null;
            changedBackground = new Color(0, 20, 0);
            selectedText = new Color(0, 20, 0);
            selectedBackground = new Color(0, 255, 0);
            missingText = Color.black;
            missingBackground = new Color(0, 20, 0);
            unknownText = Color.yellow;
            unknownBackground = new Color(0, 20, 0);
            onlyText = null;
            onlyBackground = null;

        } else if (styleName.equals("axis")) {

            // Missing entries use the same grey for text and background, so their text blends into
            // the row.
            matchingText = Color.black;
            matchingBackground = Color.white;
            insertedText = Color.black;
            insertedBackground = new Color(204, 255, 204);
            deletedText = Color.black;
            deletedBackground = new Color(255, 204, 204);
            changedText = null;
            changedBackground = new Color(153, 204, 255);
            selectedText = Color.white;
            selectedBackground = new Color(0, 0, 153);
            missingText = new Color(225, 225, 225);
            missingBackground = new Color(225, 225, 225);
            unknownText = Color.black;
            unknownBackground = new Color(255, 255, 204);
            onlyText = null;
            onlyBackground = null;

        } else if (styleName.equals("beyond")) {

            // Inserted and deleted share blue text on white, so only changed lines stand out, in
            // red on green. Missing text is white on white.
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
}
