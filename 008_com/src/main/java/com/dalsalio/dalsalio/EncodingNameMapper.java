/*
 * Resolves a character-encoding name, given in any of several spellings, to a pair of canonical
 * names: toIana returns one and toJava returns the other. When the class loads, a static block
 * builds a twelve-entry prefix table and an alias map from text passed through two XOR passes,
 * toXorChars and then fromXorChars. Each lookup upper-cases the name, strips or rewrites a leading
 * prefix in normalizeName, and looks the result up in the shared map; a miss yields null. Both
 * tables are assigned only inside the static block, so every public call sees them complete.
 */
package com.dalsalio.dalsalio;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps encoding names to their IANA and Java encoding names.
 */
public abstract class EncodingNameMapper {

  /**
   * Twelve prefixes, filled by the state loop below in index order 0 to 11. normalizeName tests
   * every index except 8, which it uses only as the replacement text for a name that starts with
   * prefixes[3].
   */
  private static final String[] prefixes;
  /**
   * Keys are normalized aliases and values are two-element arrays; index 0 is read by toIana and
   * index 1 by toJava. The map is raw-typed, so both methods cast each value back to String[].
   */
  private static Map aliasTable;
  
  static {
	// One slot for each of the twelve steps of the loop below: the default branch plus cases 0
	// through 10.
	String[] prefixTable = new String[12];
	// i is the slot the current step writes, and state selects which case runs; each case sets
	// both for the next step.
	int i = 0;
	// Starting at -1 matches no case label, so the first step goes to default and writes slot 0.
	int state = -1;
	// s holds the encoded text for the next slot; every step replaces it before continuing.
	String s = "";
	// Each pass decodes s, stores the token in prefixTable[i], then advances i and state by one.
	// The continue in every branch except case 10 skips the break after the switch, so the loop
	// runs exactly twelve times. Trace: state -1 writes slot 0 and sets state 0, state 0 writes
	// slot 1 and sets state 1, and so on until state 10 writes slot 11 and leaves the switch.
	while (true) {
	  // Both passes run on every step: toXorChars changes s only when it is one character long,
	  // then fromXorChars applies the rotating key to every character.
	  char[] c = toXorChars(s);
	  // fromXorChars interns its result, so a token equal to one already in the string pool is
	  // stored as that pooled instance.
	  String token = fromXorChars(c);
	  switch (state) {
	    // Only the initial state -1 reaches default, because every case sets state to the next
	    // case label.
	    default:
		  prefixTable[i] = token;
		  // Resetting s and moving i and state together advance to the next slot; if i and state
		  // fell out of step, a slot would be skipped or written twice.
		  s = "";
		  i = 1;
		  state = 0;
		  continue;
	    case 0:
		  prefixTable[i] = token;
		  s = "";
		  i = 2;
		  state = 1;
		  continue;
	    case 1:
		  prefixTable[i] = token;
		  s = "";
		  i = 3;
		  state = 2;
		  continue;
	    case 2:
		  prefixTable[i] = token;
		  s = "";
		  i = 4;
		  state = 3;
		  continue;
	    case 3:
		  prefixTable[i] = token;
		  s = "";
		  i = 5;
		  state = 4;
		  continue;
	    case 4:
		  prefixTable[i] = token;
		  s = "";
		  i = 6;
		  state = 5;
		  continue;
	    case 5:
		  prefixTable[i] = token;
		  s = "";
		  i = 7;
		  state = 6;
		  continue;
	    case 6:
		  prefixTable[i] = token;
		  s = "";
		  i = 8;
		  state = 7;
		  continue;
	    case 7:
		  prefixTable[i] = token;
		  s = "";
		  i = 9;
		  state = 8;
		  continue;
	    case 8:
		  prefixTable[i] = token;
		  s = "";
		  i = 10;
		  state = 9;
		  continue;
	    case 9:
		  prefixTable[i] = token;
		  s = "";
		  i = 11;
		  state = 10;
		  continue;
	    // The last step has no continue, so control falls out of the switch to the break below.
	    case 10:
		  prefixTable[i] = token;
		}
		// Ends the while loop; reached only after case 10 has written slot 11.
		break;
	  }
	  // prefixes is final, so this is its only assignment; class initialization completes it
	  // before normalizeName can read it.
	  prefixes = prefixTable;
	  
	  // HashMap replaces the earlier value when a later put uses an equal key, so if two entries
	  // decode to the same alias, only the last one is kept. Keys must be in the form
	  // normalizeName produces, because lookups only ever pass the normalized name.
	  aliasTable = new HashMap();
	  // Each entry maps a normalized alias to { IANA name, Java name }.
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
	  // After this final put no code writes to the map again, so concurrent readers of toIana and
	  // toJava see a table that no longer changes.
	  aliasTable.put(fromXorChars(toXorChars("")), new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) });
  }

  /*
   * Upper-cases the name and strips or replaces a known prefix.
   */
  private static String normalizeName(String encodingName) {
	// flag is read once per call. When it is 0, the first matching prefix group ends normalization
	// at once. With any other value, each later group is tested against the already shortened
	// name, so several prefixes can be stripped in a row.
	int flag = ReBu.flag;
	// The startsWith tests and the map lookup both use this upper-cased form, so input case does
	// not matter, but a prefix or key holding lower-case letters could never match.
	encodingName = encodingName.toUpperCase();
	
	// Whichever of the two prefixes matches, the cut is fixed at five characters, so changing
	// either prefix means changing this count too. Example: a matching nine-character name keeps
	// its last four characters.
	if (encodingName.startsWith(prefixes[1]) ||
		encodingName.startsWith(prefixes[6])) {
	  encodingName = encodingName.substring(5);
	  if (flag == 0) { 
	    // Early return for flag 0, which skips the remaining prefix groups.
	    return encodingName;
	  }
	}
	// Same pattern with a fixed four-character cut shared by three prefixes. Example: a matching
	// seven-character name keeps its last three characters.
	if (encodingName.startsWith(prefixes[0]) ||
		encodingName.startsWith(prefixes[7]) || 
		encodingName.startsWith(prefixes[11])) {
	  encodingName = encodingName.substring(4);
	  if (flag == 0) {
	    return encodingName;
	  }
	}
	// A fixed three-character cut shared by three prefixes. Example: a matching eight-character
	// name keeps its last five.
	if (encodingName.startsWith(prefixes[4]) ||
		encodingName.startsWith(prefixes[9]) ||
		encodingName.startsWith(prefixes[10])) {
	  encodingName = encodingName.substring(3);
	  if (flag == 0) {
	    return encodingName;
	  }
	}
	// A fixed two-character cut for a single prefix. Example: a matching six-character name keeps
	// its last four.
	if (encodingName.startsWith(prefixes[5])) {
	  encodingName = encodingName.substring(2);
	  if (flag == 0) {
	    return encodingName;
	  }
	}
	// A fixed eight-character cut. Example: a matching twelve-character name keeps its last four.
	if (encodingName.startsWith(prefixes[2])) {
	  encodingName = encodingName.substring(8);
	  if (flag == 0) {
	    return encodingName;
	  }
	}
	// Unlike the groups above, this one rewrites instead of only stripping: the first four
	// characters give way to prefixes[8], and no early return is needed because it is the last
	// test. Example: a matching ten-character name becomes prefixes[8] followed by its last six
	// characters.
	if (encodingName.startsWith(prefixes[3])) {
	  encodingName =
	  	new StringBuffer(prefixes[8]).append(encodingName.substring(4)).toString();
	}
	// When no prefix matched, the upper-cased name itself becomes the lookup key.
	return encodingName;
  }

  /**
   * Returns element 0 of the entry for the normalized name. It returns null for a null name,
   * checked first because normalizeName calls toUpperCase on its argument, and also for a name
   * whose normalized form is not a key.
   */
  public static String toIana(String encodingName) {
	if (encodingName == null) {
	  return null;
	}
	encodingName = normalizeName(encodingName);
	String[] encodingNames = (String[]) aliasTable.get(encodingName);
	// A miss in the map gives null rather than an exception, so callers must check the result.
	return encodingNames != null ? encodingNames[0] : null;
  }

  /**
   * Same as toIana except that it returns element 1. The two share normalizeName and the map, so
   * any change to normalization or to an entry affects both alike.
   */
  public static String toJava(String encodingName) {
	if (encodingName == null) {
	  return null;
	}
	encodingName = normalizeName(encodingName);
	String[] encodingNames = (String[]) aliasTable.get(encodingName);
	return encodingNames != null ? encodingNames[1] : null;
  }

  /*
   * First decoding pass: a single-character string has that character XORed with 47.
   */
  private static char[] toXorChars(final String input) {
	// toCharArray returns a new array, so the XOR below and the later pass in fromXorChars change
	// this copy and never the input string.
	final char[] value = input.toCharArray();
	// Only an input of length exactly one is changed here; longer or empty inputs pass through
	// untouched. Since fromXorChars then XORs index 0 with 11, a single character ends up XORed
	// with 47 and then 11, a net XOR with 36.
	if (value.length == 1) {
	  value[0] = (char) (value[0] ^ 47);
	}
	return value;
  }

  /*
   * Second decoding pass: XORs every character with a five-value rotating key.
   */
  private static String fromXorChars(final char[] value) { 
	
	// The key depends on index mod 5: 0 gives 11, 1 gives 22, 2 gives 63, 3 gives 24, and 4 gives
	// 47, repeating from there. Example: index 7 has 7 % 5 = 2 and gets 63. XOR with a key below
	// 64 keeps the value within char range, so the cast loses nothing. The array is changed in
	// place, which is safe because toXorChars always hands over a fresh copy.
	for (int index = 0; index < value.length; index++) {
	  value[index] = (char) (value[index] ^ (((index % 5) == 4) ? 47 :
									((index % 5) == 3) ? 24 :
									((index % 5) == 2) ? 63 :
									((index % 5) == 1) ? 22 : 11));
	}
	// intern returns the pooled instance, so equal decoded strings in the prefix table and the
	// alias map share one object. Map lookups still compare keys with equals, so nothing here
	// depends on that sharing.
	return new String(value).intern();
  }
  
}
