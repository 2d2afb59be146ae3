/*
 * Wraps a call to performUpdate(true) on the given component so it can be queued as a Runnable.
 */
package com.dalsalio.dalsalio;

public final class PerformUpdateRunner implements Runnable
{
	public final DalsalioComp this_dalsalio;

	public PerformUpdateRunner (DalsalioComp dalsalio) { this_dalsalio = dalsalio; }

	@Override
    public void run() { this_dalsalio.performUpdate(true); }
}
