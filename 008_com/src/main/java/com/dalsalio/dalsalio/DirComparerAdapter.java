package com.dalsalio.dalsalio;

final class DirComparerAdapter implements DirSorter.Comparer
{
    private final DirSorter sorter;
    
    DirComparerAdapter(DirSorter sorterref)
    {
        sorter=sorterref;
    }

    public int compare(String first, String second)
    {
        return DirSorter.compareNames(sorter, first, second);
    }
}
