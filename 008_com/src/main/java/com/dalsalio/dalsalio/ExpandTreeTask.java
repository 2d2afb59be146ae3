package com.dalsalio.dalsalio;

// marks the tree as expanding and expands the other folder tree

final class ExpandTreeTask implements Runnable
{
    private final String secondName;
    private final String firstName;
    private final DalsalioTreePops pops;

    ExpandTreeTask(String secondName, String firstName, DalsalioTreePops pops)
    {
	this.secondName = secondName;
	this.firstName = firstName;
	this.pops = pops;
    }

    public void run()
    {
	DalsalioTreePops.getComp(pops).expOther = true;
	pops.leftPane.expandOtherTree(firstName, secondName, true);
    }
}
