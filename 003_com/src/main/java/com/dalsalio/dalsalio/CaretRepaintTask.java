package com.dalsalio.dalsalio;

class CaretRepaintTask implements Runnable
{

    @Override
    public void run()
    {
        DalsalioAttActs.compOf(updater.target.acts).caretOffset = updater.target.offset;
        try
        {
            DalsalioAttActs.compOf(updater.target.acts).caretPosition = DalsalioAttActs.compOf(updater.target.acts).document.createPosition(updater.target.offset);
        }
        catch(Exception exception1) { }
        DalsalioAttActs.compOf(updater.target.acts).viewComponent.paintImmediately(0, 0, DalsalioAttActs.compOf(updater.target.acts).viewComponent.getWidth(), DalsalioAttActs.compOf(updater.target.acts).viewComponent.getHeight());
    }

    final ScrollToCaretTask updater;

    CaretRepaintTask(ScrollToCaretTask scrolltocarettask)
    {
        updater = scrolltocarettask;
    }
}
