package com.dalsalio.dalsalio;

/* Orders the entries DirSorter sorts, by DirSorter's own rule. */
class EntryComparer {
    private final DirSorter sorter;

    EntryComparer(DirSorter sorter) {
        this.sorter = sorter;
    }

    int compare(String first, String second) {
        return DirSorter.compare(sorter, first, second);
    }
}
