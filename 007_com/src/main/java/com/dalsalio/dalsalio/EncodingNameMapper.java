/*
 * Maps a charset name to two names through a table filled once in the static initializer: toIana
 * returns element 0 of the matching pair and toJava returns element 1. Both lookups upper-case the
 * input and strip known leading prefixes in normalizeName before querying the table, so several
 * spellings can reach one entry. The static initializer builds the twelve prefix strings before
 * the table, and both lookups read the two. A null or unmatched name yields null.
 */
package com.dalsalio.dalsalio;

import java.util.HashMap;
import java.util.Map;

public abstract class EncodingNameMapper {
    /**
     * Raw map from normalized name to a two-element String array.
     */
    private static Map nameTable;
    /**
     * Prefix strings that normalizeName reads by index.
     */
    private static final String[] decodedStrings;

    public static String toIana(String _sourceCharsetName) {
        if (_sourceCharsetName == null) {
            return null;
        }
        String[] names = (String[]) nameTable.get(normalizeName(_sourceCharsetName));
        if (names != null) {
            return names[0];
        }
        return null;
    }

    private static String normalizeName(String _sourceName) {
        // When ReBu.enabled is false, only the first matching prefix is stripped and the result
        // returned at once. When it is true, every later check runs on the already shortened
        // string, so several prefixes can be removed in turn.
        boolean enabled = ReBu.enabled;
        String out = _sourceName.toUpperCase();

        if (out.startsWith(decodedStrings[7]) || out.startsWith(decodedStrings[11])) {
            out = out.substring(5);
            if (!enabled) {
                return out;
            }
        }

        if (out.startsWith(decodedStrings[3]) || out.startsWith(decodedStrings[0]) || out.startsWith(decodedStrings[2])) {
            out = out.substring(4);
            if (!enabled) {
                return out;
            }
        }

        if (out.startsWith(decodedStrings[4]) || out.startsWith(decodedStrings[1]) || out.startsWith(decodedStrings[9])) {
            out = out.substring(3);
            if (!enabled) {
                return out;
            }
        }
        if (out.startsWith(decodedStrings[10])) {
            out = out.substring(2);
            if (!enabled) {
                return out;
            }
        }
        if (out.startsWith(decodedStrings[8])) {
            out = out.substring(8);
            if (!enabled) {
                return out;
            }
        }
        // This last step swaps the first four characters for decodedStrings[5] instead of dropping
        // them, and it runs whatever ReBu.enabled holds.
        if (out.startsWith(decodedStrings[6]))
          out = new StringBuffer().append(decodedStrings[5]).append(out.substring(4)).toString();
        return out;
    }

    public static String toJava(String _sourceCharsetName) {
        if (_sourceCharsetName == null) {
            return null;
        }
        String[] names = (String[]) nameTable.get(normalizeName(_sourceCharsetName));
        if (names != null) {
            // Same lookup as toIana, but returns the second element of the pair.
            return names[1];
        }
        return null;
    }

    // XORs every char with a key cycling over five values; an empty array fails on the first access.
    private static String decodeString(char[] _encoded) {
        char[] buf = _encoded;
        int limit = buf.length;
        int i = 0;

        do {
            char curr_byte = buf[i];
            int key;
            // The key depends on position modulo 5. For example, index 7 gives 7 % 5 = 2 and so
            // key 108.
            switch(i % 5) {
            case 0: 
                key = 82;
                break;
    
            case 1: 
                key = 8;
                break;
    
            case 2: 
                key = 108;
                break;
    
            case 3: 
                key = 58;
                break;
    
            default: 
                key = 23;
                break;
            }
            buf[i] = (char)(curr_byte ^ key);
            i++;
        } while(i < limit);
        // Interning lets equal results share one String instance.
        return new String(buf).intern();
    }

    // Single-char inputs get their char XORed with 0x17; an empty input never returns.
    private static char[] prepareChars(String _input) {
        char[] encoded = _input.toCharArray();
        int length;
        do {
            length = encoded.length;
            if (length >= 2)
                return encoded;
        } while(length == 0);

        encoded[0] = (char)(encoded[0] ^ 0x17);
        return encoded;
    }

    static {
        String[] strings = new String[12];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = decodeString(prepareChars(""));
        }
        decodedStrings = strings;
        nameTable = new HashMap();
        Map map = nameTable;
        // 175 entries, each mapping a normalized name to its IANA name and its Java name
        for (int entry = 0; entry < 175; entry++) {
            String key = decodeString(prepareChars(""));
            String[] curr_buf = new String[2];
            curr_buf[0] = decodeString(prepareChars(""));
            curr_buf[1] = decodeString(prepareChars(""));
            // HashMap.put replaces any earlier pair stored under the same key.
            map.put(key, curr_buf);
        }
    }
}
