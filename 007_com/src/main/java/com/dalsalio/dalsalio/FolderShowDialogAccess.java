package com.dalsalio.dalsalio;

/**
 * Marker type of the constructor FolderShowDialog uses to build its FolderShowDialogListener;
 * no instance is made.
 */
final class FolderShowDialogAccess {

    private FolderShowDialogAccess() {
    }
}
