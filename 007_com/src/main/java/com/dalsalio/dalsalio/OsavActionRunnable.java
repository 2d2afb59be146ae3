/*
 * Runs the owner's Osav_Action and then clears its isaoSMF flag.
 */
package com.dalsalio.dalsalio;

class OsavActionRunnable implements Runnable
{
	private final DalsalioComp comp;

	OsavActionRunnable(DalsalioComp dalsalioComp)
	{
		comp = dalsalioComp;
	}

	public void run()
	{
		// The flag is cleared only after the action returns. If the action throws, it stays set.
		comp.Osav_Action();
		comp.isaoSMF = false;
	}
}
