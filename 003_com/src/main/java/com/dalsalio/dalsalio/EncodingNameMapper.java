/*
 * Maps a caller's name to one of two stored names through a table built once when the class loads.
 * The static block decodes twelve strings into lookupStrings and then 175 entries, each a key with
 * a pair of strings, into nameMap. Every encoded string goes through decodeChars and then
 * decodeString, which XOR its characters with fixed keys. toJava and toIana pass the name to
 * normalizeName, which upper-cases it and cuts or rewrites a leading part matching one of the
 * twelve strings, then return index 1 or index 0 of the pair found, or null. Class initialization
 * finishes the static block before any static method runs, so lookups always see both fields fully
 * set.
 */
package com.dalsalio.dalsalio;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract and made only of static members, so no instance is created with new; its only state is
 * the two static fields, both set once by the static block.
 */
public abstract class EncodingNameMapper {
    /**
     * Twelve decoded strings at indexes 0 to 11, in the order the static block decodes them;
     * normalizeName reads every index, so its prefix tests depend on this exact order.
     */
    private static final String[] lookupStrings;
    /**
     * Raw map from a normalized key to a String[2]. A later put with an equal key replaces the
     * earlier pair, so a duplicate key keeps only the last pair decoded for it.
     */
    private static Map nameMap;

    // Decodes the prefix table first, then fills the map with {IANA name, Java name} pairs.
    static {
        // Exactly twelve slots: states -1 through 10 each write one, and state 10 publishes the
        // array once slot 11 is set.
        String[] table = new String[12];
        String[] target = table;
        // Index of the slot the next decoded string is written to; each state sets it one higher
        // than the slot it just filled.
        int index = 0;
        String encoded = "";
        // Starting at -1 selects the default branch first, so slot 0 is written before slot 1, and
        // the chain -1, 0, 1 up to 10 fills the slots in index order.
        int state = -1;
        // Target of the break in value state 348, which is the only way the static block ends.
        outer:
        while (true) {
            // Decoding happens before the switch, so every state, including the one that ends
            // table filling, consumes exactly one decoded string; decodeChars always runs before
            // decodeString.
            String decoded = decodeString(decodeChars(encoded));
            switch (state) {
                // State 0 writes slot 1, set up by the default branch, and points the next pass at
                // slot 2 under state 1.
                case 0:
                    target[index] = decoded;
                    target = table;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                // State 1 writes slot 2 and points the next pass at slot 3 under state 2.
                case 1:
                    target[index] = decoded;
                    target = table;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                // State 2 writes slot 3 and points the next pass at slot 4 under state 3.
                case 2:
                    target[index] = decoded;
                    target = table;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                // State 3 writes slot 4 and points the next pass at slot 5 under state 4.
                case 3:
                    target[index] = decoded;
                    target = table;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                // State 4 writes slot 5 and points the next pass at slot 6 under state 5.
                case 4:
                    target[index] = decoded;
                    target = table;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                // State 5 writes slot 6 and points the next pass at slot 7 under state 6.
                case 5:
                    target[index] = decoded;
                    target = table;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue;
                // State 6 writes slot 7 and points the next pass at slot 8 under state 7.
                case 6:
                    target[index] = decoded;
                    target = table;
                    index = 8;
                    encoded = "";
                    state = 7;
                    continue;
                // State 7 writes slot 8 and points the next pass at slot 9 under state 8.
                case 7:
                    target[index] = decoded;
                    target = table;
                    index = 9;
                    encoded = "";
                    state = 8;
                    continue;
                // State 8 writes slot 9 and points the next pass at slot 10 under state 9.
                case 8:
                    target[index] = decoded;
                    target = table;
                    index = 10;
                    encoded = "";
                    state = 9;
                    continue;
                // State 9 writes slot 10 and points the next pass at slot 11 under state 10.
                case 9:
                    target[index] = decoded;
                    target = table;
                    index = 11;
                    encoded = "";
                    state = 10;
                    continue;
                // State 10 writes the last slot, 11, and then switches to filling nameMap. Its
                // inner loop only leaves through continue entries or break outer, so control never
                // falls from this block into default.
                case 10: {
                    target[index] = decoded;
                    // Assigned only after all twelve slots are set, so normalizeName never reads a
                    // partly filled table.
                    lookupStrings = table;
                    // The map is created only after the table is published; the local alias map
                    // refers to this same object, so every put through map lands in nameMap.
                    nameMap = new HashMap();
                    Map map = nameMap;
                    String keyEncoded = "";
                    // Entries are numbered 1 to 175 in fill order: entryState -1 starts entry 1
                    // and entryState k starts entry k+2, up to entryState 173 for entry 175.
                    int entryState = -1;
                    // Each completed pair continues this loop to decode the next key; the loop
                    // leaves only through break outer after entry 175.
                    entries:
                    while (true) {
                        // The key is decoded once per entry, before its two values, and stays
                        // fixed while both slots of its pair are filled.
                        String key = decodeString(decodeChars(keyEncoded));
                        int valueState;
                        String valueEncoded;
                        String[] values;
                        String[] valueTarget;
                        int valueIndex;
                        // Every branch allocates a new String[2], so each map value is its own
                        // array; sharing one array would make every key point at the last pair
                        // written.
                        switch (entryState) {
                            // Entry 2 of 175, after 1 stored pair: value states 1 then 2 fill it.
                            case 0:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 1;
                                break;
                            // Entry 3 of 175, after 2 stored pairs: value states 3 then 4 fill it.
                            case 1:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 3;
                                break;
                            // Entry 4 of 175, after 3 stored pairs: value states 5 then 6 fill it.
                            case 2:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 5;
                                break;
                            // Entry 5 of 175, after 4 stored pairs: value states 7 then 8 fill it.
                            case 3:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 7;
                                break;
                            // Entry 6 of 175, after 5 stored pairs: value states 9 then 10 fill
                            // it.
                            case 4:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 9;
                                break;
                            // Entry 7 of 175, after 6 stored pairs: value states 11 then 12 fill
                            // it.
                            case 5:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 11;
                                break;
                            // Entry 8 of 175, after 7 stored pairs: value states 13 then 14 fill
                            // it.
                            case 6:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 13;
                                break;
                            // Entry 9 of 175, after 8 stored pairs: value states 15 then 16 fill
                            // it.
                            case 7:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 15;
                                break;
                            // Entry 10 of 175, after 9 stored pairs: value states 17 then 18 fill
                            // it.
                            case 8:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 17;
                                break;
                            // Entry 11 of 175, after 10 stored pairs: value states 19 then 20 fill
                            // it.
                            case 9:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 19;
                                break;
                            // Entry 12 of 175, after 11 stored pairs: value states 21 then 22 fill
                            // it.
                            case 10:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 21;
                                break;
                            // Entry 13 of 175, after 12 stored pairs: value states 23 then 24 fill
                            // it.
                            case 11:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 23;
                                break;
                            // Entry 14 of 175, after 13 stored pairs: value states 25 then 26 fill
                            // it.
                            case 12:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 25;
                                break;
                            // Entry 15 of 175, after 14 stored pairs: value states 27 then 28 fill
                            // it.
                            case 13:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 27;
                                break;
                            // Entry 16 of 175, after 15 stored pairs: value states 29 then 30 fill
                            // it.
                            case 14:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 29;
                                break;
                            // Entry 17 of 175, after 16 stored pairs: value states 31 then 32 fill
                            // it.
                            case 15:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 31;
                                break;
                            // Entry 18 of 175, after 17 stored pairs: value states 33 then 34 fill
                            // it.
                            case 16:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 33;
                                break;
                            // Entry 19 of 175, after 18 stored pairs: value states 35 then 36 fill
                            // it.
                            case 17:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 35;
                                break;
                            // Entry 20 of 175, after 19 stored pairs: value states 37 then 38 fill
                            // it.
                            case 18:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 37;
                                break;
                            // Entry 21 of 175, after 20 stored pairs: value states 39 then 40 fill
                            // it.
                            case 19:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 39;
                                break;
                            // Entry 22 of 175, after 21 stored pairs: value states 41 then 42 fill
                            // it.
                            case 20:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 41;
                                break;
                            // Entry 23 of 175, after 22 stored pairs: value states 43 then 44 fill
                            // it.
                            case 21:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 43;
                                break;
                            // Entry 24 of 175, after 23 stored pairs: value states 45 then 46 fill
                            // it.
                            case 22:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 45;
                                break;
                            // Entry 25 of 175, after 24 stored pairs: value states 47 then 48 fill
                            // it.
                            case 23:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 47;
                                break;
                            // Entry 26 of 175, after 25 stored pairs: value states 49 then 50 fill
                            // it.
                            case 24:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 49;
                                break;
                            // Entry 27 of 175, after 26 stored pairs: value states 51 then 52 fill
                            // it.
                            case 25:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 51;
                                break;
                            // Entry 28 of 175, after 27 stored pairs: value states 53 then 54 fill
                            // it.
                            case 26:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 53;
                                break;
                            // Entry 29 of 175, after 28 stored pairs: value states 55 then 56 fill
                            // it.
                            case 27:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 55;
                                break;
                            // Entry 30 of 175, after 29 stored pairs: value states 57 then 58 fill
                            // it.
                            case 28:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 57;
                                break;
                            // Entry 31 of 175, after 30 stored pairs: value states 59 then 60 fill
                            // it.
                            case 29:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 59;
                                break;
                            // Entry 32 of 175, after 31 stored pairs: value states 61 then 62 fill
                            // it.
                            case 30:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 61;
                                break;
                            // Entry 33 of 175, after 32 stored pairs: value states 63 then 64 fill
                            // it.
                            case 31:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 63;
                                break;
                            // Entry 34 of 175, after 33 stored pairs: value states 65 then 66 fill
                            // it.
                            case 32:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 65;
                                break;
                            // Entry 35 of 175, after 34 stored pairs: value states 67 then 68 fill
                            // it.
                            case 33:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 67;
                                break;
                            // Entry 36 of 175, after 35 stored pairs: value states 69 then 70 fill
                            // it.
                            case 34:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 69;
                                break;
                            // Entry 37 of 175, after 36 stored pairs: value states 71 then 72 fill
                            // it.
                            case 35:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 71;
                                break;
                            // Entry 38 of 175, after 37 stored pairs: value states 73 then 74 fill
                            // it.
                            case 36:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 73;
                                break;
                            // Entry 39 of 175, after 38 stored pairs: value states 75 then 76 fill
                            // it.
                            case 37:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 75;
                                break;
                            // Entry 40 of 175, after 39 stored pairs: value states 77 then 78 fill
                            // it.
                            case 38:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 77;
                                break;
                            // Entry 41 of 175, after 40 stored pairs: value states 79 then 80 fill
                            // it.
                            case 39:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 79;
                                break;
                            // Entry 42 of 175, after 41 stored pairs: value states 81 then 82 fill
                            // it.
                            case 40:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 81;
                                break;
                            // Entry 43 of 175, after 42 stored pairs: value states 83 then 84 fill
                            // it.
                            case 41:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 83;
                                break;
                            // Entry 44 of 175, after 43 stored pairs: value states 85 then 86 fill
                            // it.
                            case 42:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 85;
                                break;
                            // Entry 45 of 175, after 44 stored pairs: value states 87 then 88 fill
                            // it.
                            case 43:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 87;
                                break;
                            // Entry 46 of 175, after 45 stored pairs: value states 89 then 90 fill
                            // it.
                            case 44:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 89;
                                break;
                            // Entry 47 of 175, after 46 stored pairs: value states 91 then 92 fill
                            // it.
                            case 45:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 91;
                                break;
                            // Entry 48 of 175, after 47 stored pairs: value states 93 then 94 fill
                            // it.
                            case 46:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 93;
                                break;
                            // Entry 49 of 175, after 48 stored pairs: value states 95 then 96 fill
                            // it.
                            case 47:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 95;
                                break;
                            // Entry 50 of 175, after 49 stored pairs: value states 97 then 98 fill
                            // it.
                            case 48:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 97;
                                break;
                            // Entry 51 of 175, after 50 stored pairs: value states 99 then 100
                            // fill it.
                            case 49:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 99;
                                break;
                            // Entry 52 of 175, after 51 stored pairs: value states 101 then 102
                            // fill it.
                            case 50:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 101;
                                break;
                            // Entry 53 of 175, after 52 stored pairs: value states 103 then 104
                            // fill it.
                            case 51:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 103;
                                break;
                            // Entry 54 of 175, after 53 stored pairs: value states 105 then 106
                            // fill it.
                            case 52:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 105;
                                break;
                            // Entry 55 of 175, after 54 stored pairs: value states 107 then 108
                            // fill it.
                            case 53:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 107;
                                break;
                            // Entry 56 of 175, after 55 stored pairs: value states 109 then 110
                            // fill it.
                            case 54:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 109;
                                break;
                            // Entry 57 of 175, after 56 stored pairs: value states 111 then 112
                            // fill it.
                            case 55:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 111;
                                break;
                            // Entry 58 of 175, after 57 stored pairs: value states 113 then 114
                            // fill it.
                            case 56:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 113;
                                break;
                            // Entry 59 of 175, after 58 stored pairs: value states 115 then 116
                            // fill it.
                            case 57:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 115;
                                break;
                            // Entry 60 of 175, after 59 stored pairs: value states 117 then 118
                            // fill it.
                            case 58:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 117;
                                break;
                            // Entry 61 of 175, after 60 stored pairs: value states 119 then 120
                            // fill it.
                            case 59:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 119;
                                break;
                            // Entry 62 of 175, after 61 stored pairs: value states 121 then 122
                            // fill it.
                            case 60:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 121;
                                break;
                            // Entry 63 of 175, after 62 stored pairs: value states 123 then 124
                            // fill it.
                            case 61:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 123;
                                break;
                            // Entry 64 of 175, after 63 stored pairs: value states 125 then 126
                            // fill it.
                            case 62:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 125;
                                break;
                            // Entry 65 of 175, after 64 stored pairs: value states 127 then 128
                            // fill it.
                            case 63:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 127;
                                break;
                            // Entry 66 of 175, after 65 stored pairs: value states 129 then 130
                            // fill it.
                            case 64:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 129;
                                break;
                            // Entry 67 of 175, after 66 stored pairs: value states 131 then 132
                            // fill it.
                            case 65:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 131;
                                break;
                            // Entry 68 of 175, after 67 stored pairs: value states 133 then 134
                            // fill it.
                            case 66:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 133;
                                break;
                            // Entry 69 of 175, after 68 stored pairs: value states 135 then 136
                            // fill it.
                            case 67:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 135;
                                break;
                            // Entry 70 of 175, after 69 stored pairs: value states 137 then 138
                            // fill it.
                            case 68:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 137;
                                break;
                            // Entry 71 of 175, after 70 stored pairs: value states 139 then 140
                            // fill it.
                            case 69:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 139;
                                break;
                            // Entry 72 of 175, after 71 stored pairs: value states 141 then 142
                            // fill it.
                            case 70:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 141;
                                break;
                            // Entry 73 of 175, after 72 stored pairs: value states 143 then 144
                            // fill it.
                            case 71:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 143;
                                break;
                            // Entry 74 of 175, after 73 stored pairs: value states 145 then 146
                            // fill it.
                            case 72:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 145;
                                break;
                            // Entry 75 of 175, after 74 stored pairs: value states 147 then 148
                            // fill it.
                            case 73:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 147;
                                break;
                            // Entry 76 of 175, after 75 stored pairs: value states 149 then 150
                            // fill it.
                            case 74:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 149;
                                break;
                            // Entry 77 of 175, after 76 stored pairs: value states 151 then 152
                            // fill it.
                            case 75:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 151;
                                break;
                            // Entry 78 of 175, after 77 stored pairs: value states 153 then 154
                            // fill it.
                            case 76:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 153;
                                break;
                            // Entry 79 of 175, after 78 stored pairs: value states 155 then 156
                            // fill it.
                            case 77:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 155;
                                break;
                            // Entry 80 of 175, after 79 stored pairs: value states 157 then 158
                            // fill it.
                            case 78:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 157;
                                break;
                            // Entry 81 of 175, after 80 stored pairs: value states 159 then 160
                            // fill it.
                            case 79:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 159;
                                break;
                            // Entry 82 of 175, after 81 stored pairs: value states 161 then 162
                            // fill it.
                            case 80:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 161;
                                break;
                            // Entry 83 of 175, after 82 stored pairs: value states 163 then 164
                            // fill it.
                            case 81:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 163;
                                break;
                            // Entry 84 of 175, after 83 stored pairs: value states 165 then 166
                            // fill it.
                            case 82:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 165;
                                break;
                            // Entry 85 of 175, after 84 stored pairs: value states 167 then 168
                            // fill it.
                            case 83:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 167;
                                break;
                            // Entry 86 of 175, after 85 stored pairs: value states 169 then 170
                            // fill it.
                            case 84:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 169;
                                break;
                            // Entry 87 of 175, after 86 stored pairs: value states 171 then 172
                            // fill it.
                            case 85:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 171;
                                break;
                            // Entry 88 of 175, after 87 stored pairs: value states 173 then 174
                            // fill it.
                            case 86:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 173;
                                break;
                            // Entry 89 of 175, after 88 stored pairs: value states 175 then 176
                            // fill it.
                            case 87:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 175;
                                break;
                            // Entry 90 of 175, after 89 stored pairs: value states 177 then 178
                            // fill it.
                            case 88:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 177;
                                break;
                            // Entry 91 of 175, after 90 stored pairs: value states 179 then 180
                            // fill it.
                            case 89:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 179;
                                break;
                            // Entry 92 of 175, after 91 stored pairs: value states 181 then 182
                            // fill it.
                            case 90:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 181;
                                break;
                            // Entry 93 of 175, after 92 stored pairs: value states 183 then 184
                            // fill it.
                            case 91:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 183;
                                break;
                            // Entry 94 of 175, after 93 stored pairs: value states 185 then 186
                            // fill it.
                            case 92:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 185;
                                break;
                            // Entry 95 of 175, after 94 stored pairs: value states 187 then 188
                            // fill it.
                            case 93:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 187;
                                break;
                            // Entry 96 of 175, after 95 stored pairs: value states 189 then 190
                            // fill it.
                            case 94:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 189;
                                break;
                            // Entry 97 of 175, after 96 stored pairs: value states 191 then 192
                            // fill it.
                            case 95:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 191;
                                break;
                            // Entry 98 of 175, after 97 stored pairs: value states 193 then 194
                            // fill it.
                            case 96:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 193;
                                break;
                            // Entry 99 of 175, after 98 stored pairs: value states 195 then 196
                            // fill it.
                            case 97:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 195;
                                break;
                            // Entry 100 of 175, after 99 stored pairs: value states 197 then 198
                            // fill it.
                            case 98:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 197;
                                break;
                            // Entry 101 of 175, after 100 stored pairs: value states 199 then 200
                            // fill it.
                            case 99:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 199;
                                break;
                            // Entry 102 of 175, after 101 stored pairs: value states 201 then 202
                            // fill it.
                            case 100:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 201;
                                break;
                            // Entry 103 of 175, after 102 stored pairs: value states 203 then 204
                            // fill it.
                            case 101:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 203;
                                break;
                            // Entry 104 of 175, after 103 stored pairs: value states 205 then 206
                            // fill it.
                            case 102:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 205;
                                break;
                            // Entry 105 of 175, after 104 stored pairs: value states 207 then 208
                            // fill it.
                            case 103:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 207;
                                break;
                            // Entry 106 of 175, after 105 stored pairs: value states 209 then 210
                            // fill it.
                            case 104:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 209;
                                break;
                            // Entry 107 of 175, after 106 stored pairs: value states 211 then 212
                            // fill it.
                            case 105:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 211;
                                break;
                            // Entry 108 of 175, after 107 stored pairs: value states 213 then 214
                            // fill it.
                            case 106:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 213;
                                break;
                            // Entry 109 of 175, after 108 stored pairs: value states 215 then 216
                            // fill it.
                            case 107:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 215;
                                break;
                            // Entry 110 of 175, after 109 stored pairs: value states 217 then 218
                            // fill it.
                            case 108:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 217;
                                break;
                            // Entry 111 of 175, after 110 stored pairs: value states 219 then 220
                            // fill it.
                            case 109:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 219;
                                break;
                            // Entry 112 of 175, after 111 stored pairs: value states 221 then 222
                            // fill it.
                            case 110:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 221;
                                break;
                            // Entry 113 of 175, after 112 stored pairs: value states 223 then 224
                            // fill it.
                            case 111:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 223;
                                break;
                            // Entry 114 of 175, after 113 stored pairs: value states 225 then 226
                            // fill it.
                            case 112:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 225;
                                break;
                            // Entry 115 of 175, after 114 stored pairs: value states 227 then 228
                            // fill it.
                            case 113:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 227;
                                break;
                            // Entry 116 of 175, after 115 stored pairs: value states 229 then 230
                            // fill it.
                            case 114:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 229;
                                break;
                            // Entry 117 of 175, after 116 stored pairs: value states 231 then 232
                            // fill it.
                            case 115:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 231;
                                break;
                            // Entry 118 of 175, after 117 stored pairs: value states 233 then 234
                            // fill it.
                            case 116:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 233;
                                break;
                            // Entry 119 of 175, after 118 stored pairs: value states 235 then 236
                            // fill it.
                            case 117:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 235;
                                break;
                            // Entry 120 of 175, after 119 stored pairs: value states 237 then 238
                            // fill it.
                            case 118:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 237;
                                break;
                            // Entry 121 of 175, after 120 stored pairs: value states 239 then 240
                            // fill it.
                            case 119:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 239;
                                break;
                            // Entry 122 of 175, after 121 stored pairs: value states 241 then 242
                            // fill it.
                            case 120:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 241;
                                break;
                            // Entry 123 of 175, after 122 stored pairs: value states 243 then 244
                            // fill it.
                            case 121:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 243;
                                break;
                            // Entry 124 of 175, after 123 stored pairs: value states 245 then 246
                            // fill it.
                            case 122:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 245;
                                break;
                            // Entry 125 of 175, after 124 stored pairs: value states 247 then 248
                            // fill it.
                            case 123:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 247;
                                break;
                            // Entry 126 of 175, after 125 stored pairs: value states 249 then 250
                            // fill it.
                            case 124:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 249;
                                break;
                            // Entry 127 of 175, after 126 stored pairs: value states 251 then 252
                            // fill it.
                            case 125:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 251;
                                break;
                            // Entry 128 of 175, after 127 stored pairs: value states 253 then 254
                            // fill it.
                            case 126:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 253;
                                break;
                            // Entry 129 of 175, after 128 stored pairs: value states 255 then 256
                            // fill it.
                            case 127:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 255;
                                break;
                            // Entry 130 of 175, after 129 stored pairs: value states 257 then 258
                            // fill it.
                            case 128:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 257;
                                break;
                            // Entry 131 of 175, after 130 stored pairs: value states 259 then 260
                            // fill it.
                            case 129:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 259;
                                break;
                            // Entry 132 of 175, after 131 stored pairs: value states 261 then 262
                            // fill it.
                            case 130:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 261;
                                break;
                            // Entry 133 of 175, after 132 stored pairs: value states 263 then 264
                            // fill it.
                            case 131:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 263;
                                break;
                            // Entry 134 of 175, after 133 stored pairs: value states 265 then 266
                            // fill it.
                            case 132:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 265;
                                break;
                            // Entry 135 of 175, after 134 stored pairs: value states 267 then 268
                            // fill it.
                            case 133:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 267;
                                break;
                            // Entry 136 of 175, after 135 stored pairs: value states 269 then 270
                            // fill it.
                            case 134:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 269;
                                break;
                            // Entry 137 of 175, after 136 stored pairs: value states 271 then 272
                            // fill it.
                            case 135:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 271;
                                break;
                            // Entry 138 of 175, after 137 stored pairs: value states 273 then 274
                            // fill it.
                            case 136:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 273;
                                break;
                            // Entry 139 of 175, after 138 stored pairs: value states 275 then 276
                            // fill it.
                            case 137:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 275;
                                break;
                            // Entry 140 of 175, after 139 stored pairs: value states 277 then 278
                            // fill it.
                            case 138:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 277;
                                break;
                            // Entry 141 of 175, after 140 stored pairs: value states 279 then 280
                            // fill it.
                            case 139:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 279;
                                break;
                            // Entry 142 of 175, after 141 stored pairs: value states 281 then 282
                            // fill it.
                            case 140:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 281;
                                break;
                            // Entry 143 of 175, after 142 stored pairs: value states 283 then 284
                            // fill it.
                            case 141:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 283;
                                break;
                            // Entry 144 of 175, after 143 stored pairs: value states 285 then 286
                            // fill it.
                            case 142:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 285;
                                break;
                            // Entry 145 of 175, after 144 stored pairs: value states 287 then 288
                            // fill it.
                            case 143:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 287;
                                break;
                            // Entry 146 of 175, after 145 stored pairs: value states 289 then 290
                            // fill it.
                            case 144:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 289;
                                break;
                            // Entry 147 of 175, after 146 stored pairs: value states 291 then 292
                            // fill it.
                            case 145:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 291;
                                break;
                            // Entry 148 of 175, after 147 stored pairs: value states 293 then 294
                            // fill it.
                            case 146:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 293;
                                break;
                            // Entry 149 of 175, after 148 stored pairs: value states 295 then 296
                            // fill it.
                            case 147:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 295;
                                break;
                            // Entry 150 of 175, after 149 stored pairs: value states 297 then 298
                            // fill it.
                            case 148:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 297;
                                break;
                            // Entry 151 of 175, after 150 stored pairs: value states 299 then 300
                            // fill it.
                            case 149:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 299;
                                break;
                            // Entry 152 of 175, after 151 stored pairs: value states 301 then 302
                            // fill it.
                            case 150:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 301;
                                break;
                            // Entry 153 of 175, after 152 stored pairs: value states 303 then 304
                            // fill it.
                            case 151:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 303;
                                break;
                            // Entry 154 of 175, after 153 stored pairs: value states 305 then 306
                            // fill it.
                            case 152:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 305;
                                break;
                            // Entry 155 of 175, after 154 stored pairs: value states 307 then 308
                            // fill it.
                            case 153:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 307;
                                break;
                            // Entry 156 of 175, after 155 stored pairs: value states 309 then 310
                            // fill it.
                            case 154:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 309;
                                break;
                            // Entry 157 of 175, after 156 stored pairs: value states 311 then 312
                            // fill it.
                            case 155:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 311;
                                break;
                            // Entry 158 of 175, after 157 stored pairs: value states 313 then 314
                            // fill it.
                            case 156:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 313;
                                break;
                            // Entry 159 of 175, after 158 stored pairs: value states 315 then 316
                            // fill it.
                            case 157:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 315;
                                break;
                            // Entry 160 of 175, after 159 stored pairs: value states 317 then 318
                            // fill it.
                            case 158:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 317;
                                break;
                            // Entry 161 of 175, after 160 stored pairs: value states 319 then 320
                            // fill it.
                            case 159:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 319;
                                break;
                            // Entry 162 of 175, after 161 stored pairs: value states 321 then 322
                            // fill it.
                            case 160:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 321;
                                break;
                            // Entry 163 of 175, after 162 stored pairs: value states 323 then 324
                            // fill it.
                            case 161:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 323;
                                break;
                            // Entry 164 of 175, after 163 stored pairs: value states 325 then 326
                            // fill it.
                            case 162:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 325;
                                break;
                            // Entry 165 of 175, after 164 stored pairs: value states 327 then 328
                            // fill it.
                            case 163:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 327;
                                break;
                            // Entry 166 of 175, after 165 stored pairs: value states 329 then 330
                            // fill it.
                            case 164:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 329;
                                break;
                            // Entry 167 of 175, after 166 stored pairs: value states 331 then 332
                            // fill it.
                            case 165:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 331;
                                break;
                            // Entry 168 of 175, after 167 stored pairs: value states 333 then 334
                            // fill it.
                            case 166:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 333;
                                break;
                            // Entry 169 of 175, after 168 stored pairs: value states 335 then 336
                            // fill it.
                            case 167:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 335;
                                break;
                            // Entry 170 of 175, after 169 stored pairs: value states 337 then 338
                            // fill it.
                            case 168:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 337;
                                break;
                            // Entry 171 of 175, after 170 stored pairs: value states 339 then 340
                            // fill it.
                            case 169:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 339;
                                break;
                            // Entry 172 of 175, after 171 stored pairs: value states 341 then 342
                            // fill it.
                            case 170:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 341;
                                break;
                            // Entry 173 of 175, after 172 stored pairs: value states 343 then 344
                            // fill it.
                            case 171:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 343;
                                break;
                            // Entry 174 of 175, after 173 stored pairs: value states 345 then 346
                            // fill it.
                            case 172:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 345;
                                break;
                            // Entry 175, the last, after 174 stored pairs: value states 347 then
                            // 348 fill it, and state 348 ends the static block.
                            case 173:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = 347;
                                break;
                            // Entry 1, taken while entryState is still -1: value state -1 fills
                            // slot 0 and state 0 fills slot 1.
                            default:
                                values = new String[2];
                                valueTarget = values;
                                valueIndex = 0;
                                valueEncoded = "";
                                valueState = -1;
                                break;
                        }
                        // Runs twice per entry: the first pass fills slot 0 and moves to the next
                        // value state, the second fills slot 1, stores the pair and leaves with
                        // continue entries.
                        while (true) {
                            // One value is decoded per pass, so the two passes give the pair's two
                            // strings in slot order.
                            String value = decodeString(decodeChars(valueEncoded));
                            switch (valueState) {
                                // Entry 1 done and stored; entryState 0 starts entry 2 at state 1.
                                case 0:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 0;
                                    continue entries;
                                // Slot 0 of entry 2; state 2 next fills slot 1.
                                case 1:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 2;
                                    continue;
                                // Entry 2 done and stored; entryState 1 starts entry 3 at state 3.
                                case 2:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 1;
                                    continue entries;
                                // Slot 0 of entry 3; state 4 next fills slot 1.
                                case 3:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 4;
                                    continue;
                                // Entry 3 done and stored; entryState 2 starts entry 4 at state 5.
                                case 4:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 2;
                                    continue entries;
                                // Slot 0 of entry 4; state 6 next fills slot 1.
                                case 5:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 6;
                                    continue;
                                // Entry 4 done and stored; entryState 3 starts entry 5 at state 7.
                                case 6:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 3;
                                    continue entries;
                                // Slot 0 of entry 5; state 8 next fills slot 1.
                                case 7:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 8;
                                    continue;
                                // Entry 5 done and stored; entryState 4 starts entry 6 at state 9.
                                case 8:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 4;
                                    continue entries;
                                // Slot 0 of entry 6; state 10 next fills slot 1.
                                case 9:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 10;
                                    continue;
                                // Entry 6 done and stored; entryState 5 starts entry 7 at state
                                // 11.
                                case 10:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 5;
                                    continue entries;
                                // Slot 0 of entry 7; state 12 next fills slot 1.
                                case 11:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 12;
                                    continue;
                                // Entry 7 done and stored; entryState 6 starts entry 8 at state
                                // 13.
                                case 12:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 6;
                                    continue entries;
                                // Slot 0 of entry 8; state 14 next fills slot 1.
                                case 13:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 14;
                                    continue;
                                // Entry 8 done and stored; entryState 7 starts entry 9 at state
                                // 15.
                                case 14:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 7;
                                    continue entries;
                                // Slot 0 of entry 9; state 16 next fills slot 1.
                                case 15:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 16;
                                    continue;
                                // Entry 9 done and stored; entryState 8 starts entry 10 at state
                                // 17.
                                case 16:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 8;
                                    continue entries;
                                // Slot 0 of entry 10; state 18 next fills slot 1.
                                case 17:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 18;
                                    continue;
                                // Entry 10 done and stored; entryState 9 starts entry 11 at state
                                // 19.
                                case 18:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 9;
                                    continue entries;
                                // Slot 0 of entry 11; state 20 next fills slot 1.
                                case 19:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 20;
                                    continue;
                                // Entry 11 done and stored; entryState 10 starts entry 12 at state
                                // 21.
                                case 20:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 10;
                                    continue entries;
                                // Slot 0 of entry 12; state 22 next fills slot 1.
                                case 21:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 22;
                                    continue;
                                // Entry 12 done and stored; entryState 11 starts entry 13 at state
                                // 23.
                                case 22:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 11;
                                    continue entries;
                                // Slot 0 of entry 13; state 24 next fills slot 1.
                                case 23:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 24;
                                    continue;
                                // Entry 13 done and stored; entryState 12 starts entry 14 at state
                                // 25.
                                case 24:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 12;
                                    continue entries;
                                // Slot 0 of entry 14; state 26 next fills slot 1.
                                case 25:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 26;
                                    continue;
                                // Entry 14 done and stored; entryState 13 starts entry 15 at state
                                // 27.
                                case 26:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 13;
                                    continue entries;
                                // Slot 0 of entry 15; state 28 next fills slot 1.
                                case 27:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 28;
                                    continue;
                                // Entry 15 done and stored; entryState 14 starts entry 16 at state
                                // 29.
                                case 28:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 14;
                                    continue entries;
                                // Slot 0 of entry 16; state 30 next fills slot 1.
                                case 29:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 30;
                                    continue;
                                // Entry 16 done and stored; entryState 15 starts entry 17 at state
                                // 31.
                                case 30:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 15;
                                    continue entries;
                                // Slot 0 of entry 17; state 32 next fills slot 1.
                                case 31:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 32;
                                    continue;
                                // Entry 17 done and stored; entryState 16 starts entry 18 at state
                                // 33.
                                case 32:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 16;
                                    continue entries;
                                // Slot 0 of entry 18; state 34 next fills slot 1.
                                case 33:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 34;
                                    continue;
                                // Entry 18 done and stored; entryState 17 starts entry 19 at state
                                // 35.
                                case 34:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 17;
                                    continue entries;
                                // Slot 0 of entry 19; state 36 next fills slot 1.
                                case 35:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 36;
                                    continue;
                                // Entry 19 done and stored; entryState 18 starts entry 20 at state
                                // 37.
                                case 36:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 18;
                                    continue entries;
                                // Slot 0 of entry 20; state 38 next fills slot 1.
                                case 37:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 38;
                                    continue;
                                // Entry 20 done and stored; entryState 19 starts entry 21 at state
                                // 39.
                                case 38:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 19;
                                    continue entries;
                                // Slot 0 of entry 21; state 40 next fills slot 1.
                                case 39:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 40;
                                    continue;
                                // Entry 21 done and stored; entryState 20 starts entry 22 at state
                                // 41.
                                case 40:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 20;
                                    continue entries;
                                // Slot 0 of entry 22; state 42 next fills slot 1.
                                case 41:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 42;
                                    continue;
                                // Entry 22 done and stored; entryState 21 starts entry 23 at state
                                // 43.
                                case 42:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 21;
                                    continue entries;
                                // Slot 0 of entry 23; state 44 next fills slot 1.
                                case 43:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 44;
                                    continue;
                                // Entry 23 done and stored; entryState 22 starts entry 24 at state
                                // 45.
                                case 44:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 22;
                                    continue entries;
                                // Slot 0 of entry 24; state 46 next fills slot 1.
                                case 45:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 46;
                                    continue;
                                // Entry 24 done and stored; entryState 23 starts entry 25 at state
                                // 47.
                                case 46:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 23;
                                    continue entries;
                                // Slot 0 of entry 25; state 48 next fills slot 1.
                                case 47:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 48;
                                    continue;
                                // Entry 25 done and stored; entryState 24 starts entry 26 at state
                                // 49.
                                case 48:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 24;
                                    continue entries;
                                // Slot 0 of entry 26; state 50 next fills slot 1.
                                case 49:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 50;
                                    continue;
                                // Entry 26 done and stored; entryState 25 starts entry 27 at state
                                // 51.
                                case 50:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 25;
                                    continue entries;
                                // Slot 0 of entry 27; state 52 next fills slot 1.
                                case 51:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 52;
                                    continue;
                                // Entry 27 done and stored; entryState 26 starts entry 28 at state
                                // 53.
                                case 52:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 26;
                                    continue entries;
                                // Slot 0 of entry 28; state 54 next fills slot 1.
                                case 53:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 54;
                                    continue;
                                // Entry 28 done and stored; entryState 27 starts entry 29 at state
                                // 55.
                                case 54:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 27;
                                    continue entries;
                                // Slot 0 of entry 29; state 56 next fills slot 1.
                                case 55:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 56;
                                    continue;
                                // Entry 29 done and stored; entryState 28 starts entry 30 at state
                                // 57.
                                case 56:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 28;
                                    continue entries;
                                // Slot 0 of entry 30; state 58 next fills slot 1.
                                case 57:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 58;
                                    continue;
                                // Entry 30 done and stored; entryState 29 starts entry 31 at state
                                // 59.
                                case 58:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 29;
                                    continue entries;
                                // Slot 0 of entry 31; state 60 next fills slot 1.
                                case 59:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 60;
                                    continue;
                                // Entry 31 done and stored; entryState 30 starts entry 32 at state
                                // 61.
                                case 60:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 30;
                                    continue entries;
                                // Slot 0 of entry 32; state 62 next fills slot 1.
                                case 61:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 62;
                                    continue;
                                // Entry 32 done and stored; entryState 31 starts entry 33 at state
                                // 63.
                                case 62:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 31;
                                    continue entries;
                                // Slot 0 of entry 33; state 64 next fills slot 1.
                                case 63:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 64;
                                    continue;
                                // Entry 33 done and stored; entryState 32 starts entry 34 at state
                                // 65.
                                case 64:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 32;
                                    continue entries;
                                // Slot 0 of entry 34; state 66 next fills slot 1.
                                case 65:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 66;
                                    continue;
                                // Entry 34 done and stored; entryState 33 starts entry 35 at state
                                // 67.
                                case 66:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 33;
                                    continue entries;
                                // Slot 0 of entry 35; state 68 next fills slot 1.
                                case 67:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 68;
                                    continue;
                                // Entry 35 done and stored; entryState 34 starts entry 36 at state
                                // 69.
                                case 68:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 34;
                                    continue entries;
                                // Slot 0 of entry 36; state 70 next fills slot 1.
                                case 69:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 70;
                                    continue;
                                // Entry 36 done and stored; entryState 35 starts entry 37 at state
                                // 71.
                                case 70:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 35;
                                    continue entries;
                                // Slot 0 of entry 37; state 72 next fills slot 1.
                                case 71:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 72;
                                    continue;
                                // Entry 37 done and stored; entryState 36 starts entry 38 at state
                                // 73.
                                case 72:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 36;
                                    continue entries;
                                // Slot 0 of entry 38; state 74 next fills slot 1.
                                case 73:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 74;
                                    continue;
                                // Entry 38 done and stored; entryState 37 starts entry 39 at state
                                // 75.
                                case 74:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 37;
                                    continue entries;
                                // Slot 0 of entry 39; state 76 next fills slot 1.
                                case 75:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 76;
                                    continue;
                                // Entry 39 done and stored; entryState 38 starts entry 40 at state
                                // 77.
                                case 76:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 38;
                                    continue entries;
                                // Slot 0 of entry 40; state 78 next fills slot 1.
                                case 77:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 78;
                                    continue;
                                // Entry 40 done and stored; entryState 39 starts entry 41 at state
                                // 79.
                                case 78:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 39;
                                    continue entries;
                                // Slot 0 of entry 41; state 80 next fills slot 1.
                                case 79:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 80;
                                    continue;
                                // Entry 41 done and stored; entryState 40 starts entry 42 at state
                                // 81.
                                case 80:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 40;
                                    continue entries;
                                // Slot 0 of entry 42; state 82 next fills slot 1.
                                case 81:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 82;
                                    continue;
                                // Entry 42 done and stored; entryState 41 starts entry 43 at state
                                // 83.
                                case 82:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 41;
                                    continue entries;
                                // Slot 0 of entry 43; state 84 next fills slot 1.
                                case 83:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 84;
                                    continue;
                                // Entry 43 done and stored; entryState 42 starts entry 44 at state
                                // 85.
                                case 84:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 42;
                                    continue entries;
                                // Slot 0 of entry 44; state 86 next fills slot 1.
                                case 85:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 86;
                                    continue;
                                // Entry 44 done and stored; entryState 43 starts entry 45 at state
                                // 87.
                                case 86:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 43;
                                    continue entries;
                                // Slot 0 of entry 45; state 88 next fills slot 1.
                                case 87:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 88;
                                    continue;
                                // Entry 45 done and stored; entryState 44 starts entry 46 at state
                                // 89.
                                case 88:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 44;
                                    continue entries;
                                // Slot 0 of entry 46; state 90 next fills slot 1.
                                case 89:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 90;
                                    continue;
                                // Entry 46 done and stored; entryState 45 starts entry 47 at state
                                // 91.
                                case 90:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 45;
                                    continue entries;
                                // Slot 0 of entry 47; state 92 next fills slot 1.
                                case 91:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 92;
                                    continue;
                                // Entry 47 done and stored; entryState 46 starts entry 48 at state
                                // 93.
                                case 92:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 46;
                                    continue entries;
                                // Slot 0 of entry 48; state 94 next fills slot 1.
                                case 93:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 94;
                                    continue;
                                // Entry 48 done and stored; entryState 47 starts entry 49 at state
                                // 95.
                                case 94:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 47;
                                    continue entries;
                                // Slot 0 of entry 49; state 96 next fills slot 1.
                                case 95:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 96;
                                    continue;
                                // Entry 49 done and stored; entryState 48 starts entry 50 at state
                                // 97.
                                case 96:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 48;
                                    continue entries;
                                // Slot 0 of entry 50; state 98 next fills slot 1.
                                case 97:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 98;
                                    continue;
                                // Entry 50 done and stored; entryState 49 starts entry 51 at state
                                // 99.
                                case 98:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 49;
                                    continue entries;
                                // Slot 0 of entry 51; state 100 next fills slot 1.
                                case 99:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 100;
                                    continue;
                                // Entry 51 done and stored; entryState 50 starts entry 52 at state
                                // 101.
                                case 100:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 50;
                                    continue entries;
                                // Slot 0 of entry 52; state 102 next fills slot 1.
                                case 101:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 102;
                                    continue;
                                // Entry 52 done and stored; entryState 51 starts entry 53 at state
                                // 103.
                                case 102:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 51;
                                    continue entries;
                                // Slot 0 of entry 53; state 104 next fills slot 1.
                                case 103:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 104;
                                    continue;
                                // Entry 53 done and stored; entryState 52 starts entry 54 at state
                                // 105.
                                case 104:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 52;
                                    continue entries;
                                // Slot 0 of entry 54; state 106 next fills slot 1.
                                case 105:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 106;
                                    continue;
                                // Entry 54 done and stored; entryState 53 starts entry 55 at state
                                // 107.
                                case 106:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 53;
                                    continue entries;
                                // Slot 0 of entry 55; state 108 next fills slot 1.
                                case 107:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 108;
                                    continue;
                                // Entry 55 done and stored; entryState 54 starts entry 56 at state
                                // 109.
                                case 108:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 54;
                                    continue entries;
                                // Slot 0 of entry 56; state 110 next fills slot 1.
                                case 109:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 110;
                                    continue;
                                // Entry 56 done and stored; entryState 55 starts entry 57 at state
                                // 111.
                                case 110:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 55;
                                    continue entries;
                                // Slot 0 of entry 57; state 112 next fills slot 1.
                                case 111:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 112;
                                    continue;
                                // Entry 57 done and stored; entryState 56 starts entry 58 at state
                                // 113.
                                case 112:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 56;
                                    continue entries;
                                // Slot 0 of entry 58; state 114 next fills slot 1.
                                case 113:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 114;
                                    continue;
                                // Entry 58 done and stored; entryState 57 starts entry 59 at state
                                // 115.
                                case 114:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 57;
                                    continue entries;
                                // Slot 0 of entry 59; state 116 next fills slot 1.
                                case 115:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 116;
                                    continue;
                                // Entry 59 done and stored; entryState 58 starts entry 60 at state
                                // 117.
                                case 116:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 58;
                                    continue entries;
                                // Slot 0 of entry 60; state 118 next fills slot 1.
                                case 117:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 118;
                                    continue;
                                // Entry 60 done and stored; entryState 59 starts entry 61 at state
                                // 119.
                                case 118:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 59;
                                    continue entries;
                                // Slot 0 of entry 61; state 120 next fills slot 1.
                                case 119:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 120;
                                    continue;
                                // Entry 61 done and stored; entryState 60 starts entry 62 at state
                                // 121.
                                case 120:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 60;
                                    continue entries;
                                // Slot 0 of entry 62; state 122 next fills slot 1.
                                case 121:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 122;
                                    continue;
                                // Entry 62 done and stored; entryState 61 starts entry 63 at state
                                // 123.
                                case 122:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 61;
                                    continue entries;
                                // Slot 0 of entry 63; state 124 next fills slot 1.
                                case 123:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 124;
                                    continue;
                                // Entry 63 done and stored; entryState 62 starts entry 64 at state
                                // 125.
                                case 124:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 62;
                                    continue entries;
                                // Slot 0 of entry 64; state 126 next fills slot 1.
                                case 125:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 126;
                                    continue;
                                // Entry 64 done and stored; entryState 63 starts entry 65 at state
                                // 127.
                                case 126:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 63;
                                    continue entries;
                                // Slot 0 of entry 65; state 128 next fills slot 1.
                                case 127:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 128;
                                    continue;
                                // Entry 65 done and stored; entryState 64 starts entry 66 at state
                                // 129.
                                case 128:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 64;
                                    continue entries;
                                // Slot 0 of entry 66; state 130 next fills slot 1.
                                case 129:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 130;
                                    continue;
                                // Entry 66 done and stored; entryState 65 starts entry 67 at state
                                // 131.
                                case 130:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 65;
                                    continue entries;
                                // Slot 0 of entry 67; state 132 next fills slot 1.
                                case 131:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 132;
                                    continue;
                                // Entry 67 done and stored; entryState 66 starts entry 68 at state
                                // 133.
                                case 132:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 66;
                                    continue entries;
                                // Slot 0 of entry 68; state 134 next fills slot 1.
                                case 133:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 134;
                                    continue;
                                // Entry 68 done and stored; entryState 67 starts entry 69 at state
                                // 135.
                                case 134:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 67;
                                    continue entries;
                                // Slot 0 of entry 69; state 136 next fills slot 1.
                                case 135:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 136;
                                    continue;
                                // Entry 69 done and stored; entryState 68 starts entry 70 at state
                                // 137.
                                case 136:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 68;
                                    continue entries;
                                // Slot 0 of entry 70; state 138 next fills slot 1.
                                case 137:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 138;
                                    continue;
                                // Entry 70 done and stored; entryState 69 starts entry 71 at state
                                // 139.
                                case 138:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 69;
                                    continue entries;
                                // Slot 0 of entry 71; state 140 next fills slot 1.
                                case 139:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 140;
                                    continue;
                                // Entry 71 done and stored; entryState 70 starts entry 72 at state
                                // 141.
                                case 140:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 70;
                                    continue entries;
                                // Slot 0 of entry 72; state 142 next fills slot 1.
                                case 141:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 142;
                                    continue;
                                // Entry 72 done and stored; entryState 71 starts entry 73 at state
                                // 143.
                                case 142:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 71;
                                    continue entries;
                                // Slot 0 of entry 73; state 144 next fills slot 1.
                                case 143:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 144;
                                    continue;
                                // Entry 73 done and stored; entryState 72 starts entry 74 at state
                                // 145.
                                case 144:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 72;
                                    continue entries;
                                // Slot 0 of entry 74; state 146 next fills slot 1.
                                case 145:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 146;
                                    continue;
                                // Entry 74 done and stored; entryState 73 starts entry 75 at state
                                // 147.
                                case 146:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 73;
                                    continue entries;
                                // Slot 0 of entry 75; state 148 next fills slot 1.
                                case 147:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 148;
                                    continue;
                                // Entry 75 done and stored; entryState 74 starts entry 76 at state
                                // 149.
                                case 148:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 74;
                                    continue entries;
                                // Slot 0 of entry 76; state 150 next fills slot 1.
                                case 149:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 150;
                                    continue;
                                // Entry 76 done and stored; entryState 75 starts entry 77 at state
                                // 151.
                                case 150:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 75;
                                    continue entries;
                                // Slot 0 of entry 77; state 152 next fills slot 1.
                                case 151:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 152;
                                    continue;
                                // Entry 77 done and stored; entryState 76 starts entry 78 at state
                                // 153.
                                case 152:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 76;
                                    continue entries;
                                // Slot 0 of entry 78; state 154 next fills slot 1.
                                case 153:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 154;
                                    continue;
                                // Entry 78 done and stored; entryState 77 starts entry 79 at state
                                // 155.
                                case 154:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 77;
                                    continue entries;
                                // Slot 0 of entry 79; state 156 next fills slot 1.
                                case 155:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 156;
                                    continue;
                                // Entry 79 done and stored; entryState 78 starts entry 80 at state
                                // 157.
                                case 156:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 78;
                                    continue entries;
                                // Slot 0 of entry 80; state 158 next fills slot 1.
                                case 157:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 158;
                                    continue;
                                // Entry 80 done and stored; entryState 79 starts entry 81 at state
                                // 159.
                                case 158:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 79;
                                    continue entries;
                                // Slot 0 of entry 81; state 160 next fills slot 1.
                                case 159:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 160;
                                    continue;
                                // Entry 81 done and stored; entryState 80 starts entry 82 at state
                                // 161.
                                case 160:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 80;
                                    continue entries;
                                // Slot 0 of entry 82; state 162 next fills slot 1.
                                case 161:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 162;
                                    continue;
                                // Entry 82 done and stored; entryState 81 starts entry 83 at state
                                // 163.
                                case 162:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 81;
                                    continue entries;
                                // Slot 0 of entry 83; state 164 next fills slot 1.
                                case 163:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 164;
                                    continue;
                                // Entry 83 done and stored; entryState 82 starts entry 84 at state
                                // 165.
                                case 164:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 82;
                                    continue entries;
                                // Slot 0 of entry 84; state 166 next fills slot 1.
                                case 165:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 166;
                                    continue;
                                // Entry 84 done and stored; entryState 83 starts entry 85 at state
                                // 167.
                                case 166:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 83;
                                    continue entries;
                                // Slot 0 of entry 85; state 168 next fills slot 1.
                                case 167:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 168;
                                    continue;
                                // Entry 85 done and stored; entryState 84 starts entry 86 at state
                                // 169.
                                case 168:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 84;
                                    continue entries;
                                // Slot 0 of entry 86; state 170 next fills slot 1.
                                case 169:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 170;
                                    continue;
                                // Entry 86 done and stored; entryState 85 starts entry 87 at state
                                // 171.
                                case 170:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 85;
                                    continue entries;
                                // Slot 0 of entry 87; state 172 next fills slot 1.
                                case 171:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 172;
                                    continue;
                                // Entry 87 done and stored; entryState 86 starts entry 88 at state
                                // 173.
                                case 172:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 86;
                                    continue entries;
                                // Slot 0 of entry 88; state 174 next fills slot 1.
                                case 173:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 174;
                                    continue;
                                // Entry 88 done and stored; entryState 87 starts entry 89 at state
                                // 175.
                                case 174:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 87;
                                    continue entries;
                                // Slot 0 of entry 89; state 176 next fills slot 1.
                                case 175:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 176;
                                    continue;
                                // Entry 89 done and stored; entryState 88 starts entry 90 at state
                                // 177.
                                case 176:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 88;
                                    continue entries;
                                // Slot 0 of entry 90; state 178 next fills slot 1.
                                case 177:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 178;
                                    continue;
                                // Entry 90 done and stored; entryState 89 starts entry 91 at state
                                // 179.
                                case 178:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 89;
                                    continue entries;
                                // Slot 0 of entry 91; state 180 next fills slot 1.
                                case 179:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 180;
                                    continue;
                                // Entry 91 done and stored; entryState 90 starts entry 92 at state
                                // 181.
                                case 180:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 90;
                                    continue entries;
                                // Slot 0 of entry 92; state 182 next fills slot 1.
                                case 181:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 182;
                                    continue;
                                // Entry 92 done and stored; entryState 91 starts entry 93 at state
                                // 183.
                                case 182:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 91;
                                    continue entries;
                                // Slot 0 of entry 93; state 184 next fills slot 1.
                                case 183:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 184;
                                    continue;
                                // Entry 93 done and stored; entryState 92 starts entry 94 at state
                                // 185.
                                case 184:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 92;
                                    continue entries;
                                // Slot 0 of entry 94; state 186 next fills slot 1.
                                case 185:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 186;
                                    continue;
                                // Entry 94 done and stored; entryState 93 starts entry 95 at state
                                // 187.
                                case 186:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 93;
                                    continue entries;
                                // Slot 0 of entry 95; state 188 next fills slot 1.
                                case 187:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 188;
                                    continue;
                                // Entry 95 done and stored; entryState 94 starts entry 96 at state
                                // 189.
                                case 188:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 94;
                                    continue entries;
                                // Slot 0 of entry 96; state 190 next fills slot 1.
                                case 189:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 190;
                                    continue;
                                // Entry 96 done and stored; entryState 95 starts entry 97 at state
                                // 191.
                                case 190:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 95;
                                    continue entries;
                                // Slot 0 of entry 97; state 192 next fills slot 1.
                                case 191:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 192;
                                    continue;
                                // Entry 97 done and stored; entryState 96 starts entry 98 at state
                                // 193.
                                case 192:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 96;
                                    continue entries;
                                // Slot 0 of entry 98; state 194 next fills slot 1.
                                case 193:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 194;
                                    continue;
                                // Entry 98 done and stored; entryState 97 starts entry 99 at state
                                // 195.
                                case 194:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 97;
                                    continue entries;
                                // Slot 0 of entry 99; state 196 next fills slot 1.
                                case 195:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 196;
                                    continue;
                                // Entry 99 done and stored; entryState 98 starts entry 100 at
                                // state 197.
                                case 196:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 98;
                                    continue entries;
                                // Slot 0 of entry 100; state 198 next fills slot 1.
                                case 197:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 198;
                                    continue;
                                // Entry 100 done and stored; entryState 99 starts entry 101 at
                                // state 199.
                                case 198:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 99;
                                    continue entries;
                                // Slot 0 of entry 101; state 200 next fills slot 1.
                                case 199:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 200;
                                    continue;
                                // Entry 101 done and stored; entryState 100 starts entry 102 at
                                // state 201.
                                case 200:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 100;
                                    continue entries;
                                // Slot 0 of entry 102; state 202 next fills slot 1.
                                case 201:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 202;
                                    continue;
                                // Entry 102 done and stored; entryState 101 starts entry 103 at
                                // state 203.
                                case 202:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 101;
                                    continue entries;
                                // Slot 0 of entry 103; state 204 next fills slot 1.
                                case 203:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 204;
                                    continue;
                                // Entry 103 done and stored; entryState 102 starts entry 104 at
                                // state 205.
                                case 204:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 102;
                                    continue entries;
                                // Slot 0 of entry 104; state 206 next fills slot 1.
                                case 205:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 206;
                                    continue;
                                // Entry 104 done and stored; entryState 103 starts entry 105 at
                                // state 207.
                                case 206:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 103;
                                    continue entries;
                                // Slot 0 of entry 105; state 208 next fills slot 1.
                                case 207:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 208;
                                    continue;
                                // Entry 105 done and stored; entryState 104 starts entry 106 at
                                // state 209.
                                case 208:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 104;
                                    continue entries;
                                // Slot 0 of entry 106; state 210 next fills slot 1.
                                case 209:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 210;
                                    continue;
                                // Entry 106 done and stored; entryState 105 starts entry 107 at
                                // state 211.
                                case 210:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 105;
                                    continue entries;
                                // Slot 0 of entry 107; state 212 next fills slot 1.
                                case 211:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 212;
                                    continue;
                                // Entry 107 done and stored; entryState 106 starts entry 108 at
                                // state 213.
                                case 212:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 106;
                                    continue entries;
                                // Slot 0 of entry 108; state 214 next fills slot 1.
                                case 213:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 214;
                                    continue;
                                // Entry 108 done and stored; entryState 107 starts entry 109 at
                                // state 215.
                                case 214:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 107;
                                    continue entries;
                                // Slot 0 of entry 109; state 216 next fills slot 1.
                                case 215:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 216;
                                    continue;
                                // Entry 109 done and stored; entryState 108 starts entry 110 at
                                // state 217.
                                case 216:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 108;
                                    continue entries;
                                // Slot 0 of entry 110; state 218 next fills slot 1.
                                case 217:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 218;
                                    continue;
                                // Entry 110 done and stored; entryState 109 starts entry 111 at
                                // state 219.
                                case 218:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 109;
                                    continue entries;
                                // Slot 0 of entry 111; state 220 next fills slot 1.
                                case 219:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 220;
                                    continue;
                                // Entry 111 done and stored; entryState 110 starts entry 112 at
                                // state 221.
                                case 220:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 110;
                                    continue entries;
                                // Slot 0 of entry 112; state 222 next fills slot 1.
                                case 221:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 222;
                                    continue;
                                // Entry 112 done and stored; entryState 111 starts entry 113 at
                                // state 223.
                                case 222:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 111;
                                    continue entries;
                                // Slot 0 of entry 113; state 224 next fills slot 1.
                                case 223:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 224;
                                    continue;
                                // Entry 113 done and stored; entryState 112 starts entry 114 at
                                // state 225.
                                case 224:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 112;
                                    continue entries;
                                // Slot 0 of entry 114; state 226 next fills slot 1.
                                case 225:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 226;
                                    continue;
                                // Entry 114 done and stored; entryState 113 starts entry 115 at
                                // state 227.
                                case 226:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 113;
                                    continue entries;
                                // Slot 0 of entry 115; state 228 next fills slot 1.
                                case 227:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 228;
                                    continue;
                                // Entry 115 done and stored; entryState 114 starts entry 116 at
                                // state 229.
                                case 228:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 114;
                                    continue entries;
                                // Slot 0 of entry 116; state 230 next fills slot 1.
                                case 229:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 230;
                                    continue;
                                // Entry 116 done and stored; entryState 115 starts entry 117 at
                                // state 231.
                                case 230:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 115;
                                    continue entries;
                                // Slot 0 of entry 117; state 232 next fills slot 1.
                                case 231:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 232;
                                    continue;
                                // Entry 117 done and stored; entryState 116 starts entry 118 at
                                // state 233.
                                case 232:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 116;
                                    continue entries;
                                // Slot 0 of entry 118; state 234 next fills slot 1.
                                case 233:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 234;
                                    continue;
                                // Entry 118 done and stored; entryState 117 starts entry 119 at
                                // state 235.
                                case 234:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 117;
                                    continue entries;
                                // Slot 0 of entry 119; state 236 next fills slot 1.
                                case 235:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 236;
                                    continue;
                                // Entry 119 done and stored; entryState 118 starts entry 120 at
                                // state 237.
                                case 236:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 118;
                                    continue entries;
                                // Slot 0 of entry 120; state 238 next fills slot 1.
                                case 237:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 238;
                                    continue;
                                // Entry 120 done and stored; entryState 119 starts entry 121 at
                                // state 239.
                                case 238:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 119;
                                    continue entries;
                                // Slot 0 of entry 121; state 240 next fills slot 1.
                                case 239:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 240;
                                    continue;
                                // Entry 121 done and stored; entryState 120 starts entry 122 at
                                // state 241.
                                case 240:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 120;
                                    continue entries;
                                // Slot 0 of entry 122; state 242 next fills slot 1.
                                case 241:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 242;
                                    continue;
                                // Entry 122 done and stored; entryState 121 starts entry 123 at
                                // state 243.
                                case 242:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 121;
                                    continue entries;
                                // Slot 0 of entry 123; state 244 next fills slot 1.
                                case 243:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 244;
                                    continue;
                                // Entry 123 done and stored; entryState 122 starts entry 124 at
                                // state 245.
                                case 244:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 122;
                                    continue entries;
                                // Slot 0 of entry 124; state 246 next fills slot 1.
                                case 245:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 246;
                                    continue;
                                // Entry 124 done and stored; entryState 123 starts entry 125 at
                                // state 247.
                                case 246:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 123;
                                    continue entries;
                                // Slot 0 of entry 125; state 248 next fills slot 1.
                                case 247:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 248;
                                    continue;
                                // Entry 125 done and stored; entryState 124 starts entry 126 at
                                // state 249.
                                case 248:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 124;
                                    continue entries;
                                // Slot 0 of entry 126; state 250 next fills slot 1.
                                case 249:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 250;
                                    continue;
                                // Entry 126 done and stored; entryState 125 starts entry 127 at
                                // state 251.
                                case 250:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 125;
                                    continue entries;
                                // Slot 0 of entry 127; state 252 next fills slot 1.
                                case 251:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 252;
                                    continue;
                                // Entry 127 done and stored; entryState 126 starts entry 128 at
                                // state 253.
                                case 252:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 126;
                                    continue entries;
                                // Slot 0 of entry 128; state 254 next fills slot 1.
                                case 253:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 254;
                                    continue;
                                // Entry 128 done and stored; entryState 127 starts entry 129 at
                                // state 255.
                                case 254:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 127;
                                    continue entries;
                                // Slot 0 of entry 129; state 256 next fills slot 1.
                                case 255:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 256;
                                    continue;
                                // Entry 129 done and stored; entryState 128 starts entry 130 at
                                // state 257.
                                case 256:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 128;
                                    continue entries;
                                // Slot 0 of entry 130; state 258 next fills slot 1.
                                case 257:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 258;
                                    continue;
                                // Entry 130 done and stored; entryState 129 starts entry 131 at
                                // state 259.
                                case 258:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 129;
                                    continue entries;
                                // Slot 0 of entry 131; state 260 next fills slot 1.
                                case 259:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 260;
                                    continue;
                                // Entry 131 done and stored; entryState 130 starts entry 132 at
                                // state 261.
                                case 260:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 130;
                                    continue entries;
                                // Slot 0 of entry 132; state 262 next fills slot 1.
                                case 261:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 262;
                                    continue;
                                // Entry 132 done and stored; entryState 131 starts entry 133 at
                                // state 263.
                                case 262:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 131;
                                    continue entries;
                                // Slot 0 of entry 133; state 264 next fills slot 1.
                                case 263:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 264;
                                    continue;
                                // Entry 133 done and stored; entryState 132 starts entry 134 at
                                // state 265.
                                case 264:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 132;
                                    continue entries;
                                // Slot 0 of entry 134; state 266 next fills slot 1.
                                case 265:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 266;
                                    continue;
                                // Entry 134 done and stored; entryState 133 starts entry 135 at
                                // state 267.
                                case 266:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 133;
                                    continue entries;
                                // Slot 0 of entry 135; state 268 next fills slot 1.
                                case 267:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 268;
                                    continue;
                                // Entry 135 done and stored; entryState 134 starts entry 136 at
                                // state 269.
                                case 268:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 134;
                                    continue entries;
                                // Slot 0 of entry 136; state 270 next fills slot 1.
                                case 269:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 270;
                                    continue;
                                // Entry 136 done and stored; entryState 135 starts entry 137 at
                                // state 271.
                                case 270:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 135;
                                    continue entries;
                                // Slot 0 of entry 137; state 272 next fills slot 1.
                                case 271:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 272;
                                    continue;
                                // Entry 137 done and stored; entryState 136 starts entry 138 at
                                // state 273.
                                case 272:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 136;
                                    continue entries;
                                // Slot 0 of entry 138; state 274 next fills slot 1.
                                case 273:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 274;
                                    continue;
                                // Entry 138 done and stored; entryState 137 starts entry 139 at
                                // state 275.
                                case 274:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 137;
                                    continue entries;
                                // Slot 0 of entry 139; state 276 next fills slot 1.
                                case 275:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 276;
                                    continue;
                                // Entry 139 done and stored; entryState 138 starts entry 140 at
                                // state 277.
                                case 276:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 138;
                                    continue entries;
                                // Slot 0 of entry 140; state 278 next fills slot 1.
                                case 277:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 278;
                                    continue;
                                // Entry 140 done and stored; entryState 139 starts entry 141 at
                                // state 279.
                                case 278:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 139;
                                    continue entries;
                                // Slot 0 of entry 141; state 280 next fills slot 1.
                                case 279:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 280;
                                    continue;
                                // Entry 141 done and stored; entryState 140 starts entry 142 at
                                // state 281.
                                case 280:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 140;
                                    continue entries;
                                // Slot 0 of entry 142; state 282 next fills slot 1.
                                case 281:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 282;
                                    continue;
                                // Entry 142 done and stored; entryState 141 starts entry 143 at
                                // state 283.
                                case 282:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 141;
                                    continue entries;
                                // Slot 0 of entry 143; state 284 next fills slot 1.
                                case 283:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 284;
                                    continue;
                                // Entry 143 done and stored; entryState 142 starts entry 144 at
                                // state 285.
                                case 284:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 142;
                                    continue entries;
                                // Slot 0 of entry 144; state 286 next fills slot 1.
                                case 285:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 286;
                                    continue;
                                // Entry 144 done and stored; entryState 143 starts entry 145 at
                                // state 287.
                                case 286:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 143;
                                    continue entries;
                                // Slot 0 of entry 145; state 288 next fills slot 1.
                                case 287:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 288;
                                    continue;
                                // Entry 145 done and stored; entryState 144 starts entry 146 at
                                // state 289.
                                case 288:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 144;
                                    continue entries;
                                // Slot 0 of entry 146; state 290 next fills slot 1.
                                case 289:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 290;
                                    continue;
                                // Entry 146 done and stored; entryState 145 starts entry 147 at
                                // state 291.
                                case 290:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 145;
                                    continue entries;
                                // Slot 0 of entry 147; state 292 next fills slot 1.
                                case 291:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 292;
                                    continue;
                                // Entry 147 done and stored; entryState 146 starts entry 148 at
                                // state 293.
                                case 292:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 146;
                                    continue entries;
                                // Slot 0 of entry 148; state 294 next fills slot 1.
                                case 293:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 294;
                                    continue;
                                // Entry 148 done and stored; entryState 147 starts entry 149 at
                                // state 295.
                                case 294:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 147;
                                    continue entries;
                                // Slot 0 of entry 149; state 296 next fills slot 1.
                                case 295:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 296;
                                    continue;
                                // Entry 149 done and stored; entryState 148 starts entry 150 at
                                // state 297.
                                case 296:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 148;
                                    continue entries;
                                // Slot 0 of entry 150; state 298 next fills slot 1.
                                case 297:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 298;
                                    continue;
                                // Entry 150 done and stored; entryState 149 starts entry 151 at
                                // state 299.
                                case 298:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 149;
                                    continue entries;
                                // Slot 0 of entry 151; state 300 next fills slot 1.
                                case 299:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 300;
                                    continue;
                                // Entry 151 done and stored; entryState 150 starts entry 152 at
                                // state 301.
                                case 300:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 150;
                                    continue entries;
                                // Slot 0 of entry 152; state 302 next fills slot 1.
                                case 301:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 302;
                                    continue;
                                // Entry 152 done and stored; entryState 151 starts entry 153 at
                                // state 303.
                                case 302:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 151;
                                    continue entries;
                                // Slot 0 of entry 153; state 304 next fills slot 1.
                                case 303:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 304;
                                    continue;
                                // Entry 153 done and stored; entryState 152 starts entry 154 at
                                // state 305.
                                case 304:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 152;
                                    continue entries;
                                // Slot 0 of entry 154; state 306 next fills slot 1.
                                case 305:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 306;
                                    continue;
                                // Entry 154 done and stored; entryState 153 starts entry 155 at
                                // state 307.
                                case 306:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 153;
                                    continue entries;
                                // Slot 0 of entry 155; state 308 next fills slot 1.
                                case 307:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 308;
                                    continue;
                                // Entry 155 done and stored; entryState 154 starts entry 156 at
                                // state 309.
                                case 308:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 154;
                                    continue entries;
                                // Slot 0 of entry 156; state 310 next fills slot 1.
                                case 309:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 310;
                                    continue;
                                // Entry 156 done and stored; entryState 155 starts entry 157 at
                                // state 311.
                                case 310:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 155;
                                    continue entries;
                                // Slot 0 of entry 157; state 312 next fills slot 1.
                                case 311:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 312;
                                    continue;
                                // Entry 157 done and stored; entryState 156 starts entry 158 at
                                // state 313.
                                case 312:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 156;
                                    continue entries;
                                // Slot 0 of entry 158; state 314 next fills slot 1.
                                case 313:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 314;
                                    continue;
                                // Entry 158 done and stored; entryState 157 starts entry 159 at
                                // state 315.
                                case 314:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 157;
                                    continue entries;
                                // Slot 0 of entry 159; state 316 next fills slot 1.
                                case 315:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 316;
                                    continue;
                                // Entry 159 done and stored; entryState 158 starts entry 160 at
                                // state 317.
                                case 316:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 158;
                                    continue entries;
                                // Slot 0 of entry 160; state 318 next fills slot 1.
                                case 317:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 318;
                                    continue;
                                // Entry 160 done and stored; entryState 159 starts entry 161 at
                                // state 319.
                                case 318:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 159;
                                    continue entries;
                                // Slot 0 of entry 161; state 320 next fills slot 1.
                                case 319:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 320;
                                    continue;
                                // Entry 161 done and stored; entryState 160 starts entry 162 at
                                // state 321.
                                case 320:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 160;
                                    continue entries;
                                // Slot 0 of entry 162; state 322 next fills slot 1.
                                case 321:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 322;
                                    continue;
                                // Entry 162 done and stored; entryState 161 starts entry 163 at
                                // state 323.
                                case 322:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 161;
                                    continue entries;
                                // Slot 0 of entry 163; state 324 next fills slot 1.
                                case 323:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 324;
                                    continue;
                                // Entry 163 done and stored; entryState 162 starts entry 164 at
                                // state 325.
                                case 324:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 162;
                                    continue entries;
                                // Slot 0 of entry 164; state 326 next fills slot 1.
                                case 325:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 326;
                                    continue;
                                // Entry 164 done and stored; entryState 163 starts entry 165 at
                                // state 327.
                                case 326:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 163;
                                    continue entries;
                                // Slot 0 of entry 165; state 328 next fills slot 1.
                                case 327:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 328;
                                    continue;
                                // Entry 165 done and stored; entryState 164 starts entry 166 at
                                // state 329.
                                case 328:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 164;
                                    continue entries;
                                // Slot 0 of entry 166; state 330 next fills slot 1.
                                case 329:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 330;
                                    continue;
                                // Entry 166 done and stored; entryState 165 starts entry 167 at
                                // state 331.
                                case 330:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 165;
                                    continue entries;
                                // Slot 0 of entry 167; state 332 next fills slot 1.
                                case 331:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 332;
                                    continue;
                                // Entry 167 done and stored; entryState 166 starts entry 168 at
                                // state 333.
                                case 332:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 166;
                                    continue entries;
                                // Slot 0 of entry 168; state 334 next fills slot 1.
                                case 333:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 334;
                                    continue;
                                // Entry 168 done and stored; entryState 167 starts entry 169 at
                                // state 335.
                                case 334:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 167;
                                    continue entries;
                                // Slot 0 of entry 169; state 336 next fills slot 1.
                                case 335:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 336;
                                    continue;
                                // Entry 169 done and stored; entryState 168 starts entry 170 at
                                // state 337.
                                case 336:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 168;
                                    continue entries;
                                // Slot 0 of entry 170; state 338 next fills slot 1.
                                case 337:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 338;
                                    continue;
                                // Entry 170 done and stored; entryState 169 starts entry 171 at
                                // state 339.
                                case 338:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 169;
                                    continue entries;
                                // Slot 0 of entry 171; state 340 next fills slot 1.
                                case 339:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 340;
                                    continue;
                                // Entry 171 done and stored; entryState 170 starts entry 172 at
                                // state 341.
                                case 340:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 170;
                                    continue entries;
                                // Slot 0 of entry 172; state 342 next fills slot 1.
                                case 341:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 342;
                                    continue;
                                // Entry 172 done and stored; entryState 171 starts entry 173 at
                                // state 343.
                                case 342:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 171;
                                    continue entries;
                                // Slot 0 of entry 173; state 344 next fills slot 1.
                                case 343:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 344;
                                    continue;
                                // Entry 173 done and stored; entryState 172 starts entry 174 at
                                // state 345.
                                case 344:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 172;
                                    continue entries;
                                // Slot 0 of entry 174; state 346 next fills slot 1.
                                case 345:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 346;
                                    continue;
                                // Entry 174 done and stored; entryState 173 starts entry 175 at
                                // state 347.
                                case 346:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    map = nameMap;
                                    keyEncoded = "";
                                    entryState = 173;
                                    continue entries;
                                // Slot 0 of entry 175, the last; state 348 next fills slot 1.
                                case 347:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 348;
                                    continue;
                                // Entry 175 done and stored; break outer leaves both loops and
                                // ends the static block after 175 puts, with lookupStrings and
                                // nameMap both set.
                                case 348:
                                    valueTarget[valueIndex] = value;
                                    map.put(key, values);
                                    break outer;
                                // Slot 0 of entry 1, reached first because valueState starts at
                                // -1; state 0 next fills slot 1.
                                default:
                                    valueTarget[valueIndex] = value;
                                    valueTarget = values;
                                    valueIndex = 1;
                                    valueEncoded = "";
                                    valueState = 0;
                                    continue;
                            }
                        }
                    }
                }
                // Entered first, while state is still -1: writes slot 0 and starts the chain at
                // state 0 for slot 1.
                default:
                    target[index] = decoded;
                    target = table;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
        }
    }

    /**
     * Prepares each encoded string for decodeString. A length of 0 or at least 2 comes back as an
     * unchanged character copy; only a one-character array gets its character XORed with 102
     * before being returned.
     */
    private static char[] decodeChars(String encoded) {
        // toCharArray gives a fresh array, so the in-place XOR here and in decodeString never
        // changes the encoded String itself.
        char[] result = encoded.toCharArray();
        char[] chars = result;

        do {
            // Returns at once for every length except 1, so control reaches the XOR below only for
            // a single character.
            if(chars.length >= 2 || chars.length == 0) {
                return result;
            }

            result = chars;
        } while(chars.length == 0);

        result = chars;
        // decodeString then XORs position 0 with 13, so a one-character string ends XORed with 102
        // ^ 13 = 107; for example 'A' (65) becomes 42.
        chars[0] = (char)(chars[0] ^ 102);
        return result;
    }

    // XORs each character with a key that cycles through five values.
    private static String decodeString(char[] chars) {
        // Works on the given array in place and then copies it into a new String. Character i is
        // XORed with the key for i % 5, from the list 13, 87, 59, 115, 102; index 7 gives 7 % 5 =
        // 2 and uses 59.
        int length = chars.length;
        int position = 0;
        int limit = length;
        char[] buffer = chars;
        int checkEnd;
        // A one-character array starts with checkEnd 0, so its only character is XORed before any
        // end test; longer and empty arrays run the end test first.
        if (length == 1) {
            checkEnd = 0;
        } else {
            checkEnd = 1;
        }
        while (true) {
            // End test: an empty array returns here at once with nothing changed, and a longer
            // array returns once position reaches its length.
            if (checkEnd != 0) {
                if (limit <= position) {
                    // intern returns the pooled instance, so equal decoded strings share one
                    // object.
                    return new String(buffer).intern();
                }
                // Clearing the flag sends this pass to the XOR step for the character at position.
                checkEnd = 0;
                continue;
            }
            char[] target = buffer;
            int targetIndex = position;
            while (true) {
                char current = target[targetIndex];
                int key;
                // position counts from 0 across the whole array, so the key cycle restarts at
                // positions 0, 5, 10 and so on.
                switch (position % 5) {
                    case 0:
                        key = 13;
                        break;
                    case 1:
                        key = 87;
                        break;
                    case 2:
                        key = 59;
                        break;
                    case 3:
                        key = 115;
                        break;
                    // Reached only when position % 5 is 4, since position never goes below 0.
                    default:
                        key = 102;
                        break;
                }
                target[targetIndex] = (char) (current ^ key);
                // Advancing before the end test makes limit <= position true right after the last
                // character, so no index past the end is read.
                position++;
                // Every non-empty array takes this break, so exactly one character is XORed per
                // visit before the end test runs again.
                if (limit != 0) {
                    checkEnd = 1;
                    break;
                }
                target = buffer;
                targetIndex = limit;
            }
        }
    }

    /**
     * Returns index 1 of the pair found for the normalized name, or null for a null name or a name
     * with no entry; toIana uses the same lookup and returns index 0.
     */
    public static String toJava(String name) {
        // Tested first because normalizeName calls toUpperCase on the name, which throws
        // NullPointerException on null.
        if(name == null) {
            return null;
        } else {
            String[] names;
            // HashMap.get matches by equals, so a name is found only when its upper-cased,
            // prefix-rewritten form equals a stored key exactly.
            if((names = (String[])((String[])nameMap.get(normalizeName(name)))) != null) {
                name = names[1];
            } else {
                name = null;
            }

            return name;
        }
    }

    // Strips or replaces a known prefix of the upper-cased name to get the map key.
    private static String normalizeName(String name) {
        // Read from ReBu.flag. When it is 0, the first matching group below returns at once;
        // otherwise later groups are tested against the already shortened text, so several leading
        // parts can be cut in turn.
        int flag = ReBu.flag;
        // toUpperCase without a Locale argument uses the default locale, so the key depends on
        // that locale's upper-casing rules.
        String normalized = name.toUpperCase();
        // The group order matters: with flag 0, a name that starts with entries from several
        // groups is cut only by the first group it matches.
        if(normalized.startsWith(lookupStrings[1]) || normalized.startsWith(lookupStrings[5])) {
            // Exactly five characters are cut whichever of the two strings matched; an upper-cased
            // name of 12 characters leaves 7.
            normalized = normalized.substring(5);
            if(flag == 0) {
                return normalized;
            }
        }

        // Second group: tested against the original text when the first group did not match, or
        // against the shortened text when flag is not 0.
        if(normalized.startsWith(lookupStrings[9]) || normalized.startsWith(lookupStrings[8]) || normalized.startsWith(lookupStrings[0])) {
            // Four characters are cut for any of these three strings; a 10-character name leaves
            // 6.
            normalized = normalized.substring(4);
            if(flag == 0) {
                return normalized;
            }
        }

        if(normalized.startsWith(lookupStrings[4]) || normalized.startsWith(lookupStrings[10]) || normalized.startsWith(lookupStrings[7])) {
            // Three characters are cut for any of these three strings; a 9-character name leaves
            // 6.
            normalized = normalized.substring(3);
            if(flag == 0) {
                return normalized;
            }
        }

        if(normalized.startsWith(lookupStrings[11])) {
            // Two characters are cut; an 8-character name leaves 6.
            normalized = normalized.substring(2);
            if(flag == 0) {
                return normalized;
            }
        }

        if(normalized.startsWith(lookupStrings[2])) {
            // Eight characters are cut; a 14-character name leaves 6.
            normalized = normalized.substring(8);
            if(flag == 0) {
                return normalized;
            }
        }

        // Last group, reached only when no earlier group returned; it has no flag check and swaps
        // the first four characters for lookupStrings[3] instead of only cutting them.
        if(normalized.startsWith(lookupStrings[6])) {
            String prefix = lookupStrings[3];
            normalized = normalized.substring(4);
            // For a 10-character name this keeps the last 6 characters and places them after
            // lookupStrings[3].
            normalized = prefix + normalized;
        }

        // A name matching no group comes back only upper-cased.
        return normalized;
    }

    /**
     * Returns index 0 of the same pair toJava reads index 1 from, so a name yields both strings of
     * one pair or neither; null input and names with no entry give null.
     */
    public static String toIana(String name) {
        if(name == null) {
            return null;
        } else {
            String[] names;
            // Uses the same normalized key as toJava, so both methods agree on which names are
            // known.
            if((names = (String[])((String[])nameMap.get(normalizeName(name)))) != null) {
                name = names[0];
            } else {
                name = null;
            }

            return name;
        }
    }
}
