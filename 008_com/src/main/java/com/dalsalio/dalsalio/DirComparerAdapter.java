/*
 * Entry comparer that forwards each comparison of two strings to DirSorter's static compare,
 * together with the sorter it was built with.
 */
package com.dalsalio.dalsalio;

final class DirComparerAdapter extends EntryComparer
{
    private final DirSorter sorter;
    
    DirComparerAdapter(DirSorter sorterref)
    {
        super(sorterref);
        sorter=sorterref;
    }

    public int compare(String first, String second)
    {
        return DirSorter.compare(sorter, first, second);
    }
}
