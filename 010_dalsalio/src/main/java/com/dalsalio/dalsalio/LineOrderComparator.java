package com.dalsalio.dalsalio;

/**
 * Orders names for StringTreeNode.sortStrings by the platform rule of StringTreeNode.compareNames
 * (case-blind on Windows and MRJ, else as File compares them).
 */
public class LineOrderComparator {

    public int compareLines(String nameX, String nameY) {
        return StringTreeNode.compareNames(nameX, nameY);
    }
}
