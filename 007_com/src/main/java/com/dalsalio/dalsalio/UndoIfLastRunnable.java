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
		if(DalsalioEditActs.getOwner(editor).editDocument.getLength() == position - 1)
		{
			DalsalioEditActs.getOwner(editor).Undo_Action();
		}
	}
}
