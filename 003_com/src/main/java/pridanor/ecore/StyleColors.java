/*
 * Holds a named set of foreground and background colors, one pair for each comparison state plus a
 * pair for selection, filled from a fixed built-in scheme at construction. Callers read the public
 * fields directly and may overwrite them. clone gives a separate holder, so one instance can be
 * edited without affecting another.
 */
package pridanor.ecore;

import java.awt.Color;

public class StyleColors implements Cloneable {
	/**
	 * A null color is left for the code that uses these fields to handle; several schemes set
	 * changedText and the only pair to null.
	 */
	public Color matchingText = null;

	public Color matchingBackground = null;

	public Color insertedText = null;

	public Color insertedBackground = null;

	public Color deletedText = null;

	public Color deletedBackground = null;

	public Color changedText = null;

	public Color changedBackground = null;

	public Color selectedText = null;

	public Color selectedBackground = null;

	public Color missingText = null;

	public Color missingBackground = null;

	public Color unknownText = null;

	public Color unknownBackground = null;

	public Color onlyText = null;

	public Color onlyBackground = null;

	/**
	 * Name of the scheme actually applied, recorded after the null or empty fallback.
	 */
	public String name = null;

	public StyleColors(String name) {
		applyScheme(name);
	}

	/**
	 * Shallow copy through Object.clone; the copy shares the Color objects, which is harmless
	 * because Color is immutable. The catch cannot run because the class implements Cloneable.
	 */
	public Object clone() {

		Object copy = null;
		try {
			copy = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return copy;
	}

	private void applyScheme(String name) {
    	boolean t = ExpTree.toggled;
		// Null, empty and the name at table entry 2 all map to the scheme at entry 3, so the name
		// stored below is never null or empty.
		if (name == null || name.equals("")
				|| name.equals(decode(2, new Object[] { "" })))
			name = decode(3, new Object[] { "" });
		this.name = name;
		// Each branch assigns all sixteen colors, so the chosen scheme fully sets the object. A
		// name that matches no branch leaves every color null but is still stored.
		if (name.equals(decode(4, new Object[] { "" }))) {
			matchingText = new Color(0x30, 0x30, 0x30);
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
			if (!t)
				return;
		}
		if (name.equals(decode(1, new Object[] { "" }))) {
			matchingText = new Color(0xb4, 0xe6, 0xb4);
			matchingBackground = new Color(0, 0x14, 0);
			insertedText = new Color(0, 255, 0);
			insertedBackground = new Color(0, 0x14, 0);
			deletedText = new Color(0x32, 0x64, 0);
			deletedBackground = new Color(0, 0x14, 0);
			changedText = null;
			changedBackground = new Color(0, 0x14, 0);
			selectedText = new Color(0, 0x14, 0);
			selectedBackground = new Color(0, 255, 0);
			missingText = Color.BLACK;
			missingBackground = new Color(0, 0x14, 0);
			unknownText = Color.YELLOW;
			unknownBackground = new Color(0, 0x14, 0);
			onlyText = null;
			onlyBackground = null;
			if (!t)
				return;
		}
		if (name.equals(decode(3, new Object[] { "" }))) {
			matchingText = Color.black;
			matchingBackground = Color.white;
			insertedText = Color.black;
			insertedBackground = new Color(0xcc, 0xff, 0xcc);
			deletedText = Color.black;
			deletedBackground = new Color(0xff, 0xcc, 0xcc);
			changedText = null;
			changedBackground = new Color(0x99, 0xcc, 0xff);
			selectedText = Color.white;
			selectedBackground = new Color(0, 0, 0x99);
			missingText = new Color(0xe1, 0xe1, 0xe1);
			missingBackground = new Color(0xe1, 0xe1, 0xe1);
			unknownText = Color.black;
			unknownBackground = new Color(0xff, 0xff, 0xcc);
			onlyText = null;
			onlyBackground = null;

			if (!t)
				return;
		}

		// In this scheme inserted and deleted rows share blue text on white, so they differ from
		// matching rows only by text color. Changed rows get red text on light green.
		if (name.equals(decode(0, new Object[] { "" }))) {
			matchingText = Color.black;
			matchingBackground = Color.white;
			insertedText = Color.blue;
			insertedBackground = Color.white;
			deletedText = Color.blue;
			deletedBackground = Color.white;
			changedText = Color.red;
			changedBackground = new Color(0xcc, 0xff, 0xcc);
			selectedText = Color.white;
			selectedBackground = Color.black;
			missingText = Color.white;
			missingBackground = Color.white;
			unknownText = Color.black;
			unknownBackground = new Color(0xff, 0xff, 0xcc);
			onlyText = null;
			onlyBackground = null;
		}

	}

	private static final String[] decodedStrings;

	// Entschluesselt die Stringtabelle (XOR mit fuenfstelligem Schluessel)
	static {
		String[] encoded = new String[] { "", "", "", "", "" };
		String[] decoded = new String[5];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 26;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			decoded[index] = new String(chars).intern();
		}
		decodedStrings = decoded;
	}

	private static String decode(int i, Object[] args) {
		return decodedStrings[i];
	}
}
