package com.dalsalio.inside;

/**
 * Exit hook a calling program installs (DalsalioPanel.setDalsalioExit). It is called when
 * the window quits or an embedded run ends; force_Exit is true only when the merge holds no
 * unsaved edits.
 */
public interface DalsalioExit {

    public void exithook(boolean force_Exit);
}
