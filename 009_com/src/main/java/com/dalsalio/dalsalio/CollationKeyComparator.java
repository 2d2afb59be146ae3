/*
 * Orders two collation keys by casting both arguments and delegating to CollationKey.compareTo;
 * any other type throws ClassCastException.
 */
package com.dalsalio.dalsalio;

import java.text.CollationKey;

/**
 * Compares two collation keys.
 */
public final class CollationKeyComparator {

  public final int compare(Object obj1, Object obj2) {
    CollationKey key1 = (CollationKey) obj1;
    CollationKey key2 = (CollationKey) obj2;
    return key1.compareTo(key2);
  }
}
