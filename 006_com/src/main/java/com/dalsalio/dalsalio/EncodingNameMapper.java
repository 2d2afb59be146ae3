/*
 * Translates an encoding name supplied by a caller into a pair of canonical names. The static
 * initializer builds two things: a twelve-entry prefix table, and a HashMap from alias keys to
 * two-element arrays. Every string in both is produced by passing a literal through toChars and
 * then decode. toIana and toJava both run the caller's name through normalizeName, which
 * upper-cases it and rewrites leading prefixes taken from the prefix table. They then read element
 * 0 or element 1 of the matching array. All state is static and is filled during class
 * initialization, which completes before any lookup can run, so callers need no setup call.
 */
package com.dalsalio.dalsalio;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps encoding name aliases to their IANA name (index 0) and Java name (index 1).
 */
public abstract class EncodingNameMapper {

    /**
     * Keys are compared against the output of normalizeName, never against the raw caller input,
     * so an entry is reachable only if its key equals some normalized form. Each value array built
     * below has exactly two elements. Element 0 is read by toIana and element 1 by toJava.
     */
    private static Map<String, String[]> aliasTable;
    /**
     * Holds the prefixes that normalizeName tests by index. Every index from 0 to 11 is read
     * there. Index 6 is the only one used as replacement text rather than as a prefix to match.
     */
    private static final String[] stringTable;

    static {
        // The table is filled through a local array and published once at the end. This lets the
        // static final field be assigned exactly once, as the language requires.
        String[] strings = new String[12];
        // Each value is built in two steps, toChars on the literal and then decode on the
        // resulting array. The order is fixed because decode works on the char array that toChars
        // returns, not on a String.
        strings[0] = decode(toChars(""));
        strings[1] = decode(toChars(""));
        strings[2] = decode(toChars(""));
        strings[3] = decode(toChars(""));
        strings[4] = decode(toChars(""));
        strings[5] = decode(toChars(""));
        strings[6] = decode(toChars(""));
        strings[7] = decode(toChars(""));
        strings[8] = decode(toChars(""));
        strings[9] = decode(toChars(""));
        strings[10] = decode(toChars(""));
        strings[11] = decode(toChars(""));
        // Assigned before aliasTable is created, although nothing here calls normalizeName, so
        // neither table depends on the other during initialization.
        stringTable = strings;

        // Keys go into the map exactly as decode produces them; no normalization is applied on
        // insertion.
        aliasTable = new HashMap<String, String[]>();
        // each entry: alias -> { IANA name, Java name }
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        // When two puts produce the same key, HashMap keeps the array from the later put, so a
        // later line silently overrides an earlier one. Each array lists the IANA name first and
        // the Java name second, matching the indexes read by toIana and toJava.
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
        // After this last put, no code in this class writes to the map again; lookups only read
        // it.
        aliasTable.put(decode(toChars("")), new String[] { decode(toChars("")), decode(toChars("")) });
    }

    /**
     * Returns element 0 of the alias entry for the given name. A null name returns null before
     * normalization is attempted, and a name whose normalized form is not a key also yields null.
     */
    public static String toIana(String name) {
        if (name == null) {
            return null;
        }
        // Normalization is what lets differently written spellings of one encoding reach a single
        // key. Bypassing it here would make the lookup case-sensitive and prefix-sensitive.
        String[] alias = aliasTable.get(normalizeName(name));
        return (alias != null) ? alias[0] : null;
    }

    /**
     * Upper-cases the name and strips or replaces a known prefix.
     */
    private static String normalizeName(String name) {
        // The flag is read once per call. When it is false, normalization stops after the first
        // rule that matches. When it is true, each later rule is also checked against the already
        // shortened name, so several prefixes can be removed one after another.
        boolean f = ReBu.controlFlag;
        // The no-argument toUpperCase uses the default locale, so the normalized form can vary
        // with the platform locale. For example, a Turkish locale maps 'i' to a dotted capital,
        // which would then miss keys spelled with a plain 'I'.
        name = name.toUpperCase();
        // When the upper-cased name begins with entry 10 or entry 1, the first five characters are
        // dropped. For example, a twelve-character name matching here leaves seven characters.
        // With the flag false, those seven characters are returned at once, even if they start
        // with another listed prefix.
        if (name.startsWith(stringTable[10])
                || name.startsWith(stringTable[1])) {
            name = name.substring(5);
            if (!f)
                return name;
        }
        // Entries 3, 7 and 8 form the next group, and a match removes four characters. With the
        // flag true, this check sees the name left over from the five-character rule, not the
        // original.
        if (name.startsWith(stringTable[3])
                || name.startsWith(stringTable[7])
                || name.startsWith(stringTable[8])) {
            name = name.substring(4);
            if (!f)
                return name;
        }
        // Entries 11, 2 and 9 trigger a three-character removal. Worked chain with the flag true:
        // a name matching the first group and then entry 11 loses 5 and then 3 characters, so an
        // eleven-character name ends with three.
        if (name.startsWith(stringTable[11])
                || name.startsWith(stringTable[2])
                || name.startsWith(stringTable[9])) {
            name = name.substring(3);
            if (!f)
                return name;
        }
        // Entry 0 triggers a two-character removal. This is the shortest strip, and it is checked
        // after the longer ones, so a name matching both a longer group and entry 0 is handled by
        // the longer group first.
        if (name.startsWith(stringTable[0])) {
            name = name.substring(2);
            if (!f)
                return name;
        }
        // Entry 5 triggers an eight-character removal. This is the largest strip, but it is tested
        // after the shorter rules, so with the flag false it applies only when none of the earlier
        // prefixes matched.
        if (name.startsWith(stringTable[5])) {
            name = name.substring(8);
            if (!f)
                return name;
        }
        // This is the only rule that rewrites instead of removing. It keeps everything after the
        // fourth character and puts entry 6 in front. For example, a ten-character name becomes
        // entry 6 followed by its last six characters. No flag check follows, because no rule
        // comes after it.
        if (name.startsWith(stringTable[4])) {
            name = stringTable[6] + name.substring(4);
        }
        // The returned string is used directly as the map key by both lookup methods.
        return name;
    }

    /**
     * Mirrors toIana but returns element 1. Both methods share normalizeName and aliasTable, so a
     * name is either known to both or unknown to both.
     */
    public static String toJava(String name) {
        if (name == null) {
            return null;
        }
        String[] alias = aliasTable.get(normalizeName(name));
        // A missing key yields null rather than a default name, leaving the fallback choice to the
        // caller.
        return (alias != null) ? alias[1] : null;
    }

    /**
     * First step of restoring an obfuscated string literal: flips the single
     * character of a one-character string.
     */
    private static char[] toChars(String s) {
        // toCharArray returns a new array. decode later overwrites characters in place, and that
        // cannot alter the String passed in here.
        char[] cs = s.toCharArray();
        int length;
        do {
            length = cs.length;
            // A string of two or more characters is returned unchanged, leaving all transformation
            // to decode.
            if (length >= 2) {
                return cs;
            }
        } while (length == 0);
        // A single character is XORed with 0x70, which is 112. For example, '1' (49) becomes 49 ^
        // 112 = 65, which is 'A'. The value 112 is also the key decode applies at positions 4, 9,
        // 14 and so on.
        cs[0] ^= 0x70;
        return cs;
    }

    /**
     * Second step of restoring an obfuscated string literal: XORs every
     * character with a five-value rolling key.
     */
    private static String decode(char[] cs) {
        // Works in place on the given array and reads its length once. The do-while runs the body
        // before the first bound check.
        int length = cs.length;
        int i = 0;
        do {
            int key;
            // The key depends only on the position modulo 5, so it cycles through 105, 44, 117, 69
            // and 112. For example, index 7 gives 7 % 5 = 2, which selects 117, and index 4
            // selects 112.
            switch (i % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 112;
                    break;
            }
            // XOR with the same key is its own inverse, so applying decode to its own output at
            // the same positions gives the input back. Worked number: 'A' (65) at index 0 becomes
            // 65 ^ 105 = 40, which is '('.
            cs[i] = (char) (cs[i] ^ key);
            i++;
        } while (i < length);
        // intern returns the canonical pooled instance, so equal results share one String object.
        // Map lookups still rely on equals and hashCode, not on that identity.
        return new String(cs).intern();
    }

}
