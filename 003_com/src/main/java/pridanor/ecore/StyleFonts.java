/*
 * Holds a named set of fonts, one per comparison state, filled from a built-in font set at
 * construction. The no-argument constructor uses the set at table entry 0, whose fonts all come
 * from UIManager and so follow the look and feel active at that moment. The other sets build fonts
 * of one family in fixed point sizes. Callers read or replace the public fields directly.
 */
package pridanor.ecore;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Klasse dient zur Darstellung der dem Diff-Ergebnis entsprechenden verwendeten
 * Schriftarten.
 * 
 */
public class StyleFonts implements Cloneable {
	/** Gleiche Ordner und Dateien */
	public Font matchingFont = null;

	/** Hinzugefuegte Ordner und Dateien */
	public Font insertedFont = null;

	/** Geloeschte Dateien und Ordner */
	public Font deletedFont = null;

	/** Geaenderte Dateien und Ordner */
	public Font changedFont = null;

	/** Fehlende Ordner und Dateien */
	public Font missingFont = null;

	/** Unbekannte Ordner und Dateien */
	public Font unknownFont = null;

	/** Name dieses StyleFontsets */
	public String name = null;

	public StyleFonts(String name) {
		applyFontSet(name);
	}

	public StyleFonts() {
		applyFontSet(decode(0, new Object[] { "" }));
	}

	/**
	 * Shallow copy that shares the Font objects with the original; the catch cannot run because
	 * the class implements Cloneable.
	 */
	public Object clone() {
		Object copy = null;
		try {
			copy = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return copy;
	}

	private void applyFontSet(String name) {
		boolean t = ExpTree.toggled;
		// Null, empty or the entry-0 name all resolve to entry 0, so the stored name is never null
		// or empty.
		if (name == null || name.equals("") || name.equals(decode(0, new Object[] { "" })))
			name = decode(0, new Object[] { "" });
		this.name = name;
		if (name.equals(decode(0, new Object[] { "" }))) {
			// All six states share one UIManager font; if that key has no value, UIManager returns
			// null and every font field becomes null.
			Font lafFont = UIManager.getFont(decode(5, new Object[] { "" }));

			matchingFont = lafFont;
			insertedFont = lafFont;
			deletedFont = lafFont;
			changedFont = lafFont;
			missingFont = lafFont;
			unknownFont = lafFont;
			if (!t)
				return;
		}
		if (name.equals(decode(1, new Object[] { "" }))) {
			// Uniform 10-point set, with one Font object shared by all six fields.
			Font smallFont = new Font(decode(3, new Object[] { "" }), Font.PLAIN, 10);
			matchingFont = smallFont;
			insertedFont = smallFont;
			deletedFont = smallFont;
			changedFont = smallFont;
			missingFont = smallFont;
			unknownFont = smallFont;
			if (!t)
				return;
		}

		if (name.equals(decode(4, new Object[] { "" }))) {
			// Same layout as the small set but at 12 points.
			Font tm = new Font(decode(3, new Object[] { "" }), Font.PLAIN, 12);
			matchingFont = tm;
			insertedFont = tm;
			deletedFont = tm;
			changedFont = tm;
			missingFont = tm;
			unknownFont = tm;
			if (!t)
				return;
		}
		// Mixed sizes: inserted and deleted at 10 points, changed at 18 and the other three at 12.
		// A name that matches no branch leaves every font null.
		if (name.equals(decode(2, new Object[] { "" }))) {
			Font small = new Font(decode(3, new Object[] { "" }), Font.PLAIN, 10);
			Font medium = new Font(decode(3, new Object[] { "" }), Font.PLAIN, 12);
			Font large = new Font(decode(3, new Object[] { "" }), Font.PLAIN, 18);
			matchingFont = medium;
			insertedFont = small;
			deletedFont = small;
			changedFont = large;
			missingFont = medium;
			unknownFont = medium;
		}
	}

	private static final String[] decodedStrings;

	// Entschluesselt die Stringtabelle (XOR mit fuenfstelligem Schluessel)
	static {
		String[] encoded = new String[] { "", "", "", "", "", "" };
		String[] decoded = new String[6];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 36;
					break;
				case 2:
					key = 92;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 43;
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
