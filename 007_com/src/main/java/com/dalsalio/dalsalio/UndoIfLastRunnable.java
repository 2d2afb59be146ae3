/*
 * Undoes the last edit only if the document length equals the stored position minus one.
 */
package com.dalsalio.dalsalio;

class UndoIfLastRunnable implements Runnable
{
	private final DalsalioEditActs editor;
	private final int position;

	UndoIfLastRunnable(DalsalioEditActs dalsalioEdit, int i)
	{
		editor = dalsalioEdit;
		position = i;
	}

	public void run()
	{
		// For example, with position 10, an undo runs only when the document holds exactly 9
		// characters. At any other length it does nothing.
		if(DalsalioEditActs.getComp(editor).jifDocm.getLength() == position - 1)
		{
			DalsalioEditActs.getComp(editor).Undo_Action();
		}
	}
}
